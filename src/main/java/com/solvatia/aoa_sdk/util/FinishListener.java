/*
 * Callback that AoaBroadcastReceiver calls when the finish action arrives.
 */
package com.solvatia.aoa_sdk.util;

public interface FinishListener {
    public abstract void onFinish();
}

/*
 * Callback that AoaBroadcastReceiver calls when the reload-history action arrives.
 */
package com.solvatia.aoa_sdk.util;

public interface ReloadHistoryListener {
    public abstract void onReloadHistory();
}

/*
 * Receives the resState extra of the invalid-value broadcast, 1000 if absent.
 */
package com.solvatia.aoa_sdk.util;

public interface InvalidValueListener {
    public abstract void onInvalidValue(int resState);
}

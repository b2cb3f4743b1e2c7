/*
 * Receives each Execute outcome: the request code, a result code and the response text, or null.
 */
package com.solvatia.aoa_sdk.network;

public interface ResultListener {
    void onResult(int requestCode, int resultCode, Object result);
}

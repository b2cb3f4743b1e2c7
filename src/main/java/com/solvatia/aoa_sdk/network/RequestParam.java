/*
 * A name-value pair that the request builders copy into the encrypted JSON payload.
 */
package com.solvatia.aoa_sdk.network;

public class RequestParam {
    public String argName;
    public Object argValue;

    public RequestParam() {
    }

    public RequestParam(String argName, Object argValue) {
        this.argName = argName;
        this.argValue = argValue;
    }
}

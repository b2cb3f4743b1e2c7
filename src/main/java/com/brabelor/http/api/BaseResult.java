/*
 * Common status envelope that the response classes extend, so Gson fills these four keys alongside
 * each subclass's own fields.
 */
package com.brabelor.http.api;

import com.google.gson.annotations.SerializedName;

public class BaseResult {
    /**
     * Primitive fields, so absent keys read as false and 0, while an absent message is null.
     */
    @SerializedName("Result") private boolean result;
    @SerializedName("ResultCode") private int resultCode;
    @SerializedName("ResultMsg") private String resultMesg;
    @SerializedName("ResultOpen") private int resultOpen;

    public boolean getResult() {
        return this.result;
    }

    public int getResultCode() {
        return this.resultCode;
    }

    public String getResultMesg() {
        return this.resultMesg;
    }

    public int getResultOpen() {
        return this.resultOpen;
    }
}

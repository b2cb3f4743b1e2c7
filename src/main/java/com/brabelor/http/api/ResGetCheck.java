/*
 * Response whose DATA object parses into ResultData, with getters unwrapping two of its fields.
 */
package com.brabelor.http.api;

import com.google.gson.annotations.SerializedName;

public class ResGetCheck extends BaseResult{
    @SerializedName("DATA") private ResultData data;

    /**
     * Throws NullPointerException when the response had no DATA object.
     */
    public String getPubIdx() {
        return data.pubIdx;
    }

    public String getUid() {
        return data.uid;
    }
}

/*
 * Response that adds two integer ids to the BaseResult status; absent keys read as 0.
 */
package com.brabelor.http.api;

import com.google.gson.annotations.SerializedName;

public class ResGetVungle extends BaseResult {
    @SerializedName("ad_no") private int mAdNo;
    @SerializedName("point_no") private int mPointNo;

    public int getAdNo() {
        return mAdNo;
    }

    public int getPointNo() {
        return mPointNo;
    }
}

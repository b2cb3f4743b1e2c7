/*
 * Response carrying DATA as a list of strings plus a separate PACKAGES_NUM count.
 */
package com.brabelor.http.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResGetPackages extends BaseResult {
    @SerializedName("DATA") private List<String> mData;
    /**
     * Taken as sent rather than computed from mData, so it can differ from the list's size.
     */
    @SerializedName("PACKAGES_NUM") private int mPackageNum;

    public List<String> getData() {
        return mData;
    }

    public int getPackageNum() {
        return mPackageNum;
    }
}

/*
 * Gson fills one completed-ad entry from done_list, a smaller set of fields than AdItem.
 */
package com.brabelor.http.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CompleteItem implements Serializable {
    @SerializedName("ad_no") int mAdNo;
    @SerializedName("ad_subject") String mAdSubject;
    @SerializedName("thumb_img") String mThumbImg;
    /**
     * Typed as int, so a non-numeric front_point in this list fails Gson parsing instead of
     * arriving as text.
     */
    @SerializedName("front_point") int mFrontPoint;
    @SerializedName("detail_url") String mDetUrl;

    public int getAdNo() {
        return mAdNo;
    }

    public String getAdSubject() {
        return mAdSubject;
    }

    public String getDetUrl() {
        return mDetUrl;
    }

    public int getFrontPoint() {
        return mFrontPoint;
    }

    public String getThumbImg() {
        return mThumbImg;
    }
}

/*
 * Gson fills one banner entry from banner_list; unlike AdItem, ad_type is an int here.
 */
package com.brabelor.http.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BannerItem implements Serializable{
    @SerializedName("ad_no") int mAdNo;
    @SerializedName("ad_type") int mAdType;
    @SerializedName("ad_url") String mAdUrl;
    @SerializedName("seq") int mSeq;
    @SerializedName("thumb_img") String mThumbImg;
    @SerializedName("thumb_on_img") String mThumbImgOn;

    public int getAdNo() {
        return mAdNo;
    }

    public int getAdType() {
        return mAdType;
    }

    public String getAdUrl() {
        return mAdUrl;
    }

    public int getSeq() {
        return mSeq;
    }

    public String getThumbImg() {
        return mThumbImg;
    }

    public String getThumbImgOn() {
        return mThumbImgOn;
    }

    /**
     * seq is the only field with a setter, so callers can renumber a banner after parsing.
     */
    public void setSeq(int mSeq) {
        this.mSeq = mSeq;
    }
}

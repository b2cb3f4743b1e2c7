package com.brabelor.http.api;

import com.google.a.a.c_2;

import java.io.Serializable;

public class BannerItem implements Serializable{
    @c_2("ad_no") int mAdNo;
    @c_2("ad_type") int mAdType;
    @c_2("ad_url") String mAdUrl;
    @c_2("seq") int mSeq;
    @c_2("thumb_img") String mThumbImg;
    @c_2("thumb_on_img") String mThumbImgOn;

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

    public void setSeq(int mSeq) {
        this.mSeq = mSeq;
    }
}

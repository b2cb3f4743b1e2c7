package com.brabelor.http.api;

import com.google.a.a.c_2;

import java.io.Serializable;

public class CompleteItem implements Serializable {
    @c_2("ad_no") int mAdNo;
    @c_2("ad_subject") String mAdSubject;
    @c_2("thumb_img") String mThumbImg;
    @c_2("front_point") int mFrontPoint;
    @c_2("detail_url") String mDetUrl;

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

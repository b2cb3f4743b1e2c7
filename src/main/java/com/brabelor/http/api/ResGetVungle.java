package com.brabelor.http.api;

import com.google.a.a.c_2;

public class ResGetVungle extends BaseResult {
    @c_2("ad_no") private int mAdNo;
    @c_2("point_no") private int mPointNo;

    public int getAdNo() {
        return mAdNo;
    }

    public int getPointNo() {
        return mPointNo;
    }
}

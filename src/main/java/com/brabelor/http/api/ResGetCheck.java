package com.brabelor.http.api;

import com.google.a.a.c_2;

public class ResGetCheck extends BaseResult{
    @c_2("DATA") private ResultData data;

    public String getPubIdx() {
        return data.pubIdx;
    }

    public String getUid() {
        return data.uid;
    }
}

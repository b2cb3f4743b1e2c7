package com.brabelor.http.api;

import com.google.a.a.c_2;

import java.util.List;

public class ResGetPackages extends BaseResult {
    @c_2("DATA") private List<String> mData;
    @c_2("PACKAGES_NUM") private int mPackageNum;

    public List<String> getData() {
        return mData;
    }

    public int getPackageNum() {
        return mPackageNum;
    }
}

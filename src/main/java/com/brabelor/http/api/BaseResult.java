package com.brabelor.http.api;

import com.google.a.a.c_2;

public class BaseResult {
    @c_2("Result") private boolean result;
    @c_2("ResultCode") private int resultCode;
    @c_2("ResultMsg") private String resultMesg;
    @c_2("ResultOpen") private int resultOpen;

    public boolean getResult() {
        return this.result;
    }

    public int getResultCode() {
        return this.resultCode;
    }

    public String getResultMesg() {
        return this.resultMesg;
    }

    public int getResultOpen() {
        return this.resultOpen;
    }
}

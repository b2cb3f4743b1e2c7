package com.brabelor.lib;

import android.util.Log;

/**
 * 라이브러리 로그
 */
public class LogUtil {

    private static final String TAG = "AdSync";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}

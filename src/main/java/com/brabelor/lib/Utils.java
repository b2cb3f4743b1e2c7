package com.brabelor.lib;

import android.content.Context;
import android.content.pm.PackageManager;
import android.webkit.WebView;
import android.widget.Toast;

import com.brabelor.http.api.BaseResult;

/**
 * 공통 처리
 */
public class Utils {

    /**
     * 상세 웹 화면(AdsyncDetail)이 만들지만, 만든 뒤 쓰는 곳은 없다
     */
    public Utils(Context context, PackageManager packageManager, WebView webView) {
    }

    /**
     * 서버가 알려준 오류 메시지 표시
     */
    public static void showErrorToast(Context context, BaseResult result) {
        Toast.makeText(context, result.getResultMesg(), Toast.LENGTH_SHORT).show();
    }
}

/*
 * Activity that shows a partner offer page in a full-screen WebView built in code, with no layout
 * file. onCreate builds the page URL from Intent extras and the manifest's title bar color,
 * configures the WebView and loads it. WebViewExtend creates and dismisses the ProgressDialog kept
 * in this activity's progress field. The chrome client turns JavaScript alert and confirm calls
 * into native dialogs and feeds load progress into the window progress bar. onDestroy dismisses
 * the dialogs and tears the WebView down.
 */
package com.brabelor.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

public class AdsyncDetail extends Activity {

    private final String HOME_HOST = "http://partner.";

    private WebView mWebView;
    private LinearLayout mRootView;
    /**
     * Package-visible so WebViewExtend can create, replace and dismiss the loading dialog.
     */
    ProgressDialog progress = null;
    Dialog dialog = null;
    Utils utils;

    @Override
    public void onBackPressed() {
        String url = mWebView.getUrl();
        // Back closes the screen when the URL is unknown, on any cpn_detail.php page even if
        // history exists, or when there is no history. Otherwise it steps back one page.
        if (url == null || url.indexOf("cpn_detail.php") >= 0 || !mWebView.canGoBack()) {
            super.onBackPressed();
        } else
            mWebView.goBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView or the window rejects it; it enables the progress bar
        // that onProgressChanged drives.
        this.getWindow().requestFeature(Window.FEATURE_PROGRESS);


        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
                );

        mRootView = new LinearLayout(this);
        mRootView.setOrientation(LinearLayout.VERTICAL);
        mRootView.setBackgroundColor(0xffffffff);
        mRootView.setLayoutParams(layoutParams);

        mWebView = new WebView(AdsyncDetail.this);
        mRootView.addView(mWebView);

        setContentView(mRootView);

        utils = new Utils(AdsyncDetail.this, getPackageManager(), mWebView);

        String mTitleBarColor = "";
        // Sent as sdk_ver in the start URL.
        String mTmpCurVersion = "5.1.8";

        try {
            // If the app has no meta-data, bundle is null and the NullPointerException is caught,
            // leaving the color empty. If only the key is absent, getString returns null.
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;

            mTitleBarColor = bundle.getString("title_bar_color");
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("Failed to load meta-data, NameNotFound: " + e.getMessage());
        } catch (NullPointerException e) {
            LogUtil.e("Failed to load meta-data, NullPointer: " + e.getMessage());
        }

        // Extras are inserted as-is, and absent values print as null. For example, with no
        // partner_id extra the query holds partner_id=null, and a null color gives
        // title_bar_color=null.
        String mUrl = HOME_HOST + "offerwall.example/partner/api_main.php?partner_id=" + getIntent().getStringExtra("com.brabelor.partner_id") + "&cust_id=" + getIntent().getStringExtra("com.brabelor.cust_id") + "&market=" + getIntent().getStringExtra("com.brabelor.market") + "&sdk_ver=" + mTmpCurVersion + "&sdk_os=A" + "&ad_no=" + getIntent().getStringExtra("com.brabelor.ad_no");
        mUrl += "&title_bar_color=" + mTitleBarColor;
        // 웹뷰를 설정한다.
        WebSettings websettings = mWebView.getSettings();
        // 자바스크립트 허용 설정.
        websettings.setJavaScriptEnabled(true);

        websettings.setSupportMultipleWindows(false); // 자바 스크립트 새창은 현재 웹뷰에서 열도록 설정.

        // 자바스크립트로 새 창을 자동으로 여는 것을 허용.
        websettings.setJavaScriptCanOpenWindowsAutomatically(true);

        websettings.setGeolocationEnabled(true);

        // cache기능
        websettings.setCacheMode(WebSettings.LOAD_DEFAULT); // 기본 캐시 정책을 사용한다.

        // 세로 스크롤바는 보이고, 스크롤바는 콘텐츠 바깥쪽에 겹쳐서 그린다.
        mWebView.setVerticalScrollBarEnabled(true);
        mWebView.setScrollBarStyle(android.view.View.SCROLLBARS_OUTSIDE_OVERLAY);
        // 가로 스크롤바는 보이지 않게 한다.
        mWebView.setHorizontalScrollBarEnabled(false);

        // 위치 정보 데이터베이스 경로는 기기마다 다를 수 있으니 앱 디렉터리를 사용한다.
        websettings.setGeolocationDatabasePath(this.getApplicationContext().getDir("geolocation", Context.MODE_PRIVATE).getPath());

        mWebView.setWebChromeClient(new WebChromeClient() {
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Returning true claims the alert, so the page's script waits until result.confirm
                // runs. The dialog is not cancelable, so OK is its only exit.
                new AlertDialog.Builder(view.getContext()).setTitle("알림창").setMessage(message).setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                }).setCancelable(false).create().show();
                return true;
            }

            // Cancel and cancelling the dialog both call result.cancel, so the script's confirm()
            // is true only when OK is pressed.
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                new AlertDialog.Builder(view.getContext()).setMessage(message).setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                }).create().show();
                return true;
            }

            // Returns the default result, leaving prompt() to the WebView's built-in handling.
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            // newProgress runs from 0 to 100, while the window bar expects 0 to 10000, hence the
            // factor; for example, 45 becomes 4500. The title is cleared once progress reaches
            // 100.
            public void onProgressChanged(WebView view, int newProgress) {
                setTitle("Loading...");
                setProgress(newProgress * 100);
                if (newProgress >= 100) {
                    setTitle("");
                }
            }
        });

        // Receives this activity so it can reach the progress field.
        mWebView.setWebViewClient(new WebViewExtend(this));

        mWebView.requestFocus(View.FOCUS_DOWN);
        mWebView.loadUrl(mUrl);
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the dialogs do not outlive the activity's window.
        if (progress != null) {
            progress.dismiss();
            progress = null;
        }

        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        // mRootView is set whenever mWebView is, since onCreate builds both. The view is detached
        // and destroyed before super.onDestroy runs.
        if (mWebView != null) {
            mRootView.removeView(mWebView);
            mWebView.removeAllViews();
            mWebView.destroy();
        }

        super.onDestroy();
    }

}

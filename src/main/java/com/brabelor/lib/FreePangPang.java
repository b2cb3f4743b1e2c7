package com.brabelor.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 광고 상세 웹 화면 (광고, 완료 광고, 고객센터 페이지)
 */
public class FreePangPang extends Activity {

    private static final String PARTNER_HOST = "partner.offerwall.example";

    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout rootView = new LinearLayout(this);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setBackgroundColor(0xffffffff);

        // 타이틀 바: title_color("RRGGBB")가 없으면 기본 색
        TextView tvTitle = new TextView(this);
        tvTitle.setText(getIntent().getStringExtra("com.brabelor.title"));
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(18);
        tvTitle.setPadding(30, 30, 30, 30);
        String titleColor = getIntent().getStringExtra("com.brabelor.title_color");
        tvTitle.setBackgroundColor(titleColor != null ? Color.parseColor("#" + titleColor) : 0xff37474f);
        rootView.addView(tvTitle, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        mWebView = new WebView(this);
        rootView.addView(mWebView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        setContentView(rootView);

        // 상세페이지를 본 광고는 리스트에서 'new' 아이콘을 표시하지 않는다 (AdHolder가 key_ad_no를 확인)
        int adNo = getIntent().getIntExtra("com.brabelor.ad_no", 0);
        if (adNo > 0) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            prefs.edit().putString("key_ad_no", prefs.getString("key_ad_no", "") + "," + adNo).apply();
        }

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                if (PARTNER_HOST.equals(uri.getHost())) {
                    // 파트너 페이지는 AdsyncDetail이 링크의 값으로 연다
                    Intent intent = new Intent(FreePangPang.this, AdsyncDetail.class);
                    for (String key : new String[]{"partner_id", "cust_id", "market", "ad_no"}) {
                        intent.putExtra("com.brabelor." + key, uri.getQueryParameter(key));
                    }
                    startActivity(intent);
                    return true;
                }
                if (!url.startsWith("http")) {
                    // market:// 등 웹뷰가 열 수 없는 링크
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                        // 링크를 처리할 앱이 없으면 무시한다
                    }
                    return true;
                }
                return false;
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra("com.brabelor.det_url"));
    }
}

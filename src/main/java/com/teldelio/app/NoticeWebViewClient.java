package com.teldelio.app;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the notice web page's links inside its WebView; links of other schemes (market, mail)
 * open in the app that handles them.
 */
class NoticeWebViewClient extends WebViewClient {
    final HelpNoticeSubActivity host;

    NoticeWebViewClient(HelpNoticeSubActivity parent) {
        host = parent;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http")) {
            view.loadUrl(url);
        } else {
            host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        return true;
    }
}

/*
 * Chrome client for NoticeDetailLoadTask's WebView. Like HelpQnASubChromeClient, it clears the
 * view's back history once a page reports 100% progress.
 */
package com.teldelio.app;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressWebChromeClient extends WebChromeClient {
    final NoticeDetailLoadTask host;

    ProgressWebChromeClient(NoticeDetailLoadTask parent) {
        host = parent;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            view.clearHistory();
        }
    }
}

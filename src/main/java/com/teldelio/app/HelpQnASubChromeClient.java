/*
 * Clears the WebView's back history once a page reports 100% progress, so going back does not step
 * through earlier pages.
 */
package com.teldelio.app;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class HelpQnASubChromeClient extends WebChromeClient {
    final HelpQnASubLoadTask host;

    HelpQnASubChromeClient(HelpQnASubLoadTask parent) {
        host = parent;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            view.clearHistory();
        }
    }
}

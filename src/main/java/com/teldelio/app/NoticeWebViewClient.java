package com.teldelio.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the notice and Q&A web pages' links inside its WebView; links of other schemes (market, mail)
 * open in the app that handles them.
 */
class NoticeWebViewClient extends WebViewClient {
    final Activity host;

    NoticeWebViewClient(Activity parent) {
        host = parent;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http")) {
            view.loadUrl(url);
        } else {
            try {
                host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // no installed app handles this link; stay on the current page
            }
        }
        return true;
    }
}

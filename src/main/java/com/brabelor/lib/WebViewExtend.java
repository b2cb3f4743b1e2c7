/*
 * WebViewClient for AdsyncDetail that shows a loading ProgressDialog when a page starts and
 * dismisses it when the page finishes or a load error is reported. It shares that dialog through
 * the activity's progress field. It keeps http and https links in the WebView and hands other
 * schemes to the system as an ACTION_VIEW intent.
 */
package com.brabelor.lib;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewExtend extends WebViewClient {

    final AdsyncDetail detail;

    WebViewExtend (AdsyncDetail detail) {
        super();
        this.detail = detail;
    }

    @Override
    public void onPageFinished(WebView poView, String url) {
        if (detail.progress != null && detail.progress.isShowing()) {
            detail.progress.dismiss();
        }
        super.onPageFinished(poView, url);
    }

    @Override
    public void onPageStarted(WebView poView, String url, Bitmap favicon) {
        if (poView != null) {
            // A dialog is created only when none exists or the current one is hidden, so several
            // page starts while one is showing reuse it. A null view skips both the dialog and the
            // superclass call.
            if (detail.progress == null) {
                detail.progress = ProgressDialog.show(poView.getContext(), "로딩 중", "잠시만 기다려주세요.");
            } else if (!detail.progress.isShowing()) {
                detail.progress = ProgressDialog.show(poView.getContext(), "로딩 중", "잠시만 기다려주세요.");
            }
            super.onPageStarted(poView, url, favicon);
        }
    }

    /**
     * Returns true in every case, so the WebView never loads a link by itself. Web links are
     * reloaded through loadUrl, and other schemes, such as a tel: link, are offered to another
     * app. If no app handles the link, the exception is swallowed and nothing happens.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            view.loadUrl(url);
            return true;
        }
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
        }
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Dismisses the loading dialog on error, matching onPageFinished.
        if (detail.progress != null && detail.progress.isShowing()) {
            detail.progress.dismiss();
        }

        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}

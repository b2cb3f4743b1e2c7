/*
 * Loads the Q&A items for the host's title off the main thread, then lays out the page from the
 * item whose id matches the host's next value. doInBackground clears ServiceManager's Q&A items
 * and fetches by title. onPostExecute copies the match into helpData, sets the subtitle, and picks
 * a list, the email button or a WebView by type. A failed fetch shows the generic network-error
 * alert.
 */
package com.teldelio.app;

import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.teldelio.app.classes.MessageItem;
import com.teldelio.app.classes.NetworkResult;
import com.teldelio.app.data.NetworkManager;
import com.teldelio.app.data.ServiceManager;
import com.teldelio.app.data.UtilManager;

class HelpQnASubLoadTask extends AsyncTask<String, Integer, Long> {
    final HelpQnASubActivity host;
    private NetworkResult result = new NetworkResult();

    HelpQnASubLoadTask(HelpQnASubActivity parent) {
        host = parent;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Long doInBackground(String... params) {
        return loadQnADetail(params);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        reportProgress(values);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Long result) {
        showQnADetail(result);
    }

    private Long loadQnADetail(String... params) {
        ServiceManager.getInstance().resetQnAItems();
        // host.title must be set before execute, because the fetch reads it on the background
        // thread.
        result = NetworkManager.getInstance().getQnAList(host.title);
        return 0L;
    }

    private void reportProgress(Integer... values) { }

    private void showQnADetail(Long result){
        if (this.result.network_code == 1) {
            if (ServiceManager.getInstance().getAllQnAItems().size() > 0) {
                // Linear scan in which the first item whose id equals next wins, so later
                // duplicates are ignored. If nothing matches, helpData and the views stay
                // unchanged.
                for (int i = 0; i < ServiceManager.getInstance().getAllQnAItems().size(); i++) {
                    MessageItem item = ServiceManager.getInstance().getAllQnAItems().get(i);
                    // next is parsed on each pass, and a value that is not a decimal integer
                    // throws NumberFormatException here. For example, next "7" matches the item
                    // with id 7.
                    if (item.id == Integer.parseInt(host.next)) {
                        host.helpData.title = item.title;
                        host.helpData.contents1 = item.contents1;
                        host.helpData.contents2 = item.contents2;
                        host.helpData.next = item.next;
                        host.helpData.type = item.type;

                        host.subTitleView.setText(item.contents1);

                        // Type 2 shows contents2 as list rows; types 3 and 4 hide the list and
                        // show the email button only for 4. Type 5 opens contents1 as a URL and
                        // leaves the list and button visibility as they were. Any other type only
                        // fills helpData and the subtitle.
                        if (item.type == 2) {
                            host.itemListView.setVisibility(View.VISIBLE);
                            host.emailButton.setVisibility(View.GONE);
                            // String.split drops trailing empty strings, so "a;b;" gives two rows,
                            // not three.
                            String[] contents = item.contents2.split(";");
                            host.adapter.clear();
                            host.adapter.addItems(contents);
                            host.adapter.notifyDataSetChanged();
                        } else if (item.type == 3) {
                            host.itemListView.setVisibility(View.GONE);
                            host.emailButton.setVisibility(View.GONE);
                        } else if (item.type == 4) {
                            host.itemListView.setVisibility(View.GONE);
                            host.emailButton.setVisibility(View.VISIBLE);
                        } else if (item.type == 5) {
                            host.webViewLayout.setVisibility(View.VISIBLE);
                            // A new WebView is added to webViewLayout on each run. A width and
                            // height of -1 are MATCH_PARENT, so it fills that layout.
                            WebView webView = new WebView(host);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
                            webView.setLayoutParams(params);
                            webView.setWebViewClient(new HelpQnASubWebViewClient(host));
                            WebSettings webSettings = webView.getSettings();
                            webSettings.setJavaScriptEnabled(true);
                            webSettings.setBuiltInZoomControls(true);
                            webSettings.setAllowFileAccess(true);
                            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                            //noinspection deprecation
                            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
                            webView.setWebChromeClient(new HelpQnASubChromeClient(this));
                            host.webViewLayout.addView(webView);
                            webView.loadUrl(item.contents1);
                        }
                        break;
                    }
                }
            }
        } else {
            UtilManager util = UtilManager.getInstance();
            util.showAlertDialog(host, host.getString(R.string.network_error_title),
                    host.getString(R.string.network_error_message), false);
        }
    }
}

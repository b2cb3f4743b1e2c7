/*
 * Loads the help items for activity.title in the background and renders the one whose id equals
 * activity.next. The match's fields are copied into helpData, which ContactEmailClickListener
 * later splits for its email, and its contents1 becomes the subtitle. Its type picks the layout: 2
 * shows a list, 3 hides the list and email button, 4 shows the email button, and 5 adds a WebView.
 * loadData clears ServiceManager's QnA items off the UI thread. applyResult runs from
 * onPostExecute on the UI thread because it changes views.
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

class NoticeDetailLoadTask extends AsyncTask {
    final HelpNoticeSubActivity activity;
    private NetworkResult responseData;

    NoticeDetailLoadTask(HelpNoticeSubActivity helpnoticesubactivity) {
        super();
        this.activity = helpnoticesubactivity;
        responseData = new NetworkResult();
    }

    protected Long loadData(String... params) {
        ServiceManager.getInstance().resetQnAItems();

        responseData =  NetworkManager.getInstance().getNoticeList(activity.title);
        return 0L;
    }

    protected void applyResult(Long result) {
        if(responseData.network_code == 1) { // Success 
        	MessageItem controlItem;

            if(ServiceManager.getInstance().getAllQnAItems().size() > 0) {
                int size = ServiceManager.getInstance().getAllQnAItems().size();
                // activity.next must be a decimal integer string, or parseInt throws
                // NumberFormatException on the UI thread; "12" matches the item with id 12.
                final int  next = Integer.parseInt(activity.next);
                for (int i = 0; i < size; i++) {
                	controlItem = ServiceManager.getInstance().getAllQnAItems().get(i);
                    // The break means only the first item with a matching id is used. If none
                    // matches, helpData and the views stay as they were.
                    if(controlItem.id == next)
                    {
                    	activity.helpData.title = controlItem.title;
                    	activity.helpData.contents1 = controlItem.contents1;
                    	activity.helpData.contents2 = controlItem.contents2;
                    	activity.helpData.next = controlItem.next;
                    	activity.helpData.type = controlItem.type;
                    	activity.subTitleView.setText(controlItem.contents1);
                    	// Types outside 2 to 5 still update helpData and the subtitle but change
                    	// no visibility.
                    	if(controlItem.type == 2)
                    	{
                    		activity.itemListView.setVisibility(View.VISIBLE);
                    		activity.emailButton.setVisibility(View.GONE);
                    		// A contents2 of "A;B;C" becomes three list rows: "A", "B" and "C".
                    		String[] contetns = controlItem.contents2.split(";");
                    		activity.adapter.clear();
                    		activity.adapter.addItems(contetns);
                    		activity.adapter.notifyDataSetChanged();
                    	}
                    	else if(controlItem.type == 3)
                    	{
                    		activity.itemListView.setVisibility(View.GONE);
                    		activity.emailButton.setVisibility(View.GONE);
                    	}
                    	else if(controlItem.type == 4)
                    	{
                    		activity.itemListView.setVisibility(View.GONE);
                    		activity.emailButton.setVisibility(View.VISIBLE);
                    	}
                    	else if(controlItem.type == 5)
                    	{
                    		// Each type-5 result creates a new full-size WebView and adds it to
                    		// webViewLayout. The same contents1 shown as the subtitle is loaded as
                    		// the URL.
                    		activity.webViewLayout.setVisibility(View.VISIBLE);
                    		
                    		final WebView wv = new WebView(activity);
                    		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    		wv.setLayoutParams(lp);
                    		wv.setWebViewClient(new NoticeWebViewClient(activity));
                    		WebSettings set = wv.getSettings();
                    		set.setJavaScriptEnabled(true);
                    		set.setBuiltInZoomControls(true);
                    		set.setAllowFileAccess(true);
                    		// LOAD_NO_CACHE makes each page load go to the network instead of
                    		// using cached copies.
                    		set.setCacheMode(WebSettings.LOAD_NO_CACHE);
                    		wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                    		wv.getSettings().setPluginState(WebSettings.PluginState.ON);
                    		// ProgressWebChromeClient receives this task, not the activity.
                    		wv.setWebChromeClient(new ProgressWebChromeClient(this));
                    		
                    		activity.webViewLayout.addView(wv);

                    		wv.loadUrl(controlItem.contents1);
                    	}
                    	break;
                    }
                }
            	
            }
        } else {
        	UtilManager.getInstance().showAlertDialog(activity, activity.getString(R.string.network_error_title), activity.getString(R.string.network_error_message), false);
		}
    }

    protected void showProgress(Integer... values) {
    }

    @Override
	protected Object doInBackground(Object[] params) {
		return loadData(java.util.Arrays.copyOf(params, params.length, String[].class));
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Object result) {
		applyResult((Long)result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();		
	}

	@Override
	protected void onProgressUpdate(Object[] values) {
		showProgress((Integer[])values);
	}    
}

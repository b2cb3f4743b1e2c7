/*
 * Loads the top-level notice list in the background and shows it in HelpNoticeMainActivity.
 * loadData resets ServiceManager's QnA items and requests the list with a null title, whereas
 * NoticeDetailLoadTask passes the activity's title. applyResult, called from onPostExecute on the
 * UI thread, copies the QnA items into the adapter.
 */
package com.teldelio.app;

import android.os.AsyncTask;

import com.teldelio.app.classes.NetworkResult;
import com.teldelio.app.data.NetworkManager;
import com.teldelio.app.data.ServiceManager;
import com.teldelio.app.data.UtilManager;

class NoticeListLoadTask extends AsyncTask {
    final HelpNoticeMainActivity activity;
    private NetworkResult responseData;

    NoticeListLoadTask(HelpNoticeMainActivity helpnoticemainactivity) {
        super();
        this.activity = helpnoticemainactivity;
        responseData = new NetworkResult();
    }

    protected Long loadData(String... params) {
        ServiceManager.getInstance().resetQnAItems();

        responseData =  NetworkManager.getInstance().getNoticeList(null);
        return 0L;
    }

    protected void applyResult(Long result) {
        if(responseData.network_code == 1) { // Success 
            // A success with no items keeps whatever rows the adapter already had. A failure shows
            // the fixed network error strings.
            if(ServiceManager.getInstance().getAllQnAItems().size() > 0) {
            	activity.adapter.clear();
            	activity.adapter.addItems(ServiceManager.getInstance().getAllQnAItems());
            	activity.adapter.notifyDataSetChanged();
            }
        } else {
        	UtilManager.getInstance().showAlertDialog(activity, activity.getString(R.string.network_error_title), activity.getString(R.string.network_error_message), false);
		}
    }

    protected void showProgress(Integer... values) {
    }

    @Override
	protected Object doInBackground(Object[] params) {
		// The String[] copy throws ArrayStoreException if any element passed to execute is not a
		// String.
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

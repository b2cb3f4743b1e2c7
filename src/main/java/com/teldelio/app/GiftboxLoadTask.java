/*
 * Fetches the user's request history in the background and shows it in the giftbox list. loadData
 * clears ServiceManager's request items, gets a key from the activity's encryptionValue and sends
 * it with the request. applyResult, run by onPostExecute on the UI thread, fills the adapter from
 * ServiceManager, or shows the warning view when the list is empty.
 */
package com.teldelio.app;

import android.os.AsyncTask;
import android.view.View;

import com.teldelio.app.classes.NetworkResult;
import com.teldelio.app.data.NetworkManager;
import com.teldelio.app.data.ServiceManager;
import com.teldelio.app.data.UtilManager;

 class GiftboxLoadTask extends AsyncTask {
    final GiftboxActivity activity;
    private NetworkResult responseData;

    GiftboxLoadTask(GiftboxActivity giftboxactivity) {
        super();
        this.activity = giftboxactivity;
        responseData = new NetworkResult();
    }

    protected Long loadData(String... params) {
        ServiceManager.getInstance().resetRequestItems();
        // encryptionValue is the activity's method, and here it is called on the background
        // thread.
        String user_data = activity.encryptionValue();

        responseData =  NetworkManager.getInstance().getRequestData(user_data);
        return 0L;
    }

    protected void applyResult(Long result) {
        if(responseData.network_code == 1) { // Success 
            if(ServiceManager.getInstance().getAllRequestItems().size() > 0) {
            	activity.warningView.setVisibility(View.INVISIBLE);
            	activity.adapter.clear();
            	activity.adapter.addItems(ServiceManager.getInstance().getAllRequestItems());
            	activity.adapter.notifyDataSetChanged();
            } else {
            	activity.adapter.clear();
            	activity.adapter.notifyDataSetChanged();
            	activity.warningView.setVisibility(View.VISIBLE);
            }
        } else {
        	// Failures show the fixed network error strings rather than the server message, and
        	// leave the list as it was.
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

/*
 * Loads the ETC product list for activity.itemType off the main thread and shows it in the
 * activity's adapter. loadData runs from doInBackground: it resets ServiceManager's product items,
 * then keeps the NetworkResult. applyResult runs from onPostExecute on the UI thread and reads
 * that result together with ServiceManager's product list.
 */
package com.teldelio.app;

import android.os.AsyncTask;

import com.teldelio.app.classes.NetworkResult;
import com.teldelio.app.data.NetworkManager;
import com.teldelio.app.data.ServiceManager;
import com.teldelio.app.data.UtilManager;

class EtcDataLoadTask extends AsyncTask {
    final ETCActivity activity;
    private NetworkResult responseData;

    EtcDataLoadTask(ETCActivity etcactivity) {
        super();
        this.activity = etcactivity;
        responseData = new NetworkResult();
    }

    protected Long loadData(String... params) {
        ServiceManager.getInstance().resetProductItems();
        responseData =  NetworkManager.getInstance().getETCData(activity.itemType);
        return 0L;
    }

    protected void applyResult(Long result) {
        // A success with an empty list leaves the adapter untouched, so earlier rows stay on
        // screen. Any other code shows the server's own message under the app name.
        if(responseData.network_code == 1) {
            if(ServiceManager.getInstance().getAllProductItems().size() > 0) {
            	activity.adapter.clear();
            	activity.adapter.addItems(ServiceManager.getInstance().getAllProductItems());
            	activity.adapter.notifyDataSetChanged();
            }
        } else {
        	UtilManager.getInstance().showAlertDialog(activity, activity.getString(R.string.app_name), responseData.network_result_msg, false);
		}
    }

    protected void showProgress(Integer... values) {
    }

    @Override
	protected Object doInBackground(Object[] params) {
		// Arrays.copyOf builds a real String[] from the Object[] that AsyncTask passes in. An
		// element that is not a String throws ArrayStoreException.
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

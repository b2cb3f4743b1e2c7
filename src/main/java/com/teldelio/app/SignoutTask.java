/*
 * Sends the sign-out request in the background. On success it clears the local login state and
 * confirms to the user. loadData calls NetworkManager off the UI thread. applyResult, run by
 * onPostExecute on the UI thread, writes AppPreferences, unregisters GCMRegistrar and shows a
 * dialog whose OK goes to SignoutCompleteListener.
 */
package com.teldelio.app;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.teldelio.app.classes.NetworkResult;
import com.teldelio.app.data.AppPreferences;
import com.teldelio.app.data.NetworkManager;
import com.teldelio.app.data.UtilManager;
import com.google.android.gcm.GCMRegistrar;

class SignoutTask extends AsyncTask {
    final HelpAccountActivity activity;
    private NetworkResult responseData;

    SignoutTask(HelpAccountActivity helpaccountactivity) {
        super();
        this.activity = helpaccountactivity;
        responseData = new NetworkResult();
    }

    protected Long loadData(String... params) {
        responseData =  NetworkManager.getInstance().setSignout();
        return 0L;
    }

    protected void applyResult(Long result) {
        if(responseData.network_code == 1) { // Success
			// These resets run only after the server reports success. A failure keeps the local
			// login and shows the network error dialog instead.
			AppPreferences.getInstance().setLogin(false);
			AppPreferences.getInstance().setNickname("");
			AppPreferences.getInstance().setSelectedGame("");
			AppPreferences.getInstance().setRecommend("");
			GCMRegistrar.unregister(activity.getApplicationContext());
			AlertDialog.Builder ab = new AlertDialog.Builder(activity);
			ab.setPositiveButton(activity.getString(R.string.ok), new SignoutCompleteListener(this));
			ab.setTitle(activity.getString(R.string.app_name));
			ab.setMessage(activity.getString(R.string.main_help_signout_complete));
			// The dialog cannot be cancelled, so OK, which finishes the activity with RESULT_OK,
			// is the only way out.
			ab.setCancelable(false);
			ab.show();
          
        } else {
        	UtilManager.getInstance().showAlertDialog(activity, activity.getString(R.string.network_error_title), activity.getString(R.string.network_error_message), false);
		}
    }

    protected void showProgress(Integer... values) {
    }

    @Override
	protected Object doInBackground(Object[] params) {
		// The direct cast works because SignoutConfirmListener passes a String[]; an Object[]
		// would throw ClassCastException.
		return loadData((String[])params);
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

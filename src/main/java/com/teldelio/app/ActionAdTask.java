/*
 * Fetches the result for the activity's action ad on a background thread and keeps it in a field
 * that the UI-thread step reads after the background work ends. On network code 1 the ad link is
 * parsed as an intent URI, adjusted by restrictAdIntent, launched, and the activity closes with a
 * coin toast. Any other code shows the server message in a dialog. The Long passed between the
 * steps is always 0 and carries nothing.
 */
package com.teldelio.app;

import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.teldelio.app.classes.NetworkResult;
import com.teldelio.app.data.NetworkManager;
import com.teldelio.app.data.UtilManager;

import java.net.URISyntaxException;

//Action형 광고를 제각각 실행

class ActionAdTask extends AsyncTask {

	final ActionAdListActivity activity;
	/**
	 * Replaced in loadActionAd on the background thread; handleActionAdResult reads it only after
	 * doInBackground has returned, so it sees the fetched value.
	 */
	private NetworkResult result = new NetworkResult();
	
	ActionAdTask(ActionAdListActivity activity) {
		this.activity = activity;
	}
	 
	/**
	 * The location arguments are ignored; only the activity's adItem and the app version are sent.
	 */
	protected Long loadActionAd(String... location) {
		//데이터 불러오는 로직
		String appVersionString = UtilManager.getInstance().getAppVersionString(activity);
		result = NetworkManager.getInstance().getActionAd(activity.adItem, appVersionString);
		return 0L;
  	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected void reportProgress(Integer... values) {
		//작업과정: values
	}

	protected void handleActionAdResult(Long result) {
		// Only code 1 counts as success; every other code shows network_result_msg, which is not
		// checked for null.
		if(this.result.network_code==1){
			try {
				// A malformed adLink throws URISyntaxException, which is only logged: the activity
				// stays open and no toast is shown.
				Intent appIntent = restrictAdIntent(Intent.parseUri(activity.adItem.adLink, 0));
		    	activity.startActivity(appIntent);
		    	activity.finish();
		    	Toast.makeText(activity, "앱이 실행되면 코인이 지급됩니다.", Toast.LENGTH_LONG).show();
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
		}else{
			UtilManager.getInstance().showAlertDialog(activity, 
					activity.getString(R.string.app_name), 
					this.result.network_result_msg, 
					false);
		}	
	}
	
	/**
	 * Clears the selector and removes every URI grant flag, so the launched app receives no URI
	 * permission through this intent; if the intent names this app's own package, its explicit
	 * target is dropped and CATEGORY_BROWSABLE is added, so only browsable components can receive
	 * it.
	 */
	private Intent restrictAdIntent(Intent intent) {
		intent.setSelector(null);
		intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
				| Intent.FLAG_GRANT_WRITE_URI_PERMISSION
				| Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
				| Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
		String ownPackage = activity.getPackageName();
		ComponentName component = intent.getComponent();
		if ((component != null && ownPackage.equals(component.getPackageName()))
				|| ownPackage.equals(intent.getPackage())) {
			intent.setComponent(null);
			intent.setPackage(null);
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
		}
		return intent;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// The params array must really be a String[], or this cast throws on the background
		// thread.
		return loadActionAd((String[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleActionAdResult((Long)result);
	}
	
	@Override
	protected void onProgressUpdate(Object[] values) {
		reportProgress((Integer[])values);
	}
  }

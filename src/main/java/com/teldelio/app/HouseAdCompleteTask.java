/*
 * Tells the server on a background thread that a house ad's app is installed, sending the ad ID,
 * package, app version and MainActivity's encryption value. The server response is discarded and
 * the post-execute step does nothing.
 */
package com.teldelio.app;

import android.os.AsyncTask;

import com.teldelio.app.data.NetworkManager;
import com.teldelio.app.data.UtilManager;

//설치된 하우스 광고의 완료를 서버에 알림

class HouseAdCompleteTask extends AsyncTask {

	final MainActivity activity;
	
	HouseAdCompleteTask(MainActivity activity) {
		this.activity = activity;
	}
	 
	/**
	 * location[0] is the ad ID and location[1] the package, the order in which HouseAdLoadTask
	 * passes them; fewer than two elements throws on the background thread.
	 */
	protected Long completeHouseAd(String... location) {
		//데이터 불러오는 로직
		String appVersionString = UtilManager.getInstance().getAppVersionString(activity);
		NetworkManager.getInstance().completeHouseAd(location[0], 
				location[1], 
				appVersionString, 
				activity.encryptionValue());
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

	protected void onHouseAdDone(Long result) {
		
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		return completeHouseAd((String[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onHouseAdDone((Long)result);
	}
	
	@Override
	protected void onProgressUpdate(Object[] values) {
		reportProgress((Integer[])values);
	}
  }

/*
 * Registers the user on the server on a background thread with the activity's fail result code,
 * the stored nickname, an empty third argument, device details, IP, version strings, encryption
 * value and kakao ID and key. On the UI thread it clears the activity's active flag and then marks
 * the user logged in and finishes with RESULT_OK, shows a failure popup, or on network error shows
 * an alert with the server message.
 */
package com.teldelio.app;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;

import com.teldelio.app.classes.NetworkResult;
import com.teldelio.app.data.AppPreferences;
import com.teldelio.app.data.NetworkManager;
import com.teldelio.app.data.ServiceManager;
import com.teldelio.app.data.UtilManager;

//유저ID 등록

class MigrationRegisterTask extends AsyncTask {

	final MigrationActivity activity;
	private NetworkResult result = new NetworkResult();
	
	MigrationRegisterTask(MigrationActivity activity) {
		this.activity = activity;
	}
	 
	/**
	 * The location arguments are ignored.
	 */
	protected Long registerUser(String... location) {
		//데이터 불러오는 로직
		String appVersionString = UtilManager.getInstance().getAppVersionString(activity);
		// Device values are read again here; the user* fields set by MigrationClickListener are
		// not used.
		String udid = UtilManager.getInstance().getPhoneNumber(activity);
		String model = Build.BRAND+":"+Build.MODEL;
		String version = Build.VERSION.RELEASE;
		String domain = UtilManager.getInstance().getNetworkOperator(activity);
		result = NetworkManager.getInstance().registerUserInfo(activity.resultCodeFail, 
				activity.nickname, 
				"", 
				udid, 
				domain,
				model, 
				activity.ipAddress, 
				appVersionString, 
				version, 
				activity.encryptionValue(),
				activity.kakaoId,
				activity.kakaoKey);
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

	protected void handleRegisterResult(Long result) {
		//결과 처리
		activity.active = false;
		if(this.result.network_code==1){
			// Login counts as done only when check_login_state, read after registerUserInfo
			// returns, equals one of the two request codes; any other value shows the server
			// message as a registration failure.
			if(ServiceManager.getInstance().check_login_state==activity.requestCodeNickname ||
					ServiceManager.getInstance().check_login_state==activity.requestCodeRecommend){
				AppPreferences.getInstance().setLogin(true);
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}else{
				activity.moveToPopupNoticeActivity(activity.getString(R.string.login_regi_failed), this.result.network_result_msg);
			}
		}else{
			UtilManager.getInstance().showAlertDialog(activity, 
					activity.getString(R.string.app_name), 
					this.result.network_result_msg, 
					false);
		}
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		return registerUser((String[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleRegisterResult((Long)result);
	}
	
	@Override
	protected void onProgressUpdate(Object[] values) {
		reportProgress((Integer[])values);
	}
}

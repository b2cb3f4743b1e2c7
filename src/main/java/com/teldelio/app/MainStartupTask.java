/*
 * Loads announcements on a background thread and keeps the result in a field for the UI step. On
 * success it starts the service, and on the first launch after an upgrade it resets a few stored
 * values and caches and re-registers GCM. It then takes exactly one startup path: a forced update
 * dialog, the guide popup or review screen chosen by the open count, the notice popup, or the
 * interstitial ad followed by initProcess. On failure it shows the network error dialog instead.
 */
package com.teldelio.app;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldelio.app.classes.NetworkResult;
import com.teldelio.app.data.AppPreferences;
import com.teldelio.app.data.NetworkManager;
import com.teldelio.app.data.ServiceManager;
import com.teldelio.app.data.UtilManager;

//앱 실행 시 필요한 데이터를 불러오는 과정 

class MainStartupTask extends AsyncTask {

	final MainActivity activity;
	private NetworkResult result = new NetworkResult();
	
	MainStartupTask(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Compares dot-separated parts as longs where both parse, falling back to string comparison,
	 * with missing parts treated as "0". Example: "1.2" vs "1.10" compares 2 with 10 and returns a
	 * negative value; "1.2" vs "1.2.0" returns 0. A null argument throws.
	 */
	private static int compareVersions(String a, String b) {
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			String x = i < pa.length ? pa[i].trim() : "0";
			String y = i < pb.length ? pb[i].trim() : "0";
			int c;
			try {
				c = Long.valueOf(x).compareTo(Long.valueOf(y));
			} catch (NumberFormatException e) {
				c = x.compareTo(y);
			}
			if (c != 0) return c;
		}
		return 0;
	}
	 
	protected Long loadAnnouncements(String... location) {
		//데이터 불러오는 로직
		String appVersionString = UtilManager.getInstance().getAppVersionString(activity);
		result = NetworkManager.getInstance().getAnnouncements(appVersionString);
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

	protected void handleResult(Long result) {
		//결과 처리
		if(this.result.network_code==1){

			// Started before any path is chosen, so it also runs when the update dialog appears.
			activity.serviceStart();

			String appVersion = UtilManager.getInstance().getAppVersionString(activity);
			// Versions are compared part by part, numerically where possible. The stored version is
			// written only if registerGcm returns without throwing, so after a failure this block
			// runs again on the next launch.
			if(compareVersions(appVersion, AppPreferences.getInstance().getAppversion())>0){
				String before = AppPreferences.getInstance().getAppversion();
				// These resets run only when the installed version is higher than the stored one.
				AppPreferences.getInstance().setPrevAdVer("1");
				ImageLoader.getInstance().clearDiskCache();
				ImageLoader.getInstance().clearMemoryCache();

				AppPreferences.getInstance().setChatPopup(false);
				try {
					activity.registerGcm();
					String afterversion = appVersion;
					AppPreferences.getInstance().setAppversion(afterversion);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			Log.i("", "appVersion:"+appVersion+", getAppversion() : "+AppPreferences.getInstance().getAppversion());

			// Shown only when there is a message and the installed version is lower than
			// update_ver. The dialog cannot be cancelled, so update is the only way out, and
			// initProcess is never reached on this path.
			if(ServiceManager.getInstance().update_msg.length()>0 &&
					compareVersions(appVersion, ServiceManager.getInstance().update_ver)<0){
				AlertDialog.Builder alert = new AlertDialog.Builder(activity);
				alert.setPositiveButton(activity.getString(R.string.update), new UpdateClickListener(this));
				alert.setTitle(R.string.app_name);
				alert.setMessage(ServiceManager.getInstance().update_msg);
				alert.setCancelable(false);
				alert.show();
				MainActivity.setInitLoading(false);
			}else{
				if(!AppPreferences.getInstance().getReviewEnable()){
					// Counted on every launch until reviews are enabled, then read back for the
					// checks below.
					int openNum = AppPreferences.getInstance().getOpenNum() + 1;
					AppPreferences.getInstance().setOpenNum(openNum);
					// The first open shows the guide and returns, skipping the notice and the
					// interstitial; the next launch has a count of 2 and falls through to them.
					if(AppPreferences.getInstance().getOpenNum() == 1) {
						activity.moveToPopupNoticeActivity(activity.getString(R.string.main_app_guide_title), activity.getString(R.string.main_app_guide_message));
						MainActivity.setInitLoading(false);
						return;
					}
					// Opens 3, 7, 15 and 20 show the review screen instead of the notice.
					if(AppPreferences.getInstance().getOpenNum() == 3 || AppPreferences.getInstance().getOpenNum() == 7 || AppPreferences.getInstance().getOpenNum() == 15 || AppPreferences.getInstance().getOpenNum() == 20){
						//move to dialog review
						activity.moveToReviewActivity();
						MainActivity.setInitLoading(false);
						return;
					}
				}
				if(ServiceManager.getInstance().notice_msg.length()>0){
					activity.moveToPopupNoticeActivity(activity.getString(R.string.main_notice_title), ServiceManager.getInstance().notice_msg);
					MainActivity.setInitLoading(false);
				}else{
					activity.loadInterstitialAd();
					// initProcess is skipped while a resume load is marked in progress.
					if(!MainActivity.isResumeLoading()) activity.initProcess(false);
				}
			}
			
			
		}else{
			UtilManager.getInstance().showAlertDialog(activity, 
					activity.getString(R.string.app_name), 
					activity.getString(R.string.network_error_message), true);
		}
	}
	
	@Override 
	protected Object doInBackground(Object[] params) {
		return loadAnnouncements();
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((Long)result);
	}
	
	@Override
	protected void onProgressUpdate(Object[] values) {
		reportProgress((Integer[])values);
	}
  }

/*
 * Empties ServiceManager's house ad lists and reloads the house ad list from the server on a
 * background thread, keeping the result in a field for the UI step. On success, every in-progress
 * ad whose package is installed gets its own HouseAdCompleteTask, and the saved selected-ad JSON
 * is cut down to entries for packages that are not installed. The ad fragment is refreshed if it
 * is showing. The home fragment refresh, clearing both loading flags and the one-time NASWall
 * request follow on success and on failure alike.
 */
package com.teldelio.app;

import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.teldelio.app.classes.AdPointInfo;
import com.teldelio.app.classes.NetworkResult;
import com.teldelio.app.data.AppPreferences;
import com.teldelio.app.data.NetworkManager;
import com.teldelio.app.data.ServiceManager;
import com.teldelio.app.data.UtilManager;
import com.teldelio.app.fragment.AdFragment;
import com.teldelio.app.fragment.HomeFragment;
import com.nextapps.naswall.NASWall;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//앱 실행 시 필요한 데이터를 불러오는 과정 

class HouseAdLoadTask extends AsyncTask {

	final MainActivity activity;
	private NetworkResult result = new NetworkResult();
	
	HouseAdLoadTask(MainActivity activity) {
		this.activity = activity;
	}
	 
	protected Long loadHouseAds(String... location) {
		//데이터 불러오는 로직
		ServiceManager.getInstance().resetHouseAdItems();
		ServiceManager.getInstance().resetHouseAdINGItems();
		String appVersionString = UtilManager.getInstance().getAppVersionString(activity);
		result = NetworkManager.getInstance().getHouseAdList(activity, 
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
	
	protected void handleHouseAdResult(Long result) {
		//결과 처리
		if(this.result.network_code==1){
			ArrayList<AdPointInfo> adNoExisted = new ArrayList<AdPointInfo>();
			// The in-progress list is fetched from ServiceManager again on every pass and on every
			// element access.
			for(int i=0; i<ServiceManager.getInstance().getAllHouseAdINGItems().size(); i++){
				AdPointInfo adInfo = ServiceManager.getInstance().getAllHouseAdINGItems().get(i);
				String appString = adInfo.adPackage;
				boolean isExisted = false;
				try {
					// A missing package throws NameNotFoundException, which puts the ad on the
					// not-installed list; a null adPackage would throw NullPointerException
					// instead.
					activity.getPackageManager().getPackageInfo(appString.trim(), PackageManager.GET_META_DATA);
					isExisted = true; //있으면
				} catch (PackageManager.NameNotFoundException e) {
					//없으면
					adNoExisted.add(adInfo);
				}
				if(isExisted){
					// One independent task per installed ad, with the ad ID and package in the
					// order completeHouseAd reads them.
					new HouseAdCompleteTask(activity).execute(new String[]{adInfo.adID, adInfo.adPackage});
				}
			}
			
			//SelectedHouseAd배열에서 설치되지 않은 광고의 항목만 남김
			if(adNoExisted.size()>0){
				// Keeps the saved entries whose adPackage equals a not-installed package name.
				// Each matching entry is added once. A JSON error leaves
				// the saved value unchanged.
				try {
					String preOptions = AppPreferences.getInstance().getSelectedHouseAd();
					if(preOptions.length()>0){
						// Example: saved [{adPackage:"a"},{adPackage:"b"}] with only "a" not
						// installed leaves [{adPackage:"a"}].
						JSONArray jArray = new JSONArray(preOptions);
						JSONArray finalArray = new JSONArray();
						for(int i=0;i<jArray.length();i++){
							JSONObject jObject = jArray.getJSONObject(i);
							String jPackage = jObject.getString("adPackage");
							for(int k=0;k<adNoExisted.size();k++){
								if(jPackage.trim().equals(adNoExisted.get(k).adPackage.trim())){
									finalArray.put(jObject);
									break;
								}
							}
						}
						AppPreferences.getInstance().setSelectedHouseAd(finalArray.toString());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else{
				// Also runs when the in-progress list is empty, so every saved selection is
				// cleared.
				AppPreferences.getInstance().setSelectedHouseAd("");
			}
			
			//활성화 되어있으면 refresh
			if(activity.currentFragment == MainActivity.FRAGMENT_AD) {
				AdFragment adFragment = (AdFragment)activity.pagerAdapter.getFragment(MainActivity.FRAGMENT_AD);
				adFragment.onRefresh();
			}
		}
		// Runs whether or not the request succeeded.
		if(activity.currentFragment == MainActivity.FRAGMENT_HOME){
			HomeFragment homeFragment = (HomeFragment)activity.pagerAdapter.getFragment(MainActivity.FRAGMENT_HOME);
			if(homeFragment!=null) homeFragment.onForcedRefresh();
		}
		
		MainActivity.setInitLoading(false);
		MainActivity.setResumeLoading(false);

		// The flag is cleared right after the request, so the list is fetched once for each time
		// the flag is set; NasAdCallback ignores the outcome.
		if(AppPreferences.getInstance().getNasAdParticipants()){
			NASWall.init(activity.getApplicationContext(), false);
			NASWall.getAdList(activity, String.valueOf(AppPreferences.getInstance().getUserId()), new NasAdCallback(this));
			AppPreferences.getInstance().setNasAdParticipants(false);
		}
	}


	@Override
	protected Object doInBackground(Object[] params) {
		return loadHouseAds();
	}

	@Override
	protected void onPostExecute(Object result) {
		handleHouseAdResult((Long)result);
	}
	
	@Override
	protected void onProgressUpdate(Object[] values) {
		reportProgress((Integer[])values);
	}
  }

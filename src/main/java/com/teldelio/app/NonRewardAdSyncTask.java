/*
 * Refreshes the locally stored list of non-reward ads for any AdListHost. The background step
 * sends the app version to updateNonRewardAdList, and the clear flag and items are then read from
 * ServiceManager. On the UI thread the host's ad list is cleared when the flag is 1. Then each
 * item not already in the host's ad database is inserted.
 */
package com.teldelio.app;

import android.database.Cursor;
import android.os.AsyncTask;

import com.teldelio.app.classes.NonRewardAdItem;
import com.teldelio.app.classes.NetworkResult;
import com.teldelio.app.data.NetworkManager;
import com.teldelio.app.data.ServiceManager;
import com.teldelio.app.data.UtilManager;

/**
 * 서버에서 보상 없는 광고(non-reward) 목록을 동기화하는 비동기 태스크.
 */
public class NonRewardAdSyncTask extends AsyncTask<String, Integer, Long> {

	final AdListHost activity;
    private NetworkResult result = new NetworkResult();

    public NonRewardAdSyncTask(AdListHost act) { activity = act; }

    @Override protected Long doInBackground(String... p) { return fetchNonRewardAds(p); }
    @Override protected void onPreExecute() { super.onPreExecute(); }
    @Override protected void onProgressUpdate(Integer... v) { reportProgress(v); }
    @Override protected void onPostExecute(Long result) { storeNonRewardAds(result); }
    @Override protected void onCancelled() { super.onCancelled(); }

    protected Long fetchNonRewardAds(String... params) {
        String version = UtilManager.getInstance().getAppVersionString(activity.getApplicationContext());
        result = NetworkManager.getInstance().updateNonRewardAdList(version);
        return 0L;
    }

    protected void storeNonRewardAds(Long result) {
        if (this.result.network_code == 1) {
            // 광고 목록 초기화 플래그
            if (ServiceManager.getInstance().adlist_clear_flag == 1) {
                try {
                    activity.clearAdList();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // non-reward 광고 아이템을 로컬 DB에 저장
            for (int i = 0; i < ServiceManager.getInstance().getAllNonRewardItems().size(); i++) {
                NonRewardAdItem item = ServiceManager.getInstance().getAllNonRewardItems().get(i);
                String adId = item.ad_id;
                try {
                    Cursor adEntry = activity.getAdDatabase().fetchAd(adId);
                    if (adEntry.getCount() == 0) {
                        activity.getAdDatabase().insertAdInfo(
                                item.package_name, adId, item.link,
                                item.image_link, item.description,
                                item.app_name, item.icon_url);
                    }
                    // A NullPointerException on one item is logged, and the loop moves on to the
                    // next item.
                    adEntry.close();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    protected void reportProgress(Integer[] v) {}
}

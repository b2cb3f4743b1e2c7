/*
 * Loads the top ranking list and shows it in RankTopActivity. In the background, the shared rank
 * items in ServiceManager are reset and then refilled by getTopRankData. On the UI thread, the
 * adapter's rows are replaced with them.
 */
package com.teldelio.app;

import android.os.AsyncTask;

import com.teldelio.app.classes.NetworkResult;
import com.teldelio.app.data.NetworkManager;
import com.teldelio.app.data.ServiceManager;
import com.teldelio.app.data.UtilManager;

/**
 * 탑랭킹 정보를 서버에서 가져오는 비동기 태스크.
 */
class RankLoadTask extends AsyncTask<String, Integer, Long> {

    final RankTopActivity activity;
    private NetworkResult result = new NetworkResult();

    RankLoadTask(RankTopActivity act) { activity = act; }

    @Override protected Long doInBackground(String... p) { return fetchRankData(p); }
    @Override protected void onPreExecute() { super.onPreExecute(); }
    @Override protected void onProgressUpdate(Integer... v) { reportProgress(v); }
    @Override protected void onPostExecute(Long result) { showRankData(result); }
    @Override protected void onCancelled() { super.onCancelled(); }

    protected Long fetchRankData(String... params) {
        // The reset comes first so rows from an earlier load are not kept.
        ServiceManager.getInstance().resetRankItems();
        result = NetworkManager.getInstance().getTopRankData();
        return 0L;
    }

    protected void showRankData(Long result) {
        if (this.result.network_code == 1) {
            // An empty list on success leaves the adapter as it was.
            if (ServiceManager.getInstance().getAllRankItems().size() > 0) {
                activity.adapter.clear();
                activity.adapter.addItems(ServiceManager.getInstance().getAllRankItems());
                activity.adapter.notifyDataSetChanged();
            }
        } else {
            // Codes other than 1 show the generic network error rather than a server message.
            UtilManager.getInstance().showAlertDialog(
                    activity,
                    activity.getString(R.string.network_error_title),
                    activity.getString(R.string.network_error_message),
                    false);
        }
    }

    protected void reportProgress(Integer[] v) {}
}

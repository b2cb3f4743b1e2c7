/*
 * Loads the action-ad list off the main thread and shows it in the host activity. doInBackground
 * clears ServiceManager's action-ad items, fetches the list with the app version string, and keeps
 * the NetworkResult in a field. onPostExecute reads that field, not its Long argument, which is
 * always 0. It then refills the adapter from ServiceManager, shows the empty view, or shows an
 * alert.
 */
package com.teldelio.app;

import android.os.AsyncTask;
import android.view.View;

import com.teldelio.app.classes.NetworkResult;
import com.teldelio.app.data.NetworkManager;
import com.teldelio.app.data.ServiceManager;
import com.teldelio.app.data.UtilManager;

class ActionAdLoadTask extends AsyncTask<String, Integer, Long> {
    final ActionAdListActivity host;
    private NetworkResult result = new NetworkResult();

    ActionAdLoadTask(ActionAdListActivity parent) {
        host = parent;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Long doInBackground(String... params) {
        return loadActionAds(params);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        reportProgress(values);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Long result) {
        applyActionAds(result);
    }

    private Long loadActionAds(String... params) {
        // Cleared before the fetch so the size check afterwards sees only what this fetch left in
        // ServiceManager.
        ServiceManager.getInstance().resetActionAdItems();
        UtilManager util = UtilManager.getInstance();
        String appVersion = util.getAppVersionString(host);
        result = NetworkManager.getInstance().getActionAdList(appVersion);
        return 0L;
    }

    private void reportProgress(Integer... values) { }

    private void applyActionAds(Long result) {
        // A network_code of 1 counts as success. Any other value shows the result's own message
        // under the app name.
        if (this.result.network_code == 1) {
            if (ServiceManager.getInstance().getAllActionAdItems().size() > 0) {
                host.adapter.clear();
                host.adapter.addItems(ServiceManager.getInstance().getAllActionAdItems());
                host.adapter.notifyDataSetChanged();
            } else {
                host.emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            UtilManager util = UtilManager.getInstance();
            util.showAlertDialog(host, host.getString(R.string.app_name), this.result.network_result_msg, false);
        }
    }
}

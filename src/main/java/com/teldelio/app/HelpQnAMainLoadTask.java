/*
 * Loads the top-level Q&A list off the main thread. doInBackground clears ServiceManager's Q&A
 * items, fetches with a null argument, and keeps the NetworkResult in a field. onPostExecute reads
 * that field rather than its Long argument, which is always 0. On network_code 1 it refills the
 * host adapter from ServiceManager; otherwise it shows the generic network-error alert.
 */
package com.teldelio.app;

import android.os.AsyncTask;

import com.teldelio.app.classes.NetworkResult;
import com.teldelio.app.data.NetworkManager;
import com.teldelio.app.data.ServiceManager;
import com.teldelio.app.data.UtilManager;

class HelpQnAMainLoadTask extends AsyncTask<String, Integer, Long> {
    final HelpQnAMainActivity host;
    private NetworkResult result = new NetworkResult();

    HelpQnAMainLoadTask(HelpQnAMainActivity parent) {
        host = parent;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Long doInBackground(String... params) {
        return loadQnAItems(params);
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
        applyQnAItems(result);
    }

    private Long loadQnAItems(String... params) {
        ServiceManager.getInstance().resetQnAItems();
        result = NetworkManager.getInstance().getQnAList(null);
        return 0L;
    }

    private void reportProgress(Integer... values) { }

    private void applyQnAItems(Long result){
        if (this.result.network_code == 1) {
            // An empty list leaves the adapter as it was. Unlike ActionAdLoadTask, there is no
            // empty view to show.
            if (ServiceManager.getInstance().getAllQnAItems().size() > 0) {
                host.adapter.clear();
                host.adapter.addItems(ServiceManager.getInstance().getAllQnAItems());
                host.adapter.notifyDataSetChanged();
            }
        } else {
            UtilManager util = UtilManager.getInstance();
            util.showAlertDialog(host, host.getString(R.string.network_error_title),
                    host.getString(R.string.network_error_message), false);
        }
    }
}

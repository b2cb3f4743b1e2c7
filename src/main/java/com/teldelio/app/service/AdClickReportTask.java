/*
 * Sends a single ad click report to the server on a background thread. It uses the app version
 * from the lock screen service's context, the shared ad id and the service's ad package name.
 * Apart from the background step, every hook does nothing beyond the base class.
 */
package com.teldelio.app.service;

import android.os.AsyncTask;

import com.teldelio.app.data.NetworkManager;
import com.teldelio.app.data.ServiceManager;
import com.teldelio.app.data.UtilManager;

/**
 * Callers run it with execute() and no arguments, and doInBackground never reads params.
 */
class AdClickReportTask extends AsyncTask<String, Integer, Long> {
    final LockscreenService lockscreenService;

    AdClickReportTask(LockscreenService parent) {
        lockscreenService = parent;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Long doInBackground(String... params) {

        String clientVersion = UtilManager.getInstance().getAppVersionString(lockscreenService.getApplicationContext()) ;
        NetworkManager.getInstance().setAdClick(ServiceManager.getInstance().ad_id, lockscreenService.adPackageName, clientVersion, 1);

        return 0L;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
    }

    @Override
    protected void onPostExecute(Long aLong) {
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }
}

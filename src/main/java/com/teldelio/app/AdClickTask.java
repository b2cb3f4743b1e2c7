/*
 * Records an ad click on a background thread. It reads the app version, then sends the current ad
 * id from ServiceManager, the activity's ad title, that version and the fixed type 2 to
 * NetworkManager.setAdClick. The call's result is not kept, and the post-execute and progress
 * hooks do nothing.
 */
package com.teldelio.app;

import android.os.AsyncTask;

import com.teldelio.app.data.NetworkManager;
import com.teldelio.app.data.ServiceManager;
import com.teldelio.app.data.UtilManager;

class AdClickTask extends AsyncTask<String, Integer, Long> {

	final PopupLockActivity activity;

    AdClickTask(PopupLockActivity act) { activity = act; }

    @Override protected Long doInBackground(String... p) { return recordAdClick(p); }
    @Override protected void onPreExecute() { super.onPreExecute(); }
    @Override protected void onProgressUpdate(Integer... v) { reportProgress(v); }
    @Override protected void onPostExecute(Long result) { onAdClickDone(result); }
    @Override protected void onCancelled() { super.onCancelled(); }

    /**
     * Runs off the UI thread and always returns 0, which onAdClickDone ignores.
     */
    protected Long recordAdClick(String... params) {
        String version = UtilManager.getInstance().getAppVersionString(activity.getApplicationContext());
        NetworkManager.getInstance().setAdClick(
                ServiceManager.getInstance().ad_id,
                activity.adTitle,
                version,
                2);
        return 0L;
    }

    protected void onAdClickDone(Long result) {}
    protected void reportProgress(Integer[] v) {}
}

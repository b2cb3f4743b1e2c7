/*
 * Background task that sends the app version string to NetworkManager.setLauncherSwitch for a
 * HelpFragment. The application context is taken in onPreExecute on the UI thread. doInBackground
 * then runs updateLauncherSwitch on a worker thread. It always returns 0L, and the progress and
 * result hooks are empty.
 */
package com.teldelio.app.fragment;

import android.content.Context;
import android.os.AsyncTask;

import com.teldelio.app.data.NetworkManager;
import com.teldelio.app.data.UtilManager;

class LauncherSwitchTask extends AsyncTask<String, Integer, Long> {
    /**
     * Read only in onPreExecute, so the owner must still be attached when execute is called.
     */
    final HelpFragment owner;
    private Context appContext;

    LauncherSwitchTask(HelpFragment fragment) {
        owner = fragment;
    }

    protected Long updateLauncherSwitch(String... msg) {
        // Runs on the worker thread; uses the application context captured in onPreExecute.
        String appVersion = UtilManager.getInstance().getAppVersionString(appContext);
        NetworkManager.getInstance().setLauncherSwitch(appVersion);
        return 0L;
    }

    /**
     * Empty hooks; nothing calls publishProgress, and the result is always 0L.
     */
    protected void handleProgress(Integer... progress) {
    }

    protected void handleResult(Long result) {
    }

    @Override
    protected Long doInBackground(String... msg) {
        return updateLauncherSwitch(msg);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Long result) {
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        // getActivity() must be non-null here; the application context then stays valid for the
        // worker thread after the fragment detaches.
        super.onPreExecute();
        appContext = owner.getActivity().getApplicationContext();
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        handleProgress(progress);
    }
}

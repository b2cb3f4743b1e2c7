/*
 * Background task that sends the app version string to NetworkManager.setChatSwitch for a
 * HelpFragment. onPreExecute runs on the UI thread and captures the application context.
 * doInBackground then calls updateChatSwitch on a worker thread. The result is always 0L, and the
 * progress and result hooks do nothing.
 */
package com.teldelio.app.fragment;

import android.content.Context;
import android.os.AsyncTask;

import com.teldelio.app.data.NetworkManager;
import com.teldelio.app.data.UtilManager;

class ChatSwitchTask extends AsyncTask<String, Integer, Long> {
    final HelpFragment owner;
    private Context appContext;

    ChatSwitchTask(HelpFragment fragment) {
        owner = fragment;
    }

    protected Long updateChatSwitch(String... msg) {
        // The application context is captured in onPreExecute, while the owner is still attached.
        String appVersion = UtilManager.getInstance().getAppVersionString(appContext);
        NetworkManager.getInstance().setChatSwitch(appVersion);
        return 0L;
    }

    protected void handleProgress(Integer... progress) {
    }

    /**
     * Empty hook run on the UI thread after the request; the value it receives is always 0L.
     */
    protected void handleResult(Long result) {
    }

    @Override
    protected Long doInBackground(String... msg) {
        return updateChatSwitch(msg);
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
        super.onPreExecute();
        // The owner must be attached when execute is called, or getActivity() returns null here.
        appContext = owner.getActivity().getApplicationContext();
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        handleProgress(progress);
    }
}

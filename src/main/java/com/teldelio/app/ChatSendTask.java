/*
 * Sends one chat message off the UI thread. doInBackground forwards the string arguments to
 * sendChatMessage, which posts the message with the app version and game package through
 * NetworkManager and keeps the result in a field. onPostExecute then reads that field on the UI
 * thread: a failure code is toasted, and the chat service restarts and the screen closes either
 * way.
 */
package com.teldelio.app;

import android.os.AsyncTask;
import android.widget.Toast;

import com.teldelio.app.classes.NetworkResult;
import com.teldelio.app.data.NetworkManager;
import com.teldelio.app.data.UtilManager;

class ChatSendTask extends AsyncTask {

    final ChatInputActivity activity;
    NetworkResult result;

    ChatSendTask(ChatInputActivity chatInputActivity) {
        this.activity = chatInputActivity;
    }

    protected Long sendChatMessage(String... strings) {
        String appPackageVersion = UtilManager.getInstance().getAppVersionString(this.activity.getApplicationContext());
        // Only strings[0] is sent, so execute must be given at least one string or this throws
        // ArrayIndexOutOfBoundsException.
        this.result = NetworkManager.getInstance().setChatMessage(this.activity.gamePackage, appPackageVersion, "0", "0", strings[0]);
        return 0L;
    }

    protected void reportProgress(Integer[] values) {
    }

    protected void onChatSent(Long result) {
        // Any code other than 1 counts as a failure, and the server's message is shown before
        // closing.
        if (this.result.network_code != 1) {
            Toast.makeText(this.activity, this.result.network_result_msg, 1).show();
        }
        this.activity.serviceChatStart();
        this.activity.finish();
    }

    protected Object doInBackground(Object[] params) {
        return sendChatMessage((String[]) params);
    }

    protected void onCancelled() {
        super.onCancelled();
    }

    protected void onPostExecute(Object result) {
        onChatSent((Long) result);
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected void onProgressUpdate(Object[] values) {
        reportProgress((Integer[]) values);
    }
}

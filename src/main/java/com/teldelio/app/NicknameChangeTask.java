/*
 * Submits a nickname change on a background thread and reports the outcome in a dialog on the main
 * thread. The request's inputs are read from the NicknameChangeActivity, not from execute()
 * arguments. The reply is kept in a field between doInBackground and onPostExecute. The new
 * nickname is stored in AppPreferences only on a success code.
 */
package com.teldelio.app;

import android.os.AsyncTask;

import com.teldelio.app.classes.NetworkResult;
import com.teldelio.app.data.AppPreferences;
import com.teldelio.app.data.NetworkManager;
import com.teldelio.app.data.UtilManager;

class NicknameChangeTask extends AsyncTask<String, Integer, Long> {

    final NicknameChangeActivity activity;

    /**
     * Starts as an empty NetworkResult so the field is never null, then is replaced by the server
     * reply on the worker thread.
     */
    private NetworkResult result;

    NicknameChangeTask(NicknameChangeActivity activity) {
        result = new NetworkResult();
        this.activity = activity;
    }

    protected Long requestNicknameChange(String... params) {
        // The varargs are ignored; item id, nickname and encryption value all come from the
        // activity at the moment this runs.
        result = NetworkManager.getInstance().changeNickname(activity.itemId, activity.nickname, activity.encryptionValue());
        return 0L;
    }

    /**
     * Runs on the main thread. A network_code of 1 is success, and only then is the activity's
     * nickname saved.
     */
    protected void showNicknameChangeResult(Long value) {
        // Cleared before either branch, so the activity's active flag is reset on success and on
        // failure alike.
        activity.active = false;
        if (result.network_code == 1) {
            AppPreferences.getInstance().setNickname(activity.nickname);
            UtilManager.getInstance().showAlertDialog(activity, activity.getString(R.string.app_name), activity.getString(R.string.main_store_nickname_complete), true);
        } else {
            // On failure the server's own message text is shown, and the success string and
            // preference write are skipped.
            UtilManager.getInstance().showAlertDialog(activity, activity.getString(R.string.app_name), result.network_result_msg, false);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Long doInBackground(String... params) {
        return requestNicknameChange(params);
    }

    protected void updateProgress(Integer... progress) {}

    @Override
    protected void onPostExecute(Long result) {
        showNicknameChangeResult(result);
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        updateProgress(progress);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }
}

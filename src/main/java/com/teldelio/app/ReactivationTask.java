/*
 * Asks the server to reactivate the Kakao account whose id is in activity.kakaoId. On a
 * network_code of 1 it starts a fresh LoginTask so the login state is checked again; otherwise it
 * shows a reactivation-failure notice with the server message. LoginTask starts this task when a
 * deactivation is more than three days old, and this task hands control back to LoginTask after a
 * successful reactivation.
 */
package com.teldelio.app;

import android.os.AsyncTask;

import com.teldelio.app.classes.NetworkResult;
import com.teldelio.app.data.NetworkManager;

class ReactivationTask extends AsyncTask {

    final AgreementActivity activity;
    private NetworkResult response = new NetworkResult();

    ReactivationTask(AgreementActivity agreementActivity) {
        this.activity = agreementActivity;
    }

    protected Long reactivate(String... strings) {
        // kakaoId must already be set by one of the Kakao callbacks before this runs, or the id
        // sent is whatever value the field holds.
        this.response = NetworkManager.getInstance().reActivation(String.valueOf(this.activity.kakaoId));
        return 0L;
    }

    protected void reportProgress(Integer[] values) {
    }

    protected void onReactivationResult(Long result) {
        if (this.response.network_code == 1) {
            new LoginTask(this.activity).execute(new String[0]);
        } else {
            this.activity.moveToPopupNoticeActivity(this.activity.getString(R.string.login_re_failed), this.response.network_result_msg);
        }
    }

    protected Object doInBackground(Object[] params) {
        return reactivate((String[]) params);
    }

    protected void onCancelled() {
        super.onCancelled();
    }

    protected void onPostExecute(Object result) {
        onReactivationResult((Long) result);
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected void onProgressUpdate(Object[] values) {
        reportProgress((Integer[]) values);
    }
}

/*
 * Sends a first-time cash-out request on a background thread and reports the outcome in an alert.
 * The item id arrives as the only parameter. The activity encrypts it, and the id and its
 * encrypted form go to NetworkManager.requestMoney together with the bank, account and holder
 * text, type 1 and an empty date field. The NetworkResult kept in result is read on the UI thread
 * once the call finishes.
 */
package com.teldelio.app;

import android.os.AsyncTask;

import com.teldelio.app.classes.NetworkResult;
import com.teldelio.app.data.NetworkManager;
import com.teldelio.app.data.UtilManager;

/**
 * 현금 신청을 서버에 전송.
 * type=1: 최초 신청
 */
class CashoutRequestTask extends AsyncTask<String, Integer, Long> {

    final RequestCashoutActivity activity;
    /**
     * Replaced by requestMoney's result in the background; showCashoutResult reads it after the
     * task finishes.
     */
    private NetworkResult result = new NetworkResult();

    CashoutRequestTask(RequestCashoutActivity act) { activity = act; }

    @Override protected Long doInBackground(String... p) { return requestCashout(p); }
    @Override protected void onPreExecute() { super.onPreExecute(); }
    @Override protected void onProgressUpdate(Integer... v) { reportProgress(v); }
    @Override protected void onPostExecute(Long result) { showCashoutResult(result); }
    @Override protected void onCancelled() { super.onCancelled(); }

    protected Long requestCashout(String... params) {
        String encrypted = activity.encryptionValue(params[0]);
        result = NetworkManager.getInstance().requestMoney(
                1,
                params[0],
                activity.bankInput.getText().toString(),
                activity.accountInput.getText().toString(),
                activity.accountNameInput.getText().toString(),
                "",
                encrypted);
        return 0L;
    }

    protected void showCashoutResult(Long result) {
        // Only network_code 1 counts as success; any other code shows the generic network error
        // text rather than a server message.
        if (this.result.network_code == 1) {
            UtilManager.getInstance().showAlertDialog(
                    activity,
                    activity.getString(R.string.request_complete_message),
                    activity.getString(R.string.request_complete_money),
                    true);
        } else {
            UtilManager.getInstance().showAlertDialog(
                    activity,
                    activity.getString(R.string.network_error_title),
                    activity.getString(R.string.network_error_message),
                    true);
        }
    }

    protected void reportProgress(Integer[] v) {}
}

/*
 * Sends a cash-out re-request on a background thread and reports the result. It follows the
 * first-request flow but calls requestMoney with type 2 and the activity's requestDate. On success
 * it sets RESULT_OK on the activity, so the caller can tell the retry went through. On failure it
 * shows the server's own message.
 */
package com.teldelio.app;

import android.app.Activity;
import android.os.AsyncTask;

import com.teldelio.app.classes.NetworkResult;
import com.teldelio.app.data.NetworkManager;
import com.teldelio.app.data.UtilManager;

/**
 * 재신청을 서버에 전송.
 * type=2: 재신청
 */
class CashoutRetryTask extends AsyncTask<String, Integer, Long> {

    final RequestCashoutRetryActivity activity;
    private NetworkResult result = new NetworkResult();

    CashoutRetryTask(RequestCashoutRetryActivity act) { activity = act; }

    @Override protected Long doInBackground(String... p) { return retryCashout(p); }
    @Override protected void onPreExecute() { super.onPreExecute(); }
    @Override protected void onProgressUpdate(Integer... v) { reportProgress(v); }
    @Override protected void onPostExecute(Long result) { showCashoutRetryResult(result); }
    @Override protected void onCancelled() { super.onCancelled(); }

    protected Long retryCashout(String... params) {
        // The activity encrypts the item id, and the encrypted value is sent alongside the plain
        // id.
        String encrypted = activity.encryptionValue(params[0]);
        result = NetworkManager.getInstance().requestMoney(
                2,
                params[0],
                activity.bankInput.getText().toString(),
                activity.accountInput.getText().toString(),
                activity.accountNameInput.getText().toString(),
                activity.requestDate,
                encrypted);
        return 0L;
    }

    protected void showCashoutRetryResult(Long result) {
        // RESULT_OK is set only for network_code 1; any other code leaves the activity's result
        // unchanged.
        if (this.result.network_code == 1) {
            activity.setResult(Activity.RESULT_OK);
            UtilManager.getInstance().showAlertDialog(
                    activity,
                    activity.getString(R.string.request_complete_message),
                    activity.getString(R.string.request_complete_money_retry),
                    true);
        } else {
            // Shows network_result_msg from the server instead of a fixed resource string.
            UtilManager.getInstance().showAlertDialog(
                    activity,
                    activity.getString(R.string.network_error_title),
                    this.result.network_result_msg,
                    true);
        }
    }

    protected void reportProgress(Integer[] v) {}
}

/*
 * Sends a product exchange request on a background thread and reports the outcome. The item id is
 * the only parameter. ProductActivity encrypts it, and both forms are sent to
 * NetworkManager.requestGift. The success message is then chosen from the item title that
 * ProductItemClickListener stored on the activity.
 */
package com.teldelio.app;

import android.os.AsyncTask;

import com.teldelio.app.classes.NetworkResult;
import com.teldelio.app.data.NetworkManager;
import com.teldelio.app.data.UtilManager;

/**
 * 상품 교환 요청을 서버에 전송하는 비동기 태스크.
 */
class GiftRequestTask extends AsyncTask<String, Integer, Long> {

	final ProductActivity activity;
    private NetworkResult result = new NetworkResult();

    GiftRequestTask(ProductActivity act) { activity = act; }

    @Override protected Long doInBackground(String... p) { return requestGift(p); }
    @Override protected void onPreExecute() { super.onPreExecute(); }
    @Override protected void onProgressUpdate(Integer... v) { reportProgress(v); }
    @Override protected void onPostExecute(Long result) { showGiftResult(result); }
    @Override protected void onCancelled() { super.onCancelled(); }

    protected Long requestGift(String... params) {
        String encrypted = activity.encryptionValue(params[0]);
        result = NetworkManager.getInstance().requestGift(params[0], encrypted);
        return 0L;
    }

    protected void showGiftResult(Long result) {
        // On network_code 1 the message depends on the title. One containing 기프트카드 gets
        // request_complete_giftcard; otherwise one containing 문화상품권 gets request_complete_munsang.
        // A title with neither shows no dialog.
        if (this.result.network_code == 1) {
            if (activity.itemTitle.contains("기프트카드")) {
                UtilManager.getInstance().showAlertDialog(
                        activity,
                        activity.getString(R.string.app_name),
                        activity.getString(R.string.request_complete_giftcard),
                        false);
            } else if (activity.itemTitle.contains("문화상품권")) {
                UtilManager.getInstance().showAlertDialog(
                        activity,
                        activity.getString(R.string.app_name),
                        activity.getString(R.string.request_complete_munsang),
                        false);
            }
        } else {
            // Any other code shows the generic network error text.
            UtilManager.getInstance().showAlertDialog(
                    activity,
                    activity.getString(R.string.network_error_title),
                    activity.getString(R.string.network_error_message),
                    false);
        }
    }

    protected void reportProgress(Integer[] v) {}
}

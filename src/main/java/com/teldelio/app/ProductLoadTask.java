/*
 * Loads the product list for the activity's item type and shows it. In the background, the shared
 * product items in ServiceManager are reset before getProductData refills them. On the UI thread,
 * the adapter's rows are replaced with those items.
 */
package com.teldelio.app;

import android.os.AsyncTask;

import com.teldelio.app.classes.NetworkResult;
import com.teldelio.app.data.NetworkManager;
import com.teldelio.app.data.ServiceManager;
import com.teldelio.app.data.UtilManager;

/**
 * 상품 교환 목록을 서버에서 가져오는 비동기 태스크.
 */
class ProductLoadTask extends AsyncTask<String, Integer, Long> {

	final ProductActivity activity;
    private NetworkResult result = new NetworkResult();

    ProductLoadTask(ProductActivity act) { activity = act; }

    @Override protected Long doInBackground(String... p) { return fetchProductData(p); }
    @Override protected void onPreExecute() { super.onPreExecute(); }
    @Override protected void onProgressUpdate(Integer... v) { reportProgress(v); }
    @Override protected void onPostExecute(Long result) { showProductData(result); }
    @Override protected void onCancelled() { super.onCancelled(); }

    protected Long fetchProductData(String... params) {
        // The reset comes first so items from an earlier load do not stay in the shared list.
        ServiceManager.getInstance().resetProductItems();
        result = NetworkManager.getInstance().getProductData(activity.itemType);
        return 0L;
    }

    protected void showProductData(Long result) {
        if (this.result.network_code == 1) {
            // An empty list on success leaves the adapter's current rows in place instead of
            // clearing them.
            if (ServiceManager.getInstance().getAllProductItems().size() > 0) {
                activity.adapter.clear();
                activity.adapter.addItems(ServiceManager.getInstance().getAllProductItems());
                activity.adapter.notifyDataSetChanged();
            }
        } else {
            // Failure shows the server's network_result_msg under the app name.
            UtilManager.getInstance().showAlertDialog(
                    activity,
                    activity.getString(R.string.app_name),
                    this.result.network_result_msg,
                    false);
        }
    }

    protected void reportProgress(Integer[] v) {}
}

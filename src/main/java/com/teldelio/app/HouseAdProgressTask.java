/*
 * Reports a chosen house ad to the server off the main thread, then opens the ad's link.
 * doInBackground sends the ad id, package, app version and host.encryptionValue(), and keeps the
 * NetworkResult in a field. onPostExecute reads that field, not its Long argument. On network_code
 * 1 it shows a toast, launches the link and finishes the activity; otherwise it shows the
 * network-error alert.
 */
package com.teldelio.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.teldelio.app.classes.NetworkResult;
import com.teldelio.app.data.NetworkManager;
import com.teldelio.app.data.UtilManager;

import java.net.URISyntaxException;

class HouseAdProgressTask extends AsyncTask<String, Integer, Long> {
    final HouseAdListActivity host;
    private NetworkResult result = new NetworkResult();

    HouseAdProgressTask(HouseAdListActivity parent) {
        host = parent;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Long doInBackground(String... params) {
        return updateHouseAdProgress(params);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        reportProgress(values);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Long result) {
        launchHouseAd(result);
    }

    private Long updateHouseAdProgress(String... params) {
        UtilManager util = UtilManager.getInstance();
        String appVersion = util.getAppVersionString(host);
        // host.houseAd must already be set, as HouseAdItemClickListener does before it starts this
        // task; it is read here on the background thread.
        result = NetworkManager.getInstance().updateHouseAdProgress(host.houseAd.adID, host.houseAd.adPackage, appVersion, host.encryptionValue());
        return 0L;
    }

    private void reportProgress(Integer... values) {}

    private void launchHouseAd(Long result) {
        if (this.result.network_code == 1) {
            try {
                // The toast is shown before parsing, so it appears even when the link then fails
                // to open.
                Toast.makeText(host, "설치 후 게임팝 앱을 실행하시거나 팝업을 띄워야 포인트가 적립됩니다.", Toast.LENGTH_LONG).show();
                Intent intent = Intent.parseUri(host.houseAd.link, 0);
                // Same browsable launch with no component or selector as the direct path in
                // HouseAdItemClickListener. A parse error, or a link that no app opens, leaves the
                // activity open.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                host.startActivity(intent);
                host.finish();
            } catch (URISyntaxException | ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            // On failure the link is not opened, and the activity stays open under the alert.
            UtilManager util = UtilManager.getInstance();
            util.showAlertDialog(host, host.getString(R.string.app_name), host.getString(R.string.network_error_message), true);
        }
    }
}

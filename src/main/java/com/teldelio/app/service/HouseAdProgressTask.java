package com.teldelio.app.service;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.teldelio.app.R;
import com.teldelio.app.classes.NetworkResult;
import com.teldelio.app.data.NetworkManager;
import com.teldelio.app.data.UtilManager;

import java.net.URISyntaxException;

/**
 * Reports the joined house ad to the server and, if that succeeds, opens the ad's link and closes
 * the popup.
 */
class HouseAdProgressTask extends AsyncTask<String, Integer, Long> {
    final MainPopupService popupService;
    private NetworkResult response = new NetworkResult();

    HouseAdProgressTask(MainPopupService parent) {
        popupService = parent;
    }

    @Override
    protected Long doInBackground(String... params) {
        String clientVersion = UtilManager.getInstance().getAppVersionString(popupService.getApplicationContext());
        response = NetworkManager.getInstance().updateHouseAdProgress(popupService.houseAd.adID,
                popupService.houseAd.adPackage, clientVersion, popupService.encryptionValueAd());
        return 0L;
    }

    @Override
    protected void onPostExecute(Long aLong) {
        if (response.network_code == 1) {
            try {
                Toast.makeText(popupService.getApplicationContext(), "설치 후 게임팝 앱을 실행하시거나 팝업을 띄워야 포인트가 적립됩니다.", Toast.LENGTH_LONG).show();
                Intent intent = Intent.parseUri(popupService.houseAd.link, 0);
                // NEW_TASK is required when a Service starts an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                popupService.startActivity(intent);
            } catch (URISyntaxException | ActivityNotFoundException e) {
                e.printStackTrace();
            }
            popupService.stopSelf();
        } else {
            Toast.makeText(popupService.getApplicationContext(), R.string.network_error_message, Toast.LENGTH_LONG).show();
        }
    }
}

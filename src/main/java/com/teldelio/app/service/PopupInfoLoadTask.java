package com.teldelio.app.service;

import android.os.AsyncTask;
import android.view.View;

import com.teldelio.app.classes.NetworkResult;
import com.teldelio.app.data.NetworkManager;
import com.teldelio.app.data.ServiceManager;

import java.text.DecimalFormat;

/**
 * Initial load of the game popup: reports the session's play time, fills the reward page with
 * the coins it earned and the balance, then loads the ad the server picked.
 */
class PopupInfoLoadTask extends AsyncTask<String, Integer, Long> {
    final MainPopupService popupService;
    private NetworkResult response = new NetworkResult();

    PopupInfoLoadTask(MainPopupService parent) {
        popupService = parent;
    }

    @Override
    protected Long doInBackground(String... params) {
        String adInfo = "";
        try {
            adInfo = popupService.checkAdArray();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        response = NetworkManager.getInstance().getPopupInfo(popupService.gamePackage, popupService.playTime,
                popupService.encryptionValue(popupService.playTime), adInfo);
        return 0L;
    }

    @Override
    protected void onPostExecute(Long aLong) {
        if (response.network_code == 1) {
            DecimalFormat decimalFormat = new DecimalFormat("###,###");
            popupService.textPlayCoin.setText(decimalFormat.format(ServiceManager.getInstance().play_coin));
            popupService.textPopupCoin.setText(decimalFormat.format(ServiceManager.getInstance().current_point));

            popupService.facebookAdLayout.setVisibility(View.GONE);
            popupService.nonRewardAdLayout.setVisibility(View.VISIBLE);
            // Any failure in loadAd falls back to the non-reward image, so the popup still shows.
            try {
                popupService.loadAd();
            } catch (Exception e) {
                popupService.adType = "n";
                popupService.loadNonRewardForError();
                popupService.showLoadingAndFetch();
                e.printStackTrace();
            }
        } else {
            popupService.stopSelf();
        }
    }
}

package com.teldelio.app.service;

import android.os.AsyncTask;

import com.teldelio.app.data.NetworkManager;
import com.teldelio.app.data.UtilManager;

/**
 * Reports a joined house ad whose app is now installed as complete. params[0] is the ad id and
 * params[1] its package; the reply is not read.
 */
class CompleteHouseAdTask extends AsyncTask<String, Integer, Long> {
    final MainPopupService popupService;

    CompleteHouseAdTask(MainPopupService parent) {
        popupService = parent;
    }

    @Override
    protected Long doInBackground(String... params) {
        String clientVersion = UtilManager.getInstance().getAppVersionString(popupService.getApplicationContext());
        NetworkManager.getInstance().completeHouseAd(params[0], params[1], clientVersion, popupService.encryptionValueAd());
        return 0L;
    }
}

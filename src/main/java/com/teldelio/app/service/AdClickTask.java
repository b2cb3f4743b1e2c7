package com.teldelio.app.service;

import android.os.AsyncTask;

import com.teldelio.app.data.NetworkManager;
import com.teldelio.app.data.ServiceManager;
import com.teldelio.app.data.UtilManager;

/**
 * Reports a click on the game popup's ad in the background; the result is not read.
 */
class AdClickTask extends AsyncTask<String, Integer, Long> {
    final MainPopupService popupService;

    AdClickTask(MainPopupService parent) {
        popupService = parent;
    }

    @Override
    protected Long doInBackground(String... params) {
        String clientVersion = UtilManager.getInstance().getAppVersionString(popupService.getApplicationContext());
        // 1 is the lock-screen service and 2 the lock-screen activity; 3 marks the game popup.
        NetworkManager.getInstance().setAdClick(ServiceManager.getInstance().ad_id, popupService.adPackageName, clientVersion, 3);
        return 0L;
    }
}

package com.teldelio.app.service;

import android.os.AsyncTask;

import com.teldelio.app.data.NetworkManager;
import com.teldelio.app.data.UtilManager;

/**
 * Reports a joined action ad whose app has come to the front as done, so that its coins are paid.
 * params[0] is the ad id and params[1] the key that action_ad_get issued; the reply is not read.
 */
class CompleteActionAdTask extends AsyncTask<String, Integer, Long> {
    final PopupService popupService;

    CompleteActionAdTask(PopupService parent) {
        popupService = parent;
    }

    @Override
    protected Long doInBackground(String... params) {
        String clientVersion = UtilManager.getInstance().getAppVersionString(popupService.getApplicationContext());
        NetworkManager.getInstance().setActionAd(params[0], params[1], clientVersion);
        return 0L;
    }
}

package com.teldelio.app.service;

import com.teldelio.app.data.AppConstants;
import com.teldelio.app.data.AppPreferences;

/**
 * PopupService's poll, once a second: finds the package in front by the popup setting, starts a
 * session (and the chat popup) when a chosen game comes to the front, counts its seconds, and
 * when any other app replaces it, ends the session and opens MainPopupService with the play time.
 * This app itself (its chat input, or no answer from the process scan) and the blacklisted
 * packages leave the session running. A joined action ad is reported once its app is in front.
 */
class ForegroundCheckRunnable implements Runnable {
    final PopupService popupService;

    ForegroundCheckRunnable(PopupService parent) {
        popupService = parent;
    }

    @Override
    public void run() {
        String packageName;
        int popupSetting = AppPreferences.getInstance().getPopupSetting();
        if (popupSetting == AppConstants.POPUP_SETTING_USER_STATS) {
            packageName = popupService.getRecentPackage();
        } else if (popupSetting == AppConstants.POPUP_SETTING_GET_PROC) {
            packageName = PopupService.StringReplace(PopupService.getCurrentState());
        } else {
            packageName = popupService.getForegroundPackage();
        }

        // A joined action ad ("id:package:key") is paid once its app has come to the front.
        String[] actionAd = AppPreferences.getInstance().getActionAdData().split(":");
        if (actionAd.length == 3 && packageName.contentEquals(actionAd[1])) {
            AppPreferences.getInstance().setActionAdData("");
            new CompleteActionAdTask(popupService).execute(actionAd[0], actionAd[2]);
        }

        if (popupService.popupState == 0) {
            // A game from the database that the user has not taken off the app list.
            if (popupService.checkGame(packageName) && !AppPreferences.getInstance().getDeselectAppList().contains(packageName)) {
                popupService.popupState = 1;
                popupService.gamePackage = packageName;
                popupService.counter = 0;
                popupService.serviceChatStart();
            }
        } else if (packageName.contentEquals(popupService.gamePackage)) {
            popupService.counter++;
        } else if (!packageName.contentEquals(popupService.getPackageName()) && !popupService.checkNonApp(packageName)) {
            popupService.popupState = 0;
            popupService.serviceChatStop();
            popupService.serviceStart(popupService.counter);
        }

        popupService.lastPackage = packageName;
        popupService.handler.postDelayed(this, 1000);
    }
}

package com.teldelio.app.service;

import com.teldelio.app.data.AppConstants;
import com.teldelio.app.data.AppPreferences;

/**
 * PopupService's poll, once a second: finds the package in front by the popup setting, starts a
 * session (and the chat popup) when a chosen game comes to the front, counts its seconds, and
 * when the home screen, a known app or another game replaces it, ends the session and opens
 * MainPopupService with the play time. Packages in none of those lists (this app's chat input,
 * system windows) leave the session running.
 */
class ForegroundCheckRunnable implements Runnable {
    final PopupService popupService;

    ForegroundCheckRunnable(PopupService parent) {
        popupService = parent;
    }

    /**
     * A game from the database that the user has not taken off the app list.
     */
    private boolean isChosenGame(String packageName) {
        return popupService.checkGame(packageName)
                && !AppPreferences.getInstance().getDeselectAppList().contains(packageName);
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

        if (popupService.popupState == 0) {
            if (isChosenGame(packageName)) {
                popupService.popupState = 1;
                popupService.gamePackage = packageName;
                popupService.counter = 0;
                popupService.serviceChatStart();
            }
        } else if (packageName.contentEquals(popupService.gamePackage)) {
            popupService.counter++;
        } else if (popupService.checkLauncher(packageName) || popupService.checkApp(packageName) || isChosenGame(packageName)) {
            popupService.popupState = 0;
            popupService.serviceChatStop();
            popupService.serviceStart(popupService.counter);
        }

        popupService.lastPackage = packageName;
        popupService.handler.postDelayed(this, 1000);
    }
}

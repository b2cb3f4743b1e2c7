/*
 * Implements both callbacks of its interface as empty methods, so any mission list or error code
 * passed in is ignored.
 */
package com.teldelio.app.service;

import java.util.ArrayList;

class NasAdEmptyListener implements com.nextapps.naswall.r {
    final MainPopupService popupService;

    NasAdEmptyListener(MainPopupService popupService) {
        this.popupService = popupService;
    }

    @Override
    public void OnSuccess(ArrayList<com.nextapps.naswall.x> missionList) {
    }

    @Override
    public void OnError(int i) {

    }
}

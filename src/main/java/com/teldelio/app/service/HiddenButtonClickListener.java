/*
 * Forwards a tap on its view to nonRewardAdLayout with callOnClick, so the tap runs that layout's
 * click listener.
 */
package com.teldelio.app.service;

import android.view.View;

class HiddenButtonClickListener implements View.OnClickListener {

    final MainPopupService popupService;

    HiddenButtonClickListener(MainPopupService popupService) {
        this.popupService = popupService;
    }

    @Override
    public void onClick(View v) {
        popupService.nonRewardAdLayout.callOnClick();
    }
}

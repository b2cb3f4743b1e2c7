/*
 * Calls moveToNext on click only when popupState is 0, ignoring taps in every other state, just as
 * NextClickListener does.
 */
package com.teldelio.app.service;

import android.view.View;

class SkipClickListener implements View.OnClickListener {

    final MainPopupService popupService;

    SkipClickListener(MainPopupService popupService) {
        this.popupService = popupService;
    }

    @Override
    public void onClick(View view) {
        if (popupService.popupState == 0) {
            popupService.moveToNext();
        }
    }

}

/*
 * On click, calls moveToNext only while popupState is 0; in any other state the tap does nothing
 * and the service keeps running.
 */
package com.teldelio.app.service;

import android.view.View;

class NextClickListener implements View.OnClickListener {

    final MainPopupService popupService;

    NextClickListener(MainPopupService popupService) {
        this.popupService = popupService;
    }

    @Override
    public void onClick(View view) {
        if (popupService.popupState == 0) {
            popupService.moveToNext();
        }
    }

}

/*
 * Click handler that ends the popup service through stopSelf on every tap, whatever the popup
 * state.
 */
package com.teldelio.app.service;

import android.view.View;

class StopServiceClickListener implements View.OnClickListener {

    final MainPopupService popupService;

    StopServiceClickListener(MainPopupService popupService) {
        this.popupService = popupService;
    }

    @Override
    public void onClick(View view) {
        popupService.stopSelf();
    }
}

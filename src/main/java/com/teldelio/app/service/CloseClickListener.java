/*
 * Click handler that stops the popup service on every tap, with no state checks.
 */
package com.teldelio.app.service;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final MainPopupService popupService;

    CloseClickListener(MainPopupService popupService) {
        this.popupService = popupService;
    }

    @Override
    public void onClick(View view) {
        popupService.stopSelf();
    }
}

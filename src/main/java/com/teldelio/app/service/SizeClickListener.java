/*
 * Click handler that forwards to the popup's cycleSize and keeps no state of its own.
 */
package com.teldelio.app.service;

import android.view.View;

class SizeClickListener implements View.OnClickListener {

    final ChatPopupService chatPopup;

    SizeClickListener(ChatPopupService parent) {
        chatPopup = parent;
    }

    @Override
    public void onClick(View view) {
        // This click cycles the popup size.
        chatPopup.cycleSize();
    }
}

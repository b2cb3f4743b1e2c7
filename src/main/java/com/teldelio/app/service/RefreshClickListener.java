package com.teldelio.app.service;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final ChatPopupService chatPopup;

    RefreshClickListener(ChatPopupService parent) {
        chatPopup = parent;
    }

    @Override
    public void onClick(View view) {
        // This click cycles the popup size; it does not reload chat.
        chatPopup.cycleSize();
    }
}

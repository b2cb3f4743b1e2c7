package com.teldelio.app.service;

import android.view.View;

class LockscreenCloseClickListener implements View.OnClickListener{

    final LockscreenService lockscreenService;

    LockscreenCloseClickListener(LockscreenService parent) {
        lockscreenService = parent;
    }

    @Override
    public void onClick(View view) {
        // Closing stops the service without reporting a click.
        lockscreenService.stopSelf();
    }
}

package com.teldelio.app.service;

import android.view.View;

import com.teldelio.app.data.UtilManager;

/**
 * Logs each layout of the lock-screen overlay.
 */
class LayoutChangeListener implements View.OnLayoutChangeListener {
    final LockscreenService lockscreenService;

    LayoutChangeListener(LockscreenService parent) {
        lockscreenService = parent;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        UtilManager.getInstance().printLog(false, "LockscreenService", "[onLayoutChange] " + (right - left) + "x" + (bottom - top));
    }
}

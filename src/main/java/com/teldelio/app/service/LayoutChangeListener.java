package com.teldelio.app.service;

import android.view.View;

import com.teldelio.app.data.UtilManager;

/**
 * Logs each change of the lock-screen overlay's bounds.
 */
class LayoutChangeListener implements View.OnLayoutChangeListener {
    final LockscreenService lockscreenService;

    LayoutChangeListener(LockscreenService parent) {
        lockscreenService = parent;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            UtilManager.getInstance().printLog(false, "LockscreenService", "[onLayoutChange] " + (right - left) + "x" + (bottom - top));
        }
    }
}

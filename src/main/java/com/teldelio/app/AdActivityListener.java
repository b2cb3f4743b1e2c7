/*
 * Ends the hosting AdActivity when the ad is closed or fails to load. Load and show events are
 * ignored.
 */
package com.teldelio.app;

import com.tnkfactory.ad.TnkAdListener;

class AdActivityListener implements TnkAdListener {

    final AdActivity activity;

    AdActivityListener(AdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose(int type) {
        activity.finish();
    }

    @Override
    public void onLoad() {}

    @Override
    public void onShow() {}

    @Override
    public void onFailure(int errorCode) {
        activity.finish();
    }
}

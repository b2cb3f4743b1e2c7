/*
 * Finishes MainActivity when a TnkSession ad closes with type 2. Other close types and the load,
 * show and failure events do nothing.
 */
package com.teldelio.app;

import com.tnkfactory.ad.TnkAdListener;

class MainTnkAdCloseListener implements TnkAdListener {
    final MainActivity host;

    MainTnkAdCloseListener(MainActivity parent) {
        host = parent;
    }

    @Override
    public void onLoad() {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void onClose(int type) {
        if(type == 2) {
            host.finish();
        }
    }

    @Override
    public void onFailure(int code) {

    }
}

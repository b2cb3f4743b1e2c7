// Stand-in for the TNK ad SDK (ad service, not served): listener of an interstitial or the recommended-apps dialog.
package com.tnkfactory.ad;

public interface TnkAdListener {
    void onClose(int type);

    void onShow();

    void onFailure(int errorCode);

    void onLoad();
}

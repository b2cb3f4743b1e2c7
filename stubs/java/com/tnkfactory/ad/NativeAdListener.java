// Stand-in for the TNK ad SDK (ad service, not served): listener of a native ad.
package com.tnkfactory.ad;

public interface NativeAdListener {
    void onFailure(int errorCode);

    void onLoad(NativeAdItem adItem);

    void onShow();

    void onClick();
}

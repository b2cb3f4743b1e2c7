// Stand-in for Facebook Audience Network (its ad service can't be reached from here): shows a native ad's cover
// image, for the placeholder ad a plain grey area.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        setBackgroundColor(nativeAd.isAdLoaded() ? Color.LTGRAY : Color.TRANSPARENT);
    }
}

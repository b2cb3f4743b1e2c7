// Stand-in for the TNK ad SDK (ad service, not served): the one plain placeholder native ad (see TnkSession).
package com.tnkfactory.ad;

import android.view.View;
import android.view.ViewGroup;

public class NativeAdItem {
    private final NativeAdListener listener;

    NativeAdItem(NativeAdListener listener) {
        this.listener = listener;
    }

    public String getTitle() {
        return "Placeholder ad";
    }

    public String getDescription() {
        return "TNK stand-in: this build shows no real ads.";
    }

    /** The placeholder has no images. */
    public String getIconUrl() {
        return null;
    }

    public String getCoverImageUrl() {
        return null;
    }

    /** Shows the ad in the layout: the listener hears that it is shown and of each tap. */
    public void attachLayout(ViewGroup layout) {
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
        listener.onShow();
    }
}

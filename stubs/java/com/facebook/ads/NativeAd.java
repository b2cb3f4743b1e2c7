// Stand-in for Facebook Audience Network (its ad service can't be reached from here). Like a network with nothing
// to show, loadAd() answers onError with NO_FILL, unless the system property ads.fill is true: then it loads one
// plain placeholder ad (texts, grey images; a tap on a registered view counts as a click).
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

public class NativeAd implements Ad {
    public enum MediaCacheFlag {
        ICON,
        IMAGE
    }

    /** An ad image; the placeholder's images are plain grey. */
    public static class Image {
    }

    private AdListener listener;
    private boolean loaded;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(EnumSet<MediaCacheFlag> mediaCacheFlags) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = Boolean.getBoolean("ads.fill");
                if (listener == null) {
                    return;
                }
                if (loaded) {
                    listener.onAdLoaded(NativeAd.this);
                } else {
                    listener.onError(NativeAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    boolean isAdLoaded() {
        return loaded;
    }

    public String getAdTitle() {
        return loaded ? "Placeholder ad" : null;
    }

    public String getAdSocialContext() {
        return loaded ? "Audience Network stand-in" : null;
    }

    public String getAdBody() {
        return loaded ? "This build shows no real ads." : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Learn More" : null;
    }

    public Image getAdIcon() {
        return loaded ? new Image() : null;
    }

    public Image getAdCoverImage() {
        return loaded ? new Image() : null;
    }

    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        if (image != null) {
            imageView.setImageDrawable(new ColorDrawable(Color.LTGRAY));
        }
    }

    public void registerViewForInteraction(View view) {
        registerViewForInteraction(view, Collections.singletonList(view));
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClicked(NativeAd.this);
                    }
                }
            });
        }
    }
}

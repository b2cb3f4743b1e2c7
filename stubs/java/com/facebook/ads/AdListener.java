// Stand-in for Facebook Audience Network (its ad service can't be reached from here): listener of an ad's load and clicks.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}

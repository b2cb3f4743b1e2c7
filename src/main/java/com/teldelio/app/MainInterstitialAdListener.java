/*
 * Shows the host's interstitial as soon as it loads. If loading fails, a TnkSession interstitial
 * is prepared and shown in its place. Click, display and dismiss events do nothing.
 */
package com.teldelio.app;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.tnkfactory.ad.TnkSession;

class MainInterstitialAdListener implements InterstitialAdListener {
    final MainActivity host;

    MainInterstitialAdListener(MainActivity parent) {
        host = parent;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        TnkSession.prepareInterstitialAd(host, "__tnk_cpc__");
        TnkSession.showInterstitialAd(host);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        host.interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }
}

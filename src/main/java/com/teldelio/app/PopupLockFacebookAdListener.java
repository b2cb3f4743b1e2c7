/*
 * Facebook native ad callbacks for the lock popup. A loaded ad is bound into the activity's views,
 * a click is reported and closes the popup, and an error hands over to the fallback
 * PopupLockAdLoadTask.
 */
package com.teldelio.app;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

class PopupLockFacebookAdListener implements AdListener {

    final PopupLockActivity activity;

    PopupLockFacebookAdListener(PopupLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Report the click to the app's own server asynchronously, then close; the task keeps
        // running after finish.
        AdClickTask task = new AdClickTask(activity);
        task.execute(new String[0]);
        activity.finish();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Callbacks for any ad other than the activity's current facebookAd are ignored.
        if (ad == activity.facebookAd) {
            activity.facebookAppNameText.setText(activity.facebookAd.getAdTitle());
            activity.facebookSocialText.setText(activity.facebookAd.getAdSocialContext());
            activity.moveToFacebookButton.setText(activity.facebookAd.getAdCallToAction());
            activity.facebookBodyText.setText(activity.facebookAd.getAdBody());
            NativeAd.downloadAndDisplayImage(activity.facebookAd.getAdIcon(), activity.facebookIconImage);
            // The AdChoicesView is created and added only once, so repeated loads do not stack
            // duplicate views in choiceAdLayout.
            if (activity.adChoicesView == null) {
                activity.adChoicesView = new AdChoicesView(activity.getApplicationContext(), activity.facebookAd, true);
                activity.choiceAdLayout.addView(activity.adChoicesView);
            }
            activity.facebookAd.getAdCoverImage();
            activity.facebookMediaView.setNativeAd(activity.facebookAd);
            // Registering the layout makes taps on it reach the ad SDK, which leads back to
            // onAdClicked.
            activity.facebookAd.registerViewForInteraction(activity.facebookAdLayout);
            // The bonus is shown only after every field has been filled.
            activity.showBonus();
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // "fb" tells the server which source failed so it can choose a replacement ad.
        PopupLockAdLoadTask task = new PopupLockAdLoadTask(activity);
        task.execute("fb");
    }
}

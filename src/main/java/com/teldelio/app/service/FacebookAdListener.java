/*
 * Fills the popup's native ad views when a Facebook native ad loads, and handles load errors and
 * clicks. On load, it copies the ad's title, social context, body and call-to-action into the
 * popup and picks a question line from keywords in the call-to-action. It then shows the icon and
 * media, adds the AdChoices view once, registers three clickable views and calls
 * showLoadingAndFetch. On error, it starts an AdPlaySelectTask with "fb" or "hs" and the current
 * loadAttempts. A click starts AdClickTask and stops the service.
 */
package com.teldelio.app.service;

import android.view.View;

import com.teldelio.app.data.UtilManager;

import java.util.ArrayList;

class FacebookAdListener implements com.facebook.ads.AdListener {

    final MainPopupService popupService;

    FacebookAdListener(MainPopupService popupService) {
        this.popupService = popupService;
    }

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        // Callbacks for any other ad object are ignored, so only the ad the service currently
        // holds fills the views.
        if (ad == popupService.facebookAd) {
            popupService.mainLayout.setClickable(false);
            popupService.facebookAppName.setText(popupService.facebookAd.getAdTitle());
            popupService.facebookSocial.setText(popupService.facebookAd.getAdSocialContext());
            popupService.facebookBody.setText(popupService.facebookAd.getAdBody());
            popupService.confirmButton.setText(popupService.facebookAd.getAdCallToAction());

            // Branches are tested in order and the first match wins; each pairs a Korean and an
            // English keyword. For example, "Install Now" fails the first two checks and matches
            // the third. The Download and Install branches set the same text, and text matching no
            // branch gets the same line as the Learn branch.
            if (popupService.facebookAd.getAdCallToAction().contains("예약") || popupService.facebookAd.getAdCallToAction().contains("Book")) {
                popupService.adQuestion.setText("지금 예약하시겠어요?");
            } else if (popupService.facebookAd.getAdCallToAction().contains("다운") || popupService.facebookAd.getAdCallToAction().contains("Download")) {
                popupService.adQuestion.setText("지금 설치하시겠어요?");
            } else if (popupService.facebookAd.getAdCallToAction().contains("설치") || popupService.facebookAd.getAdCallToAction().contains("Install")) {
                popupService.adQuestion.setText("지금 설치하시겠어요?");
            } else if (popupService.facebookAd.getAdCallToAction().contains("알아보기") || popupService.facebookAd.getAdCallToAction().contains("Learn")) {
                popupService.adQuestion.setText("더 알아보시겠어요?");
            } else if (popupService.facebookAd.getAdCallToAction().contains("듣기") || popupService.facebookAd.getAdCallToAction().contains("Listen")) {
                popupService.adQuestion.setText("지금 들어보시겠어요?");
            } else if (popupService.facebookAd.getAdCallToAction().contains("게임") || popupService.facebookAd.getAdCallToAction().contains("Game")) {
                popupService.adQuestion.setText("게임을 플레이하시겠어요?");
            } else if (popupService.facebookAd.getAdCallToAction().contains("구매") || popupService.facebookAd.getAdCallToAction().contains("Shop")) {
                popupService.adQuestion.setText("구매하시겠어요?");
            } else if (popupService.facebookAd.getAdCallToAction().contains("가입") || popupService.facebookAd.getAdCallToAction().contains("Sign")) {
                popupService.adQuestion.setText("가입하시겠어요?");
            } else if (popupService.facebookAd.getAdCallToAction().contains("사용") || popupService.facebookAd.getAdCallToAction().contains("Use")) {
                popupService.adQuestion.setText("앱을 사용하시겠어요?");
            } else if (popupService.facebookAd.getAdCallToAction().contains("동영상") || popupService.facebookAd.getAdCallToAction().contains("Watch")) {
                popupService.adQuestion.setText("동영상을 보시겠어요?");
            } else {
                popupService.adQuestion.setText("더 알아보시겠어요?");
            }

            com.facebook.ads.NativeAd.downloadAndDisplayImage(popupService.facebookAd.getAdIcon(), popupService.facebookIcon);
            popupService.facebookAd.getAdCoverImage();
            popupService.facebookMediaView.setNativeAd(popupService.facebookAd);

            // Created only on the first load; later loads reuse it, so the layout never gets a
            // second AdChoices child.
            if (popupService.adChoicesView == null) {
                popupService.adChoicesView = new com.facebook.ads.AdChoicesView(popupService.getApplicationContext(), popupService.facebookAd, true);
                popupService.choiceAdLayout.addView(popupService.adChoicesView);
            }


            // Taps on these three views are handled by the ad SDK and reported through
            // onAdClicked.
            ArrayList<View> clickableViews = new ArrayList<>();
            clickableViews.add(popupService.facebookAdLayout);
            clickableViews.add(popupService.preventMediaViewButton);
            clickableViews.add(popupService.confirmButton);

            popupService.facebookAd.registerViewForInteraction(popupService.facebookAdLayout, clickableViews);

            // Reached only after every view is filled, because it sits inside the matching-ad
            // branch.
            popupService.showLoadingAndFetch();
        }
    }

    @Override
    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {
        UtilManager.getInstance().printLog(false, "", "Error : " + error.getErrorMessage());
        // For example, loadAttempts of 0, 1 or 2 sends "fb", and 3 or more sends "hs". The count
        // is not changed here.
        if (popupService.loadAttempts <= 2) {
            new AdPlaySelectTask(popupService).execute("fb", String.valueOf(popupService.loadAttempts));
        } else {
            new AdPlaySelectTask(popupService).execute("hs", String.valueOf(popupService.loadAttempts));
        }
    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {
        // The click report is queued before stopSelf ends the service.
        new AdClickTask(popupService).execute();
        popupService.stopSelf();
    }
}

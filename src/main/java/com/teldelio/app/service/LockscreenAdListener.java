/*
 * Handles callbacks from the native ad shown on the lock screen. On load, it fills the service's
 * ad views from the ad's title, social context, call-to-action, body, icon and media, registers
 * the clickable views and shows the bonus message. On click, it reports the click and stops the
 * lock screen service. On error, it requests another ad from the server and switches the source
 * tag after a few retries.
 */
package com.teldelio.app.service;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.teldelio.app.data.UtilManager;

import java.util.ArrayList;

class LockscreenAdListener implements AdListener {
    final LockscreenService lockscreenService;

    LockscreenAdListener(LockscreenService parent) {
        lockscreenService = parent;
    }

    @Override
    public void onAdClicked(Ad nativeAd) {
        //클릭
        new AdClickReportTask(lockscreenService).execute();
        // stopSelf is called right after the report task is started, without waiting for the
        // report to finish.
        lockscreenService.stopSelf();
    }

    @Override
    public void onAdLoaded(Ad nativeAd) {
        // 로드된 광고가 현재 광고일 때만 처리합니다.
        if(nativeAd == lockscreenService.facebookAd) {
            lockscreenService.textFacebookAppname.setText(lockscreenService.facebookAd.getAdTitle());
            lockscreenService.textFacebookSocial.setText(lockscreenService.facebookAd.getAdSocialContext());
            lockscreenService.btnConfirm.setText(lockscreenService.facebookAd.getAdCallToAction());
            lockscreenService.textFacebookBody.setText(lockscreenService.facebookAd.getAdBody());

            //콜투액션 문구에 따라 다른 문구를 보여줌
            if (lockscreenService.facebookAd.getAdCallToAction().contains("예약") || lockscreenService.facebookAd.getAdCallToAction().contains("Book")) {
                lockscreenService.textAdQuestion.setText("지금 예약하시겠어요?");
            } else if (lockscreenService.facebookAd.getAdCallToAction().contains("다운") || lockscreenService.facebookAd.getAdCallToAction().contains("Download")) {
                lockscreenService.textAdQuestion.setText("지금 설치하시겠어요?");
            } else if (lockscreenService.facebookAd.getAdCallToAction().contains("설치") || lockscreenService.facebookAd.getAdCallToAction().contains("Install")) {
                lockscreenService.textAdQuestion.setText("지금 설치하시겠어요?");
            } else if (lockscreenService.facebookAd.getAdCallToAction().contains("알아보기") || lockscreenService.facebookAd.getAdCallToAction().contains("Learn")) {
                lockscreenService.textAdQuestion.setText("더 알아보시겠어요?");
            } else if (lockscreenService.facebookAd.getAdCallToAction().contains("듣기") || lockscreenService.facebookAd.getAdCallToAction().contains("Listen")) {
                lockscreenService.textAdQuestion.setText("지금 들어보시겠어요?");
            } else if (lockscreenService.facebookAd.getAdCallToAction().contains("게임") || lockscreenService.facebookAd.getAdCallToAction().contains("Game")) {
                lockscreenService.textAdQuestion.setText("게임을 플레이하시겠어요?");
            } else if (lockscreenService.facebookAd.getAdCallToAction().contains("구매") || lockscreenService.facebookAd.getAdCallToAction().contains("Shop")) {
                lockscreenService.textAdQuestion.setText("구매하시겠어요?");
            } else if (lockscreenService.facebookAd.getAdCallToAction().contains("가입") || lockscreenService.facebookAd.getAdCallToAction().contains("Sign")) {
                lockscreenService.textAdQuestion.setText("가입하시겠어요?");
            } else if (lockscreenService.facebookAd.getAdCallToAction().contains("사용") || lockscreenService.facebookAd.getAdCallToAction().contains("Use")) {
                lockscreenService.textAdQuestion.setText("앱을 사용하시겠어요?");
            } else if (lockscreenService.facebookAd.getAdCallToAction().contains("동영상") || lockscreenService.facebookAd.getAdCallToAction().contains("Watch")) {
                lockscreenService.textAdQuestion.setText("동영상을 보시겠어요?");
            } else {
                lockscreenService.textAdQuestion.setText("더 알아보시겠어요?");
            }

            //광고 아이콘 표시
            NativeAd.downloadAndDisplayImage(lockscreenService.facebookAd.getAdIcon(), lockscreenService.imgFacebookIcon);

            lockscreenService.facebookAd.getAdCoverImage();

            lockscreenService.facebookMediaView.setNativeAd(lockscreenService.facebookAd);

            //광고 홀더
            if (lockscreenService.adChoicesView == null) {
                lockscreenService.adChoicesView = new AdChoicesView(lockscreenService.getApplicationContext(), lockscreenService.facebookAd, true);
                lockscreenService.layoutChoiceAd.addView(lockscreenService.adChoicesView);
            }

            // 클릭 가능한 뷰들을 아래와 같이 리스트로 선언
            ArrayList<View> clickableViews = new ArrayList<>();

            // 클릭 이벤트 처리를 위해 필요한 오브젝트들을 지정
            clickableViews.add(lockscreenService.layoutFacebookAd);
            // The ad layout, btnPreventMediaView and the confirm button are all registered, so a
            // tap on any of the three is treated as an ad interaction and reaches onAdClicked.
            clickableViews.add(lockscreenService.btnPreventMediaView);
            clickableViews.add(lockscreenService.btnConfirm);

            // 광고에 클릭 가능한 뷰들을 등록
            lockscreenService.facebookAd.registerViewForInteraction(lockscreenService.layoutFacebookAd, clickableViews);

            // The bonus message is shown only after the ad views have been filled in.
            lockscreenService.showBonusMessage();
        }
    }

    @Override
    public void onError(Ad nativeAd, AdError adError) {
        // 페이스북 로딩 오류시 로그를 찍고 광고를 다시 요청
        UtilManager.getInstance().printLog(false, "", "Error : " + adError.getErrorMessage());

        // Example: a retryCount of 0, 1 or 2 requests another "fb" ad, and 3 or more requests
        // "hs". retryCount is only read here and is sent as the second parameter.
        if(lockscreenService.retryCount <= 2) {
            // The load task sends both strings to the server and, on success, calls loadAd again.
            new LockscreenAdLoadTask(lockscreenService).execute("fb", String.valueOf(lockscreenService.retryCount));
        }else {
            new LockscreenAdLoadTask(lockscreenService).execute("hs", String.valueOf(lockscreenService.retryCount));
        }
    }
}

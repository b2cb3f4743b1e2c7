/*
 * Tnk native ad callbacks for the lock popup. On load, the ad's text and images fill the Tnk
 * layout, which replaces the Facebook layout before the bonus is shown. A click is reported and
 * closes the popup, and a failure hands over to PopupLockAdLoadTask with "tnk".
 */
package com.teldelio.app;

import android.view.View;

import com.tnkfactory.ad.NativeAdItem;
import com.tnkfactory.ad.NativeAdListener;

import com.teldelio.app.data.UtilManager;

class PopupLockTnkAdListener implements NativeAdListener {

    final PopupLockActivity activity;

    PopupLockTnkAdListener(PopupLockActivity activity) {
        this.activity = activity;
    }

    /**
     * 광고 노출
     */
    @Override
    public void onShow() {}

    /**
     * 광고 정보 로드 성공
     */
    @Override
    public void onLoad(NativeAdItem cAd) {
        // The title is logged before the null check, so a null title is logged as "null".
        UtilManager.getInstance().printLog(false, "", "[onLoad]" + cAd.getTitle());

        // A null title or description leaves that view's existing text unchanged.
        if (cAd.getTitle() != null) {
            activity.tnkAppNameText.setText(cAd.getTitle());
        }
        if (cAd.getDescription() != null) {
            activity.tnkBodyText.setText(cAd.getDescription());
        }

        String imageUrl = cAd.getIconUrl();
        // Icon and cover go through the activity's shared image loader and listener, like the
        // fallback default image.
        activity.imageLoader.displayImage(imageUrl, activity.tnkIconImage, MainApplication.options, activity.imageLoadListener);

        imageUrl = cAd.getCoverImageUrl();
        activity.imageLoader.displayImage(imageUrl, activity.tnkDisplayImage, MainApplication.options, activity.imageLoadListener);
        //페이스북 레이아웃 숨기기
        activity.tnkAdLayout.setVisibility(View.VISIBLE);
        // Only one ad layout is visible at a time. Tnk is shown and Facebook hidden before the ad
        // is attached.
        activity.facebookAdLayout.setVisibility(View.GONE);
        // 광고 리스너를 붙인다.
        cAd.attachLayout(activity.tnkAdLayout);
        // The bonus is shown after the layout is attached, the same point as on the Facebook path.
        activity.showBonus();
    }

    /**
     * 광고 클릭
     */
    @Override
    public void onClick() {
        UtilManager.getInstance().printLog(false, "", "[onClick]");
        // The click is reported to the app's server asynchronously, and the popup closes at once.
        AdClickTask task = new AdClickTask(activity);
        task.execute(new String[0]);
        activity.finish();
    }

    /**
     * 광고 실패
     */
    @Override
    public void onFailure(int errorCode) {
        UtilManager.getInstance().printLog(false, "", "[onFailure]");
        // "tnk" tells the server which source failed, so the fallback task can pick another ad.
        PopupLockAdLoadTask task = new PopupLockAdLoadTask(activity);
        task.execute("tnk");
    }
}

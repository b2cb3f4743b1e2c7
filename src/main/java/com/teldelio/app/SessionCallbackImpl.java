/*
 * Reacts to Kakao session changes for AgreementActivity. An opened session marks all three
 * agreements accepted with the selected style, stores the agreement check and then calls
 * onAgreementsReady. A closed session only makes the confirm button visible, and the opening
 * callback does nothing.
 */
package com.teldelio.app;

import android.view.View;

import com.teldelio.app.data.AppPreferences;
import com.kakao.SessionCallback;
import com.kakao.exception.KakaoException;

class SessionCallbackImpl implements SessionCallback {
    final AgreementActivity activity;

    SessionCallbackImpl(AgreementActivity agreementActivity) {
        this.activity = agreementActivity;
    }

    public void onSessionClosed(KakaoException kakaoException) {
        this.activity.confirmButton.setVisibility(View.VISIBLE);
    }

    public void onSessionOpened() {
        this.activity.privacyChecked = true;
        this.activity.privacyButton.setBackgroundResource(R.drawable.agreement_btn1_selected);
        this.activity.privacyButton.setTextColor(-1);
        this.activity.addInfoChecked = true;
        this.activity.addInfoButton.setBackgroundResource(R.drawable.agreement_btn1_selected);
        this.activity.addInfoButton.setTextColor(-1);
        this.activity.serviceChecked = true;
        this.activity.serviceButton.setBackgroundResource(R.drawable.agreement_btn1_selected);
        this.activity.serviceButton.setTextColor(-1);
        AppPreferences.getInstance().setCheckAgreement(true);
        // Called last, so it runs with every agreement flag already true and the preference
        // already stored.
        this.activity.onAgreementsReady();
    }

    public void onSessionOpening() {
    }
}

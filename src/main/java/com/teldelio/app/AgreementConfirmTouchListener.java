package com.teldelio.app;

import android.view.MotionEvent;
import android.view.View;

class AgreementConfirmTouchListener implements View.OnTouchListener {
    final AgreementActivity activity;

    AgreementConfirmTouchListener(AgreementActivity agreementActivity) {
        this.activity = agreementActivity;
    }

    /**
     * Lets a touch reach the login button only once all three terms are agreed; until then the
     * touch is consumed and the hint shown.
     */
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (activity.privacyChecked && activity.addInfoChecked && activity.serviceChecked) {
            return false;
        }
        activity.hintView.setVisibility(View.VISIBLE);
        return true;
    }
}

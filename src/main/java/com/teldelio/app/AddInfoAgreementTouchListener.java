/*
 * On any touch of the additional-information agreement text, asks the main scroll view and the
 * service and privacy agreement scroll views not to intercept the gesture, so this text can scroll
 * on its own.
 */
package com.teldelio.app;

import android.view.MotionEvent;
import android.view.View;

import com.teldelio.app.data.UtilManager;

class AddInfoAgreementTouchListener implements View.OnTouchListener {
    final AgreementActivity activity;

    AddInfoAgreementTouchListener(AgreementActivity agreementActivity) {
        this.activity = agreementActivity;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        UtilManager.getInstance().printLog(false, "", "scrollAddInfoAgreement");
        activity.mainScroll.requestDisallowInterceptTouchEvent(true);
        activity.serviceScroll.requestDisallowInterceptTouchEvent(true);
        activity.privateScroll.requestDisallowInterceptTouchEvent(true);
        // Returning false leaves the event unconsumed, so the touched view still handles the
        // scroll itself.
        return false;
    }
}

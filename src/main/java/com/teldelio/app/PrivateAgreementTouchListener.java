/*
 * On any touch of the privacy agreement text, asks the main scroll view, the privacy scroll view
 * itself and the additional-information scroll view not to intercept the gesture, so this text can
 * scroll on its own.
 */
package com.teldelio.app;

import android.view.MotionEvent;
import android.view.View;

import com.teldelio.app.data.UtilManager;

class PrivateAgreementTouchListener implements View.OnTouchListener {
    final AgreementActivity activity;

    PrivateAgreementTouchListener(AgreementActivity agreementActivity) {
        this.activity = agreementActivity;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        UtilManager.getInstance().printLog(false, "", "scrollPrivateAgreement");
        activity.mainScroll.requestDisallowInterceptTouchEvent(true);
        activity.privateScroll.requestDisallowInterceptTouchEvent(true);
        activity.addInfoScroll.requestDisallowInterceptTouchEvent(true);
        // Returning false leaves the event unconsumed so normal scrolling continues.
        return false;
    }
}

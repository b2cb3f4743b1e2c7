/*
 * On any touch of the service agreement text, asks the main scroll view, the service scroll view
 * itself and the additional-information scroll view not to intercept the gesture, so this text can
 * scroll on its own.
 */
package com.teldelio.app;

import android.view.MotionEvent;
import android.view.View;

import com.teldelio.app.data.UtilManager;

class ServiceAgreementTouchListener implements View.OnTouchListener {
    final AgreementActivity activity;

    ServiceAgreementTouchListener(AgreementActivity agreementActivity) {
        this.activity = agreementActivity;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        UtilManager.getInstance().printLog(false, "", "scrollServiceAgreement");
        activity.mainScroll.requestDisallowInterceptTouchEvent(true);
        activity.serviceScroll.requestDisallowInterceptTouchEvent(true);
        activity.addInfoScroll.requestDisallowInterceptTouchEvent(true);
        // Returning false leaves the event unconsumed so normal scrolling continues.
        return false;
    }
}

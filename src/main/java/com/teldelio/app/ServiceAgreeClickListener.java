/*
 * Accepts the service agreement: it sets the flag, gives the button the selected look and stores
 * the agreement check in AppPreferences. Unlike the privacy and additional-information listeners,
 * it never changes the hint or the confirm button.
 */
package com.teldelio.app;

import android.view.View;

import com.teldelio.app.data.AppPreferences;

class ServiceAgreeClickListener implements View.OnClickListener {
    final AgreementActivity activity;

    ServiceAgreeClickListener(AgreementActivity agreementActivity) {
        this.activity = agreementActivity;
    }

    public void onClick(View view) {
        if (!activity.serviceChecked) {
            activity.serviceChecked = true;
            activity.serviceButton.setBackgroundResource(R.drawable.agreement_btn1_selected);
            activity.serviceButton.setTextColor(-1);
            AppPreferences.getInstance().setCheckAgreement(true);
        }
    }
}

/*
 * Withdraws the service agreement: it clears the flag, restores the unselected style and grey
 * text, stores false as the agreement check in AppPreferences and shows the hint. It leaves the
 * confirm button's style unchanged and does nothing if the agreement is not currently accepted.
 */
package com.teldelio.app;

import android.graphics.Color;
import android.view.View;

import com.teldelio.app.data.AppPreferences;

class ServiceAgreementUncheckListener implements View.OnClickListener {
    final AgreementActivity activity;

    ServiceAgreementUncheckListener(AgreementActivity agreementActivity) {
        this.activity = agreementActivity;
    }

    public void onClick(View view) {
        if (activity.serviceChecked) {
            activity.serviceChecked = false;
            activity.serviceButton.setBackgroundResource(R.drawable.agreement_btn1);
            activity.serviceButton.setTextColor(Color.rgb(66, 66, 66));
            AppPreferences.getInstance().setCheckAgreement(false);
            activity.hintView.setVisibility(View.VISIBLE);
        }
    }
}

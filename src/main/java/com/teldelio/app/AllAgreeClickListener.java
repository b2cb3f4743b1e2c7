/*
 * Accepts all three agreements in one tap: it sets each flag and selected style, stores the
 * agreement check in AppPreferences, hides the hint, and then triggers the confirm button.
 */
package com.teldelio.app;

import android.view.View;

import com.teldelio.app.data.AppPreferences;

class AllAgreeClickListener implements View.OnClickListener {
    final AgreementActivity activity;

    AllAgreeClickListener(AgreementActivity agreementActivity) {
        this.activity = agreementActivity;
    }

    public void onClick(View view) {
        activity.privacyChecked = true;
        activity.privacyButton.setBackgroundResource(R.drawable.agreement_btn1_selected);
        activity.privacyButton.setTextColor(-1);
        activity.addInfoChecked = true;
        activity.addInfoButton.setBackgroundResource(R.drawable.agreement_btn1_selected);
        activity. addInfoButton.setTextColor(-1);
        activity.serviceChecked = true;
        activity.serviceButton.setBackgroundResource(R.drawable.agreement_btn1_selected);
        activity.serviceButton.setTextColor(-1);
        AppPreferences.getInstance().setCheckAgreement(true);
        activity.hintView.setVisibility(View.GONE);
        // performClick runs whatever listener is set on the confirm button, as if it were tapped;
        // every flag is already set above, so any handler that reads them sees all three as
        // accepted.
        activity.confirmButton.performClick();
    }
}

/*
 * Marks the privacy agreement as accepted and gives its button the selected look. When the
 * additional-information agreement is already accepted too, it hides the hint and switches the
 * confirm button to its enabled style; tapping while already accepted does nothing.
 */
package com.teldelio.app;

import android.view.View;

class PrivacyAgreeClickListener implements View.OnClickListener {
    final AgreementActivity activity;

    PrivacyAgreeClickListener(AgreementActivity agreementActivity) {
        this.activity = agreementActivity;
    }

    public void onClick(View view) {
        if (!activity.privacyChecked) {
            activity.privacyChecked = true;
            activity.privacyButton.setBackgroundResource(R.drawable.agreement_btn1_selected);
            // -1 is opaque white, the selected text colour.
            activity.privacyButton.setTextColor(-1);
            if (activity.addInfoChecked) {
                activity.hintView.setVisibility(View.GONE);
                activity.confirmButton.setBackgroundResource(R.drawable.agreement_confirm_btn);
                activity.confirmButton.setFocusableInTouchMode(true);
            }
        }
    }
}

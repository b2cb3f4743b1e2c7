/*
 * Marks the additional-information agreement as accepted on the shared AgreementActivity and gives
 * its button the selected look. When the privacy agreement is already accepted too, it also hides
 * the hint and switches the confirm button to its enabled style.
 */
package com.teldelio.app;

import android.view.View;

class AddInfoAgreeClickListener implements View.OnClickListener {
    final AgreementActivity activity;

    AddInfoAgreeClickListener(AgreementActivity agreementActivity) {
        this.activity = agreementActivity;
    }

    public void onClick(View view) {
        if (!activity.addInfoChecked) {
            activity.addInfoChecked = true;
            activity.addInfoButton.setBackgroundResource(R.drawable.agreement_btn1_selected);
            // -1 is the int for opaque white (0xFFFFFFFF), the selected text colour.
            activity.addInfoButton.setTextColor(-1);
            if (activity.privacyChecked) {
                activity.hintView.setVisibility(View.GONE);
                activity.confirmButton.setBackgroundResource(R.drawable.agreement_confirm_btn);
                activity.confirmButton.setFocusableInTouchMode(true);
            }
        }
    }
}

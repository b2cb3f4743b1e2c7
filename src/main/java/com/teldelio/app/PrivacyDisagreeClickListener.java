/*
 * Withdraws the privacy agreement: it clears the flag, restores the unselected button style and
 * grey text, greys out the confirm button and shows the hint. It does nothing when the agreement
 * is not currently accepted.
 */
package com.teldelio.app;

import android.graphics.Color;
import android.view.View;

class PrivacyDisagreeClickListener implements View.OnClickListener {
    final AgreementActivity activity;

    PrivacyDisagreeClickListener(AgreementActivity agreementActivity) {
        this.activity = agreementActivity;
    }

    public void onClick(View view) {
        if (activity.privacyChecked) {
            activity.privacyChecked = false;
            activity.privacyButton.setBackgroundResource(R.drawable.agreement_btn1);
            activity.privacyButton.setTextColor(Color.rgb(66, 66, 66));
            activity.confirmButton.setBackgroundResource(R.drawable.agreement_notconfirm_btn);
            activity.hintView.setVisibility(View.VISIBLE);
        }
    }
}

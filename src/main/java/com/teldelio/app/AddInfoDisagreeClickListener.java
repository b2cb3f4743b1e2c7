/*
 * Withdraws the additional-information agreement: it clears the flag, restores the unselected
 * button style and grey text, and greys out the confirm button. It only acts when the agreement is
 * currently accepted.
 */
package com.teldelio.app;

import android.graphics.Color;
import android.view.View;

class AddInfoDisagreeClickListener implements View.OnClickListener {
    final AgreementActivity activity;

    AddInfoDisagreeClickListener(AgreementActivity agreementActivity) {
        this.activity = agreementActivity;
    }

    public void onClick(View view) {
        if (activity.addInfoChecked) {
            activity.addInfoChecked = false;
            activity.addInfoButton.setBackgroundResource(R.drawable.agreement_btn1);
            activity.addInfoButton.setTextColor(Color.rgb(66, 66, 66));
            // Unlike the agree path, no other flag is checked, so withdrawing this one agreement
            // is enough to disable confirm and bring back the hint.
            activity.confirmButton.setBackgroundResource(R.drawable.agreement_notconfirm_btn);
            activity.hintView.setVisibility(View.VISIBLE);
        }
    }
}

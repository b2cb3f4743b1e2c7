/*
 * Click listener for a HelpFragment that opens the agreement screen in MainActivity with the
 * argument "private".
 */
package com.teldelio.app.fragment;

import android.view.View;

import com.teldelio.app.MainActivity;

class PrivacyAgreementClickListener implements View.OnClickListener {


    final HelpFragment owner;

    PrivacyAgreementClickListener(HelpFragment fragment) {
        owner = fragment;
    }

    /**
     * The same method takes "service" in ServiceAgreementClickListener.
     */
    @Override
    public void onClick(View view) {
        ((MainActivity) owner.getActivity()).moveToServiceAgreementActivity("private");
    }
}

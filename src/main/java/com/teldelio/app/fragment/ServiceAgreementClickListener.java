/*
 * Click listener for a HelpFragment that opens the agreement screen in MainActivity with the
 * argument "service".
 */
package com.teldelio.app.fragment;

import android.view.View;

import com.teldelio.app.MainActivity;

class ServiceAgreementClickListener implements View.OnClickListener {


    final HelpFragment owner;

    ServiceAgreementClickListener(HelpFragment fragment) {
        owner = fragment;
    }

    /**
     * PrivacyAgreementClickListener calls the same method with "private".
     */
    @Override
    public void onClick(View view) {
        ((MainActivity) owner.getActivity()).moveToServiceAgreementActivity("service");
    }
}

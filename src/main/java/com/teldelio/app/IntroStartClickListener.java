/*
 * Start button handler that hands off to the host's moveToAgreementActivity, with no checks of its
 * own.
 */
package com.teldelio.app;

import android.view.View;

class IntroStartClickListener implements View.OnClickListener {
    final IntroActivity host;

    IntroStartClickListener(IntroActivity parent) {
        host = parent;
    }

    @Override
    public void onClick(View view) {
        host.moveToAgreementActivity();
    }
}

/*
 * Dialog button handler for IntroActivity that only dismisses the dialog; the activity and its
 * state stay as they were.
 */
package com.teldelio.app;

import android.content.DialogInterface;

class IntroDismissListener implements DialogInterface.OnClickListener {
    final IntroActivity host;

    IntroDismissListener(IntroActivity parent) {
        host = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}

/*
 * Exit button of an IntroActivity dialog. It returns RESULT_OK with an ExitFlag extra of "EXIT" to
 * the caller, then finishes the activity and dismisses the dialog.
 */
package com.teldelio.app;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class IntroExitClickListener implements DialogInterface.OnClickListener {
    final IntroActivity host;

    IntroExitClickListener(IntroActivity parent) {
        host = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent exitIntent = new Intent();
        exitIntent.putExtra("ExitFlag", "EXIT");
        // The result is set before finish so the caller receives it.
        host.setResult(Activity.RESULT_OK, exitIntent);
        host.finish();
        dialogInterface.dismiss();
    }
}

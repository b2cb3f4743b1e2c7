/*
 * Cancel button of MainActivity's usage-access dialog. It dismisses the dialog and clears
 * usageDialogShown, the same flag MainUsageAccessListener clears.
 */
package com.teldelio.app;

import android.content.DialogInterface;

class MainCancelListener implements DialogInterface.OnClickListener {
    final MainActivity host;

    MainCancelListener(MainActivity parent) {
        host = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        host.usageDialogShown = false;
    }
}

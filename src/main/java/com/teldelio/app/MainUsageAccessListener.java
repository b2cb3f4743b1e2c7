/*
 * Positive button of MainActivity's usage-access dialog. It dismisses the dialog, clears
 * usageDialogShown, and opens the system Usage Access settings screen.
 */
package com.teldelio.app;

import android.content.DialogInterface;
import android.content.Intent;

class MainUsageAccessListener implements DialogInterface.OnClickListener {
    final MainActivity host;

    MainUsageAccessListener(MainActivity parent) {
        host = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        host.usageDialogShown = false;
        Intent intent = new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
        // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        host.startActivity(intent);
    }
}

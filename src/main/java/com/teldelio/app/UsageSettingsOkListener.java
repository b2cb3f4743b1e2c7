/*
 * Positive button of the dialog from UsageSettingClickListener. It dismisses the dialog and opens
 * the system Usage Access settings as a new task, started from the HelpPopupActivity reached
 * through host.host.
 */
package com.teldelio.app;

import android.content.DialogInterface;
import android.content.Intent;

class UsageSettingsOkListener implements DialogInterface.OnClickListener {
    final UsageSettingClickListener host;

    UsageSettingsOkListener(UsageSettingClickListener parent) {
        host = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Intent intent = new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        host.host.startActivity(intent);
    }
}

/*
 * Cancel button of the usage-access dialog built in UsageSettingClickListener. It only dismisses
 * the dialog, so the popup setting already saved there stays.
 */
package com.teldelio.app;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final UsageSettingClickListener host;

    DialogDismissListener(UsageSettingClickListener parent) {
        host = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

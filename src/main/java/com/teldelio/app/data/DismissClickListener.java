/*
 * Dialog button handler that only dismisses its dialog; UtilManager.showAlertDialog attaches it
 * when cancel is false.
 */
package com.teldelio.app.data;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener{
    final UtilManager outer;
    DismissClickListener (UtilManager utilManager) {
        outer = utilManager;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        (dialog).dismiss();
    }
}

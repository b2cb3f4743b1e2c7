/*
 * Dialog button handler that dismisses its dialog, then finishes the Activity; showAlertDialog
 * uses it when cancel is true.
 */
package com.teldelio.app.data;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {
    final UtilManager outer;
    final Context context;
    FinishClickListener(UtilManager utilManager, Context context1) {
        outer = utilManager;
        context = context1;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        (dialog).dismiss();
        ((Activity) context).finish();
    }
}

/*
 * After a successful sign-out, its OK button closes the dialog, sets RESULT_OK on the task's
 * HelpAccountActivity and finishes that activity.
 */
package com.teldelio.app;

import android.app.Activity;
import android.content.DialogInterface;

 class SignoutCompleteListener implements DialogInterface.OnClickListener {
    final SignoutTask task;

    SignoutCompleteListener(SignoutTask signouttask) {
        this.task = signouttask;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		task.activity.setResult(Activity.RESULT_OK);
		task.activity.finish();
	}
}

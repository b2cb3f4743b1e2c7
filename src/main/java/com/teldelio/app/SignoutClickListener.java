/*
 * Opens the sign-out confirmation dialog when the button is tapped. OK goes to
 * SignoutConfirmListener, which starts SignoutTask, and Cancel goes to SignoutCancelListener,
 * which only closes the dialog. Nothing is sent until OK.
 */
package com.teldelio.app;

import android.app.AlertDialog;
import android.view.View;

class SignoutClickListener implements View.OnClickListener {
    final HelpAccountActivity activity;

    SignoutClickListener(HelpAccountActivity helpaccountactivity) {
        this.activity = helpaccountactivity;
    }


	@Override
	public void onClick(View v) {
		AlertDialog.Builder ab = new AlertDialog.Builder(activity);
		ab.setPositiveButton(activity.getString(R.string.ok), new SignoutConfirmListener(this));
		ab.setNegativeButton(activity.getString(R.string.cancel),new SignoutCancelListener(this));
		ab.setTitle(R.string.app_name);
		ab.setMessage(activity.getString(R.string.main_help_signout_go));
		ab.show();
	}

   
}

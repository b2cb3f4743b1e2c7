/*
 * Handles the cancel button of the sign-out confirmation by only dismissing the dialog; no
 * sign-out task is started.
 */
package com.teldelio.app;

import android.content.DialogInterface;

class SignoutCancelListener implements DialogInterface.OnClickListener 
{
    final SignoutClickListener listener;

    SignoutCancelListener(SignoutClickListener signoutclicklistener) {
        this.listener = signoutclicklistener;
    }


	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

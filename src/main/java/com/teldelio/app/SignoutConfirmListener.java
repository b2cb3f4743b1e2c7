/*
 * Confirms sign-out: OK starts a new SignoutTask on the activity of the originating
 * SignoutClickListener and passes an empty String array.
 */
package com.teldelio.app;

import android.content.DialogInterface;

 class SignoutConfirmListener implements DialogInterface.OnClickListener {
    final SignoutClickListener listener;

    SignoutConfirmListener(SignoutClickListener signoutclicklistener) {
        this.listener = signoutclicklistener;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new SignoutTask(listener.activity).execute(new String[0]);
	}
}

/*
 * Handles Cancel for the dialog built by AdCenterDialogListener. It only dismisses the dialog and
 * never reads its owner.
 */
package com.teldelio.app.fragment;

import android.content.DialogInterface;

class BrabelorCancelListener implements android.content.DialogInterface.OnClickListener {

	final AdCenterDialogListener owner;

	BrabelorCancelListener(AdCenterDialogListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();
	}
}

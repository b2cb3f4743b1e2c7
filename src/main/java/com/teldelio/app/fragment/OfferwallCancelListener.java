/*
 * Handles Cancel for AdCenterOfferwallDialogListener's dialog. It only dismisses the dialog and
 * never reads its owner.
 */
package com.teldelio.app.fragment;

import android.content.DialogInterface;

class OfferwallCancelListener implements android.content.DialogInterface.OnClickListener {

	final AdCenterOfferwallDialogListener owner;

	OfferwallCancelListener(AdCenterOfferwallDialogListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();
	}
}

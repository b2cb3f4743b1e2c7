/*
 * Handles Cancel for AdCenterTnkDialogListener's dialog. It only dismisses the dialog and never
 * reads its owner.
 */
package com.teldelio.app.fragment;

import android.content.DialogInterface;

class TnkCancelListener implements android.content.DialogInterface.OnClickListener {

	final AdCenterTnkDialogListener owner;

	TnkCancelListener(AdCenterTnkDialogListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();
	}
}

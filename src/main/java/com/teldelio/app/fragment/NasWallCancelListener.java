/*
 * Handles Cancel for AdCenterNasWallDialogListener's dialog. It only dismisses the dialog and
 * never reads its owner.
 */
package com.teldelio.app.fragment;

import android.content.DialogInterface;

class NasWallCancelListener implements android.content.DialogInterface.OnClickListener {

	final AdCenterNasWallDialogListener owner;

	NasWallCancelListener(AdCenterNasWallDialogListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

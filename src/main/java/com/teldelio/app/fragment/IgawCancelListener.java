/*
 * Handles Cancel for AdCenterIgawDialogListener's dialog. It only dismisses the dialog and never
 * reads its owner.
 */
package com.teldelio.app.fragment;

import android.content.DialogInterface;

class IgawCancelListener implements android.content.DialogInterface.OnClickListener {

	final AdCenterIgawDialogListener owner;

	IgawCancelListener(AdCenterIgawDialogListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();
	}
}

package com.teldelio.app;

import android.content.DialogInterface;

class DialogDismissListener2 implements DialogInterface.OnClickListener {

	final NicknameChangeClickListener parentListener;
	
	DialogDismissListener2(NicknameChangeClickListener parentListener) {
		this.parentListener = parentListener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Cancel only closes the dialog. active is left unset, so the button works again.
		dialog.dismiss();
	}
}

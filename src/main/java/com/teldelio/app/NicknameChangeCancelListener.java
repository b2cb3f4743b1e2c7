/*
 * Closes the nickname change confirmation dialog when the cancel button is pressed; no change is
 * started and the active flag is left untouched.
 */
package com.teldelio.app;

import android.content.DialogInterface;

class NicknameChangeCancelListener implements DialogInterface.OnClickListener {

	final NicknameChangeClickListener parentListener;
	
	NicknameChangeCancelListener(NicknameChangeClickListener parentListener) {
		this.parentListener = parentListener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

/*
 * Sets the activity's active flag before starting NicknameChangeTask, so the change button ignores
 * further clicks while it runs; the AlertDialog closes itself after the button press.
 */
package com.teldelio.app;

import android.content.DialogInterface;

class NicknameChangeConfirmListener implements DialogInterface.OnClickListener {

	final NicknameChangeClickListener parentListener;
	
	NicknameChangeConfirmListener(NicknameChangeClickListener parentListener) {
		this.parentListener = parentListener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		parentListener.activity.active = true;
		new NicknameChangeTask(parentListener.activity).execute(new String[0]);
	}
}

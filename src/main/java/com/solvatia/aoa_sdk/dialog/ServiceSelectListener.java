/*
 * Clicking posts message 2 to the popup's handler, which opens the service chooser dialog.
 */
package com.solvatia.aoa_sdk.dialog;

import android.view.View;

class ServiceSelectListener implements View.OnClickListener {

	final QuestionPopup dialog;

	ServiceSelectListener(QuestionPopup dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.handler.sendEmptyMessage(2);
	}
}

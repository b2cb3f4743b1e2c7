/*
 * Clicking posts message 5, so the handler validates the form before any submission.
 */
package com.solvatia.aoa_sdk.dialog;

import android.view.View;

class SubmitListener implements View.OnClickListener {

	final QuestionPopup dialog;

	SubmitListener(QuestionPopup dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.handler.sendEmptyMessage(5);
	}
}

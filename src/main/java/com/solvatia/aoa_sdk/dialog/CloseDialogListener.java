/*
 * Click listener that dismisses the given question popup when its view is tapped.
 */
package com.solvatia.aoa_sdk.dialog;

import android.view.View;

class CloseDialogListener implements View.OnClickListener {

	final QuestionPopup dialog;

	CloseDialogListener(QuestionPopup dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}

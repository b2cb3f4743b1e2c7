/*
 * Moves focus to the popup's content input, and is used when validation finds the inquiry text
 * empty.
 */
package com.solvatia.aoa_sdk.dialog;

import android.view.View;

class FocusContentListener implements View.OnClickListener {

	final InquiryHandler handler;

	FocusContentListener(InquiryHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		this.handler.dialog.contentInput.requestFocus();
	}
}

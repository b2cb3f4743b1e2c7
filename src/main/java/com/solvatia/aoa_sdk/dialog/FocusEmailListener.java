/*
 * Moves focus to the popup's email input, and is used when validation finds the email field empty.
 */
package com.solvatia.aoa_sdk.dialog;

import android.view.View;

class FocusEmailListener implements View.OnClickListener {

	final InquiryHandler handler;

	FocusEmailListener(InquiryHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		this.handler.dialog.emailInput.requestFocus();
	}
}

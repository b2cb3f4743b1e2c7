/*
 * Moves focus to the email input after validation rejects the format of the entered address.
 */
package com.solvatia.aoa_sdk.dialog;

import android.view.View;

class FocusInvalidEmailListener implements View.OnClickListener {

	final InquiryHandler handler;

	FocusInvalidEmailListener(InquiryHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		this.handler.dialog.emailInput.requestFocus();
	}
}

/*
 * Moves focus to the service name view when validation finds that no service is selected.
 */
package com.solvatia.aoa_sdk.dialog;

import android.view.View;

class FocusServiceListener implements View.OnClickListener {

	final InquiryHandler handler;

	FocusServiceListener(InquiryHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		this.handler.dialog.serviceNameView.requestFocus();
	}
}

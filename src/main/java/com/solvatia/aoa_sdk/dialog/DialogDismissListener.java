/*
 * Dismisses the handler's popup on click, and serves as the button of the message confirming an
 * inquiry was received.
 */
package com.solvatia.aoa_sdk.dialog;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {

	final InquiryHandler handler;

	DialogDismissListener(InquiryHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		this.handler.dialog.dismiss();
	}
}

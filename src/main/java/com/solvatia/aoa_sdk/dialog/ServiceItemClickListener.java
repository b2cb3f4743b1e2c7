/*
 * Records the index picked in the chooser as the popup's selected service and shows that ad's
 * title.
 */
package com.solvatia.aoa_sdk.dialog;

import android.content.DialogInterface;

class ServiceItemClickListener implements DialogInterface.OnClickListener {

	final InquiryHandler handler;

	ServiceItemClickListener(InquiryHandler handler) {
		this.handler = handler;

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes dialog.ads directly, because the chooser's items were built from ads in
		// order.
		this.handler.dialog.selectedIndex = which;
		this.handler.dialog.serviceNameView
				.setText(this.handler.dialog.ads.get(
						this.handler.dialog.selectedIndex).getTitle());
		dialog.dismiss();
	}
}

/*
 * On click, broadcasts an intent with the ACTION_FINISH action through the popup's context; it is
 * the button of the communication-error message.
 */
package com.solvatia.aoa_sdk.dialog;

import android.content.Intent;
import android.view.View;

import com.solvatia.aoa_sdk.util.AoaBroadcastReceiver;

class FinishBroadcastListener implements View.OnClickListener {

	final InquiryHandler handler;

	FinishBroadcastListener(InquiryHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		this.handler.dialog.context.sendBroadcast(new Intent(
				AoaBroadcastReceiver.ACTION_FINISH));
	}
}

package com.solvatia.aoa_sdk.dialog;

import android.content.Intent;
import android.view.View;

import com.solvatia.aoa_sdk.util.AoaBroadcastReceiver;

/**
 * Button of a tab's message dialog. The code is what UiHandler showed: 99 (communication error)
 * closes the offerwall, an install confirmed (type 8) reloads the history tab, the rest only
 * close the dialog.
 */
class TabDialogClickListener implements View.OnClickListener {

	private final int code;
	final UiHandler handler;

	TabDialogClickListener(UiHandler handler, int code) {
		this.handler = handler;
		this.code = code;
	}

	@Override
	public void onClick(View v) {
		if (code == 99) {
			handler.controller.context.sendBroadcast(new Intent(AoaBroadcastReceiver.ACTION_FINISH));
		} else if (code == OfferwallTabController.ADS_TYPE_INSTALL_COMPLETE) {
			handler.controller.context.sendBroadcast(new Intent(AoaBroadcastReceiver.ACTION_RELOAD_HISTORY));
		}
	}

}

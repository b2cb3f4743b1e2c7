/*
 * Positive-button handler for message dialogs. It closes the detail popup held by the handler and,
 * only for message index 8, broadcasts ACTION_RELOAD_HISTORY through the popup's context.
 */
package com.solvatia.aoa_sdk.dialog;

import android.content.Intent;
import android.view.View;

import com.solvatia.aoa_sdk.util.AoaBroadcastReceiver;

class ReloadClickListener implements View.OnClickListener {
	
	private final int code;
	final PopupHandler handler;
	
	ReloadClickListener(PopupHandler handler, int code){
		this.handler = handler;
		this.code = code;
	}

	@Override
	public void onClick(View v) {
		handler.dialog.dismiss();
		if(code == 8) {
			Intent intent = new Intent(AoaBroadcastReceiver.ACTION_RELOAD_HISTORY);
			handler.dialog.context.sendBroadcast(intent);
		}
	}

}

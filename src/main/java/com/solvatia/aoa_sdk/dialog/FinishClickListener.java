/*
 * Button handler for the communication error dialog. It broadcasts ACTION_FINISH through the
 * popup's context and dismisses nothing itself.
 */
package com.solvatia.aoa_sdk.dialog;

import android.content.Intent;
import android.view.View;

import com.solvatia.aoa_sdk.util.AoaBroadcastReceiver;

class FinishClickListener implements View.OnClickListener {
	
	final PopupHandler handler;
	
	FinishClickListener(PopupHandler handler){
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(AoaBroadcastReceiver.ACTION_FINISH);
		handler.dialog.context.sendBroadcast(intent);
	}

}

/*
 * Join button handler that posts message 1, so PopupHandler shows progress and starts the join
 * request.
 */
package com.solvatia.aoa_sdk.dialog;

import android.view.View;

class JoinClickListener implements View.OnClickListener {
	
	final DetailPopup popup;
	
	JoinClickListener(DetailPopup popup){
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		// start join request
		popup.handler.sendEmptyMessage(1);
	}

}

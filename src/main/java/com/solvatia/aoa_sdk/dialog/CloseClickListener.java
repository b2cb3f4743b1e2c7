/*
 * Close button handler that dismisses the detail popup it was built with.
 */
package com.solvatia.aoa_sdk.dialog;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	
	final DetailPopup popup;
	
	CloseClickListener(DetailPopup popup){
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}

}

/*
 * Click handler that moves the main popup service to its rank tab and then stops that service.
 */
package com.teldelio.app.service;

import android.view.View;

class MainPopupClickListener implements View.OnClickListener {
	final MainPopupService service;
	
	MainPopupClickListener(MainPopupService p_service) {
		super();
		service = p_service;
	}

	@Override
	public void onClick(View v) {
		service.moveToRankTab();
		service.stopSelf();
	}
}

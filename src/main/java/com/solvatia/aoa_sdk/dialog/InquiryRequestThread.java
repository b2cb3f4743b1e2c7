/*
 * Performs one API call off the UI thread. Only the inquiry POST builds request parameters from
 * the popup, and every other request code passes null.
 */
package com.solvatia.aoa_sdk.dialog;

import com.solvatia.aoa_sdk.network.AoaHttpClient;
import java.util.ArrayList;

class InquiryRequestThread extends Thread {

	private final int requestCode;

	final QuestionPopup dialog;

	InquiryRequestThread(QuestionPopup dialog, int requestCode) {
		this.dialog = dialog;
		this.requestCode = requestCode;
	}

	@Override
	public void run() {
		ArrayList params = null;
		switch (requestCode) {

		case AoaHttpClient.REQ_AOA_POST_INQUIRYS:
			params = dialog.buildParams();
			break;
		default:
			break;
		}
		dialog.apiClient.Execute(requestCode, params);
	}
}

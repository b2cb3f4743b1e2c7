package com.solvatia.aoa_sdk.dialog;

import com.solvatia.aoa_sdk.network.AoaHttpClient;
import com.solvatia.aoa_sdk.network.RequestParam;

import java.util.ArrayList;

/**
 * Runs one tab request off the main thread: 101 the campaign list (with the user's target), 103
 * the check of the chosen campaign, 105 its install confirm; 102, the history, sends no
 * parameters of its own. The result arrives through OfferwallTabController.onResult.
 */
class LoadAdsThread extends Thread {

	final OfferwallTabController owner;
	private final int requestType;

	LoadAdsThread(OfferwallTabController owner, int requestType) {
		this.owner = owner;
		this.requestType = requestType;
	}

	@Override
	public void run() {
		ArrayList<RequestParam> params = null;
		switch (requestType) {
		case AoaHttpClient.REQ_AOA_GET_ADS:
			params = owner.getTargetParams();
			break;
		case AoaHttpClient.REQ_AOA_GET_ADS_CHECK:
			params = owner.getTrackingParams();
			break;
		case AoaHttpClient.REQ_AOA_GET_ADS_INSTALL:
			params = owner.getDefaultParams();
			break;
		default:
			break;
		}

		owner.apiClient.Execute(requestType, params);
	}
}

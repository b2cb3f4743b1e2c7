/*
 * Background thread that builds arguments for its request type and passes them to the popup's
 * AoaHttpClient. Only the join request type gets arguments; any other type is executed with null
 * args.
 */
package com.solvatia.aoa_sdk.dialog;

import com.solvatia.aoa_sdk.network.AoaHttpClient;
import com.solvatia.aoa_sdk.network.RequestParam;

import java.util.ArrayList;

class RequestThread extends Thread{
	
	final DetailPopup popup;
	private final int requestType;
	
	RequestThread(DetailPopup popup, int requestType){
		this.popup = popup;
		this.requestType = requestType;
	}
	
	public void run() {
		ArrayList<RequestParam> args = null;
		switch(requestType) {
		// campaign join request
		case AoaHttpClient.REQ_AOA_POST_ADS_LOGS:
			args = popup.buildArgs();
			break;
		}
		
		popup.requester.Execute(requestType, args);
	}

}

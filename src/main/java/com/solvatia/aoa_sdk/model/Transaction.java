/*
 * Holds one transaction's title, id and reward quantity as strings read from a JSON object, and
 * unlike the campaign models it is not Serializable. A null object leaves the fields unchanged,
 * and a missing key resets that field to an empty string.
 */
package com.solvatia.aoa_sdk.model;

import org.json.JSONObject;

public class Transaction {
	private String title = "";
	private String transactionId = "";
	private String rewardQty = "";

	public String getRewardQty() {
		return rewardQty;
	}

	public String getTitle() {
		return title;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void parsing(JSONObject json) {
		if (json != null) {
			title = json.optString("title", "");
			transactionId = json.optString("transactionId", "");
			rewardQty = json.optString("rewardQty", "");

		}
	}

}

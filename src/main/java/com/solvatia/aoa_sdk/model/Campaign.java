/*
 * Holds one campaign record filled from a JSON object. The images, campaignInfo and target
 * sub-objects are handed to the nested models' own parsing. Every scalar value is kept as a
 * string, including counts such as rewardQty and dailyCap.
 */
package com.solvatia.aoa_sdk.model;

import java.io.Serializable;

import org.json.JSONObject;

public class Campaign implements Serializable {
	private String campaignId = "";
	private String title = "";
	private String type = "";
	private String rewardQty = "";
	private String rewardUnit = "";
	private ImageSet images = new ImageSet();
	private CampaignInfo campaignInfo = new CampaignInfo();
	private Demographic target = new Demographic();
	private String click = "";
	private String dailyCap = "";
	private String status = "";
	private String joinDate = "";
	private String weight = "";

	public String getCampaignId() {
		return campaignId;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getRewardQty() {
		return rewardQty;
	}

	public String getRewardUnit() {
		return rewardUnit;
	}

	public ImageSet getImages() {
		return images;
	}

	public CampaignInfo getCampaignInfo() {
		return campaignInfo;
	}

	public Demographic getTarget() {
		return target;
	}

	public String getClick() {
		return click;
	}

	public String getWeight() {
		return weight;
	}

	public String getDailyCap() {
		return dailyCap;
	}

	public String getStatus() {
		return status;
	}

	public String getJoinDate() {
		return joinDate;
	}
	
	/**
	 * Sets only the title and clears the id; all other fields keep their current values.
	 */
	public void parsing( String title ) {
		this.title = title;
		this.campaignId = "";
	}
	
	/**
	 * A null object changes nothing. optString turns non-string values into text, so a numeric
	 * rewardQty of 100 is stored as "100", and a missing key resets that field to its default.
	 */
	public void parsing( JSONObject json ) {
		if (json != null) {
			campaignId = json.optString("campaignId", "");
			title = json.optString("title", "");
			type = json.optString("type", "");
			rewardQty = json.optString("rewardQty", "");
			rewardUnit = json.optString("rewardUnit", "");
			// A missing sub-object yields null, which the nested parsing ignores, so nested values
			// from an earlier parse are kept rather than cleared.
			images.parsing(json.optJSONObject("images"));
			campaignInfo.parsing(json.optJSONObject("campaignInfo"));
			target.parsing(json.optJSONObject("target"));
			click = json.optString("click", "");
			// Unlike the other fields, a missing weight defaults to "2", not an empty string.
			weight = json.optString("weight", "2");
			dailyCap = json.optString("dailyCap", "");
			status = json.optString("status", "");
			joinDate = json.optString("joinDate", "");
		}
	}
}

/*
 * Holds a campaign's description, mission, package name and platform, each read as a string from a
 * JSON object with an empty-string default.
 */
package com.solvatia.aoa_sdk.model;

import java.io.Serializable;

import org.json.JSONObject;

public class CampaignInfo implements Serializable {
	private String description = "";
	private String mission = "";
	private String packageName = "";
	private String platform = "";

	public CampaignInfo() {
	};

	public String getDescription() {
		return description;
	}

	public String getMission() {
		return mission;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getPlatform() {
		return platform;
	}

	/**
	 * A null object leaves all four fields unchanged.
	 */
	public void parsing(JSONObject json) {
		if (json != null) {
			description = json.optString("description", "");
			mission = json.optString("mission", "");
			// Read from the JSON key "package", not "packageName".
			packageName = json.optString("package", "");
			platform = json.optString("platform", "");
		}
	}

}

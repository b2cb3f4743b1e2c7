/*
 * Holds a campaign's icon and landscape image values as strings from a JSON object. A null object
 * keeps the current values, while a missing key resets that field to an empty string.
 */
package com.solvatia.aoa_sdk.model;

import java.io.Serializable;

import org.json.JSONObject;

public class ImageSet implements Serializable {
	private String icon = "";
	private String landscape = "";

	public ImageSet() {
	}

	public String getIcon() {
		return icon;
	}

	public String getLandscape() {
		return landscape;
	}

	public void parsing(JSONObject json) {
		if (json != null) {
			icon = json.optString("icon", "");
			landscape = json.optString("landscape", "");

		}
	}

}

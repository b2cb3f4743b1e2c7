/*
 * Holds a campaign's target age and sex as strings read from a JSON object. A null object leaves
 * both unchanged, and a missing key sets that field to an empty string.
 */
package com.solvatia.aoa_sdk.model;

import java.io.Serializable;

import org.json.JSONObject;

public class Demographic implements Serializable {
	private String age = "";
	private String sex = "";

	public String getAge() {
		return age;
	}

	public String getSex() {
		return sex;
	}

	public void parsing(JSONObject json) {
		if (json != null) {
			age = json.optString("age", "");
			sex = json.optString("sex", "");

		}

	}

}

/*
 * Each click adds the fragment's current house ad to a JSON array kept in preferences and then
 * reports the click with HouseAdProgressTask. The stored string is read, parsed, extended by one
 * object and written back, so every click appends one entry, including repeats of the same ad.
 */
package com.teldelio.app.fragment;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.teldelio.app.data.AppPreferences;

class HouseAdClickListener implements View.OnClickListener {
	final AdFragment owner;

	HouseAdClickListener(AdFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		String strData = AppPreferences.getInstance().getSelectedHouseAd();
		try {
			JSONArray dataArray;
			// An empty stored string starts a new array, because parsing "" would throw. For
			// example, after two clicks the stored string holds a two-element array.
			if (strData.length() > 0) {
				dataArray = new JSONArray(strData);
			} else {
				dataArray = new JSONArray();
			}
			JSONObject newObject = new JSONObject();
			newObject.put("adID", owner.houseAd.adID);
			newObject.put("adTitle", owner.houseAd.adTitle);
			newObject.put("adSubTitle", owner.houseAd.adSubTitle);
			newObject.put("adPackage", owner.houseAd.adPackage);
			newObject.put("icon", owner.houseAd.icon);
			newObject.put("link", owner.houseAd.link);

			dataArray.put(newObject);
			AppPreferences.getInstance().setSelectedHouseAd(
					dataArray.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		new HouseAdProgressTask(owner).execute();
	}
}

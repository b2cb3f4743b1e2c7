/*
 * Handles a tap on the reward notice. With no houseAd set, it joins the current nasMission through
 * NASWall and leaves the outcome to NasJoinCallback. Otherwise, it appends the house ad's fields
 * as a JSON object to the participation list stored in AppPreferences, then starts
 * HouseAdProgressTask.
 */
package com.teldelio.app.service;

import android.view.View;

import com.teldelio.app.data.AppPreferences;
import com.nextapps.naswall.NASWall;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HouseAdClickListener implements View.OnClickListener {

    final MainPopupService popupService;

    HouseAdClickListener(MainPopupService popupService) {
        this.popupService = popupService;
    }

    @Override
    public void onClick(View v) {
        if (popupService.houseAd == null) {

            NASWall.joinAd(popupService.getApplicationContext(), popupService.nasMission, new NasJoinCallback(this));

        } else {
            String alreadyParticipated = AppPreferences.getInstance().getSelectedHouseAd();
            try {
                JSONArray jsonArray;
                // An empty stored string means there is no list yet, so a new array is used
                // instead of parsing "".
                if (alreadyParticipated.length() > 0) {
                    jsonArray = new JSONArray(alreadyParticipated);
                } else {
                    jsonArray = new JSONArray();
                }

                JSONObject novoItemRewarded = new JSONObject();
                novoItemRewarded.put("adID", popupService.houseAd.adID);
                novoItemRewarded.put("adTitle", popupService.houseAd.adTitle);
                novoItemRewarded.put("adSubTitle", popupService.houseAd.adSubTitle);
                novoItemRewarded.put("adPackage", popupService.houseAd.adPackage);
                novoItemRewarded.put("icon", popupService.houseAd.icon);
                novoItemRewarded.put("link", popupService.houseAd.link);

                // Appended without a duplicate check, so tapping the same ad twice stores two
                // entries; HouseAdLoadTask later prunes this list.
                jsonArray.put(novoItemRewarded);

                AppPreferences.getInstance().setSelectedHouseAd(jsonArray.toString());
            } catch (JSONException e) {
                // On a JSON failure the stored list stays as it was, but HouseAdProgressTask still
                // starts below.
                e.printStackTrace();
            }

            new HouseAdProgressTask(popupService).execute();
        }
    }
}

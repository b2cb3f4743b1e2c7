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
        // With no house ad selected, the tap joins the current NASWall mission instead.
        if (popupService.dynamicAdView == null) {

            NASWall.joinAd(popupService.getApplicationContext(), popupService.naswallCallback, new NasJoinCallback(this));

        } else {
            // Appends this ad to the stored JSON list of joined house ads. An empty preference
            // starts a new array.
            String alreadyParticipated = AppPreferences.getInstance().getSelectedHouseAd();
            try {
                JSONArray jsonArray;
                if (alreadyParticipated.length() > 0) {
                    jsonArray = new JSONArray(alreadyParticipated);
                } else {
                    jsonArray = new JSONArray();
                }

                JSONObject novoItemRewarded = new JSONObject();
                novoItemRewarded.put("adID", popupService.dynamicAdView.adID);
                novoItemRewarded.put("adTitle", popupService.dynamicAdView.adTitle);
                novoItemRewarded.put("adSubTitle", popupService.dynamicAdView.adSubTitle);
                novoItemRewarded.put("adPackage", popupService.dynamicAdView.adPackage);
                novoItemRewarded.put("icon", popupService.dynamicAdView.icon);
                novoItemRewarded.put("link", popupService.dynamicAdView.link);

                jsonArray.put(novoItemRewarded);

                AppPreferences.getInstance().setSelectedHouseAd(jsonArray.toString());
            } catch (JSONException e) {
                // If the stored string can't be parsed, nothing is saved, but the task below still
                // runs.
                e.printStackTrace();
            }

            // Runs whether or not saving succeeded.
            new HouseAdProgressTask(popupService).execute();
        }
    }
}

/*
 * Handles a tap on a house-ad row and keeps the ad in host.houseAd, which HouseAdProgressTask
 * reads later. For status 1 the ad is recorded once in the stored JSON array of selected house
 * ads, and HouseAdProgressTask then reports it and opens its link. Any other status opens the link
 * at once and closes the activity.
 */
package com.teldelio.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.teldelio.app.adapter.ItemSelectedListener;
import com.teldelio.app.data.AppPreferences;

import java.net.URISyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HouseAdItemClickListener implements ItemSelectedListener {
    final HouseAdListActivity host;

    HouseAdItemClickListener(HouseAdListActivity parent) {
        host = parent;
    }

    @Override
    public void onSelectedItemBtn(int position) {
        host.houseAd = host.adapter.getItem(position);

        if (host.houseAd.status == 1) {
            String json = AppPreferences.getInstance().getSelectedHouseAd();
            JSONObject item;
            JSONArray jsonArray;
            try {
                // An empty stored string starts a new array. An ad already stored with the same
                // adID is not appended again.
                if (json.length() > 0) {
                    jsonArray = new JSONArray(json);
                } else {
                    jsonArray = new JSONArray();
                }
                boolean stored = false;
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject saved = jsonArray.optJSONObject(i);
                    // adIDs are compared as strings, so a stored number 5 and a current 5 count as
                    // the same ad. Entries that are not objects are skipped.
                    if (saved != null && String.valueOf(saved.opt("adID")).equals(String.valueOf(host.houseAd.adID))) {
                        stored = true;
                        break;
                    }
                }
                if (!stored) {
                    item = new JSONObject();
                    item.put("adID", host.houseAd.adID);
                    item.put("adTitle", host.houseAd.adTitle);
                    item.put("adSubTitle", host.houseAd.adSubTitle);
                    item.put("adPackage", host.houseAd.adPackage);
                    item.put("icon", host.houseAd.icon);
                    item.put("link", host.houseAd.link);
                    jsonArray.put(item);
                    AppPreferences.getInstance().setSelectedHouseAd(jsonArray.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new HouseAdProgressTask(host).execute();
        } else {
            try {
                // The link is parsed as an intent URI. The BROWSABLE category, together with the
                // cleared component and selector, resolves it only to activities that accept
                // browsable intents, not to a named target.
                Intent intent = Intent.parseUri(host.houseAd.link, 0);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                host.startActivity(intent);
                host.finish();
            } catch (URISyntaxException | ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}

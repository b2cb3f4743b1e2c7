// Stand-in for the NASWall SDK (ad service, not served). Like a wall with nothing to show, the ad list is empty,
// unless the system property ads.fill is true: then it holds one plain placeholder mission. open() shows a plain
// dialog that says what it is.
package com.nextapps.naswall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class NASWall {
    public static void init(Context context, boolean testMode) {
    }

    public static void open(Activity activity, String userId) {
        new AlertDialog.Builder(activity)
                .setTitle("NASWall")
                .setMessage("NASWall offerwall stand-in: no ads can be had in this build.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void getAdList(Context context, String userId, final r listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ArrayList<x> missions = new ArrayList<x>();
                if (Boolean.getBoolean("ads.fill")) {
                    missions.add(new x("NASWall placeholder ad", "설치 (install)", 1, null, "com.nextapps.naswall.placeholder"));
                }
                listener.OnSuccess(missions);
            }
        });
    }

    /** Joining opens the mission's store page. */
    public static void joinAd(Context context, final x mission, final t listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.OnSuccess(mission, "market://details?id=" + mission.packageName);
            }
        });
    }
}

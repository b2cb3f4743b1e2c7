/*
 * Handles the outcome of joining a mission started by HouseAdClickListener. On success, it records
 * participation in AppPreferences, opens the returned URI as a new task and shows a hint chosen by
 * mission keyword. On error, two known codes get their own messages and every other code gets a
 * generic one. Both outcomes stop the popup service.
 */
package com.teldelio.app.service;

import android.content.Intent;
import android.widget.Toast;

import com.teldelio.app.data.AppPreferences;

class NasJoinCallback implements com.nextapps.naswall.t {

    final HouseAdClickListener houseAdClickListener;

    NasJoinCallback(HouseAdClickListener houseAdClickListener) {
        this.houseAdClickListener = houseAdClickListener;
    }

    @Override
    public void OnSuccess(com.nextapps.naswall.x mission, String s) {
        try {
                // Set before launching, so the flag stays set even if parsing or starting fails;
                // HouseAdLoadTask reads and clears it.
                AppPreferences.getInstance().setNasAdParticipants(true);

                // parseUri throws URISyntaxException on a malformed string; that, or no activity
                // for the intent, falls into the generic toast below.
                Intent launchIntent = Intent.parseUri(s, 0);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                houseAdClickListener.popupService.startActivity(launchIntent);

            // No toast is shown when the mission text matches none of the three keywords.
            if (mission.getMissionText().contains("설치")) {
                Toast.makeText(houseAdClickListener.popupService.getApplicationContext(), "설치 후 게임팝 앱을 실행하시거나 팝업을 띄워야 포인트가 적립됩니다.", Toast.LENGTH_LONG).show();
            } else if (mission.getMissionText().contains("실행")) {
                Toast.makeText(houseAdClickListener.popupService.getApplicationContext(), "설치 후 실행하시면 포인트가 적립됩니다.", Toast.LENGTH_LONG).show();
            } else if (mission.getMissionText().contains("로그인")) {
                Toast.makeText(houseAdClickListener.popupService.getApplicationContext(), "설치 후 로그인하시면 포인트가 적립됩니다.", Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            Toast.makeText(houseAdClickListener.popupService.getApplicationContext(), "본 캠페인에 참여할 수 없습니다. 파워적립을 이용해주세요.", Toast.LENGTH_LONG).show();
        }
        houseAdClickListener.popupService.stopSelf();
    }

    @Override
    public void OnComplete(com.nextapps.naswall.x mission) {

    }

    @Override
    public void OnError(com.nextapps.naswall.x mission, int i) {
        // This value is always replaced, because the switch's default branch covers every code not
        // listed.
        String msg = "[" + i + "] ";
        switch(i) {
            case -10001:
                msg = "종료된 캠페인입니다. 파워적립을 이용해주세요.";
                break;
            case -20001:
                msg = "이미 참여한 캠페인입니다. 파워적립을 이용해주세요.";
                break;
            default:
                msg = "본 캠페인에 참여할 수 없습니다. 파워적립을 이용해주세요.";
                break;
        }
        Toast.makeText(houseAdClickListener.popupService.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
        houseAdClickListener.popupService.stopSelf();
    }

}

/*
 * Chooses one mission from the list it receives and shows it in the reward notice. A mission is
 * kept when its text has one of three action keywords and its title contains none of five excluded
 * words; one survivor is picked at random. Its title, a reward line with the reward price, and its
 * icon through BitmapDownloadTask fill the popup. The notice and coin icon then become visible.
 * Errors are ignored.
 */
package com.teldelio.app.service;

import android.view.View;

import com.teldelio.app.data.UtilManager;

import java.util.ArrayList;
import java.util.Random;

class NasAdLoadListener implements com.nextapps.naswall.r {

    final MainPopupService popupService;

    NasAdLoadListener(MainPopupService popupService) {
        this.popupService = popupService;
    }

    @Override
    public void OnSuccess(ArrayList<com.nextapps.naswall.x> missionList) {
        ArrayList<com.nextapps.naswall.x> missions = new ArrayList<>();
        for (com.nextapps.naswall.x mission : missionList) {
            // A mission passes only if its text contains any of the three keywords and its title
            // contains none of the five excluded words.
            if (mission.getMissionText().contains("설치") || mission.getMissionText().contains("실행") || mission.getMissionText().contains("로그인")) {
                if ( !mission.getTitle().contains("카드") && !mission.getTitle().contains("롯데") && !mission.getTitle().contains("신한") && !mission.getTitle().contains("현대") && !mission.getTitle().contains("보험")) {
                    missions.add(mission);
                }
            }
        }

        // Runs when at least one mission passes the filter; with none the reward notice is left
        // unchanged.
        if (missions.size() > 0) {
            // For example, four kept missions give nextInt(4), an index from 0 to 3; with one
            // mission, that entry is used directly.
            if (missions.size() > 1) {
                Random rand = new Random();
                int randNumber = rand.nextInt(missions.size());
                popupService.nasMission = missions.get(randNumber);
            } else {
                popupService.nasMission = missions.get(0);
            }
            UtilManager.getInstance().printLog(false, "NAS", popupService.nasMission.getTitle());
            popupService.rewardTitle.setText(popupService.nasMission.getTitle());
            // Uses the filter's keywords in the same order, so every kept mission gets exactly one
            // reward line. Text containing both the first and second keyword takes the first line.
            if (popupService.nasMission.getMissionText().contains("설치")) {
                popupService.rewardType.setText("설치하면 " + popupService.nasMission.getRewardPrice() + "코인 지급!");
            } else if (popupService.nasMission.getMissionText().contains("실행")) {
                popupService.rewardType.setText("설치 후 실행하면 " + popupService.nasMission.getRewardPrice() + "코인 지급!");
            } else if (popupService.nasMission.getMissionText().contains("로그인")) {
                popupService.rewardType.setText("설치 후 로그인하면 " + popupService.nasMission.getRewardPrice() + "코인 지급!");
            }
            popupService.iconDownloadTask = new BitmapDownloadTask(popupService);
            popupService.iconDownloadTask.execute(popupService.nasMission.getIconUrl());

            // Unlike HouseAdLoadTask, this path also shows rewardCoinIcon.
            popupService.rewardNoticeLayout.setVisibility(View.VISIBLE);
            popupService.rewardCoinIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void OnError(int i) {

    }
}

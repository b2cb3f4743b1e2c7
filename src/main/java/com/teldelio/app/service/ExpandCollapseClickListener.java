/*
 * On click, opens the friend tab when currentAction equals actionExit and the reward tab
 * otherwise, then stops the popup service in either case.
 */
package com.teldelio.app.service;

import android.view.View;

class ExpandCollapseClickListener implements View.OnClickListener {

    final MainPopupService popupService;

    ExpandCollapseClickListener(MainPopupService popupService) {
        this.popupService = popupService;
    }

    @Override
    public void onClick(View view) {
        if (popupService.currentAction == popupService.actionExit) {
            popupService.moveToFriendTab();
        } else {
            popupService.moveToRewardTab();
        }
        popupService.stopSelf();
    }
}

/*
 * When a row of AppListActivity's adapter is selected, copies that game's name into extraValue and
 * its package into extraLabel, replacing the previous selection.
 */
package com.teldelio.app;

import com.teldelio.app.adapter.ItemSelectedListener;
import com.teldelio.app.classes.GameInfo;

class  AppListItemSelectListener implements ItemSelectedListener {
    final AppListActivity activity;
    
    AppListItemSelectListener(AppListActivity appListActivity) {
        this.activity = appListActivity;
    }

    public void onSelectedItemBtn(int i) {
        GameInfo info =  activity.adapter.getItem(i);
        activity.extraValue = info.game_name;
        activity.extraLabel = info.game_package;
    }
}

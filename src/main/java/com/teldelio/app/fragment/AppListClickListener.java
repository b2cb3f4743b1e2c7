/*
 * Click listener on HomeFragment's app-list button that forwards to MainActivity.moveToAppList.
 */
package com.teldelio.app.fragment;

import android.view.View;

import com.teldelio.app.MainActivity;

class AppListClickListener implements View.OnClickListener {


    final HomeFragment owner;

    AppListClickListener(HomeFragment fragment) {
        owner = fragment;
    }

    /**
     * Needs the owner attached to a MainActivity when the click arrives.
     */
    @Override
    public void onClick(View view) {
        ((MainActivity) owner.getActivity()).moveToAppList();
    }
}

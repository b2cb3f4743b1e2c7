/*
 * Click listener on HomeFragment's level button; it calls MainActivity.moveToLevel with 1.
 */
package com.teldelio.app.fragment;

import android.view.View;

import com.teldelio.app.MainActivity;

class LevelRewardClickListener implements View.OnClickListener {


    final HomeFragment owner;

    LevelRewardClickListener(HomeFragment fragment) {
        owner = fragment;
    }

    /**
     * The friends button calls the same method with 0.
     */
    @Override
    public void onClick(View view) {
        ((MainActivity) owner.getActivity()).moveToLevel(1);
    }
}

/*
 * Click listener on HomeFragment's friends button; it calls MainActivity.moveToLevel with 0.
 */
package com.teldelio.app.fragment;

import android.view.View;

import com.teldelio.app.MainActivity;

class LevelFriendClickListener implements View.OnClickListener {


    final HomeFragment owner;

    LevelFriendClickListener(HomeFragment fragment) {
        owner = fragment;
    }

    /**
     * The level button uses the same method with 1.
     */
    @Override
    public void onClick(View view) {
        ((MainActivity) owner.getActivity()).moveToLevel(0);
    }
}

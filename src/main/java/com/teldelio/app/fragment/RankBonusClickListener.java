/*
 * Click listener on HomeFragment's gift button that forwards to MainActivity.moveToRankBonus.
 */
package com.teldelio.app.fragment;

import android.view.View;

import com.teldelio.app.MainActivity;

class RankBonusClickListener implements View.OnClickListener {

    final HomeFragment owner;

    RankBonusClickListener(HomeFragment fragment) {
        owner = fragment;
    }

    /**
     * Requires the owner to be attached to a MainActivity.
     */
    @Override
    public void onClick(View view) {
        ((MainActivity) owner.getActivity()).moveToRankBonus();
    }
}

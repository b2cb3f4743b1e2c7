/*
 * Click listener on HomeFragment's top button that forwards to MainActivity.moveToTopRank.
 */
package com.teldelio.app.fragment;

import android.view.View;

import com.teldelio.app.MainActivity;

class TopRankClickListener implements View.OnClickListener {


    final HomeFragment owner;

    TopRankClickListener(HomeFragment fragment) {
        owner = fragment;
    }

    /**
     * The cast requires the owner to be hosted by a MainActivity.
     */
    @Override
    public void onClick(View view) {
        ((MainActivity) owner.getActivity()).moveToTopRank();
    }
}

/*
 * Click listener on HomeFragment's giftbox button that opens the giftbox through MainActivity.
 */
package com.teldelio.app.fragment;

import android.view.View;

import com.teldelio.app.MainActivity;

class GiftboxClickListener implements View.OnClickListener {


    final HomeFragment owner;

    GiftboxClickListener(HomeFragment fragment) {
        owner = fragment;
    }

    /**
     * The cast requires the hosting activity to be a MainActivity.
     */
    @Override
    public void onClick(View view) {
        ((MainActivity) owner.getActivity()).moveToGiftboxActivity();
    }
}

/*
 * Click listener on HomeFragment's details button; it calls MainActivity.moveToDetailsActivity.
 */
package com.teldelio.app.fragment;

import android.view.View;

import com.teldelio.app.MainActivity;

class DetailsClickListener implements View.OnClickListener {


    final HomeFragment owner;

    DetailsClickListener(HomeFragment fragment) {
        owner = fragment;
    }

    /**
     * Works only while the owner is attached to a MainActivity.
     */
    @Override
    public void onClick(View view) {
        ((MainActivity) owner.getActivity()).moveToDetailsActivity();
    }
}

/*
 * Click listener that asks the hosting MainActivity to open the alliance screen for a
 * HelpFragment.
 */
package com.teldelio.app.fragment;

import android.view.View;

import com.teldelio.app.MainActivity;

class AllianceClickListener implements View.OnClickListener {


    final HelpFragment owner;

    AllianceClickListener(HelpFragment fragment) {
        owner = fragment;
    }

    /**
     * The fragment must be attached to a MainActivity, or the cast fails.
     */
    @Override
    public void onClick(View view) {
        ((MainActivity) owner.getActivity()).moveToAllianceActivity();
    }
}

/*
 * Click listener on HomeFragment's cash icon that retries the refresh only while the fragment
 * shows its error state.
 */
package com.teldelio.app.fragment;

import android.view.View;

class HomeRefreshClickListener implements View.OnClickListener {

    final HomeFragment owner;

    HomeRefreshClickListener(HomeFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        // Outside the error state a tap does nothing.
        if (owner.pointError) {
            owner.onRefresh();
        }
    }
}

package com.teldelio.app;

import android.view.View;

class MainAdTabClickListener implements View.OnClickListener {
    final MainActivity host;

    MainAdTabClickListener(MainActivity parent) {
        host = parent;
    }

    @Override
    public void onClick(View view) {
        // Changes page without smooth scrolling, and is skipped when page 1 is already current.
        if(host.currentFragment != 1) {
            host.viewPager.setCurrentItem(1, false);
        }
    }
}

package com.teldelio.app;

import android.view.View;

class MainHomeTabClickListener implements View.OnClickListener {
    final MainActivity host;

    MainHomeTabClickListener(MainActivity parent) {
        host = parent;
    }

    @Override
    public void onClick(View view) {
        // Changes page without smooth scrolling, and is skipped when page 0 is already current.
        if(host.currentFragment != 0) {
            host.viewPager.setCurrentItem(0, false);
        }
    }
}

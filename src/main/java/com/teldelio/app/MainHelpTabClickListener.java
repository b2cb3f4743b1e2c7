package com.teldelio.app;

import android.view.View;

class MainHelpTabClickListener implements View.OnClickListener {
    final MainActivity host;

    MainHelpTabClickListener(MainActivity parent) {
        host = parent;
    }

    @Override
    public void onClick(View view) {
        // Changes page without smooth scrolling, and is skipped when page 3 is already current.
        if(host.currentFragment != 3) {
            host.viewPager.setCurrentItem(3, false);
        }
    }
}

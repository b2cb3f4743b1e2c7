package com.teldelio.app;

import android.view.View;

class MainStoreTabClickListener implements View.OnClickListener {
    final MainActivity host;

    MainStoreTabClickListener(MainActivity parent) {
        host = parent;
    }

    @Override
    public void onClick(View view) {
        // Changes page without smooth scrolling, and is skipped when page 2 is already current.
        if(host.currentFragment != 2) {
            host.viewPager.setCurrentItem(2, false);
        }
    }
}

package com.teldelio.app;

import android.view.View;

class MainStoreTabClickListener implements View.OnClickListener {
    final MainActivity host;

    MainStoreTabClickListener(MainActivity parent) {
        host = parent;
    }

    @Override
    public void onClick(View view) {
        // Changes page without smooth scrolling, and is skipped when that page is already current.
        if(host.currentFragment != MainActivity.FRAGMENT_STORE) {
            host.viewPager.setCurrentItem(MainActivity.FRAGMENT_STORE, false);
        }
    }
}

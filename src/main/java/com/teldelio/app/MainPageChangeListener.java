/*
 * Keeps MainActivity in step with the ViewPager. On a new page it updates the toolbar icons,
 * records the page in currentFragment, and refreshes the home or ad fragment.
 */
package com.teldelio.app;

import android.support.v4.view.ViewPager;

import com.teldelio.app.fragment.AdFragment;
import com.teldelio.app.fragment.HomeFragment;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity host;

    MainPageChangeListener(MainActivity parent) {
        host = parent;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {}

    @Override
    public void onPageSelected(int selectedPosition) {
        // Skipped when the page already matches currentFragment, a value the tab click listeners
        // also check, so selecting the same page again triggers no second refresh.
        if(host.currentFragment != selectedPosition) {
            host.updateToolbarIcons(selectedPosition);
            host.currentFragment = selectedPosition;
            if (selectedPosition == 0) {
                // Position 0 is cast to HomeFragment and 1 to AdFragment. A null fragment is
                // skipped, and other positions get no refresh.
                HomeFragment fragment = (HomeFragment) host.pagerAdapter.getFragment(selectedPosition);
                if (fragment != null) {
                    fragment.onRefresh();
                }
            } else if (selectedPosition == 1) {
                AdFragment fragment = (AdFragment) host.pagerAdapter.getFragment(selectedPosition);
                if (fragment != null) {
                    fragment.onRefresh();
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {}
}

/*
 * Supplies the four main pages (home, ads, store, help) to a ViewPager. It records the tag that
 * FragmentPagerAdapter gives each page so the page can be found again. instantiateItem stores that
 * tag per position, and getFragment looks it up in the FragmentManager. getFragment returns null
 * for a position that has not yet been instantiated.
 */
package com.teldelio.app.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.teldelio.app.fragment.AdFragment;
import com.teldelio.app.fragment.HelpFragment;
import com.teldelio.app.fragment.HomeFragment;
import com.teldelio.app.fragment.StoreFragment;

import java.util.HashMap;

public class MainPagerAdapter extends FragmentPagerAdapter {
    Context context;
    FragmentManager fragmentManager;

    /**
     * Maps each position to its fragment tag and is filled in by instantiateItem. It lets
     * getFragment reach a page even when the manager restored the page without calling getItem.
     */
    HashMap<Integer, String> fragmentTags = new HashMap<Integer, String>();

    public MainPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        fragmentManager = fm;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Must match the cases in getItem, which cover positions 0 to 3.
        return 4;
    }

    public Fragment getFragment(int position) {
        String tag = fragmentTags.get(position);

        if (tag == null) {
            return null;
        }

        return fragmentManager.findFragmentByTag(tag);
    }

    /**
     * The base class calls this only when no fragment is attached under the position's tag, so
     * each call builds a new page. A position outside 0 to 3 returns null.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new HomeFragment();
                break;
            case 1:
                fragment = new AdFragment();
                break;
            case 2:
                fragment = new StoreFragment();
                break;
            case 3:
                fragment = new HelpFragment();
                break;
        }

        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class returns either a fragment the manager already holds or a new one from
        // getItem. Recording its tag in both cases covers pages restored after the activity is
        // recreated.
        Object obj = super.instantiateItem(container, position);

        if (obj instanceof Fragment) {
            Fragment f = (Fragment) obj;

            String tag = f.getTag();
            fragmentTags.put(position, tag);
        }

        return obj;
    }
}

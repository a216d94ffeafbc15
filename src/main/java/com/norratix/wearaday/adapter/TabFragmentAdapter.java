/*
 * Pages a caller-built list of fragments in a ViewPager, titling each tab from the fragment's page
 * name.
 */
package com.norratix.wearaday.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.norratix.wearaday.ui.PageFragment;

import java.util.ArrayList;

public class TabFragmentAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragments;

    public TabFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Pages 0 to 3 skip the superclass, so their fragments stay in place when scrolled off. From
     * index 4 on, the state adapter removes them and keeps their saved state.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The first four pages are never destroyed
        if (position != 0 && position != 1 && position != 2 && position != 3)
            super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every fragment in the list must be a PageFragment or this cast fails.
        return ((PageFragment)getItem(position)).getPageName();
    }
}

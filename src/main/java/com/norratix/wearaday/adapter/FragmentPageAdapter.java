/*
 * Pages a ViewPager over a caller-supplied list of fragments, returning each by index and
 * reporting the list size as the page count.
 */
package com.norratix.wearaday.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentPageAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    public FragmentPageAdapter(FragmentManager fm, ArrayList<Fragment> mFragments) {
        super(fm);
        fragments = mFragments;
    }

    @Override
    public Fragment getItem(int mPosition) {
        return fragments.get(mPosition);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

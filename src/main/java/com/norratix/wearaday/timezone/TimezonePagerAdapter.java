/*
 * Serves TimezoneActivity's pages straight from its items list, read on each call and not copied,
 * so that list's size, order and titles at the moment of each call decide what the pager shows.
 */
package com.norratix.wearaday.timezone;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The activity's pages, from its list of items.
 */
class TimezonePagerAdapter extends FragmentPagerAdapter {
    private final TimezoneActivity activity;

    TimezonePagerAdapter(TimezoneActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.items.get(position);
    }

    @Override
    public int getCount() {
        return activity.items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.items.get(position).getTitle();
    }
}

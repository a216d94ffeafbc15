package com.norratix.wearaday.record.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/** The recorder's pages, in the order given. */
public class RecordPagerAdapter extends FragmentPagerAdapter {

	private final ArrayList<Fragment> fragments;

	public RecordPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		// The list is held as given, not copied, so later changes to it show here.
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// Positions index straight into the list, so getCount must stay equal to its size.
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}

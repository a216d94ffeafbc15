package com.norratix.wearaday.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.ab;
import android.support.v4.app.am;

import java.util.ArrayList;

public class FragmentPageAdapter extends am {

    private ArrayList<Fragment> fragments;

    public FragmentPageAdapter(ab fm, ArrayList<Fragment> mFragments) {
        super(fm);
        // Keeps the caller's list itself, not a copy, so later changes to that list show through
        // here.
        fragments = mFragments;
    }

    @Override
    public Fragment a(int mPosition) {
        // A position outside the list throws IndexOutOfBoundsException.
        return fragments.get(mPosition);
    }

    @Override
    public int b() {
        return fragments.size();
    }
}

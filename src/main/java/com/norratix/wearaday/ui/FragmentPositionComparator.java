/*
 * Sorts advert fragments by advert position, lowest first. Each fragment compared must be an
 * AdvertFragment, or the cast throws ClassCastException.
 */
package com.norratix.wearaday.ui;

import android.support.v4.app.Fragment;

import java.util.Comparator;

class FragmentPositionComparator implements Comparator<Fragment> {
    final HomeFragment owner;

    FragmentPositionComparator(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Fragment f1, Fragment f2) {
        return ((AdvertFragment)f1).getAdvertItem().getPosition() - ((AdvertFragment)f2).getAdvertItem().getPosition();
    }
}

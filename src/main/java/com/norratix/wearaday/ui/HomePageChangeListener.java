package com.norratix.wearaday.ui;

import android.support.v4.view.ViewPager;

/**
 * Passes ViewPager events on to the banner indicator and records the selected page and the scroll state.
 */
class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeFragment owner;

    HomePageChangeListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // indicator
        owner.bannerIndicator.onPageScrollStateChanged(state);
        owner.bannerScrollState = state;
    }

    @Override
    public void onPageScrolled(int page, float scale, int delta) {
         // indicator
        owner.bannerIndicator.onPageScrolled(page, scale, delta);
    }

    @Override
    public void onPageSelected(int position) {
        // indicator
        owner.bannerIndicator.onPageSelected(position);
        // Stores the selected position in the owner.
        owner.bannerIndex = position;
    }
}

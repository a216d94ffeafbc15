/*
 * Switches the home activity to the chosen bottom-navigation tab. Selections flagged transient are
 * ignored, so only definite tab choices call selectTab.
 */
package com.norratix.wearaday.ui;

import com.norratix.wearaday.widgets.bottomnavigation.OnTabSelectedListener;

class HomeNavigationListener implements OnTabSelectedListener {
    final HomeActivity activity;

    HomeNavigationListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int idx, boolean transient_) {
        if (!transient_) {
            activity.selectTab(idx);
        }
    }
}

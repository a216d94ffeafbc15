package com.norratix.wearaday.widgets.bottomnavigation;

/**
 * Told when a tab of the bottom navigation is tapped; wasSelected is true when it was already the
 * current tab.
 */
public interface OnTabSelectedListener {
    /**
     * Called on every tap, including a tap on the tab that is already current.
     */
    void onTabSelected(int position, boolean wasSelected);
}

package com.norratix.wearaday.widgets.common.swipe;

/**
 * Told when the user pulls a RefreshLayout's list up past its end to load more.
 */
public interface OnLoadListener {

    void onLoad();
}

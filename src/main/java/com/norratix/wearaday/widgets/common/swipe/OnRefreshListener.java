package com.norratix.wearaday.widgets.common.swipe;

/**
 * Told when the user swipes a RefreshLayout down to refresh.
 */
public interface OnRefreshListener {

    void onRefresh();
}

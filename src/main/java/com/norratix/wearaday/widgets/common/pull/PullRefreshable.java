package com.norratix.wearaday.widgets.common.pull;

/**
 * A list inside a pull-to-refresh view: isRefreshable tells whether that view is refreshing now.
 */
public interface PullRefreshable {

    /**
     * True while the owning view is refreshing, until onRefreshComplete is called.
     */
    boolean isRefreshable();
}

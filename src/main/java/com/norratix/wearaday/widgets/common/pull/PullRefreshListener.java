package com.norratix.wearaday.widgets.common.pull;

import android.view.View;

/**
 * Told when the user pulls a PullToRefreshBase down at its top or up at its end.
 */
public interface PullRefreshListener<T extends View> {

    /**
     * Called after the loading row shows. The refresh ends with onRefreshComplete.
     */
    void onPullDownToRefresh(PullToRefreshBase<T> refreshView);

    void onPullUpToRefresh(PullToRefreshBase<T> refreshView);
}

/*
 * Pull-up handler for the reply grid on the detail screen. It either loads the next reply page or
 * shows a last-page toast and ends the pull; pull-down does nothing.
 */
package com.norratix.wearaday.ui;

import android.widget.GridView;

import cn.trinea.android.common.util.ToastUtils;

import com.norratix.wearaday.R;
import com.norratix.wearaday.widgets.common.pull.PullRefreshListener;
import com.norratix.wearaday.widgets.common.pull.PullToRefreshBase;

class GridLoadMoreListener implements PullRefreshListener<GridView> {
    final CommunityDetailActivity activity;

    GridLoadMoreListener(CommunityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        // If a load is running or isLastPage is set, the same last-page toast appears and
        // onRefreshComplete ends the pull right away. Otherwise ReplyListTask later clears
        // isLoading and ends the pull itself.
        if (!activity.isLoading && !activity.isLastPage) {
            activity.pageIndex++;
            activity.loadReplies();
        } else {
            ToastUtils.show(activity, R.string.main_alter_last_page);
            activity.refreshGridView.onRefreshComplete();
        }
    }
}

/*
 * Pages more of the user's replies into ReplyNotificationFragment when the grid is pulled up.
 * Pulling down does nothing.
 */
package com.norratix.wearaday.ui;

import android.widget.GridView;

import cn.trinea.android.common.util.ToastUtils;

import com.norratix.wearaday.R;
import com.norratix.wearaday.widgets.common.pull.PullRefreshListener;
import com.norratix.wearaday.widgets.common.pull.PullToRefreshBase;

class ReplyLoadMoreListener implements PullRefreshListener<GridView> {
    private final ReplyNotificationFragment fragment;

    ReplyLoadMoreListener(ReplyNotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        // Example: with 24 posts loaded and totalCount 30, pageIndex advances and the next page is
        // requested.
        if (fragment.posts.size() < fragment.totalCount) {
            fragment.pageIndex++;
            fragment.loadPosts();
        } else {
            // No request is made on this path, so the refresh indicator must be ended here or it
            // would keep spinning.
            fragment.listView.onRefreshComplete();
            ToastUtils.show(fragment.context, fragment.getString(R.string.main_alter_last_page));
        }
    }
}

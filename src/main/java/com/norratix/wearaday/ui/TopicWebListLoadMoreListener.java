/*
 * Pull listener for the topic web grid: pulling down does nothing, and pulling up asks for the
 * next page unless a load is running or the end was reached.
 */
package com.norratix.wearaday.ui;

import android.widget.GridView;

import cn.trinea.android.common.util.ToastUtils;

import com.norratix.wearaday.R;
import com.norratix.wearaday.widgets.common.pull.PullRefreshListener;
import com.norratix.wearaday.widgets.common.pull.PullToRefreshBase;

class TopicWebListLoadMoreListener implements PullRefreshListener<GridView> {
	
	final TopicWebListActivity activity;

    TopicWebListLoadMoreListener(TopicWebListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        if (!activity.loading) {
            // A full last page is inferred from the list size: with pageSize 10, 20 items give
            // remainder 0 and load more, while 23 items show the last-page toast.
            if (activity.list.size() % activity.pageSize == 0 && !activity.noMore) {
                activity.loadNextPage();
            } else {
                refreshView.onRefreshComplete();
                ToastUtils.show(activity.context, R.string.main_alter_last_page);
            }
        }
    }
}

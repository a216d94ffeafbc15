/*
 * Loads the next page of community search results when the grid is pulled up, or tells the user
 * the last page has been reached. Pull-down does nothing.
 */
package com.norratix.wearaday.ui;

import android.widget.GridView;

import cn.trinea.android.common.util.ToastUtils;

import com.norratix.wearaday.R;
import com.norratix.wearaday.widgets.common.pull.PullRefreshListener;
import com.norratix.wearaday.widgets.common.pull.PullToRefreshBase;

class CommunityLoadMoreListener implements PullRefreshListener<GridView> {
    final CommunitySearchActivity activity;

    CommunityLoadMoreListener(CommunitySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> pullToRefreshBase) {}

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> pullToRefreshBase) {
        // More pages remain while fewer results are held than the server's total. For example, 20
        // held of 45 advances pageIndex and fetches again, while 45 of 45 shows the last-page
        // toast.
        if (activity.results.size() < activity.totalCount) {
            activity.isNewSearch = false;
            activity.pageIndex++;
            activity.searchResults(activity.searchKeyword);
        } else {
            ToastUtils.show(activity, R.string.main_alter_last_page);
            activity.refreshView.onRefreshComplete();
        }
    }
}

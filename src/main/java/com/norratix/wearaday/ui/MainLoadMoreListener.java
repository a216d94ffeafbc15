/*
 * Pull-up handler for the post grid on the community home screen. It asks for more posts only when
 * these conditions below all hold, and otherwise shows the last-page toast and ends the pull.
 */
package com.norratix.wearaday.ui;

import android.widget.GridView;

import cn.trinea.android.common.util.ToastUtils;

import com.norratix.wearaday.R;
import com.norratix.wearaday.widgets.common.pull.PullRefreshListener;
import com.norratix.wearaday.widgets.common.pull.PullToRefreshBase;
import com.orhanobut.logger.Logger;

class MainLoadMoreListener implements PullRefreshListener<GridView> {
    final CommunityMainActivity activity;

    MainLoadMoreListener(CommunityMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        Logger.e("CommunityMainActivity isLoading = " + activity.isLoading + " , isLastPage = " + activity.isLastPage + " postItems size = " + activity.postItems.size());
        // Posts must fill whole pages of 12: 24 posts pass the modulo check, while 30 posts (a
        // short final page) fail it and give the toast even when isLastPage is false.
        if (!activity.isLoading && !activity.isLastPage && activity.postItems.size() % 12 == 0) {
            activity.loadPosts();
        } else {
            ToastUtils.show(activity, R.string.main_alter_last_page);
            activity.refreshGridView.onRefreshComplete();
        }
    }
}

/*
 * Loads the next page of MyPostFragment when the grid is pulled up, while a pull down does
 * nothing.
 */
package com.norratix.wearaday.ui;

import android.widget.GridView;

import cn.trinea.android.common.util.ToastUtils;

import com.norratix.wearaday.R;
import com.norratix.wearaday.utils.UserUtils;
import com.norratix.wearaday.widgets.common.pull.PullRefreshListener;
import com.norratix.wearaday.widgets.common.pull.PullToRefreshBase;

class MyPostRefreshListener implements PullRefreshListener<GridView> {
    final MyPostFragment fragment;

    MyPostRefreshListener(MyPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        // The pull indicator is reset at once, not when the response arrives.
        fragment.gridView.onRefreshComplete();
        if (fragment.lastPageReached) {
            ToastUtils.show(fragment.hostContext, fragment.getString(R.string.main_alter_last_page));
        } else if (!fragment.loadingInProgress) {
            if (UserUtils.isLoggedIn(fragment.hostContext)) {
                // Marking this as a pull-up keeps an empty later page from showing the empty
                // message.
                fragment.pullRefreshing = true;
                fragment.requestPage();
                fragment.loadingInProgress = true;
            }
        }
    }
}

/*
 * Scroll listener for the community home grid; it fades the post and sign buttons while the grid
 * moves and restores them when it stops.
 */
package com.norratix.wearaday.ui;

import android.widget.AbsListView;

class MainScrollListener implements AbsListView.OnScrollListener {
    final CommunityMainActivity activity;

    MainScrollListener(CommunityMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Idle sets alpha 0.60 on the post button and 1.0 on the sign button; touch scrolling and
        // fling both lower them to 0.3 and 0.5.
        switch (scrollState) {
            //当前未滚动
            case SCROLL_STATE_IDLE:
                activity.postButton.setAlpha(0.60f);
                CommunityMainActivity.signButton.setAlpha(1.0f);
                break;
            //手指滑动时
            case SCROLL_STATE_TOUCH_SCROLL:
                activity.postButton.setAlpha(0.3f);
                CommunityMainActivity.signButton.setAlpha(0.5f);
                break;
            //惯性滑动（手指离开屏幕后继续滑动）
            case SCROLL_STATE_FLING:
                activity.postButton.setAlpha(0.3f);
                CommunityMainActivity.signButton.setAlpha(0.5f);
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}

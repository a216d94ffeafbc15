/*
 * Scroll listener for the letter list; both of its callbacks are empty, so attaching it has no
 * effect on scrolling or loading.
 */
package com.norratix.wearaday.ui;

import android.widget.AbsListView;

class LetterScrollListener implements AbsListView.OnScrollListener {
    final CommunityLetterNotificationActivity activity;

    LetterScrollListener(CommunityLetterNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}

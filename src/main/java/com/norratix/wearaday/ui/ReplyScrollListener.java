/*
 * Hides the quote-reply options panel whenever the list's scroll state changes. Scroll position
 * updates through onScroll are ignored.
 */
package com.norratix.wearaday.ui;

import android.view.View;
import android.widget.AbsListView;

class ReplyScrollListener implements AbsListView.OnScrollListener {
    private final CommunityQuoteReplyActivity activity;

    ReplyScrollListener(CommunityQuoteReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // This check runs on every state change, idle included, so the panel closes as soon as the
        // user starts to scroll.
        if (activity.optionsPanel.getVisibility() == View.VISIBLE) {
            activity.optionsPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}

/*
 * Requests the next page of system notifications when list scrolling stops with the last item
 * visible. This happens only when no load is running and fewer messages are held than the server's
 * total.
 */
package com.norratix.wearaday.ui;

import android.widget.AbsListView;

class CommunityNotificationScrollListener implements AbsListView.OnScrollListener {
    final CommunitySystemNotificationActivity activity;

    CommunityNotificationScrollListener(CommunitySystemNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {



    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {



        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

            if (absListView.getFirstVisiblePosition() == 0) {
            }


            // The last visible position equals count minus one only when the final row is on
            // screen. For example, a list of 30 rows ends at position 29.
            if (absListView.getLastVisiblePosition() == activity.listView.getCount() - 1) {
                // is bottom, continuous load
                if (!activity.isLoading && activity.totalCount > activity.messages.size()) {

                    activity.pageIndex++;

                    activity.loadMessages();

                }
            }
        }
    }
}

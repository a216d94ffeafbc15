/*
 * Pages older private letters in as the user scrolls up. Every scroll-state change hides the soft
 * keyboard. When the list comes to rest at its first item, no load is running and more letters
 * exist on the server, it advances pageIndex, turns off scroll-to-bottom and calls
 * activity.loadLetters.
 */
package com.norratix.wearaday.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

class PrivateLetterScrollListener implements AbsListView.OnScrollListener {
    private final CommunityPrivateLetterActivity activity;

    PrivateLetterScrollListener(CommunityPrivateLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden on every state change, including the move to idle, because it
        // uses the message box's window token.
        imm.hideSoftInputFromWindow(activity.messageEditText.getWindowToken(), 0);
        // Paging is only checked once the list has come to rest.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Reaching the top loads the next (older) page
            if (absListView.getFirstVisiblePosition() == 0) {
                if (!activity.isLoading) {
                    // Example: totalCount 30 with 20 letters held means older letters remain, so
                    // the next page is requested.
                    if (activity.totalCount > activity.letters.size()) {
                        // This is cleared before loading so PrivateLetterLoadTask does not scroll
                        // to the bottom after prepending the older page.
                        activity.shouldScrollToBottom = false;
                        activity.pageIndex++;
                        activity.loadLetters();
                    }
                }
            }

            if (absListView.getLastVisiblePosition() == (activity.listView.getCount() - 1)) {
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}

/*
 * Scroll listener for a list on the detail screen: any change of scroll state hides the picture
 * panel and the soft keyboard, and onScroll does nothing.
 */
package com.norratix.wearaday.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

class HideInputScrollListener implements AbsListView.OnScrollListener {
    final CommunityDetailActivity activity;

    HideInputScrollListener(CommunityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if(activity.picPanel.getVisibility() == View.VISIBLE) {
            activity.picPanel.setVisibility(View.GONE);
        }
        // The keyboard is hidden through the comment input's window token on every state change,
        // including the change back to idle.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.commentInput.getWindowToken(), 0);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}

/*
 * Passes a tap on the board's notification button to openNotifications on the fragment's
 * homeActivity.
 */
package com.norratix.wearaday.ui;

import android.view.View;

class NotificationClickListener implements View.OnClickListener {

    final CommunityBoardFragment fragment;

    NotificationClickListener(CommunityBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.homeActivity.openNotifications();
    }
}

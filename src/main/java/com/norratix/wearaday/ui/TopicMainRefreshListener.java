/*
 * Pull-to-refresh listener for the topic screen that fetches nothing. It posts
 * TopicRefreshDelayRunnable on a Handler bound to the calling thread's looper.
 */
package com.norratix.wearaday.ui;

import android.os.Handler;

import com.norratix.wearaday.widgets.common.swipe.OnRefreshListener;

class TopicMainRefreshListener implements OnRefreshListener {
	
	final TopicMainActivity activity;

    TopicMainRefreshListener(TopicMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Ends the refresh indicator after one second.
     */
    @Override
    public void onRefresh() {
        (new Handler()).postDelayed(new TopicRefreshDelayRunnable(this), 1000L);
    }
}

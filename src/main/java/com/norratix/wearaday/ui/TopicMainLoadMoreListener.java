package com.norratix.wearaday.ui;

import android.os.Handler;

import com.norratix.wearaday.widgets.common.swipe.OnRefreshListener;

class TopicMainLoadMoreListener implements OnRefreshListener {
	
	final TopicMainActivity activity;

    TopicMainLoadMoreListener(TopicMainActivity topicmainactivity) {
        activity = topicmainactivity;
    }

    /**
     * Ends the refresh indicator after one second; despite the class name it handles onRefresh.
     */
    @Override
    public void onRefresh() {
        (new Handler()).postDelayed(new TopicLoadMoreDelayRunnable(this), 1000L);
    }
}

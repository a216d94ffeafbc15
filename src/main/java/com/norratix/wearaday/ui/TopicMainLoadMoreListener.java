/*
 * Answers a load-more gesture on the topic screen by clearing the loading state one second later;
 * it fetches no data.
 */
package com.norratix.wearaday.ui;

import android.os.Handler;

import com.norratix.wearaday.widgets.common.swipe.OnLoadListener;

class TopicMainLoadMoreListener implements OnLoadListener {
    final TopicMainActivity activity;

    TopicMainLoadMoreListener(TopicMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoad() {
        (new Handler()).postDelayed(new TopicLoadMoreDelayRunnable(this), 1000L);
    }

}

package com.norratix.wearaday.ui;

/**
 * refresh delay runnable<br>
 * 
 */
class TopicLoadMoreDelayRunnable implements Runnable {
	
	final TopicMainLoadMoreListener listener;

	TopicLoadMoreDelayRunnable(TopicMainLoadMoreListener listener) {
        this.listener = listener;
    }

	@Override
	public void run() {
		// Clears the refreshing state, not the loading state.
		listener.activity.refreshLayout.setRefreshing(false);
	}
}

/*
 * Clears the topic screen's load-more indicator; TopicMainLoadMoreListener posts it one second
 * after a load starts.
 */
package com.norratix.wearaday.ui;

/**
 * load delay runnable<br>
 * 
 */
class TopicLoadMoreDelayRunnable implements Runnable {

	final TopicMainLoadMoreListener	listener;

	TopicLoadMoreDelayRunnable(TopicMainLoadMoreListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.refreshLayout.setLoading(false);
	}
}

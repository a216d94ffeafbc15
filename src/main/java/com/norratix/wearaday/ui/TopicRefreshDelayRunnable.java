package com.norratix.wearaday.ui;

/**
 * load delay runnable<br>
 * 
 */
class TopicRefreshDelayRunnable implements Runnable {

	final TopicMainRefreshListener	listener;

	TopicRefreshDelayRunnable(TopicMainRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// Runs on the looper of the thread that created the Handler in onLoad.
		listener.activity.refreshLayout.setLoading(false);
	}
}

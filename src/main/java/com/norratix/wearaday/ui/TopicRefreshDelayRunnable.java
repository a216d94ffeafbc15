/*
 * Clears the topic screen's refreshing state, reaching the layout through the listener that posted
 * this runnable one second earlier.
 */
package com.norratix.wearaday.ui;

/**
 * refresh delay runnable<br>
 * 
 */
class TopicRefreshDelayRunnable implements Runnable {
	
	final TopicMainRefreshListener listener;

	TopicRefreshDelayRunnable(TopicMainRefreshListener listener) {
        this.listener = listener;
    }

	@Override
	public void run() {
		listener.activity.refreshLayout.setRefreshing(false);
	}
}

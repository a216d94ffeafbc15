/*
 * Sticky-header click listener for the topic screen that does nothing and never reads its
 * activity. Header taps have no effect with it, unlike TopicItemClickListener, which opens the
 * topic chosen by header id.
 */
package com.norratix.wearaday.ui;

import android.view.View;

import com.norratix.wearaday.widgets.common.stickylistheaders.OnHeaderClickListener;
import com.norratix.wearaday.widgets.common.stickylistheaders.StickyListHeadersListView;

class TopicHeaderNoopClickListener implements OnHeaderClickListener {

	final TopicMainActivity	mainActivity;

	TopicHeaderNoopClickListener(TopicMainActivity activity) {
		mainActivity = activity;
	}

	@Override
	public void onHeaderClick(StickyListHeadersListView list, View header, int itemPosition, long headerId, boolean currentlySticky) {
	}
}

package com.norratix.wearaday.ui;

import android.view.View;

import com.norratix.wearaday.bean.SpecialTopicItem;
import com.norratix.wearaday.callback.TopicClickListener;
import com.norratix.wearaday.widgets.common.stickylistheaders.OnHeaderClickListener;
import com.norratix.wearaday.widgets.common.stickylistheaders.StickyListHeadersListView;

class TopicItemClickListener implements OnHeaderClickListener {

	final TopicMainActivity	mainActivity;

	TopicItemClickListener(TopicMainActivity activity) {
		mainActivity = activity;
	}

	@Override
	public void onHeaderClick(StickyListHeadersListView list, View header, final int itemPosition, long headerId, boolean currentlySticky) {
		// The header id, not the position itemPosition, picks the item; ids above int range are cut by
		// the cast.
		final SpecialTopicItem item = mainActivity.getTopicItem((int) headerId);
		if (item != null) {
			final TopicClickListener listener = new TopicClickListener(item, mainActivity);
			listener.openTopic(item);
		}
	}
}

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
	public void onHeaderClick(StickyListHeadersListView stickylistheaderslistview, View view, final int i, long l, boolean flag) {
		// The long id, not the position i, picks the item; ids above int range are truncated by
		// the cast.
		final SpecialTopicItem item = mainActivity.getTopicItem((int) l);
		if (item != null) {
			final TopicClickListener listener = new TopicClickListener(item, mainActivity);
			listener.openTopic(item);
		}
	}
}

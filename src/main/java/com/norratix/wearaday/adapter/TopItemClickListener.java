/*
 * Opens the detail screen for a top row's topic with the same arguments a post row passes: current
 * user id, topic key, tid, poster id and the list title.
 */
package com.norratix.wearaday.adapter;

import android.text.TextUtils;
import android.view.View;

import com.norratix.wearaday.bean.bbs.TopicItem;
import com.norratix.wearaday.utils.UserUtils;

class TopItemClickListener implements View.OnClickListener {

	private final CommunityAdapter adapter;
	private final TopicItem topicItem;

	public TopItemClickListener(CommunityAdapter adapter, TopicItem topicItem) {
		this.adapter = adapter;
		this.topicItem = topicItem;
	}

	@Override
	public void onClick(View v) {
		// The int id is turned into a string and parsed back, so the value passed is the id
		// itself, 0 included.
		String userId=""+UserUtils.getUserInfo(adapter.context).getUserId();
		adapter.openDetail(topicItem.getKey(),TextUtils.isEmpty(userId)?0:Integer.parseInt(userId),
				topicItem.getTid(),
				topicItem.getPosterid(),
				adapter.title);
	}
}

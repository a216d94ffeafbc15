/*
 * Opens the detail screen for a post row's topic, passing the current user's id, the topic's key,
 * tid and poster id, and the adapter's list title.
 */
package com.norratix.wearaday.adapter;

import android.text.TextUtils;
import android.view.View;

import com.norratix.wearaday.bean.bbs.TopicItem;
import com.norratix.wearaday.utils.UserUtils;

class PostItemClickListener implements View.OnClickListener {

	private final CommunityAdapter adapter;
	private final TopicItem topicItem;

	public PostItemClickListener(CommunityAdapter adapter,
			TopicItem topicItem) {
		this.adapter = adapter;
		this.topicItem = topicItem;
	}

	@Override
	public void onClick(View v) {
		
		// The int id is turned into a string and parsed back, so the value passed equals
		// getUserId, including 0 when no user is logged in.
		String userId=""+UserUtils.getUserInfo(adapter.context).getUserId();
		adapter.openDetail(topicItem.getKey(),TextUtils.isEmpty(userId)?0:Integer.parseInt(userId),
				topicItem.getTid(),
				topicItem.getPosterid(),
				adapter.title);
	}
}

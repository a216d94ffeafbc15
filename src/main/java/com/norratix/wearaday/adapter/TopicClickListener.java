/*
 * On click, opens a topic's detail through TopicGridAdapter.openDetail, passing the topic key, the
 * current user's id from UserUtils, the topic and poster ids, and an empty title.
 */
package com.norratix.wearaday.adapter;

import android.view.View;

import com.norratix.wearaday.bean.bbs.TopicItem;
import com.norratix.wearaday.utils.UserUtils;

class TopicClickListener implements View.OnClickListener {
	private TopicItem topic;
	private TopicGridAdapter adapter;

	TopicClickListener(TopicGridAdapter adapter, TopicItem topic) {
		this.adapter = adapter;
		this.topic = topic;
	}

	@Override
	public void onClick(View v) {
		adapter.openDetail(topic.getKey(), UserUtils.getUserInfo(adapter.context).getUserId(),
                topic.getTid(),topic.getPosterid(),"");
	}
}

/*
 * Click counterpart of PostItemTouchListener: it passes the post key to
 * PostReplyAdapter.openDetail unless the adapter reports that it is editable.
 */
package com.norratix.wearaday.adapter;

import android.view.View;

import com.norratix.wearaday.bean.bbs.PostItem;

/**
 * deal with item click event
 */
class PostReplyClickListener implements View.OnClickListener {

	private PostReplyAdapter adapter;
	private PostItem item;

	PostReplyClickListener(PostReplyAdapter adapter, PostItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {

		if (!adapter.isEditable()) {
			adapter.openDetail(item.getKey());
		}
	}
}

/*
 * Watches touches on a post row and acts only on release. It never consumes the event, because
 * onTouch returns false, so the view's own press and click handling still runs after it.
 */
package com.norratix.wearaday.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.norratix.wearaday.bean.bbs.PostItem;

/**
 * opens the post detail when the touch is released, unless the adapter is editable
 */
class PostItemTouchListener implements View.OnTouchListener {

	private PostItem item;
	private PostReplyAdapter adapter;

	PostItemTouchListener(PostReplyAdapter adapter, PostItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:

			if (!adapter.isEditable()) {
				adapter.openDetail(item.getKey());
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			break;
		}
		return false;
	}
}

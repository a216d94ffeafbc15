/*
 * Lists system messages, with each row showing the sender name, the post time formatted by
 * TimeAgoUtils, and the message text. Rows reuse their inflated view and find their children
 * through ViewCache. editMode and showFooter are flags set by callers, and editMode is read by the
 * MessageClickListener attached to each row.
 */
package com.norratix.wearaday.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.bbs.MessageItem;
import com.norratix.wearaday.utils.TimeAgoUtils;
import com.norratix.wearaday.utils.ViewCache;

import java.util.ArrayList;

/**
 * 系统消息
 */
public class MessageAdapter extends BaseAdapter {

	/**
	 * Held by reference; positions index it directly.
	 */
	private ArrayList<MessageItem> messages;
	private Context context;

	private boolean editMode = false;
	private boolean showFooter = false;

	public MessageAdapter(Context context, ArrayList<MessageItem> list) {
		this.context = context;
		this.messages = list;
	}

	public MessageItem getMessage(int position) {
		return messages.get(position);
	}

	/**
	 * Whether a load-more footer follows the messages; this list draws none, its next page loads on scroll.
	 */
	public void setShowFooter(boolean showFooter) {
		this.showFooter = showFooter;
	}

	public void setEditMode(boolean isEditMode) {
		editMode = isEditMode;
	}

	public boolean isEditMode() {
		return editMode;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int index) {
		return getMessage(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {

		if (v == null) {
			// Inflated with a null parent, so the layout root's own layout attributes are not
			// applied.
			v = LayoutInflater.from(context).inflate(R.layout.community_system_notification_item, null);
		}

		// cached views
		TextView nameTv = (TextView) ViewCache.findCachedView(v, R.id.message_from_name);
		TextView postTimeTv = (TextView) ViewCache.findCachedView(v, R.id.post_time);
		TextView contentTv = (TextView) ViewCache.findCachedView(v, R.id.content_view);

		MessageItem item = getMessage(position);

		// trim() strips surrounding whitespace from the sender name; a null sender would throw
		// NullPointerException here.
		nameTv.setText(item.getMsgfrom().trim());
		postTimeTv.setText(TimeAgoUtils.formatRelativeTimeLocalized(context, item.getPostdatetime()));
		contentTv.setText(item.getMessage());

		// A new listener is set on each bind, replacing the one a recycled view carried; it holds
		// only the adapter, not the item.
		v.setOnClickListener(new MessageClickListener(this));

		return v;
	}

}

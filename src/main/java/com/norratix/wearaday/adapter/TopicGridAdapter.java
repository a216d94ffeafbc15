/*
 * Lists topics with their title, relative post time and poster avatar, and attaches a
 * TopicClickListener to each row that calls back into openDetail. openDetail starts
 * CommunityDetailActivity with the topic's key and ids as intent extras, but only when the key is
 * non-empty.
 */
package com.norratix.wearaday.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norratix.wearaday.AppContext;
import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.bbs.TopicItem;
import com.norratix.wearaday.ui.CommunityDetailActivity;
import com.norratix.wearaday.utils.TimeAgoUtils;
import com.norratix.wearaday.utils.ViewCache;
import com.norratix.wearaday.widgets.CircleImageView;

import java.util.ArrayList;

public class TopicGridAdapter extends BaseAdapter {

	/**
	 * Package-visible so TopicClickListener can read it for the user lookup.
	 */
	Context context;
	ArrayList<TopicItem> topics;

	public TopicGridAdapter(Context context, ArrayList<TopicItem> list) {
		this.context = context;
		this.topics = list;
	}

	/**
	 * A null or empty key starts nothing, since TextUtils.isEmpty treats both alike.
	 */
	final void openDetail(
            String key,
            int userId,
            int tid,
            int posterId,
            String topicTitle) {

		if (!TextUtils.isEmpty(key)) {

			Intent intent = new Intent(context, CommunityDetailActivity.class);
			intent.putExtra("key", key);
			intent.putExtra("userId", userId);
			intent.putExtra("tId", tid);
			intent.putExtra("posterId", posterId);
			intent.putExtra("title", topicTitle);
			context.startActivity(intent);
		}
	}

	public TopicItem getTopic(int position) {
		return topics.get(position);
	}

	@Override
	public int getCount() {
		return topics.size();
	}

	@Override
	public Object getItem(int index) {
		return getTopic(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {

		if (v == null) {
			// Inflates only when no recycled row is given.
			v = LayoutInflater.from(context).inflate(R.layout.my_post_item, null);
		}

		TextView titleTv = (TextView) ViewCache.findCachedView(v, R.id.title);
		TextView postTimeTv = (TextView) ViewCache.findCachedView(v, R.id.post_time);
		CircleImageView iconIv = (CircleImageView) ViewCache.findCachedView(v, R.id.head_icon);

		TopicItem item = getTopic(position);

		titleTv.setText(item.getTitle());
		postTimeTv.setText(TimeAgoUtils.formatRelativeTimeLocalized(context, item.getPostdatetime()));
		// Avatar loading is delegated to the app-wide helper reached through AppContext.
		AppContext.getInstance().getAppHelper().loadAvatar(item.getUserIconUrl(), iconIv);

		// A fresh listener captures this row's item, so a recycled view clicks through to its
		// current topic.
		v.setOnClickListener(new TopicClickListener(this, item));
		return v;
	}
}

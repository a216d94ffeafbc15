/*
 * Adapts a list of topic types for a selector, showing each type's name in a reused row whose
 * child is found through ViewCache.
 */
package com.norratix.wearaday.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.bbs.TopicTypeItem;
import com.norratix.wearaday.utils.ViewCache;

import java.util.ArrayList;

public class TopicTypeAdapter extends BaseAdapter {

	ArrayList<TopicTypeItem> types;
	Context context;

	public TopicTypeAdapter(ArrayList<TopicTypeItem> list, Context context) {
		types = list;
		this.context = context;
	}

	public TopicTypeItem getType(int position) {
		return types.get(position);
	}

	@Override
	public int getCount() {
		return types.size();
	}

	@Override
	public Object getItem(int index) {
		return getType(index);
	}

	@Override
	public long getItemId(int position) {
		// Unlike the position-based ids in the other adapters here, the item id is the type's own
		// typeid, so selection callbacks report that id rather than the row.
		return getType(position).getTypeid();
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {

		if (v == null) {
			// Inflates only when no recycled view is given, with a null parent.
			v = LayoutInflater.from(context).inflate(R.layout.post_type_item, null);
		}

		TextView typeTv = (TextView) ViewCache.findCachedView(v, R.id.post_type);
		typeTv.setText(getType(position).getName());

		return v;
	}
}

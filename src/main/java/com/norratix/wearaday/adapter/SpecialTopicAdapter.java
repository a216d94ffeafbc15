/*
 * Feeds a sticky-header list of special topics from a caller-owned list. getView binds each row
 * from one SpecialTopicItem. getHeaderView builds the header for a position from the same item,
 * and that item's id serves as the header id. Empty fields hide their view instead of leaving
 * blank space. Every field sets visibility in both branches because rows and headers are recycled.
 */
package com.norratix.wearaday.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norratix.wearaday.AppContext;
import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.SpecialTopicItem;
import com.norratix.wearaday.callback.TopicClickListener;
import com.norratix.wearaday.utils.ViewCache;
import com.norratix.wearaday.widgets.common.stickylistheaders.StickyHeaderAdapter;

import java.util.ArrayList;

public class SpecialTopicAdapter extends BaseAdapter implements StickyHeaderAdapter {
    private final Context context;
    /**
     * Created once from the context and reused for every header and row inflation.
     */
    private LayoutInflater mInflater;
    ArrayList<SpecialTopicItem> topics;
    public SpecialTopicAdapter(Context context, ArrayList<SpecialTopicItem> topics) {
        this.context = context;
        this.topics = topics;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public long getHeaderId(int i) {
        SpecialTopicItem item = (SpecialTopicItem) getItem(i);
        return item.getId();
    }

    @Override
    public View getHeaderView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            // Inflated against viewGroup without attaching, so the layout root gets the parent's
            // layout params while the list adds the view itself.
            convertView = mInflater.inflate(R.layout.topic_header, viewGroup, false);
        }
        TextView title = (TextView) ViewCache.findCachedView(convertView, R.id.topic_title);
        TextView date = (TextView) ViewCache.findCachedView(convertView, R.id.topic_hour);
        SpecialTopicItem topicItem = (SpecialTopicItem) getItem(i);
        // A null item leaves the header as it was last bound.
        if (topicItem != null) {
            if (TextUtils.isEmpty(topicItem.getName())) {
                title.setVisibility(View.GONE);
            } else {
                title.setVisibility(View.VISIBLE);
                title.setText(topicItem.getName());
            }
            if (TextUtils.isEmpty(topicItem.getDate())) {
                date.setVisibility(View.GONE);
            } else {
                date.setVisibility(View.VISIBLE);
                date.setText(topicItem.getDate());
            }
        }

        return convertView;
    }

    @Override
    public int getCount() {
        // getCount dereferences topics, so the list must be non-null.
        return topics.size();
    }

    @Override
    public Object getItem(int position) {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.topic_item, parent, false);
        }
        ImageView logo = (ImageView) ViewCache.findCachedView(convertView, R.id.topic_logo);
        TextView title = (TextView) ViewCache.findCachedView(convertView, R.id.topic_title);
        TextView summary = (TextView) ViewCache.findCachedView(convertView, R.id.topic_summary);
        SpecialTopicItem topicItem = (SpecialTopicItem) getItem(pos);
        if (topicItem != null) {

            // A missing big logo URL hides the image; otherwise the image is made visible and the
            // URL is loaded into it.
            if(TextUtils.isEmpty(topicItem.getBiglogourl())){
                logo.setVisibility(View.GONE);
            }else{
                logo.setVisibility(View.VISIBLE);
                AppContext.getInstance().getAppHelper().loadImage(topicItem.getBiglogourl(),logo);
            }

            if(TextUtils.isEmpty(topicItem.getTitle())){
                title.setVisibility(View.GONE);
            }else{
                title.setVisibility(View.VISIBLE);
                title.setText(topicItem.getTitle());
            }

            if(TextUtils.isEmpty(topicItem.getDescribe())){
                summary.setVisibility(View.GONE);
            }else{
                summary.setVisibility(View.VISIBLE);
                summary.setText(topicItem.getDescribe());
            }
            // The topic listener is attached only for a non-null item, so a recycled row with a
            // null item keeps its previous listener.
            convertView.setOnClickListener(new TopicClickListener(topicItem,context));
        }
        return convertView;
    }
}

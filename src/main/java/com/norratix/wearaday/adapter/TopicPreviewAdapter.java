/*
 * Shows topic preview icons, one per WebInfo, in a list-style view. Only the icon is clickable: it
 * gets a WebInfoClickListener that opens the item's link in WebActivity.
 */
package com.norratix.wearaday.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norratix.wearaday.AppContext;
import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.WebInfo;
import com.norratix.wearaday.utils.ViewCache;

import java.util.ArrayList;

public class TopicPreviewAdapter extends BaseAdapter {
    /**
     * Package-private so WebInfoClickListener can use it to start the web screen.
     */
    Context context;
    private ArrayList<WebInfo> infos;
    public TopicPreviewAdapter(Context context,ArrayList<WebInfo> infos){
        this.context = context;
        this.infos = infos;
    }
    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Object getItem(int i) {
        return infos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if(view == null){
            view = LayoutInflater.from(context).inflate(R.layout.topic_preview_item,null);
        }
        WebInfo info = infos.get(i);
        // For a null entry the recycled view is returned unchanged, keeping its old image and
        // listener.
        if(info != null){
            ImageView topicIcon = (ImageView)ViewCache.findCachedView(view,R.id.topic_icon);
            AppContext.getInstance().getAppHelper().loadImage(info.getLogoUrl(),topicIcon);
            // A new listener is set on each bind, so the tap follows the item now shown.
            topicIcon.setOnClickListener(new WebInfoClickListener(this,info));
        }
        return view;
    }
}

/*
 * Supplies forum board rows to a list view from a caller-owned ForumItem list. Each row shows an
 * icon, a name, a topic count and a post count. Each row also gets a fresh ForumClickListener, so
 * a tap acts on the board currently bound to the recycled view. A board with fid -2 gets a fixed
 * drawable instead of a loaded icon.
 */
package com.norratix.wearaday.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norratix.wearaday.AppContext;
import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.bbs.ForumItem;
import com.norratix.wearaday.utils.ViewCache;

import java.util.ArrayList;

public class ForumAdapter extends BaseAdapter {
    private ArrayList<ForumItem> forums;
    /**
     * Package-private so ForumClickListener can start activities from it.
     */
    Context context;
    public ForumAdapter(Context context,ArrayList<ForumItem> forums){
        this.context = context;
        this.forums = forums;
    }
    public ForumItem getForum(int pos){
        return forums.get(pos);
    }
    @Override
    public int getCount() {
        return forums.size();
    }

    @Override
    public Object getItem(int i) {
        return getForum(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are board fids, not positions, so the -2 entry keeps id -2.
        return getForum(i).getFid();
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.community_board_item,null);
        }
        ForumItem info = getForum(pos);

        ImageView bbsIcon = (ImageView)ViewCache.findCachedView(convertView,R.id.board_icon);
        TextView bbsName = (TextView)ViewCache.findCachedView(convertView,R.id.board_name);
        TextView topics = (TextView)ViewCache.findCachedView(convertView,R.id.theme_num);
        TextView posts = (TextView)ViewCache.findCachedView(convertView,R.id.post_num);

        // fid -2 is the gift mall entry
        if (info.getFid() == -2) {
            bbsIcon.setImageResource(R.drawable.community_gift_mall);
        } else {
            AppContext.getInstance().getAppHelper().loadBoardIcon(info.getExtLogo1(), bbsIcon);
        }
        bbsName.setText(info.getName());
        // Counts are turned into strings first, because setText with a bare int would be read as a
        // string resource id.
        topics.setText(info.getTopics()+"");
        posts.setText(info.getPosts()+"");

        convertView.setOnClickListener(new ForumClickListener(this,info));
        return convertView;
    }
}

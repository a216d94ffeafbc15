/*
 * Binds a list of post replies to rows, each showing the poster's avatar, name, reply title,
 * relative post time and the reply body as HTML in a WebView. The adapter holds the caller's list
 * by reference, so getCount and getPost always read its current contents. getView recycles the row
 * view and looks up its child views by id. It then fills them from the PostItem at that position
 * and attaches a touch listener and a click listener built from this adapter and that post.
 * openDetail starts CommunityDetailActivity with the given string under the "key" extra.
 */
package com.norratix.wearaday.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norratix.wearaday.AppContext;
import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.bbs.PostItem;
import com.norratix.wearaday.ui.CommunityDetailActivity;
import com.norratix.wearaday.utils.TimeAgoUtils;
import com.norratix.wearaday.utils.ViewCache;
import com.norratix.wearaday.widgets.CircleImageView;

import java.util.ArrayList;

public class PostReplyAdapter extends BaseAdapter {

    /**
     * Context used to inflate rows, format times and start the detail activity.
     */
    private Context context;
    /**
     * The caller's list, not a copy; after changing it the caller must call notifyDataSetChanged
     * for rows to update.
     */
    private ArrayList<PostItem> posts;
    /**
     * Flag kept for callers through setEditable and isEditable; getView does not read it.
     */
    private boolean editable = false;
    private boolean showFooter = false;

    public PostReplyAdapter(Context context, ArrayList<PostItem> posts) {
        this.context = context;
        this.posts = posts;
    }

    /**
     * Builds an explicit intent for CommunityDetailActivity, stores key under the extra name "key"
     * and starts it from the stored context.
     */
    void openDetail(String key) {
        Intent intent = new Intent(context, CommunityDetailActivity.class);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    /**
     * Index straight into the list, so a position outside 0..size-1 throws
     * IndexOutOfBoundsException.
     */
    public PostItem getPost(int position) {
        return posts.get(position);
    }

    /**
     * Whether a load-more footer follows the replies; this grid draws none, its next page loads on pull-up.
     */
    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isEditable() {
        return editable;
    }

    @Override
    public int getCount() {
        return posts.size();
    }

    @Override
    public Object getItem(int position) {
        return getPost(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so an id refers to whatever post sits at that index
        // after the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView keeps its old contents, so every field below is rewritten on each
        // bind. A new row is inflated without a parent.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.community_replay_notification_item, null);
        }
        TextView nickName = ViewCache.findCachedView(convertView, R.id.message_from_name);
        TextView postTime = ViewCache.findCachedView(convertView, R.id.post_time);
        WebView content = ViewCache.findCachedView(convertView, R.id.content_view);
        CircleImageView userHeadIcon = ViewCache.findCachedView(convertView, R.id.user_head_icon);
        TextView title = ViewCache.findCachedView(convertView, R.id.reply_title);
        // Post for this row; the listeners below capture it, so they act on this post even after
        // the row is reused.
        final PostItem replys = getPost(position);

        AppContext.getInstance().getAppHelper().displayAvatar(replys.getAvatar(), userHeadIcon);
        nickName.setText(replys.getPoster());

        // The title is set when non-empty and cleared otherwise, so a recycled row shows no stale
        // text.
        if (!TextUtils.isEmpty(replys.getTitle())) {
            title.setText(replys.getTitle());
        } else {
            title.setText("");
        }
        // Turns the post's date-time into a localized relative string for display.
        postTime.setText(TimeAgoUtils.formatRelativeTimeLocalized(context, replys
                .getPostdatetime()));

        // The encoding is set on every bind because the WebView may come from a recycled row.
        WebSettings ws = content.getSettings();
        ws.setDefaultTextEncodingName("UTF-8");
        // The reply HTML is loaded as UTF-8 text, so '%', '#' and non-ASCII text render as written.
        try {
            // No base URL is given, so relative links in the HTML have nothing to resolve against.
            // A ClassCastException is only logged and the row is still returned.
            content.loadDataWithBaseURL(null, replys.getMessage(), "text/html", "UTF-8", null);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        // The WebView would otherwise consume touches and the row click would never fire; the touch
        // listener opens the detail once, on ACTION_UP.
        content.setOnTouchListener(new PostItemTouchListener(this, replys));
        // Clicks on the row outside the WebView go to this listener, built from the adapter and
        // the same post.
        convertView.setOnClickListener(new PostReplyClickListener(this, replys));
        return convertView;
    }
}

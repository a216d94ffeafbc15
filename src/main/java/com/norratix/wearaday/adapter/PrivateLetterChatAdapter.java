/*
 * Shows a private-letter conversation as chat bubbles, one letter per row. Each row layout holds
 * both a left bubble and a right bubble. getView shows exactly one of them, chosen by comparing
 * the signed-in user's id text with the letter's sender id. It then fills that side's avatar,
 * nickname, message and relative time. The list is held by reference, so getCount and getLetter
 * follow the caller's current contents.
 */
package com.norratix.wearaday.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norratix.wearaday.AppContext;
import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.bbs.PrivateLetter;
import com.norratix.wearaday.utils.TimeAgoUtils;
import com.norratix.wearaday.utils.UserUtils;
import com.norratix.wearaday.utils.ViewCache;
import com.norratix.wearaday.widgets.CircleImageView;

import java.util.ArrayList;

public class PrivateLetterChatAdapter extends BaseAdapter {

    private ArrayList<PrivateLetter> letters;
    private String currentUserId;
    private Context context;

    public PrivateLetterChatAdapter(Context context, ArrayList<PrivateLetter> letters) {
        this.context = context;
        this.letters = letters;
        // Looks up the signed-in user when the adapter is built and keeps the id as text.
        this.currentUserId = String.valueOf(UserUtils.getUserInfo(context).getUserId());
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public PrivateLetter getLetter(int position) {
        return letters.get(position);
    }

    @Override
    public int getCount() {
        return letters.size();
    }

    @Override
    public Object getItem(int position) {
        return getLetter(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates with the parent so the root layout params apply, but false keeps the
            // ListView from attaching the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.community_private_letter_item, parent, false);
        }

        PrivateLetter privateLetter = getLetter(position);
        // Both bubble containers live in one row; the branch below hides one and shows the other.
        View letterRight = ViewCache.findCachedView(convertView, R.id.letter_right_item);
        View letterLeft = ViewCache.findCachedView(convertView, R.id.letter_left_item);

        CircleImageView leftImage = ViewCache.findCachedView(convertView, R.id.user_icon_left);
        TextView nickNameLeft = ViewCache.findCachedView(convertView, R.id.nick_name_left);
        TextView timeTextLeft = ViewCache.findCachedView(convertView, R.id.post_time_left);
        TextView messageTextLeft = ViewCache.findCachedView(convertView, R.id.letter_content_left);

        CircleImageView rightImage = ViewCache.findCachedView(convertView, R.id.user_icon_right);
        TextView nickNameRight = ViewCache.findCachedView(convertView, R.id.nick_name_right);
        TextView timeTextRight = ViewCache.findCachedView(convertView, R.id.post_time_right);
        TextView messageTextRight = ViewCache.findCachedView(convertView, R.id.letter_content_right);

        // Letters from other users are shown on the left, own letters on the right
        if (!UserUtils.getUserIdText(context).equals(String.valueOf(privateLetter.getSendUserId()))) {
            // Both visibilities are set in each branch because a recycled row may still show the
            // other side.
            letterRight.setVisibility(View.GONE);
            letterLeft.setVisibility(View.VISIBLE);
            AppContext.getInstance().getAppHelper().displayImage(privateLetter.getSendHeadPic(), leftImage);
            nickNameLeft.setText(privateLetter.getSendNickName());
            messageTextLeft.setText(privateLetter.getSendMessage());
            timeTextLeft.setText(TimeAgoUtils.formatRelativeTimeLocalized(context, privateLetter.getDateTime()));
        } else {
            letterLeft.setVisibility(View.GONE);
            letterRight.setVisibility(View.VISIBLE);
            // Own letters also take their avatar and nickname from the letter's sender fields.
            AppContext.getInstance().getAppHelper().displayImage(privateLetter.getSendHeadPic(), rightImage);
            nickNameRight.setText(privateLetter.getSendNickName());
            messageTextRight.setText(privateLetter.getSendMessage());
            timeTextRight.setText(TimeAgoUtils.formatRelativeTimeLocalized(context, privateLetter.getDateTime()));
        }

        return convertView;
    }
}

/*
 * Lists private-letter conversations. Each row shows the other party's avatar and nickname, a
 * relative time and the message text. The other party is found by comparing the letter's sender id
 * with the current user id: when they match, the receiver's details are shown. Tapping a row goes
 * through LetterItemClickListener back to openChat, which starts the chat activity with the chosen
 * user's id, nickname and head picture.
 */
package com.norratix.wearaday.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.trinea.android.common.prettytime.PrettyTime;

import com.norratix.wearaday.AppContext;
import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.bbs.PrivateLetter;
import com.norratix.wearaday.ui.CommunityPrivateLetterActivity;
import com.norratix.wearaday.utils.UserUtils;
import com.norratix.wearaday.utils.ViewCache;
import com.norratix.wearaday.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.Locale;

public class PrivateLetterAdapter extends BaseAdapter {
    /**
     * Package-visible so LetterItemClickListener can read the current user id through it.
     */
    Context context;
    private ArrayList<PrivateLetter> letters;
    private PrettyTime timeFormatter;

    public PrivateLetterAdapter(Context context, ArrayList<PrivateLetter> letters) {
        this.context = context;
        this.letters = letters;
        // One PrettyTime formatter is created per adapter and reused for every row's relative
        // time.
        timeFormatter = new PrettyTime(new Locale("en_CA"));
    }

    @Override
    public int getCount() {
        return letters.size();
    }

    @Override
    public Object getItem(int position) {
        return getLetter(position);
    }

    public PrivateLetter getLetter(int position) {
        // No bounds check, so an out-of-range position throws.
        return letters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.community_letter_notification_item, null);
        }
        CircleImageView userIcon = (CircleImageView) ViewCache.findCachedView(convertView, R.id.user_icon);
        TextView nickName = (TextView) ViewCache.findCachedView(convertView, R.id.nick_name);
        TextView postTime = (TextView) ViewCache.findCachedView(convertView, R.id.post_time);
        TextView letterContent = (TextView) ViewCache.findCachedView(convertView, R.id.letter_content);

        PrivateLetter privateLetter = getLetter(position);

        // Parses the current user's id text and compares it with the sender, so a letter the
        // viewer sent shows the receiver. A non-numeric id text makes Integer.valueOf throw
        // NumberFormatException.
        if (privateLetter.getSendUserId() == Integer.valueOf(UserUtils.getUserIdText(context)))
        {
            AppContext.getInstance().getAppHelper().displayAvatar(privateLetter.getReceiveHeadPic(), userIcon);
            nickName.setText(privateLetter.getReceiveNickName());
        }
        else
        {
            AppContext.getInstance().getAppHelper().displayAvatar(privateLetter.getSendHeadPic(), userIcon);
            nickName.setText(privateLetter.getSendNickName());
        }
        // Formats the letter's date as a relative phrase measured from now.
        postTime.setText(timeFormatter.format(privateLetter.getDateTime()));
        letterContent.setText(privateLetter.getSendMessage());

        // The listener covers the whole row and is replaced on each bind, so recycled rows open
        // the right conversation.
        convertView.setOnClickListener(new LetterItemClickListener(this,privateLetter));

        return convertView;
    }

    /**
     * Uses the same extra keys as CommunityDetailAdapter.openPrivateLetter, so the chat screen
     * receives the same data from either list.
     */
    final  void  openChat(int id, String nickName, String headPic){

        Intent intent = new Intent(context, CommunityPrivateLetterActivity.class);
        intent.putExtra("receiveId", id);
        intent.putExtra("nickName", nickName);
        intent.putExtra("headPic", headPic);
        context.startActivity(intent);
    }
}

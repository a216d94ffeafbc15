/*
 * Opens the quote-reply screen for one reply from the popup menu, then closes the popup.
 */
package com.norratix.wearaday.adapter;

import android.view.View;

import com.norratix.wearaday.bean.UserInfo;
import com.norratix.wearaday.bean.bbs.CommnetsItem;
import com.norratix.wearaday.bean.bbs.TopicItem;

class ReplyQuoteClickListener implements View.OnClickListener
{
    final CommunityDetailAdapter adapter;
    final CommnetsItem reply;
    final UserInfo user;
    final TopicItem topic;

    ReplyQuoteClickListener(CommunityDetailAdapter adapter, CommnetsItem reply, UserInfo user,
                            TopicItem topic)
    {

        this.adapter = adapter;
        this.reply = reply;
        this.user = user;
        this.topic = topic;
    }

    @Override
    public void onClick(View v)
    {
        // The reply supplies its post id and floor, the topic author supplies the poster id and
        // nickname, and the topic supplies the key. openQuoteReply ignores a pid of 0 or below,
        // but the popup is dismissed either way.
        adapter.openQuoteReply(reply.getPid(),reply.getLayer(),user.getUserId(),topic.getKey(),user.getNickName());
        adapter.popupWindow.dismiss();
    }
}

/*
 * Handles a tap on a reply's "more" icon. It asks the adapter to build the reply/private-letter
 * popup for this reply, then dismisses that popup if it reports showing, or else shows it dropped
 * down from the icon. The reply, topic author and topic are captured at bind time and passed to
 * showMoreMenu.
 */
package com.norratix.wearaday.adapter;

import android.view.View;
import android.widget.ImageView;

import com.norratix.wearaday.bean.UserInfo;
import com.norratix.wearaday.bean.bbs.CommnetsItem;
import com.norratix.wearaday.bean.bbs.TopicItem;

class ReplyMoreClickListener implements View.OnClickListener{
    final CommunityDetailAdapter adapter;
    final CommnetsItem reply;
    final UserInfo user;
    final TopicItem topic;
    final ImageView anchorView;

    ReplyMoreClickListener(CommunityDetailAdapter adapter, CommnetsItem reply, UserInfo user, TopicItem topic, ImageView replyCollectMore) {
        this.adapter = adapter;
        this.reply = reply;
        this.user = user;
        this.topic = topic;
        this.anchorView = replyCollectMore;
    }

    @Override
    public void onClick(View v) {
        adapter.showMoreMenu(reply, user,topic );
           if (adapter.popupWindow.isShowing())
        {
            adapter.popupWindow.dismiss();
        }
        else
        {
            // The offsets are pixels: 420 to the left and 100 up from the anchor's bottom-left
            // corner.
            adapter.popupWindow.showAsDropDown(anchorView, -420, -100);
            adapter.popupWindow.update();
        }
    }

}

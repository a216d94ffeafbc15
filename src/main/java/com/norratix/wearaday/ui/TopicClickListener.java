/*
 * Opens the topic the switcher is showing, chosen by the fragment's topicIndex, together with the
 * logged-in user's id. An empty id string becomes 0 and the title extra is always empty. openTopic
 * starts nothing when the topic key is empty.
 */
package com.norratix.wearaday.ui;

import android.text.TextUtils;
import android.view.View;

import com.norratix.wearaday.bean.bbs.TopicItem;
import com.norratix.wearaday.utils.UserUtils;

class TopicClickListener implements View.OnClickListener {

    final CommunityBoardFragment fragment;

    TopicClickListener(CommunityBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TopicItem topicItem = fragment.topics.get(fragment.topicIndex);
        if(topicItem != null) {
            String userId = String.valueOf(UserUtils.getUserInfo(fragment.homeActivity).getUserId());
            fragment.openTopic(topicItem.getKey(), TextUtils.isEmpty(userId)?0: Integer.parseInt(userId), topicItem.getTid(), topicItem.getPosterid(), "");
        }
    }
}

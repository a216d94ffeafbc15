/*
 * Updates the community board's views for two message codes, working directly on the fragment's
 * package-private fields. Code 1 switches the sign-in icon between its signed and unsigned images.
 * Code 2 moves the topic switcher on and shows the current topic's title and top badge.
 */
package com.norratix.wearaday.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.bbs.TopicItem;
import com.norratix.wearaday.utils.UserUtils;

class CommunityHandler extends Handler {

    final CommunityBoardFragment fragment;

    CommunityHandler(CommunityBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        // The switch runs after the normal dispatch, so a callback or handleMessage on the message
        // still runs first.
        switch (msg.what) {
            case 1:
                if(UserUtils.isSignedIn(fragment.homeActivity)) {
                    fragment.signInBtn.setImageResource(R.drawable.sign_in_ico);
                } else {
                    fragment.signInBtn.setImageResource(R.drawable.sign_in_normal_ico);
                }
                break;
            case 2:
                // Rotation needs at least two topics; with none or one the views stay as they are.
                // An index at or past the end wraps to 0: with three topics, an index of 3 shows
                // topic 0.
                if(fragment.topics != null && fragment.topics.size() > 1) {
                    if(fragment.topicIndex >= fragment.topics.size()) {
                        fragment.topicIndex = 0;
                    }
                    fragment.topicSwitcher.showNext();
                    TopicItem topicItem = fragment.topics.get(fragment.topicIndex);
                    if(topicItem.getDigest() > 0) {
                        fragment.topBadge.setVisibility(View.VISIBLE);
                    } else{
                        fragment.topBadge.setVisibility(View.GONE);
                    }
                    fragment.topicContent.setText(topicItem.getTitle());
                }
        }
    }
}

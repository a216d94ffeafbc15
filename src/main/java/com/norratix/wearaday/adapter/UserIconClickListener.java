/*
 * Handles a tap on the topic author's row. A logged-out user is sent to the login screen with a
 * toast. Otherwise a private-letter chat with the author opens, or an error toast is shown when
 * the author is the viewer.
 */
package com.norratix.wearaday.adapter;

import android.content.Intent;
import android.view.View;

import cn.trinea.android.common.util.ToastUtils;

import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.UserInfo;
import com.norratix.wearaday.ui.UserLoginActivity;
import com.norratix.wearaday.utils.UserUtils;

class UserIconClickListener implements View.OnClickListener
{
    final CommunityDetailAdapter adapter;
    final UserInfo user;

    UserIconClickListener(CommunityDetailAdapter adapter, UserInfo user)
    {

        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v)
    {
        if(!UserUtils.isLoggedIn(adapter.context)){
            adapter.context.startActivity(new Intent(adapter.context, UserLoginActivity.class));
            ToastUtils.show(adapter.context,adapter.context.getString(R.string.watch_manager_center_login));
            return;
        }
        // Unlike CommentPrivateLetterClickListener, which compares text, this parses the stored
        // id, so a non-numeric value throws NumberFormatException.
        Integer userId = Integer.valueOf(UserUtils.getUserIdText(adapter.context));
        if (userId != user.getUserId())
        {
            adapter.openPrivateLetter(user.getUserId(), user.getNickName(), user.getHeadPic());
        }
        else
        {
            String errText = adapter.context.getString(R.string.community_private_letter_toast_message_err);
            ToastUtils.show(adapter.context, errText);
        }
    }
}

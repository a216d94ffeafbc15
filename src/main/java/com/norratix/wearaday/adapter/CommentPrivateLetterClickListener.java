/*
 * Handles a tap on the "private letter" entry of a reply's popup menu. A logged-out user is sent
 * to the login screen with a toast. Otherwise a private-letter chat opens with the reply's poster,
 * or an error toast is shown when that poster is the current user. The adapter's popup is
 * dismissed afterwards in both logged-in branches.
 */
package com.norratix.wearaday.adapter;

import android.content.Intent;
import android.view.View;

import cn.trinea.android.common.util.ToastUtils;

import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.bbs.CommnetsItem;
import com.norratix.wearaday.ui.UserLoginActivity;
import com.norratix.wearaday.utils.UserUtils;
import com.orhanobut.logger.Logger;

class CommentPrivateLetterClickListener implements View.OnClickListener
{
    final CommunityDetailAdapter adapter;
    final CommnetsItem reply;

    CommentPrivateLetterClickListener(CommunityDetailAdapter adapter, CommnetsItem reply)
    {
        this.adapter = adapter;
        this.reply = reply;
    }

    @Override
    public void onClick(View v)
    {

        if(!UserUtils.isLoggedIn(adapter.context)){
            adapter.context.startActivity(new Intent(adapter.context, UserLoginActivity.class));
            ToastUtils.show(adapter.context,adapter.context.getString(R.string.watch_manager_center_login));
            return;
        }
        // Ids are compared as text: the stored user id comes back as a string, so the poster id
        // goes through String.valueOf first, e.g. 42 becomes "42".
        if (!UserUtils.getUserIdText(adapter.context).equals(
                String.valueOf(reply.getPosterid())))
        {
            Logger.e("WeChat receiver id = " + reply.getPosterid() + "----- name = " + reply.getPoster() + "--- time " + reply.getAvatar());
            adapter.openPrivateLetter(reply.getPosterid(),
                    reply.getPoster(), reply.getAvatar());
        }
        else
        {
            String errText = adapter.context.getString(R.string.community_private_letter_toast_message_err);
            ToastUtils.show(adapter.context, errText);
        }
        // Reached by both the chat branch and the own-reply branch. The login branch returns
        // before it, so the popup stays open in that case.
        adapter.popupWindow.dismiss();
    }
}

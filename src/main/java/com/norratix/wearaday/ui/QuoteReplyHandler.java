/*
 * Handler that reports failures back to CommunityQuoteReplyActivity on the UI thread. Code 1 is a
 * failed reply post, sent by QuoteReplyPostCallback. Code 2 is a failed nickname update, sent by
 * QuoteReplyNicknameCallback. Each code dismisses the progress dialog and shows its own toast.
 */
package com.norratix.wearaday.ui;

import android.os.Handler;
import android.os.Message;

import cn.trinea.android.common.util.ToastUtils;

import com.norratix.wearaday.R;

class QuoteReplyHandler extends Handler{
    private final CommunityQuoteReplyActivity activity;

    QuoteReplyHandler(CommunityQuoteReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        switch(msg.what){
            case 1:
                // The send state is turned back on so the user can retry the post. The nickname
                // failure case leaves the send state untouched.
                activity.setSendMsgState(true);
                activity.progressDialog.dismiss();
                ToastUtils.show(activity.context,activity.getString(R.string.post_failed));
                break;
            case 2:
                activity.progressDialog.dismiss();
                ToastUtils.show(activity.context,activity.getString(R.string.coumunity_update_nickname_failed));
                break;

        }
    }
}

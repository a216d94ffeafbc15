/*
 * Closes the sending dialog on every reply and every failure. On a reply with code 0 it clears the
 * input, resets the chat to page 1, asks for a scroll to the end and reloads the letters.
 */
package com.norratix.wearaday.ui;

import com.norratix.wearaday.R;
import com.norratix.wearaday.net.err.ExceptionInfo;
import com.norratix.wearaday.net.http.callback.ApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

import cn.trinea.android.common.util.ToastUtils;

/**
 * The answer to a letter sent: once stored, the chat loads its letters again from the newest and scrolls
 * to the end.
 */
class PrivateLetterSendCallback extends ApiCallback {

    final CommunityPrivateLetterActivity activity;

    PrivateLetterSendCallback(CommunityPrivateLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.sendingDialog.dismiss();
        try {
            // A missing code counts as -1, so only an explicit 0 is success; any other code shows
            // the failure toast and keeps the typed text.
            if (new JSONObject(response).optInt("code", -1) != 0) {
                ToastUtils.show(activity, R.string.post_failed);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that cannot be parsed also keeps the typed text, but shows no toast.
            return;
        }
        activity.messageEditText.setText("");
        activity.pageIndex = 1;
        activity.shouldScrollToBottom = true;
        activity.loadLetters();
    }

    @Override
    public void onFailure(ExceptionInfo exceptionInfo) {
        activity.sendingDialog.dismiss();
        ToastUtils.show(activity, R.string.post_failed);
    }
}

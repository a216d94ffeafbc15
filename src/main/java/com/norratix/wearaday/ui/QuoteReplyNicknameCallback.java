/*
 * Handles the server's answer to a nickname update. A network error posts code 2 to the activity
 * handler. Response code 0 closes the nickname dialog, stores the new nickname in the saved
 * UserInfo and broadcasts the change. Any other code hides the progress view and shows the
 * server's message, leaving the dialog open for another try.
 */
package com.norratix.wearaday.ui;

import android.text.TextUtils;
import android.view.View;

import cn.trinea.android.common.util.ToastUtils;

import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.UserInfo;
import com.norratix.wearaday.net.http.callback.ApiCallback;
import com.norratix.wearaday.net.err.ExceptionInfo;
import com.norratix.wearaday.utils.BroadcastSender;
import com.norratix.wearaday.utils.UserUtils;

import org.json.JSONException;
import org.json.JSONObject;

class QuoteReplyNicknameCallback extends ApiCallback {
    private final CommunityQuoteReplyActivity activity;
    private final String nickname;

    QuoteReplyNicknameCallback(CommunityQuoteReplyActivity activity, String nickname) {
        this.activity = activity;
        this.nickname = nickname;
    }

    @Override
    public void onError(ExceptionInfo exceptionInfo) {
        super.onError(exceptionInfo);
        activity.handler.sendEmptyMessage(2);
    }

    @Override
    public void onSuccess(String result) {
        if (result != null) {
            try {
                JSONObject obj = new JSONObject(result);
                // optInt returns 0 when "code" is absent, so a response without a code takes the
                // success branch.
                int code = obj.optInt("code");
                if (code == 0) {
                    ToastUtils.show(activity, activity.getString(R.string.post_success));
                    activity.nicknameDialog.dismiss();
                    activity.nicknameProgressView.setVisibility(View.GONE);
                    // The nickname is the one captured when this callback was created, which is
                    // the value submitted from the dialog.
                    if (!TextUtils.isEmpty(nickname)) {
                        // The saved UserInfo is read, changed and saved back, so its other fields
                        // keep their stored values.
                        UserInfo userInfo = UserUtils.getUserInfo(activity);
                        userInfo.setNickName(nickname);
                        UserUtils.saveUserInfo(activity, userInfo);

                        // The broadcast is sent after the save, so receivers that read UserUtils
                        // see the new nickname.
                        BroadcastSender.sendUpdateNicknameSuccessBroadcast(activity);

                    }
                } else {
                    // The progress view is hidden on both branches. On this path the dialog stays
                    // open so the user can change the name.
                    activity.nicknameProgressView.setVisibility(View.GONE);
                    String message = obj.optString("message");
                    ToastUtils.show(activity, message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

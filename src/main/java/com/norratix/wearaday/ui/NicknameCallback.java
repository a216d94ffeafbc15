/*
 * Handles the reply to a nickname change. On code 0 it shows a success toast, closes the nickname
 * dialog and progress view, stores the new nickname, and sends an update broadcast. On other codes
 * it hides the progress view and shows the server message, and on network failure it posts message
 * 2 to the activity handler.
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

/**
 * 修改昵称结果回调
 */
class NicknameCallback extends ApiCallback {
    final CommunityDetailActivity activity;

    /**
     * The nickname sent with the request, kept so it can be saved locally once the server accepts
     * it.
     */
    final String nickname;

    NicknameCallback(CommunityDetailActivity activity, String nickname) {
        this.activity = activity;
        this.nickname = nickname;
    }

    @Override
    public void onFailure(ExceptionInfo error) {
        super.onFailure(error);
        activity.handler.sendEmptyMessage(2);
    }

    @Override
    public void onSuccess(String content) {
        // A null body does nothing, so the progress view stays visible.
        if (content != null) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.optInt("code") == 0) {
                    ToastUtils.show(activity, activity.getString(R.string.post_success));
                    activity.nicknameDialog.dismiss();
                    activity.nicknameProgress.setVisibility(View.GONE);

                    //昵称更新后，将最新的昵称持久化在本地
                    if (!TextUtils.isEmpty(nickname)) {
                        // The stored UserInfo is loaded, given the new nickname, and saved again
                        // before the broadcast goes out; an empty nickname skips both steps.
                        UserInfo userInfo = UserUtils.getUserInfo(activity);
                        userInfo.setNickName(nickname);
                        UserUtils.saveUserInfo(activity, userInfo);

                        BroadcastSender.sendUpdateNicknameSuccessBroadcast(activity);
                    }
                } else {
                    activity.nicknameProgress.setVisibility(View.GONE);
                    ToastUtils.show(activity, jsonObject.optString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

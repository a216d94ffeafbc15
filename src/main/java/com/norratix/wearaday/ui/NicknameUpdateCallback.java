/*
 * API callback for a nickname change that keeps the submitted nickname so a successful response
 * can be stored locally. With code 0 it toasts, closes the nickname dialog, hides the loading
 * view, saves the new name into the stored user info and broadcasts the update; any other code
 * hides the loading view and toasts the server's message.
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

class NicknameUpdateCallback extends ApiCallback {
    final CommunityPostEditActivity activity;
    final String nickname;

    NicknameUpdateCallback(CommunityPostEditActivity activity, String nickname) {
        this.activity = activity;
        this.nickname = nickname;
    }

    @Override
    public void onError(ExceptionInfo errMsg) {
        super.onError(errMsg);
        // Error reporting is routed through the activity's handler as message 2 rather than
        // touching views here.
        activity.handler.sendEmptyMessage(2);
    }

    @Override
    public void onSuccess(String result) {
        try {
            if (result != null) {
                JSONObject jsonObject = new JSONObject(result);
                // optInt returns 0 when code is missing, so a response without a code is treated
                // as success.
                int code = jsonObject.optInt("code");
                if (code == 0) {
                    ToastUtils.show(activity, activity.getString(R.string
                            .coumunity_update_nickname_success), 2000);
                    activity.nicknameDialog.dismiss();
                    activity.loadingView.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(nickname)) {
                        UserInfo userInfo = UserUtils.getUserInfo(activity.context);
                        userInfo.setNickName(nickname);
                        UserUtils.saveUserInfo(activity.context, userInfo);
                        BroadcastSender.sendUpdateNicknameSuccessBroadcast(activity);
                    }
                } else {

                    activity.loadingView.setVisibility(View.GONE);
                    ToastUtils.show(activity, jsonObject.optString("message"), 2000);
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }
}

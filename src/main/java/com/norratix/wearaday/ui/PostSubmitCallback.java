/*
 * API callback for submitting a post. Code 0 re-enables sending, toasts success, broadcasts a list
 * reload and finishes the activity; code 99 opens the nickname dialog; any other code posts
 * message 1 to the handler.
 */
package com.norratix.wearaday.ui;

import cn.trinea.android.common.util.ToastUtils;

import com.norratix.wearaday.R;
import com.norratix.wearaday.net.http.callback.ApiCallback;
import com.norratix.wearaday.net.err.ExceptionInfo;
import com.norratix.wearaday.utils.BroadcastSender;

import org.json.JSONException;
import org.json.JSONObject;

class PostSubmitCallback extends ApiCallback {
    final CommunityPostEditActivity activity;

    PostSubmitCallback(CommunityPostEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ExceptionInfo errMsg) {
        super.onError(errMsg);
        activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onSuccess(String result) {
        try {
            // A null result skips all cleanup and leaves the posting dialog open.
            if (result != null) {
                // 解析发图组回应
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.optInt("code");
                if (code == 0) {
                    activity.setSendEnabled(true);
                    ToastUtils.show(activity, R.string.post_success);
                    BroadcastSender.sendPostSuccessReloadBroadcast(activity.context);
                    activity.finish();
                } else if (code == 99) {
                    activity.nicknameDialog.show();
                } else {
                    activity.handler.sendEmptyMessage(1);
                }
                // After any parsed response, including codes 0 and 99, the attached files, URLs
                // and picture views are cleared and the posting dialog closed, so a retry starts
                // with no pictures.
                activity.picFiles.clear();
                activity.picUrls.clear();
                activity.picContainer.removeAllViews();
                activity.postingDialog.dismiss();
            }
        } catch (JSONException e1) {
            // Unparseable text is reported like a failed post.
            e1.printStackTrace();
            activity.handler.sendEmptyMessage(1);
            activity.postingDialog.dismiss();
        }
    }
}

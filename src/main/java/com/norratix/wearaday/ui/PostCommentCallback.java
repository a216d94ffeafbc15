/*
 * Handles the reply to posting a comment on a topic. On code 0 it clears the input, hides the
 * keyboard and picture panel, sends the topic author a reply notice when the poster is someone
 * else, and reloads the replies from the start. Code 99 opens the nickname dialog, while other
 * codes and network failures post message 1 to the handler. Every parsed reply then clears the
 * chosen images and tags and dismisses the progress dialog.
 */
package com.norratix.wearaday.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.trinea.android.common.util.ToastUtils;

import com.norratix.wearaday.AppData;
import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.bbs.MessageInfo;
import com.norratix.wearaday.net.http.callback.ApiCallback;
import com.norratix.wearaday.net.err.ExceptionInfo;
import com.norratix.wearaday.utils.UserUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发表评论回调
 */
class PostCommentCallback extends ApiCallback {
    final CommunityDetailActivity activity;

    PostCommentCallback(CommunityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ExceptionInfo error) {
        super.onFailure(error);
        activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onSuccess(String content) {
        try {
            if (content != null) {
                JSONObject jsonObject = new JSONObject(content);
                // toString of a parsed JSONObject is at least "{}", so this check passes for every
                // parsed reply.
                if (!TextUtils.isEmpty(jsonObject.toString())) {
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        ToastUtils.show(activity, activity.getString(R.string.post_success), 2000);
                        activity.commentInput.setText("");

                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(activity.commentInput.getWindowToken(), 0);
                        activity.picPanel.setVisibility(View.GONE);

                        // The author id is converted to text and compared with the current user's
                        // id text, so a user who replies to their own topic gets no notice.
                        if (!String.valueOf(activity.authorId).equals(UserUtils.getUserIdText(activity.context))) {
                            MessageInfo messageInfo = new MessageInfo();
                            messageInfo.setTopicid(activity.topicId);
                            messageInfo.setTopictitle(activity.topicTitle);
                            messageInfo.setTopickey(activity.topicKey);
                            messageInfo.setPostid(0);
                            messageInfo.setMstype(2);
                            messageInfo.setMsto(activity.authorName);
                            messageInfo.setMstoid(activity.authorId);
                            messageInfo.setMessage("你的主题“" + activity.topicTitle
                                    + "”收到了一条回复信息。");
                            messageInfo.setMsfrom("回复通知");
                            messageInfo.setMsfromid(0);
                            // The notice goes out as JSON under the name "Notify" and is skipped
                            // when notifyClient is null.
                            if (activity.notifyClient != null) {
                                activity.notifyClient.sendMessage("Notify",messageInfo.toJsonString());
                            }
                        }

                        // The cached post details and the reply list are emptied and repliesLoaded
                        // is reset, so ReplyListTask takes the full loadReplyList path instead of
                        // loading more.
                        AppData.getInstance().postDetails.clear();
                        activity.replyItems.clear();
                        activity.repliesLoaded = false;
                        activity.loadReplies();
                    } else if (code == 99) {
                        // Code 99 only shows the nickname dialog; the attached images and tags
                        // below are still cleared.
                        activity.nicknameDialog.show();
                    } else {
                        activity.handler.sendEmptyMessage(1);
                    }
                    // These clean-up steps run for every parsed reply, success or not. A null body
                    // or a JSONException skips them and leaves the progress dialog open.
                    activity.imageFiles.clear();
                    activity.tagList.clear();
                    activity.picContainer.removeAllViews();
                    activity.progressDialog.dismiss();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

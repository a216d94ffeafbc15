/*
 * Handles the server's answer to posting a quote reply. A network error posts code 1 to the
 * activity handler. For a parsed response, code 0 clears the input, hides the keyboard and the
 * quote, picture and preview areas, and broadcasts a community update. It then sends socket
 * notices to the topic author and to the replied-to user where each applies, and finishes the
 * activity. Code 99 shows the nickname dialog, and any other code posts handler code 1. Every
 * parsed code then clears attached pictures and reply data and dismisses the progress dialog.
 */
package com.norratix.wearaday.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.trinea.android.common.util.ToastUtils;

import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.bbs.MessageInfo;
import com.norratix.wearaday.net.http.callback.ApiCallback;
import com.norratix.wearaday.net.err.ExceptionInfo;
import com.norratix.wearaday.utils.BroadcastSender;
import com.norratix.wearaday.utils.UserUtils;

import org.json.JSONException;
import org.json.JSONObject;

class QuoteReplyPostCallback extends ApiCallback {
    private final CommunityQuoteReplyActivity activity;

    QuoteReplyPostCallback(CommunityQuoteReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ExceptionInfo exceptionInfo) {
        super.onError(exceptionInfo);
        activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onSuccess(String result) {
        try {
            if (result != null) {
                JSONObject obj = new JSONObject(result);
                String resultText = obj.toString();
                if (!TextUtils.isEmpty(resultText)) {

                    // A response without "code" reads as 0 here and takes the success path.
                    int errCode = obj.optInt("code");

                    if (errCode == 0) {
                        ToastUtils.show(activity, R.string.post_success);

                        // The input is cleared before finish, and the keyboard is hidden using the
                        // edit text's window token while the window still exists.
                        activity.contentEditText.setText("");
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(activity.contentEditText.getWindowToken(), 0);

                        activity.quoteLayout.setVisibility(View.GONE);
                        activity.picturePanel.setVisibility(View.GONE);
                        activity.previewLayout.setVisibility(View.GONE);

                        BroadcastSender.sendUpdateCommunityBroadcast(activity);

                        String currentUserId = UserUtils.getUserIdText(activity);

                        // IDs are compared as strings because getUserIdText returns text. Example:
                        // topicAuthorId 42 and current user "42" means the author replied to their
                        // own topic, so no notice is sent.
                        if (!currentUserId.equals(String.valueOf(activity.topicAuthorId))) {
                            //发送系统消息给主题的创始人
                            MessageInfo info = new MessageInfo();
                            info.setTopicid(activity.topicId);
                            info.setTopictitle(activity.topicTitle);
                            info.setTopickey(activity.topicKey);
                            info.setPostid(0);
                            info.setMstype(2);
                            info.setMsto(activity.topicAuthorName);
                            info.setMstoid(activity.topicAuthorId);
                            info.setMessage("你的主题“" + activity.topicTitle + "”收到了一条回复信息。");
                            info.setMsfrom("系统通知");
                            info.setMsfromid(0);

                            if (activity.socketClient != null) {
                                activity.socketClient.sendMessage("SendMessage", info.toJsonString());
                            }
                        }


                        // The second notice is skipped when the replied-to user is the current
                        // user. It is also skipped when that user is the topic author, who already
                        // got the first notice. Example: replyToUserId equal to topicAuthorId
                        // yields only one message.
                        if (!currentUserId.equals(String.valueOf(activity.replyToUserId)) && (activity.replyToUserId != activity.topicAuthorId)) {
                            //发送系统消息给要回复的用户
                            MessageInfo info = new MessageInfo();
                            info.setTopicid(activity.topicId);
                            info.setTopictitle(activity.topicTitle);
                            info.setTopickey(activity.topicKey);
                            info.setPostid(0);
                            info.setMstype(2);
                            info.setMsto(activity.replyToUserName);
                            info.setMstoid(activity.replyToUserId);
                            info.setMessage("你在主题“" + activity.topicTitle + "”中的帖子收到了一条回复信息。");
                            info.setMsfrom("系统通知");
                            info.setMsfromid(0);

                            if (activity.socketClient != null) {
                                activity.socketClient.sendMessage("Notify", info.toJsonString());
                            }
                        }

                        // finish comes after both notices are handed to the socket client. The
                        // cleanup lines below still run afterwards.
                        activity.finish();

                    } else if (errCode == 99) {

                        // Code 99 opens the nickname dialog. The cleanup below still runs, so
                        // attached pictures and reply data are cleared before the user retries.
                        activity.nicknameDialog.show();
                    } else {
                        activity.handler.sendEmptyMessage(1);
                    }
                    // This cleanup runs for every parsed code. It does not run when the result is
                    // null or the JSON fails to parse.
                    activity.pictureFiles.clear();
                    activity.replyData.clear();
                    activity.pictureContainer.removeAllViews();
                    activity.progressDialog.dismiss();


                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Submits the nickname typed into the dialog's txt_nickname field. Non-empty input shows the
 * progress view and calls activity.updateNickname. Empty input shows the input_nickname toast.
 */
package com.norratix.wearaday.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.trinea.android.common.util.ToastUtils;

import com.norratix.wearaday.R;

class QuoteReplyNicknameSubmitListener implements View.OnClickListener {
    private final CommunityQuoteReplyActivity activity;
    private final View dialogView;

    QuoteReplyNicknameSubmitListener(CommunityQuoteReplyActivity activity, View dialogView) {
        this.activity = activity;
        this.dialogView = dialogView;
    }

    @Override
    public void onClick(View view) {
        EditText nicknameEditText = (EditText) dialogView.findViewById(R.id.txt_nickname);
        // The text is not trimmed, so a name made only of spaces passes the emptiness check and is
        // sent.
        String nickname = String.valueOf(nicknameEditText.getText());
        if (!TextUtils.isEmpty(nickname)) {
            // The progress view shown here is hidden again by QuoteReplyNicknameCallback once the
            // server answers.
            activity.nicknameProgressView.setVisibility(View.VISIBLE);
            activity.updateNickname(nickname);
        } else {
            ToastUtils.show(activity, activity.getString(R.string.input_nickname));
        }
    }
}

/*
 * Click listener for the nickname dialog's submit button: it reads the text field from the
 * dialog's view, shows a toast asking for input when it is empty, and otherwise shows the loading
 * view and passes the nickname to uploadNickname.
 */
package com.norratix.wearaday.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.trinea.android.common.util.ToastUtils;

import com.norratix.wearaday.R;

class NicknameSubmitClickListener implements View.OnClickListener {
    final CommunityPostEditActivity activity;
    final View dialogView;

    NicknameSubmitClickListener(CommunityPostEditActivity activity, View dialogView) {
        this.activity = activity;
        this.dialogView = dialogView;
    }

    @Override
    public void onClick(View v) {
        String nickname = String.valueOf(((EditText) dialogView.findViewById(R.id.txt_nickname))
                .getText());
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.show(activity, activity.getString(R.string.input_nickname));
        } else {
            activity.loadingView.setVisibility(View.VISIBLE);
            activity.uploadNickname(nickname);
        }
    }
}

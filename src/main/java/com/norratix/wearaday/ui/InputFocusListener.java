/*
 * Focus listener for the comment input: when the input gains focus, it hides the picture panel and
 * asks the input method to hide the soft keyboard.
 */
package com.norratix.wearaday.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class InputFocusListener implements View.OnFocusChangeListener {
    final CommunityDetailActivity activity;

    InputFocusListener(CommunityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus changes nothing; only gaining focus hides the panel and the keyboard.
        if(hasFocus) {
            //隐藏选照片的面板
            if(activity.picPanel.getVisibility() == View.VISIBLE) {
                activity.picPanel.setVisibility(View.GONE);
            }
            //隐藏软键盘
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.commentInput.getWindowToken(), 0);
        }
    }
}

/*
 * Closes the user-info editing screen when the bound back view is clicked, without calling
 * saveUserInfo.
 */
package com.norratix.wearaday.ui;

import android.view.View;

class EditUserBackListener implements View.OnClickListener {
    final EditUserInfoActivity activity;

    EditUserBackListener(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

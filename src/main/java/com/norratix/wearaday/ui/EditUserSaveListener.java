/*
 * Saves the edited user information through the activity's saveUserInfo when the bound view is
 * clicked.
 */
package com.norratix.wearaday.ui;

import android.view.View;

class EditUserSaveListener implements View.OnClickListener {
    final EditUserInfoActivity activity;

    EditUserSaveListener(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.saveUserInfo();
    }
}

/*
 * Implements the cancel callback for a UserRegisteActivity with an empty body, so cancelling a
 * dialog does no extra work.
 */
package com.norratix.wearaday.ui;

import android.content.DialogInterface;

class UserRegisterCancelListener implements DialogInterface.OnCancelListener {
    final UserRegisteActivity activity;

    UserRegisterCancelListener(UserRegisteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}

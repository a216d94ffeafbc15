/*
 * Implements the cancel callback for a UserLoginActivity with an empty body, so cancelling only
 * closes the dialog itself.
 */
package com.norratix.wearaday.ui;

import android.content.DialogInterface;

class UserLoginCancelListener implements DialogInterface.OnCancelListener {
    final UserLoginActivity activity;

    UserLoginCancelListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}

/*
 * Click handler for the sign button: it plays the sign animation on the shared static button,
 * disables the button, then calls sign() on the main activity.
 */
package com.norratix.wearaday.ui;

import android.view.View;

class AnimateButtonClickListener implements View.OnClickListener {
    final CommunityMainActivity activity;

    AnimateButtonClickListener(CommunityMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CommunityMainActivity.signButton.startAnimation(activity.signAnimation);
        // The button stays disabled until something posts message 1 to MainHandler, which enables
        // it again.
        CommunityMainActivity.signButton.setEnabled(false);
        activity.sign();
    }
}

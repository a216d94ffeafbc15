/*
 * Focus listener for the post editor: gaining focus unchecks the picture and expression toggles
 * and disables them along with atButton and cameraButton, and losing focus re-enables those four
 * controls but leaves the toggles unchecked.
 */
package com.norratix.wearaday.ui;

import android.view.View;

class PostEditFocusListener implements View.OnFocusChangeListener {
    final CommunityPostEditActivity activity;

    PostEditFocusListener(CommunityPostEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.addPicCheck.setChecked(false);
            activity.addExpressionCheck.setChecked(false);
            activity.addPicCheck.setEnabled(false);
            activity.addExpressionCheck.setEnabled(false);
            activity.atButton.setEnabled(false);
            activity.cameraButton.setEnabled(false);

        } else {
            activity.addPicCheck.setEnabled(true);
            activity.addExpressionCheck.setEnabled(true);
            activity.atButton.setEnabled(true);
            activity.cameraButton.setEnabled(true);
        }
    }
}

/*
 * Broadcast receiver for the post editor that reacts to two actions: a location change writes the
 * current city into the position label in the green item color, and a login success replays a
 * click on the send button.
 */
package com.norratix.wearaday.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norratix.wearaday.R;
import com.norratix.wearaday.utils.AppUtils;

class LocationChangeReceiver extends BroadcastReceiver {
    final CommunityPostEditActivity activity;

    LocationChangeReceiver(CommunityPostEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Null or empty actions are ignored, and both branches skip silently while their view is
        // still null.
        if (!TextUtils.isEmpty(action)) {
            if (TextUtils.equals(action, "com.wearaday.action.location.change")) {
                if (activity.positionText != null) {
                    activity.positionText.setText(AppUtils.getLocationCity());
                    activity.positionText.setTextColor(activity.getResources().getColor(R.color
                            .main_item_green));
                }

            } else if (action.equals("com.wearaday.action.login.success")) {
                if (activity.sendButton != null) {
                    activity.sendButton.callOnClick();
                }
            }
        }
    }
}

/*
 * Updates UserCenterFragment's header when login, profile-save or logout broadcasts arrive. A
 * login broadcast re-checks the stored login state and shows either the avatar and nickname or the
 * login button. It then fills the score and credit fields and loads the stored head picture or the
 * default portrait. A save broadcast only reloads the avatar image, and a logout broadcast hides
 * the avatar and nickname and shows the login button.
 */
package com.norratix.wearaday.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.norratix.wearaday.AppContext;
import com.norratix.wearaday.R;
import com.norratix.wearaday.utils.UserUtils;

class UserCenterReceiver extends BroadcastReceiver {
    final UserCenterFragment fragment;

    UserCenterReceiver(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only the three actions in the fragment's filter arrive here, so action is expected to be
        // non-null.
        if (action.equals("com.wearaday.action.login.success")) {
            if (UserUtils.isLoggedIn(fragment.hostContext)) {
                fragment.loginButton.setVisibility(View.INVISIBLE);
                fragment.headLogo.setVisibility(View.VISIBLE);
                fragment.nickNameView.setVisibility(View.VISIBLE);
                fragment.nickNameView.setText(UserUtils.getUserInfo(context).getNickName());
            } else {
                fragment.nickNameView.setVisibility(View.INVISIBLE);
                fragment.headLogo.setVisibility(View.INVISIBLE);
                fragment.loginButton.setVisibility(View.VISIBLE);
            }
            // Score goes to integralView and credits to experienceView, each turned into text by
            // string concatenation. These views get their text only here.
            fragment.integralView.setText("" + UserUtils.getUserInfo(fragment.hostContext).getScore());
            fragment.experienceView.setText("" + UserUtils.getUserInfo(fragment.hostContext).getCredits());

            if (TextUtils.isEmpty(UserUtils.getUserInfo(fragment.hostContext).getHeadPic())){
                fragment.headLogo.setImageResource(R.drawable.head_portrait);
            }else{
                AppContext.getInstance().getAppHelper().loadImage(UserUtils.getUserInfo(fragment.hostContext).getHeadPic(), fragment.headLogo);
            }
        } else {
            if (action.equals("com.wearaday.action.save.success")) {
                // The image is loaded without the empty check used for the login broadcast.
                AppContext.getInstance().getAppHelper().loadImage(UserUtils.getUserInfo(fragment.hostContext).getHeadPic(), fragment.headLogo);
            } else {
                if (action.equals("com.wearaday.action.exit.login")) {
                    fragment.nickNameView.setVisibility(View.INVISIBLE);
                    fragment.headLogo.setVisibility(View.INVISIBLE);
                    fragment.loginButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}

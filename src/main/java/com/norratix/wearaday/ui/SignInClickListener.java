/*
 * Handles a tap on the board's sign-in icon. If the stored state says the user has not signed in,
 * it runs the fragment's sign-in flow; otherwise it shows the community_signed toast.
 */
package com.norratix.wearaday.ui;

import android.view.View;

import cn.trinea.android.common.util.ToastUtils;

import com.norratix.wearaday.R;
import com.norratix.wearaday.utils.UserUtils;

class SignInClickListener implements View.OnClickListener {

    final CommunityBoardFragment fragment;

    SignInClickListener(CommunityBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(!UserUtils.isSignedIn(fragment.homeActivity)) {
            fragment.onSignInClick();
        } else {
            ToastUtils.show(fragment.homeActivity, fragment.getString(R.string.community_signed));
        }
    }
}

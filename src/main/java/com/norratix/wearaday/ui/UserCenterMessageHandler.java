/*
 * Every message hides the user-center loading view when one exists. Message 2, the value
 * UserCenterUpdateCallback sends on a request error, also shows a post-failed toast.
 */
package com.norratix.wearaday.ui;

import android.os.Handler;
import android.os.Message;

import cn.trinea.android.common.util.ToastUtils;

import com.norratix.wearaday.R;

class UserCenterMessageHandler extends Handler {

	final UserCenterDetailActivity activity;

	UserCenterMessageHandler(UserCenterDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		if (activity.loadingView != null) {
			activity.loadingView.hide();
		}
		switch (msg.what) {
		// 2: updating the user info failed
		case 2:
			ToastUtils.show(activity, R.string.post_failed);
			break;
		default:
			break;
		}
	}
}

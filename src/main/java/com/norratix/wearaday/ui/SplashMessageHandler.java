/*
 * Reports a failed activation on the splash screen: message 1, the value SplashActivationTask
 * sends when the code is non-zero, dismisses the loading dialog and shows a toast.
 */
package com.norratix.wearaday.ui;

import android.os.Handler;
import android.os.Message;

import cn.trinea.android.common.util.ToastUtils;

import com.norratix.wearaday.R;

/**
 * Handler of the splash activity: used to notify a failed activation<br>
 * 
 */
class SplashMessageHandler extends Handler {

	final SplashActivity activity;

	SplashMessageHandler(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		// The base dispatch runs first, and then the switch ignores every other value.
		super.dispatchMessage(msg);
		switch (msg.what) {
		case 1:// activation failed
			activity.loadingDialog.dismiss();
			ToastUtils.show(activity.context, activity.context.getString(R.string.activation_faild));
			break;
		default:
			break;
		}
	}

}

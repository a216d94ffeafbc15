/*
 * Starts activation with the code typed on the splash screen, or shows a two-second toast when the
 * field is empty.
 */
package com.norratix.wearaday.ui;

import android.view.View;

import cn.trinea.android.common.util.ToastUtils;

import com.norratix.wearaday.R;

class SplashActivationClickListener implements View.OnClickListener {

	final SplashActivity activity;

	SplashActivationClickListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final String activationCode = String.valueOf(activity.activationCodeEdit.getText());
		// Only an exactly empty string is refused; a code made of spaces goes on to
		// SplashActivity.activate unchanged.
		if (!activationCode.equals("")) {
			SplashActivity.activate(activity, activationCode);
		} else {
			ToastUtils.show(activity.context, activity.context.getString(R.string.activation_code_empty), 2000);
		}
	}
}

/*
 * Click listener that ignores clicks and never uses the activity it keeps.
 */
package com.norratix.wearaday.ui;

import android.view.View;

class UserCenterNoopClickListener implements View.OnClickListener {

	final UserCenterDetailActivity	activity;

	UserCenterNoopClickListener(UserCenterDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {// Do Nothing
	}
}

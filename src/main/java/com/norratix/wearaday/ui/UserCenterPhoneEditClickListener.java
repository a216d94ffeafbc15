/*
 * Opens EditUserInfoActivity to edit the telephone number with type 2, a title and the current
 * text. Request code 3 separates this result from the nickname edit's code 1.
 */
package com.norratix.wearaday.ui;

import android.content.Intent;
import android.view.View;

import com.norratix.wearaday.R;

class UserCenterPhoneEditClickListener implements View.OnClickListener {

	final UserCenterDetailActivity	activity;

	UserCenterPhoneEditClickListener(UserCenterDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, EditUserInfoActivity.class);

		intent.putExtra("type", 2);
		intent.putExtra("title", activity.getString(R.string.edit_telephone));
		intent.putExtra("content", activity.phoneEdit.getText().toString());
		activity.startActivityForResult(intent, 3);
	}
}

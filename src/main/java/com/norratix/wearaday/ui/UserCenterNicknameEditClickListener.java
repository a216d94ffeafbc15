/*
 * Opens EditUserInfoActivity to edit the nickname with type 0, a title and the current text.
 * Request code 1 separates this result from the phone edit's code 3.
 */
package com.norratix.wearaday.ui;

import android.content.Intent;
import android.view.View;

import com.norratix.wearaday.R;

class UserCenterNicknameEditClickListener implements View.OnClickListener {

	final UserCenterDetailActivity activity;

	UserCenterNicknameEditClickListener(UserCenterDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, EditUserInfoActivity.class);

		intent.putExtra("type", 0);
		intent.putExtra("title", activity.getString(R.string.edit_nickname));
		intent.putExtra("content", activity.nicknameEdit.getText().toString());
		activity.startActivityForResult(intent, 1);
	}
}

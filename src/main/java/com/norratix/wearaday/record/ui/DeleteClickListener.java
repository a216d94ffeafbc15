package com.norratix.wearaday.record.ui;

import android.app.Activity;
import android.view.View;

/** Cancel on a delete screen: closes it and keeps the recordings. */
class DeleteClickListener implements View.OnClickListener {

	private final Activity activity;

	DeleteClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only closes the screen; no file is touched.
		activity.finish();
	}
}

package com.norratix.wearaday.record.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norratix.wearaday.record.R;
import com.norratix.wearaday.record.bean.RecordInfo;
import com.norratix.wearaday.record.utils.RecordLoader;

import java.io.File;

/** Confirm on RecordDeleteActivity: deletes every recording, shows the outcome and closes. */
class ConfirmClickListener implements View.OnClickListener {

	private final Activity activity;

	ConfirmClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Starts true, so an empty folder counts as deleted.
		boolean deleted = true;
		for (RecordInfo record : RecordLoader.loadRecords(activity)) {
			// The &= still runs delete on every file after a failure, and one failed file marks
			// the whole result failed.
			deleted &= new File(record.getPath()).delete();
		}
		showResult(activity, deleted);
	}

	/** The confirmation screen, success or failure, then the delete screen closes. */
	static void showResult(Activity activity, boolean deleted) {
		activity.startActivity(new Intent(activity, ConfirmationActivity.class)
				.putExtra("message", activity.getString(deleted ? R.string.record_deleted : R.string.record_not_deleted))
				.putExtra(ConfirmationActivity.ANIMATION_TYPE,
						deleted ? ConfirmationActivity.SUCCESS_ANIMATION : ConfirmationActivity.FAILURE_ANIMATION));
		// Finishing after startActivity puts the confirmation in place of the delete screen.
		activity.finish();
	}
}

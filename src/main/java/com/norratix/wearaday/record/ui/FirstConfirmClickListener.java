package com.norratix.wearaday.record.ui;

import android.view.View;

import com.norratix.wearaday.record.bean.RecordInfo;

import java.io.File;

/** Confirm on RecordFristDeleteActivity: deletes the recording it was opened for (extra RecordInfor). */
class FirstConfirmClickListener implements View.OnClickListener {

	private final RecordFristDeleteActivity activity;

	FirstConfirmClickListener(RecordFristDeleteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The opening intent must carry RecordInfor, as RecordListFragment's long press does;
		// without it record is null.
		RecordInfo record = (RecordInfo) activity.getIntent().getSerializableExtra("RecordInfor");
		ConfirmClickListener.showResult(activity, new File(record.getPath()).delete());
	}
}

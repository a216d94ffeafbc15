/*
 * Uses the same delete prompt layout as RecordDeleteActivity, but wires FirstDeleteClickListener
 * to the cancel image and FirstConfirmClickListener to the confirm image, each given this
 * activity.
 */
package com.norratix.wearaday.record.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.norratix.wearaday.record.R;
import com.norratix.wearaday.record.widgets.FontTextView;

public class RecordFristDeleteActivity extends Activity {

	/**
	 * Built with the no-argument constructor when the activity object is created, before onCreate
	 * runs.
	 */
	RecordListFragment fragment = new RecordListFragment();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_record_delete);
		FontTextView statusView = (FontTextView) findViewById(R.id.record_title);
		ImageView cancelView = (ImageView) findViewById(R.id.record_cancel);
		ImageView confirmView = (ImageView) findViewById(R.id.record_confirm);
		cancelView.setOnClickListener(new FirstDeleteClickListener(this));
		confirmView.setOnClickListener(new FirstConfirmClickListener(this));
	}
}

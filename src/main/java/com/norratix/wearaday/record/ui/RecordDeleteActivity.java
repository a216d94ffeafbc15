/*
 * Shows the delete prompt layout and hands this activity to two listeners: DeleteClickListener on
 * the cancel image and ConfirmClickListener on the confirm image. It does nothing else, so what
 * cancel and confirm actually do is decided by those listeners.
 */
package com.norratix.wearaday.record.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.norratix.wearaday.record.R;
import com.norratix.wearaday.record.widgets.FontTextView;

public class RecordDeleteActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_record_delete);
		FontTextView statusView = (FontTextView) findViewById(R.id.record_title);
		ImageView cancelView = (ImageView) findViewById(R.id.record_cancel);
		ImageView confirmView = (ImageView) findViewById(R.id.record_confirm);
		
		cancelView.setOnClickListener(new DeleteClickListener(this));
		
		confirmView.setOnClickListener(new ConfirmClickListener(this));
	}
}

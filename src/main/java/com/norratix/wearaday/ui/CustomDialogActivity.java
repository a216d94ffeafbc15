/*
 * Shows a confirm dialog whose title, content and optional warning come from the starting intent's
 * extras, and passes this activity to the listeners on its confirm and cancel buttons.
 */
package com.norratix.wearaday.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norratix.wearaday.R;

/**
 * Confirm dialog started by AppUtils.showCustomDialog: a title, a content, an optional warning, and
 * buttons that answer AppData's settings callback.
 */
public class CustomDialogActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_dialog);
		((TextView) findViewById(R.id.dialog_title)).setText(getIntent().getStringExtra("dialog_title"));
		((TextView) findViewById(R.id.dialog_content)).setText(getIntent().getStringExtra("dialog_content"));
		String warn = getIntent().getStringExtra("dialog_warn");
		TextView warnView = (TextView) findViewById(R.id.dialog_warn);
		warnView.setText(warn);
		// A null or empty warning extra sets the warning line to GONE, so it takes no space in the
		// layout; any other text makes it visible.
		warnView.setVisibility(TextUtils.isEmpty(warn) ? View.GONE : View.VISIBLE);
		findViewById(R.id.dialog_confirm).setOnClickListener(new SyncDialogConfirmListener(this));
		findViewById(R.id.dialog_cancel).setOnClickListener(new SyncDialogCancelListener(this));
	}
}

/*
 * Shows one editable profile value, prefilled from the "content" extra under the "title" extra,
 * and on save returns the trimmed text as the "content" result extra before closing.
 */
package com.norratix.wearaday.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.norratix.wearaday.R;

/**
 * Edits one profile value for UserCenterDetailActivity: extra "type" (0 nickname, 2 phone), "title" and the
 * current "content". Save returns the new value as "content".
 */
public class EditUserInfoActivity extends Activity {

	EditText contentEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_user_info);
		((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
		contentEdit = (EditText) findViewById(R.id.content_edit);
		contentEdit.setText(getIntent().getStringExtra("content"));
		// Only type 2 switches the field to a phone keyboard; any other type, or a missing one
		// that reads as 0, keeps the layout's own input type.
		if (getIntent().getIntExtra("type", 0) == 2) {
			contentEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		}
		findViewById(R.id.back_btn).setOnClickListener(new EditUserBackListener(this));
		findViewById(R.id.save_btn).setOnClickListener(new EditUserSaveListener(this));
	}

	void saveUserInfo() {
		// Surrounding spaces are trimmed, so " abc " comes back as "abc", and an entry of only
		// spaces returns an empty string.
		setResult(RESULT_OK, new Intent().putExtra("content", contentEdit.getText().toString().trim()));
		finish();
	}
}

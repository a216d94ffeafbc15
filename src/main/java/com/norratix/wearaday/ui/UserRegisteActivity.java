/*
 * Collects account, nickname and password and posts them to the register URL. The progress dialog
 * stays up while the request runs, and cancelling it goes to UserRegisterCancelListener.
 */
package com.norratix.wearaday.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.UserInfo;
import com.norratix.wearaday.net.ApiUrls;
import com.norratix.wearaday.net.pull.PullManager;
import com.norratix.wearaday.net.request.RequestType;

import java.util.HashMap;
import java.util.Map;

/**
 * Registration form, opened from the login screen. The reply goes through UserRegisterCallback and
 * RegisterResponseTask; LoginSuccessTask then saves the new user as logged in and closes the screen.
 */
public class UserRegisteActivity extends Activity implements View.OnClickListener {

	Context context;
	Dialog loadingDialog;
	UserInfo userInfo;
	EditText accountEdit;
	EditText nicknameEdit;
	EditText passwordEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_register);
		context = this;
		accountEdit = (EditText) findViewById(R.id.account_edit);
		nicknameEdit = (EditText) findViewById(R.id.nickname_edit);
		passwordEdit = (EditText) findViewById(R.id.password_edit);
		// Only the register button is given this listener, so onClick needs no view check.
		findViewById(R.id.register_btn).setOnClickListener(this);
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMessage(getString(R.string.loading));
		dialog.setOnCancelListener(new UserRegisterCancelListener(this));
		loadingDialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// The dialog is shown before dispatch; no field is checked here, so blank values reach the
		// server as empty strings.
		loadingDialog.show();
		Map<String, String> params = new HashMap<>();
		// Account and nickname are trimmed, but the password is sent as typed, so spaces around it
		// count.
		params.put("username", accountEdit.getText().toString().trim());
		params.put("nickname", nicknameEdit.getText().toString().trim());
		params.put("password", passwordEdit.getText().toString());
		PullManager.getInstance().dispatch(this, RequestType.LOAD_DATA_WITH_PARAMS, ApiUrls.getRegisterUrl(), params, 0,
				getPackageName(), new UserRegisterCallback(this), true);
	}
}

package com.norratix.wearaday.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.UserInfo;
import com.norratix.wearaday.net.ApiUrls;
import com.norratix.wearaday.net.pull.PullManager;
import com.norratix.wearaday.net.request.RequestType;
import com.norratix.wearaday.persistent.PersistentStore;
import com.norratix.wearaday.persistent.StorageType;
import com.norratix.wearaday.utils.BroadcastSender;
import com.norratix.wearaday.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Login screen. The account and password go to users/login (UserLoginCallback); a user in the reply is then
 * checked for today's sign-in (LoginSignCallback) before LoginSignTask saves it and tells the app. Leaving the
 * screen without a login tells a remote caller that waits for it (user.login.error).
 */
public class UserLoginActivity extends Activity implements View.OnClickListener {

	Context activityContext;
	UserInfo userInfo;
	Dialog progressDialog;
	EditText accountEdit;
	EditText passwordEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_login);
		activityContext = this;
		accountEdit = (EditText) findViewById(R.id.account_edit);
		passwordEdit = (EditText) findViewById(R.id.password_edit);
		// Prefills the account last stored under "emailhistory" in shared preferences.
		accountEdit.setText((String) PersistentStore.get(this, String.class, "emailhistory", StorageType.SHARED_PREFERENCES, false));
		findViewById(R.id.login_btn).setOnClickListener(this);
		findViewById(R.id.register_link).setOnClickListener(this);
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMessage(getString(R.string.loading));
		dialog.setOnCancelListener(new UserLoginCancelListener(this));
		progressDialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.register_link) {
			// Calling finish here skips onBackPressed, so leaving for registration sends no login
			// error broadcast.
			startActivity(new Intent(this, UserRegisteActivity.class));
			finish();
			return;
		}
		progressDialog.show();
		Map<String, String> params = new HashMap<>();
		// The account is trimmed, but the password is sent exactly as typed, spaces included.
		params.put("username", accountEdit.getText().toString().trim());
		params.put("password", passwordEdit.getText().toString());
		PullManager.getInstance().dispatch(this, RequestType.LOAD_DATA_WITH_PARAMS, ApiUrls.getLoginUrl(), params, 0,
				getPackageName(), new UserLoginCallback(this), true);
	}

	/**
	 * Asks for the user's sign-in status; LoginSignTask finishes the login with it.
	 */
	void onLoginSuccess(UserInfo info) {
		Map<String, String> params = new HashMap<>();
		params.put("userid", String.valueOf(info.getUserId()));
		PullManager.getInstance().dispatch(this, RequestType.LOAD_DATA_WITH_PARAMS, ApiUrls.getCheckSignUrl(), params, 0,
				getPackageName(), new LoginSignCallback(this), true);
	}

	@Override
	public void onBackPressed() {
		// The error broadcast is sent only when the screen is left without a stored login.
		if (!UserUtils.isLoggedIn(this)) {
			BroadcastSender.sendUserLoginErrorBroadcast(this);
		}
		super.onBackPressed();
	}
}

package com.norratix.wearaday.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;

import com.norratix.wearaday.R;

/**
 * Launcher screen: the splash picture and the activation form. After a short delay it moves on
 * to the next page; an accepted activation code moves on at once.
 */
public class SplashActivity extends Activity {

	static final int SPLASH_DELAY = 2000;

	EditText activationCodeEdit;
	Context context;
	Handler handler;
	Dialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		context = this;
		handler = new SplashMessageHandler(this);
		activationCodeEdit = (EditText) findViewById(R.id.activation_code);
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMessage(getString(R.string.loading));
		dialog.setOnCancelListener(new SplashDialogCancelListener(this));
		loadingDialog = dialog;
		handler.postDelayed(new SplashDelayTask(this), SPLASH_DELAY);
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Moves on from the splash once its delay is over.
	 */
	void startNextPage(SplashActivity activity) {
		activity.enterMain(activity);
	}

	/**
	 * Opens the main screen and closes the splash.
	 */
	void enterMain(SplashActivity activity) {
		activity.startActivity(new Intent(activity, HomeActivity.class));
		activity.finish();
	}
}

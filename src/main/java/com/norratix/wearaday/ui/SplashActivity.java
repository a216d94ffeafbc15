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
import com.norratix.wearaday.net.ApiUrls;
import com.norratix.wearaday.net.pull.PullManager;
import com.norratix.wearaday.net.request.RequestType;
import com.norratix.wearaday.utils.AppUtils;
import com.norratix.wearaday.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Launcher screen: the splash picture and the activation form. After a short delay it moves on
 * to the next page; an accepted activation code moves on at once.
 */
public class SplashActivity extends Activity {

	/**
	 * Milliseconds the splash waits before SplashDelayTask runs.
	 */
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
		findViewById(R.id.activate_btn).setOnClickListener(new SplashActivationClickListener(this));
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMessage(getString(R.string.loading));
		dialog.setOnCancelListener(new SplashDialogCancelListener(this));
		loadingDialog = dialog;
		handler.postDelayed(new SplashDelayTask(this), SPLASH_DELAY);
		Map<String, String> params = new HashMap<>();
		// The stored user's id goes with the sign check; SplashSignCallback handles the reply.
		params.put("userid", String.valueOf(UserUtils.getUserInfo(this).getUserId()));
		PullManager.getInstance().dispatch(this, RequestType.LOAD_DATA_WITH_PARAMS, ApiUrls.getCheckSignUrl(), params, 0,
				getPackageName(), new SplashSignCallback(this), true);
	}

	/**
	 * Sends the activation code; the reply goes to SplashLoginCallback.
	 */
	static void activate(SplashActivity activity, String code) {
		Map<String, String> params = new HashMap<>();
		params.put("code", code);
		PullManager.getInstance().dispatch(activity, RequestType.LOAD_DATA_WITH_PARAMS, ApiUrls.getActivationUrl(), params, 0,
				activity.getPackageName(), new SplashLoginCallback(activity), true);
	}

	@Override
	protected void onDestroy() {
		// Drops the pending delay task, so a destroyed splash never starts the next page.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Moves on from the splash once its delay is over: on the first start to the watch selector.
	 */
	void startNextPage(SplashActivity activity) {
		// getSelected stays true until a watch is chosen, because
		// WatchSelectorActivity.selectDevice sets it to false.
		if (AppUtils.getSelected()) {
			activity.startActivity(new Intent(activity, WatchSelectorActivity.class));
			activity.finish();
		} else {
			activity.enterMain(activity);
		}
	}

	/**
	 * Opens the main screen and closes the splash.
	 */
	void enterMain(SplashActivity activity) {
		// The splash finishes so that back from the main screen does not return to it.
		activity.startActivity(new Intent(activity, HomeActivity.class));
		activity.finish();
	}
}

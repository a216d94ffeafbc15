/*
 * Wires each settings row to a listener and keeps a Wearable API client connected while the screen
 * is started. Clearing the cache and logging out each store a confirm listener in AppData.settings
 * before the dialog opens, so the dialog's confirm runs whichever listener was stored last.
 */
package com.norratix.wearaday.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;
import com.norratix.wearaday.AppData;
import com.norratix.wearaday.R;
import com.norratix.wearaday.utils.AppUtils;
import com.norratix.wearaday.utils.UpdateChecker;
import com.norratix.wearaday.utils.UserUtils;

/**
 * Settings: about, the system accessibility settings, feedback, checking for an update, clearing the cache
 * (here and on the watch) and logging out. The last two ask first in CustomDialogActivity, whose confirm
 * runs AppData.settings.
 */
public class SettingActivity extends Activity implements View.OnClickListener {

	GoogleApiClient googleApiClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		// Built once here, connected in onStart and disconnected in onStop, so it is connected
		// only while the screen is started.
		googleApiClient = new GoogleApiClient.Builder(this).addApi(Wearable.API).build();
		findViewById(R.id.about).setOnClickListener(new AboutClickListener(this));
		findViewById(R.id.accessibility).setOnClickListener(new AccessibilitySettingsClickListener(this));
		findViewById(R.id.feedback).setOnClickListener(new FeedbackClickListener(this));
		findViewById(R.id.check_update).setOnClickListener(this);
		findViewById(R.id.clear_cache).setOnClickListener(this);
		findViewById(R.id.logout).setOnClickListener(this);
		// The logout row is hidden when no user is logged in.
		findViewById(R.id.logout).setVisibility(UserUtils.isLoggedIn(this) ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onStart() {
		super.onStart();
		googleApiClient.connect();
	}

	@Override
	protected void onStop() {
		googleApiClient.disconnect();
		super.onStop();
	}

	/**
	 * Opens the feedback screen.
	 */
	void openFeedback() {
		startActivity(new Intent(this, AdviceActivity.class));
	}

	@Override
	public void onClick(View view) {
		// This activity handles only the update, clear cache and logout rows itself; any id other
		// than the first two is treated as logout.
		if (view.getId() == R.id.check_update) {
			UpdateChecker.getInstance(this, 1).checkUpdate();
		} else if (view.getId() == R.id.clear_cache) {
			// Stored before the dialog opens, so its confirm runs the clear-cache listener and not
			// one stored earlier.
			AppData.getInstance().settings = new ClearCacheConfirmListener(this);
			AppUtils.showCustomDialog(this, getString(R.string.clear_cache), getString(R.string.clear_cache_confirm));
		} else {
			AppData.getInstance().settings = new LogoutConfirmListener(this);
			AppUtils.showCustomDialog(this, getString(R.string.logout), getString(R.string.logout_confirm));
		}
	}
}

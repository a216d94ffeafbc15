package com.norratix.wearaday.ui;

import android.content.DialogInterface;

/**
 * call back class of the dialog which will be canceled<br>
 * Comments: does nothing<br>
 * 
 */
class SplashDialogCancelListener implements DialogInterface.OnCancelListener {

	final SplashActivity activity;

	/**
	 * Keeps the owning activity, though cancelling the dialog triggers no action here.
	 */
	SplashDialogCancelListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}
}

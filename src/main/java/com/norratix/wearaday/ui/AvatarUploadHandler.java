/*
 * Updates the user-center screen after the server answers an avatar upload. Message 0 reloads the
 * avatar from the crop output URI, hides the loading view, sends the upload broadcast and shows a
 * success toast. Any other message hides the loading view after a delay and shows an error toast.
 */
package com.norratix.wearaday.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.trinea.android.common.util.ToastUtils;

import com.norratix.wearaday.R;
import com.norratix.wearaday.utils.BroadcastSender;
import com.norratix.wearaday.utils.cutting.CropUtils;
import com.orhanobut.logger.Logger;

class AvatarUploadHandler extends Handler {
	final UserCenterDetailActivity	activity;
	Intent							intent;

	AvatarUploadHandler(UserCenterDetailActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0) {
			// ImageView ignores a URI equal to the one it already shows, so clearing it first
			// makes the next call reload the new file.
			activity.avatarView.setImageURI(null);

			Logger.e(CropUtils.getOutputUri(intent).getPath() + "----PATH-----", "NORRATIX");
			activity.avatarView.setImageURI(CropUtils.getOutputUri(intent));
			activity.loadingView.hide();

			BroadcastSender.sendUploadPhotoBroadcast(activity.context);
			ToastUtils.show(activity, activity.getString(R.string.upload_success));
		} else {
			// Every message other than 0, such as the -1 sent on a non-zero code, ends up here,
			// and the loading view stays visible for one second.
			activity.loadingView.hideDelayed(1000);
			ToastUtils.show(activity, activity.getString(R.string.upload_error));
		}
	}
}

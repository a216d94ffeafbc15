/*
 * Receives the sign-in response and holds the header views that the result must update. Its fields
 * are package-private so SignInTask can reach them. Errors restore the button and show a message;
 * a successful body is parsed as JSON and handed to SignInTask on the thread pool.
 */
package com.norratix.wearaday.adapter;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.trinea.android.common.util.ToastUtils;

import com.norratix.wearaday.R;
import com.norratix.wearaday.net.http.callback.ApiCallback;
import com.norratix.wearaday.net.err.ExceptionInfo;

import org.json.JSONException;
import org.json.JSONObject;

class SignInResponseCallback extends ApiCallback {

	final CommunityAdapter adapter;
	final ProgressBar signingBar;
	final TextView signText;
	final ImageView signIcon;
	final TextView levelName;
	final ImageView levelIcon;
	final ProgressBar experienceBar;
	final View signButton;

	public SignInResponseCallback(CommunityAdapter adapter,
			ProgressBar signingBar, TextView signText,
			ImageView signIcon, TextView levelName,
			ImageView levelIcon, ProgressBar experienceBar,
			View signButton) {
		super();
		this.adapter = adapter;
		this.signingBar = signingBar;
		this.signText = signText;
		this.signIcon = signIcon;
		this.levelName = levelName;
		this.levelIcon = levelIcon;
		this.experienceBar = experienceBar;
		this.signButton = signButton;
	}

	@Override
	public void onError(ExceptionInfo ei) {
		super.onError(ei);
		signButton.setClickable(true);
		signButton.setEnabled(true);
		signingBar.setVisibility(View.GONE);
		ToastUtils.show(adapter.context, adapter.context.getString(R.string.sign_error));
	}

	@Override
	public void onSuccess(String result) {
		// A null body, or one that is not valid JSON, only logs a stack trace: the progress bar
		// stays visible and the button stays disabled.
		if(result!=null){
			try {
				new SignInTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new JSONObject(result));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
  	
}

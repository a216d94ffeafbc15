/*
 * Builds one progress dialog at creation. On each tap of the submit button, it shows the dialog
 * and dispatches the user id and the trimmed text as a request with params to the feedback URL.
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
import com.norratix.wearaday.net.ApiUrls;
import com.norratix.wearaday.net.pull.PullManager;
import com.norratix.wearaday.net.request.RequestType;
import com.norratix.wearaday.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Feedback: sends the text to Feedback/AddFeedback; FeedbackCallback reports the outcome.
 */
public class AdviceActivity extends Activity implements View.OnClickListener {

	Context context;
	Dialog loadingDialog;
	EditText feedbackInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advice);
		context = this;
		feedbackInput = (EditText) findViewById(R.id.feedback_input);
		findViewById(R.id.submit_btn).setOnClickListener(this);
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMessage(getString(R.string.loading));
		// Kept for reuse across taps; nothing in this class dismisses it.
		loadingDialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// Shown before the dispatch so it is already up while the request runs.
		loadingDialog.show();
		Map<String, String> params = new HashMap<>();
		params.put("userid", UserUtils.getUserIdText(this));
		// Trimmed, so leading and trailing whitespace is not sent.
		params.put("content", feedbackInput.getText().toString().trim());
		PullManager.getInstance().dispatch(this, RequestType.LOAD_DATA_WITH_PARAMS, ApiUrls.getAddFeedbackUrl(), params, 0,
				getPackageName(), new FeedbackCallback(this), true);
	}
}

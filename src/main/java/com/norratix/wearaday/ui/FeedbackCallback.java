/*
 * Handles the server reply to feedback sent from the advice screen: a network error or a nonzero
 * code dismisses the loading dialog and shows a failure toast, while code 0 clears the input,
 * shows a success toast and dismisses the dialog.
 */
package com.norratix.wearaday.ui;

import cn.trinea.android.common.util.ToastUtils;

import com.norratix.wearaday.R;
import com.norratix.wearaday.net.err.ExceptionInfo;
import com.norratix.wearaday.net.http.callback.ApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

class FeedbackCallback extends ApiCallback {
    final AdviceActivity activity;

    FeedbackCallback(AdviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ExceptionInfo err) {
        super.onError(err);
        activity.loadingDialog.dismiss();
        ToastUtils.show(activity.context,
                activity.getString(R.string.feedback_failed));
    }

    @Override
    public void onSuccess(String response) {
        // On a null response or a JSONException, no toast is shown and the dialog is not
        // dismissed; the exception is only printed.
        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // optInt yields 0 when the key is missing, so a reply without a code counts as
                // success.
                int code = jsonObject.optInt("code");
                if (code == 0) {
                    activity.feedbackInput.setText("");
                    ToastUtils.show(activity.context,
                            activity.getString(R.string.feedback_success));
                    activity.loadingDialog.dismiss();
                } else {
                    activity.loadingDialog.dismiss();

                    ToastUtils.show(activity.context,
                            activity.getString(R.string.feedback_failed));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}

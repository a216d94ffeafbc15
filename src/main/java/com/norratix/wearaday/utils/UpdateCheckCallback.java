/*
 * Receives the update-check reply for UpdateChecker. A non-empty body is logged, parsed as JSON
 * and handed to UpdateInfoParseTask on the shared thread pool, which later calls back into the
 * same checker.
 */
package com.norratix.wearaday.utils;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.norratix.wearaday.net.http.callback.ApiCallback;
import com.norratix.wearaday.net.err.ExceptionInfo;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateCheckCallback extends ApiCallback {

    final UpdateChecker owner;

    UpdateCheckCallback(UpdateChecker owner) {
        this.owner = owner;
    }

    @Override
    public void onError(ExceptionInfo e) {
        super.onError(e);
    }

    @Override
    public void onSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            Logger.e("response = " + response, "NORRATIX");
            try {
                new UpdateInfoParseTask(owner).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                        new JSONObject(response));
            } catch (JSONException e) {
                // Malformed JSON is only printed, so no dialog or toast follows and the check ends
                // silently.
                e.printStackTrace();
            }
        }
    }
}

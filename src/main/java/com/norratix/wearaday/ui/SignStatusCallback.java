/*
 * Handles the server reply about the user's sign status. A failed request stores the status as not
 * signed. A non-null reply is turned into JSON and handed to SignStatusParseTask on the shared
 * thread pool.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;

import com.norratix.wearaday.net.http.callback.ApiCallback;
import com.norratix.wearaday.net.err.ExceptionInfo;
import com.norratix.wearaday.utils.UserUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SignStatusCallback extends ApiCallback {

    final CommunityBoardFragment owner;

    SignStatusCallback(CommunityBoardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onError(ExceptionInfo e) {
        super.onError(e);
        // A failure counts as not signed and is saved through the owner's homeActivity context.
        UserUtils.setSignStatus(owner.homeActivity, false);
    }

    @Override
    public void onSuccess(String response) {
        if (null != response) {
            try {
                new SignStatusParseTask(owner).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                        new JSONObject(response));
            } catch (JSONException e) {
                // Malformed JSON is only printed, so the stored sign status stays as it was.
                e.printStackTrace();
            }
        }
    }
}

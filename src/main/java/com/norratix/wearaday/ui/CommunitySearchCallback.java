/*
 * Converts a search response into a JSONObject and hands it to a background parse task. A null
 * body or malformed JSON starts no task. Errors go only to the base callback.
 */
package com.norratix.wearaday.ui;

import com.norratix.wearaday.net.http.callback.ApiCallback;
import com.norratix.wearaday.net.err.ExceptionInfo;

import org.json.JSONException;
import org.json.JSONObject;

class CommunitySearchCallback extends ApiCallback {
    final CommunitySearchActivity activity;

    CommunitySearchCallback(CommunitySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ExceptionInfo exceptionInfo) {
        super.onError(exceptionInfo);
    }

    @Override
    public void onResponse(String s) {
        if (s != null) {
            try {
                // execute without an executor runs the task on AsyncTask's default serial
                // executor.
                new CommunitySearchParseTask(activity).execute(new JSONObject[]{new JSONObject(s)});
            }catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}

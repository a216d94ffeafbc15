/*
 * Reads a follow-status reply off the main thread, then refreshes the follow UI. doInBackground
 * delegates to fetchStatus, which writes the activity's isFollowed flag, and onPostExecute
 * delegates to applyResult, which calls updateFollowState.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;

import org.json.JSONObject;

/**
 * 关注状态Task
 */
class FollowStatusTask extends AsyncTask<JSONObject, Void, Void> {
    final CommunityDetailActivity activity;

    FollowStatusTask(CommunityDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on a background thread and sets the follow state; applyResult shows it on the main thread.
     */
    protected Void fetchStatus(JSONObject... params) {
        JSONObject jsonObject = params[0];
        // Only code 0 changes isFollowed, and a missing data key gives false; for other codes the
        // old flag stays, but updateFollowState still runs.
        if (jsonObject.optInt("code") == 0) {
            activity.isFollowed = jsonObject.optBoolean("data");
        }
        return null;
    }

    protected void applyResult(Void result) {
        super.onPostExecute(result);
        activity.updateFollowState();
    }

    @Override
    protected Void doInBackground(JSONObject... params) {
        return fetchStatus(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        applyResult(result);
    }
}

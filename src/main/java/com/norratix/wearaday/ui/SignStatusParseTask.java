package com.norratix.wearaday.ui;

import android.os.AsyncTask;

import com.norratix.wearaday.utils.UserUtils;

import org.json.JSONObject;

/**
 * Reads the answer of the board's sign-in: code 0 marks the user as signed in today, and the sign-in icon
 * is refreshed either way.
 */
class SignStatusParseTask extends AsyncTask<JSONObject, Void, Boolean> {

    final CommunityBoardFragment fragment;

    SignStatusParseTask(CommunityBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Boolean doInBackground(JSONObject... params) {
        // A missing code reads as -1, so only an explicit 0 counts as signed in.
        return params[0].optInt("code", -1) == 0;
    }

    @Override
    protected void onPostExecute(Boolean signed) {
        // Only success writes; a failed sign-in leaves the stored status as it was.
        if (signed) {
            UserUtils.setSignStatus(fragment.homeActivity, true);
        }
        fragment.uiHandler.sendEmptyMessage(1);
    }
}

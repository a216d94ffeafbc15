/*
 * Background task that builds a SiginItem from the first JSON argument, then reloads the community
 * list on the UI thread. Any exception from parsing is logged and yields null, yet onParsed still
 * calls refreshData, so the list reloads whatever the parse outcome.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;

import com.norratix.wearaday.bean.bbs.SiginItem;

import org.json.JSONObject;

class SignInParseTask extends AsyncTask<JSONObject, Integer, SiginItem> {
    final CommunityMainActivity activity;

    SignInParseTask(CommunityMainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected SiginItem doInBackground(JSONObject... params) {
        return parseSignIn(params);
    }

    @Override
    protected void onPostExecute(SiginItem siginItem) {
        onParsed(siginItem);
    }

    protected void onParsed(SiginItem siginItem) {
        super.onPostExecute(siginItem);
        activity.refreshData();
    }

    protected SiginItem parseSignIn(JSONObject... params) {
        SiginItem siginItem = null;
        try {
            siginItem = SiginItem.fromJSON(params[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return siginItem;
    }

}

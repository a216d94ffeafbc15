/*
 * Parses the tag list reply into the activity's tagList off the main thread, then calls submitPost
 * on the main thread. submitPost runs whatever the parse returned, so a failed parse still
 * submits.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析标签Json
 */
public class TagParseTask extends AsyncTask<String, Void, ArrayList<String>> {
    final CommunityDetailActivity activity;

    public TagParseTask(CommunityDetailActivity activity) {

        this.activity = activity;
    }

    protected ArrayList<String> parseStringList(String... params) {

        String content = params[0];
        if (!TextUtils.isEmpty(content)) {
            // tagList is cleared only for a non-empty body, and the clearing happens on the
            // background thread before parsing.
            activity.tagList.clear();
            try {
                JSONObject jsonObject = new JSONObject(content);
                // Only code 0 fills the list. A missing code reads as -1 and, like any other code
                // or a JSON error, returns null and leaves tagList empty.
                if (jsonObject.optInt("code", -1) == 0) {
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            activity.tagList.add(jsonArray.optString(i));
                        }
                    }
                    return activity.tagList;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    protected void refreshUi(ArrayList<String> result) {
        activity.submitPost();
    }

    @Override
    protected ArrayList<String> doInBackground(String... params) {
        return parseStringList(params);
    }

    @Override
    protected void onPostExecute(ArrayList<String> result) {
        refreshUi(result);
    }
}

/*
 * Background task that reads image URLs from an upload response into the post editor's shared
 * picUrls list, then calls postTopic on the UI thread whether parsing succeeded or returned null.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageUrlsLoadTask extends AsyncTask<String, Integer, ArrayList<String>> {
    final CommunityPostEditActivity activity;

    public ImageUrlsLoadTask(CommunityPostEditActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ArrayList<String> doInBackground(String... params) {
        return parseImageUrls(params);
    }

    @Override
    protected void onPostExecute(ArrayList<String> urls) {
        onUrlsParsed(urls);
    }

    protected void onUrlsParsed(ArrayList<String> urls) {
        activity.postTopic();
    }

    protected ArrayList<String> parseImageUrls(String... params) {
        // A null or empty response leaves picUrls untouched and yields null.
        if (!TextUtils.isEmpty(params[0])) {
            String jsonString = params[0];
            // picUrls is cleared before parsing, so any non-empty response replaces earlier URLs,
            // even one that later fails the code check.
            activity.picUrls.clear();
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                // Only code 0 counts as success; a missing code reads as -1, so the result becomes
                // null.
                if (jsonObject.optInt("code", -1) == 0) {
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // 获取图组URL
                            String picUrl = jsonArray.optString(i);
                            activity.picUrls.add(picUrl);
                        }
                    }
                    return activity.picUrls;
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        return null;
    }
}

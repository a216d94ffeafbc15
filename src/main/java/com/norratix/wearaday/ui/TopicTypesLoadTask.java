package com.norratix.wearaday.ui;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.norratix.wearaday.bean.bbs.TopicTypeItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses topic types on a background thread, adds them to activity.topicTypes and refreshes the
 * spinner adapter.
 */
class TopicTypesLoadTask extends AsyncTask<JSONObject, Integer, ArrayList<TopicTypeItem>> {
    final CommunityPostEditActivity activity;

    TopicTypesLoadTask(CommunityPostEditActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ArrayList<TopicTypeItem> doInBackground(JSONObject... params) {
        return parseTopicTypes(params);
    }

    @Override
    protected void onPostExecute(ArrayList<TopicTypeItem> topicTypeItems) {
        showTopicTypes(topicTypeItems);
    }

    protected void showTopicTypes(ArrayList<TopicTypeItem> topicTypeItems) {
        if (activity.topicTypes != null && topicTypeItems != null) {
            activity.topicTypes.addAll(topicTypeItems);
        }
        // Refreshes only when items exist and the adapter is set; otherwise the spinner is left as
        // it is.
        if (activity.topicTypes != null && activity.topicTypes.size() > 0 && activity
                .topicTypeAdapter != null) {
            activity.topicTypeAdapter.notifyDataSetChanged();
        }
    }

    protected ArrayList<TopicTypeItem> parseTopicTypes(JSONObject... params) {
        ArrayList<TopicTypeItem> items = new ArrayList<TopicTypeItem>();
        if (params != null && params[0] != null) {
            JSONObject jsonObject = params[0];
            if (!TextUtils.isEmpty(jsonObject.toString()) && jsonObject.optInt("code") == 0) {
                JSONArray data = jsonObject.optJSONArray("data");
                if (data != null) {
                    for (int i = 0; i < data.length(); i++) {
                        TopicTypeItem topicTypeItem = TopicTypeItem.fromJSON(
                                data
                                        .optJSONObject(i));
                        // Items are collected in a local list; the shared list is changed only
                        // on the UI thread, and a second load still adds duplicate entries.
                        items.add(topicTypeItem);
                    }
                }
            }
        }
        // Returns the parsed list even when parsing failed, so the result is never null.
        return items;
    }
}

/*
 * Parses a topic-list page in the background through parseTopics, then merges it into the fragment
 * on the UI thread. A null or empty page marks the last page. Otherwise the spinner is hidden,
 * pageIndex advances by one and only topics not already in the list are appended before the
 * adapter is notified.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;
import android.view.View;

import com.norratix.wearaday.bean.bbs.TopicItem;

import java.util.ArrayList;

import org.json.JSONObject;

class MyPostParseTask extends AsyncTask<JSONObject, Void, ArrayList<TopicItem>> {
    final MyPostFragment fragment;

    MyPostParseTask(MyPostFragment fragment) {
        this.fragment = fragment;
    }

    protected ArrayList<TopicItem> parseInBackground(JSONObject... params) {
        JSONObject jsonObject = params[0];
        if (jsonObject != null) {
            return fragment.parseTopics(jsonObject);
        }
        return null;
    }

    protected void applyTopics(ArrayList<TopicItem> toList) {
        super.onPostExecute(toList);
        if (toList == null || toList.size() <= 0) {
            fragment.lastPageReached = true;
        } else {
            fragment.loadingProgressView.setVisibility(View.GONE);
            ++fragment.pageIndex;
            for (int i = 0; i < toList.size(); i++) {
                // contains relies on TopicItem.equals and scans the whole list for each new item,
                // so items equal to one already shown are skipped.
                if (!fragment.topics.contains(toList.get(i))) {
                    fragment.topics.add(toList.get(i));
                }
            }
            fragment.notifyAdapterChanged();
        }
        fragment.loadingInProgress = false;
    }

    @Override
    protected ArrayList<TopicItem> doInBackground(JSONObject... params) {
        return parseInBackground(params);
    }

    @Override
    protected void onPostExecute(ArrayList<TopicItem> topicItems) {
        applyTopics(topicItems);
    }
}

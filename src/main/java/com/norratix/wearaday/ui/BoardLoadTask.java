/*
 * Turns the response into ForumItem objects in doInBackground and touches the fragment's fields
 * only in onPostExecute, on the main thread.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;
import android.view.View;

import com.norratix.wearaday.bean.bbs.ForumItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Parses the forum list ({"code":0,"data":[forum, ...]}) off the main thread, then shows it on the board.
 */
class BoardLoadTask extends AsyncTask<JSONObject, Void, ArrayList<ForumItem>> {

    final CommunityBoardFragment fragment;

    BoardLoadTask(CommunityBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected ArrayList<ForumItem> doInBackground(JSONObject... params) {
        ArrayList<ForumItem> forums = new ArrayList<>();
        // Any code but 0, or no code at all (default -1), gives null data and so an empty list;
        // e.g. {"code":1} clears the board.
        JSONArray data = params[0].optInt("code", -1) == 0 ? params[0].optJSONArray("data") : null;
        for (int i = 0; data != null && i < data.length(); i++) {
            forums.add(ForumItem.fromJSON(data.optJSONObject(i)));
        }
        return forums;
    }

    @Override
    protected void onPostExecute(ArrayList<ForumItem> forums) {
        fragment.forums.clear();
        fragment.forums.addAll(forums);
        // The views are null-checked since the fragment may have none when the task ends.
        if (fragment.loadingContainer != null) {
            fragment.loadingContainer.setVisibility(View.GONE);
        }
        if (fragment.forumAdapter != null) {
            fragment.forumAdapter.notifyDataSetChanged();
        }
    }
}

/*
 * Parses a topic web list page off the main thread, then on the main thread clears the loading
 * flag, hides the empty view and ends the pull. An empty result marks the end of the list;
 * otherwise the page counter advances and the shared adapter is refreshed.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;
import android.view.View;

import com.norratix.wearaday.bean.WebInfo;

import java.util.ArrayList;

import org.json.JSONObject;

class TopicWebListTask extends AsyncTask<JSONObject, Void, ArrayList<WebInfo>> {

	final TopicWebListActivity activity;

    TopicWebListTask(TopicWebListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ArrayList<WebInfo> doInBackground(JSONObject... params) {
        return parseWebList(params);
    }

    @Override
    protected void onPostExecute(ArrayList<WebInfo> webinfos) {
        onWebListLoaded(webinfos);
    }

    protected ArrayList<WebInfo> parseWebList(JSONObject... params) {
        // Null params or a null first object give a null list, which onWebListLoaded treats as no
        // more data.
        if (params == null || params[0] == null)
            return null;
        else
            return TopicWebListActivity.parseResponse(activity, params[0]);
    }

    protected void onWebListLoaded(ArrayList<WebInfo> webinfos) {
        activity.loading = false;
        activity.emptyView.setVisibility(View.GONE);
        activity.pullView.onRefreshComplete();
        if (webinfos == null || webinfos.size() == 0)
            activity.noMore = true;
        else {
            activity.page++;
            TopicWebListActivity.adapter.notifyDataSetChanged();
            // Fewer items than one page, say 7 with pageSize 10, also marks the end.
            if (activity.list.size() < activity.pageSize)
                activity.noMore = true;
        }
        super.onPostExecute(webinfos);
    }
}

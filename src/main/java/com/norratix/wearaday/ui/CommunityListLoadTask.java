/*
 * Background task that turns a JSON response into community list items, then updates the main
 * screen's paging state on the UI thread. It re-enables the shared refresh button, hides the
 * loading view, notifies the adapter and advances pageIndex only when items arrived.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;
import android.view.View;

import com.norratix.wearaday.bean.bbs.CommunityBaseItem;

import java.util.ArrayList;

import org.json.JSONObject;

public class CommunityListLoadTask extends AsyncTask<JSONObject, Integer,
        ArrayList<CommunityBaseItem>> {
    final CommunityMainActivity activity;

    public CommunityListLoadTask(CommunityMainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ArrayList<CommunityBaseItem> doInBackground(JSONObject... params) {
        return parseCommunityItems(params);
    }

    @Override
    protected void onPostExecute(ArrayList<CommunityBaseItem> items) {
        showItems(items);
    }

    protected void showItems(ArrayList<CommunityBaseItem> items) {
        if (CommunityMainActivity.refreshButton != null) {
            CommunityMainActivity.refreshButton.setEnabled(true);
            CommunityMainActivity.refreshButton.clearAnimation();
        }
        activity.loadingView.setVisibility(View.GONE);
        // A null or empty result marks the list as exhausted and leaves pageIndex and loaded
        // unchanged.
        if (items == null || items.size() <= 0) {
            activity.noMore = true;
        } else {
            if (!activity.loaded) {
                activity.adapter.notifyDataSetChanged();
            } else {
                // After the first page, a page shorter than 12 items is taken as the last, e.g. 7
                // items sets noMore.
                if (items.size() < 12) {
                    activity.noMore = true;
                }
                activity.adapter.notifyDataSetChanged();
            }
            activity.pageIndex++;
            activity.loaded = true;
        }
        activity.loading = false;
        activity.footerView.finishLoad();
    }

    protected ArrayList<CommunityBaseItem> parseCommunityItems(JSONObject... params) {
        // Null params give null; the first load (loaded false) uses parseLatestItems, later loads
        // use parseHotItems.
        return params == null ? null : activity.loaded ? activity.parseHotItems(params[0]) :
                activity.parseLatestItems(params[0]);
    }
}

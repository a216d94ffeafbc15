/*
 * Parses one page of private letters and then refreshes the conversation list. doInBackground
 * calls activity.parseLetters on a worker thread. onPostExecute runs on the UI thread and passes
 * the result to showLetters, which refreshes the adapter, clears isLoading, shows the no-more-data
 * header once all letters are loaded, and may scroll to the bottom.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;
import android.view.View;

import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.bbs.PrivateLetter;

import java.util.ArrayList;

import org.json.JSONObject;

class PrivateLetterLoadTask extends AsyncTask {
    private final CommunityPrivateLetterActivity activity;

    PrivateLetterLoadTask(CommunityPrivateLetterActivity activity) {
        this.activity = activity;
    }

    protected ArrayList<PrivateLetter> parseLetters(JSONObject... params) {
        if (params != null) {
            // Only the first JSON object is parsed. A null varargs array yields null, which
            // showLetters treats as "no more data".
            return activity.parseLetters(params[0]);
        }
        return null;
    }

    protected void showLetters(ArrayList<PrivateLetter> list) {
        super.onPostExecute(list);
        // isLoading is cleared only when a non-empty list arrives. An empty or null result leaves
        // the flag as it was.
        if ((list != null) && (list.size() > 0)) {
            activity.loadingView.setVisibility(View.GONE);
            if (activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
                activity.listView.setSelection(6);
            }
            activity.isLoading = false;
        }
        if (activity.headerView != null && activity.headerTextView != null) {
            // No more pages: show the "no more data" header
            if (list == null || activity.totalCount <= list.size()) {
                try {
                    activity.headerTextView.setText(R.string.community_no_more_data);
                    // The header is removed before it is added again so it never appears twice.
                    // Passing false makes the header non-selectable. Any exception from the
                    // ListView here is swallowed.
                    activity.listView.removeHeaderView(activity.headerView);
                    activity.listView.addHeaderView(activity.headerView, null, false);
                } catch (Exception e) {

                }
            }
        }
        // PrivateLetterScrollListener sets this flag to false before it loads an older page, so
        // paging upward keeps the user's position instead of jumping to the newest letter.
        if (activity.shouldScrollToBottom) {
            activity.scrollToBottom();
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return parseLetters((JSONObject[]) objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        showLetters((ArrayList<PrivateLetter>) o);
    }
}

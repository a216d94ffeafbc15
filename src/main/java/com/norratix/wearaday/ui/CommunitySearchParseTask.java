/*
 * Parses a search response off the main thread and then refreshes the search screen. The
 * activity's isNewSearch flag, set by the editor and load-more listeners, decides whether the
 * response is parsed as a new result set or as one more page. A null, empty or failed parse ends
 * with a no-result toast.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;
import android.view.View;

import cn.trinea.android.common.util.ToastUtils;

import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.bbs.CommunityBaseItem;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class CommunitySearchParseTask extends AsyncTask {
    final CommunitySearchActivity activity;

    CommunitySearchParseTask(CommunitySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return parseResults((JSONObject[]) params);
    }

    protected ArrayList<CommunityBaseItem> parseResults(JSONObject... params) {
        JSONObject response = params[0];

        if (response != null) {

            try {
                // parseNewResults and parseMoreResults may each throw JSONException, which is
                // logged, and the method then returns null.
                ArrayList<CommunityBaseItem> results = activity.isNewSearch ?
                        activity.parseNewResults(response) : activity.parseMoreResults(response);

                return results;

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        showResults((ArrayList<CommunityBaseItem>) o);
    }

    protected void showResults(ArrayList<CommunityBaseItem> results) {

        // Both branches hide the loading view and complete the pull refresh, so the pull indicator
        // stops whether or not results came back.
        if (results != null && results.size() > 0) {

            activity.showSearchResults();

            activity.loadingView.setVisibility(View.GONE);


            activity.refreshView.onRefreshComplete();

        } else {
            ToastUtils.show(activity, activity.getString(R.string.search_no_result));
            activity.loadingView.setVisibility(View.GONE);
            activity.refreshView.onRefreshComplete();
        }
    }
}

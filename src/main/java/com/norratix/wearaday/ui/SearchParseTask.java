/*
 * Parses the search reply JSON off the main thread with the search activity's parser, then on the
 * main thread shows the results or a no-result toast, hiding the loading view in both cases.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;
import android.view.View;

import cn.trinea.android.common.util.ToastUtils;

import com.norratix.wearaday.R;
import com.norratix.wearaday.persistent.bean.BaseItem;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class SearchParseTask extends AsyncTask {
    final SearchActivity owner;

    SearchParseTask(SearchActivity activity) {
        owner = activity;
    }

    protected ArrayList<BaseItem> parseResults(JSONObject... jsons) {
        JSONObject jsonObject = jsons[0];
        if (jsonObject != null) {
            try {
                // A null first object or a JSONException returns null, which showResults treats
                // the same as an empty list.
                return owner.parseSearchResponse(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    protected void showResults(ArrayList<BaseItem> items) {
        if (items != null && items.size() > 0) {
            owner.displayResults();
            owner.loadingView.setVisibility(View.GONE);
        } else {
            ToastUtils.show(owner, owner.getString(R.string.search_no_result));
            owner.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The raw AsyncTask passes an Object array, so this cast needs the caller to pass a real
        // JSONObject array, as SearchResponseCallback does.
        return parseResults((JSONObject[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showResults((ArrayList) result);
    }
}

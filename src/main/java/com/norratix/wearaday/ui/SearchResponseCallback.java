/*
 * Turns a successful search reply into a JSONObject and hands it to a new SearchParseTask; text
 * that is not valid JSON is only printed, and no parse task runs.
 */
package com.norratix.wearaday.ui;

import org.json.JSONException;
import org.json.JSONObject;

import com.norratix.wearaday.net.http.callback.ApiCallback;

class SearchResponseCallback extends ApiCallback {
    final SearchActivity owner;

    SearchResponseCallback(SearchActivity activity) {
        owner = activity;
    }
    @Override
    public void onSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            new SearchParseTask(owner).execute(new JSONObject[]{jsonObject});
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

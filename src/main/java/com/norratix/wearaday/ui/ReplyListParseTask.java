/*
 * Parses the raw reply-data response for CommunityQuoteReplyActivity on a worker thread. On code 0
 * it refills activity.replyData with the strings in the "data" array. When done, onPostExecute
 * calls activity.onReplyDataLoaded on the UI thread whatever the parse result was.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReplyListParseTask extends AsyncTask{

    private final CommunityQuoteReplyActivity activity;


    public ReplyListParseTask(CommunityQuoteReplyActivity activity) {
        this.activity = activity;
    }

    protected ArrayList<String> parseReplies(String... para) {
        // An empty or null first argument returns null before replyData is cleared, so the
        // existing data is kept.
        if (!TextUtils.isEmpty(para[0])) {
            // The list is cleared before parsing, so a bad code or malformed JSON leaves replyData
            // empty.
            activity.replyData.clear();
            try {
                JSONObject obj = new JSONObject(para[0]);
                // The default is -1, so a response without "code" counts as a failure here, unlike
                // the other callbacks that use optInt's 0.
                int code = obj.optInt("code",-1);
                if (code == 0) {
                    JSONArray arr = obj.optJSONArray("data");
                    if (arr != null) {


                        for (int i = 0; i < arr.length(); i++) {
                            activity.replyData.add(arr.optString(i));
                        }
                    }
                    // The returned list is the activity's own replyData, not a copy.
                    return activity.replyData;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    protected void showReplies(ArrayList<String> list) {

        // The list argument is not read. The activity is expected to read replyData itself.
        activity.onReplyDataLoaded();
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return parseReplies((String[])objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        showReplies((ArrayList<String>)o);
    }
}

/*
 * Turns a notification JSON response into MessageItem objects off the main thread, then updates
 * the activity's list on the main thread. Parsing is delegated to the activity's own
 * parseMessages. The result passes from doInBackground to onPostExecute.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;
import android.view.View;

import com.norratix.wearaday.bean.bbs.MessageItem;

import java.util.ArrayList;

import org.json.JSONObject;

public class CommunityNotificationParseTask extends AsyncTask {
    final CommunitySystemNotificationActivity activity;

    public CommunityNotificationParseTask(CommunitySystemNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return parseMessages((JSONObject[]) params);
    }

    protected ArrayList<MessageItem> parseMessages(JSONObject... params) {

        if (params == null) {
            return null;
        }

        JSONObject response = params[0];
        return activity.parseMessages(response);

    }

    @Override
    protected void onPostExecute(Object o) {
        showMessages((ArrayList<MessageItem>) o);
    }

    protected void showMessages(ArrayList<MessageItem> messages) {
        super.onPostExecute(messages);

        // Only a non-null list clears isLoading. In that case the loading view is hidden, the
        // footer is shown and the adapter redraws from the activity's data.
        if (messages != null) {

            activity.loadingView.setVisibility(View.GONE);
            if (activity.adapter != null) {
                activity.adapter.setShowFooter(true);
                activity.adapter.notifyDataSetChanged();
            }

            activity.isLoading = false;

        }
    }
}

/*
 * Parses a reply-post response off the main thread using the fragment's own parsePosts, then
 * updates the fragment's list on the main thread.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;
import android.view.View;

import com.norratix.wearaday.bean.bbs.PostItem;

import java.util.ArrayList;

import org.json.JSONObject;

public class PostListParseTask extends AsyncTask {
    final ReplyNotificationFragment owner;

    public PostListParseTask(ReplyNotificationFragment containerFragment) {
        this.owner = containerFragment;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return parsePosts((JSONObject[]) params);
    }

    protected ArrayList<PostItem> parsePosts(JSONObject... params) {

        // Guards against a direct call with a null array. A null first element is still passed on
        // to the fragment's parser.
        if (params == null) {
            return null;
        }

        JSONObject response = params[0];
        return owner.parsePosts(response);

    }

    @Override
    protected void onPostExecute(Object o) {
        onPostsLoaded((ArrayList<PostItem>) o);
    }

    protected void onPostsLoaded(ArrayList<PostItem> comments) {
        super.onPostExecute(comments);

        // Only a non-empty list hides the loading view, hides the adapter footer, clears isLoading
        // and completes the pull refresh. For example, zero posts leaves all of these unchanged.
        if (comments != null && comments.size() > 0) {

            owner.loadingView.setVisibility(View.GONE);
            if (owner.adapter != null) {
                owner.adapter.setShowFooter(false);
                owner.adapter.notifyDataSetChanged();
            }

            owner.isLoading = false;

            owner.listView.onRefreshComplete();

        }
    }
}

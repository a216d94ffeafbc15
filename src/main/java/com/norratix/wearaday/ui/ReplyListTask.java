/*
 * Parses a reply page off the main thread and shows it on the main thread. loadReplies calls
 * loadToReplyList when repliesLoaded is set and loadReplyList otherwise. showReplies then updates
 * the count and adapter, sets isLastPage, clears isLoading, and ends the grid refresh.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;
import android.view.View;

import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.bbs.CommunityBaseItem;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 读取回复列表Task
 */
public class ReplyListTask extends AsyncTask<JSONObject, Void, ArrayList<CommunityBaseItem>> {
    final CommunityDetailActivity activity;


    public ReplyListTask(CommunityDetailActivity activity) {

        this.activity = activity;
    }

    protected ArrayList<CommunityBaseItem> loadReplies(JSONObject... params) {
        if (params == null) {
            return null;
        }
        ArrayList<CommunityBaseItem> list;
        if (activity.repliesLoaded) {
            //仅加载更多回复
            list = activity.loadToReplyList(params[0]);
        } else {
            list = activity.loadReplyList(params[0]);
        }
        return list;
    }

    protected void showReplies(ArrayList<CommunityBaseItem> result) {
        activity.loadingView.setVisibility(View.GONE);
        // A null or empty list leaves the count text, the adapter and repliesLoaded untouched, but
        // the flags below are still reset.
        if (result != null && result.size() > 0) {
            //更新评论数
            activity.replyCountText.setText(activity.replyCount + activity.getString(R.string.community_reply_num));
            activity.replyAdapter.notifyDataSetChanged();

            activity.repliesLoaded = true;
        }

        // The check uses replyItems.size() minus one. For example, with replyCount 25, 21 items
        // give 20, so isLastPage is false; 26 items give 25, which marks the last page.
        int size = activity.replyItems.size() - 1;

        if (activity.replyCount > size) {
            activity.isLastPage = false;
        } else {
            activity.isLastPage = true;
        }
        activity.isLoading = false;
        activity.refreshGridView.onRefreshComplete();
    }

    @Override
    protected ArrayList<CommunityBaseItem> doInBackground(JSONObject... params) {
        return loadReplies(params);
    }

    @Override
    protected void onPostExecute(ArrayList<CommunityBaseItem> result) {
        showReplies(result);
    }
}

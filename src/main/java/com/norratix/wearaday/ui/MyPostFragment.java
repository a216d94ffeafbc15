/*
 * Shows the signed-in user's own topics in a pull-to-refresh grid, one page of 12 at a time.
 * requestPage sends the request through PullManager, and MyPostLoadCallback passes the reply to
 * MyPostParseTask. That task's background step calls parseTopics, and its UI step appends new
 * items and advances pageIndex. MyPostRefreshListener asks for the next page on pull-up, and
 * MyPostHandler handles the empty case, all through these package-private fields.
 */
package com.norratix.wearaday.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norratix.wearaday.R;
import com.norratix.wearaday.adapter.TopicGridAdapter;
import com.norratix.wearaday.bean.bbs.TopicItem;
import com.norratix.wearaday.net.ApiUrls;
import com.norratix.wearaday.net.request.RequestType;
import com.norratix.wearaday.net.pull.PullManager;
import com.norratix.wearaday.utils.UserUtils;
import com.norratix.wearaday.widgets.common.pull.PullToRefreshGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyPostFragment extends PageFragment {
    private View rootView;
    PullToRefreshGridView gridView;
    View loadingProgressView;
    View loadingMessageView;
    private TopicGridAdapter adapter;
    /**
     * The adapter is built over this same list, so adding to it and then calling
     * notifyAdapterChanged updates the grid.
     */
    ArrayList<TopicItem> topics = new ArrayList<>();
    Context hostContext;

    /**
     * Holds the next page to request, starting at 1. It advances only after a page with at least
     * one item is applied.
     */
    int pageIndex = 1;
    /**
     * Guards against overlapping requests. It is cleared in MyPostParseTask.applyTopics and when the
     * request fails, so only a response that never parses leaves it set.
     */
    boolean loadingInProgress = false;
    /**
     * True when the current request came from a pull-up. This keeps the empty message hidden when
     * a later page comes back empty.
     */
    boolean pullRefreshing;
    /**
     * Set once a page comes back null or empty. Nothing here resets it, so after that a pull-up
     * only shows the last-page toast.
     */
    boolean lastPageReached = false;

    /**
     * Created with the default constructor, so it is bound to the looper of the thread that builds
     * the fragment. That is how parseTopics, running in the background, reaches that thread.
     */
    Handler messageHandler = new MyPostHandler(this);

    /**
     * Runs on a background thread. It returns null for a non-zero code, or for an empty or missing
     * item list. In either case it also posts message 1 so the UI thread can swap the spinner for
     * the empty message.
     */
    ArrayList<TopicItem> parseTopics(JSONObject jsonObject) {
        int code = jsonObject.optInt("code", 0);
        if (code == 0) {
            // With code 0, a missing "data" object is treated like a missing item list.
            JSONObject data = jsonObject.optJSONObject("data");
            JSONArray array = data != null ? data.optJSONArray("items") : null;
            if (array != null && array.length() > 0) {
                ArrayList<TopicItem> toList = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    TopicItem item = TopicItem.fromJSON(array.optJSONObject(i));
                    if (item != null) {
                        // Every item is given the stored user's head picture rather than a value
                        // of its own.
                        item.setUserIconUrl(UserUtils.getUserInfo(hostContext).getHeadPic());
                        toList.add(item);
                    }
                }
                return toList;
            }
        }
        messageHandler.sendEmptyMessage(1);
        return null;
    }

    private void bindViews() {
        gridView = (PullToRefreshGridView) rootView.findViewById(R.id.user_center_app_grid);
        loadingProgressView = rootView.findViewById(R.id.loading_progress_container);
        loadingMessageView = rootView.findViewById(R.id.loading_message_container);
    }

    final void requestPage() {
        loadingInProgress = true;
        final Map<String, String> params = new HashMap<>();
        params.put("pageIndex", "" + pageIndex);
        params.put("pageSize", "12");
        params.put("uid", UserUtils.getUserIdText(hostContext));
        PullManager.getInstance().dispatch(hostContext, RequestType.LOAD_DATA_WITH_PARAMS, ApiUrls.getMyTopicListUrl(), params, 0, hostContext.getPackageName(), new MyPostLoadCallback(this), false);
    }

    private void setupGrid() {
        adapter = new TopicGridAdapter(hostContext,topics);
        gridView.setAdapter(adapter);
        gridView.setOnRefreshListener(new MyPostRefreshListener(this));
        gridView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true));
    }

    public void notifyAdapterChanged(){
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        hostContext = activity;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        // The inflated view is kept across view re-creation. It is detached from any earlier
        // parent before being returned, since a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.user_center_my_post_fragment, null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        bindViews();
        setupGrid();
        if (UserUtils.isLoggedIn(hostContext)) {
            // The first page is requested only for a logged-in user with an empty list, so a
            // re-created view reuses topics already loaded.
            if (topics != null && topics.size() <= 0) {
                pullRefreshing = false;
                requestPage();
            }
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Lists the current user's replies in a pull-to-refresh grid, 12 per page. onCreateView inflates
 * the layout once and reuses it, binds a PostReplyAdapter to the shared posts list, and loads the
 * first page if the user is logged in and nothing is loaded yet. loadPosts sends the request with
 * a PostListCallback. parsePosts merges each page into posts and sets totalCount.
 * ReplyLoadMoreListener advances pageIndex for later pages. The fields are package-visible so
 * these helper classes can read and change them.
 */
package com.norratix.wearaday.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norratix.wearaday.R;
import com.norratix.wearaday.adapter.PostReplyAdapter;
import com.norratix.wearaday.bean.bbs.PostItem;
import com.norratix.wearaday.net.ApiUrls;
import com.norratix.wearaday.net.request.RequestType;
import com.norratix.wearaday.net.pull.PullManager;
import com.norratix.wearaday.utils.UserUtils;
import com.norratix.wearaday.widgets.common.pull.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReplyNotificationFragment extends PageFragment {
    PullToRefreshGridView listView;
    private View rootView;
    PostReplyAdapter adapter;
    Context context;
    View loadingView, loadingMessageView;
    /**
     * The adapter shares this list, and it grows across pages.
     */
    ArrayList<PostItem> posts = new ArrayList<PostItem>();
    /**
     * Pages count from 1. ReplyLoadMoreListener increments this before each loadPosts.
     */
    int pageIndex = 1;
    /**
     * This is set from the response's "count" on every page and compared with posts.size() to
     * decide whether more pages remain.
     */
    int totalCount;
    /**
     * PostListHandler receives message 1 when the first load comes back with no items.
     */
    Handler handler = new PostListHandler(this);

    boolean isLoading = false;

    /**
     * Returns the shared posts list on code 0 with a "data" object. It returns null when obj is
     * null, the code is non-zero or "data" is missing.
     */
    public ArrayList<PostItem> parsePosts(JSONObject obj) {

        if (obj != null) {
            int code = obj.optInt("code");
            if (code == 0) {
                JSONObject data = obj.optJSONObject("data");
                if (data != null) {
                    // A missing "count" sets totalCount to 0, which makes ReplyLoadMoreListener
                    // treat the list as complete.
                    totalCount = data.optInt("count", 0);

                    JSONArray arr = data.optJSONArray("items");
                    if (arr != null && arr.length() > 0) {
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject topicObj = arr.optJSONObject(i);
                            PostItem topicInfo = PostItem.fromJSON(topicObj);
                            // Items that PostItem's equals reports as already present are skipped,
                            // so overlapping or repeated pages add no duplicates.
                            if(!posts.contains(topicInfo)){
                                posts.add(topicInfo);
                            }
                        }
                    } else {
                        // Message 1 is sent only when an empty page arrives while nothing has been
                        // loaded. An empty later page sends nothing.
                        if ((posts != null) && (posts.size() <= 0)) {
                            handler.sendEmptyMessage(1);
                        }
                    }

                    return posts;
                }
            }
        }
        return null;
    }


    /**
     * Looks the views up again on every onCreateView, because the listener and adapter are rebound
     * to the cached root view each time.
     */
    public void initViews() {
        loadingView = rootView.findViewById(R.id.loading_progress_container);
        listView = (PullToRefreshGridView) rootView.findViewById(R.id.reply_message_list);

        loadingMessageView = rootView.findViewById(R.id.loading_message_container);
        listView.setOnRefreshListener(new ReplyLoadMoreListener(this));

    }


    public void loadPosts() {
        // Every value is sent as a string. pageSize 12 fixes the page length used to page through
        // the results.
        Map params = new HashMap<>();
        String userId = UserUtils.getUserIdText(context);
        params.put("userId", userId);
        params.put("pageIndex", "" + pageIndex);
        params.put("pageSize", "12");
        // loadPosts uses the context saved in onAttach, so it must not run before the fragment is
        // attached.
        PullManager.getInstance().dispatch(
                context,
                RequestType.LOAD_DATA_WITH_PARAMS,
                ApiUrls.getMyReplyListUrl(),
                params,
                0,
                context.getPackageName(),
                new PostListCallback(this),
                false);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The root view is inflated only once and kept, so returning to the fragment keeps the
        // loaded grid. With a null root, no layout parent is attached at inflation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.community_reply_notification_fragment, null);
        }
        // A view can have only one parent. Adding the cached root under a new container while it
        // is still in the old one would throw.
        ViewGroup vg = (ViewGroup) rootView.getParent();

        // Detach the cached root view from its previous parent
        if (vg != null)
            vg.removeView(rootView);

        initViews();
        // A fresh adapter is made on every view creation, but it wraps the same posts list, so the
        // loaded items carry over.
        adapter = new PostReplyAdapter(context, posts);
        listView.setAdapter(adapter);
        adapter.setEditable(false);
        if (UserUtils.isLoggedIn(context)) {
            // Loading only when posts is empty stops a return to the fragment from fetching page 1
            // again over data already shown.
            if ((posts != null) && (posts.size() <= 0)) {
                loadPosts();
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

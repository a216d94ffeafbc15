package com.norratix.wearaday.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norratix.wearaday.R;
import com.norratix.wearaday.adapter.CommunityAdapter;
import com.norratix.wearaday.bean.bbs.CommunityBaseItem;
import com.norratix.wearaday.bean.bbs.ModuleData;
import com.norratix.wearaday.bean.bbs.TopicPostItem;
import com.norratix.wearaday.net.ApiUrls;
import com.norratix.wearaday.net.pull.PullManager;
import com.norratix.wearaday.net.request.RequestType;
import com.norratix.wearaday.utils.UserUtils;
import com.norratix.wearaday.widgets.common.pull.PullToRefreshGridView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A forum's page: its header (forum, the user's level and sign state) with the pinned topics, then the
 * topics in pages of 12 (GetDataList for the first page, GetTopicList after it), a sign button and a post
 * button.
 */
public class CommunityMainActivity extends Activity {

    /**
     * These are static, so the buttons of the page last resumed can be reached from outside.
     * onResume points them at that page's views, and onDestroy clears them only while they still
     * belong to this page.
     */
    static View signButton;
    static View refreshButton;

    int forumId;
    String title;
    Animation signAnimation;
    Handler handler = new MainHandler(this);
    View postButton;
    View loadingView;
    PullToRefreshGridView refreshGridView;
    BaseAdapter adapter;
    final ArrayList<CommunityBaseItem> items = new ArrayList<>();
    /** The topics of the pages loaded so far, without the header and the pinned topics. */
    final ArrayList<CommunityBaseItem> postItems = new ArrayList<>();
    final LoadFooter footerView = new LoadFooter();
    CommunityMainActionReceiver actionReceiver;
    int pageIndex = 1;
    boolean loaded;
    boolean loading;
    boolean noMore;
    /**
     * isLoading and isLastPage follow loading and noMore. finishLoad updates them once a page is
     * shown; loadPosts also sets isLoading.
     */
    boolean isLoading;
    boolean isLastPage;

    /**
     * The load-more end of the grid: CommunityListLoadTask calls finishLoad once a page is shown.
     */
    final class LoadFooter {
        void finishLoad() {
            // The copies change only here, after the page is on screen, not when the request ends.
            isLoading = loading;
            isLastPage = noMore;
            refreshGridView.onRefreshComplete();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_main);
        // With no "id" extra, the forum id is 0.
        forumId = getIntent().getIntExtra("id", 0);
        title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.title)).setText(title);
        // Turns around its own centre once every 800 ms and repeats until the animation is
        // cleared.
        signAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        signAnimation.setDuration(800);
        signAnimation.setRepeatCount(Animation.INFINITE);
        loadingView = findViewById(R.id.loading_view);
        refreshGridView = (PullToRefreshGridView) findViewById(R.id.post_grid);
        adapter = new CommunityAdapter(this, items, title);
        refreshGridView.setAdapter(adapter);
        refreshGridView.setOnRefreshListener(new MainLoadMoreListener(this));
        refreshGridView.setOnScrollListener(new MainScrollListener(this));
        signButton = findViewById(R.id.sign_btn);
        signButton.setOnClickListener(new AnimateButtonClickListener(this));
        refreshButton = findViewById(R.id.refresh_btn);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setEnabled(false);
                v.startAnimation(signAnimation);
                refreshData();
            }
        });
        postButton = findViewById(R.id.post_btn);
        postButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CommunityMainActivity.this, CommunityPostEditActivity.class).putExtra("fid", forumId));
            }
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.wearaday.action.save.exit.user");
        filter.addAction("com.wearaday.action.login.success");
        filter.addAction("com.norratix.wearaday.action.sign.in");
        filter.addAction("com.norratix.wearaday.send.post.success.reload.data");
        actionReceiver = new CommunityMainActionReceiver(this);
        // Registered here and unregistered in onDestroy. The two calls must stay paired, or
        // unregisterReceiver throws.
        registerReceiver(actionReceiver, filter);
        loadPosts();
    }

    @Override
    protected void onResume() {
        super.onResume();
        signButton = findViewById(R.id.sign_btn);
        refreshButton = findViewById(R.id.refresh_btn);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(actionReceiver);
        if (signButton == findViewById(R.id.sign_btn)) {
            signButton = null;
        }
        if (refreshButton == findViewById(R.id.refresh_btn)) {
            refreshButton = null;
        }
    }

    /** Signs the user in for today; CommunityMainCallback reloads the page afterwards. */
    final void sign() {
        Map<String, String> params = new HashMap<>();
        params.put("userid", UserUtils.getUserIdText(this));
        params.put("password", "");
        PullManager.getInstance().dispatch(this, RequestType.LOAD_DATA_WITH_PARAMS, ApiUrls.getSignInUrl(), params, 0,
                getPackageName(), new CommunityMainCallback(this), false);
    }

    /** Loads the page again from its first page, unless a load is still running. */
    final void refreshData() {
        // A refresh asked for during a load is dropped, not queued.
        if (loading) {
            return;
        }
        // Going back to page 1 with loaded cleared makes the next request use the first-page URL
        // again, so the header and pinned topics come back.
        pageIndex = 1;
        loaded = false;
        noMore = false;
        isLastPage = false;
        loadPosts();
    }

    final void onLoginSuccess() {
        refreshData();
    }

    /** Requests the page at pageIndex: the header and first topics until one has loaded, then more topics. */
    final void loadPosts() {
        isLoading = true;
        loading = true;
        Map<String, String> params = new HashMap<>();
        params.put("fid", String.valueOf(forumId));
        params.put("userid", UserUtils.getUserIdText(this));
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", "12");
        // Until a first page has loaded, the data list is requested (header, pinned topics and
        // topics); after that only the topic list is.
        PullManager.getInstance().dispatch(this, RequestType.LOAD_DATA_WITH_PARAMS,
                loaded ? ApiUrls.getTopicListUrl() : ApiUrls.getDataListUrl(), params, 0, getPackageName(),
                new MainDataCallback(this), false);
    }

    /**
     * The first page: the header (type 1), the pinned topics (type 3) and the topics (type 2). Runs off the
     * main thread; the shown lists are replaced on it.
     */
    ArrayList<CommunityBaseItem> parseLatestItems(JSONObject json) {
        ModuleData module = ModuleData.fromJSON(json);
        module.setType(1);
        ArrayList<CommunityBaseItem> page = new ArrayList<>();
        page.add(module);
        ArrayList<CommunityBaseItem> posts = new ArrayList<>();
        for (TopicPostItem item : module.getTopicInfo()) {
            // A display order above 0 marks a pinned topic. Pinned topics go straight after the
            // header and the rest follow, so orders 0, 2, 0 give the header, then the second
            // topic, then the first and third.
            item.setType(item.getTopics().getDisplayorder() > 0 ? 3 : 2);
            (item.getType() == 3 ? page : posts).add(item);
        }
        page.addAll(posts);
        // Only the unpinned topics go into postItems.
        show(page, posts, true);
        return page;
    }

    /** A later page: {"code":0,"data":[topic, ...]}, added below the topics shown. */
    ArrayList<CommunityBaseItem> parseHotItems(JSONObject json) {
        ArrayList<CommunityBaseItem> posts = new ArrayList<>();
        JSONArray data = json.optJSONArray("data");
        // A missing "data" array gives an empty page rather than an error.
        for (int i = 0; data != null && i < data.length(); i++) {
            TopicPostItem item = TopicPostItem.fromJson(data.optJSONObject(i));
            item.setType(2);
            posts.add(item);
        }
        // page and posts are one list here, so the same rows are appended to both shown lists.
        show(posts, posts, false);
        return posts;
    }

    /** Puts a parsed page into the shown lists on the main thread, before the load task tells the adapter. */
    void show(final ArrayList<CommunityBaseItem> page, final ArrayList<CommunityBaseItem> posts, final boolean first) {
        // Posted rather than done here: parsing runs off the main thread, and the adapter's lists
        // may change only on it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The first page replaces everything shown, so a refresh does not add to old rows.
                if (first) {
                    items.clear();
                    postItems.clear();
                }
                items.addAll(page);
                postItems.addAll(posts);
            }
        });
    }
}

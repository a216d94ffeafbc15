/*
 * Shows one special topic's web pages in a pull-to-refresh grid, page by page, for the topic id
 * passed as "id". onCreate binds the list to the adapter and asks for the first page, and
 * loadNextPage marks loading and dispatches with the current page number. TopicWebListCallback and
 * the pull listener carry on from there. parseResponse builds WebInfo objects on the calling
 * thread but appends them to list on the main thread, so the adapter's list is only changed there.
 */
package com.norratix.wearaday.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.norratix.wearaday.R;
import com.norratix.wearaday.adapter.TopicPreviewAdapter;
import com.norratix.wearaday.bean.WebInfo;
import com.norratix.wearaday.net.ApiUrls;
import com.norratix.wearaday.net.pull.PullManager;
import com.norratix.wearaday.net.request.RequestType;
import com.norratix.wearaday.widgets.common.pull.PullToRefreshGridView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A special topic's web pages ("id" is the topic), 20 a page with pull-up for more; a tap opens the page.
 */
public class TopicWebListActivity extends Activity {

    static TopicPreviewAdapter adapter;

    Context context;
    final ArrayList<WebInfo> list = new ArrayList<>();
    int specialId;
    int page = 1;
    int pageSize = 20;
    boolean loading;
    boolean noMore;
    View emptyView;
    PullToRefreshGridView pullView;

    /** A page ({"code":0,"data":[web, ...]}), added to the activity's list on the main thread. Off the main thread. */
    static ArrayList<WebInfo> parseResponse(final TopicWebListActivity activity, JSONObject json) {
        final ArrayList<WebInfo> webs = new ArrayList<>();
        JSONArray data = json.optJSONArray("data");
        // A missing data array gives an empty page, and a null entry from optJSONObject goes to
        // WebInfo.fromJSON as it is.
        for (int i = 0; data != null && i < data.length(); i++) {
            webs.add(WebInfo.fromJSON(data.optJSONObject(i)));
        }
        // The returned list is the parsed page itself; list only gets the page once the posted
        // Runnable has run, so a caller reading list right after this returns may not see it yet.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.list.addAll(webs);
            }
        });
        return webs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_web_list);
        context = this;
        // Without the extra, specialId is 0 and the URL carries 0.
        specialId = getIntent().getIntExtra("id", 0);
        emptyView = findViewById(R.id.loading_view);
        pullView = (PullToRefreshGridView) findViewById(R.id.web_grid);
        adapter = new TopicPreviewAdapter(this, list);
        pullView.setAdapter(adapter);
        pullView.setOnRefreshListener(new TopicWebListLoadMoreListener(this));
        loadNextPage();
    }

    final void loadNextPage() {
        loading = true;
        PullManager.getInstance().dispatch(this, RequestType.LOAD_DATA, ApiUrls.getSpecialTopicWebsUrl(this, page, specialId), null, 0,
                getPackageName(), new TopicWebListCallback(this), false);
    }
}

/*
 * Lists the user's system messages page by page. onCreate wires the list to MessageAdapter and a
 * scroll listener, then calls loadMessages for page pageIndex. The callback passes the reply to
 * parseMessages, which sets totalCount, appends the page to messages on the UI thread and sends
 * handler message 1.
 */
package com.norratix.wearaday.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.norratix.wearaday.R;
import com.norratix.wearaday.adapter.MessageAdapter;
import com.norratix.wearaday.bean.bbs.MessageItem;
import com.norratix.wearaday.net.ApiUrls;
import com.norratix.wearaday.net.pull.PullManager;
import com.norratix.wearaday.net.request.RequestType;
import com.norratix.wearaday.utils.UserUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The user's system messages (such as replies to their topics), 10 a page; the next page loads when the
 * list rests on its last row.
 */
public class CommunitySystemNotificationActivity extends Activity {

    static final int PAGE_SIZE = 10;

    MessageAdapter adapter;
    ListView listView;
    View loadingView;
    View contentView;
    /**
     * Shared with the adapter and changed only by appending, so pages pile up in the order they
     * arrive.
     */
    final ArrayList<MessageItem> messages = new ArrayList<>();
    int pageIndex = 1;
    int totalCount;
    /**
     * Set true by loadMessages before dispatching, so the scroll listener, which gets this
     * activity, can see that a request is running.
     */
    boolean isLoading;
    Handler handler = new CommunityNotificationHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_system_notification);
        loadingView = findViewById(R.id.loading_view);
        contentView = findViewById(R.id.content_layout);
        listView = (ListView) findViewById(R.id.message_list);
        adapter = new MessageAdapter(this, messages);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new CommunityNotificationScrollListener(this));
        loadMessages();
    }

    final void loadMessages() {
        isLoading = true;
        Map<String, String> params = new HashMap<>();
        params.put("userid", UserUtils.getUserIdText(this));
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        PullManager.getInstance().dispatch(this, RequestType.LOAD_DATA_WITH_PARAMS, ApiUrls.getSystemMessagePageListUrl(), params, 0,
                getPackageName(), new CommunityNotificationCallback(this), false);
    }

    /** A page ({"code":0,"data":{"count":n,"items":[message, ...]}}), added below those shown. Off the main thread. */
    ArrayList<MessageItem> parseMessages(JSONObject json) {
        // A reply with no "data" gives an empty page and leaves totalCount unchanged.
        JSONObject data = json.optJSONObject("data");
        final ArrayList<MessageItem> page = new ArrayList<>();
        JSONArray items = data == null ? null : data.optJSONArray("items");
        for (int i = 0; items != null && i < items.length(); i++) {
            page.add(MessageItem.fromJSON(items.optJSONObject(i)));
        }
        if (data != null) {
            totalCount = data.optInt("count");
        }
        // The page is appended on the UI thread because the adapter reads messages.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                messages.addAll(page);
            }
        });
        // Sent for every page parsed, including an empty one.
        handler.sendEmptyMessage(1);
        return page;
    }
}

package com.norratix.wearaday.ui;

import android.app.Activity;
import android.os.Bundle;

import com.norratix.wearaday.R;
import com.norratix.wearaday.adapter.SpecialTopicAdapter;
import com.norratix.wearaday.bean.SpecialTopicItem;
import com.norratix.wearaday.plugin.PluginManagerHelper;
import com.norratix.wearaday.widgets.common.stickylistheaders.StickyListHeadersListView;
import com.norratix.wearaday.widgets.common.swipe.RefreshLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The special topics of the cached catalogue reply (its "speciallist", as HomeFragment reads it), each under a
 * header that stays at the top while its topic scrolls; a header tap opens its topic.
 */
public class TopicMainActivity extends Activity {

    final ArrayList<SpecialTopicItem> topics = new ArrayList<>();
    RefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_main);
        try {
            // Reads the same cached catalogue as HomeFragment. A missing "data" object is passed
            // on as null.
            HomeFragment.parseSpecialTopics(new JSONObject(PluginManagerHelper.getInstance().getOfflineData()).optJSONObject("data"), topics);
        } catch (JSONException e) {
            // If the cache is not JSON at all, this is only logged and the list starts empty.
            e.printStackTrace();
        }
        StickyListHeadersListView listView = (StickyListHeadersListView) findViewById(R.id.topic_list);
        listView.setAdapter(new SpecialTopicAdapter(this, topics));
        listView.setOnHeaderClickListener(new TopicItemClickListener(this));
        refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(new TopicMainRefreshListener(this));
        refreshLayout.setOnLoadListener(new TopicMainLoadMoreListener(this));
    }

    /** The topic with this id, the header id of its row. */
    SpecialTopicItem getTopicItem(int id) {
        for (SpecialTopicItem topic : topics) {
            if (topic.getId() == id) {
                return topic;
            }
        }
        return null;
    }
}

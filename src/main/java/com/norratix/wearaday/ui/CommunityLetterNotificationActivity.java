/*
 * Asks for the first 20 conversations through LetterListCallback each time the screen resumes.
 * loadLetters parses the reply, sorts it with LetterDateComparator and replaces the adapter's list
 * on the main thread. When the reply is unusable, it sends message 1 to LetterHandler instead. The
 * retry view hides itself, shows the loading view and asks again.
 */
package com.norratix.wearaday.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.norratix.wearaday.R;
import com.norratix.wearaday.adapter.PrivateLetterAdapter;
import com.norratix.wearaday.bean.bbs.PrivateLetter;
import com.norratix.wearaday.net.ApiUrls;
import com.norratix.wearaday.net.pull.PullManager;
import com.norratix.wearaday.net.request.RequestType;
import com.norratix.wearaday.utils.UserUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The user's conversations: the latest letter with each other user, newest first; a tap opens the chat. A
 * failed load shows a retry view.
 */
public class CommunityLetterNotificationActivity extends Activity {

    PrivateLetterAdapter letterAdapter;
    View loadingView;
    View retryView;
    /**
     * Set each time a request goes out.
     */
    boolean isLoading;
    /**
     * The adapter's list; loadLetters changes it only on the main thread.
     */
    final ArrayList<PrivateLetter> letters = new ArrayList<>();
    Handler handler = new LetterHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_letter_notification);
        loadingView = findViewById(R.id.loading_view);
        retryView = findViewById(R.id.retry_view);
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                requestLetters();
            }
        });
        ListView listView = (ListView) findViewById(R.id.letter_list);
        letterAdapter = new PrivateLetterAdapter(this, letters);
        listView.setAdapter(letterAdapter);
        listView.setOnScrollListener(new LetterScrollListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen as well as the first, so the list is fetched again
        // each time.
        requestLetters();
    }

    void requestLetters() {
        isLoading = true;
        Map<String, String> params = new HashMap<>();
        params.put("userid", UserUtils.getUserIdText(this));
        // Only page 1 with pageSize 20 is requested.
        params.put("pageIndex", "1");
        params.put("pageSize", "20");
        PullManager.getInstance().dispatch(this, RequestType.LOAD_DATA_WITH_PARAMS, ApiUrls.getPrivateLetterListUrl(), params, 0,
                getPackageName(), new LetterListCallback(this), false);
    }

    /**
     * The conversations ({"code":0,"data":{"count":n,"items":[letter, ...]}}), replacing those shown, newest
     * first; any other code shows the retry view. Off the main thread.
     */
    ArrayList<PrivateLetter> loadLetters(JSONObject json) {
        // No code (default -1), a code other than 0, or a 0 with no data object all lead to the
        // failure path.
        JSONObject data = json.optInt("code", -1) == 0 ? json.optJSONObject("data") : null;
        if (data == null) {
            handler.sendEmptyMessage(1);
            // Returns null after the failure message, so the caller gets no list.
            return null;
        }
        final ArrayList<PrivateLetter> list = new ArrayList<>();
        JSONArray items = data.optJSONArray("items");
        // A missing items array gives an empty list, which still replaces and so empties the shown
        // list.
        for (int i = 0; items != null && i < items.length(); i++) {
            list.add(PrivateLetter.fromJSON(items.optJSONObject(i)));
        }
        // Sorted here, off the main thread, before the list is posted.
        Collections.sort(list, new LetterDateComparator(this));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                letters.clear();
                letters.addAll(list);
            }
        });
        return list;
    }
}

/*
 * Searches the forum's topics by keyword in pages of 12 and shows them in a pull-to-refresh grid.
 * The text watcher keeps searchKeyword equal to the trimmed text. The editor and load-more
 * listeners get this activity, and searchResults sends the request for a page. The callback hands
 * the reply to parseNewResults or parseMoreResults, which fill results on the UI thread, and
 * showSearchResults tells the adapter to redraw. onActivityResult shows a result returned under
 * request code 1 in a dialog.
 */
package com.norratix.wearaday.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.norratix.wearaday.R;
import com.norratix.wearaday.adapter.CommunityAdapter;
import com.norratix.wearaday.bean.bbs.CommunityBaseItem;
import com.norratix.wearaday.bean.bbs.TopicPostItem;
import com.norratix.wearaday.net.ApiUrls;
import com.norratix.wearaday.net.pull.PullManager;
import com.norratix.wearaday.net.request.RequestType;
import com.norratix.wearaday.widgets.common.pull.PullToRefreshGridView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Searches the forum's topics for a keyword (the keyboard's search action), 12 a page with pull-up for
 * more; the scan button offers a scanned link to open.
 */
public class CommunitySearchActivity extends Activity {

    /**
     * Sent as pageSize with every search request.
     */
    static final int PAGE_SIZE = 12;

    String searchKeyword = "";
    /**
     * Shared with the adapter. It is changed in place, only on the UI thread, and
     * showSearchResults makes the grid redraw it.
     */
    final ArrayList<CommunityBaseItem> results = new ArrayList<>();
    /**
     * While true, searchResults restarts at page 1; otherwise it requests the current pageIndex.
     */
    boolean isNewSearch = true;
    int pageIndex = 1;
    int totalCount;
    PullToRefreshGridView refreshView;
    View loadingView;
    CommunityAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_search);
        EditText keywordEdit = (EditText) findViewById(R.id.search_edit);
        keywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Kept trimmed on every edit, so " coat " is stored as "coat".
                searchKeyword = s.toString().trim();
            }
        });
        keywordEdit.setOnEditorActionListener(new CommunitySearchEditorListener(this));
        findViewById(R.id.back).setOnClickListener(new CommunitySearchBackListener(this));
        findViewById(R.id.scan_btn).setOnClickListener(new CommunityScanClickListener(this));
        loadingView = findViewById(R.id.loading_view);
        refreshView = (PullToRefreshGridView) findViewById(R.id.result_grid);
        adapter = new CommunityAdapter(this, results, "");
        refreshView.setAdapter(adapter);
        refreshView.setOnRefreshListener(new CommunityLoadMoreListener(this));
    }

    /** Requests a page of topics holding the keyword: the first for a new search, else the next. */
    final void searchResults(String keyword) {
        if (isNewSearch) {
            pageIndex = 1;
        }
        loadingView.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        // The keyword sent is the method's argument, not searchKeyword.
        params.put("keyword", keyword);
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        PullManager.getInstance().dispatch(this, RequestType.LOAD_DATA_WITH_PARAMS, ApiUrls.getPostPageListUrl(), params, 0,
                getPackageName(), new CommunitySearchCallback(this), false);
    }

    /** The first page of a search ({"code":0,"data":{"count":n,"items":[topic, ...]}}), replacing the results. */
    ArrayList<CommunityBaseItem> parseNewResults(JSONObject json) throws JSONException {
        return parse(json, true);
    }

    ArrayList<CommunityBaseItem> parseMoreResults(JSONObject json) throws JSONException {
        return parse(json, false);
    }

    private ArrayList<CommunityBaseItem> parse(JSONObject json, final boolean replace) throws JSONException {
        // getJSONObject and getJSONArray throw JSONException when "data" or "items" is missing.
        // The exception goes to the caller, and results stay untouched.
        JSONObject data = json.getJSONObject("data");
        // The count is taken before the items, so totalCount is updated even if reading an item
        // fails later.
        totalCount = data.optInt("count");
        JSONArray array = data.getJSONArray("items");
        final ArrayList<CommunityBaseItem> page = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            TopicPostItem item = TopicPostItem.fromJson(array.getJSONObject(i));
            // Every parsed topic gets type 2 before the adapter sees it.
            item.setType(2);
            page.add(item);
        }
        // results backs the adapter, so it is changed on the UI thread. page and replace are final
        // so that this Runnable can capture them.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new search clears the old results first; a later page is appended below them.
                if (replace) {
                    results.clear();
                }
                results.addAll(page);
            }
        });
        return page;
    }

    final void showSearchResults() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 1 with a bundle. The "result" string becomes the dialog's
        // message, and the whole bundle goes to the OK listener; Cancel only closes the dialog.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            Bundle bundle = data.getExtras();
            new AlertDialog.Builder(this).setMessage(bundle.getString("result"))
                    .setPositiveButton(android.R.string.ok, new SearchResultDialogListener(this, bundle))
                    .setNegativeButton(android.R.string.cancel, null).show();
        }
    }
}

/*
 * Sends a keyword to the search endpoint and builds a single list of typed rows from the reply: a
 * title row and the face rows, then a title row and the app rows. parseSearchResponse stores its
 * rows in found, and displayResults then copies them into the list that the adapter shows. A
 * result that comes back for request code 1 is shown in a dialog whose positive button opens it.
 */
package com.norratix.wearaday.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.norratix.wearaday.R;
import com.norratix.wearaday.adapter.HomeListAdapter;
import com.norratix.wearaday.bean.PageAppItem;
import com.norratix.wearaday.bean.SearchTitleItem;
import com.norratix.wearaday.net.ApiUrls;
import com.norratix.wearaday.net.pull.PullManager;
import com.norratix.wearaday.net.request.RequestType;
import com.norratix.wearaday.persistent.bean.BaseItem;
import com.norratix.wearaday.persistent.bean.FaceInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Searches the watch faces and apps (apps/SearchData) for the keyword, on the keyboard's search action, and
 * lists them by kind in a HomeListAdapter. The scan button reads a QR code and offers to open it.
 */
public class SearchActivity extends Activity {

	/**
	 * Set by SearchKeywordWatcher after each edit, already trimmed.
	 */
	String keyword;
	/**
	 * The list the adapter shows; displayResults fills it.
	 */
	final ArrayList<BaseItem> searchResults = new ArrayList<>();
	/**
	 * Hands the rows from the parsing thread to displayResults and holds the most recently parsed
	 * rows.
	 */
	ArrayList<BaseItem> found;
	HomeListAdapter adapter;
	View loadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		loadingView = findViewById(R.id.loading_view);
		EditText keywordEdit = (EditText) findViewById(R.id.keyword_edit);
		keywordEdit.addTextChangedListener(new SearchKeywordWatcher(this));
		keywordEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		findViewById(R.id.back_btn).setOnClickListener(new BackClickListener(this));
		findViewById(R.id.scan_btn).setOnClickListener(new ScanLaunchClickListener(this));
		adapter = new HomeListAdapter(this, searchResults);
		((ListView) findViewById(R.id.result_list)).setAdapter(adapter);
	}

	void startSearch(String key) {
		// Redraws the list from searchResults as it stands, before the new request's results
		// arrive.
		adapter.notifyDataSetChanged();
		loadingView.setVisibility(View.VISIBLE);
		Map<String, String> params = new HashMap<>();
		params.put("keyword", key);
		PullManager.getInstance().dispatch(this, RequestType.LOAD_DATA_WITH_PARAMS, ApiUrls.getSearchDataUrl(), params, 0,
				getPackageName(), new SearchResponseCallback(this), true);
	}

	/**
	 * The faces, then the apps, each kind under its title. Runs on SearchParseTask's thread; displayResults shows
	 * them.
	 */
	ArrayList<BaseItem> parseSearchResponse(JSONObject json) throws JSONException {
		ArrayList<BaseItem> items = new ArrayList<>();
		JSONObject data = json.getJSONObject("data");
		JSONArray faces = data.getJSONArray("faces");
		JSONArray apps = data.getJSONArray("apps");
		// The title row is added only before the first face, so an empty faces array adds no
		// title; the same holds for apps below.
		for (int i = 0; i < faces.length(); i++) {
			if (i == 0) {
				items.add(title(R.string.search_faces));
			}
			FaceInfo face = FaceInfo.fromJson(faces.getJSONObject(i));
			// Row type 1 marks faces, 2 marks apps and 3 marks titles.
			face.setType(1);
			items.add(face);
		}
		for (int i = 0; i < apps.length(); i++) {
			if (i == 0) {
				items.add(title(R.string.search_apps));
			}
			PageAppItem app = PageAppItem.fromJSON(apps.getJSONObject(i));
			app.setType(2);
			items.add(app);
		}
		// For 2 faces and 1 app the list is title, face, face, title, app: five rows.
		found = items;
		return items;
	}

	private SearchTitleItem title(int textId) {
		SearchTitleItem item = new SearchTitleItem();
		item.setTitle(getString(textId));
		item.setType(3);
		return item;
	}

	void displayResults() {
		// Appends the parsed rows to whatever the list already holds.
		searchResults.addAll(found);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with RESULT_OK is handled; the "result" extra is appended to the
		// scan_result text in the dialog title.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			Bundle extras = data.getExtras();
			new AlertDialog.Builder(this)
					.setTitle(getString(R.string.scan_result) + extras.getString("result"))
					.setPositiveButton(R.string.scan_open, new OpenUrlDialogListener(this, extras))
					.setNegativeButton(android.R.string.cancel, null)
					.show();
		}
	}
}

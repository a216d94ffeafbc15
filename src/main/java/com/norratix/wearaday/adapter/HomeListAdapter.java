/*
 * Backs a mixed list whose BaseItem entries carry their own type: 1 renders a face ranking row, 2
 * an app row, and 3 a section title. getView dispatches on that type, and each builder reuses the
 * recycled view and looks up its children through ViewCache. Taps on face and app rows go through
 * FaceClickListener and AppItemClickListener. These call back into this adapter for its context
 * and Gson to start plugin detail activities.
 */
package com.norratix.wearaday.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.trinea.android.common.util.FileUtils;

import com.norratix.wearaday.AppContext;
import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.PageAppItem;
import com.norratix.wearaday.bean.SearchTitleItem;
import com.norratix.wearaday.persistent.bean.BaseItem;
import com.norratix.wearaday.persistent.bean.FaceInfo;
import com.norratix.wearaday.plugin.PluginManagerHelper;
import com.norratix.wearaday.utils.LocaleUtils;
import com.norratix.wearaday.utils.ViewCache;
import com.norratix.wearaday.widgets.common.pull.PullRefreshable;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

public class HomeListAdapter extends BaseAdapter {

	/**
	 * Package-private, like gson, so the click listeners in this package can build and start
	 * intents.
	 */
	Context context = null;
	private ArrayList<BaseItem> items = null;
	Gson gson;


	public HomeListAdapter(Context context,ArrayList<BaseItem> items) {
		this.context = context;
		this.items = items;
		gson = new Gson();
	}

	/**
	 * Opens the plugin face detail screen with the face serialized as JSON; a null face is ignored
	 * and an unresolved activity is only logged.
	 */
	void openFaceDetail(FaceInfo faceInfo){
		if (faceInfo != null) {
			try{
				Intent intent = PluginManagerHelper.getInstance().buildComponentIntent(context,
						"com.norratix.watchface",
						"com.norratix.watchface.ui.FaceDetailActivity");
				intent.putExtra("face_json_data", gson.toJson(faceInfo));
				context.startActivity(intent);

			}catch(ActivityNotFoundException e){
				e.printStackTrace();
				Logger.e(" searchListAdapter : face ActivityNotFoundException ");
			}
		}
	}

	public View getHotAppView(int pos, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.main_hot_app_item_layout,parent,false);
		}
		ImageView appIcon = (ImageView) ViewCache.findCachedView(convertView,
				R.id.hot_app_icon);
		TextView appName = (TextView) ViewCache.findCachedView(convertView,
				R.id.hot_app_name);
		TextView appSize = (TextView) ViewCache.findCachedView(convertView,
				R.id.hot_app_size);
		TextView appVersion = (TextView) ViewCache.findCachedView(convertView,
				R.id.hot_app_version);
		TextView appSummary = (TextView) ViewCache.findCachedView(convertView,
				R.id.hot_app_summary);

		// Items of type 2 must be PageAppItem instances or this cast fails.
		final PageAppItem info = (PageAppItem) getItemAt(pos);
		AppContext.getInstance().getAppHelper()
				.loadLogo(info.getLogoUrl(), appIcon);
		appName.setText(info.getTitle());
		appSize.setText(FileUtils.formatFileSize(info.getFileSize()));
		String summary = info.getSummary();
		// The summary is shown as HTML only when it is neither empty nor the literal text "null".
		// Otherwise the field is cleared, so a recycled row does not keep an old summary.
		if (!summary.equals("")&&!summary.equals("null")) {
			appSummary.setText(Html.fromHtml(info.getSummary()));
		} else {
			appSummary.setText("");
		}
		appVersion.setText("v"+info.getVersion());
		convertView.setOnClickListener(new AppItemClickListener(this,info));
		return convertView;
	}

	public BaseItem getItemAt(int pos) {
		return items.get(pos);
	}

	@Override
	public int getCount() {
		// A null list counts as empty rather than failing.
		return items == null? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Android requires every getItemViewType result to be below this count, so item types must
		// stay within 0 to 3.
		return 4;
	}

	@Override
	public int getItemViewType(int position) {
		return (getItemAt(position)).getType();
	}

	public View getRankingView(int pos, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.ranking_face_item_layout, null);
		}
		ImageView iconImageView = (ImageView) ViewCache.findCachedView(
				convertView, R.id.watch_ranklist_icon);
		TextView faceName = (TextView) ViewCache.findCachedView(convertView,
				R.id.watch_ranklist_name);
		TextView sizeTextView = (TextView) ViewCache.findCachedView(
				convertView, R.id.watch_ranklist_size);

		// Items of type 1 must be FaceInfo instances.
		final FaceInfo info = (FaceInfo) getItemAt(pos);
		if (!TextUtils.isEmpty(info.getIconUrl())) {
			AppContext.getInstance().getAppHelper()
					.loadIcon(info.getIconUrl(), iconImageView);
		} else {
			// Without an icon URL the default picture is set explicitly, so a recycled row never
			// shows the previous face's icon.
			iconImageView.setImageResource(R.drawable.community_pic_default);
		}
		// The title and the English name both go to LocaleUtils, which sets faceName's text.
		LocaleUtils.setLocalizedText(context, info.getTitle(),
				info.getEnglishName(), faceName);
		sizeTextView.setText(FileUtils.formatFileSize(info.getFileSize()));
		convertView.setOnClickListener(new FaceClickListener(this, info));
		return convertView;
	}

	public View getTitleView(int pos, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.notification_manager_list_title, null);
		}
		SearchTitleItem info = (SearchTitleItem) getItemAt(pos);
		TextView title = (TextView) ViewCache.findCachedView(convertView,
				R.id.title);
		View divider = ViewCache.findCachedView(convertView, R.id.divider);
		// The divider is forced visible on every bind.
		divider.setVisibility(View.VISIBLE);
		title.setText(info.getTitle());
		return convertView;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		// A type outside 1 to 3 falls through the switch, and the recycled view is returned
		// unchanged.
		View view = convertView;
		switch (getItemViewType(pos)) {
			case 1: // ranking face
				view = getRankingView(pos, view, parent);
				break;
			case 2: // hot app
				view = getHotAppView(pos, view, parent);
				break;
			case 3: // section title
				view = getTitleView(pos, view, parent);
				break;
		}
		return view;
	}
}

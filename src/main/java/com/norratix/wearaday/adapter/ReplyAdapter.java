/*
 * Renders forum reply rows: avatar, poster name, grade badge, post time, floor label, title, an
 * optional quoted block and the HTML message body, the last two in WebViews. The constructor's
 * userId is compared with each reply's poster id to show a badge on replies by that user. Each
 * child view is fetched through ViewCache on the recycled row. Every visibility is set in both
 * branches, so reused rows don't keep stale state.
 */
package com.norratix.wearaday.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norratix.wearaday.AppContext;
import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.bbs.CommnetsItem;
import com.norratix.wearaday.utils.TimeAgoUtils;
import com.norratix.wearaday.utils.ViewCache;
import com.norratix.wearaday.widgets.CircleImageView;

import java.util.List;

public class ReplyAdapter extends BaseAdapter {

	private Context context;
	private List<CommnetsItem> comments;
	/**
	 * Poster id whose replies get the user_poster badge.
	 */
	private int userId;
	
	public ReplyAdapter(Context context,List<CommnetsItem> comments,int userId){
		this.context = context;
		this.comments = comments;
		this.userId = userId;
	}
	
	/**
	 * Maps levels 1 to 18 to their badge drawables; any other level, such as 0, a negative value
	 * or 19, falls back to the level 1 badge.
	 */
	private int getGradeIcon(int level) {
		int res = 0;
		switch (level) {
		case 1:
			res = R.drawable.icon_grade_lv1;
			break;
		case 2:
			res = R.drawable.icon_grade_lv2;
			break;
		case 3:
			res = R.drawable.icon_grade_lv3;
			break;
		case 4:
			res = R.drawable.icon_grade_lv4;
			break;
		case 5:
			res = R.drawable.icon_grade_lv5;
			break;
		case 6:
			res = R.drawable.icon_grade_lv6;
			break;
		case 7:
			res = R.drawable.icon_grade_lv7;
			break;
		case 8:
			res = R.drawable.icon_grade_lv8;
			break;
		case 9:
			res = R.drawable.icon_grade_lv9;
			break;
		case 10:
			res = R.drawable.icon_grade_lv10;
			break;
		case 11:
			res = R.drawable.icon_grade_lv11;
			break;
		case 12:
			res = R.drawable.icon_grade_lv12;
			break;
		case 13:
			res = R.drawable.icon_grade_lv13;
			break;
		case 14:
			res = R.drawable.icon_grade_lv14;
			break;
		case 15:
			res = R.drawable.icon_grade_lv15;
			break;
		case 16:
			res = R.drawable.icon_grade_lv16;
			break;
		case 17:
			res = R.drawable.icon_grade_lv17;
			break;
		case 18:
			res = R.drawable.icon_grade_lv18;
			break;
		default:
			res = R.drawable.icon_grade_lv1;
			break;
		}
		return res;
	}
	
	/**
	 * Returns null when the list is null; otherwise it returns the element at position, which may
	 * itself be null.
	 */
	public CommnetsItem getComment(int position){
		if(comments != null){
			return (comments.get(position)==null)?null:comments.get(position);
		}
		return null;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty.
		return comments==null?0:comments.size();
	}

	@Override
	public Object getItem(int position) {
		return getComment(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The deprecation warning is suppressed for the single-argument getColor used on the quote
	 * background.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView = LayoutInflater.from(context)
					  .inflate(R.layout.single_reply_detail_item, null);
		}
		TextView postUserTextView = (TextView) ViewCache.findCachedView(convertView, R.id.user_name);
		TextView postTimeTextView = (TextView) ViewCache.findCachedView(convertView, R.id.post_time);
		TextView postFloor        = (TextView) ViewCache.findCachedView(convertView, R.id.post_floor_num);
		CircleImageView userIcon  = (CircleImageView) ViewCache.findCachedView(convertView, R.id.user_icon);
		ImageView collectView     = (ImageView) ViewCache.findCachedView(convertView, R.id.reply_collect_more);
		View viewPost             = ViewCache.findCachedView(convertView, R.id.reply_more_ll);
        TextView postTitle        = (TextView) ViewCache.findCachedView(convertView, R.id.post_title);
		WebView contentView       = (WebView) ViewCache.findCachedView(convertView, R.id.content_view);
		ImageView gradeView       = (ImageView) ViewCache.findCachedView(convertView, R.id.user_grade_lv);
		TextView replyTextView    = (TextView) ViewCache.findCachedView(convertView, R.id.reply_detail_text_view);
		ImageView userHostView     = (ImageView) ViewCache.findCachedView(convertView, R.id.user_poster);
		WebView quoteContentView  = (WebView)ViewCache.findCachedView(convertView, R.id.quote_content_view);
		
		CommnetsItem info = getComment(position);

        AppContext.getInstance().getAppHelper().loadAvatar(info.getAvatar(), userIcon);
        postUserTextView.setText(info.getPoster());
		gradeView.setImageResource(getGradeIcon(info.getLevel()));

		postTimeTextView.setText(TimeAgoUtils.formatRelativeTime(context,info.getPostdatetime()));
		
		// The floor label is the layer number followed by a localized suffix, so layer 3 shows "3"
		// plus the community_detail_replay_floor string.
		postFloor.setText(info.getLayer() + context.getString(R.string.community_detail_replay_floor));
        postTitle.setText(info.getTitle());
		if (info.getPosterid() == userId) {
			userHostView.setVisibility(View.VISIBLE);
		}else{
			userHostView.setVisibility(View.GONE);
		}
		// The quote block is shown only when the trimmed quote is non-empty and not the literal
		// "null"; a quote of "   " or "null" hides it.
		if(!TextUtils.isEmpty(info.getQuoteContent().trim())&&
				!TextUtils.equals(info.getQuoteContent().trim(), "null")){
			quoteContentView.getSettings().setDefaultTextEncodingName("UTF-8") ;
			quoteContentView.setBackgroundColor(context.getResources().getColor(R.color.community_detail_item_quote_content_color));
			// With a null base URL and a null history URL, the HTML is loaded as data, with UTF-8
			// as both the declared and the default encoding.
			quoteContentView.loadDataWithBaseURL(null, info.getQuoteContent(), "text/html", "UTF-8", null);
			quoteContentView.setVisibility(View.VISIBLE);
		}else{
			quoteContentView.setVisibility(View.GONE);
		}
		
		// The message body is loaded on every bind, replacing whatever the recycled WebView
		// showed.
		contentView.getSettings().setDefaultTextEncodingName("UTF-8") ;
		contentView.loadDataWithBaseURL(null, info.getMessage(), "text/html", "UTF-8", null);
		return convertView;
	}

	


	
}

/*
 * Binds a mixed list of community items to three row layouts, picking the layout from each item's
 * type. The three layouts are a forum header with the user's level, experience bar and sign-in
 * button; a post row with author, time, title, text and up to three picture thumbnails; and a
 * title-only top row. Each bind attaches new listener objects that hold the row's data and call
 * back into openPictures, openDetail or signIn. Sign-in runs as a chain: SignInClickListener calls
 * signIn, which posts the request with a SignInResponseCallback, whose SignInTask parses the reply
 * and updates the header views and the item at position 0.
 */
package com.norratix.wearaday.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.trinea.android.common.util.ToastUtils;

import com.norratix.wearaday.AppContext;
import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.UserInfo;
import com.norratix.wearaday.bean.bbs.CommunityBaseItem;
import com.norratix.wearaday.bean.bbs.ForumItem;
import com.norratix.wearaday.bean.bbs.ModuleData;
import com.norratix.wearaday.bean.bbs.PostItem;
import com.norratix.wearaday.bean.bbs.TopicItem;
import com.norratix.wearaday.bean.bbs.TopicPostItem;
import com.norratix.wearaday.net.ApiUrls;
import com.norratix.wearaday.net.request.RequestType;
import com.norratix.wearaday.net.pull.PullManager;
import com.norratix.wearaday.ui.CommunityDetailActivity;
import com.norratix.wearaday.ui.PictureActivity;
import com.norratix.wearaday.ui.UserLoginActivity;
import com.norratix.wearaday.utils.TimeAgoUtils;
import com.norratix.wearaday.utils.UserUtils;
import com.norratix.wearaday.utils.ViewCache;
import com.norratix.wearaday.widgets.CircleImageView;
import com.norratix.wearaday.widgets.MarqueeText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CommunityAdapter extends BaseAdapter{
	
	/**
	 * Kept by reference from the constructor, so changes made through the caller's list change
	 * what getCount and getCommunityItem return.
	 */
	private ArrayList<CommunityBaseItem> items;
	
	/**
	 * Package-private, like title and levelIcons, because the listener and sign-in classes in this
	 * package read it to start activities and resolve resources.
	 */
	Context context;
	
	/**
	 * Passed unchanged as the "title" extra whenever a post or top row opens the detail screen.
	 */
	String title;
	
	/**
	 * Maps a user level to its badge drawable; read when binding the header row and again by
	 * SignInTask after a sign-in.
	 */
	SparseArray<Integer>levelIcons;
	
	public CommunityAdapter(Context context,ArrayList<CommunityBaseItem> items,String title){
		this.context=context;
		this.items=items;
		this.title = title;
		initLevelIcons();
	}
	/**
	 * Keys 0 through 18 are filled, with 0 and 1 sharing the first badge, so a level outside that
	 * range has no entry.
	 */
	private void initLevelIcons() {
		levelIcons=new SparseArray<>();
		levelIcons.put(0, R.drawable.icon_grade_lv1);
		levelIcons.put(1, R.drawable.icon_grade_lv1);
		levelIcons.put(2, R.drawable.icon_grade_lv2);
		levelIcons.put(3, R.drawable.icon_grade_lv3);
		levelIcons.put(4, R.drawable.icon_grade_lv4);
		levelIcons.put(5, R.drawable.icon_grade_lv5);
		levelIcons.put(6, R.drawable.icon_grade_lv6);
		levelIcons.put(7, R.drawable.icon_grade_lv7);
		levelIcons.put(8, R.drawable.icon_grade_lv8);
		levelIcons.put(9, R.drawable.icon_grade_lv9);
		levelIcons.put(10, R.drawable.icon_grade_lv10);
		levelIcons.put(11, R.drawable.icon_grade_lv11);
		levelIcons.put(12, R.drawable.icon_grade_lv12);
		levelIcons.put(13, R.drawable.icon_grade_lv13);
		levelIcons.put(14, R.drawable.icon_grade_lv14);
		levelIcons.put(15, R.drawable.icon_grade_lv15);
		levelIcons.put(16, R.drawable.icon_grade_lv16);
		levelIcons.put(17, R.drawable.icon_grade_lv17);
		levelIcons.put(18, R.drawable.icon_grade_lv18);
	}
	
	/**
	 * Starts PictureActivity with the tapped thumbnail's position as "index" and the row's full
	 * URL list as "list". For a row with five pictures, tapping the third thumbnail sends index 2
	 * and all five URLs.
	 */
	final void openPictures(int index,ArrayList<String>pictures){
		new Exception().printStackTrace();
		Intent picIntent=new Intent(context,PictureActivity.class);
		Bundle bundle=new Bundle();
    	bundle.putInt("index", index);
        bundle.putSerializable("list", pictures);
        picIntent.putExtras(bundle);
        context.startActivity(picIntent);
	}
	
	/**
	 * Does nothing when key is null or empty. Otherwise it passes the user id, tid, poster id and
	 * list title to CommunityDetailActivity under the extra names shown.
	 */
	final void openDetail(String key,int userId,int tid,int porsterid,String fname){
		if(!TextUtils.isEmpty(key)){
			Intent intent=new Intent(context,CommunityDetailActivity.class);
			intent.putExtra("key", key);
			intent.putExtra("userId",userId);
			intent.putExtra("tId", tid);
			intent.putExtra("posterId", porsterid);
			intent.putExtra("title", fname);
			context.startActivity(intent);
		}
	}
	
	/**
	 * Binds the header row from the ModuleData at this position, which must hold both a user and a
	 * forum. Views come through ViewCache, so a recycled row skips repeated lookups.
	 */
	public View getForumItemView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.community_list_info_item, null);
		}
		ImageView logo=(ImageView)ViewCache.findCachedView(convertView, R.id.logo);
		TextView title=(TextView)ViewCache.findCachedView(convertView, R.id.title);
		TextView themeNum=(TextView)ViewCache.findCachedView(convertView, R.id.theme_num);
		TextView postNum=(TextView)ViewCache.findCachedView(convertView, R.id.post_num);
		ProgressBar progressBar=(ProgressBar)ViewCache.findCachedView(convertView, R.id.experience_progress);
		ProgressBar sigingProgressBar=(ProgressBar)ViewCache.findCachedView(convertView, R.id.signing_progressbar);
		
		ImageView level=(ImageView)ViewCache.findCachedView(convertView, R.id.level);
		TextView levelName=(TextView)ViewCache.findCachedView(convertView, R.id.level_name);
		
		final View signButton=ViewCache.findCachedView(convertView, R.id.sign_in);
		MarqueeText signInTxt=(MarqueeText)ViewCache.findCachedView(convertView, R.id.sign_in_txt);
		ImageView signIcon=(ImageView)ViewCache.findCachedView(convertView, R.id.sign_in_icon);
		
		ModuleData item=(ModuleData ) this.getCommunityItem(position);
		UserInfo userInfo=item.getUser();
		ForumItem siteItem=item.getForum();
		
		AppContext.getInstance().getAppHelper().displayImage(siteItem.getExtLogo1(), logo);
		title.setText(siteItem.getName());
		themeNum.setText(""+siteItem.getTopics());
		postNum.setText(""+siteItem.getPosts());
		
		level.setImageResource(levelIcons.get(userInfo.getLevel()));
		
		levelName.setText(userInfo.getLevelTitle());
		// Max is set first because ProgressBar clamps progress to its max. For example, with 200
		// credits for the level and 150 earned, the bar animates to 150 of 200 over one second.
		progressBar.setMax(userInfo.getLevelCredits());
		ObjectAnimator anim=ObjectAnimator.ofInt(progressBar, "progress", userInfo.getCurrentLevelCredits());
		anim.setDuration(1000);
		anim.setInterpolator(new AccelerateDecelerateInterpolator());
		anim.start();
		progressBar.setProgress(userInfo.getCurrentLevelCredits());
		// The unsigned state shows the green prompt, and SignInClickListener acts on taps only in
		// that state. The signed state shows the day count stored in the user info, so after
		// SignInTask updates that user a rebind shows the new count.
		if(!item.isSiginSate()){
			signIcon.setImageResource(R.drawable.icon_not_sign);
			signInTxt.setTextColor(context.getResources().getColor(R.color.main_item_green));
			signInTxt.setText(R.string.community_sign_in);
		}else{
			signIcon.setImageResource(R.drawable.icon_sign_normal);
			signInTxt.setTextColor(context.getResources().getColor(R.color.topic_summary));
			signInTxt.setText(context.getString(R.string.community_signed)+""+userInfo.getSignDays()+
					(userInfo.getSignDays()>1?context.getString(R.string.cn_day):context.getString(R.string.cn_day)));
		}
		
		// A new listener is attached on every bind, replacing the previous one, so a recycled
		// header view always refers to the current item and views.
		signButton.setOnClickListener(new SignInClickListener(this,item,
				signButton,
				sigingProgressBar,signInTxt,signIcon,
				levelName,level,
				progressBar));
		return convertView;
	}
	
	/**
	 * Throws IndexOutOfBoundsException for a position outside the list; callers cast the result to
	 * the type they expect at that position.
	 */
	public CommunityBaseItem getCommunityItem(int position){
		return this.items.get(position);
	}
	
	/**
	 * When the stored user id is 0, the user is sent to login instead: the button is re-enabled
	 * and the progress bar hidden, undoing what SignInClickListener did. Otherwise the user id is
	 * posted to the sign-in URL and the response goes to SignInResponseCallback. Its constructor
	 * takes signingBar first, while this method takes it last.
	 */
	public void signIn(View view,TextView signInTxt,ImageView signIcon,
			TextView levelName,final ImageView level,
			final ProgressBar experienceBar,
			final ProgressBar signingBar) {
		if(UserUtils.getUserInfo(context).getUserId()==0){
			view.setEnabled(true);
			ToastUtils.show(context, context.getString(R.string.community_detail_replay_host_content_err_user_id));
			Intent intent=new Intent(context,UserLoginActivity.class);
			context.startActivity(intent);
			signingBar.setVisibility(View.GONE);
			return;
		}
		Map<String, String> paramMap=new HashMap<String ,String>();
		paramMap.put("userid", ""+UserUtils.getUserInfo(context).getUserId());
		paramMap.put("password", "");
		PullManager.getInstance().dispatch(
				context,
        		RequestType.LOAD_DATA_WITH_PARAMS, 
        		ApiUrls.getSignInUrl(), 
        		paramMap, 
        		0, 
        		context.getPackageName(),
        		new SignInResponseCallback(this,signingBar, signInTxt, signIcon, levelName, level, experienceBar, view), 
        		false);
	}
	
	/**
	 * Binds a post row from the TopicPostItem at this position: author, avatar, relative time of
	 * the last post, reply count, title, message rendered from HTML, and thumbnails from
	 * getPicList, which must not be null.
	 */
	public View getPostItemView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.community_post_item, null);
		}
		TextView userName=(TextView)ViewCache.findCachedView(convertView, R.id.user_name);
		TextView postTime=(TextView)ViewCache.findCachedView(convertView, R.id.post_time);
		TextView postPosition=(TextView)ViewCache.findCachedView(convertView, R.id.post_position);
		TextView commentNum=(TextView)ViewCache.findCachedView(convertView, R.id.comment_num);
		
		TextView title=(TextView)ViewCache.findCachedView(convertView, R.id.post_title);
		CircleImageView userIcon=(CircleImageView)ViewCache.findCachedView(convertView, R.id.user_icon);
		ImageView fine=(ImageView)ViewCache.findCachedView(convertView, R.id.elite);
		WebView content=(WebView)ViewCache.findCachedView(convertView, R.id.content_view);
		
		View previewContainer=ViewCache.findCachedView(convertView, R.id.pic_container);
		ImageView preview1=(ImageView)ViewCache.findCachedView(convertView, R.id.preview_first);
		ImageView preview2=(ImageView)ViewCache.findCachedView(convertView, R.id.preview_second);
		ImageView preview3=(ImageView)ViewCache.findCachedView(convertView, R.id.preview_third);
		TextView picNum=(TextView)ViewCache.findCachedView(convertView, R.id.pic_num);
		TextView postContent=(TextView)ViewCache.findCachedView(convertView, R.id.post_content);
		TopicPostItem item=(TopicPostItem) this.getCommunityItem(position);
		TopicItem topicItem=item.getTopics();
		PostItem postItem=item.getPosts();
		ArrayList<String>list=item.getPicList();
		userName.setText(topicItem.getPoster());
		commentNum.setText(""+topicItem.getReplies());
		if(!topicItem.getUserIconUrl().equals("")&&topicItem.getUserIconUrl().length()>0){
			AppContext.getInstance().getAppHelper().displayAvatar(topicItem.getUserIconUrl(), userIcon);
		}else{
			userIcon.setImageResource(R.drawable.head_portrait);
		}
			
		postTime.setText(TimeAgoUtils.formatRelativeTime(context,topicItem.getLastpost()));
		if(topicItem.isCream()){
			fine.setVisibility(View.VISIBLE);
			// leading spaces leave room for the elite badge
			title.setText("      "+topicItem.getTitle());
		}else{
			fine.setVisibility(View.GONE);
			title.setText(topicItem.getTitle());
		}
		// A non-empty highlight must be a string Color.parseColor accepts, such as "#RRGGBB", or
		// it throws IllegalArgumentException. Rows without one fall back to the summary color,
		// which also resets a recycled row.
		if(!TextUtils.isEmpty(topicItem.getHighlight())){
			title.setTextColor(Color.parseColor(topicItem.getHighlight()));
		}else{
			title.setTextColor(context.getResources().getColor(R.color.topic_summary));
		}
		if(postItem!=null){
			Spanned spanned = Html.fromHtml(postItem.getMessage());
			postContent.setText(spanned);
		}
		
		// Zero pictures hide the preview strip. With one or two, the unused slots are set
		// INVISIBLE so the filled thumbnails keep their positions. Three or more fill all three
		// slots, e.g. seven pictures show only the first three.
		int size=list.size();
		if(size==0){
			previewContainer.setVisibility(View.GONE);
			picNum.setVisibility(View.GONE);
		}else{
			picNum.setText(""+size);
			previewContainer.setVisibility(View.VISIBLE);
			picNum.setVisibility(View.GONE);
			
			if(list.size()==2){
				AppContext.getInstance().getAppHelper().displayThumbnail(list.get(0), preview1);
				AppContext.getInstance().getAppHelper().displayThumbnail(list.get(1),preview2);
				preview1.setVisibility(View.VISIBLE);
				preview2.setVisibility(View.VISIBLE);
				preview3.setVisibility(View.INVISIBLE);
			}else if(list.size()==1){
				AppContext.getInstance().getAppHelper().displayThumbnail(list.get(0), preview1);
				preview1.setVisibility(View.VISIBLE);
				preview2.setVisibility(View.INVISIBLE);
				preview3.setVisibility(View.INVISIBLE);
			}else{
				AppContext.getInstance().getAppHelper().displayThumbnail(list.get(0), preview1);
				AppContext.getInstance().getAppHelper().displayThumbnail(list.get(1),preview2);
				AppContext.getInstance().getAppHelper().displayThumbnail(list.get(2),preview3);
				preview1.setVisibility(View.VISIBLE);
				preview2.setVisibility(View.VISIBLE);
				preview3.setVisibility(View.VISIBLE);
			}
		}
		// Each listener gets the picture count so a tap on a slot without a picture does nothing.
		// The full list is still passed so PictureActivity can page through every picture.
		preview1.setOnClickListener(new FirstPreviewClickListener(this,size,list));
		preview2.setOnClickListener(new SecondPreviewClickListener(this,size,list));
		preview3.setOnClickListener(new ThirdPreviewClickListener(this,size,list));
		
		// The whole row opens the topic detail; a new listener replaces the one left from a
		// recycled row.
		convertView.setOnClickListener(new PostItemClickListener(this,topicItem));
		return convertView;
	}
	
	/**
	 * Binds a compact row that shows only the topic title, colored by its highlight when one is
	 * set, and opens the same detail screen as a post row on tap.
	 */
	public View getTopItemView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.community_post_top_item, null);
		}
		TextView title=(TextView)ViewCache.findCachedView(convertView, R.id.title);
		TopicPostItem item=(TopicPostItem) this.getCommunityItem(position);
		TopicItem topicItem=item.getTopics();
		item.getPosts();
		
		if(TextUtils.isEmpty(topicItem.getHighlight())){
			title.setTextColor(context.getResources().getColor(R.color.community_post_num_color));
		}else{
			title.setTextColor(Color.parseColor(topicItem.getHighlight()));
		}
		title.setText(topicItem.getTitle());
		
		convertView.setOnClickListener(new TopItemClickListener(this,topicItem));
		return convertView;
	}
	
	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return getCommunityItem(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an id does not follow its item when the list changes.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// The item's own type code picks the layout: 1 header, 2 post, 3 top row.
		return getCommunityItem(position).getType();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type=getItemViewType(position);
		// Any other type returns convertView as passed in, without binding.
		switch (type) {
			case 1:
				convertView=getForumItemView(position,convertView,parent);
			break;
			case 2:
				convertView=getPostItemView(position,convertView,parent);
			break;
			case 3:
				convertView=getTopItemView(position,convertView,parent);
			break;
		}
		return convertView;
	}


	@Override
	public int getViewTypeCount() {
		// Four slots cover view types 0 to 3, since each type must be below this count; getView
		// binds only types 1 to 3.
		return 4;
	}

}

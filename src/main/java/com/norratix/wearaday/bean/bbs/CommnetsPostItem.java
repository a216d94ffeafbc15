/*
 * Builds one topic view with its comments from a response object: the user, the topic, its post,
 * the comment list and a reply count. fromJson reads everything under the "data" key and passes
 * each part to the matching parser. The instances created in the field initialisers are replaced
 * there, so they only survive on an item built some other way.
 */
package com.norratix.wearaday.bean.bbs;

import com.norratix.wearaday.bean.UserInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommnetsPostItem extends CommunityBaseItem {

	@SuppressWarnings("unused")
	private final static String TAG = "cn.norratix.wearaday";
	private UserInfo user = new UserInfo();
	private PostItem postItem = new PostItem();
	private ArrayList<PostDetailItem> commnetsItemList = new ArrayList<PostDetailItem>();
	private TopicItem topicItem = new TopicItem();
	private int allreadyReply = 0;

	/**
	 * Requires a "data" object holding a "commnets" array and a "topicdetail" object.
	 * optJSONObject and optJSONArray return null when a key is missing, and the next call on that
	 * null throws NullPointerException. isShowReply is applied only after PostItem.fromJSON has
	 * produced the post object it is set on.
	 */
	public static CommnetsPostItem fromJson(JSONObject json, boolean isShowReply) {
		CommnetsPostItem commnetsPostItem = new CommnetsPostItem();
		JSONObject data = json.optJSONObject("data");
		JSONArray commnets = data.optJSONArray("commnets");
		JSONObject topicdetail = data.optJSONObject("topicdetail");
		commnetsPostItem.user = UserInfo.fromJson(data.optJSONObject("user"));
		commnetsPostItem.topicItem = TopicItem.fromJSON(topicdetail.optJSONObject("topic"));
		commnetsPostItem.postItem = PostItem.fromJSON(topicdetail.optJSONObject("posts"));
		commnetsPostItem.postItem.setIsShowReply(isShowReply);
		// Comments are appended in array order, one PostDetailItem per entry.
		for (int i = 0; i < commnets.length(); i++) {
			PostDetailItem item = PostDetailItem.fromJson(commnets
					.optJSONObject(i));
			commnetsPostItem.commnetsItemList.add(item);
		}
		commnetsPostItem.allreadyReply = data.optInt("allreadyreply", 0);
		return commnetsPostItem;
	}

	public int getAllreadyReply() {
		return allreadyReply;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes show up in this object.
	 */
	public ArrayList<PostDetailItem> getCommnetsItemList() {
		return commnetsItemList;
	}

	public PostItem getPostItem() {
		return postItem;
	}

	public TopicItem getTopicItem() {
		return topicItem;
	}

	public UserInfo getUser() {
		return user;
	}

	public void setAllreadyReply(int allreadyReply) {
		this.allreadyReply = allreadyReply;
	}

	public void setCommnetsItemList(ArrayList<PostDetailItem> commnetsItemList) {
		this.commnetsItemList = commnetsItemList;
	}


	public void setPostItem(PostItem postItem) {
		this.postItem = postItem;
	}

	public void setTopicItem(TopicItem topicItem) {
		this.topicItem = topicItem;
	}

	public void setUser(UserInfo user) {
		this.user = user;
	}

}

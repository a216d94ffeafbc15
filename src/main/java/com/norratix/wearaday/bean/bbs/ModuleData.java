/*
 * Parses a page response into a forum, a user, a boolean read from "siginsate", and a list of
 * topic posts kept in array order. The constructor is private, so fromJSON is the only way to
 * create one. Setters can replace each part afterwards.
 */
package com.norratix.wearaday.bean.bbs;

import com.norratix.wearaday.bean.UserInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ModuleData extends CommunityBaseItem {

	private ArrayList<TopicPostItem> topicInfo = new ArrayList<TopicPostItem>();
	private UserInfo user = new UserInfo();
	private ForumItem forum = new ForumItem();
	private boolean siginSate = false;

	private ModuleData() {
	}

	/**
	 * Requires a "data" object with a "topicinfo" array. If either is missing, the opt call
	 * returns null and this method throws NullPointerException. siginSate is false when
	 * "siginsate" is absent.
	 */
	public static ModuleData fromJSON(JSONObject json) {
		ModuleData data = new ModuleData();
		JSONObject obj = json.optJSONObject("data");
		JSONArray arr = obj.optJSONArray("topicinfo");
		data.forum = ForumItem.fromJSON(obj.optJSONObject("forum"));
		data.user = UserInfo.fromJson(obj.optJSONObject("user"));
		data.siginSate = obj.optBoolean("siginsate");
		for (int i = 0; i < arr.length(); i++) {
			TopicPostItem item = TopicPostItem.fromJson(arr.optJSONObject(i));
			data.topicInfo.add(item);
		}

		return data;
	}

	public ForumItem getForum() {
		return forum;
	}

	public ArrayList<TopicPostItem> getTopicInfo() {
		return topicInfo;
	}

	public UserInfo getUser() {
		return user;
	}

	public boolean isSiginSate() {
		return siginSate;
	}

	public void setForum(ForumItem forum) {
		this.forum = forum;
	}

	public void setSiginSate(boolean siginSate) {
		this.siginSate = siginSate;
	}

	public void setTopicInfo(ArrayList<TopicPostItem> topicInfo) {
		this.topicInfo = topicInfo;
	}

	public void setUser(UserInfo user) {
		this.user = user;
	}

}

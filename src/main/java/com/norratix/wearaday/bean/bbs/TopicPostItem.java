/*
 * Pairs a topic with its post and a list of picture strings, all parsed from one JSON object.
 * fromJson passes the topic and posts sub-objects to TopicItem.fromJSON and PostItem.fromJSON,
 * then filters the piclist array into picList. equals ties identity to the inherited type value
 * and the topic's Tid.
 */
package com.norratix.wearaday.bean.bbs;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicPostItem extends CommunityBaseItem {
    public TopicItem topics;
    public PostItem posts;
    public ArrayList<String> picList = new ArrayList<>();


    /**
     * The topic sub-object must be present, because TopicItem.fromJSON does not accept null. A
     * missing posts object is fine and yields a PostItem with defaults.
     */
    public static TopicPostItem fromJson(JSONObject json) {
        JSONObject topic = json.optJSONObject("topic");
        JSONObject posts = json.optJSONObject("posts");
        TopicPostItem topicPostItem = new TopicPostItem();
        topicPostItem.setTopics(TopicItem.fromJSON(topic));
        topicPostItem.setPosts(PostItem.fromJSON(posts));
        JSONArray jsonArray = json.optJSONArray("piclist");
        if (jsonArray != null) {
            // Keeps entries in first-seen order and drops empty strings, the text null and
            // repeats. For example, ["a.jpg","","null","a.jpg","b.jpg"] becomes ["a.jpg","b.jpg"].
            // The contains check scans the list, so cost grows with the square of its length. A
            // JSONException on one entry is printed and the loop moves on.
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    if (!TextUtils.isEmpty(jsonArray.getString(i)) && !TextUtils.equals("null", jsonArray.getString(i))) {
                        if (!topicPostItem.getPicList().contains(jsonArray.getString(i))) {
                            topicPostItem.getPicList().add(jsonArray.getString(i));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return topicPostItem;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof TopicPostItem) {
            TopicPostItem temp = (TopicPostItem) o;
            // Two items match when the other has a topic, both share the same type value and the
            // topics have equal Tid. Posts and pictures are not compared.
            if (temp.getTopics() != null &&
                    temp.getType() == type &&
                    topics.equals(temp.getTopics())) {
                return true;
            }
        }
        return super.equals(o);
    }

    public ArrayList<String> getPicList() {
        return picList;
    }

    public PostItem getPosts() {
        return posts;
    }

    public TopicItem getTopics() {
        return topics;
    }

    public void setPicList(ArrayList<String> picList) {
        this.picList = picList;
    }

    public void setPosts(PostItem posts) {
        this.posts = posts;
    }

    public void setTopics(TopicItem topics) {
        this.topics = topics;
    }
}

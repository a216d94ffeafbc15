/*
 * Parses the reply's data array into the fragment's shared topics list, resets the rotation index,
 * puts the first title and its badge on screen when the view exists, then starts the rotation that
 * TopicRotationTask advances.
 */
package com.norratix.wearaday.ui;

import android.view.View;

import com.norratix.wearaday.bean.bbs.TopicItem;
import com.norratix.wearaday.net.http.callback.ApiCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the board's recommended topics ({"code":0,"data":[topic, ...]}), shows the first one and starts
 * their rotation.
 */
class TopItemsCallback extends ApiCallback {

    final CommunityBoardFragment fragment;

    TopItemsCallback(CommunityBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONArray data = new JSONObject(response).optJSONArray("data");
            // A missing or empty array leaves the previous topics, index and rotation as they are,
            // and keeps get(0) below from failing.
            if (data == null || data.length() == 0) {
                return;
            }
            fragment.topics.clear();
            for (int i = 0; i < data.length(); i++) {
                fragment.topics.add(TopicItem.fromJSON(data.getJSONObject(i)));
            }
            // Restarting at 0 keeps the title shown here in step with the index the rotation
            // advances from.
            fragment.topicIndex = 0;
            TopicItem first = fragment.topics.get(0);
            if (fragment.topicContent != null) {
                fragment.topicContent.setText(first.getTitle());
                fragment.topBadge.setVisibility(first.getDigest() > 0 ? View.VISIBLE : View.GONE);
            }
            fragment.startTopicRotation();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Opens a special topic when its view is clicked. Two topic types launch an activity inside a
 * plugin package through an intent built by PluginManagerHelper, and the web-list type opens
 * TopicWebListActivity in this app. Each launch passes the topic id under the "id" extra.
 */
package com.norratix.wearaday.callback;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norratix.wearaday.bean.SpecialTopicItem;
import com.norratix.wearaday.plugin.PluginManagerHelper;
import com.norratix.wearaday.ui.TopicWebListActivity;
import com.orhanobut.logger.Logger;

public class TopicClickListener implements View.OnClickListener {

    private SpecialTopicItem topic;
    private Context context;

    /**
     * The topic is fixed here, and onClick always opens this one.
     */
    public TopicClickListener(SpecialTopicItem topic, Context context) {
        this.topic = topic;
        this.context = context;
    }

    /**
     * Does nothing for a null topic or an unmatched type.
     */
    public void openTopic(SpecialTopicItem topic) {
        if (topic != null) {
            try {
                int id = topic.getId();
                Intent intent = null;
                // 1: app topic (plugin), 2: watch face topic (plugin), 3: web topic
                switch (topic.getTopictype()) {
                    case SpecialTopicItem.APP:
                        intent = PluginManagerHelper.getInstance().buildComponentIntent(
                                                context,
                                                "com.norratix.apps",
                                                "com.norratix.apps.ui.TopicAppActivity"
                        );
                        // A null intent from the plugin helper silently skips the launch.
                        if (intent != null) {
                            intent.putExtra("id", id);
                            context.startActivity(intent);
                        }
                        break;
                    case SpecialTopicItem.FACE:
                        intent = PluginManagerHelper.getInstance().buildComponentIntent(
                                            context,
                                            "com.norratix.watchface",
                                            "com.norratix.watchface.ui.TopicFaceActivity"
                        );
                        if (intent != null) {
                            intent.putExtra("id", id);
                            context.startActivity(intent);
                        }
                        break;
                    case SpecialTopicItem.WEB_LIST:
                        intent = new Intent(context, TopicWebListActivity.class);
                        intent.putExtra("id", id);
                        context.startActivity(intent);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e("activity not found");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Public openTopic can also be called directly with a different topic; a click always uses
        // the stored one.
        openTopic(topic);
    }
}

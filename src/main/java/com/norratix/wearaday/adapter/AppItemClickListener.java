/*
 * Opens a plugin detail screen for one app row of HomeListAdapter when the row is tapped. The
 * listener holds the adapter, for its context and shared Gson, and holds the item the row showed
 * when it was bound.
 */
package com.norratix.wearaday.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.norratix.wearaday.bean.PageAppItem;
import com.norratix.wearaday.plugin.PluginManagerHelper;
import com.orhanobut.logger.Logger;


class AppItemClickListener implements View.OnClickListener {
    private final HomeListAdapter adapter;
    private final PageAppItem item;
    AppItemClickListener(HomeListAdapter adapter, PageAppItem info) {
        this.adapter = adapter;
        this.item = info;
    }

    @Override
    public void onClick(View v) {
        try{
            Intent intent = PluginManagerHelper.getInstance().buildComponentIntent(adapter.context,
                    "com.norratix.apps",
                    "com.norratix.apps.ui.AppItemDetailActivity");
            intent.putExtra("id", item.getId());
            intent.putExtra("title", item.getTitle());
            // The full item travels as JSON alongside the separate id and title extras.
            intent.putExtra("appJson", adapter.gson.toJson(item));
            adapter.context.startActivity(intent);

        }catch(ActivityNotFoundException e){
            // If the plugin activity cannot be resolved, the tap is only logged and nothing else
            // happens.
            e.printStackTrace();
            Logger.e(" searchListAdapter : app ActivityNotFoundException ");
        }
    }
}

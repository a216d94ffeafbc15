/*
 * Routes a tap on a forum board row. The fid -2 entry opens a plugin help screen with a fixed
 * store address and a localized title. Any other board opens CommunityMainActivity with the
 * board's fid and name.
 */
package com.norratix.wearaday.adapter;

import android.content.Intent;
import android.view.View;

import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.bbs.ForumItem;
import com.norratix.wearaday.plugin.PluginManagerHelper;
import com.norratix.wearaday.ui.CommunityMainActivity;


class ForumClickListener implements View.OnClickListener {
    final ForumItem forum;
    final ForumAdapter adapter;

    ForumClickListener(ForumAdapter adapter, ForumItem forum) {
        this.adapter = adapter;
        this.forum = forum;
    }

    @Override
    public void onClick(View v) {
        if (forum.getFid() == -2) {
            Intent intent = PluginManagerHelper.getInstance().buildComponentIntent(adapter.context,
                    "com.norratix.apps",
                    "com.norratix.apps.ui.HelpActivity");
            intent.putExtra("type", 3);
            intent.putExtra("url","http://www.watchshop.example/store");
            intent.putExtra("title",adapter.context.getString(R.string.community_shop));
            adapter.context.startActivity(intent);
        } else {
            // Regular boards use an explicit intent to an in-app activity, so no plugin lookup is
            // involved; the fid goes out under the key "id".
            Intent intent = new Intent(adapter.context, CommunityMainActivity.class);
            intent.putExtra("id", forum.getFid());
            intent.putExtra("title",forum.getName());
            adapter.context.startActivity(intent);
        }
    }
}

/*
 * Opens WebActivity for a preview topic, passing a WebItem built from the WebInfo's link under the
 * "webItem" extra.
 */
package com.norratix.wearaday.adapter;

import android.content.Intent;
import android.view.View;

import com.norratix.wearaday.bean.WebInfo;
import com.norratix.wearaday.bean.WebItem;
import com.norratix.wearaday.ui.WebActivity;


class WebInfoClickListener implements View.OnClickListener {
    final WebInfo info;
    final TopicPreviewAdapter adapter;

    WebInfoClickListener(TopicPreviewAdapter adapter, WebInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, WebActivity.class);
        // WebItem goes through putExtra, so it must be Serializable or Parcelable.
        intent.putExtra("webItem",new WebItem("",info.getLink()));
        adapter.context.startActivity(intent);
    }
}

/*
 * Turns a tap on a drawer row into a launch of that app's activity, then hides the drawer's root
 * view.
 */
package com.norratix.wearaday.launcher;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.wearable.view.WearableListView;
import android.view.View;

/**
 * Opens the tapped app and hides the drawer, which would otherwise cover it.
 */
public class DrawerClickListener implements WearableListView.ClickListener {
    private final ListDrawerService service;

    public DrawerClickListener(ListDrawerService service) {
        this.service = service;
    }

    @Override
    public void onClick(WearableListView.ViewHolder holder) {
        // The tapped row is looked up by its position in the service's appList, so that list has
        // to match the rows on screen.
        ActivityInfo app = service.appList.get(holder.getAdapterPosition()).activityInfo;
        // Package and class name pick the exact activity; NEW_TASK lets it start from outside an
        // activity's task.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app.packageName, app.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(intent);
        service.rootView.setVisibility(View.GONE);
    }
}

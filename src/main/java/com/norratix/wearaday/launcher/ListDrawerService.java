/*
 * Launcher service that shows the app list in a WearableListView. It inflates its layout stubs
 * into the base service's root view, then binds a DrawerListAdapter over appList with a
 * DrawerClickListener. The update and refresh callbacks run the base handling and then refresh the
 * adapter.
 */
package com.norratix.wearaday.launcher;

import android.support.wearable.view.WearableListView;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.norratix.wearaday.R;

public class ListDrawerService extends ListLauncherBaseService {
    private DrawerListAdapter listAdapter = null;

    @Override
    public void initialize() {
        super.initialize();
        // super.initialize runs first so weather and battery state exist, and container must be
        // inflated before initViews, which looks up the header views inside it.
        this.container = (LinearLayout)((ViewStub)rootView.findViewById(R.id.layout_watchface_one_stub)).inflate();
        this.innerContainer = (LinearLayout)((ViewStub)this.container.findViewById(R.id.layout_one_stub)).inflate();
        this.listView = (WearableListView)((ViewStub)this.container.findViewById(R.id.appListView)).inflate();
        initViews();

        this.listAdapter = new DrawerListAdapter(this.launcherContext,this.appList);
        listView.setAdapter(this.listAdapter);
        this.listView.setClickListener(new DrawerClickListener(this));

    }

    @Override
    public void onUpdate(String updateType, int simSlot) {
        super.onUpdate(updateType, simSlot);
        // The adapter only exists after initialize, so updates that arrive earlier just run the
        // base handling.
        if (this.listAdapter != null)
            this.listAdapter.refresh();
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        if (this.listAdapter != null)
            this.listAdapter.refresh();
    }
}

/*
 * Feeds a WearableListView with one row per ResolveInfo in the list it is given, inflating the
 * launcher's app item layout and filling its image and text through the package manager on each
 * bind. The list is held, not copied, so whoever changes it calls refresh to redraw the rows.
 */
package com.norratix.wearaday.launcher;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.wearable.view.WearableListView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norratix.wearaday.R;

import java.util.List;

/**
 * The drawer's rows: each launchable app's icon and name, from the list the launcher keeps.
 */
public class DrawerListAdapter extends WearableListView.Adapter {
    private final Context context;
    private final List<ResolveInfo> apps;
    private final PackageManager pm;

    public DrawerListAdapter(Context context, List<ResolveInfo> apps) {
        this.context = context;
        this.apps = apps;
        this.pm = context.getPackageManager();
    }

    @Override
    public WearableListView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the list view attaches each row itself.
        return new WearableListView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_launcher_app, parent, false));
    }

    @Override
    public void onBindViewHolder(WearableListView.ViewHolder holder, int position) {
        // Icon and label are loaded again at every bind; nothing is cached.
        ResolveInfo app = apps.get(position);
        ((ImageView) holder.itemView.findViewById(R.id.appItemImage)).setImageDrawable(app.loadIcon(pm));
        ((TextView) holder.itemView.findViewById(R.id.appItemText)).setText(app.loadLabel(pm));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /** The list has changed: shows it again. */
    public void refresh() {
        notifyDataSetChanged();
    }
}

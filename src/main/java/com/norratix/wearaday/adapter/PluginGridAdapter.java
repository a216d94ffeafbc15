/*
 * Fills a fixed-column grid of plugins whose count is padded up to whole rows, so positions past
 * the list draw as blank, white, unfocusable cells. For a real plugin, the icon URL depends on
 * validity. For plugins from other packages it also depends on whether PluginManagerHelper reports
 * them up to date. The chosen URL and the locale-matched name are then bound. The column count
 * comes from BaseGridAdapter through getNumColumns.
 */
package com.norratix.wearaday.adapter;

import android.content.Context;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norratix.wearaday.AppContext;
import com.norratix.wearaday.R;
import com.norratix.wearaday.plugin.PluginManagerHelper;
import com.norratix.wearaday.plugin.bean.PluginInfo;
import com.norratix.wearaday.utils.AppUtils;
import com.norratix.wearaday.utils.ViewCache;
import com.norratix.wearaday.widgets.gridview.BaseGridAdapter;

import java.util.List;

public class PluginGridAdapter extends BaseGridAdapter {

    /**
     * The same list passed to the superclass, kept here for typed access.
     */
    List<PluginInfo> plugins;

    public PluginGridAdapter(Context context, List<PluginInfo> plugins, int line) {
        super(context, plugins, line);
        this.plugins = plugins;
    }

    public PluginInfo getPlugin(int position) {
        return plugins.get(position);
    }

    @Override
    public int getCount() {
        // Example with 4 columns: 7 plugins give 8, 8 plugins stay 8, and 0 plugins give 0.
        int count = plugins.size();

        // pad the count up to a full row
        while (count % getNumColumns() != 0) {
            count++;
        }
        return count;
    }

    @Override
    public Object getItem(int index) {
        return getPlugin(index);
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {

        if (v == null) {
            v = LayoutInflater.from(getContext()).inflate(R.layout.main_plug_item, null);
        }

        TextView labelTv = (TextView) ViewCache.findCachedView(v, R.id.plug_name);
        ImageView iconIv = (ImageView) ViewCache.findCachedView(v, R.id.plug_icon);
        ImageView btnIv = (ImageView) ViewCache.findCachedView(v, R.id.category_btn);

        // Positions at or beyond plugins.size() are padding cells.
        if (position < plugins.size()) {

            PluginInfo info = getPlugin(position);
            String imgUrl = null;
            try {
                // A plugin from this app's own package gets the gray icon when invalid and the
                // normal one otherwise. A plugin from another package also needs isUpToDate to be
                // true for the normal icon, and gets the gray one otherwise.
                if (info.getPkg().equals(getContext().getPackageName())) {

                    if (!info.isValid()) {
                        imgUrl = info.getGrayIconUrl();
                    } else {
                        imgUrl = info.getIconUrl();
                    }
                } else {

                    if (!info.isValid()) {
                        imgUrl = info.getGrayIconUrl();
                    } else {

                        if (PluginManagerHelper.getInstance().isUpToDate(info.getPkg())) {
                            imgUrl = info.getIconUrl();
                        } else {
                            imgUrl = info.getGrayIconUrl();
                        }
                    }
                }
            } catch (RemoteException e) {
                // If the helper throws RemoteException, imgUrl stays null and loadImage is still
                // called with null.
                e.printStackTrace();
            }
            AppContext.getInstance().getAppHelper().loadImage(imgUrl, iconIv);
            labelTv.setText(AppUtils.isChineseLocale() ? info.getNameCn() : info.getNameEn());
            // Real cells get the selector background and padding cells reset to white, which
            // matters when a view is recycled between the two kinds.
            v.setBackgroundResource(R.drawable.plugin_item_selector);

        } else {
            // Clearing the icon and label keeps a recycled view from showing its previous plugin.
            v.setFocusable(false);
            iconIv.setImageDrawable(null);
            labelTv.setText("");
            v.setBackgroundResource(R.color.white);
        }

        return v;
    }
}

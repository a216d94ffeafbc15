/*
 * Turns each id in the timezone_ids array into a TimeZone bean and shows the beans in a
 * WearableListView. The shown city comes from the id's last segment, and the GMT offset is the one
 * in force when the view is built. The adapter formats each zone's clock time when a row is bound.
 * The index kept by TimezonePage picks the row to scroll to, both when the view is built and on
 * every later setIndex; a setIndex before the view exists only stores the value.
 */
package com.norratix.wearaday.timezone;

import android.os.Bundle;
import android.support.wearable.view.WearableListView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.TimeZone;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The watch's time zones (R.array.timezone_ids) as a list of rows, each the city with its time and
 * its offset from GMT. The row of the page's index (1 the first) is centred; any other index
 * leaves the first row centred.
 */
public class TimezoneFragment extends TimezonePage {
    WearableListView listView;
    /**
     * Filled in onCreateView and cleared first there, so a view built again does not repeat the
     * rows.
     */
    final ArrayList<TimeZone> zones = new ArrayList<TimeZone>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        zones.clear();
        for (String id : getResources().getStringArray(R.array.timezone_ids)) {
            TimeZone zone = new TimeZone();
            zone.setCityId(id);
            zone.setTimeZoneId(id);
            // The text after the last '/' with underscores as spaces, e.g. America/New_York gives
            // New York; an id with no '/' gives lastIndexOf -1, so the whole id is kept.
            zone.setCity(id.substring(id.lastIndexOf('/') + 1).replace('_', ' '));
            // The offset, DST included, is taken once at this instant and is not refreshed while
            // the view lives.
            zone.setGMTOffset(TimeZone.createGmtOffsetString(true, true, java.util.TimeZone.getTimeZone(id).getOffset(System.currentTimeMillis())));
            zones.add(zone);
        }
        listView = new WearableListView(inflater.getContext());
        listView.setAdapter(new ZoneAdapter());
        showIndex();
        return listView;
    }

    @Override
    public void setIndex(int index) {
        super.setIndex(index);
        showIndex();
    }

    private void showIndex() {
        // index is 1-based: index 3 scrolls to position 2; the default 0 or any index past the
        // list leaves the position alone.
        if (listView != null && index >= 1 && index <= zones.size()) {
            listView.scrollToPosition(index - 1);
        }
    }

    private class ZoneAdapter extends WearableListView.Adapter {
        @Override
        public WearableListView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new WearableListView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timezone, parent, false));
        }

        @Override
        public void onBindViewHolder(WearableListView.ViewHolder holder, int position) {
            TimeZone zone = zones.get(position);
            // Built per bind so each row's time comes from its own zone; the time shown is the one
            // at bind and does not tick.
            SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.getDefault());
            time.setTimeZone(java.util.TimeZone.getTimeZone(zone.getTimeZoneId()));
            ((TextView) holder.itemView.findViewById(R.id.timezone_item_title)).setText(zone.getCity());
            ((TextView) holder.itemView.findViewById(R.id.timezone_item_subtitle)).setText(time.format(new Date()) + "  " + zone.getGMTOffset());
        }

        @Override
        public int getItemCount() {
            return zones.size();
        }
    }
}

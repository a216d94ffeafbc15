package com.norratix.wearaday.watch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.TimeZone;

/**
 * The minute, the time or the time zone changed: the clock takes the new time and draws again.
 */
class TimeTickReceiver extends BroadcastReceiver {
    private final AnalogClock clock;

    TimeTickReceiver(AnalogClock clock) {
        this.clock = clock;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The calendar keeps the zone it was given, so only a zone change moves it to the new
        // default; ticks and time changes keep the zone.
        if (Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
            clock.calendar.setTimeZone(TimeZone.getDefault());
        }
        clock.updateTime();
        clock.invalidate();
    }
}

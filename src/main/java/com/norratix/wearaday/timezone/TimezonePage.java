package com.norratix.wearaday.timezone;

import android.support.v4.app.Fragment;

/**
 * A page of TimezoneActivity: its title, and the index (1 the first) of the time zone it shows.
 */
public abstract class TimezonePage extends Fragment {
    String title;
    /**
     * 1 is the first zone; 0, the default, leaves the first row centred.
     */
    int index;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}

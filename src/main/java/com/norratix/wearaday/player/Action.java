package com.norratix.wearaday.player;

import android.content.SharedPreferences;

/**
 * What a press on the player's cover does, as a setting names it.
 */
public enum Action {
    ToggleControls,
    PlayPause;

    /** The action the setting names, or def when it names none. */
    public static Action getAction(SharedPreferences settings, String key, Action def) {
        try {
            // The setting stores the constant's name. A missing name yields def, and an unknown
            // name falls back to def, so def must not be null.
            return valueOf(settings.getString(key, def.name()));
        } catch (IllegalArgumentException e) {
            return def;
        }
    }
}

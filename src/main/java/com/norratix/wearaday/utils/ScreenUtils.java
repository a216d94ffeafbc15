package com.norratix.wearaday.utils;

import android.app.Activity;
import android.content.res.Resources;

/**
 * Sizes of the system bars of an activity whose status bar is translucent, so that its own views
 * can be padded below it.
 */
public class ScreenUtils {
    private final SystemBarConfig config;

    public ScreenUtils(Activity activity) {
        // Read once here, so a later configuration change is not followed.
        config = new SystemBarConfig(activity.getResources());
    }

    public SystemBarConfig getConfig() {
        return config;
    }

    public static class SystemBarConfig {
        private final int statusBarHeight;

        SystemBarConfig(Resources res) {
            // The framework dimen is looked up by name, as it is not in the public R.
            int id = res.getIdentifier("status_bar_height", "dimen", "android");
            // getIdentifier returns 0 when the name is not found, and the height is then 0.
            statusBarHeight = id > 0 ? res.getDimensionPixelSize(id) : 0;
        }

        public int getStatusBarHeight() {
            return statusBarHeight;
        }
    }
}

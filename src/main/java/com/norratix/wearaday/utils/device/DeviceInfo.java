/*
 * Copies build and display figures into static fields when init runs; until then the strings stay
 * null and the numbers zero, so readers depend on init having been called first.
 */
package com.norratix.wearaday.utils.device;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * The phone's build and screen figures, read by init, for the common request parameters.
 */
public class DeviceInfo {

    public static String device;
    public static String board;
    public static String brand;
    public static float density;
    public static int heightPixels;
    public static int widthPixels;
    public static int releaseVersionCode;
    public static String releaseVersion;
    public static String resolution;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        device = Build.DEVICE;
        board = Build.BOARD;
        brand = Build.BRAND;
        density = metrics.density;
        heightPixels = metrics.heightPixels;
        widthPixels = metrics.widthPixels;
        releaseVersionCode = Build.VERSION.SDK_INT;
        releaseVersion = Build.VERSION.RELEASE;
        // Width comes first, so a display 1080 wide and 1920 high gives "1080x1920".
        resolution = widthPixels + "x" + heightPixels;
    }
}

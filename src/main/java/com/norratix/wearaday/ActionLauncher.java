package com.norratix.wearaday;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;
import com.norratix.wearaday.timezone.TimezoneActivity;
import com.norratix.wearaday.bean.WeatherInfo;

/**
 * What the watch opens for a tapped face item, by the item's action (BaseInfo.ACTION_*): the step
 * count, the heart rate, the time zones (TimezoneActivity at a time zone's index), the calendar and
 * the weather; an action that nothing on the watch handles opens nothing. And the quick settings'
 * side of the screen, the phone's settings as it sent them, and a setting changed on the watch,
 * sent back to the phone.
 */
public class ActionLauncher {

    private static void launch(Context context, Intent intent) {
        // Needed because the context may not be an activity; starting from one without NEW_TASK
        // throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Skipped when nothing on the watch handles the intent, so a missing app opens nothing
        // instead of throwing ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /** The step count. */
    public static void launchPrimary(Context context) {
        launch(context, new Intent("vnd.google.fitness.VIEW").setType("vnd.google.fitness.data_type/com.google.step_count.cumulative"));
    }

    /** The heart rate. */
    public static void launchSecondary(Context context) {
        launch(context, new Intent("vnd.google.fitness.VIEW").setType("vnd.google.fitness.data_type/com.google.heart_rate.bpm"));
    }

    /** The time zones, at the index'th one (1 the first); other indexes show them from the first. */
    public static void launchTarget(Context context, int index) {
        launch(context, new Intent(context, TimezoneActivity.class).putExtra("index", index));
    }

    /** The calendar. */
    public static void launchDefault(Context context) {
        // A selector intent, so whichever app handles the calendar category opens.
        launch(context, Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR));
    }

    /** The weather where the phone last reported it. */
    public static void launchAlternate(Context context) {
        WeatherInfo weather = com.norratix.wearaday.watch.AppContext.getDeviceInfo().weatherInfo;
        // With no weather yet the query is just "weather"; otherwise it is, for example, "weather
        // Paris".
        String place = weather == null ? "" : " " + weather.getLocation();
        launch(context, new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, "weather" + place));
    }

    /** The side of the screen the quick settings sit at, as the phone set it: 0 left, else right. */
    public static int getScreenPosition(Context context) {
        // Reads the key that WearStore.setLauncherShowMode writes.
        return WearStore.prefs(context).getInt("launcher_show_mode", 0);
    }

    /** The phone's settings as it last sent them (JSON), or "". */
    public static String getSettings() {
        // Empty until WearStore.saveInitSetting has stored the phone's JSON.
        return WearStore.prefs(AppContext.getInstance()).getString("init_setting", "");
    }

    /** Sends a setting changed on the watch to the phone: a data item at path with key = value. */
    public static void sendSetting(GoogleApiClient client, String path, String name, String key, String value) {
        // Nothing is sent while the client is missing or disconnected, and no error is reported.
        if (client != null && client.isConnected()) {
            PutDataMapRequest request = PutDataMapRequest.create(path);
            request.getDataMap().putString("name", name);
            request.getDataMap().putString(key, value);
            // The time stamp makes every put a change, so an unchanged key and value is still
            // delivered.
            request.getDataMap().putLong("time", System.currentTimeMillis());
            Wearable.DataApi.putDataItem(client, request.asPutDataRequest());
        }
    }
}

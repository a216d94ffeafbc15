package com.norratix.wearaday;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import com.norratix.wearaday.bean.HealthColumnString;
import com.norratix.wearaday.bean.HealthRateInfo;
import com.norratix.wearaday.bean.HealthStepInfo;
import com.norratix.wearaday.bean.WearableInfo;
import com.norratix.wearaday.bluetooth.v2.BLEServiceV2;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;
import com.google.gson.Gson;

import org.json.JSONArray;

/**
 * The watch side's store: the launcher, screen and health settings the phone sends, kept in the
 * preferences "wear_store", and the received music chunks and health records, kept in the watch
 * provider at the uri each caller gives.
 */
public class WearStore {
    /**
     * Set by init; register and onActivityResume both lead there.
     */
    static Context context;
    /**
     * Held only in memory, separate from the stored launcher_enabled preference.
     */
    static boolean launcherEnabled;

    public static void init(Context ctx) {
        // The application context, so holding it statically does not keep an activity alive.
        context = ctx.getApplicationContext();
    }

    /** A watch screen has come to the front: the store works from its application's context. */
    public static void register(Activity activity) {
        init(activity);
    }

    /** A watch screen has come to the front again. */
    public static void onActivityResume(Activity activity) {
        register(activity);
    }

    /** Whether this watch is linked to an iPhone: its own BLE link to one is connected. */
    public static boolean isAppleDevice(Context ctx) {
        return BLEServiceV2.connectionState == 9;
    }

    static SharedPreferences prefs(Context ctx) {
        // All settings share one private file, and other classes such as ActionLauncher read these
        // key names directly.
        return ctx.getSharedPreferences("wear_store", Context.MODE_PRIVATE);
    }

    private static void putInt(Context ctx, String key, int value) {
        // apply() writes to disk in the background; the new value is visible in memory at once.
        prefs(ctx).edit().putInt(key, value).apply();
    }

    public static void setLauncherMode(Context ctx, int mode) {
        // Stored under launcher_mode and read back by getLauncherSetting.
        putInt(ctx, "launcher_mode", mode);
    }

    public static void setLauncherShowMode(Context ctx, int mode) {
        // ActionLauncher.getScreenPosition reads this key: 0 means left, any other value right.
        putInt(ctx, "launcher_show_mode", mode);
    }

    public static int getLauncherSetting(Context ctx) {
        // Gives 0 until a mode has been stored.
        return prefs(ctx).getInt("launcher_mode", 0);
    }

    public static void saveLauncherSetting(Context ctx, int mode) {
        setLauncherMode(ctx, mode);
    }

    public static void setLauncherEnabled(boolean enabled) {
        launcherEnabled = enabled;
    }

    public static void saveLauncherEnabled(Context ctx, boolean enabled) {
        prefs(ctx).edit().putBoolean("launcher_enabled", enabled).apply();
    }

    /** The phone's settings (the "/init" JSON), for the watch's quick settings. */
    public static void saveInitSetting(String json) {
        // Uses the stored context rather than a caller's, so init must have run first.
        prefs(context).edit().putString("init_setting", json).apply();
    }

    /** Seconds; -1 always on, 0 the system's timeout. */
    public static void setScreenTimeout(Context ctx, int timeout) {
        putInt(ctx, "screen_timeout", timeout);
    }

    public static void setHeartRateOffset(Context ctx, int value) {
        putInt(ctx, "heart_rate_offset", value);
    }

    public static void setHeartRateRecordTime(Context ctx, int value) {
        putInt(ctx, "heart_rate_record_time", value);
    }

    public static void setStepOffset(Context ctx, int value) {
        putInt(ctx, "step_offset", value);
    }

    public static void setHealthState(Context ctx, int value) {
        putInt(ctx, "health_state", value);
    }

    public static void setStepState(Context ctx, int value) {
        putInt(ctx, "step_state", value);
    }

    public static void setRateState(Context ctx, int value) {
        putInt(ctx, "rate_state", value);
    }

    /** Tells the phone about this watch: /norratix_watchInfo, read there as its WearableDeviceInfo. */
    public static void sendWearableInfo(GoogleApiClient client, WearableInfo info) {
        // Skipped without error when the client is missing or not connected.
        if (client != null && client.isConnected()) {
            // The phone reads this path and key, so renaming either breaks it.
            PutDataMapRequest request = PutDataMapRequest.create("/norratix_watchInfo");
            request.getDataMap().putString("key_wearable_info", new Gson().toJson(info));
            // The time stamp makes every put a change, even when the info is the same.
            request.getDataMap().putLong("time", System.currentTimeMillis());
            Wearable.DataApi.putDataItem(client, request.asPutDataRequest());
        }
    }

    /** One row a received chunk of a song. */
    public static void insertMusic(Context ctx, String name, String id, String uuid, String uri) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("music_id", id);
        values.put("uuid", uuid);
        // The uri comes from the caller, and its table must have these columns, as watch_music
        // does.
        ctx.getContentResolver().insert(Uri.parse(uri), values);
    }

    /** How many chunks of the song have come. */
    public static int getMusicCount(Context ctx, String id, String uri) {
        // Counts rows whose music_id equals id; a null cursor counts as none.
        Cursor cursor = ctx.getContentResolver().query(Uri.parse(uri), new String[]{"_id"}, "music_id=?", new String[]{id}, null);
        if (cursor == null) {
            return 0;
        }
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /** The step records as JSON, or null when there are none. */
    public static JSONArray queryHealthSteps(Context ctx, String uri) {
        // Sorted by _id, so records leave in the order they were stored.
        Cursor cursor = ctx.getContentResolver().query(Uri.parse(uri), null, null, null, HealthColumnString._ID);
        if (cursor == null) {
            return null;
        }
        JSONArray result = new JSONArray();
        while (cursor.moveToNext()) {
            HealthStepInfo info = new HealthStepInfo();
            // getColumnIndex gives -1 for a missing column, so the uri must name a table with
            // every column read here.
            info.set_id(cursor.getInt(cursor.getColumnIndex(HealthColumnString._ID)));
            info.setUserId(cursor.getString(cursor.getColumnIndex(HealthColumnString.USER_ID)));
            info.setWearId(cursor.getString(cursor.getColumnIndex(HealthColumnString.WEAR_ID)));
            info.setIsSubmit(cursor.getInt(cursor.getColumnIndex(HealthColumnString.IS_SUBMIT)));
            info.setStandardDate(cursor.getLong(cursor.getColumnIndex(HealthColumnString.STEP_STANDARD_DATE)));
            info.setStoreDate(cursor.getLong(cursor.getColumnIndex(HealthColumnString.STEP_STORE_DATE)));
            info.setStep(cursor.getInt(cursor.getColumnIndex(HealthColumnString.STEP_STEPS)));
            info.setTotalStep(cursor.getInt(cursor.getColumnIndex(HealthColumnString.TOTAL_STEP)));
            result.put(HealthStepInfo.toJsonData(info));
        }
        cursor.close();
        // An empty result becomes null, the same as a failed query, so callers need to check only
        // for null.
        return result.length() == 0 ? null : result;
    }

    /** The heart-rate records as JSON, or null when there are none. */
    public static JSONArray queryHeartRates(Context ctx, String uri) {
        Cursor cursor = ctx.getContentResolver().query(Uri.parse(uri), null, null, null, HealthColumnString._ID);
        if (cursor == null) {
            return null;
        }
        JSONArray result = new JSONArray();
        while (cursor.moveToNext()) {
            HealthRateInfo info = new HealthRateInfo();
            info.set_id(cursor.getInt(cursor.getColumnIndex(HealthColumnString._ID)));
            info.setUserId(cursor.getString(cursor.getColumnIndex(HealthColumnString.USER_ID)));
            info.setWearId(cursor.getString(cursor.getColumnIndex(HealthColumnString.WEAR_ID)));
            info.setIsSubmit(cursor.getInt(cursor.getColumnIndex(HealthColumnString.IS_SUBMIT)));
            info.setHeartDate(cursor.getLong(cursor.getColumnIndex(HealthColumnString.HEART_DATE)));
            info.setHeartRate(cursor.getInt(cursor.getColumnIndex(HealthColumnString.HEART_RATE)));
            result.put(HealthRateInfo.toJsonData(info));
        }
        cursor.close();
        return result.length() == 0 ? null : result;
    }

    public static void deleteHealthRecord(Context ctx, int id, String uri) {
        // Deletes by _id only, so pass the id taken from the queried record.
        ctx.getContentResolver().delete(Uri.parse(uri), HealthColumnString._ID + "=?", new String[]{String.valueOf(id)});
    }
}

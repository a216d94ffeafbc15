/*
 * Static helpers shared across the app that read and write small settings, query connectivity,
 * screen and package info, start activities and format dates. Most settings go through
 * PersistentStore with SHARED_PREFERENCES under a string key, and a matching getter reads them
 * back with a default; for example, update_frequency falls back to 3 and location_city_success to
 * false. A few settings bypass PersistentStore and use the private preference files restart,
 * disturb_time and record directly. Methods with no Context parameter reach storage through
 * AppContext.getInstance(). Activities are started with FLAG_ACTIVITY_NEW_TASK so any Context, not
 * only an Activity, can launch them.
 */
package com.norratix.wearaday.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.trinea.android.common.util.NetWorkUtils;
import cn.trinea.android.common.util.ToastUtils;

import com.norratix.model.DataMapRequest;
import com.norratix.wearaday.AppContext;
import com.norratix.wearaday.AppStorage2;
import com.norratix.wearaday.R;
import com.norratix.wearaday.persistent.PersistentStore;
import com.norratix.wearaday.persistent.StorageType;
import com.norratix.wearaday.ui.CustomDialogActivity;
import com.orhanobut.logger.Logger;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Holds no instance state; every member is static.
 */
public class AppUtils {

    /**
     * Returns the width in pixels of the default display, taken from the WindowManager of the
     * given Context.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * Read WLAN MAC Address.
     *
     * @return WLAN MAC address, or "wearaday" if it can't be read.
     */
    public static String readWlanMacAddress() {
        // This fallback is also returned when the command runs but prints nothing, because the
        // loop then exits without assigning.
        String strMacAddr = "wearaday";
        try {
            // Runs cat as a child process and reads its standard output; only the first line,
            // trimmed, is kept.
            Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            String line = "";
            // The loop runs at most twice: the first readLine either yields the address and
            // breaks, or returns null, which ends the next pass.
            while (true) {
                if (line == null) {
                    break;
                }
                line = input.readLine();
                if (line != null) {
                    strMacAddr = line.trim();
                    break;
                }
            }
        } catch (IOException ex) {
            // An IOException from exec or readLine falls back to the same placeholder.
            strMacAddr = "wearaday";
            ex.printStackTrace();
        }
        return strMacAddr;
    }

    /**
     * Set update frequency.
     *
     * @param updateFrequency Update frequency.
     */
    public static void setUpdateFrequency(int updateFrequency) {
        final AppContext app = AppContext.getInstance();
        // Read back by getUpdateFrequency, which returns 3 when nothing is stored.
        PersistentStore.put(app, "update_frequency", updateFrequency, StorageType.SHARED_PREFERENCES);
    }

    public static void setMessageCount(Context context, int count) {
        // Unlike the other setters, this one stores through the caller's Context rather than
        // AppContext.
        PersistentStore.put(context, "message_count", count, StorageType.SHARED_PREFERENCES);
    }

    public static void showCustomDialog(Context context, String title, String content) {
        Logger.e("Custom Face content:" + context + "----" + title + "----" + content);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity Context such as a service or
        // the application object.
        Intent intent = new Intent(context, CustomDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("dialog_title", title);
        intent.putExtra("dialog_content", content);
        context.startActivity(intent);
    }

    public static void showCustomDialogWithWarn(Context context, String title, String content, String warn) {
        Logger.e("Custom Face content:" + context + "----title = " + title + "----content = " + content + "----warn = " + warn);
        // Same launch as showCustomDialog, with a third extra, dialog_warn.
        Intent intent = new Intent(context, CustomDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("dialog_title", title);
        intent.putExtra("dialog_content", content);
        intent.putExtra("dialog_warn", warn);
        context.startActivity(intent);
    }

    /**
     * Help recycle ImageView drawable by setting callback as null
     *
     * @param imageView The ImageView instance.
     */
    public static void recycleImageDrawable(ImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
                // A drawable's callback is the view it draws into, so clearing it removes the
                // drawable's reference back to that view.
                drawable.setCallback(null);
            }
        }
    }

    public static void setLocationCity(String locationCity) {
        final AppContext app = AppContext.getInstance();
        // Read back by getLocationCity, which falls back to a fixed city name when nothing is
        // stored.
        PersistentStore.put(app, "location_city", locationCity, StorageType.SHARED_PREFERENCES);
    }

    public static void setLocationCitySuccess(boolean success) {
        final AppContext app = AppContext.getInstance();
        // Read back by isLocationCitySuccess, which defaults to false.
        PersistentStore.put(app, "location_city_success", success, StorageType.SHARED_PREFERENCES);
    }

    /**
     * Install apk.
     *
     * @param context Context of the class.
     * @param path    Installed path of apk.
     * @return Whether install apk is sucessful or not.
     */
    public static boolean installApk(Context context, String path) {
        boolean isSuccess = false;
        boolean isApkExist = true;
        // Only a missing file or an exception while reading the archive info stops the install; on
        // an exception, a file_error toast is shown as well.
        File file = new File(path);
        if (file.exists()){
            try {
            	context.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
            } catch (Exception e) {
            	isApkExist = false;
            	e.printStackTrace();
            	ToastUtils.show(context, context.getString(R.string.file_error));
            }
        }else{
        	isApkExist = false;
        }
        if (isApkExist) {
            // Hands the file to whichever activity handles the package-archive MIME type. True
            // means the intent was started, not that installation finished, and an exception from
            // startActivity is not caught here.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            context.startActivity(intent);
            isSuccess = true;
        }
        return isSuccess;
    }

    public static SharedPreferences getDisturbTimePrefs() {
        // Private preference file whose start_hour, start_minute, end_hour and end_minute ints
        // isInDisturbPeriod reads.
        return AppContext.getInstance().getSharedPreferences("disturb_time", Context.MODE_PRIVATE);
    }

    public static Date parseDateTime(final String strDateTime) {
        // Expects the same pattern getCurrentTimeString writes, read in the default time zone;
        // characters after the seconds are ignored, and text that does not match returns null
        // after the stack trace is printed.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            return dateFormat.parse(strDateTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 保存是否需要重启标识
     *
     * @param needRestart
     */
    public static void setNeedRestart(boolean needRestart) {
        // commit writes synchronously, so the flag is stored when this returns; isNeedRestart
        // reads the same file and key, defaulting to false.
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences(
                "restart", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("needRestart", needRestart);
        editor.commit();
    }

    /**
     * 获取是否需要重启标识
     */
    public static boolean isNeedRestart() {
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("restart", Context.MODE_PRIVATE);
        return preferences.getBoolean("needRestart", false);
    }

    public static boolean isWifiConnected(Context context) {
        try {
            // Any exception here, including one from a null Context, is swallowed and reported as
            // not connected.
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // Only the active network counts, so Wi-Fi that is up behind an active mobile network
            // gives false.
            if (info != null && ConnectivityManager.TYPE_WIFI == info.getType()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean openQqQrCode(Context context, String qrCode) {
        boolean result = false;
        Intent it = new Intent();
        // qrCode is appended directly to the end of the fixed URI.
        it.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + qrCode));
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Any failure to start, for example no installed app handling the scheme, yields false.
        try {
            context.startActivity(it);
            result = true;
        } catch (Exception e) {
        }
        return result;
    }

    public static String getAppUniqueId(Context context) {
        // The id is created once as a random UUID and saved under APP_UNIQUEID, so later calls
        // return the stored value.
        String appUniqueId = AppStorage2.getInstance(context).getConfig("APP_UNIQUEID");
        if (StringUtils.isEmpty(appUniqueId)) {
            appUniqueId = UUID.randomUUID().toString();
            AppStorage2.getInstance(context).setConfig("APP_UNIQUEID", appUniqueId);
        }
        return appUniqueId;
    }

    public static void setDevice(String device) {
        final AppContext app = AppContext.getInstance();
        // Read back by getDevice, which defaults to an empty string.
        PersistentStore.put(app, "device", device, StorageType.SHARED_PREFERENCES);
    }

    public static void setSelected(boolean selected) {
        final AppContext app = AppContext.getInstance();
        // Read back by getSelected, which defaults to true.
        PersistentStore.put(app, "selected", selected, StorageType.SHARED_PREFERENCES);
    }

    /**
     * Check device is in no-disturbing period now or not.
     *
     * @return True if the watch is in no-disturbing period now so need not to notify otherwise false.
     */
    public static boolean isInDisturbPeriod() {
        final SharedPreferences prefs = getDisturbTimePrefs();
        // Each field defaults to -1, so a period counts only when all four values have been
        // stored.
        final int startHour = prefs.getInt("start_hour", -1);
        final int startMinute = prefs.getInt("start_minute", -1);
        final int endHour = prefs.getInt("end_hour", -1);
        final int endMinute = prefs.getInt("end_minute", -1);

        // if no period is set, not in the no-disturbing period
        if ((startHour == -1) || (startMinute == -1) || (endHour == -1) || (endMinute == -1)) {
            return false;
        }

        // equal start and end time means no period.
        if ((startHour == endHour) && (startMinute == endMinute)) {
            return false;
        }
        // Start and end are put on today's date at the stored hour and minute; set leaves the
        // seconds and milliseconds taken from the current instant.
        final Calendar nowCalendar = Calendar.getInstance();
        final int year = nowCalendar.get(Calendar.YEAR);
        final int month = nowCalendar.get(Calendar.MONTH);
        final int day = nowCalendar.get(Calendar.DATE);
        final Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(year, month, day, startHour, startMinute);
        final Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(year, month, day, endHour, endMinute);

        // if start is after end, then add a day for end.
        if (startHour > endHour) {
            endCalendar.add(Calendar.DAY_OF_YEAR, 1);
        } else if (startHour == endHour) { // if the hour equal, should compare minute.
            // Example: a window from 08:30 to 08:10 has its start minute past its end minute, so
            // it ends at 08:10 tomorrow. Equal minutes never reach this point because of the
            // earlier return.
            if (startMinute >= endMinute) {
                endCalendar.add(Calendar.DAY_OF_YEAR, 1);
            }
        }
        // a window crossing midnight that started yesterday covers times before today's start.
        if ((endCalendar.get(Calendar.DATE) != day) && nowCalendar.before(startCalendar)) {
            // Example: for a window from 22:00 to 06:00 checked at 03:00, the end was moved to
            // 06:00 tomorrow and 03:00 is before 22:00 today, so both shift back to 22:00
            // yesterday and 06:00 today. At 23:00 no shift happens, and 22:00 today to 06:00
            // tomorrow applies.
            startCalendar.add(Calendar.DAY_OF_YEAR, -1);
            endCalendar.add(Calendar.DAY_OF_YEAR, -1);
        }
        // The start is inclusive and the end is exclusive; for a window crossing midnight, a time
        // such as 03:00 compares against the window that began at 22:00 yesterday.
        return (nowCalendar.after(startCalendar) || (nowCalendar.equals(startCalendar))) && (nowCalendar.before(endCalendar));
    }

    public static int getUpdateFrequency() {
        final AppContext app = AppContext.getInstance();
        Integer updateFrequency = (Integer) PersistentStore.get(app, Integer.class,
        		"update_frequency", StorageType.SHARED_PREFERENCES, false);
        // A null from PersistentStore, as when the key was never written, becomes 3.
        if (updateFrequency == null) {
            updateFrequency = 3;
        }
        return updateFrequency;
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        } else {
            // Checks the mobile and Wi-Fi types separately, so a connection of any other type is
            // not counted; either one connected gives true.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            boolean result = false;
            if (mobileNetworkInfo != null && mobileNetworkInfo.isConnected()) {
                result = true;
            } else if (wifiNetworkInfo != null && wifiNetworkInfo.isConnected()) {
                result = true;
            }
            return result;
        }
    }

    public static String getLocationCity() {
        final AppContext app = AppContext.getInstance();
        // The fixed city name is returned until setLocationCity stores another.
        String locationCity = PersistentStore.getOrDefault(app, String.class, "location_city",
                "上海", StorageType.SHARED_PREFERENCES, false);
        return locationCity;
    }

    public static String getWifiMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        // Unlike readWlanMacAddress, this asks WifiManager and has no fallback value.
        return info.getMacAddress();
    }

    public static boolean isLocationCitySuccess() {
        final AppContext app = AppContext.getInstance();
        Boolean isSuccess = PersistentStore.getOrDefault(app, Boolean.class,
                "location_city_success", false, StorageType.SHARED_PREFERENCES, false);
        // Defaults to false when setLocationCitySuccess was never called.
        return isSuccess.booleanValue();
    }

    public static boolean hasNetworkType(final Context context) {
        int netType = NetWorkUtils.getNetworkType(context);
        // A result of -1 from NetWorkUtils.getNetworkType means no network; any other value counts
        // as having one.
        return netType != -1;
    }

    /**
     * Get versionName
     */
    public static String getAppVersionName(Context context) {
        // An empty string is returned for a null Context or when the app's own package is not
        // found.
        String versionName = "";
        if (context != null) {
            try {
                // ---get the package info---
                PackageManager pm = context.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                versionName = pi.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return versionName;
    }

    /**
     * Suppresses the deprecation warning from reading PackageInfo.versionCode.
     */
    @SuppressWarnings("deprecation")
    public static int getAppVersionCode(Context context) {
        // -1 signals the same failures as in getAppVersionName.
        int versionCode = -1;
        if (context != null) {
            try {
                // ---get the package info---
                PackageManager pm = context.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                versionCode = pi.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return versionCode;
    }

    public static String getCurrentTimeString(){
        long currentTime = System.currentTimeMillis();
        // Same pattern parseDateTime reads, so the two round-trip to the second in the default
        // time zone.
        SimpleDateFormat simpleDateForm = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        return simpleDateForm.format(new Date(currentTime));
    }

    public static void savePauseTime(){
        SharedPreferences sharedPreferences = AppContext.getInstance().getSharedPreferences("record",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stored with a space between date and time, a different pattern from
        // getCurrentTimeString; commit writes it synchronously.
        SimpleDateFormat simpleDateForm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        editor.putString("pause_time", simpleDateForm.format(new Date()));
        editor.commit();
    }

    public static void postLoginSuccessEvent(Context context) {
        // Wraps the login path and the package name in a DataMapRequest; it is posted only when
        // EventBusProvider returns a bus, and otherwise dropped without notice.
        DataMapRequest request = new DataMapRequest("/login_successful_path", context.getPackageName());
        EventBus bus = EventBusProvider.getEventBus();
        if (bus != null) {
            bus.post(request);
        }
    }

    /**
     * Check whether use Chinese language or not.
     *
     * @return True if use Chinese language otherwise false.
     */
    public static boolean isChineseLocale() {
        // Only zh-CN and zh-TW count; Chinese with any other country, such as Hong Kong, comes
        // back from getLocaleLanguage as plain zh and gives false.
        String locale = getLocaleLanguage();
        return ((locale != null) && ((locale.trim().equals("zh-CN")) || (locale.trim().equals("zh-TW"))));
    }

    /**
     * Get Current year.
     *
     * @return yyyy
     */
    public static String getCurrentYear() {
        long currentTime = System.currentTimeMillis();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
        // format is given a long; DateFormat accepts any Number here and treats it as epoch
        // milliseconds.
        return formatter.format(currentTime);
    }

    public static Boolean getSelected() {
        final AppContext app = AppContext.getInstance();
        Boolean selected = PersistentStore.getOrDefault(app, Boolean.class,
                "selected", true, StorageType.SHARED_PREFERENCES, false);
        return selected;
    }

    public static String getDevice() {
        final AppContext app = AppContext.getInstance();
        String device = PersistentStore.getOrDefault(app, String.class, "device",
                "", StorageType.SHARED_PREFERENCES, false);
        return device;
    }

    /**
     * Get locale language.
     *
     * @return Locale language.
     */
    private static String getLocaleLanguage() {
        String lang;

        Locale locale = Locale.getDefault();
        lang = locale.getLanguage();
        // Country codes are usually upper case, for example CN, so they are lowercased before
        // comparison; the default locale zh_CN gives zh-CN, while en_US falls through as en.
        String country = locale.getCountry().toLowerCase();

        // Only Chinese and Portuguese get a region suffix; pt-BR and pt-PT are produced, but
        // isChineseLocale does not use them.
        if ("zh".equals(lang)) {
            if ("cn".equals(country)) {
                lang = "zh-CN";
            } else if ("tw".equals(country)) {
                lang = "zh-TW";
            }
        } else if ("pt".equals(lang)) {
            if ("br".equals(country)) {
                lang = "pt-BR";
            } else if ("pt".equals(country)) {
                lang = "pt-PT";
            }
        }
        return lang;
    }
}

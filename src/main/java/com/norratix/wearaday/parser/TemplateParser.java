/*
 * Replaces each tag that one regex finds with a value taken from a shared calendar set to the
 * current time, from the battery broadcast, or from the cached weather. replaceTags refreshes the
 * calendar once, then sends each match to facerTag or watchMakerTag by its delimiters. Those
 * return null for names they don't know, which leaves the match in place. formatText skips the
 * tags when a date pattern is given.
 */
package com.norratix.wearaday.parser;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.norratix.wearaday.bean.WeatherInfo;
import com.norratix.wearaday.watch.AppContext;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Expands the tags in a face item's text into their values now: the Facer-style #..# tags and the
 * WatchMaker-style {..} tags for the time, the date, the battery level, the weather icon and the
 * hands' angles. A tag it does not know stays as written.
 */
public class TemplateParser {
    /** The time the face is drawn at, shared by the clock and its items. */
    public static GregorianCalendar calendar = new GregorianCalendar();

    /**
     * Group 1 holds the name inside #..# and group 2 the name inside {..}. Names are word
     * characters only, so "#D h#" is not a tag.
     */
    private static final Pattern TAG = Pattern.compile("#(\\w+)#|\\{(\\w+)\\}");

    public static String parse(Context context, String text) {
        return replaceTags(context, text);
    }

    public static String replaceTags(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        // Set once per call so every tag in one text reads the same instant.
        calendar.setTimeInMillis(System.currentTimeMillis());
        Matcher m = TAG.matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String value = m.group(1) != null ? facerTag(context, m.group(1)) : watchMakerTag(context, m.group(2));
            // quoteReplacement stops a "$" or "\" in a value from being read as a group reference.
            m.appendReplacement(out, Matcher.quoteReplacement(value != null ? value : m.group()));
        }
        m.appendTail(out);
        return out.toString();
    }

    /**
     * A text item's text: with a date format (a SimpleDateFormat pattern) the date now in that
     * format, else the text with its tags expanded.
     */
    public static String formatText(Context context, String text, String dateFormat) {
        if (!TextUtils.isEmpty(dateFormat)) {
            calendar.setTimeInMillis(System.currentTimeMillis());
            // With a pattern the text argument is ignored; an invalid pattern throws
            // IllegalArgumentException.
            return new SimpleDateFormat(dateFormat, Locale.getDefault()).format(calendar.getTime());
        }
        return replaceTags(context, text);
    }

    private static int get(int field) {
        return calendar.get(field);
    }

    private static String facerTag(Context context, String tag) {
        int hour = get(Calendar.HOUR_OF_DAY);
        if ("DH".equals(tag)) {
            return String.valueOf(hour);
        } else if ("Dh".equals(tag) || "DK".equals(tag) || "DhoT".equals(tag) || "DWFH".equals(tag)) {
            // Only Dh maps hours 0 and 12 to 12; DK, DhoT and DWFH give 0 to 11. For example, at
            // 00:20 Dh is 12 and DK is 0.
            return String.valueOf("Dh".equals(tag) && hour % 12 == 0 ? 12 : hour % 12);
        } else if ("Dk".equals(tag)) {
            // Hour 0 becomes 24, so the range is 1 to 24.
            return String.valueOf(hour == 0 ? 24 : hour);
        } else if ("Dm".equals(tag)) {
            return String.valueOf(get(Calendar.MINUTE));
        } else if ("Ds".equals(tag)) {
            return String.valueOf(get(Calendar.SECOND));
        } else if ("Dd".equals(tag)) {
            return String.valueOf(get(Calendar.DAY_OF_MONTH));
        } else if ("DE".equals(tag)) {
            return new SimpleDateFormat("EEE", Locale.ENGLISH).format(calendar.getTime());
        } else if ("DENUMBER".equals(tag)) {
            // Calendar counts Sunday as 1, so this gives 0 for Sunday up to 6 for Saturday.
            return String.valueOf(get(Calendar.DAY_OF_WEEK) - 1);
        } else if ("DWFK".equals(tag) || "DWFKS".equals(tag)) {
            // Hour-hand angle in whole hours only: at 15:07 this is 3 * 30 = 90.
            return String.valueOf(hour % 12 * 30);
        } else if ("DWFM".equals(tag) || "DmoT".equals(tag) || "DWFMS".equals(tag)) {
            return String.valueOf(get(Calendar.MINUTE) * 6);
        } else if ("DWFS".equals(tag) || "DWFSS".equals(tag)) {
            return String.valueOf(get(Calendar.SECOND) * 6);
        } else if ("BLN".equals(tag)) {
            return String.valueOf(batteryLevel(context));
        } else if ("WCCI".equals(tag)) {
            WeatherInfo weather = AppContext.getDeviceInfo().weatherInfo;
            return weather == null || weather.getCurWeather() == null ? "" : weather.getCurWeather().getIcon();
        }
        return null;
    }

    private static String watchMakerTag(Context context, String tag) {
        int hour = get(Calendar.HOUR_OF_DAY);
        // Minutes with the seconds as a fraction: at 15:07:30 this is 7.5.
        float minutes = get(Calendar.MINUTE) + get(Calendar.SECOND) / 60f;
        if ("dh".equals(tag)) {
            return String.valueOf(hour % 12 == 0 ? 12 : hour % 12);
        } else if ("dH".equals(tag)) {
            return String.valueOf(hour);
        } else if ("dm".equals(tag)) {
            return String.format(Locale.US, "%02d", get(Calendar.MINUTE));
        } else if ("ds".equals(tag)) {
            return String.format(Locale.US, "%02d", get(Calendar.SECOND));
        } else if ("dd".equals(tag)) {
            return String.valueOf(get(Calendar.DAY_OF_MONTH));
        } else if ("bl".equals(tag)) {
            return String.valueOf(batteryLevel(context));
        } else if ("drh".equals(tag)) {
            // Hour-hand angle that moves with the minutes: at 15:07:30, (3 + 7.5/60) * 30 = 93.75,
            // printed as "93.75". drm is then "45.0".
            return String.valueOf((hour % 12 + minutes / 60f) * 30);
        } else if ("drm".equals(tag)) {
            return String.valueOf(minutes * 6);
        } else if ("drs".equals(tag)) {
            return String.valueOf(get(Calendar.SECOND) * 6);
        }
        return null;
    }

    /** The watch's battery level in percent, from the sticky battery broadcast. */
    private static int batteryLevel(Context context) {
        Intent battery = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // A null receiver only reads the last sticky intent. level * 100 / scale is integer
        // division, so 7 of 15 gives 46, and no intent gives 0.
        return battery == null ? 0 : battery.getIntExtra("level", 0) * 100 / battery.getIntExtra("scale", 100);
    }
}

/*
 * Turns a timestamp string into a short "how long ago" label. Under a day it shows hours, minutes
 * or seconds; otherwise it shows the calendar date. Both methods split the elapsed milliseconds
 * the same way. One appends fixed Chinese suffixes, and the other builds the unit words from
 * string resources with singular and plural forms. A null context, empty input or unparseable text
 * yields an empty string.
 */
package com.norratix.wearaday.utils;

import android.content.Context;
import android.text.TextUtils;

import com.norratix.wearaday.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeAgoUtils {

    public static String formatRelativeTime(Context context, String time) {
        if (context != null && !TextUtils.isEmpty(time)) {
            String dateString = "";
            // The pattern has no zone field, so the text is read in the device's default time
            // zone. DateFormat.parse also ignores any characters after the milliseconds.
            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date now = new Date();
                Date startTime = timeFormat.parse(time);
                long diff = now.getTime() - startTime.getTime();
                // Each unit is what remains after the larger ones are removed. For a diff of
                // 3,725,000 ms, day is 0, hour is 1, min is 62 - 60 = 2 and s is 3725 - 3600 - 120
                // = 5, so the result is 1 with the hour suffix.
                long day = diff / (24 * 60 * 60 * 1000);
                long hour = (diff / (60 * 60 * 1000) - day * 24);
                long min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
                long s = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
                if (day > 0) {
                    dateString = dateFormat.format(startTime);
                } else if (hour > 0) {
                    dateString = hour + "小时前";
                } else if (min > 0) {
                    dateString = min + "分钟前";
                } else if (s > 0) {
                    dateString = s + "秒钟前";
                } else {
                    // This is reached when every part is zero or negative, as for a future
                    // timestamp or one less than a second old, so those show the date.
                    dateString = dateFormat.format(startTime);
                }

                return dateString;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    public static String formatRelativeTimeLocalized(Context context, String dataString) {
        if (context != null && !TextUtils.isEmpty(dataString)) {
            String dateString = "";
            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date now = new Date();
                Date startTime = timeFormat.parse(dataString);
                long times = now.getTime() - startTime.getTime();
                long day = times / (24 * 60 * 60 * 1000);
                long hour = (times / (60 * 60 * 1000) - day * 24);
                long min = ((times / (60 * 1000)) - day * 24 * 60 - hour * 60);
                long s = (times / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
                if (day > 0) {
                    dateString = dateFormat.format(startTime);
                } else if (hour > 0) {
                    String hourStr = context.getString(R.string.list_hour);
                    // Exactly one unit picks the singular resource and any larger count the
                    // plural. The number, unit and ago string are joined with no separator added
                    // here.
                    if (hour > 1) {
                        hourStr = context.getString(R.string.list_hours);
                    }
                    dateString = hour + hourStr + context.getString(R.string.ago);
                } else if (min > 0) {
                    String minuteStr = context.getString(R.string.minute);
                    if (min > 1) {
                        minuteStr = context.getString(R.string.minutes);
                    }
                    dateString = min + minuteStr + context.getString(R.string.ago);
                } else if (s > 0) {
                    String secondStr = context.getString(R.string.second);
                    if (s > 1) {
                        secondStr = context.getString(R.string.seconds);
                    }
                    dateString = s + secondStr + context.getString(R.string.ago);
                } else {
                    dateString = dateFormat.format(startTime);
                }

                return dateString;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return "";
    }
}

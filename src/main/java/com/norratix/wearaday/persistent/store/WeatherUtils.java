/*
 * Turns "HH:mm" times into today's epoch milliseconds and maps icon codes such as "d03" onto
 * entries of WeatherDic.iconDic. Both date formats use the device's default time zone and locale.
 */
package com.norratix.wearaday.persistent.store;

import com.norratix.wearaday.persistent.bean.WeatherDic;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class WeatherUtils {

    /**
     * Prefixes today's local date in "yyyy.MM.dd" form, so "06:30" becomes today's date plus "
     * 06:30" before parsing.
     */
    public static long parseTodayTime(String time) {
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy.MM.dd");
        Long currentTime = System.currentTimeMillis();
        String dateTime = dataFormat.format(currentTime) + " " + time;
        return parseDateTime(dateTime);
    }


    public static long parseDateTime(String dateTime) {
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");

        long parseTime = 0;
        try {
            parseTime = dataFormat.parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parseTime;
    }

    public static String getWeatherIcon(String weatherIcon) {
        String icon = null;

        if (weatherIcon == null || weatherIcon.equals("")) {

            return null;
        }
        // The first character is kept as a suffix, and the rest must be digits or parseInt throws
        // NumberFormatException. For example, "n12" gives iconDic[12] + "n".
        String iconPreFix = weatherIcon.substring(0, 1);

        String iconNum = weatherIcon.substring(1);

        int iconNumber = Integer.parseInt(iconNum);
        // Numbers past the end of the table fall back to its last entry.
        if (iconNumber < WeatherDic.iconDic.length) {
            icon = WeatherDic.iconDic[iconNumber] + iconPreFix;
        } else {
            icon = WeatherDic.iconDic[WeatherDic.iconDic.length - 1] + iconPreFix;
        }
        return icon;
    }
}

/*
 * Parses one forecast day from JSON and chooses between two icon formats. fromJson reads the text,
 * the temperatures and the iconns key. If iconns is empty, the icon and icon_ns strings are copied
 * as given. Otherwise getNewsWeatherInfo converts both codes through setWeatherIcon, which looks
 * them up in WeatherDic.iconDic.
 */
package com.norratix.wearaday.bean;

import com.norratix.wearaday.persistent.bean.WeatherDic;
import com.orhanobut.logger.Logger;

import org.json.JSONObject;

public class WeatherForecastInfo {

    String icon = "";
    String text = "";
    String englishtext = "";
    int high = 0;
    int low = 0;
    String iconNs = "";
    String newIcon = "";
    String newIconns = "";


    public static WeatherForecastInfo fromJson(JSONObject obj) {
        WeatherForecastInfo weatherForecastInfo = new WeatherForecastInfo();
        weatherForecastInfo.text = obj.optString("text", "");
        weatherForecastInfo.englishtext = obj.optString("englishtext", "");
        weatherForecastInfo.high = obj.optInt("high", 0);
        weatherForecastInfo.low = obj.optInt("low", 0);
        weatherForecastInfo.newIconns = obj.optString("iconns", "");
        // An empty iconns keeps the raw icon fields. Any non-empty value sends the object through
        // the dictionary lookup instead.
        if (weatherForecastInfo.newIconns.equals("") || weatherForecastInfo.newIconns == null) {
            weatherForecastInfo.icon = obj.optString("icon", "");
            weatherForecastInfo.iconNs = obj.optString("icon_ns", "");
        } else {
            weatherForecastInfo = getNewsWeatherInfo(weatherForecastInfo, obj);
        }
        return weatherForecastInfo;
    }

    /**
     * Mutates and returns the same object. newIcon keeps the raw icon code, icon and iconNs get
     * the looked-up names, and the result is logged at error level.
     */
    public static WeatherForecastInfo getNewsWeatherInfo(WeatherForecastInfo w, JSONObject obj) {
        w.newIcon = obj.optString("icon", "");
        w.icon = setWeatherIcon(w.newIcon);
        w.iconNs = setWeatherIcon(w.newIconns);
        Logger.e("Weather getNewsWeatherInfo icon:" + w.icon + "iconNs:" + w.iconNs);
        return w;
    }

    /**
     * An empty code returns "" at once. For a code "n7", the rest "7" is parsed as an index, and
     * 'n' is appended to that dictionary entry. An index at or past the table's end is clamped to
     * the last entry. A non-numeric rest, including that of a one-character code, makes
     * Integer.parseInt throw NumberFormatException up through fromJson.
     */
    public static String setWeatherIcon(String iconNews) {
        String result;
        //get the weather status num.
        String num = iconNews;
        String strWeatherIcon = "";
        if (num.equals("") || num == null) {
            return strWeatherIcon;
        } else {
            // first character is the status suffix, the rest indexes the icon dictionary
            String strWeatherStatus = num.substring(0, 1);
            int w = Integer.parseInt(num.substring(1));
            int weatherSize = WeatherDic.iconDic.length;
            if (w < weatherSize) {
                strWeatherIcon = WeatherDic.iconDic[Integer.parseInt(num.substring(1))] + strWeatherStatus;
                result = strWeatherIcon;
            } else {
                strWeatherIcon = WeatherDic.iconDic[weatherSize - 1] + strWeatherStatus;
                result = strWeatherIcon;
            }

            return result;
        }
    }


    public String getEnglishtext() {
        return englishtext;
    }

    public int getHigh() {
        return high;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconNs() {
        return iconNs;
    }

    public int getLow() {
        return low;
    }

    public String getNewIcon() {
        return newIcon;
    }

    public String getNewIconns() {
        return newIconns;
    }

    public String getText() {
        return text;
    }
}

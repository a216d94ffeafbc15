/*
 * Parses one forecast day from JSON. fromJson copies the text and temperatures, then picks how to
 * handle icons by whether "iconns" has a value. Without one, the raw "icon" and "icon_ns" strings
 * are kept. With one, getNewsWeatherInfo keeps the raw codes in newIcon and newIconns and stores
 * their WeatherUtils.getWeatherIcon conversions in icon and iconNs.
 */
package com.norratix.wearaday.persistent.bean;

import android.util.Log;

import com.norratix.wearaday.persistent.store.WeatherUtils;

import org.json.JSONObject;

public class WeatherForecastInfo {
  String icon;
  String text;
  String englishtext;
  int high, low;
  String iconNs;
  String newIcon;
  String newIconns;

  /**
   * Every field starts empty or at 0, so getters on a default instance never return null.
   */
  public WeatherForecastInfo() {
    icon = "";
    //天气描述
    text = "";
    //英文天气描述
    englishtext = "";
    //最高温度
    high = 0;
    //最低温度
    low = 0;
    iconNs = "";
    newIcon = "";
    newIconns = "";
  }

  public static WeatherForecastInfo fromJson(JSONObject obj) {
    WeatherForecastInfo weatherForecastInfo = new WeatherForecastInfo();
    weatherForecastInfo.text = obj.optString("text", "");
    weatherForecastInfo.englishtext = obj.optString("englishtext", "");
    weatherForecastInfo.high = obj.optInt("high", 0);
    weatherForecastInfo.low = obj.optInt("low", 0);
    weatherForecastInfo.newIconns = obj.optString("iconns", "");

    // optString returns the "" default when "iconns" is missing, so a missing key and an empty
    // value both take this branch; {"icon":"a"} leaves icon "a" and iconNs "".
    if (weatherForecastInfo.newIconns.equals("") || null == weatherForecastInfo.newIconns) {
      weatherForecastInfo.icon = obj.optString("icon", "");
      weatherForecastInfo.iconNs = obj.optString("icon_ns", "");

      return weatherForecastInfo;

    } else {
      return getNewsWeatherInfo(weatherForecastInfo, obj);
    }
  }

  public static WeatherForecastInfo getNewsWeatherInfo(WeatherForecastInfo obj, JSONObject json) {
    // A missing "icon" key falls back to "d01" before conversion.
    obj.newIcon = json.optString("icon", "d01");
    Log.e("", "Weather host WeatherForecastInfo" + json);
    obj.icon = WeatherUtils.getWeatherIcon(obj.newIcon);
    obj.iconNs = WeatherUtils.getWeatherIcon(obj.newIconns);

    Log.e("", "Weather host WeatherForecastInfo iconNs:" + obj.iconNs);

    return obj;
  }

  public String getIcon() {
    return icon;
  }

  public String getText() {
    return text;
  }

  public String getEnglishtext() {
    return englishtext;
  }

  public int getHigh() {
    return high;
  }

  public int getLow() {
    return low;
  }

  public String getIconNs() {
    return iconNs;
  }
}

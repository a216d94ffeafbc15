/*
 * Holds current weather parsed from JSON. fromJson reads one of two layouts: when "iconns" is
 * empty, icon codes and sunrise and sunset are taken directly. Otherwise getNewsWeatherInfo maps
 * icon codes through WeatherDic.iconDic and parses sunrise and sunset text. Sunrise and sunset are
 * stored in seconds and returned in milliseconds. Fields default to empty strings or zero, so
 * fields the JSON lacks stay readable.
 */
package com.norratix.wearaday.bean;

import com.norratix.wearaday.persistent.store.WeatherUtils;
import com.norratix.wearaday.persistent.bean.WeatherDic;
import com.orhanobut.logger.Logger;

import org.json.JSONObject;

public class CurrentConditions {
    String datetime = "";
    String englishtext = "";
    int high = 0;
    String icon = "";
    String iconNs = "";
    int humidity = 0;
    int low = 0;
    String newIcon = "";
    String newIconns = "";
    String pm25 = "";
    String pressure = "";
    String quality = "";
    long sunRise = 0;
    long sunSet = 0;
    int temp = 0;
    String text = "";
    String wind = "";

    public CurrentConditions() {
    }

    public static CurrentConditions fromJson(JSONObject jSONObject) {
        // Logs the whole JSON at error level on every parse.
        Logger.e("Weather info CurrentConditions:" + jSONObject.toString());
        CurrentConditions object = new CurrentConditions();
        object.temp = jSONObject.optInt("temp", 0);
        // text and englishtext default to "Clear" when their keys are missing.
        object.text = jSONObject.optString("text", "Clear");
        object.englishtext = jSONObject.optString("englishtext", "Clear");
        object.humidity = jSONObject.optInt("humidity", 0);
        object.high = jSONObject.optInt("high", 0);
        object.low = jSONObject.optInt("low", 0);
        object.newIconns = jSONObject.optString("iconns", "");
        // An empty "iconns" selects the older layout; iconNs then defaults to "01" without going
        // through setWeatherIcon.
        if (object.newIconns.equals("") || object.newIconns == null) {
            object.icon = jSONObject.optString("icon", "");
            object.iconNs = jSONObject.optString("icon_ns", "01");
            // Read as numbers and stored as they are; getSunRise and getSunSet multiply by 1000,
            // so these are treated as seconds.
            object.sunRise = jSONObject.optLong("sunrise", 0);
            object.sunSet = jSONObject.optLong("sunset", 0);
        } else {
            object = getNewsWeatherInfo(object, jSONObject);
        }
        return object;
    }

    public static CurrentConditions getNewsWeatherInfo(CurrentConditions weather, JSONObject json) {
        // The "d01" default maps to iconDic[1] followed by "d" in setWeatherIcon.
        weather.newIcon = json.optString("icon", "d01");
        weather.icon = setWeatherIcon(weather.newIcon);
        weather.iconNs = setWeatherIcon(weather.newIconns);
        Logger.e("Weather CurrentConditions icon:" + weather.icon + "iconNs:" + weather.iconNs);
        // optString without a fallback returns "" for a missing key.
        weather.datetime = json.optString("datetime");
        weather.wind = json.optString("wind");
        weather.pressure = json.optString("pressure");
        weather.pm25 = json.optString("pm25");
        weather.quality = json.optString("quality");
        // parseTodayTime gives milliseconds; they are stored in seconds, as the getters expect.
        weather.sunRise = WeatherUtils.parseTodayTime(json.optString("sunrise")) / 1000;
        weather.sunSet = WeatherUtils.parseTodayTime(json.optString("sunset")) / 1000;
        return weather;
    }

    /**
     * Maps a code such as "n12": the first character "n" is kept as a suffix, and the rest is read
     * as an index into iconDic. An index past the end uses the last entry. An empty string comes
     * back unchanged and null throws NullPointerException. A one-character or non-numeric
     * remainder makes parseInt throw NumberFormatException.
     */
    public static String setWeatherIcon(String iconLocal) {
        if (!iconLocal.equals("") && iconLocal != null) {
            String localsign = iconLocal.substring(0, 1);
            iconLocal = iconLocal.substring(1);
            if (Integer.parseInt(iconLocal) < WeatherDic.iconDic.length) {
                iconLocal = WeatherDic.iconDic[Integer.parseInt(iconLocal)];
            } else {
                iconLocal = WeatherDic.iconDic[WeatherDic.iconDic.length - 1];
            }
            iconLocal = iconLocal + localsign;
        }
        return iconLocal;
    }

    public String getDatetime() {
        return this.datetime;
    }

    public String getEnglishtext() {
        return this.englishtext;
    }

    public int getHigh() {
        return this.high;
    }

    public int getHumidity() {
        return this.humidity;
    }

    /**
     * Logs the icon on every call.
     */
    public String getIcon() {
        Logger.e("Weather info getIcon:" + this.icon);
        return this.icon;
    }

    public String getIconNs() {
        return this.iconNs;
    }

    public int getLow() {
        return this.low;
    }

    public String getNewIcon() {
        return this.newIcon;
    }

    public String getNewIconns() {
        return this.newIconns;
    }

    public String getPm25() {
        return this.pm25;
    }

    public String getPressure() {
        return this.pressure;
    }

    public String getQuality() {
        return this.quality;
    }

    /**
     * Converts the stored seconds to milliseconds.
     */
    public long getSunRise() {
        return this.sunRise * 1000;
    }

    public long getSunSet() {
        return this.sunSet * 1000;
    }

    public int getTemp() {
        return this.temp;
    }

    public String getText() {
        return this.text;
    }

    public String getWind() {
        return this.wind;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setEnglishtext(String englishtext) {
        this.englishtext = englishtext;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconNs(String iconNs) {
        this.iconNs = iconNs;
    }

    public void setLow(int low) {
        this.low = low;
    }

    public void setNewIcon(String newIcon) {
        this.newIcon = newIcon;
    }

    public void setNewIconns(String newIconns) {
        this.newIconns = newIconns;
    }

    public void setPm25(String pm25) {
        this.pm25 = pm25;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    /**
     * Takes seconds, since getSunRise multiplies by 1000.
     */
    public void setSunRise(long sunRise) {
        this.sunRise = sunRise;
    }

    public void setSunSet(long sunSet) {
        this.sunSet = sunSet;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }

    public String toString() {
        return "CurrentConditions{temp=" + this.temp + ", icon='" + this.icon + '\'' + ", text='" + this.text + '\'' + ", englishtext='" + this.englishtext + '\'' + ", humidity=" + this.humidity + ", high=" + this.high + ", low=" + this.low + ", iconNs='" + this.iconNs + '\'' + ", newIcon='" + this.newIcon + '\'' + ", newIconns='" + this.newIconns + '\'' + ", sunRise=" + this.sunRise + ", sunSet=" + this.sunSet + ", datetime='" + this.datetime + '\'' + ", wind='" + this.wind + '\'' + ", pressure='" + this.pressure + '\'' + ", pm25='" + this.pm25 + '\'' + ", quality='" + this.quality + '\'' + '}';
    }
}

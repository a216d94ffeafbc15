/*
 * Parses a weather reading from a JSONObject into a flat value holder. fromJson picks between two
 * layouts by the iconns key. Without iconns, icons and sun times are copied as given. With it,
 * getNewsWeatherInfo maps icon codes through WeatherUtils.getWeatherIcon and turns "HH:mm" sun
 * times into today's timestamps. Sun times are kept in seconds and the getters scale them to
 * milliseconds, while setSunRise and setSunSet write the raw field and so expect seconds.
 */
package com.norratix.wearaday.persistent.bean;

import com.norratix.wearaday.persistent.store.WeatherUtils;

import org.json.JSONObject;

public class CurrentConditions {
    /**
     * These defaults apply to objects built with new; fromJson overwrites temp, text, englishtext,
     * humidity, high and low with its own fallbacks.
     */
    int temp = 0;
    String icon = "";
    String text = "";
    String englishtext = "";
    int humidity = 0;
    int high = 0;
    int low = 0;
    String iconNs = "";
    String newIcon = "";
    String newIconns = "";
    /**
     * Seconds. getSunRise and getSunSet multiply by 1000, so a stored 1700 reads back as 1700000.
     */
    long sunRise = 0;
    long sunSet = 0;
    String datetime = "";
    String wind = "";
    String pressure = "";
    String pm25 = "";
    String quality = "";

    public static CurrentConditions fromJson(JSONObject jsonObject) {
        CurrentConditions ent = new CurrentConditions();
        ent.temp = jsonObject.optInt("temp", 0);
        // A missing text falls back to "Clear" rather than to the empty field default.
        ent.text = jsonObject.optString("text", "Clear");
        ent.englishtext = jsonObject.optString("englishtext", "Clear");
        ent.humidity = jsonObject.optInt("humidity", 0);
        ent.high = jsonObject.optInt("high", 0);
        ent.low = jsonObject.optInt("low", 0);
        // A missing key gives the empty fallback, so both an absent and an empty iconns take the
        // first branch.
        ent.newIconns = jsonObject.optString("iconns", "");
        if (ent.newIconns == null || ent.newIconns.equals("")) {
            ent.icon = jsonObject.optString("icon", "");
            // Old layout: icon_ns defaults to "01", and sunrise and sunset are read as numbers and
            // stored unchanged, so they must already be in seconds for the getters to return
            // milliseconds.
            ent.iconNs = jsonObject.optString("icon_ns", "01");
            ent.sunRise = jsonObject.optLong("sunrise", 0);
            ent.sunSet = jsonObject.optLong("sunset",0);

        } else {
            // New layout: the remaining fields are filled on the same object, which is then
            // returned.
            ent = getNewsWeatherInfo(ent, jsonObject);
        }

        return ent;
    }

    /**
     * Here parseTodayTime gives milliseconds, so sunRise and sunSet are stored in seconds
     * to match the getters, which multiply them by 1000.
     */
    public static CurrentConditions getNewsWeatherInfo(CurrentConditions ent, JSONObject jsonObject) {
        // The icon code defaults to "d01". getWeatherIcon splits it into the letter and the
        // number, so "d01" becomes iconDic[1] + "d".
        ent.newIcon = jsonObject.optString("icon", "d01");
        ent.icon = WeatherUtils.getWeatherIcon(ent.newIcon);
        // newIconns was set by fromJson before this call, so the night icon comes from the iconns
        // key. An empty newIconns makes getWeatherIcon return null here.
        ent.iconNs = WeatherUtils.getWeatherIcon(ent.newIconns);
        ent.datetime = jsonObject.optString("datetime");
        ent.wind = jsonObject.optString("wind");
        ent.pressure = jsonObject.optString("pressure");
        ent.pm25 = jsonObject.optString("pm25");
        ent.quality = jsonObject.optString("quality");
        // A missing sunrise or sunset gives "", which fails to parse in WeatherUtils and ends up
        // as 0. For example, "06:30" becomes today's 06:30 local time in milliseconds, which the
        // division below turns into seconds.
        String sunrise = jsonObject.optString("sunrise");
        String sunset = jsonObject.optString("sunset");
        ent.sunRise = WeatherUtils.parseTodayTime(sunrise) / 1000l;
        ent.sunSet = WeatherUtils.parseTodayTime(sunset) / 1000l;
        return ent;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getEnglishtext() {
        return englishtext;
    }

    public int getHigh() {
        return high;
    }

    public int getHumidity() {
        return humidity;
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

    public String getPm25() {
        return pm25;
    }

    public String getPressure() {
        return pressure;
    }

    public String getQuality() {
        return quality;
    }

    public long getSunRise() {
        return sunRise * 1000l;
    }

    public long getSunSet() {
        return sunSet * 1000l;
    }

    public int getTemp() {
        return temp;
    }

    public String getText() {
        return text;
    }

    public String getWind() {
        return wind;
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

    @Override
    public String toString() {
        return "CurrentConditions{" +
                "temp=" + temp +
                ", icon='" + icon + '\'' +
                ", text='" + text + '\'' +
                ", englishtext='" + englishtext + '\'' +
                ", humidity=" + humidity +
                ", high=" + high +
                ", low=" + low +
                ", iconNs='" + iconNs + '\'' +
                ", newIcon='" + newIcon + '\'' +
                ", newIconns='" + newIconns + '\'' +
                ", sunRise=" + sunRise +
                ", sunSet=" + sunSet +
                ", datetime='" + datetime + '\'' +
                ", wind='" + wind + '\'' +
                ", pressure='" + pressure + '\'' +
                ", pm25='" + pm25 + '\'' +
                ", quality='" + quality + '\'' +
                '}';
    }
}

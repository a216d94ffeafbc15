/*
 * Builds a weather snapshot from JSON. It reads the unit code and update time, the current
 * conditions parsed by CurrentConditions.fromJson, and the location. It then parses each forecast
 * day with WeatherForecastInfo.fromJson in array order. The current conditions are logged right
 * after parsing.
 */
package com.norratix.wearaday.bean;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeatherInfo {

    int tempUnit = 0;
    long time = 0; //最近一次的更新时间
    CurrentConditions curWeather; //当前条件
    /**
     * "Shanghai" survives only in objects not built by fromJson. fromJson replaces it with "" when
     * the location key is missing.
     */
    String location = "Shanghai";
    ArrayList<WeatherForecastInfo> forecastList = new ArrayList<>();

    public static WeatherInfo fromJson(JSONObject objIcon) {
        WeatherInfo weatherInfo = new WeatherInfo();
        weatherInfo.tempUnit = objIcon.optInt("tempunits", 0);
        // optLong keeps the full long range of the time.
        weatherInfo.time = objIcon.optLong("time", 0);
        JSONObject currentConditionsObj = objIcon.optJSONObject("currentconditions");
        weatherInfo.curWeather = CurrentConditions.fromJson(currentConditionsObj);
        Logger.e("Weather info curWeather:" + weatherInfo.curWeather.toString());
        weatherInfo.location = objIcon.optString("location", "");
        JSONArray forecastArray = objIcon.optJSONArray("forecast");
        // A missing forecast array leaves the list empty rather than null.
        if (forecastArray != null) {
            int size = forecastArray.length();

            for (int i = 0; i < size; i++) {
                JSONObject obj = forecastArray.optJSONObject(i);
                WeatherForecastInfo curInfo = WeatherForecastInfo.fromJson(obj);
                weatherInfo.forecastList.add(curInfo);
            }
        }
        return weatherInfo;
    }

    public CurrentConditions getCurWeather() {
        return curWeather;
    }

    /**
     * Returns the internal list itself, so changes a caller makes to it change this object.
     */
    public ArrayList<WeatherForecastInfo> getForecastList() {
        return forecastList;
    }

    public String getLocation() {
        return location;
    }

    public int getTempUnit() {
        return tempUnit;
    }

    public long getTime() {
        return time;
    }

}

/*
 * Parses a weather report from JSON. Unit, time and location are read directly, and current
 * conditions go to CurrentConditions.fromJson. Each "forecast" element becomes a
 * WeatherForecastInfo, appended in array order.
 */
package com.norratix.wearaday.persistent.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeatherInfo {
  int tempUnit = 0;

  long time = 0;

  String location = "Shanghai";

  ArrayList<WeatherForecastInfo> forecastList;

  CurrentConditions curWeather;

  public WeatherInfo() {
    tempUnit = 0;
    time = 0;
    // The constructor's "Shanghai" survives only on instances not built by fromJson, which
    // replaces it with "" when "location" is missing.
    location = "Shanghai";

    forecastList = new ArrayList<WeatherForecastInfo>();
  }

  public static WeatherInfo fromJson(JSONObject obj) {
    WeatherInfo weatherInfo = new WeatherInfo();
    weatherInfo.tempUnit = obj.optInt("tempunits", 0);
    // The value is read with optLong, so the full long range is kept when it is stored in the
    // long field.
    weatherInfo.time = obj.optLong("time", 0);
    // optJSONObject yields null when the key is absent or its value is not an object, and that
    // null is handed to CurrentConditions.fromJson.
    weatherInfo.curWeather = CurrentConditions.fromJson(obj.optJSONObject("currentconditions"));
    weatherInfo.location = obj.optString("location", "");
    JSONArray forecastInfoArray = obj.optJSONArray("forecast");
    int size;
    // A missing forecast array leaves the list empty but not null, since the constructor created
    // it.
    if (forecastInfoArray != null) {
      size = forecastInfoArray.length();
      for (int i = 0; i < size; ++i) {
        WeatherForecastInfo weatherForcastInfo =
            WeatherForecastInfo.fromJson(forecastInfoArray.optJSONObject(i));
        weatherInfo.forecastList.add(weatherForcastInfo);
      }
    }
    return weatherInfo;
  }

  public int getTempUnit() {
    return tempUnit;
  }

  public long getTime() {
    return time;
  }

  public CurrentConditions getCurWeather() {
    return curWeather;
  }

  public String getLocation() {
    return location;
  }

  public ArrayList<WeatherForecastInfo> getForecastList() {
    return forecastList;
  }

  public void setCurWeather(CurrentConditions curWeather) {
    this.curWeather = curWeather;
  }
}

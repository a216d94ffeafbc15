/*
 * Parses and stores a weather response off the main thread, then notifies on the main thread.
 * doInBackground turns the JSON into a WeatherInfo kept in AppData, writes the raw text to
 * weather.json in the sync data directory, and returns that text. onPostExecute stores the text on
 * WeatherManagerService, posts message 0 so WeatherHandler sends it to the watch, and broadcasts
 * the weather update.
 */
package com.norratix.wearaday.service;

import android.os.AsyncTask;

import com.norratix.wearaday.AppData;
import com.norratix.wearaday.persistent.bean.WeatherInfo;
import com.norratix.wearaday.utils.BroadcastSender;
import com.norratix.wearaday.utils.WatchSyncUtils;

import org.json.JSONObject;

class WeatherParseTask extends AsyncTask {

    final WeatherManagerService weatherManagerService;

    WeatherParseTask(WeatherManagerService weatherManagerService) {
        this.weatherManagerService = weatherManagerService;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return parseWeatherJson((JSONObject) params[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleWeatherResult((String) result);
    }


    protected String parseWeatherJson(JSONObject... params) {
        JSONObject responseJson = params[0];

        // A null response yields null, which handleWeatherResult treats as nothing to do.
        if (responseJson == null) {
            return null;
        } else {
            // 保存对象
            WeatherInfo weatherInfo = WeatherInfo.fromJson(responseJson);
            AppData.getInstance().weather = weatherInfo;
            byte[] bytes = responseJson.toString().getBytes();
            WatchSyncUtils.writeBytesToFile(bytes, WatchSyncUtils.getFileDataDir(), "weather.json");
        }
        // Returns the raw JSON text, which handleWeatherResult stores as weatherJson.
        return responseJson.toString();
    }


    protected void handleWeatherResult(String weatherJson) {
        if (weatherJson != null) {
            weatherManagerService.weatherJson = weatherJson;
            weatherManagerService.handler.sendEmptyMessage(0);
            // 发送广播
            BroadcastSender.sendWeatherInfoBroadcast(weatherManagerService.context);

        }
    }


}

/*
 * Receives the weather API response for WeatherManagerService. It parses the body into a
 * JSONObject and hands it to a new WeatherParseTask, which stores the result and then triggers the
 * watch sync. Errors are ignored.
 */
package com.norratix.wearaday.service;

import android.os.AsyncTask;

import com.norratix.wearaday.net.err.ExceptionInfo;
import com.norratix.wearaday.net.http.callback.ApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

class WeatherCallback extends ApiCallback {

    final WeatherManagerService weatherManagerService;

    WeatherCallback(WeatherManagerService weatherManagerService) {

        this.weatherManagerService = weatherManagerService;
    }

    @Override
    public void onSuccess(String respBody) {
        //天气内容解析和存储
        JSONObject responseJson;
        try {
            responseJson = new JSONObject(respBody);
            WeatherParseTask weatherParseTask = new WeatherParseTask(weatherManagerService);
            // THREAD_POOL_EXECUTOR lets parsing and the file write run without waiting behind
            // other AsyncTasks on the default serial executor.
            weatherParseTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, responseJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(ExceptionInfo error) {

    }
}

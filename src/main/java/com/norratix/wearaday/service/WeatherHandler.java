package com.norratix.wearaday.service;

import android.os.Handler;
import android.os.Message;

import com.norratix.android.gms.client.TransportClient;
import com.norratix.wearaday.AppContext;
import com.norratix.wearaday.utils.WatchSyncUtils;

class WeatherHandler extends Handler {

    final WeatherManagerService weatherManagerService;

    WeatherHandler(WeatherManagerService weatherManagerService) {
        this.weatherManagerService = weatherManagerService;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Retries every 5 seconds until a watch is chosen and either the watch API client or the
        // transport client connects. Removing first keeps one retry queued.
        if (AppContext.getInstance().getDeviceInfo() == null
                || !weatherManagerService.apiClient.isConnected() && !TransportClient.getInstance().isConnected()) {
            weatherManagerService.handler.removeMessages(0);
            weatherManagerService.handler.sendEmptyMessageDelayed(0, 5000L);
        } else {
            // weatherJson holds the full weather JSON text set by WeatherParseTask.
            weatherManagerService.weatherRequest.putString("key_weather_data", weatherManagerService.weatherJson);
            WatchSyncUtils.syncWeather(weatherManagerService.weatherRequest, weatherManagerService.apiClient);
        }

    }
}

/*
 * Routes two weather broadcasts for WeatherManagerService. A sync request posts message 0 so the
 * handler pushes the stored weather to the watch. A location update reads the isLocate flag from
 * the attached DataMapRequest, stopping location when it succeeded and otherwise falling back to
 * requestWeatherByCity.
 */
package com.norratix.wearaday.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norratix.model.DataMapRequest;

class WeatherReceiver extends BroadcastReceiver {

    final WeatherManagerService weatherManagerService;

    WeatherReceiver(WeatherManagerService weatherManagerService) {

        this.weatherManagerService = weatherManagerService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.wearaday.action.sync.weather")) {
            weatherManagerService.handler.sendEmptyMessage(0);
        }
        if (action.equals("com.wearaday.action.updateWeatherLocation")) {
            DataMapRequest request = intent.getParcelableExtra("DataMapRequest");
            boolean locationSuccess = request.getBoolean("isLocate");
            if (locationSuccess) {
                weatherManagerService.stopLocation();

            } else {
                weatherManagerService.requestWeatherByCity();
            }

        }
    }

}

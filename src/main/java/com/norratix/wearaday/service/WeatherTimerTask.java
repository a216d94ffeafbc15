/*
 * Each timer tick asks WeatherManagerService to request weather by city, on the Timer's own
 * thread.
 */
package com.norratix.wearaday.service;

import java.util.TimerTask;

class WeatherTimerTask extends TimerTask {

    final WeatherManagerService weatherManagerService;

    WeatherTimerTask(WeatherManagerService weatherManagerService) {
        this.weatherManagerService = weatherManagerService;
    }

    @Override
    public void run() {
        weatherManagerService.requestWeatherByCity();
    }
}

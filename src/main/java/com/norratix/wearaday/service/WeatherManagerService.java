/*
 * Keeps weather data current. On creation it connects a Wearable GoogleApiClient, registers a
 * receiver for the weather sync and location-update actions, starts a location client, and
 * schedules a repeating timer task. When the location callback a gets a usable result, it stores
 * the city and requests weather for it. Requests go through PullManager, and WeatherCallback
 * receives the results. The timer task, receiver, handler and callback are each built with this
 * service and share its package-level fields and methods. onDestroy releases the location client,
 * timer, API client and receiver.
 */
package com.norratix.wearaday.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.norratix.model.DataMapRequest;
import com.norratix.wearaday.net.ApiUrls;
import com.norratix.wearaday.net.pull.PullManager;
import com.norratix.wearaday.net.request.RequestType;
import com.norratix.wearaday.utils.AppUtils;
import com.baidu.location.BDLocation;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.wearable.Wearable;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class WeatherManagerService extends Service implements com.baidu.location.d, ConnectionCallbacks, OnConnectionFailedListener {

    private Timer weatherTimer;
    private TimerTask weatherTimerTask;
    public com.baidu.location.k locationClient = null;
    Context context = null;
    String weatherJson = "";
    GoogleApiClient apiClient = null;
    DataMapRequest weatherRequest;
    Handler handler = new WeatherHandler(this);
    private WeatherReceiver weatherReceiver = null;

    private void startLocation() {
        locationClient = new com.baidu.location.k(getApplicationContext());
        locationClient.b(this);
        com.baidu.location.p locationOption = new com.baidu.location.p();
        locationOption.b(true);
        locationOption.a(true);
        locationOption.a(com.baidu.location.r.Battery_Saving);
        locationClient.a(locationOption);
    }

    /**
     * Dispatches as LOAD_DATA_WITH_PARAMS under this service's package name, and the response is
     * delivered to a new WeatherCallback that holds this service.
     */
    private void requestWeather(String url, Map params) {

        PullManager.getInstance().dispatch(context, RequestType.LOAD_DATA_WITH_PARAMS, url, params, 0, context.getPackageName(),
                new WeatherCallback(this), false);

    }

    final void stopLocation() {
        locationClient.d();
        if (null != locationClient && locationClient.c()) {
            locationClient.b();
            locationClient.e();
        }
    }

    /**
     * Sends the city name last stored through AppUtils as the cityname parameter to the weather
     * URL.
     */
    final void requestWeatherByCity() {
        String currentCityName = AppUtils.getLocationCity();
        Map params = new HashMap();
        params.put("cityname", currentCityName);
        requestWeather(ApiUrls.getWeatherUrl(), params);
    }

    private void startWeatherTimer() {
        int frequency = AppUtils.getUpdateFrequency();
        // Frequency is in hours. Values outside 1 to 5 fall back to 3 hours.
        if (frequency <= 0 || frequency > 5) {
            frequency = 3; //天气默认更新频率
        }
        weatherTimer = new Timer();
        weatherTimerTask = new WeatherTimerTask(this);
        // The first run comes after 10 seconds and then repeats every frequency hours. For
        // example, a frequency of 2 gives 2 * 60 * 60 * 1000 = 7,200,000 ms between runs.
        weatherTimer.schedule(weatherTimerTask, 10 * 1000, frequency * 60 * 60 * 1000);
    }

    private void stopWeatherTimer() {
        if (null != weatherTimer || null != weatherTimerTask) {
            weatherTimer.cancel();
            weatherTimerTask.cancel();
            weatherTimer = null;
            weatherTimerTask = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void connectApi() {
        // Unlike WatchService, this builds a new client on every call; it is only called from
        // onCreate.
        apiClient = new GoogleApiClient.Builder(context).addApi(Wearable.API)
                .addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
        if (!apiClient.isConnected()) {
            apiClient.connect();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // Built once per service with path /weather_main and the launcher package name.
        weatherRequest = new DataMapRequest("/weather_main", "com.norratix.launcher");
        connectApi();
        registerWeatherReceiver();
        startLocation();  //获取当前城市名
        if (!AppUtils.isLocationCitySuccess()) {
            stopLocation();
        }
        startWeatherTimer();
    }

    private void registerWeatherReceiver() {
        weatherReceiver = new WeatherReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.wearaday.action.sync.weather");
        intentFilter.addAction("com.wearaday.action.updateWeatherLocation");
        registerReceiver(weatherReceiver, intentFilter);
    }


    private void unregisterWeatherReceiver() {
        // The null check skips unregisterReceiver when registerWeatherReceiver never ran.
        if (weatherReceiver != null) {
            unregisterReceiver(weatherReceiver);
        }
    }

    @Override
    public void a(BDLocation location) {
        // Only a non-null location with a non-null h() is used. Its value is stored as the city,
        // the lookup is marked successful, and weather is requested for it at once.
        if (location != null && null != location.h()) { // 城市名
            AppUtils.setLocationCity(location.h());
            AppUtils.setLocationCitySuccess(true);
            requestWeatherByCity();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != locationClient) {
            locationClient.e();
        }
        stopWeatherTimer();
        if (apiClient != null && apiClient.isConnected()) {
            apiClient.disconnect();
            apiClient = null;
        }
        unregisterWeatherReceiver();
    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }
}

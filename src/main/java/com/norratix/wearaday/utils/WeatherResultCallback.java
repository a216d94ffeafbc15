/*
 * Attached by WatchSyncUtils.sendWeatherToWearable to its "/weather_main" Data API put, so the
 * pending result has a handler.
 */
package com.norratix.wearaday.utils;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataApi;

final class WeatherResultCallback implements ResultCallback<DataApi.DataItemResult> {
    public void onResult(final DataApi.DataItemResult dataItemResult) {
        // The put result is not inspected.
    }
}

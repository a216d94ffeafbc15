package com.norratix.wearaday.watch;

import android.content.ContextWrapper;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.norratix.wearaday.bean.WearableInfo;
import com.norratix.wearaday.bean.WeatherInfo;
import com.norratix.wearaday.parser.CalendarEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The watch side's context: one per process, over the program's Application. It keeps what the
 * phone sends the watch (its battery, the unread calls and messages, the weather, the calendar
 * events), the watch's own description for the phone, and the gyroscope's last reading for the
 * watch face.
 */
public class AppContext extends ContextWrapper implements SensorEventListener {
    /**
     * Made once, under the class lock in getDeviceInfo, and never cleared.
     */
    private static AppContext instance;

    public WeatherInfo weatherInfo;
    public final List<CalendarEvent> events = new ArrayList<CalendarEvent>();
    private final WearableInfo wearableInfo = new WearableInfo();
    int battery;
    int unreadCall;
    int unreadSms;
    float gyroX;
    float gyroY;

    private AppContext() {
        // Wraps the application-wide context, so this object outlives any activity.
        super(com.norratix.wearaday.AppContext.getInstance());
    }

    /**
     * Synchronized so two threads calling first cannot make two instances.
     */
    public static synchronized AppContext getDeviceInfo() {
        if (instance == null) {
            instance = new AppContext();
        }
        return instance;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setUnreadCall(int unreadCall) {
        this.unreadCall = unreadCall;
    }

    public void setUnreadSms(int unreadSms) {
        this.unreadSms = unreadSms;
    }

    public WearableInfo getWearableInfo() {
        return wearableInfo;
    }

    public float getGyroX() {
        return gyroX;
    }

    public float getGyroY() {
        return gyroY;
    }

    public void registerSensor() {
        // getDefaultSensor returns null without a gyroscope; registerListener then returns false
        // and gyroX and gyroY stay 0.
        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * Removes this listener from every sensor; gyroX and gyroY keep their last readings.
     */
    public void unregisterSensor() {
        ((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Gyroscope values are angular speeds in rad/s about each axis; the z axis is not kept.
        gyroX = event.values[0];
        gyroY = event.values[1];
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

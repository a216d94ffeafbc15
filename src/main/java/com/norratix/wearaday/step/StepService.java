/*
 * Background service that reads the phone's motion sensors and keeps running totals of steps,
 * calories and distance. onCreate registers one sensor listener and fans its events out to a step
 * counter, a calorie tracker and a distance tracker, and hands the callback objects below to those
 * trackers. The distance tracker is given references to the other two. Steps and calories are read
 * back from a private "state" preferences file on create, and onDestroy writes all five totals to
 * it.
 */
package com.norratix.wearaday.step;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.os.IBinder;
import android.preference.PreferenceManager;

@Deprecated
public class StepService extends Service {

    /**
     * Package-private totals that onDestroy writes to the "state" preferences; within this file
     * only calories is ever assigned.
     */
    int steps;
    int pace;
    float distance;
    float speed;
    float calories;
    StepNotifier notifier;
    private SensorManager sensorManager;
    private StepSensorListener stepListener;
    /**
     * Returned by every onBind call, so all bound clients share this one binder.
     */
    private final IBinder binder = new StepBinder(this);
    private SharedPreferences prefs;
    private SharedPreferences statePrefs;
    private SharedPreferences.Editor stateEditor;
    private StepCounter stepCounter;
    private CalorieTracker calorieTracker;
    private DistanceTracker distanceTracker;
    private StepStore stepStore;

    private StepCallback stepCallback = new StepCountListener(this);

    private StepUpdateListener stepUpdateListener = new PaceListener(this);

    private DistanceCallback distanceCallback = new DistanceListener(this);

    private SpeedListener speedListener = new SpeedKeeper(this);

    private StepDataListener dataListener = new StepDataImpl(this);

    /**
     * Re-reads the default preferences and pushes them into the sensor listener and the trackers.
     * Each one is null-checked because this public method can run before onCreate has built them;
     * in that case only prefs is refreshed.
     */
    public void refreshSettings() {
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (stepListener != null) {
            // Sensitivity is stored as a string and parsed here, so a non-numeric stored value
            // throws NumberFormatException; with no stored value it falls back to 20.
            stepListener.setSensitivity(Integer.parseInt(prefs.getString(
                    "sensitivity", "20")));
        }
        if (stepCounter != null) {
            stepCounter.reload();
        }

        if (calorieTracker != null) {
            calorieTracker.reload();
        }
        if (distanceTracker != null) {
            distanceTracker.reload();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        stepStore = new StepStore(prefs);

        // Running totals live in their own private file named "state", apart from the user
        // settings held in the default preferences.
        statePrefs = getSharedPreferences("state", MODE_PRIVATE);

        stepListener = new StepSensorListener();

        sensorManager = (SensorManager) this
                .getSystemService(Context.SENSOR_SERVICE);

        // Uses the legacy bitmask form of registerListener, so a single call subscribes to
        // orientation, accelerometer and magnetic field readings at the fastest rate; onDestroy
        // unregisters this same listener object.
        sensorManager.registerListener(stepListener,
                SensorManager.SENSOR_ORIENTATION | SensorManager.SENSOR_ACCELEROMETER
                        | SensorManager.SENSOR_MAGNETIC_FIELD,
                SensorManager.SENSOR_DELAY_FASTEST);

        // The step counter is created before the distance tracker because that tracker is handed a
        // reference to it.
        stepCounter = new StepCounter();
        // The step count is restored from the "state" preferences here, and calories just below.
        stepCounter.setSteps(statePrefs.getInt("steps", 0));
        stepCounter.setCallback(stepCallback);
        stepCounter.setUpdateListener(stepUpdateListener);
        stepListener.addListener(stepCounter);

        calorieTracker = new CalorieTracker(dataListener, stepStore);
        // Restored into the field as well as the tracker, so an onDestroy that follows with no
        // updates writes the same value back.
        calories = statePrefs.getFloat("calories", 0f);
        calorieTracker.setCalories(calories);
        stepListener.addListener(calorieTracker);

        // Must come after the step counter and calorie tracker exist, since it is wired to both;
        // all three trackers then listen to the same sensor listener.
        distanceTracker = new DistanceTracker(stepStore);
        distanceTracker.setStepCounter(stepCounter);
        distanceTracker.setCalorieTracker(calorieTracker);
        distanceTracker.setListeners(distanceCallback, speedListener);
        stepListener.addListener(distanceTracker);

        // Runs last so the sensitivity and each tracker's reload act on fully wired objects.
        refreshSettings();
    }

    @Override
    public void onDestroy() {
        // commit writes synchronously, so the totals are on disk before the service finishes
        // tearing down.
        stateEditor = statePrefs.edit();
        stateEditor.putInt("steps", steps);
        stateEditor.putInt("pace", pace);
        stateEditor.putFloat("distance", distance);
        stateEditor.putFloat("speed", speed);
        stateEditor.putFloat("calories", calories);
        stateEditor.commit();

        super.onDestroy();
        sensorManager.unregisterListener(stepListener);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }
}

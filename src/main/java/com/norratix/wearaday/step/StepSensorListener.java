package com.norratix.wearaday.step;

import android.hardware.SensorListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Detects steps in the accelerometer's readings: a step is a swing of the acceleration's magnitude from
 * below gravity to above it, each side by half the sensitivity (in tenths of m/s²). Each step is told to
 * the notifiers in the order they were added.
 */
@SuppressWarnings("deprecation")
public class StepSensorListener implements SensorListener {
    private final List<StepNotifier> listeners = new ArrayList<StepNotifier>();
    private float limit = 2f;
    private boolean armed;

    public void setSensitivity(int sensitivity) {
        // Tenths of m/s²: 20 gives a limit of 2, so each side of gravity must be passed by 1 m/s².
        limit = sensitivity / 10f;
    }

    public void addListener(StepNotifier listener) {
        listeners.add(listener);
    }

    @Override
    public void onSensorChanged(int sensor, float[] values) {
        if (sensor != SensorManager.SENSOR_ACCELEROMETER) {
            return;
        }
        // Magnitude less standard gravity, about 0 at rest whatever the watch's tilt.
        float swing = (float) Math.sqrt(values[0] * values[0] + values[1] * values[1] + values[2] * values[2])
                - SensorManager.STANDARD_GRAVITY;
        // A step needs a dip to arm before a rise fires it, so one long push above gravity counts
        // once.
        if (swing < -limit / 2) {
            armed = true;
        } else if (armed && swing > limit / 2) {
            armed = false;
            for (StepNotifier listener : listeners) {
                listener.onStep();
            }
        }
    }

    @Override
    public void onAccuracyChanged(int sensor, int accuracy) {
    }
}

/*
 * Creates StepService with a shadowed accelerometer, feeds it vertical readings 500 ms apart, and
 * checks the step count and the values derived from it through the service's binder. Destroying
 * the service must save the count to the "state" preferences. A second test seeds that saved count
 * and checks that a newly created service reports it.
 */
package com.norratix.wearaday.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;


/** The pedometer counts the accelerometer's swings as steps and keeps the count when it stops. */
@RunWith(RobolectricTestRunner.class)
public class StepServiceTest {

    @Test
    public void swingsRaiseTheCountAndDistance() {
        Context app = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Registered with the shadow SensorManager before the service is created.
        shadowOf(sensors).addSensor(accelerometer);
        ServiceController<StepService> controller = Robolectric.buildService(StepService.class).create();
        StepBinder binder = (StepBinder) controller.get().onBind(null);
        // Sensitivity 20: a step needs a swing of 1 m/s² below gravity and then 1 m/s² above it.
        float[] swings = {8f, 11f, 9.5f, 10.5f, 11f, 8f, 11f, 8f, 11f};
        // With gravity at about 9.81, the thresholds are 8.81 and 10.81. 8 then 11 counts step
        // one. 9.5 and 10.5 pass neither threshold, and the following 11 has no low swing before
        // it. 8, 11 and 8, 11 count steps two and three, for 3 in all.
        for (float z : swings) {
            // Under Robolectric SystemClock.sleep advances the simulated clock without waiting, so
            // readings are 500 ms apart in the service's time.
            SystemClock.sleep(500);
            shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {0, 0, z}).build());
        }
        assertEquals(3, binder.getSteps());
        assertEquals(60, binder.getPace());
        // The expected values fit 0.0007 per step: 3 × 0.0007 = 0.0021 for distance, and the pace
        // of 60 × 0.0007 × 60 = 2.52 for speed.
        assertEquals(0.0021f, binder.getDistance(), 1e-6f);
        assertEquals(2.52f, binder.getSpeed(), 1e-3f);
        assertTrue(binder.getCalories() > 0);
        controller.destroy();
        // The count must be in the "state" preferences under "steps" once destroy has run.
        assertEquals(3, app.getSharedPreferences("state", Context.MODE_PRIVATE).getInt("steps", 0));
    }

    @Test
    public void aRestartKeepsTheSavedCount() {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the value is already there when create reads it.
        app.getSharedPreferences("state", Context.MODE_PRIVATE).edit().putInt("steps", 42).commit();
        StepService service = Robolectric.buildService(StepService.class).create().get();
        assertEquals(42, ((StepBinder) service.onBind(null)).getSteps());
    }
}

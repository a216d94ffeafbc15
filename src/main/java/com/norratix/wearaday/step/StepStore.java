package com.norratix.wearaday.step;

import android.content.SharedPreferences;

/**
 * The pedometer's settings in the default preferences, kept as text like "sensitivity": the step length
 * in centimetres and the body weight in kilograms.
 */
public class StepStore {
    private final SharedPreferences prefs;

    public StepStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** The step length in kilometres. */
    float getStepLength() {
        // Centimetres to kilometres: 70 / 100000 = 0.0007 km. Text that is not a number throws
        // NumberFormatException, here and for the weight.
        return Float.parseFloat(prefs.getString("step_length", "70")) / 100000f;
    }

    float getBodyWeight() {
        return Float.parseFloat(prefs.getString("body_weight", "60"));
    }
}

package com.norratix.wearaday.step;

import android.os.Binder;

/** What a bound client reads from the pedometer. */
public class StepBinder extends Binder {
    /**
     * Each getter reads the service's field at call time, so a client sees the value after the
     * latest step, with no history kept.
     */
    private final StepService service;

    StepBinder(StepService service) {
        this.service = service;
    }

    public int getSteps() {
        return service.steps;
    }

    public int getPace() {
        return service.pace;
    }

    /** In kilometres. */
    public float getDistance() {
        return service.distance;
    }

    /** In km/h. */
    public float getSpeed() {
        return service.speed;
    }

    /** In kcal. */
    public float getCalories() {
        return service.calories;
    }
}

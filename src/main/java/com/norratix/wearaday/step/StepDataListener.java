package com.norratix.wearaday.step;

/** Told the calories burnt, in kcal, after each step and on reload (CalorieTracker). */
public interface StepDataListener {
    /**
     * Implemented by StepDataImpl, which keeps the value on StepService.
     */
    void onCaloriesChanged(float calories);
}

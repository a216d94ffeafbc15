package com.norratix.wearaday.step;

/**
 * What StepSensorListener tells of each step it detects (StepCounter, CalorieTracker, DistanceTracker).
 */
public interface StepNotifier {
    /**
     * Called once per detected step; an exception here stops the notifiers after it.
     */
    void onStep();
}

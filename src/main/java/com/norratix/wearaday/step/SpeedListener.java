package com.norratix.wearaday.step;

/** Told the speed, in km/h, after each step (DistanceTracker). */
public interface SpeedListener {
    /**
     * 0 while the step counter has no pace, as on the first step.
     */
    void onSpeedChanged(float speed);
}

package com.norratix.wearaday.step;

/** Told the distance walked, in kilometres, after each step and on reload (DistanceTracker). */
public interface ResetListener {
    /**
     * The running total from zero, not the length of the last step.
     */
    void onDistanceChanged(float distance);
}

package com.norratix.wearaday.step;

/** Told the distance walked, in kilometres, after each step and on reload (DistanceTracker). */
public interface DistanceCallback {
    /**
     * Called with the running total since the tracker was created, not with the length of the last
     * step.
     */
    void onDistanceChanged(float distance);
}

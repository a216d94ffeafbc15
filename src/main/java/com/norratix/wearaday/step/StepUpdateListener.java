package com.norratix.wearaday.step;

/** Told the pace, in steps a minute, after each step (StepCounter). */
public interface StepUpdateListener {
    /**
     * 0 on the first step, and when steps are more than a minute apart.
     */
    void onPaceChanged(int pace);
}

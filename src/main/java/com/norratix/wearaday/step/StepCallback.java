package com.norratix.wearaday.step;

/** Told the step count after each step (StepCounter). */
public interface StepCallback {
    /**
     * The total, including any count given through StepCounter.setSteps.
     */
    void onStepsChanged(int steps);
}

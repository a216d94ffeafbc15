package com.norratix.wearaday.step;

import android.os.SystemClock;

/**
 * Counts the steps and derives the pace (steps a minute) from the time since the step before.
 */
public class StepCounter implements StepNotifier {
    private int steps;
    private int pace;
    private long lastStep;
    private StepCallback callback;
    private StepUpdateListener updateListener;

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setCallback(StepCallback callback) {
        this.callback = callback;
    }

    public void setUpdateListener(StepUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    int getPace() {
        return pace;
    }

    @Override
    public void onStep() {
        // elapsedRealtime runs through sleep and ignores clock changes, so the gap between steps
        // stays true.
        long now = SystemClock.elapsedRealtime();
        steps++;
        // 60000 ms over the gap: 500 ms gives 120. The first step, a zero gap or a gap over a
        // minute gives 0.
        pace = lastStep > 0 && now > lastStep ? (int) (60000 / (now - lastStep)) : 0;
        lastStep = now;
        reload();
    }

    /** Tells the listeners the count and the pace again. */
    public void reload() {
        if (callback != null) {
            callback.onStepsChanged(steps);
        }
        if (updateListener != null) {
            updateListener.onPaceChanged(pace);
        }
    }
}

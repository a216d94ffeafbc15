package com.norratix.wearaday.step;

/**
 * Adds up the distance, one step length a step, and derives the speed from the step counter's pace;
 * the calorie tracker is given that speed.
 */
public class DistanceTracker implements StepNotifier {
    private final StepStore store;
    private StepCounter stepCounter;
    private CalorieTracker calorieTracker;
    private DistanceCallback distanceListener;
    private SpeedListener speedListener;
    private float distance;
    private float speed;

    public DistanceTracker(StepStore store) {
        this.store = store;
    }

    public void setStepCounter(StepCounter stepCounter) {
        this.stepCounter = stepCounter;
    }

    public void setCalorieTracker(CalorieTracker calorieTracker) {
        this.calorieTracker = calorieTracker;
    }

    public void setListeners(DistanceCallback distanceListener, SpeedListener speedListener) {
        this.distanceListener = distanceListener;
        this.speedListener = speedListener;
    }

    @Override
    public void onStep() {
        // The length is read on every step, so a changed length counts from the next step on and
        // steps already taken keep their old length.
        float length = store.getStepLength();
        distance += length;
        // For example, pace 100 and a length of 0.0007 give 100 × 0.0007 × 60 = 4.2.
        speed = stepCounter.getPace() * length * 60;
        // stepCounter and calorieTracker must both be set before the first step, or this throws
        // NullPointerException.
        calorieTracker.setSpeed(speed);
        reload();
    }

    /** Tells the listeners the distance and the speed again. */
    public void reload() {
        // Both listeners are optional; a missing one is skipped.
        if (distanceListener != null) {
            distanceListener.onDistanceChanged(distance);
        }
        if (speedListener != null) {
            speedListener.onSpeedChanged(speed);
        }
    }
}

package com.norratix.wearaday.step;

/**
 * Adds up the calories of each step from the body weight and the step length: kcal per kg and km,
 * more when running (the speed DistanceTracker last measured).
 */
public class CalorieTracker implements StepNotifier {
    private static final float WALKING = 0.7f;
    private static final float RUNNING = 1.0f;
    /**
     * A speed of 8 or more counts as running, in the units DistanceTracker reports.
     */
    private static final float RUNNING_SPEED = 8f;

    private final StepDataListener listener;
    private final StepStore store;
    private float calories;
    private float speed;

    public CalorieTracker(StepDataListener listener, StepStore store) {
        this.listener = listener;
        this.store = store;
    }

    public void setCalories(float calories) {
        // Sets the running total without telling the listener; call reload to publish it.
        this.calories = calories;
    }

    void setSpeed(float speed) {
        this.speed = speed;
    }

    @Override
    public void onStep() {
        // Weight times step length times factor: weight 70 and step length 0.7 while walking add
        // 70 × 0.7 × 0.7 = 34.3.
        calories += store.getBodyWeight() * store.getStepLength() * (speed >= RUNNING_SPEED ? RUNNING : WALKING);
        reload();
    }

    /** Tells the listener the calories again. */
    public void reload() {
        listener.onCaloriesChanged(calories);
    }
}

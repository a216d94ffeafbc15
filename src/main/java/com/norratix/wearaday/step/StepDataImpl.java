package com.norratix.wearaday.step;

/** Keeps the calories that the service serves through its binder. */
class StepDataImpl implements StepDataListener {
    private final StepService service;

    StepDataImpl(StepService service) {
        this.service = service;
    }

    @Override
    public void onCaloriesChanged(float calories) {
        // Kept on the service for StepBinder.getCalories to return, in kcal.
        service.calories = calories;
    }
}

package com.norratix.wearaday.step;

/** Keeps the steps that the service serves through its binder. */
class StepCountListener implements StepCallback {
    private final StepService service;

    StepCountListener(StepService service) {
        this.service = service;
    }

    @Override
    public void onStepsChanged(int steps) {
        // Kept on the service for StepBinder.getSteps to return to bound clients.
        service.steps = steps;
    }
}

package com.norratix.wearaday.step;

/** Keeps the speed that the service serves through its binder. */
class CalorieListener implements SpeedListener {
    private final StepService service;

    CalorieListener(StepService service) {
        this.service = service;
    }

    @Override
    public void onSpeedChanged(float speed) {
        // Only stores; readers of service.speed see the last value reported.
        service.speed = speed;
    }
}

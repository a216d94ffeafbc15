package com.norratix.wearaday.step;

/** Keeps the speed that the service serves through its binder. */
class SpeedKeeper implements SpeedListener {
    private final StepService service;

    SpeedKeeper(StepService service) {
        this.service = service;
    }

    @Override
    public void onSpeedChanged(float speed) {
        // Overwrites the last speed, so the service keeps only the latest value.
        service.speed = speed;
    }
}

package com.norratix.wearaday.step;

/** Keeps the distance that the service serves through its binder. */
class DistanceListener implements DistanceCallback {
    private final StepService service;

    DistanceListener(StepService service) {
        this.service = service;
    }

    @Override
    public void onDistanceChanged(float distance) {
        // Overwrites the stored value each time, so the service always holds the latest total.
        service.distance = distance;
    }
}

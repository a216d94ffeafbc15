package com.norratix.wearaday.step;

/** Keeps the pace that the service serves through its binder. */
class PaceListener implements StepUpdateListener {
    private final StepService service;

    PaceListener(StepService service) {
        this.service = service;
    }

    @Override
    public void onPaceChanged(int pace) {
        // Kept on the service so StepBinder.getPace can return the latest pace.
        service.pace = pace;
    }
}

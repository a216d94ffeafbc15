package com.norratix.wearaday.ui;

/**
 * Hands a code that the scanner read to the capture screen on the UI thread.
 */
class ScanResultRunnable implements Runnable {

    final CaptureActivity activity;
    final String text;

    ScanResultRunnable(CaptureActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        // The decoded text is passed on as it is; any checking of it is left to handleDecode.
        activity.handleDecode(text);
    }
}

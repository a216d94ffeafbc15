package com.norratix.wearaday.battery;

/**
 * Runs the clean's progress ring from 0 to 100 in about three and a half seconds.
 */
public class ScanTask implements Runnable {
    private final CleanActivity activity;

    public ScanTask(CleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 100 steps of 35 ms take about 3.5 s. An interrupt ends the run early, leaving the
        // progress where it stopped.
        while (activity.progressValue < 100) {
            activity.progressValue++;
            activity.progressBar.setProgressNotInUiThread(activity.progressValue);
            try {
                Thread.sleep(35);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}

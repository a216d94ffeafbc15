/*
 * Once the watch stub has inflated the round or square layout, copies the card's views into the
 * activity's fields. It then builds the flip animator, fades the card in and starts the tasks
 * chosen by the launch flag.
 */
package com.norratix.wearaday.battery;

import android.support.wearable.view.WatchViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.norratix.wearaday.R;

/**
 * Binds the clean card once the round or square layout is in, fades it in and starts the tasks the
 * activity was launched for.
 */
public class ViewInflatedListener implements WatchViewStub.OnLayoutInflatedListener {
    private final CleanActivity activity;

    public ViewInflatedListener(CleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutInflated(WatchViewStub stub) {
        // These fields stay null until this callback runs, so nothing may read them before
        // inflation.
        activity.scanIcon = (ImageView) stub.findViewById(R.id.scanIcon);
        activity.cleanIcon = (ImageView) stub.findViewById(R.id.cleanIcon);
        activity.sizeText = (TextView) stub.findViewById(R.id.sizeText);
        activity.titleText = (TextView) stub.findViewById(R.id.titleText);
        activity.summaryText = (TextView) stub.findViewById(R.id.summaryText);
        activity.statusText = (TextView) stub.findViewById(R.id.statusText);
        activity.resultText = (TextView) stub.findViewById(R.id.resultText);
        activity.statusIcon = (ImageView) stub.findViewById(R.id.statusIcon);
        activity.resultView = stub.findViewById(R.id.resultView);
        activity.cardView = stub.findViewById(R.id.cardView);
        activity.progressView = stub.findViewById(R.id.progressView);
        activity.progressBar = (CircleProgressBar) stub.findViewById(R.id.progressBar);
        activity.setupFlipAnimator();
        activity.cardView.startAnimation(activity.fadeInAnim);
        // Runs last so that the tasks it starts find every view bound, since ScanTask writes to
        // progressBar and StatsReceiver to the text fields.
        activity.startTasks(CleanActivity.launchFlag);
    }
}

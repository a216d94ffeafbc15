package com.norratix.wearaday.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A loading indicator that its screen shows while a request runs and hides at once, or after a delay so that
 * a message can be read first.
 */
public class LoadingView extends ProgressBar {

    final Runnable hider = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        // Cancels any pending delayed hide, so showing again before the delay ends keeps the view
        // visible.
        removeCallbacks(hider);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void hideDelayed(long delayMillis) {
        // Each call posts another hide. A later show cancels all of them.
        postDelayed(hider, delayMillis);
    }
}

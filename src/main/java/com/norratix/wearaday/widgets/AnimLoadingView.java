package com.norratix.wearaday.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinner shown while the home screen's plugin lists load.
 */
public class AnimLoadingView extends ProgressBar {

    public AnimLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Always indeterminate: it spins without showing any amount of progress.
        setIndeterminate(true);
    }
}

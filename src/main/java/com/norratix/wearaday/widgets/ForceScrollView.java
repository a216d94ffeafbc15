package com.norratix.wearaday.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The home screen's scroll view, around the banner, the topics and the plugin grids.
 */
public class ForceScrollView extends ScrollView {

    /**
     * Only this constructor exists, so the view is built from layout XML.
     */
    public ForceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

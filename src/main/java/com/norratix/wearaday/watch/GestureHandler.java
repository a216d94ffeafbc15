package com.norratix.wearaday.watch;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.norratix.wearaday.bean.BaseInfo;

import java.util.ArrayList;

/**
 * A tap on the face runs the action of the topmost item with an action drawn where it landed.
 */
class GestureHandler extends GestureDetector.SimpleOnGestureListener {
    private final AnalogClock clock;

    GestureHandler(AnalogClock clock) {
        this.clock = clock;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (clock.watchData != null) {
            ArrayList<BaseInfo> items = clock.watchData.getItems();
            // Later items are drawn over earlier ones.
            for (int i = items.size() - 1; i >= 0; i--) {
                BaseInfo info = items.get(i);
                // An item with action 0 or without a rectangle never takes a tap, so the tap goes
                // to items beneath it.
                if (info.getAction() != 0 && info.getItemRect() != null
                        && info.getItemRect().contains((int) e.getX(), (int) e.getY())) {
                    clock.performAction(info);
                    return true;
                }
            }
        }
        // Nothing was hit, so the tap is left unconsumed.
        return false;
    }
}

package com.norratix.wearaday.launcher;

import android.view.View;

import com.norratix.wearaday.ActionLauncher;
import com.norratix.wearaday.R;

/**
 * The launcher's header: the left button opens the step count, the right one the heart rate, the
 * date the calendar and the weather icon the weather.
 */
public class IconClickListener implements View.OnClickListener {
    private final ListLauncherBaseService service;

    public IconClickListener(ListLauncherBaseService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                // Each header control launches its own action through ActionLauncher with the
                // service as context.
                ActionLauncher.launchPrimary(service);
                break;
            case R.id.rightBtn:
                ActionLauncher.launchSecondary(service);
                break;
            case R.id.dateText:
                ActionLauncher.launchDefault(service);
                break;
            case R.id.weatherIcon:
                ActionLauncher.launchAlternate(service);
                // Clicks on any other view id are ignored.
                break;
        }
    }
}

package com.norratix.wearaday.launcher;

import android.view.View;
import android.view.WindowInsets;

/**
 * Tells the quick settings whether the screen is round once the window's insets are known.
 */
public class SettingInsetsListener implements View.OnApplyWindowInsetsListener {
    private final SettingService service;

    public SettingInsetsListener(SettingService service) {
        this.service = service;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        // Roundness is known only once the insets are applied.
        service.setRound(insets.isRound());
        // Leaves the view's own inset handling in place.
        return v.onApplyWindowInsets(insets);
    }
}

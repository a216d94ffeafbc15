package com.norratix.wearaday.launcher;

import android.support.wearable.view.WatchViewStub;
import android.widget.SeekBar;

import com.norratix.wearaday.R;

/**
 * Binds the quick settings' second page (the volume and brightness bars) and, once the main page is
 * bound too, shows the phone's settings.
 */
public class PanelStubListener implements WatchViewStub.OnLayoutInflatedListener {
    private final SettingService service;

    public PanelStubListener(SettingService service) {
        this.service = service;
    }

    @Override
    public void onLayoutInflated(WatchViewStub stub) {
        // Both bars must be set before loadSettings runs.
        service.volumeBar = (SeekBar) stub.findViewById(R.id.volumeBar);
        service.brightnessBar = (SeekBar) stub.findViewById(R.id.brightnessBar);
        service.volumeBar.setOnSeekBarChangeListener(service);
        service.brightnessBar.setOnSeekBarChangeListener(service);
        // wifiIcon is set only once the main page is bound, so this is the second page to finish.
        if (service.wifiIcon != null) {
            service.loadSettings();
        }
    }
}

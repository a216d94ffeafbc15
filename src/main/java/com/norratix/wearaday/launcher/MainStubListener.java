package com.norratix.wearaday.launcher;

import android.support.wearable.view.CircledImageView;
import android.support.wearable.view.WatchViewStub;
import android.widget.TextView;

import com.norratix.wearaday.R;

/**
 * Binds the quick settings' main page (ringer, sound, wifi, hotspot and settings buttons, the
 * phone's and the watch's battery) and, once the panel page is bound too, shows the phone's settings.
 */
public class MainStubListener implements WatchViewStub.OnLayoutInflatedListener {
    private final SettingService service;

    public MainStubListener(SettingService service) {
        this.service = service;
    }

    /**
     * The main and panel pages inflate separately and in either order. Whichever finishes second
     * loads the settings.
     */
    @Override
    public void onLayoutInflated(WatchViewStub stub) {
        service.ringerIcon = (CircledImageView) stub.findViewById(R.id.ringer_icon);
        service.playIcon = (CircledImageView) stub.findViewById(R.id.play_icon);
        service.wifiIcon = (CircledImageView) stub.findViewById(R.id.wifi_icon);
        service.hotspotIcon = (CircledImageView) stub.findViewById(R.id.hotspot_icon);
        // The service handles the clicks of every button and tells them apart itself.
        service.ringerIcon.setOnClickListener(service);
        service.playIcon.setOnClickListener(service);
        service.wifiIcon.setOnClickListener(service);
        service.hotspotIcon.setOnClickListener(service);
        stub.findViewById(R.id.setting_icon).setOnClickListener(service);
        service.batteryText = (TextView) stub.findViewById(R.id.batteryText);
        service.labelText = (TextView) stub.findViewById(R.id.labelText);
        // A battery broadcast may have come before this page existed; it was kept so it can be
        // shown now.
        if (service.stickyIntent != null) {
            service.labelText.setText(SettingReceiver.level(service.stickyIntent));
        }
        // volumeBar is set only once the panel page is bound, so this is the second page to
        // finish.
        if (service.volumeBar != null) {
            service.loadSettings();
        }
    }
}

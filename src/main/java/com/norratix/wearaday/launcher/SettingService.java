/*
 * Runs a system overlay window holding a sliding panel of watch quick settings, and sends each
 * change through ActionLauncher.sendSetting over the Wearable API. onCreate adds the overlay,
 * hooks the two WatchViewStub listeners, connects the GoogleApiClient and registers a
 * SettingReceiver for battery, screen-off and a custom fixed-size action. The sliding layout
 * reports its size changes back through SwipeCallback, and resizeWindow applies them to the
 * overlay window. The fields ringerMode, wifiOn and hotspotOn mirror the remote state:
 * loadSettings refreshes them from a JSON string, and taps and seek bar drags change them and send
 * the new value.
 */
package com.norratix.wearaday.launcher;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;
import android.support.wearable.view.CircledImageView;
import android.support.wearable.view.WatchViewStub;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norratix.wearaday.ActionLauncher;
import com.norratix.wearaday.R;
import com.norratix.wearaday.SlidingRightLayout;
import com.norratix.wearaday.SwipeCallback;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingService extends Service implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, SwipeCallback {

    GoogleApiClient apiClient;
    private SettingReceiver receiver;
    public WindowManager windowManager;

    public SlidingRightLayout slidingLayout;
    WatchViewStub mainStub, panelStub;
    SeekBar volumeBar, brightnessBar;
    CircledImageView ringerIcon, micIcon, playIcon, signalIcon, wifiIcon, bluetoothIcon, hotspotIcon;
    TextView batteryText,labelText;
    Intent stickyIntent;
    public boolean enabled = true;
    private TextView clockText;

    public int screenWidth = 0;
    public int screenHeight = 0;

    private int ringerMode = AudioManager.RINGER_MODE_NORMAL;
    private boolean wifiOn = false;
    private boolean hotspotOn = false;

    /**
     * 0 docks the overlay on the left edge; any other value docks it on the right.
     */
    public int screenPosition = 0;
    /**
     * Set to the service itself in onCreate before setupOverlay, which reads it.
     */
    public Context appContext = null;

    /**
     * Maps an AudioManager ringer mode to its icon; any value other than silent or vibrate gets
     * the sound icon.
     */
    private int getRingerIcon(int mode) {
        switch (mode) {
            case AudioManager.RINGER_MODE_SILENT : return R.drawable.ic_silence;
            case AudioManager.RINGER_MODE_VIBRATE : return R.drawable.ic_vibrate;
            default : return R.drawable.ic_sound;
        }
    }

    /**
     * Screen metrics are cached here so the sliding layout and listeners can size the window
     * against the full display later.
     */
    private void setupOverlay() {
        screenPosition = ActionLauncher.getScreenPosition(appContext);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Starts as a 60-pixel strip at full height. NOT_FOCUSABLE and NOT_TOUCH_MODAL let key
        // input and touches outside the strip reach the windows behind it. The overlay type needs
        // the overlay permission; from API 26 apps may only use TYPE_APPLICATION_OVERLAY.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                60,
                WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                        WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR |
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_OVERSCAN,
                PixelFormat.RGBA_8888);

        // The gravity matches the side passed to setRightLeft below, so the strip and its slide
        // direction sit on the same edge.
        if (screenPosition == 0) {
            lp.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        } else {
            lp.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        }

        slidingLayout = (SlidingRightLayout) LayoutInflater.from(this).inflate(R.layout.service_setting, null);
        slidingLayout.setCallback(this);
        slidingLayout.setEnabled(false);
        slidingLayout.setRightLeft(screenPosition);

        // The view must be attached before the insets listener is set and before bindViews,
        // because resizeWindow later casts its layout params to WindowManager.LayoutParams.
        windowManager.addView(slidingLayout, lp);
        slidingLayout.setOnApplyWindowInsetsListener(new SettingInsetsListener(this));

        bindViews();
    }

    /**
     * The stubs inflate their round or square layouts asynchronously, so the real child views are
     * bound in the listeners rather than here.
     */
    private void bindViews() {
        clockText = (TextView) slidingLayout.findViewById(R.id.clock_text);
        mainStub = (WatchViewStub) slidingLayout.findViewById(R.id.main_stub);
        mainStub.setOnLayoutInflatedListener(new MainStubListener(this));
        panelStub = (WatchViewStub) slidingLayout.findViewById(R.id.panel_stub);
        panelStub.setOnLayoutInflatedListener(new PanelStubListener(this));
    }

    /**
     * Reuses an existing client and only connects when it is not already connected, so calling
     * this again does not stack connections.
     */
    private void initApiClient() {
        if (apiClient == null) {
            apiClient = new GoogleApiClient.Builder(this).addApi(Wearable.API).build();
        }

        if (!apiClient.isConnected()) {
            apiClient.connect();
        }
    }

    /**
     * Reads brightnessBar, volumeBar, batteryText and the icons, so it must run after those fields
     * are assigned or it throws NullPointerException; an empty or null string leaves everything
     * unchanged, and malformed JSON is only logged.
     */
    final void loadSettings() {
        String settings = ActionLauncher.getSettings();
        if (settings != null && !"".equals(settings)) {
            try {
                JSONObject obj = new JSONObject(settings);
                // These setProgress calls do not echo back to the phone, because onProgressChanged
                // only sends when fromUser is true.
                brightnessBar.setProgress(obj.optInt("brightness", 10));
                ringerMode = obj.optInt("ringer_mode", AudioManager.RINGER_MODE_NORMAL);
                ringerIcon.setImageResource(getRingerIcon(ringerMode));
                hotspotOn = obj.optBoolean("wifi_ap", false);
                hotspotIcon.setImageResource(hotspotOn ? R.drawable.switch_on : R.drawable.switch_off);
                wifiOn = obj.optBoolean("wifi", false);
                wifiIcon.setImageResource(wifiOn ? R.drawable.ic_wifi : R.drawable.ic_wifi_disable);
                batteryText.setText(obj.optInt("battery", 100) + "%");
                volumeBar.setProgress(obj.optInt("volume", 10));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Wi-Fi and hotspot are kept mutually exclusive locally: turning either one toggles it and
     * clears the other's on state and icon.
     */
    private void toggleWifi() {
        wifiOn = !wifiOn;
        wifiIcon.setImageResource(wifiOn ? R.drawable.ic_wifi : R.drawable.ic_wifi_disable);
        if (hotspotOn) {hotspotOn = false;hotspotIcon.setImageResource(R.drawable.switch_off);}
        ActionLauncher.sendSetting(apiClient, "/norratix_cn_setting", "norratix_suishenpei", "/wifi", String.valueOf(wifiOn));
    }

    private void toggleHotspot() {
        hotspotOn = !hotspotOn;
        hotspotIcon.setImageResource(hotspotOn ? R.drawable.switch_on : R.drawable.switch_off);
        if (wifiOn) {wifiOn = false;wifiIcon.setImageResource(R.drawable.ic_wifi_disable);}
        ActionLauncher.sendSetting(apiClient, "/norratix_cn_setting", "norratix_suishenpei", "/wifi_ap", String.valueOf(hotspotOn));
    }

    public void setRound(boolean isRound) {
        slidingLayout.setRound(isRound);
    }

    /**
     * A width of MATCH_PARENT means the panel is fully open, so the main view is shown and the
     * detail panel hidden; returning false lets the layout continue its own handling.
     */
    @Override
    public boolean onSizeChanged(int w, int h) {
        resizeWindow(w, h);

        if (w == WindowManager.LayoutParams.MATCH_PARENT) {
            if (mainStub != null && panelStub != null) {
                mainStub.setVisibility(View.VISIBLE);
                panelStub.setVisibility(View.GONE);
            }
        }

        return false;
    }

    @Override
    public boolean onFlingStart(int x, int y) {
        return false;
    }

    @Override
    public boolean onFlingEnd(int x, int y) {
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Reuses the params object attached in setupOverlay, so gravity, type and flags are kept and
     * only the size changes.
     */
    public void resizeWindow(int width, int height) {
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) slidingLayout.getLayoutParams();
        lp.width  = width;
        lp.height = height;
        windowManager.updateViewLayout(slidingLayout, lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wifi_icon :
                toggleWifi();
                break;
            case R.id.ringer_icon :
                // cycles silent -> vibrate -> normal
                ringerMode++;
                // With silent 0, vibrate 1 and normal 2, normal 2 becomes 3 % 3 = 0 (silent), and
                // silent 0 becomes 1 (vibrate).
                ringerMode %= 3;
                ringerIcon.setImageResource(getRingerIcon(ringerMode));
                ActionLauncher.sendSetting(apiClient, "/norratix_cn_setting", "norratix_suishenpei", "/voice_mode", String.valueOf(ringerMode));
                break;
            case R.id.play_icon :
                // Sends a random number as the value; the path alone names the action.
                ActionLauncher.sendSetting(apiClient, "/norratix_cn_setting", "norratix_suishenpei", "/play_sound", Math.random()+"");
                break;
            case R.id.hotspot_icon :
                toggleHotspot();
                break;
            case R.id.setting_icon :
                // Swaps the main view for the settings panel; onSizeChanged and onStartCommand
                // switch it back.
                panelStub.setVisibility(View.VISIBLE);
                mainStub.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        setupOverlay();
        initApiClient();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction("com.norratix.wearaday.fixedSize");
        receiver = new SettingReceiver(this);
        // Because ACTION_BATTERY_CHANGED is a sticky broadcast, registerReceiver returns the
        // latest battery intent right away, which is kept here.
        stickyIntent = registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        // Teardown undoes onCreate: it removes the receiver, detaches the overlay window and
        // disconnects the client, skipping whichever was never created.
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (windowManager != null && slidingLayout != null) {
            windowManager.removeView(slidingLayout);
        }
        if (apiClient != null) {
            apiClient.disconnect();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Any seek bar other than volumeBar is treated as brightness; the progress value is
            // sent as is.
            ActionLauncher.sendSetting(apiClient, "/norratix_cn_setting", "norratix_suishenpei", seekBar == volumeBar ? "/volume" : "/brightness", String.valueOf(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Each start command re-shows the overlay and resets it to the main view.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (slidingLayout != null) {
            slidingLayout.setVisibility(View.VISIBLE);
        }
        if (mainStub != null && panelStub != null) {
            mainStub.setVisibility(View.VISIBLE);
            panelStub.setVisibility(View.GONE);
        }
        return super.onStartCommand(intent, flags, startId);
    }
}

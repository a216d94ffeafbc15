package com.norratix.wearaday.launcher;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.norratix.wearaday.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The base of the watch's launcher overlays: a full-screen window over the other apps (rootView,
 * from service_launcher), the launchable apps installed on the watch (appList, by name) and the
 * screen's width and shape. A subclass builds its views in initialize(). Each start command shows
 * the window again with the app list brought up to date.
 */
public abstract class BaseService extends Service {
    public View rootView;
    public Context launcherContext;
    public final List<ResolveInfo> appList = new ArrayList<ResolveInfo>();
    public int screenWidth;
    WindowManager windowManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // launcherContext is the service itself.
        launcherContext = this;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Apps are loaded before initialize so a subclass can build its views from appList.
        loadApps();
        // With a null parent, the root's XML layout params are dropped; the window params below
        // set its size.
        rootView = LayoutInflater.from(this).inflate(R.layout.service_launcher, null);
        initialize();
        // Called once after initialize so the subclass's views already exist.
        onRoundChanged(getResources().getConfiguration().isScreenRound());
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The overlay window type is required from Android O on, with TYPE_SYSTEM_ALERT used
        // before. Without the overlay permission, addView throws.
        windowManager.addView(rootView, new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.RGBA_8888));
    }

    private void loadApps() {
        // Cleared first so a refresh replaces the list instead of appending to it.
        appList.clear();
        Intent launchable = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        appList.addAll(getPackageManager().queryIntentActivities(launchable, 0));
        // Sorted by each app's label.
        Collections.sort(appList, new ResolveInfo.DisplayNameComparator(getPackageManager()));
    }

    public void initialize() {
    }

    public void onUpdate(String updateType, int simSlot) {
    }

    /** Reads the installed apps again. */
    public void onRefresh() {
        loadApps();
    }

    public void onRoundChanged(boolean isRound) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Shows the window again if a subclass hid it.
        rootView.setVisibility(View.VISIBLE);
        onRefresh();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // windowManager is null only if onCreate stopped before the view was added.
        if (windowManager != null) {
            windowManager.removeView(rootView);
        }
    }
}

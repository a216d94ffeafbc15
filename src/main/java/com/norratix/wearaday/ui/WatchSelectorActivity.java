package com.norratix.wearaday.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norratix.wearaday.AppContext;
import com.norratix.wearaday.AppData;
import com.norratix.wearaday.R;
import com.norratix.wearaday.adapter.DeviceSelectorAdapter;
import com.norratix.wearaday.net.ApiUrls;
import com.norratix.wearaday.net.pull.PullManager;
import com.norratix.wearaday.net.request.RequestType;
import com.norratix.wearaday.persistent.bean.BaseDeviceInfo;
import com.norratix.wearaday.persistent.bean.WearableBrandInfo;
import com.norratix.wearaday.persistent.bean.WearableDeviceInfo;
import com.norratix.wearaday.plugin.PluginManagerHelper;
import com.norratix.wearaday.utils.AppUtils;
import com.norratix.wearaday.utils.FileUtils2;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Chooses the watch model: the models from GetWatchList grouped under their brands, the chosen one
 * highlighted. The first choice is stored at once; choosing another model later asks first. The
 * choice reaches AppContext and the "watch changed" broadcast that the home tab listens to.
 */
public class WatchSelectorActivity extends Activity {

    /**
     * Sent on the first choice and whenever selectDevice is called with notify.
     */
    static final String WATCH_CHANGED = "com.norratix.wearaday.watch.changed";

    List<BaseDeviceInfo> deviceList = new ArrayList<>();
    /**
     * Built off the UI thread by parseDeviceList and swapped in whole, so it is never seen
     * half-filled.
     */
    List<BaseDeviceInfo> parsedDevices = new ArrayList<>();
    WearableDeviceInfo selectedDevice;
    Gson gson = new Gson();
    View loadingView;
    Dialog progressDialog;
    DeviceSelectorAdapter adapter;
    PackageChangeReceiver packageReceiver;
    /**
     * Bound to the creating thread's looper. onDestroy drops its pending posts, so no
     * FinishRunnable runs after destroy.
     */
    final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_selector);
        loadingView = findViewById(R.id.loading_view);
        RecyclerView list = (RecyclerView) findViewById(R.id.device_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeviceSelectorAdapter(deviceList, new DeviceItemClickListener(this));
        list.setAdapter(adapter);
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.loading));
        dialog.setOnCancelListener(new WatchSelectorProgressCancelListener(this));
        progressDialog = dialog;
        packageReceiver = new PackageChangeReceiver(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // Package added and removed broadcasts carry a package: data URI; without this scheme the
        // filter would match none of them.
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        // Registered here and unregistered in onDestroy; the two must stay paired.
        registerReceiver(packageReceiver, filter);
        PullManager.getInstance().dispatch(this, RequestType.LOAD_DATA, ApiUrls.getWatchListUrl(), null, 0,
                getPackageName(), new DeviceListCallback(this), true);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(packageReceiver);
        progressDialog.dismiss();
        // Pending finish posts are dropped along with the dialog.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Background thread: the reply's flat list of models, each brand's row followed by its models.
     */
    void parseDeviceList(String json) {
        // LinkedHashMap keeps brands in the order they first appear in the reply.
        Map<String, List<WearableDeviceInfo>> brands = new LinkedHashMap<>();
        try {
            JSONArray models = new JSONObject(json).optJSONArray("data");
            // A missing "data" array gives an empty list. A bad entry ends the loop, but the
            // brands read before it are kept.
            for (int i = 0; models != null && i < models.length(); i++) {
                WearableDeviceInfo model = gson.fromJson(models.getJSONObject(i).toString(), WearableDeviceInfo.class);
                if (!brands.containsKey(model.getWatchBrand())) {
                    brands.put(model.getWatchBrand(), new ArrayList<WearableDeviceInfo>());
                }
                brands.get(model.getWatchBrand()).add(model);
            }
        } catch (JSONException e) {
            Logger.e("watch list " + e);
        }
        List<BaseDeviceInfo> devices = new ArrayList<>();
        // Example: models A1 (brand A), B1 (brand B), A2 (brand A) give the rows A, A1, A2, B, B1.
        for (Map.Entry<String, List<WearableDeviceInfo>> brand : brands.entrySet()) {
            devices.add(new WearableBrandInfo().setBrandTxt(brand.getKey()));
            devices.addAll(brand.getValue());
        }
        parsedDevices = devices;
    }

    void notifyDeviceListChanged() {
        deviceList.clear();
        deviceList.addAll(parsedDevices);
        refreshDevices();
    }

    /**
     * Highlights the stored model and redraws the list.
     */
    void refreshDevices() {
        WearableDeviceInfo current = AppContext.getInstance().getDeviceInfo();
        for (BaseDeviceInfo item : deviceList) {
            if (item instanceof WearableDeviceInfo) {
                WearableDeviceInfo model = (WearableDeviceInfo) item;
                // Brand rows are skipped. With no stored watch, nothing is highlighted.
                model.setHighlight(current != null && current.getId() == model.getId());
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Stores the model as the selected watch; notify tells the app that the watch changed.
     */
    void selectDevice(WearableDeviceInfo device, boolean notify) {
        selectedDevice = device;
        // Stored both as JSON through AppUtils and in AppContext, where refreshDevices reads it
        // back for the highlight.
        AppUtils.setDevice(gson.toJson(device));
        AppUtils.setSelected(false);
        AppContext.getInstance().setDeviceInfo(device);
        // Without notify, nothing outside this screen hears of the change.
        if (notify) {
            sendBroadcast(new Intent(WATCH_CHANGED));
        }
    }

    /**
     * The first choice, already stored: on the first start this screen came instead of the main
     * screen, so the main screen follows.
     */
    void onDeviceSelected() {
        // The first choice always sends the change broadcast.
        sendBroadcast(new Intent(WATCH_CHANGED));
        // The main screen opens only when this screen began the task; otherwise finishing returns
        // to the caller.
        if (isTaskRoot()) {
            startActivity(new Intent(this, HomeActivity.class));
        }
        // Finishing is posted, so it runs after the current click handling is done.
        handler.post(new FinishRunnable(this));
    }

    void onSameDeviceClicked(WearableDeviceInfo device) {
        handler.post(new FinishRunnable(this));
    }

    /**
     * Asks before switching: first to remove the other edition's companion app when it is there,
     * then to connect a watch on the app's own link, or to switch.
     */
    void onOtherDeviceClicked(WearableDeviceInfo device) {
        // The other edition's companion: a China-edition model checks the package without the .cn
        // suffix, any other model checks the one with it.
        String otherCompanion = device.getDeviceVersion() == WearableDeviceInfo.DEVICE_VERSION_CHINA ? "com.google.android.wearable.app" : "com.google.android.wearable.app.cn";
        // Branch order matters: the companion prompt wins over the connect and switch prompts.
        if (FileUtils2.isPackageInstalled(this, otherCompanion)) {
            // The dialog's confirm runs whatever is stored in AppData.settings, so the callback is
            // stored before the dialog is shown.
            AppData.getInstance().settings = new ContextDialogCallback(this, this, otherCompanion);
            AppUtils.showCustomDialog(this, getString(R.string.watch_switch_title), getString(R.string.watch_companion_remove));
        } else if (device.getXfeType() == WearableDeviceInfo.XFE_TYPE_ZWEAR) {
            AppData.getInstance().settings = new DeviceConnectDialogCallback(this, device);
            AppUtils.showCustomDialog(this, getString(R.string.watch_switch_title), getString(R.string.watch_connect));
        } else {
            AppData.getInstance().settings = new DeviceDialogCallback(this, device);
            AppUtils.showCustomDialog(this, getString(R.string.watch_switch_title), getString(R.string.watch_switch));
        }
    }

    /**
     * Switches to a watch on the app's own link; the home tab connects to it on the broadcast.
     */
    void connectDevice(WearableDeviceInfo device) {
        // notify is true, so the home tab gets the broadcast and connects.
        selectDevice(device, true);
        // dismiss does nothing when the dialog is not showing.
        progressDialog.dismiss();
        handler.post(new FinishRunnable(this));
    }

    /**
     * Opens a plugin's screen (the pairing guides).
     */
    void openApp(String pkg, String cls) {
        PluginManagerHelper.getInstance().startComponent(this, pkg, cls);
    }
}

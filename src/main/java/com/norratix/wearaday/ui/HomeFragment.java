/*
 * Runs the phone app's home screen: it loads a plugin catalog, splits it into top, featured and
 * bottom lists for the selected watch, shows advert banners and topic icons, and shows the watch
 * connection state in a header. Setup follows the lifecycle: onAttach subscribes to pushed
 * "plugin" messages and registers receivers, onCreate builds the Google API client, starts plugin
 * loading and joins the event buses, onCreateView wires views around a cached root view, and
 * onDestroy releases these. Catalog JSON from the network, offline data or background tasks goes
 * through parsePluginResponse into shared fields, and categorizePlugins then fills the lists.
 * connectWatch starts and binds ConnectionManagerService for watches with XfeType 1 and otherwise
 * asks for watch info over the Wearable API.
 */
package com.norratix.wearaday.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.trinea.android.common.util.ShellUtils;
import cn.trinea.android.common.util.ToastUtils;

import com.norratix.android.gms.connection.ConnectionState;
import com.norratix.android.gms.service.ConnectionListener;
import com.norratix.android.gms.service.ConnectionManagerService;
import com.norratix.model.DataMapRequest;
import com.norratix.wearaday.AppContext;
import com.norratix.wearaday.AppStorage2;
import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.AdvertItem;
import com.norratix.wearaday.bean.SpecialTopicItem;
import com.norratix.wearaday.callback.TopicClickListener;
import com.norratix.wearaday.net.ApiUrls;
import com.norratix.wearaday.net.pull.PullManager;
import com.norratix.wearaday.net.push.listener.JsonListener;
import com.norratix.wearaday.net.push.model.Subscription;
import com.norratix.wearaday.net.request.RequestType;
import com.norratix.wearaday.persistent.PersistentStore;
import com.norratix.wearaday.persistent.StorageType;
import com.norratix.wearaday.persistent.bean.WearableDeviceInfo;
import com.norratix.wearaday.plugin.bean.PluginInfo;
import com.norratix.wearaday.service.ZWearWatchService;
import com.norratix.wearaday.utils.AppUtils;
import com.norratix.wearaday.utils.BroadcastEventStore;
import com.norratix.wearaday.utils.EventBusProvider;
import com.norratix.wearaday.utils.ScreenUtils;
import com.norratix.wearaday.utils.UserUtils;
import com.norratix.wearaday.utils.ViewCache;
import com.norratix.wearaday.utils.WatchSyncUtils;
import com.norratix.wearaday.widgets.AnimLoadingView;
import com.norratix.wearaday.widgets.ForceScrollView;
import com.norratix.wearaday.widgets.common.CircleIndicator;
import com.norratix.wearaday.widgets.gridview.DynamicGridView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.FileDownloader;
import com.morgoo.droidplugin.pm.PluginManager;
import com.orhanobut.logger.Logger;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment implements ConnectionListener, JsonListener, NodeApi.NodeListener {
    /**
     * Read by scheduleDelayedLoad: while it is false, a call there posts a HomeTipRunnable after
     * three seconds.
     */
    boolean dataLoaded = false;
    int unusedCounter;
    /**
     * Singleton taken in onAttach; it stores and reads catalog entries and offline data, builds
     * and starts plugin components, and checks, updates, saves and removes plugins.
     */
    com.norratix.wearaday.plugin.PluginManagerHelper pluginHelper;
    /**
     * Full parsed catalog and the input to categorizePlugins; parsePluginList clears and refills
     * it, and WearConnectTask receives it when the watch changes or first reports its info.
     */
    List<PluginInfo> allPlugins = new ArrayList<>();
    /**
     * 以GooleApi连接
     */
    GoogleApiClient googleApiClient = null;
    long fetchStartTime = 0;
    /**
     * Plugins that downloadPlugin could not fetch because no network was available; entries are
     * unique because of the contains check, and installPendingPlugins hands the list to a
     * WearConnectTask.
     */
    List<PluginInfo> pendingInstallPlugins = new ArrayList<>();
    DynamicGridView topGrid;
    HomeActivity activity;
    /**
     * Category 0 plugins; this list and bottomPlugins back the two grid adapters created in
     * onCreateView, so after changing them notifyAdapters must run for the grids to redraw.
     */
    List<PluginInfo> topPlugins = new ArrayList<>();
    List<PluginInfo> bottomPlugins = new ArrayList<>();
    /**
     * Category 1 plugins; filled and sorted like the other two lists but given to no adapter here.
     */
    List<PluginInfo> featuredPlugins = new ArrayList<>();
    /**
     * One AdvertFragment per advert, rebuilt by refreshBanners, ordered by
     * FragmentPositionComparator and shown through bannerAdapter.
     */
    ArrayList<Fragment> bannerFragments = new ArrayList<>();
    com.norratix.wearaday.adapter.PluginGridAdapter topGridAdapter;
    com.norratix.wearaday.adapter.PluginGridAdapter bottomGridAdapter;
    View bannerNotificationContainer;
    AnimLoadingView loadingView;
    View loadingContainer;
    DynamicGridView bottomGrid;
    ForceScrollView scrollView;
    ViewPager bannerPager;
    ImageView notificationButton;
    LinearLayout topicContainer;
    Gson gson;
    /**
     * Appended to by parseAdverts without clearing first; an entry equal to one already held is
     * skipped, and refreshBanners turns the list into banner pages.
     */
    ArrayList<AdvertItem> adverts = new ArrayList<>();
    /**
     * Appended to by parseSpecialTopics, skipping duplicates by equals; refreshTopics inflates one
     * icon per entry.
     */
    ArrayList<SpecialTopicItem> specialTopics = new ArrayList<>();
    Toolbar toolbar;
    View searchButton;
    private View rootView;
    /**
     * True between onViewCreated and onDestroyView, so other code can tell whether the view fields
     * point at a live layout.
     */
    boolean viewCreated = false;
    float scrollOffset = 0;
    CircleIndicator bannerIndicator;
    com.norratix.wearaday.adapter.FragmentPageAdapter bannerAdapter;
    /**
     * Push client taken in onAttach; the subscription added there makes onJsonMessage receive JSON
     * for the "plugin" topic.
     */
    com.norratix.wearaday.net.push.singalr.SignalRManager pushClient;
    /**
     * Timer on which each network fetch in fetchPlugins schedules a TimeoutCheckTask every second;
     * it is separate from timerHandle and is not touched by cancelRefreshTimer.
     */
    Timer refreshTimer = new Timer();
    /**
     * Period in milliseconds of RefreshTimerTask: startRefreshTimer runs it first after 1000 ms
     * and then every 10000 ms.
     */
    long refreshPeriod = 10000;

    private ImageView connectStatusIcon;
    int topItemHeight;
    /**
     * A cancelled java.util.Timer cannot schedule again, so startRefreshTimer makes a new Timer
     * each time and cancelRefreshTimer nulls this field.
     */
    Timer timerHandle = null;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException unless the host is a HomeActivity; it runs first
        // because the push client, subscription name and receivers below all use this.activity.
        this.activity = (HomeActivity) activity;
        gson = new Gson();
        pushClient = com.norratix.wearaday.net.push.singalr.SignalRManager.getInstance(this.activity);
        pluginHelper = com.norratix.wearaday.plugin.PluginManagerHelper.getInstance();
        // Subscribes under the app's package name to the single topic "plugin", with this fragment
        // as the JsonListener that gets the messages.
        Subscription pluginSubscription = new Subscription();
        ArrayList<String> list = new ArrayList<>();
        list.add("plugin");
        pluginSubscription.setTopics(list);
        pluginSubscription.setName(this.activity.getPackageName());
        pluginSubscription.setJsonListener(this);
        pushClient.addSubscription(pluginSubscription);
        topItemHeight = (int) getResources().getDimension(R.dimen.top_item_height);
        // uiHandler must exist before scheduleHandlerTask, which posts to it; swapping these two
        // lines would throw NullPointerException.
        uiHandler = new BannerScrollHandler(this);
        //定时初始化页面
        scheduleHandlerTask();
        // One receiver watches the app's watch-changed broadcast, Bluetooth bond changes and the
        // connection-status action; onDestroy unregisters it from the same activity.
        watchChangeReceiver = new WatchStateReceiver(this);
        IntentFilter intentFilter = new IntentFilter("com.norratix.wearaday.watch.changed");
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        intentFilter.addAction("com.norratix.wearaday.watch.info.to.change.connection.status");
        this.activity.registerReceiver(watchChangeReceiver, intentFilter);
        registerConnectivityReceiver();
        deviceSwitcher = new ToastHandler(this);
        // Read now so onCreateView can pad the toolbar by the status bar height.
        statusBarHeight = new ScreenUtils(this.activity).getConfig().getStatusBarHeight();
    }

    private void releaseXfeService() {
        WearableDeviceInfo deviceInfo = AppContext.getInstance().getDeviceInfo();
        // The poll thread is only interrupted when the current device has XfeType 1; the field is
        // then cleared so a second call does nothing.
        if (deviceInfo != null && deviceInfo.getXfeType() == 1) {
            if (xfeService != null) {
                xfeService.interrupt();
                xfeService = null;
            }
        }
    }

    /**
     * 重新连接蓝牙
     */
    final void reconnectBluetooth() {
        // Reads the MAC address that onActivityResult stores after a capture result; an empty or
        // missing value skips the reconnect.
        String address = (String) PersistentStore.get(activity, String.class, "BluetoothMac", StorageType.SHARED_PREFERENCES, false);
        if (!TextUtils.isEmpty(address)) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // getRemoteDevice throws IllegalArgumentException for an address that is not a valid
            // Bluetooth MAC, so the stored value must be well formed.
            BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
            if (connectionService != null) {
                boolean connected = ConnectionState.getInstance().isConnected();
                // Reconnects only when Bluetooth is on, the device is still bonded and
                // ConnectionState says not connected, so an already connected watch is not
                // reconnected.
                if (bluetoothAdapter.isEnabled() && device.getBondState() == BluetoothDevice.BOND_BONDED && !connected) {
                    Logger.e("ZL , onZWearReConnected");
                    connectionService.connectToAddress(address, this);
                }
            }
        }
    }

    /**
     * 初始化连接
     */
    final void connectWatch() {
        // With no current device nothing happens; the paired info goes to the runnable along with
        // the current info so both can be shown.
        WearableDeviceInfo deviceInfo = AppContext.getInstance().getDeviceInfo();
        WearableDeviceInfo pairedDeviceInfo = AppContext.getInstance().getPairedDeviceInfo();
        if (deviceInfo != null) {
            refreshBannerBackground(deviceInfo);
            activity.runOnUiThread(new WearableDeviceSelectRunnable(this,pairedDeviceInfo,deviceInfo));
            //启动服务
            if (deviceInfo.getXfeType() == 1) {
                Intent intent = new Intent(this.activity, ZWearWatchService.class);
                activity.startService(intent);
                bindConnectionService();
            } else {
                if (googleApiClient != null) {
                    WatchSyncUtils.requestWatchInfoToWearable(googleApiClient);
                }
            }
        }
    }

    /**
     * 注册监听器:当网络改变时
     */
    private void registerConnectivityReceiver() {
        // Registered through getActivity() but unregistered in onDestroy through the activity
        // field; both refer to the same attached HomeActivity.
        networkReceiver = new ConnectivityReceiver(this);
        IntentFilter connectivityFilter = new IntentFilter();
        connectivityFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        getActivity().registerReceiver(networkReceiver, connectivityFilter);
    }

    /**
     * Only asks the wearable for its watch info when a client exists; nothing here disconnects the
     * client, which onDestroy does.
     */
    final void disconnectGoogleApi() {
        if (googleApiClient != null) {
            WatchSyncUtils.requestWatchInfoToWearable(googleApiClient);
        }
    }

    ToastHandler deviceSwitcher;
    /**
     * Filled in onAttach and used as the toolbar's top padding in onCreateView.
     */
    int statusBarHeight;

    private void initGoogleApi() {
        googleApiClient = new GoogleApiClient.Builder(this.activity)
                .addApi(Wearable.API)
                .addConnectionCallbacks(new GoogleConnectionCallbacks(this))
                .addOnConnectionFailedListener(new GoogleConnectionFailedListener(this))
                .build();
        // A newly built client is not yet connected, so connect() starts the asynchronous
        // connection; callbacks go to GoogleConnectionCallbacks or GoogleConnectionFailedListener.
        if (!googleApiClient.isConnected()) {
            googleApiClient.connect();
        }
        // The connected-node query is issued right after connect() and its result is delivered to
        // ConnectedNodesCallback.
        Wearable.NodeApi.getConnectedNodes(googleApiClient).
                setResultCallback(new ConnectedNodesCallback(this));
    }

    private void addTopicView(SpecialTopicItem item) {

        // Null items are skipped so one missing topic does not stop refreshTopics from adding the
        // rest.
        if (item == null) {
            return;
        }

        // Inflated with a null parent and then added to topicContainer, so the item gets the
        // container's default layout params.
        View itemView = activity.getLayoutInflater().inflate(R.layout.main_topic_item, null);
        ImageView icon = (ImageView) ViewCache.findCachedView(itemView, R.id.topic_icon);
        AppContext.getInstance().getAppHelper().loadTopicIcon(item.getLogourl(), icon);
        // Each icon opens its own topic through TopicClickListener.
        icon.setOnClickListener(new TopicClickListener(item, getActivity()));
        topicContainer.addView(itemView);
    }

    private void showWatchInfo(final WearableDeviceInfo deviceInfo) {
        // Posting to the UI thread lets background tasks call this and still touch views.
        activity.runOnUiThread(new WearableDeviceSyncRunnable(this,deviceInfo));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initGoogleApi();
        loadPlugins();
        eventBus = EventBusProvider.getEventBus();
        eventBus.register(this);
        stickyEventBus = EventBusProvider.getStickyBus();
        if (stickyEventBus != null) {
            stickyEventBus.register(this);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getView() != null) {
        }
    }

    /**
     * notificationButton comes from onCreateView, which runs before onStart, so the icon can be
     * set here.
     */
    @Override
    public void onStart() {
        super.onStart();
        updateNotificationIcon();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must run before refreshBanner: it copies the current connection state into AppContext's
        // ready flag, which refreshBanner reads to pick the status icon.
        updateWatchConnected();
        refreshBanner(AppContext.getInstance().getDeviceInfo());
        onPluginDataUpdated();
    }

    /**
     * Matching uses equals, and only the first matching entry is removed.
     */
    private void removeFromList(PluginInfo pluginInfo, List<PluginInfo> list) {
        if (pluginInfo != null && list != null && list.contains(pluginInfo)) {
            list.remove(pluginInfo);
        }
    }

    private void launchWatchActivity(String pkg, String enter) {
        // A device with version 2, or no device at all, opens the given component directly; any
        // other version opens the novice activity of the fixed package instead, chosen by
        // startNoviceActivity.
        WearableDeviceInfo info = AppContext.getInstance().getDeviceInfo();
        if (info != null) {
            if (info.getDeviceVersion() == 2) {
                startWatchActivity(pkg, enter);
            } else {
                String movePkg = "com.norratix.activate.intl";
                String moveEntry = "com.norratix.activate.intl.ui.NoviceActivity";
                startNoviceActivity(movePkg, moveEntry);
            }
        } else {
            startWatchActivity(pkg, enter);
        }
    }

    /**
     * Routes a tapped grid entry: the first matching branch below wins. For example, enter
     * "com.norratix.watface.ui.CustomWatchActivity" with no login opens UserLoginActivity in place
     * of the plugin.
     */
    void openPlugin(List<PluginInfo> pluginList, int position) {
        // Returns quietly when the list is null or position is at or past its end.
        if (pluginList == null || pluginList.size() <= position) {
            return;
        }
        PluginInfo siteInfo = pluginList.get(position);
        // Entries that fail isValid only show the unopened-plugin toast.
        if (!siteInfo.isValid()) {
            ToastUtils.show(this.activity, R.string.unopened_plugin);
            return;
        }
        String pkg = siteInfo.getPkg();
        String enter = siteInfo.getEnter();

        // Nothing opens if the package or entry class is empty.
        if (!TextUtils.isEmpty(pkg) && !TextUtils.isEmpty(enter)) {
            try {
                String noviceKey = "com.norratix.watch.NoviceActivity";
                String noviceKeyInt = "com.norratix.activate.intl.ui.NoviceActivity";
                String noviceKeyIntv2 = "com.norratix.activate.intl.ui.NoviceWithRootActivityV2";
                if (TextUtils.equals(enter, noviceKey)) {
                    launchWatchActivity(pkg, enter);
                } else if (TextUtils.equals(enter, noviceKeyInt) || TextUtils.equals(enter, noviceKeyIntv2)) {
                    launchWatchActivity(pkg, enter);
                } else if (TextUtils.equals(pkg, "com.norratix.apps")) {
                    // The apps package gets the device version as an extra when a device is
                    // selected, plus FLAG_ACTIVITY_NEW_TASK.
                    Intent componentIntent = pluginHelper.buildComponentIntent(activity, pkg, enter);
                    WearableDeviceInfo deviceInfo = AppContext.getInstance().getDeviceInfo();
                    if (deviceInfo != null) {
                        componentIntent.putExtra("deviceVersion", deviceInfo.getDeviceVersion());
                    }
                    componentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(componentIntent);
                } else if (TextUtils.equals(enter, "com.norratix.wearaday.ui.CaptureActivity")) {
                    Intent componentIntent = pluginHelper.buildComponentIntent(activity, pkg, enter);
                    componentIntent.putExtra("flag", 1);
                    // Request code 10001 is the one onActivityResult handles by saving the
                    // returned "address" and connecting to it.
                    startActivityForResult(componentIntent, 10001);
                } else if (TextUtils.equals(pkg, "com.norratix.music")) {
                    pluginHelper.startComponent(activity, "com.norratix.music", "com.norratix.music.MainActivity");
                } else if (TextUtils.equals(enter, "com.norratix.watchface.ui.CustomWatchActivity")) {
                    // The custom watch-face entry needs a logged-in user; otherwise the login
                    // screen opens in a new task.
                    if (UserUtils.isLoggedIn(activity)) {
                        pluginHelper.startComponent(activity, pkg, enter);
                    } else {
                        Intent intent = new Intent(activity, UserLoginActivity.class);
                        activity.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                } else {
                    pluginHelper.startComponent(activity, pkg, enter);
                }
            } catch (ActivityNotFoundException e) {
                Logger.e("plugin grid not found activity");
                e.printStackTrace();
            }

        }
    }

    View watchInfoContainer;
    ImageView qrCodeButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root view is inflated once and reused across view recreations, keeping its children
        // and state.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_main, null);
        }
        // A view can have only one parent, so the cached root is detached from its old container
        // first; returning it while still attached would throw IllegalStateException when it is
        // added again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        topGrid = rootView.findViewById(R.id.top_grid);
        bottomGrid = rootView.findViewById(R.id.bottom_grid);
        scrollView = rootView.findViewById(R.id.scrollview);
        loadingContainer = rootView.findViewById(R.id.loading_progress_container);
        loadingView = rootView.findViewById(R.id.loading_progress);

        bannerPager = rootView.findViewById(R.id.banner_pager);
        topicContainer = rootView.findViewById(R.id.subject_container);
        topItemsContainer = rootView.findViewById(R.id.top_items);
        toolbar = rootView.findViewById(R.id.home_toolbar);
        searchButton = rootView.findViewById(R.id.search_btn);
        connectStatusIcon = rootView.findViewById(R.id.connect_status);
        qrCodeButton = rootView.findViewById(R.id.qr_code);
        notificationButton = rootView.findViewById(R.id.notification_btn);
        watchBannerBg = rootView.findViewById(R.id.watch_banner_bg);
        subjectScrollView = rootView.findViewById(R.id.subject_scrollview);
        showTypeButton = rootView.findViewById(R.id.btn_show_type);
        topText = rootView.findViewById(R.id.top_txt);
        bottomText = rootView.findViewById(R.id.bottom_txt);
        modelText = rootView.findViewById(R.id.model_txt);
        bannerNotificationContainer = rootView.findViewById(R.id.banner_notification_container);
        watchInfoContainer = rootView.findViewById(R.id.watch_info_container);
        watchInfoContainer.setVisibility(View.VISIBLE);
        watchInfoContainer.setOnClickListener(new WatchSelectorClickListener(this));
        searchButton.setVisibility(View.VISIBLE);
        qrCodeButton.setVisibility(View.VISIBLE);
        toolbar.setPadding(0, statusBarHeight, 0, 0);
        searchButton.setOnClickListener(new SearchClickListener(this));
        qrCodeButton.setOnClickListener(new CaptureClickListener(this));
        notificationButton.setOnClickListener(new HeaderClickListener(this));
        topGridAdapter = new com.norratix.wearaday.adapter.PluginGridAdapter(activity, topPlugins, 4);
        topGrid.setOnItemClickListener(new FirstListItemClickListener(this));
        topGrid.setAdapter(topGridAdapter);
        // The loading overlay shows while the top list is empty; hideLoading removes it once data
        // arrives.
        if(topPlugins.size()==0){
            loadingContainer.setVisibility(View.VISIBLE);
        }
        bottomGridAdapter = new com.norratix.wearaday.adapter.PluginGridAdapter(activity, bottomPlugins, 4);
        bottomGrid.setAdapter(bottomGridAdapter);
        bottomGrid.setOnItemClickListener(new SecondListItemClickListener(this));

        // Banner and topic strip height is a quarter of the screen width; for a 1080 px wide
        // screen both become 270 px high.
        int itemGap = getResources().getDisplayMetrics().widthPixels / 4;
        ViewGroup.LayoutParams params = bannerPager.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = itemGap;
        bannerPager.setLayoutParams(params);

        params = topicContainer.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = itemGap;
        topicContainer.setLayoutParams(params);
        bannerNotificationContainer.setVisibility(View.GONE);
        // Starting here restarts RefreshTimerTask each time the view is created, since
        // startRefreshTimer cancels any earlier one first.
        startRefreshTimer();
        return rootView;
    }

    TextView bottomText;
    TextView modelText;
    ImageView showTypeButton;
    TextView topText;
    HorizontalScrollView subjectScrollView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initBanner reads views from rootView, so it runs only after onCreateView has returned
        // it.
        initBanner();
        refreshBannerBackground(AppContext.getInstance().getDeviceInfo());
        viewCreated = true;
    }

    ViewGroup topItemsContainer;
    ImageView watchBannerBg;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        // Bitmaps in the topic icons are recycled while rootView itself is kept for reuse.
        recycleTopicIcons();
    }

    private void recycleTopicIcons() {
        if (topicContainer != null) {
            // Each child is expected to be a topic item holding a topic_icon view, as addTopicView
            // builds them.
            int childCount = topicContainer.getChildCount();
            View itemView;
            ImageView imageView;
            for (int i = 0; i < childCount; i++) {
                itemView = topicContainer.getChildAt(i);
                imageView = itemView.findViewById(R.id.topic_icon);
                AppUtils.recycleImageDrawable(imageView);
            }
        }
    }

    private void scheduleHandlerTask() {

        // Posts HomePeriodicTickRunnable after handlerDelay (5000 ms) on the fragment's
        // BannerScrollHandler.
        uiHandler.postDelayed(new HomePeriodicTickRunnable(this), handlerDelay);
    }

    /**
     * Starts at 2 and becomes the advert count once refreshBanners has adverts to show.
     */
    int bannerCount = 2;
    int handlerDelay = 5000;
    BannerScrollHandler uiHandler;
    WatchStateReceiver watchChangeReceiver;

    /**
     * 启动,绑定服务
     */
    final void bindConnectionService() {
        // The service is started before binding so it keeps running after the fragment unbinds.
        // serviceBound keeps bindService's result so onDestroy only unbinds a connection that was
        // bound; unbinding one that was not throws IllegalArgumentException.
        Intent connectionIntent = new Intent(activity, ConnectionManagerService.class);
        activity.startService(connectionIntent);
        serviceBound = activity.bindService(connectionIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    ConnectionManagerService connectionService;
    ServiceConnection serviceConnection = new WearServiceConnection(this);
    private boolean serviceBound = false;

    EventBus eventBus;
    private EventBus stickyEventBus;

    private ConnectivityReceiver networkReceiver;
    private ConnectionPollThread xfeService;
    RefreshTimerTask timerTask = null;

    private void startRefreshTimer() {
        // Cancelling first keeps at most one RefreshTimerTask stored in these fields; the task is
        // created with this fragment.
        cancelRefreshTimer();
        timerTask = new RefreshTimerTask(this);
        timerHandle = new Timer();
        timerHandle.schedule(timerTask, 1000, refreshPeriod);
    }

    private void cancelRefreshTimer() {
        // Both the task and its timer are cancelled and nulled, so repeated calls are harmless.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timerHandle != null) {
            timerHandle.cancel();
            timerHandle = null;
        }
    }

    /**
     * 同步手表连接状态
     */
    final void updateWatchConnected() {
        // Only XfeType 1 devices mirror ConnectionState into the ready flag; for other devices
        // onEventWatchInfoReceived sets it to true when watch info arrives.
        WearableDeviceInfo deviceInfo = AppContext.getInstance().getDeviceInfo();
        if (deviceInfo != null && deviceInfo.getXfeType() == 1) {
            boolean isConnected = ConnectionState.getInstance().isConnected();
            AppContext.getInstance().setReady(isConnected);
        }
    }

    private void onWatchConnected() {
        // A new connection restarts the periodic refresh, which onEventWatchInfoReceived stops
        // again once watch info is received.
        startRefreshTimer();
    }

    private void onWatchDisconnected() {
        // The ready flag is cleared before HomeConfigRunnable runs on the UI thread, so anything
        // it reads already sees the watch as not ready.
        AppContext.getInstance().setReady(false);
        activity.runOnUiThread(new HomeConfigRunnable(this));
    }


    private void initBanner() {
        // Views are looked up again from rootView; because the root is reused, the pager may still
        // hold its adapter from an earlier view.
        bannerIndicator = rootView.findViewById(R.id.banner_indicator);
        bannerPager = rootView.findViewById(R.id.banner_pager);
        if (bannerPager.getAdapter() == null) {
            // The adapter uses the child fragment manager because the banner pages are fragments
            // nested in this one.
            bannerAdapter = new com.norratix.wearaday.adapter.FragmentPageAdapter(getChildFragmentManager(), bannerFragments);
            bannerPager.setAdapter(bannerAdapter);
        } else {
            bannerAdapter.notifyDataSetChanged();
        }
    }

    int bannerIndex;
    int bannerScrollState;


    private void loadPlugins() {
        // When stored plugin infos exist the catalog is fetched now; otherwise ZipMoveTask runs on
        // the thread pool first.
        List<PluginInfo> list = pluginHelper.findAllInfos();
        if (list != null && list.size() > 0) {
            fetchPlugins();
        } else {
            new ZipMoveTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    final void fetchPlugins() {
        Context context = this.activity;
        // Online, a request goes out with the user's StartTime and EndTime, and a TimeoutCheckTask
        // runs every second from now; the callback gets that task. Offline, stored offline data is
        // parsed by CatalogParseTask, or PluginListLoadTask runs when none is stored.
        if (AppUtils.isNetworkAvailable(context)) {
            Map requestParams = new HashMap<>();
            requestParams.put("StartTime", UserUtils.getStartTime(context));
            requestParams.put("EndTime", UserUtils.getEndTime(context));
            fetchStartTime = System.currentTimeMillis();
            TimeoutCheckTask task = new TimeoutCheckTask(this);
            refreshTimer.schedule(task, 0, 1000);
            String hostDataUrl = ApiUrls.getHostDataUrl();
            PullManager.getInstance().dispatch(activity, RequestType.LOAD_DATA, hostDataUrl, requestParams, 0, activity.getPackageName(),
                    new PluginDataCallback(this, task), true);
        } else {
            String offlineData = pluginHelper.getOfflineData();
            // Logs only whether the offline data is empty, not the data itself.
            Logger.e("ZJ006 initPlugins getOfflineData=" + TextUtils.isEmpty(offlineData));
            if (TextUtils.isEmpty(offlineData)) {
                new PluginListLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                new CatalogParseTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, offlineData);
            }
        }
    }

    /**
     * Rebuilds the three lists from allPlugins: category 0 goes to top, 1 to featured, 2 to
     * bottom, and any other value is dropped. For example, an enabled plugin with category 2 and
     * id 7 lands in bottomPlugins only if the current device's plugin list contains 7. With no
     * current device all three lists stay empty.
     */
    final void categorizePlugins() {
        PluginInfo pluginInfo;
        int pluginSize = allPlugins.size();
        topPlugins.clear();
        featuredPlugins.clear();
        bottomPlugins.clear();
        for (int i = 0; i < pluginSize; i++) {
            pluginInfo = allPlugins.get(i);
            switch (pluginInfo.getCategory()) {
                case 0:
                    addEnabledPlugin(topPlugins, pluginInfo);
                    break;
                case 1:
                    addEnabledPlugin(featuredPlugins, pluginInfo);
                    break;
                case 2:
                    addEnabledPlugin(bottomPlugins, pluginInfo);
                    break;
                default:
                    break;
            }
        }

    }

    private void sortBanners() {
        // Banner order comes from FragmentPositionComparator, not from the order of adverts in the
        // list.
        FragmentPositionComparator comparator = new FragmentPositionComparator(this);
        Collections.sort(bannerFragments, comparator);
    }

    /**
     * 删除插件
     */
    void removePlugin(PluginInfo info) {
        // The plugin is dropped from the catalog and every category list; the adapters are not
        // notified here.
        if (info != null) {
            removeFromList(info, allPlugins);
            removeFromList(info, topPlugins);
            removeFromList(info, featuredPlugins);
            removeFromList(info, bottomPlugins);
        }
    }

    /**
     * 添加Plugin项
     */
    public void addEnabledPlugin(List<PluginInfo> pluginList, PluginInfo plugin) {
        // The id goes through its string form to an Integer before the membership test, so an id
        // whose text is not an integer throws NumberFormatException. Already listed or disabled
        // plugins, or no current device, leave the list unchanged.
        if (!pluginList.contains(plugin)) {
            boolean isEnabled = plugin.isEnable();
            if (isEnabled) {
                WearableDeviceInfo device = AppContext.getInstance().getDeviceInfo();
                if (device != null && device.getPlugins().contains(Integer.parseInt(String.valueOf(plugin.getId())))) {
                    pluginList.add(plugin);
                }
            }
        }
    }

    /**
     * The selected watch changed: show it on the banner, filter the plugins by its list and connect to it.
     */
    final void onWatchChanged() {
        // connectWatch runs first on the calling thread; WearConnectTask then gets the whole
        // catalog on the thread pool.
        connectWatch();
        new WearConnectTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, allPlugins);
    }

    final void scheduleDelayedLoad() {
        // The Handler binds to the calling thread's Looper, so this must be called from a thread
        // that has one.
        if (!dataLoaded) {
            new Handler().postDelayed(new HomeTipRunnable(this), 3000);
        }
    }

    @Override
    public void onConnected() {
        // Called when the connection service reports success: the phone info, settings and user
        // info are pushed to the watch before the refresh timer restarts and the ready flag is
        // updated.
        Logger.e(" ---Zwear onConnectSuccess---- = " + ConnectionState.getInstance().isConnected());
        WatchSyncUtils.syncPhoneInfo();
        WatchSyncUtils.syncPhoneSettings();
        WatchSyncUtils.syncUserInfo(UserUtils.getUserInfo(activity));
        onWatchConnected();
        updateWatchConnected();
    }

    @Override
    public void onConnectFailed() {
        Logger.e(" Zwear onConnectFail = " + ConnectionState.getInstance().isConnected());
    }

    @Override
    public void onConnectionError() {
        Logger.e(" Zwear onDisconnect = " + ConnectionState.getInstance().isConnected());
        // A connection error is treated as a disconnect; a failed connect attempt in
        // onConnectFailed is only logged.
        onWatchDisconnected();
    }

    /**
     * Skips plugins with no package and the host app itself. A force update always downloads.
     * Otherwise, when the helper says the package needs an update, a local APK that is already the
     * latest is installed and anything else is downloaded. RemoteException from the helper checks
     * reaches the caller.
     */
    public void checkPluginUpdate(Context context, PluginInfo info) throws RemoteException {
        if (info != null) {
            String pkg = info.getPkg();
            if (!TextUtils.isEmpty(pkg) && !pkg.equals(context.getPackageName())) {
                if (info.isForceUpdate()) {
                    Logger.e(" isLatestVersion=isForceUpdate");
                    downloadPlugin(info);
                } else {
                    if (pluginHelper.needsUpdate(info.getPkg())) {
                        boolean installed = pluginHelper.apkExists(info);
                        if (installed) {
                            boolean isLatestVersion = pluginHelper.isLatestVersion(info);
                            if (isLatestVersion) {
                                installPluginSafely(info);
                                Logger.e(" isLatestVersion=true");
                            } else {
                                Logger.e(" isLatestVersion=false");
                                downloadPlugin(info);
                            }
                        } else {
                            Logger.e(" isLatestVersion=false");
                            downloadPlugin(info);
                        }
                    }
                }
            }
        }

    }


    public void checkPluginsUpdate(Context context, List<PluginInfo> list) throws RemoteException {
        if (context != null) {
            // The per-plugin checks run only while the plugin framework reports it is connected; a
            // null context does nothing.
            boolean plugInSuc = PluginManager.getInstance().isConnected();
            if (plugInSuc) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    checkPluginUpdate(context, list.get(i));
                }
            }
        }
    }

    /**
     * Unlike checkPluginUpdate this never downloads: it updates only when an update is needed and
     * the APK is already on disk, and swallows RemoteException.
     */
    public void installPluginIfNeeded(PluginInfo plugin) {
        try {
            if (plugin != null) {
                boolean needsUpdate = pluginHelper.needsUpdate(plugin.getPkg());
                if (needsUpdate && pluginHelper.apkExists(plugin)) {
                    pluginHelper.updatePlugin(plugin);
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects JSON such as {"code":0,"data":[...]}; any other code or an empty array does nothing.
     * Each element is parsed as a PluginInfo: action 1 or 3 saves it and starts a
     * PluginInstallWaitTask, action 2 removes it and starts a PluginUninstallTask, and other
     * actions are ignored.
     */
    void handlePluginActions(String data) throws JSONException, RemoteException {
        if (!TextUtils.isEmpty(data)) {
            JSONObject object = new JSONObject(data);
            int code = object.optInt("code");
            if (code == 0) {
                JSONArray array = object.optJSONArray("data");
                if (array != null && array.length() > 0) {
                    int size = array.length();
                    JSONObject actionJSON;
                    PluginInfo actionInfo;
                    for (int i = 0; i < size; i++) {
                        actionJSON = array.optJSONObject(i);
                        actionInfo = gson.fromJson(actionJSON.toString(), PluginInfo.class);
                        if (actionInfo == null) {
                            continue;
                        }
                        int action = actionInfo.getAction();
                        switch (action) {
                            case 1:
                            case 3:
                                pluginHelper.saveOrUpdate(actionInfo);
                                new PluginInstallWaitTask(HomeFragment.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, actionInfo);
                                break;
                            case 2:
                                pluginHelper.removeInfo(actionInfo);
                                new PluginUninstallTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, actionInfo);
                                break;
                            default:
                                break;
                        }
                    }

                }
            }
        }
    }


    @Override
    public void onJsonMessage(String json) {
        // Pushed JSON is handled by ConfigApplyTask on the thread pool, so parsing stays off the
        // calling thread.
        new ConfigApplyTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, json);
    }

    @Override
    public void onDestroy() {
        // Undoes the registrations from onAttach and onCreate; the unbind is guarded because
        // unbinding a connection that was never bound throws.
        activity.unregisterReceiver(watchChangeReceiver);
        if (serviceBound) {
            activity.unbindService(serviceConnection);
            serviceBound = false;
        }
        releaseXfeService();
        activity.unregisterReceiver(networkReceiver);
        eventBus.unregister(this);
        if (stickyEventBus != null) {
            stickyEventBus.unregister(this);
        }
        cancelRefreshTimer();
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(DataMapRequest event) {
        // Only events carrying non-empty "content_key" text refresh the notification icon; with
        // ThreadMode.MainThread the view update runs on the main thread.
        if (event != null) {
            String content = event.getString("content_key");
            if (!TextUtils.isEmpty(content)) {
                updateNotificationIcon();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventWatchInfoReceived(WearableDeviceInfo event) {
        if (event != null) {
            Logger.e("onEventWatchInfoReceived = " + event.toString());
            // The battery level from the earlier paired info, or 0 when there is none, overwrites
            // the incoming one before it is stored.
            int oldBattery = 0;
            if (AppContext.getInstance().getPairedDeviceInfo() != null) {
                oldBattery = AppContext.getInstance().getPairedDeviceInfo().getBattery();
            }
            event.setBattery(oldBattery);
            // Read before setReady(true) so the check below still sees whether the watch was ready
            // before this event.
            boolean wasReady = AppContext.getInstance().isReady();
            AppContext.getInstance().setReady(true);
            AppContext.getInstance().setPairedDeviceInfo(event);
            // Shows the current device info, not the event, which is stored as the paired info.
            showWatchInfo(AppContext.getInstance().getDeviceInfo());
            onPluginDataUpdated();
            // only on the first info after (re)connecting: for a connected Bluetooth watch the task asks for the info again
            if (!wasReady) {
                new WearConnectTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, allPlugins);
            }
            // The periodic refresh stops once watch info has arrived; onWatchConnected and
            // startRefreshTimer restart it.
            cancelRefreshTimer();
        }
    }

    final void onPluginDataUpdated() {
    }

    public void installPendingPlugins() {
        // The pending list is handed to WearConnectTask as it is; nothing here empties it.
        int size = pendingInstallPlugins.size();
        if (size > 0) {
            new WearConnectTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, pendingInstallPlugins);
        }
    }

    public void onFirstShow() {
    }

    //排序
    public void sortPlugins() {
        // Each list is sorted by PluginInfo's natural ordering; the adapters still need
        // notifyAdapters to show the new order.
        Collections.sort(topPlugins);
        Collections.sort(bottomPlugins);
        Collections.sort(featuredPlugins);
    }

    @Override
    public void onPeerConnected(Node node) {
        Logger.e("WearConn status Connected");
        // Wearable peer events share the connect and disconnect handling used by the connection
        // service callbacks.
        onWatchConnected();
    }

    @Override
    public void onPeerDisconnected(Node node) {
        Logger.e("WearConn status disConnected");
        onWatchDisconnected();
    }

    public void installPluginSafely(PluginInfo info) {
        if (info != null) {
            try {
                // Install errors from the plugin service are logged under the plugin tag and not
                // rethrown.
                pluginHelper.updatePlugin(info);
            } catch (RemoteException e) {
                e.printStackTrace();
                Logger.t("NORRATIX_PLUGIN").e(" toInstall result RemoteException=" + e.getMessage());
            }
        }
    }


    /**
     * synchronized serializes the status check and download start among threads calling into this
     * fragment.
     */
    public synchronized void downloadPlugin(PluginInfo info) {
        Logger.e(" isLatestVersion=false");
        Context context = this.activity;
        if (AppUtils.isNetworkAvailable(context)) {
            if (info != null) {
                String url = info.getDownloadUrl();
                int status = FileDownloader.getImpl().getStatusByUrl(url);
                // A download starts only when FileDownloader reports status -5 for the URL; any
                // other status leaves that URL alone. New downloads retry up to five times, write
                // to the plugin's APK path and report progress to PluginDownloadListener.
                if (status == -5) {
                    FileDownloader.getImpl().create(url)
                            .setAutoRetryTimes(5)
                            .setPath(AppStorage2.getPluginApkPath(info)).setCallbackProgressTimes(100)
                            .setListener(new PluginDownloadListener(this, info)).start();
                }
            }
        } else {
            // Without a network the plugin is queued once for installPendingPlugins.
            if (!pendingInstallPlugins.contains(info)) {
                pendingInstallPlugins.add(info);
            }
        }
    }

    /**
     * @see Activity#onActivityResult(int, int, Intent)
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                //处理扫描结果（在界面上显示）
                if (Activity.RESULT_OK == resultCode) {
                    final Bundle extras = data.getExtras();
                    //显示扫描到的内容
                    new AlertDialog.Builder(this.activity)
                            .setTitle(getString(R.string.scanning_success)
                                    + extras.getString("result"))
                            .setPositiveButton(getString(R.string.scanning_open),
                                    new PluginDialogUrlListener(this, extras))
                            .setNegativeButton(getString(R.string.scanning_cancel),
                                    null).show();
                }
                break;
            case 10001:
                Log.e("", " --HomeFragment---onActivityResult------ requestCode=" + requestCode + " ,resultCode=" + resultCode);
                if (Activity.RESULT_OK == resultCode) {
                    // The returned address is saved under "BluetoothMac" for reconnectBluetooth,
                    // then connected to; both steps are skipped when no connection service is
                    // held.
                    String address = data.getStringExtra("address");
                    if (connectionService != null) {
                        Logger.e("onActivityResult  , address = " + address);
                        PersistentStore.put(activity, "BluetoothMac", address, StorageType.SHARED_PREFERENCES);
                        connectionService.connectToAddress(address, this);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置通知的状态
     */
    public void updateNotificationIcon() {
        // An empty stored broadcast event gives the normal icon, any other value the highlighted
        // one; notificationButton must already exist, which holds from onStart on.
        Logger.e("setNotificationStatus get event = " + BroadcastEventStore.getBroadcastEvent(activity));
        if (TextUtils.isEmpty(BroadcastEventStore.getBroadcastEvent(activity))) {
            notificationButton.setImageResource(R.drawable.top_bar_notification_norm);
        } else {
            notificationButton.setImageResource(R.drawable.top_bar_notification_hl);
        }

    }

    final void hideLoading() {
        // Hides the loading overlay that onCreateView shows while the top list is empty.
        loadingContainer.setVisibility(View.GONE);
    }


    final void notifyAdapters() {
        // The adapters exist only after onCreateView, so both are null-checked.
        if (topGridAdapter != null) {
            topGridAdapter.notifyDataSetChanged();
        }
        if (bottomGridAdapter != null) {
            bottomGridAdapter.notifyDataSetChanged();
        }
    }

    final void refreshTopics() {
        // Existing icons are removed first so repeated calls do not add the same topics twice.
        topicContainer.removeAllViews();
        int size = specialTopics.size();

        for (int i = 0; i < size; i++) {
            SpecialTopicItem item = specialTopics.get(i);
            addTopicView(item);
        }
    }


    private void refreshBannerBackground(WearableDeviceInfo info) {
        // A null device leaves the current background as it is.
        if (info != null) {
            String watchBg = info.getWatchBackground();
            Logger.e("refreshBannerWithNet bannerBgUrl=" + watchBg);
            AppContext.getInstance().getAppHelper().loadBannerImage(watchBg, watchBannerBg);
        }
    }

    void refreshBanner(WearableDeviceInfo info) {
        // Three states: no device shows the connecting icon and the unknown-device label; a device
        // shows connected or disconnected from AppContext's ready flag. The label uses the English
        // model name, while the log prints getWatchModel.
        if (info == null) {
            connectStatusIcon.setImageResource(R.drawable.ico_connecting);
            modelText.setText(R.string.unknown_device);
        } else {
            Logger.t("wear_connect").e(" refreshBannerWithSet model=" + info.getWatchModel());
            boolean connected = AppContext.getInstance().isReady();
            Logger.t("wear_connect").e(" refreshBannerWithSet isConnected=" + connected);
            if (connected) {
                connectStatusIcon.setImageResource(R.drawable.ico_connected);
            } else {
                connectStatusIcon.setImageResource(R.drawable.ico_disconnected);
            }
            String model = info.getWatchModelEN();
            modelText.setText(model);
        }
    }

    final void refreshBanners() {
        int size = adverts.size();
        // With no adverts the earlier banners stay; otherwise all pages are rebuilt, each
        // AdvertFragment created with its index i before sorting. bannerAdapter, bannerIndicator
        // and bannerPager come from initBanner, which must have run.
        if (size > 0) {
            bannerCount = size;
            bannerFragments.clear();
            AdvertItem item;
            AdvertFragment fragment;
            for (int i = 0; i < size; i++) {
                item = adverts.get(i);
                fragment = AdvertFragment.newInstance(i);
                if (fragment != null && item != null) {
                    fragment.setAdvertItem(item);
                }
                if (bannerFragments != null) {
                    bannerFragments.add(fragment);
                }
            }
            sortBanners();
            bannerAdapter.notifyDataSetChanged();
            // The indicator is cleared and bound again so its dots match the new page count.
            bannerIndicator.removeAllViews();
            bannerIndicator.setViewPager(bannerPager);
            bannerPager.setOnPageChangeListener(new HomePageChangeListener(this));
        }
    }

    private void startWatchActivity(String pkg, String enter) {
        // Opens the exact component with an "isConnected" extra copied from the ready flag.
        ComponentName componentName = new ComponentName(pkg, enter);
        Intent activityIntent = new Intent();
        activityIntent.putExtra("isConnected", AppContext.getInstance().isReady());
        activityIntent.setComponent(componentName);
        startActivity(activityIntent);
    }

    private void startNoviceActivity(String pkg, String entry) {
        // A positive root check swaps the novice entry for its root variant; the package comes
        // from the caller.
        boolean rooted = ShellUtils.checkRootPermission();
        String noviceKey = "com.norratix.activate.intl.ui.NoviceActivity";
        if (rooted) {
            noviceKey = "com.norratix.activate.intl.ui.NoviceWithRootActivityV2";
        }
        pluginHelper.startComponent(activity, pkg, noviceKey);
    }

    private void saveSearchHint(JSONObject pluginJSON) {
        // Stored under "hint" only when the response has a non-empty "searchhint".
        String searchHint = pluginJSON.optString("searchhint");
        if (!TextUtils.isEmpty(searchHint)) {
            PersistentStore.put(AppContext.getInstance(), "hint", searchHint, StorageType.SHARED_PREFERENCES);
        }
    }

    static void parseSpecialTopics(JSONObject pluginJSON, ArrayList<SpecialTopicItem> specialTopics) {
        // Reads the "speciallist" array; each entry is parsed on its own, so a bad entry is logged
        // and skipped while later ones are still added. Null items and items equal to one already
        // held are not added.
        if (pluginJSON != null) {
            JSONArray specialArray = pluginJSON.optJSONArray("speciallist");
            if (specialArray != null) {
                int len = specialArray.length();
                JSONObject specialJSON;
                SpecialTopicItem specialItem;
                for (int i = 0; i < len; i++) {
                    specialJSON = specialArray.optJSONObject(i);
                    try {
                        specialItem = SpecialTopicItem.fromJSON(specialJSON);
                        if (specialItem != null) {
                            if (!specialTopics.contains(specialItem)) {
                                specialTopics.add(specialItem);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }



    private void parseAdverts(JSONObject pluginJSON) {
        if (pluginJSON != null) {
            // Reads "advertlist" and parses each entry separately, logging and skipping ones that
            // throw.
            JSONArray advertArray = pluginJSON.optJSONArray("advertlist");
            if (advertArray != null) {
                int len = advertArray.length();
                JSONObject advertJSON;
                AdvertItem advert;
                for (int i = 0; i < len; i++) {
                    advertJSON = advertArray.optJSONObject(i);
                    try {
                        advert = AdvertItem.fromJSON(advertJSON);
                        if (!adverts.contains(advert)) {
                            adverts.add(advert);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    private void parsePluginList(JSONObject pluginJSON) {
        // A local Gson is used here rather than the field.
        Gson gson = new Gson();
        JSONObject pluginListObject = pluginJSON.optJSONObject("pluginlist");
        if (pluginListObject != null) {
            JSONArray array = pluginListObject.optJSONArray("items");
            // allPlugins is cleared only when "pluginlist" has an "items" array, so a response
            // without it keeps the earlier catalog. The rebuilt list, without duplicates by
            // equals, is saved through the helper.
            if (array != null) {
                allPlugins.clear();
                int count = array.length();
                PluginInfo pluginInfo;
                JSONObject pluginInfoJSON;
                for (int i = 0; i < count; i++) {
                    pluginInfoJSON = array.optJSONObject(i);
                    pluginInfo = gson.fromJson(pluginInfoJSON.toString(), PluginInfo.class);
                    if (!allPlugins.contains(pluginInfo)) {
                        allPlugins.add(pluginInfo);
                    }
                }
                pluginHelper.saveInfoList(allPlugins);
            }
        }
    }

    /**
     * Expects {"data":{...}} holding "advertlist", "speciallist", "pluginlist" and "searchhint";
     * empty input or no "data" object does nothing. Malformed top-level JSON throws JSONException
     * to the caller. For example, data with two adverts and three items adds up to two adverts and
     * replaces allPlugins with those three plugins.
     */
    void parsePluginResponse(String loadedData) throws JSONException {
        if (!TextUtils.isEmpty(loadedData)) {
            JSONObject pluginJSON = new JSONObject(loadedData).optJSONObject("data");
            if (pluginJSON != null) {
                parseAdverts(pluginJSON);
                parseSpecialTopics(pluginJSON, specialTopics);
                parsePluginList(pluginJSON);
                Logger.e("parseAndUpdate pluginList=" + allPlugins.size());
                saveSearchHint(pluginJSON);
            }
        }
    }


}

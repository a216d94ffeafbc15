/*
 * Builds the user-center tab: a header with avatar, nickname or login button and score fields, a
 * notification button, and menu entries that open activities or plugin screens. In onAttach it
 * binds to a HomeActivity and registers UserCenterReceiver for login, profile-save and logout
 * broadcasts. In onCreate it registers with the EventBus, and both registrations are undone in
 * onDestroy. The notification icon switches between normal and highlighted from a stored broadcast
 * tag. It is refreshed in onStart and when a matching DataMapRequest event arrives. Most entries
 * send a logged-out user to UserLoginActivity instead.
 */
package com.norratix.wearaday.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norratix.model.DataMapRequest;
import com.norratix.wearaday.AppContext;
import com.norratix.wearaday.R;
import com.norratix.wearaday.plugin.PluginManagerHelper;
import com.norratix.wearaday.utils.BroadcastEventStore;
import com.norratix.wearaday.utils.EventBusProvider;
import com.norratix.wearaday.utils.ScreenUtils;
import com.norratix.wearaday.utils.UserUtils;
import com.norratix.wearaday.widgets.CircleImageView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class UserCenterFragment extends Fragment implements View.OnClickListener {

    private View fragmentView;
    private View editContainer;
    /**
     * These header views are package-private because UserCenterReceiver changes their visibility
     * and text directly.
     */
    CircleImageView headLogo;
    TextView loginButton;
    TextView nickNameView;
    private ImageView notificationButton;

    TextView integralView;
    TextView experienceView;
    private View myAppsView;
    private View myPostView;
    private View myWatchesView;
    private View settingsView;
    private TextView privateLetterView;
    private TextView systemMessageView;
    private TextView collectView;
    /**
     * Read in onAttach, so it is already set when bindViews pads the toolbar during onCreateView.
     */
    int statusBarHeight;
    /**
     * Set by casting the attached context, so attaching to any other activity type throws
     * ClassCastException.
     */
    HomeActivity hostContext;
    private UserCenterReceiver loginReceiver;
    private EventBus eventBus;

    /**
     * Uses the highlighted icon whenever a non-empty tag is stored and the normal one otherwise.
     * The tag is only read here. It writes to notificationButton, so bindViews must have run
     * first.
     */
    public void updateNotificationIcon(){
        String tag = BroadcastEventStore.getBroadcastEvent(hostContext);
        if (TextUtils.isEmpty(tag)){
            notificationButton.setImageResource(R.drawable.top_bar_notification_norm);
        }else {
            notificationButton.setImageResource(R.drawable.top_bar_notification_hl);
        }
    }

    /**
     * Delivered on the main thread, so it may touch views. Events whose content_key string is null
     * or empty are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(DataMapRequest request){
        if (request != null && !TextUtils.isEmpty(request.getString("content_key"))) {
            updateNotificationIcon();
        }
    }

    /**
     * Registers on the host activity for three actions, and onDestroy unregisters it from that
     * same activity.
     */
    private void registerLoginReceiver() {
        loginReceiver = new UserCenterReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.wearaday.action.login.success");
        filter.addAction("com.wearaday.action.save.success");
        filter.addAction("com.wearaday.action.exit.login");
        hostContext.registerReceiver(loginReceiver, filter);
    }

    private void bindViews() {
        editContainer = fragmentView.findViewById(R.id.edit_container);
        headLogo = (CircleImageView) fragmentView.findViewById(R.id.head_logo);
        loginButton = (TextView) fragmentView.findViewById(R.id.login_btn);
        nickNameView = (TextView) fragmentView.findViewById(R.id.user_nick_name);
        notificationButton = (ImageView) fragmentView.findViewById(R.id.notification_btn);
        integralView = (TextView) fragmentView.findViewById(R.id.integral);
        experienceView = (TextView) fragmentView.findViewById(R.id.experience);
        myAppsView = fragmentView.findViewById(R.id.my_apps);
        myPostView = fragmentView.findViewById(R.id.my_post);
        myWatchesView = fragmentView.findViewById(R.id.my_watches);
        settingsView = fragmentView.findViewById(R.id.settings);
        privateLetterView = (TextView) fragmentView.findViewById(R.id.private_letter);
        systemMessageView = (TextView) fragmentView.findViewById(R.id.system_message);
        collectView = (TextView) fragmentView.findViewById(R.id.collect);

        Toolbar toolbar = (Toolbar) fragmentView.findViewById(R.id.toolbar_layout);
        notificationButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        headLogo.setOnClickListener(this);
        myAppsView.setOnClickListener(this);
        myPostView.setOnClickListener(this);
        myWatchesView.setOnClickListener(this);
        settingsView.setOnClickListener(this);
        privateLetterView.setOnClickListener(this);
        systemMessageView.setOnClickListener(this);
        collectView.setOnClickListener(this);

        // Top padding equal to the status bar height keeps the toolbar content below the status
        // bar.
        toolbar.setPadding(0, statusBarHeight, 0, 0);

        // Login state decides whether the avatar and nickname or the login button are shown.
        // INVISIBLE keeps the hidden views' space in the layout.
        if (UserUtils.isLoggedIn(hostContext)) {
            loginButton.setVisibility(View.INVISIBLE);
            headLogo.setVisibility(View.VISIBLE);
            nickNameView.setVisibility(View.VISIBLE);
            nickNameView.setText(UserUtils.getUserInfo(hostContext).getNickName());
        } else {
            headLogo.setVisibility(View.INVISIBLE);
            loginButton.setVisibility(View.VISIBLE);
            nickNameView.setVisibility(View.INVISIBLE);
        }

        // The head picture is loaded whenever one is stored, even for a logged-out user whose
        // avatar view is invisible.
        String head_img = UserUtils.getUserInfo(hostContext).getHeadPic();
        if (!TextUtils.isEmpty(head_img)) {
            AppContext.getInstance().getAppHelper().loadImage(head_img, headLogo);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostContext = (HomeActivity) context;
        // Registering here rather than in onCreateView gives one receiver per attach, even when
        // the view is rebuilt.
        registerLoginReceiver();
        statusBarHeight = new ScreenUtils(hostContext).getConfig().getStatusBarHeight();
    }

    @Override
    public void onClick(View view) {
        // Each case builds its own Intent. FLAG_ACTIVITY_NEW_TASK is set on the plain activity
        // intents but not on the plugin intents.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.notification_btn:
                hostContext.openNotifications();
                break;
            case R.id.login_btn:
                intent = new Intent(hostContext, UserLoginActivity.class);
                startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case R.id.head_logo:
                intent = new Intent(hostContext, UserCenterDetailActivity.class);
                startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case R.id.my_apps:
                if (UserUtils.isLoggedIn(hostContext)) {
                    try {
                        // The apps screen lives in another package and is opened through the
                        // plugin helper. If no activity can be found, the exception is printed and
                        // nothing opens.
                        intent = PluginManagerHelper.getInstance().buildComponentIntent(hostContext, "com.norratix.apps", "com.norratix.apps.ui.AppManagerActivity");
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    intent = new Intent(hostContext, UserLoginActivity.class);
                    startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                break;
            case R.id.my_post:
                if (UserUtils.isLoggedIn(hostContext)) {
                    intent = new Intent(hostContext, UserCenterMyPostActivity.class);
                    startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else {
                    intent = new Intent(hostContext, UserLoginActivity.class);
                    startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }

                break;
            case R.id.my_watches:
                if (UserUtils.isLoggedIn(hostContext)) {
                    try {
                        // Opened the same way as the apps screen, through the plugin helper.
                        intent = PluginManagerHelper.getInstance().buildComponentIntent(hostContext, "com.norratix.watchface", "com.norratix.watchface.ui.WatchManagerCenterActivity");
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    intent = new Intent(hostContext, UserLoginActivity.class);
                    startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                break;
            // Settings and, below, system messages open without a login check.
            case R.id.settings:
                intent = new Intent(hostContext, SettingActivity.class);
                startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case R.id.private_letter:
                if (UserUtils.isLoggedIn(hostContext)) {
                    intent = new Intent(hostContext, CommunityLetterNotificationActivity.class);
                    startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else {
                    intent = new Intent(hostContext, UserLoginActivity.class);
                    startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }

                break;
            case R.id.system_message:
                intent = new Intent(hostContext, CommunitySystemNotificationActivity.class);
                startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case R.id.collect:
                if (UserUtils.isLoggedIn(hostContext)) {
                    try {
                        intent =
                                PluginManagerHelper.getInstance().buildComponentIntent(hostContext, "com.norratix.watchface", "com.norratix.watchface.ui.WatchManagerCenterActivity");
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }else {
                    intent = new Intent(hostContext, UserLoginActivity.class);
                    startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        eventBus = EventBusProvider.getEventBus();
        // The bus may be null, and then registration here and unregistration in onDestroy are both
        // skipped.
        if (eventBus != null) {
            eventBus.register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        // The view is inflated once and reused, and it is detached from an earlier parent before
        // being returned.
        if (fragmentView == null) {
            fragmentView = inflater.inflate(R.layout.user_center_fragment, null);
        }
        ViewGroup parent = (ViewGroup) fragmentView.getParent();
        if (parent != null) {
            parent.removeView(fragmentView);
        }
        // bindViews runs on every call, so listeners, toolbar padding and header state are
        // refreshed each time the view is handed out.
        bindViews();
        return fragmentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the same host activity used in registerLoginReceiver.
        if (loginReceiver != null) {
            hostContext.unregisterReceiver(loginReceiver);
        }
        if (eventBus != null) {
            eventBus.unregister(this);
        }
    }

    @Override
    public void onStart(){
        super.onStart();
        // Runs each time the fragment starts, so a tag stored while it was stopped is shown.
        updateNotificationIcon();
    }
}

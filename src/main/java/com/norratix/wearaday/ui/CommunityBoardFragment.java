/*
 * Shows the community board: a forum list, a rotating strip of recommended topics, and toolbar
 * buttons for search, sign-in and notifications. onCreate sends the forum-list and top-topics
 * requests and registers with the event bus. onCreateView reuses one cached root view and binds
 * the widgets on every call. Replies go to BoardCallback, TopItemsCallback and SignStatusCallback,
 * and the helper classes read the package-private fields directly. onAttach must run first,
 * because homeActivity and statusBarHeight are read by every later step.
 */
package com.norratix.wearaday.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.norratix.model.DataMapRequest;
import com.norratix.wearaday.R;
import com.norratix.wearaday.adapter.ForumAdapter;
import com.norratix.wearaday.bean.bbs.ForumItem;
import com.norratix.wearaday.bean.bbs.TopicItem;
import com.norratix.wearaday.net.ApiUrls;
import com.norratix.wearaday.net.pull.PullManager;
import com.norratix.wearaday.net.request.RequestType;
import com.norratix.wearaday.utils.BroadcastEventStore;
import com.norratix.wearaday.utils.EventBusProvider;
import com.norratix.wearaday.utils.ScreenUtils;
import com.norratix.wearaday.utils.UserUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class CommunityBoardFragment extends Fragment {

    View searchBtn;
    ListView boardList;
    View loadingContainer;
    ForumAdapter forumAdapter;
    ViewGroup topItemsContainer;
    Toolbar toolbar;
    int statusBarHeight;
    private View rootView;
    private ImageView qrCodeView;
    private ImageView notificationBtn;
    HomeActivity homeActivity;
    ImageView signInBtn;
    ViewSwitcher topicSwitcher;
    TextView topicContent;
    ImageView topBadge;
    private final int stateOne;
    private final int stateTwo;
    /**
     * Topics shown in the switcher. topicIndex picks the entry that CommunityHandler displays and
     * TopicClickListener opens, and the handler resets the index to 0 once it reaches the list
     * size.
     */
    ArrayList<TopicItem> topics;
    int topicIndex;
    Handler uiHandler;
    /**
     * Backing list handed to ForumAdapter. While it is empty, initViews shows the loading
     * container.
     */
    ArrayList<ForumItem> forums;
    /**
     * Created by startTopicRotation and cancelled together with refreshTask in onDestroy.
     */
    private Timer refreshTimer;
    private TimerTask refreshTask;
    private EventBus eventBus;
    float offset;

    public CommunityBoardFragment() {
        this.offset = 0.0F;
        this.forums = new ArrayList();
        this.stateOne = 1;
        this.stateTwo = 2;
        this.topics = new ArrayList();
        this.topicIndex = 0;
        // The handler takes the looper of the thread that builds the fragment. It changes views,
        // so that thread must be the main thread.
        this.uiHandler = new CommunityHandler(this);
    }

    /**
     * Starts CommunityDetailActivity for one topic, passing the key, user id, topic id, poster id
     * and title as extras. A null or empty uri starts nothing.
     */
    final void openTopic(String uri, int uid, int tid, int pid, String subject) {
        if(!TextUtils.isEmpty(uri)) {
            Intent intent = new Intent(this.homeActivity, CommunityDetailActivity.class);
            intent.putExtra("key", uri);
            intent.putExtra("userId", uid);
            intent.putExtra("tId", tid);
            intent.putExtra("posterId", pid);
            intent.putExtra("title", subject);
            this.homeActivity.startActivity(intent);
        }

    }

    /**
     * Binds every widget from the cached rootView and wires its listeners. It runs on each
     * onCreateView, so every step must be safe to repeat. The toolbar is pushed down by the status
     * bar height measured in onAttach.
     */
    private void initViews() {
        topicSwitcher = (ViewSwitcher) rootView.findViewById(R.id.topic_switcher);
        topicSwitcher.setOnClickListener(new TopicClickListener(this));
        topicContent = (TextView) rootView.findViewById(R.id.topic_content);
        topBadge = (ImageView) rootView.findViewById(R.id.top);
        searchBtn = rootView.findViewById(R.id.search_btn);
        searchBtn.setVisibility(View.VISIBLE);
        signInBtn = (ImageView) rootView.findViewById(R.id.sign_in);
        signInBtn.setVisibility(View.VISIBLE);
        signInBtn.setOnClickListener(new SignInClickListener(this));
        boardList = (ListView) rootView.findViewById(R.id.board_list);
        loadingContainer = rootView.findViewById(R.id.loading_progress_container);
        topItemsContainer = (ViewGroup) rootView.findViewById(R.id.top_items);
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar_layout);
        qrCodeView = (ImageView) rootView.findViewById(R.id.qr_code);
        notificationBtn = (ImageView) rootView.findViewById(R.id.notification_btn);
        notificationBtn.setOnClickListener(new NotificationClickListener(this));
        toolbar.setPadding(0, statusBarHeight, 0, 0);
        searchBtn.setOnClickListener(new CommunityBoardSearchClickListener(this));
        if (forums.size() == 0) {
            loadingContainer.setVisibility(View.VISIBLE);
        }
        // The adapter is created only when the list has none yet, so later calls keep the same
        // ForumAdapter over the same forums list.
        if (boardList.getAdapter() == null) {
            forumAdapter = new ForumAdapter(getActivity(), forums);
            boardList.setAdapter(forumAdapter);
        }
    }

    /**
     * Requests the forum list with no parameters, and the reply goes to BoardCallback.
     * getActivity() must be non-null here, which holds in onCreate because onAttach has already
     * run.
     */
    private void loadBoardData() {
        PullManager.getInstance().dispatch(this.getActivity(), RequestType.LOAD_DATA, ApiUrls.getForumListUrl(), null, 0, this.getActivity().getPackageName(), new BoardCallback(this), false);
    }

    /**
     * A user who is not logged in is sent to UserLoginActivity. A logged-in user triggers the
     * sign-in request, which sends the user id ("0" if the id string is empty) and an empty
     * password parameter, and the reply is handled by SignStatusCallback.
     */
    final void onSignInClick() {
        String userId;
        if (!UserUtils.isLoggedIn(homeActivity)) {
            Intent intent = new Intent(homeActivity, UserLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            userId = String.valueOf(UserUtils.getUserInfo(homeActivity).getUserId());
            if (TextUtils.isEmpty(userId)) {
                userId = "0";
            }
            Map params = new HashMap();
            params.put("userid", userId);
            params.put("password", "");
            PullManager.getInstance().dispatch(homeActivity, RequestType.LOAD_DATA_WITH_PARAMS, ApiUrls.getSignInUrl(), params, 0, homeActivity.getPackageName(), new SignStatusCallback(this), false);
        }
    }

    /**
     * Requests the recommended topic list with the parameter top set to "3", and the reply goes to
     * TopItemsCallback.
     */
    private void loadTopItems() {
        Map params = new HashMap<>();
        params.put("top", "3");
        PullManager.getInstance().dispatch(homeActivity, RequestType.LOAD_DATA_WITH_PARAMS, ApiUrls.getRecommendTopicListUrl(), params, 0, homeActivity.getPackageName(), new TopItemsCallback(this), false);
    }

    /**
     * Runs TopicRotationTask on a new Timer thread, first after 5000 ms and then every 5000 ms.
     * Each call creates a new Timer and task and stores them in the fields that onDestroy cancels.
     */
    final void startTopicRotation() {
        refreshTimer = new Timer();
        refreshTask = new TopicRotationTask(this);
        refreshTimer.schedule(refreshTask, 5000L, 5000L);
    }

    /**
     * Picks the highlighted notification icon when BroadcastEventStore holds a non-empty event for
     * the activity, and the normal icon otherwise. notificationBtn must already be bound by
     * initViews.
     */
    public void refreshNotificationIcon(){
        if(TextUtils.isEmpty(BroadcastEventStore.getBroadcastEvent(homeActivity))){
            notificationBtn.setImageResource(R.drawable.top_bar_notification_norm);
        } else {
            notificationBtn.setImageResource(R.drawable.top_bar_notification_hl);
        }
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a HomeActivity; any other host throws
        // ClassCastException.
        homeActivity = (HomeActivity) context;
        ScreenUtils screenUtils = new ScreenUtils(homeActivity);
        statusBarHeight = screenUtils.getConfig().getStatusBarHeight();
    }

    /**
     * Both requests start before any view exists, so their callbacks can arrive before or after
     * onCreateView.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadBoardData();
        loadTopItems();

        // The fragment subscribes to DataMapRequest events only when EventBusProvider returns a
        // bus, and onDestroy applies the same null check when unregistering.
        eventBus = EventBusProvider.getEventBus();
        if(eventBus != null) {
            eventBus.register(this);
        }

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and kept across view re-creation, so the forums list and
        // its adapter survive when the user returns to this fragment.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_community_board, null);
        }
        // the cached view may still be attached to a previous container
        ViewGroup parent = (ViewGroup)rootView.getParent();
        if(parent != null) {
            parent.removeView(rootView);
        }

        initViews();
        return rootView;
    }

    /**
     * Undoes onCreate and startTopicRotation: it stops the rotation timer and its task, then
     * unregisters from the event bus.
     */
    public void onDestroy() {
        super.onDestroy();
        if(refreshTimer != null || refreshTask != null) {
            refreshTimer.cancel();
            refreshTask.cancel();
        }

        if(eventBus != null) {
            eventBus.unregister(this);
        }
    }

    /**
     * Delivered on the main thread because of the subscription mode. Only events that carry a
     * non-empty content_key refresh the notification icon.
     */
    @Subscribe(
            threadMode = ThreadMode.MainThread
    )
    public void onEvent(DataMapRequest event) {
        if(event != null && !TextUtils.isEmpty(event.getString("content_key"))) {
            refreshNotificationIcon();
        }
    }

    /**
     * Message 1 makes CommunityHandler redraw the sign-in icon from the stored sign-in state, so a
     * sign-in made elsewhere shows up on every resume.
     */
    public void onResume() {
        super.onResume();
        uiHandler.sendEmptyMessage(1);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Redraws the notification icon on each start, so an event stored while the fragment was
        // stopped shows up.
        refreshNotificationIcon();
    }
}

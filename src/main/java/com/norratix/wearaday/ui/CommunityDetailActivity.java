/*
 * Sets up the topic screen in onCreate: it reads the extras and wires the reply grid, comment box,
 * picture strip and expression pager. It also registers a receiver that reloads the replies, binds
 * PushService for notifyClient, then asks for the follow state and the first page. Parsed pages
 * reach replyItems, the adapter's list, only through show, which runs on the main thread; a first
 * page replaces the list and resets the topic facts, later pages append. A send goes from
 * sendComment through an optional picture upload to submitPost, with canSubmit blocking a second
 * send meanwhile.
 */
package com.norratix.wearaday.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norratix.wearaday.AppData;
import com.norratix.wearaday.R;
import com.norratix.wearaday.adapter.CommunityDetailAdapter;
import com.norratix.wearaday.bean.bbs.CommnetsPostItem;
import com.norratix.wearaday.bean.bbs.CommunityBaseItem;
import com.norratix.wearaday.bean.bbs.ExpressionItem;
import com.norratix.wearaday.bean.bbs.PostDetailItem;
import com.norratix.wearaday.callback.ExpressionSelectListener;
import com.norratix.wearaday.net.ApiUrls;
import com.norratix.wearaday.net.pull.PullManager;
import com.norratix.wearaday.net.push.IPushService;
import com.norratix.wearaday.net.push.PushService;
import com.norratix.wearaday.net.request.RequestType;
import com.norratix.wearaday.utils.ExpressionResources;
import com.norratix.wearaday.utils.ImageCompressor;
import com.norratix.wearaday.utils.UserUtils;
import com.norratix.wearaday.widgets.common.pull.PullToRefreshGridView;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import cn.trinea.android.common.util.ToastUtils;

/**
 * A topic: its head post (with the content shown once the user has replied, and its vote page), the
 * replies in pages of 20, and a comment box with up to 10 pictures and the expressions. Opened with the
 * topic's "key" (or "community_key" from an advert), and "tId", "posterId" and "title" when known.
 */
public class CommunityDetailActivity extends Activity implements ExpressionSelectListener {

    /**
     * Request code of the picture selector, matched in onActivityResult.
     */
    static final int REQUEST_PICK_IMAGE = 102;
    /**
     * Sent as pageSize with every reply request.
     */
    static final int PAGE_SIZE = 20;

    Context context;
    Handler handler = new PostHandler(this);
    /**
     * Cleared by sendComment and set back by submitPost right after it dispatches the reply, so a
     * second tap in between is ignored.
     */
    boolean canSubmit = true;
    EditText commentInput;
    View picPanel;
    LinearLayout picContainer;
    View emptyPicView;
    /**
     * Compressed files in the order added; sendComment joins their paths for the upload.
     */
    final ArrayList<File> imageFiles = new ArrayList<>();
    /**
     * URLs that submitPost appends to the message as img tags, in list order; an empty list means
     * the text goes alone.
     */
    final ArrayList<String> tagList = new ArrayList<>();
    Dialog progressDialog;
    AlertDialog nicknameDialog;
    View nicknameProgress;
    /** The push service's hub, when it is bound; notices to the topic author are skipped without it. */
    IPushService notifyClient;
    /**
     * Bound in onCreate and unbound in onDestroy; binding is asynchronous, so notifyClient stays
     * null until onServiceConnected runs.
     */
    final ServiceConnection pushConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            notifyClient = (IPushService) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            notifyClient = null;
        }
    };
    /**
     * These topic facts are taken from the extras first and overwritten from the head post
     * whenever a first page is shown.
     */
    int authorId;
    String authorName;
    int topicId;
    String topicTitle;
    String topicKey;
    /**
     * Whether the user has replied; combined with the page's allreadyreply when the head is
     * parsed.
     */
    boolean isFollowed;
    /**
     * While false, loadReplies starts over at page 1 and clears AppData's postDetails.
     */
    boolean repliesLoaded;
    boolean isLoading;
    boolean isLastPage;
    /**
     * 1-based page of replies to request next.
     */
    int pageIndex = 1;
    final ArrayList<CommunityBaseItem> replyItems = new ArrayList<>();
    CommunityDetailAdapter replyAdapter;
    int replyCount;
    TextView replyCountText;
    PullToRefreshGridView refreshGridView;
    View loadingView;
    /**
     * Any broadcast of the registered action reloads the replies from the first page.
     */
    final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reloadReplies();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_detail);
        context = this;
        Intent intent = getIntent();
        // community_key wins whenever it is present, even if key is also set.
        topicKey = intent.hasExtra("community_key") ? intent.getStringExtra("community_key") : intent.getStringExtra("key");
        // Both ids are 0 when the extra is missing; a first page's head overwrites them.
        topicId = intent.getIntExtra("tId", 0);
        authorId = intent.getIntExtra("posterId", 0);
        topicTitle = intent.getStringExtra("title");
        ((TextView) findViewById(R.id.title)).setText(topicTitle);
        findViewById(R.id.title).setOnClickListener(new HidePanelClickListener(this));
        replyCountText = (TextView) findViewById(R.id.reply_count);
        loadingView = findViewById(R.id.loading_view);
        refreshGridView = (PullToRefreshGridView) findViewById(R.id.reply_grid);
        replyAdapter = new CommunityDetailAdapter(this, replyItems);
        refreshGridView.setAdapter(replyAdapter);
        refreshGridView.setOnRefreshListener(new GridLoadMoreListener(this));
        refreshGridView.setOnScrollListener(new HideInputScrollListener(this));
        commentInput = (EditText) findViewById(R.id.comment_input);
        commentInput.setOnFocusChangeListener(new InputFocusListener(this));
        picPanel = findViewById(R.id.pic_panel);
        picContainer = (LinearLayout) findViewById(R.id.pic_container);
        emptyPicView = findViewById(R.id.empty_pic);
        emptyPicView.setOnClickListener(new AddPicClickListener(this));
        findViewById(R.id.add_pic).setOnClickListener(new AddPicClickListener(this));
        findViewById(R.id.add_expression).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles picPanel between visible and gone.
                picPanel.setVisibility(picPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        ArrayList<View> pages = new ArrayList<>();
        // This activity is the ExpressionSelectListener, so a tap on an expression reaches
        // onExpressionSelected.
        pages.add(ExpressionResources.newExpressionPage(this, this));
        ((ViewPager) findViewById(R.id.expression_pager)).setAdapter(new ImagePagerAdapter(this, pages));
        findViewById(R.id.send_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });
        // One dialog is reused for every send; cancelling it goes to DialogCancelListener.
        progressDialog = new AlertDialog.Builder(this).setMessage(R.string.posting)
                .setOnCancelListener(new DialogCancelListener(this)).create();
        createNicknameDialog();
        // Registered here and unregistered in onDestroy; the two must stay paired, as
        // unregistering a receiver that is not registered throws IllegalArgumentException.
        registerReceiver(updateReceiver, new IntentFilter("com.wearaday.action.update_community"));
        // BIND_AUTO_CREATE starts the service if needed; the unbindService in onDestroy matches
        // this call.
        bindService(new Intent(this, PushService.class), pushConnection, BIND_AUTO_CREATE);
        // The follow state is asked for before the first page; updateFollowState can show the
        // hidden content only once replyItems holds the head.
        loadFollowState();
        loadReplies();
    }

    /** Coming back (after a login, say) reloads the vote page of the head post. */
    @Override
    protected void onResume() {
        super.onResume();
        // repliesLoaded gates the rebind, so a resume before it is set binds nothing.
        if (repliesLoaded) {
            replyAdapter.bindVoteView(refreshGridView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver and bindService calls in onCreate.
        unregisterReceiver(updateReceiver);
        unbindService(pushConnection);
    }

    private void createNicknameDialog() {
        // Inflated with no parent since the dialog holds the view.
        final View dialogView = getLayoutInflater().inflate(R.layout.community_replay_update_nickname_dialog, null);
        nicknameProgress = dialogView.findViewById(R.id.login_loading);
        dialogView.findViewById(R.id.update_nickname_exist).setOnClickListener(new DismissDialogClickListener(this));
        dialogView.findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nickname = ((EditText) dialogView.findViewById(R.id.txt_nickname)).getText().toString();
                // An empty nickname shows a toast and sends nothing.
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtils.show(context, R.string.input_nickname);
                    return;
                }
                nicknameProgress.setVisibility(View.VISIBLE);
                Map<String, String> params = new HashMap<>();
                params.put("UserId", UserUtils.getUserIdText(context));
                params.put("NickName", nickname);
                PullManager.getInstance().dispatch(context, RequestType.UPLOAD_DATA, ApiUrls.getSaveNicknameUrl(), params, 0,
                        getPackageName(), new NicknameCallback(CommunityDetailActivity.this, nickname), false);
            }
        });
        nicknameDialog = new AlertDialog.Builder(this).setView(dialogView)
                .setOnCancelListener(new DialogCancelListener(this)).create();
        // Touches outside do not close it; back still cancels it, which reaches
        // DialogCancelListener.
        nicknameDialog.setCanceledOnTouchOutside(false);
    }

    /** Asks whether the user has replied to the topic already; FollowStatusTask keeps the answer. */
    void loadFollowState() {
        Map<String, String> params = new HashMap<>();
        params.put("key", topicKey);
        params.put("userid", UserUtils.getUserIdText(this));
        PullManager.getInstance().dispatch(this, RequestType.LOAD_DATA_WITH_PARAMS, ApiUrls.getIsAllReadyReplyUrl(), params, 0,
                getPackageName(), new FollowStatusCallback(this), false);
    }

    /** Shows the content hidden until a reply once the user has replied. */
    void updateFollowState() {
        // Index 0 is the head once a first page is shown, so the cast holds; the empty check
        // covers the case where no page has arrived yet.
        if (!replyItems.isEmpty() && isFollowed) {
            ((CommnetsPostItem) replyItems.get(0)).getPostItem().setIsShowReply(true);
            replyAdapter.notifyDataSetChanged();
        }
    }

    /** Loads the replies at pageIndex; the first load (repliesLoaded false) also loads the head post. */
    final void loadReplies() {
        isLoading = true;
        // A restart: page 1 again and postDetails emptied, so replies() appends the new pages from
        // scratch.
        if (!repliesLoaded) {
            pageIndex = 1;
            AppData.getInstance().postDetails.clear();
        }
        Map<String, String> params = new HashMap<>();
        params.put("key", topicKey);
        params.put("userid", UserUtils.getUserIdText(this));
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        PullManager.getInstance().dispatch(this, RequestType.LOAD_DATA_WITH_PARAMS, ApiUrls.getPostDetailListUrl(), params, 0,
                getPackageName(), new ReplyListCallback(this), false);
    }

    void reloadReplies() {
        repliesLoaded = false;
        loadReplies();
    }

    /** The first page: the head (type 1) and its replies (type 2), replacing what is shown. Off the main thread. */
    ArrayList<CommunityBaseItem> loadReplyList(JSONObject json) {
        // The hidden content shows if the user is known to have replied or the page's
        // allreadyreply is above 0; e.g. isFollowed false with allreadyreply 1 still shows it.
        CommnetsPostItem head = CommnetsPostItem.fromJson(json, isFollowed || json.optJSONObject("data").optInt("allreadyreply") > 0);
        // Type 1 marks the head for the adapter; the replies are type 2.
        head.setType(1);
        ArrayList<CommunityBaseItem> page = new ArrayList<>();
        page.add(head);
        page.addAll(replies(head.getCommnetsItemList()));
        show(page, head);
        return page;
    }

    /** A later page of replies, added below those shown. Off the main thread. */
    ArrayList<CommunityBaseItem> loadToReplyList(JSONObject json) {
        // Later pages use isFollowed alone, without allreadyreply.
        ArrayList<CommunityBaseItem> page = replies(CommnetsPostItem.fromJson(json, isFollowed).getCommnetsItemList());
        show(page, null);
        return page;
    }

    private ArrayList<CommunityBaseItem> replies(ArrayList<PostDetailItem> comments) {
        // Each reply is tagged type 2 and also appended to AppData's postDetails, which
        // loadReplies clears on a restart.
        for (PostDetailItem item : comments) {
            item.setType(2);
        }
        AppData.getInstance().postDetails.addAll(comments);
        // A new list, typed as CommunityBaseItem, holding the same items.
        return new ArrayList<CommunityBaseItem>(comments);
    }

    /** Puts a parsed page into the shown list on the main thread, before ReplyListTask tells the adapter. */
    private void show(final ArrayList<CommunityBaseItem> page, final CommnetsPostItem head) {
        // replyItems backs the adapter, so it is changed only on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a first page has a head: it clears the list and resets the author, topic,
                // title and reply count from the head; a later page is only appended.
                if (head != null) {
                    replyItems.clear();
                    authorId = head.getUser().getUserId();
                    authorName = head.getUser().getNickName();
                    topicId = head.getTopicItem().getTid();
                    topicTitle = head.getTopicItem().getTitle();
                    replyCount = head.getTopicItem().getReplies();
                    ((TextView) findViewById(R.id.title)).setText(topicTitle);
                }
                replyItems.addAll(page);
            }
        });
    }

    /** Opens the picture selector for one more picture. */
    final void pickPicture() {
        // One picture per pick with the camera off; repeated picks build up the strip.
        startActivityForResult(new Intent(this, MultiImageSelectorActivity.class)
                .putExtra("show_camera", false).putExtra("max_select_count", 1).putExtra("select_count_mode", 0), REQUEST_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request's OK result with data is read; a cancel changes nothing.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            for (String path : data.getStringArrayListExtra("select_result")) {
                // Each path is compressed first; the compressed file is the one shown and
                // uploaded.
                addPicture(ImageCompressor.compressImage(Uri.fromFile(new File(path))));
            }
        }
    }

    /** Adds a picked picture to the strip, keeping the add tile last while fewer than 10 are attached. */
    void addPicture(File file) {
        imageFiles.add(file);
        picPanel.setVisibility(View.VISIBLE);
        emptyPicView.setVisibility(View.GONE);
        // The last child is the add tile, removed here and re-added after the new picture; e.g.
        // the first picture turns [] into [p1, add], and the second turns [p1, add] into [p1, p2,
        // add].
        if (picContainer.getChildCount() > 0) {
            picContainer.removeViewAt(picContainer.getChildCount() - 1);
        }
        View picView = getLayoutInflater().inflate(R.layout.pic_select_item, picContainer, false);
        ((ImageView) picView.findViewById(R.id.pic)).setImageURI(Uri.fromFile(file));
        // A fresh add tile is built per call, with its remove button hidden.
        View addView = getLayoutInflater().inflate(R.layout.pic_select_item, picContainer, false);
        addView.findViewById(R.id.pic_remove_btn).setVisibility(View.GONE);
        addView.setOnClickListener(new AddPicClickListener(this));
        // The remove button gets the file, its view and the new add tile.
        picView.findViewById(R.id.pic_remove_btn).setOnClickListener(new RemovePicClickListener(this, addView, file, picView));
        picContainer.addView(picView);
        // The 10th picture leaves [p1..p10] with no add tile.
        if (imageFiles.size() < 10) {
            picContainer.addView(addView);
        }
    }

    /** Sends the comment: its pictures first (TagListCallback then calls submitPost), else the text alone. */
    void sendComment() {
        // Checked before canSubmit, so an empty attempt does not block later sends.
        if (TextUtils.isEmpty(commentInput.getText().toString().trim())) {
            ToastUtils.show(this, R.string.community_content_empty);
            return;
        }
        if (!canSubmit) {
            return;
        }
        // Cleared before any request, so a second tap is ignored until submitPost runs.
        canSubmit = false;
        progressDialog.show();
        if (imageFiles.isEmpty()) {
            // With no pictures the reply is posted straight away, with no upload.
            submitPost();
            return;
        }
        StringBuilder files = new StringBuilder();
        for (File file : imageFiles) {
            // Paths are joined by ';' with none before the first, e.g. /a.jpg and /b.jpg give
            // /a.jpg;/b.jpg.
            files.append(files.length() == 0 ? "" : ";").append(file.getAbsolutePath());
        }
        Map<String, String> params = new HashMap<>();
        params.put("userid", UserUtils.getUserIdText(this));
        params.put("files", files.toString());
        PullManager.getInstance().dispatch(this, RequestType.UPLOAD_DATA, ApiUrls.getUploadPicUrl(), params, 0,
                getPackageName(), new TagListCallback(this), false);
    }

    /** Posts the comment with the uploaded pictures as img tags; PostCommentCallback shows the result. */
    final void submitPost() {
        // The text is sent untrimmed; only the emptiness check in sendComment trims.
        StringBuilder message = new StringBuilder(commentInput.getText().toString());
        for (String url : tagList) {
            // Each URL adds a line break and an img tag, e.g. text hi and URL u give hi<br/><img
            // src="u" alt=""/>.
            message.append("<br/><img src=\"").append(url).append("\" alt=\"\"/>");
        }
        Map<String, String> params = new HashMap<>();
        params.put("userid", UserUtils.getUserIdText(this));
        params.put("key", topicKey);
        params.put("message", message.toString());
        PullManager.getInstance().dispatch(this, RequestType.UPLOAD_DATA, ApiUrls.getPostReplyUrl(), params, 0,
                getPackageName(), new PostCommentCallback(this), false);
        // Re-enabled once the reply is dispatched, not when its result arrives.
        canSubmit = true;
    }

    @Override
    public void onExpressionSelected(ExpressionItem item) {
        // Inserts the expression's code at the cursor, so the typed text around it is kept.
        commentInput.getText().insert(commentInput.getSelectionEnd(), item.getExpressionCode());
    }
}

/*
 * Posts a reply that quotes one floor of a topic, with optional pictures and expression codes.
 * onCreate finds the quoted floor in AppData.postDetails by pid and takes its poster, topic id and
 * title. It shows that floor in a one-row list, wires the picture and expression panels, builds
 * the progress and nickname dialogs, and binds PushService. send checks the text, then either
 * posts at once through onReplyDataLoaded or first uploads pictureFiles; onReplyDataLoaded adds
 * each string in replyData to the message as an img tag. onDestroy unbinds the service that
 * onCreate bound.
 */
package com.norratix.wearaday.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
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
import android.widget.ListView;
import android.widget.TextView;

import com.norratix.wearaday.AppData;
import com.norratix.wearaday.R;
import com.norratix.wearaday.adapter.ReplyAdapter;
import com.norratix.wearaday.bean.bbs.CommnetsItem;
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import cn.trinea.android.common.util.ToastUtils;

/**
 * A reply quoting one floor of a topic, with up to 10 pictures. Opened with the floor's "pid" and
 * "floor_num", the topic's "key", and its author's "posterId" and "userNickName"; the quoted floor comes
 * from the replies the topic screen has loaded (AppData.postDetails).
 */
public class CommunityQuoteReplyActivity extends Activity implements ExpressionSelectListener {

    /**
     * onActivityResult acts only on results that come back under this code.
     */
    static final int REQUEST_PICK_IMAGE = 102;

    Context context;
    Handler handler = new QuoteReplyHandler(this);
    EditText contentEditText;
    TextView sendButton;
    View optionsPanel;
    View picturePanel;
    View previewLayout;
    View quoteLayout;
    LinearLayout pictureContainer;
    /**
     * Compressed copies of the chosen pictures, in the order they were picked. send joins their
     * paths, and the size decides whether an add tile follows the last picture.
     */
    final ArrayList<File> pictureFiles = new ArrayList<>();
    /** The URLs of the uploaded pictures. */
    final ArrayList<String> replyData = new ArrayList<>();
    Dialog progressDialog;
    AlertDialog nicknameDialog;
    View nicknameProgressView;
    /** The push service's hub, when it is bound; notices are skipped without it. */
    IPushService socketClient;
    /**
     * Connects and disconnects socketClient as PushService binds and unbinds.
     */
    final ServiceConnection pushConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast throws ClassCastException if the binder the service returns does not
            // implement IPushService.
            socketClient = (IPushService) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            socketClient = null;
        }
    };
    /**
     * Read from the intent's "posterId" and passed to ReplyAdapter. It stays 0 when the extra is
     * missing.
     */
    int topicAuthorId;
    String topicAuthorName;
    /**
     * The reply target and topic fields below come from the quoted comment. They keep their
     * defaults (0 or null) when no loaded reply has the requested pid.
     */
    int replyToUserId;
    String replyToUserName;
    int topicId;
    String topicTitle;
    String topicKey;
    int quotedPid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_quote_reply);
        context = this;
        Intent intent = getIntent();
        // Defaults to 0 when there is no "pid" extra; it is matched against loaded replies and
        // posted as "pid".
        quotedPid = intent.getIntExtra("pid", 0);
        topicAuthorId = intent.getIntExtra("posterId", 0);
        topicAuthorName = intent.getStringExtra("userNickName");
        topicKey = intent.getStringExtra("key");
        ((TextView) findViewById(R.id.title)).setText(intent.getIntExtra("floor_num", 0) + getString(R.string.community_detail_replay_floor));
        // The loop stops at the first reply whose pid matches, so this list holds one comment or
        // none.
        ArrayList<CommnetsItem> quoted = new ArrayList<>();
        for (PostDetailItem item : AppData.getInstance().postDetails) {
            if (item.getCommnetsItem().getPid() == quotedPid) {
                CommnetsItem comment = item.getCommnetsItem();
                quoted.add(comment);
                replyToUserId = comment.getPosterid();
                replyToUserName = comment.getPoster();
                topicId = comment.getTid();
                topicTitle = comment.getTitle();
                break;
            }
        }
        quoteLayout = findViewById(R.id.quote_layout);
        ListView quoteList = (ListView) findViewById(R.id.quote_list);
        // The quote list gets the topic author's id as well as the quoted comment.
        quoteList.setAdapter(new ReplyAdapter(this, quoted, topicAuthorId));
        quoteList.setOnScrollListener(new ReplyScrollListener(this));
        quoteLayout.setOnClickListener(new QuoteReplyHidePanelListener(this));
        contentEditText = (EditText) findViewById(R.id.comment_input);
        contentEditText.setOnFocusChangeListener(new ReplyFocusChangeListener(this));
        optionsPanel = findViewById(R.id.options_panel);
        picturePanel = findViewById(R.id.pic_panel);
        previewLayout = findViewById(R.id.preview_layout);
        pictureContainer = (LinearLayout) findViewById(R.id.pic_container);
        findViewById(R.id.add_pic).setOnClickListener(new QuoteReplyAddPicClickListener(this));
        findViewById(R.id.add_expression).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button opens and closes the expression panel.
                optionsPanel.setVisibility(optionsPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        ArrayList<View> pages = new ArrayList<>();
        // The single page of expressions gets this activity as its ExpressionSelectListener, so
        // picking one ends in onExpressionSelected.
        pages.add(ExpressionResources.newExpressionPage(this, this));
        ((ViewPager) findViewById(R.id.expression_pager)).setAdapter(new ReplyImagePagerAdapter(this, pages));
        sendButton = (TextView) findViewById(R.id.send_btn);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        progressDialog = new AlertDialog.Builder(this).setMessage(R.string.posting)
                .setOnCancelListener(new QuoteReplyCancelListener(this)).create();
        // Inflated without a parent because it becomes the content of nicknameDialog.
        View dialogView = getLayoutInflater().inflate(R.layout.community_replay_update_nickname_dialog, null);
        nicknameProgressView = dialogView.findViewById(R.id.login_loading);
        dialogView.findViewById(R.id.update_nickname_exist).setOnClickListener(new QuoteReplyDismissListener(this));
        // The submit listener gets the dialog's view so that it can read the fields on it.
        dialogView.findViewById(R.id.btn_save).setOnClickListener(new QuoteReplyNicknameSubmitListener(this, dialogView));
        nicknameDialog = new AlertDialog.Builder(this).setView(dialogView)
                .setOnCancelListener(new QuoteReplyNicknameCancelListener(this)).create();
        // Touches outside the dialog do not cancel it. The back key still can, and that runs
        // QuoteReplyNicknameCancelListener.
        nicknameDialog.setCanceledOnTouchOutside(false);
        // BIND_AUTO_CREATE starts the service if it is not running. This binding is paired with
        // the unbindService call in onDestroy.
        bindService(new Intent(this, PushService.class), pushConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(pushConnection);
    }

    final void setSendMsgState(boolean enabled) {
        sendButton.setEnabled(enabled);
    }

    /** Uploads the pictures first (QuoteReplyLoadCallback then calls onReplyDataLoaded), else posts at once. */
    void send() {
        // The check uses the trimmed text, so input of only spaces is refused with a toast.
        // onReplyDataLoaded still posts the text exactly as typed.
        if (TextUtils.isEmpty(contentEditText.getText().toString().trim())) {
            ToastUtils.show(this, R.string.community_content_empty);
            return;
        }
        // The button is disabled and the dialog shown before any request starts. A disabled view
        // receives no clicks, so a second tap cannot start a second send.
        setSendMsgState(false);
        progressDialog.show();
        if (pictureFiles.isEmpty()) {
            onReplyDataLoaded();
            return;
        }
        // Paths are joined with ";" and no leading separator. For example, /p/a.jpg and /p/b.jpg
        // give "/p/a.jpg;/p/b.jpg".
        StringBuilder files = new StringBuilder();
        for (File file : pictureFiles) {
            files.append(files.length() == 0 ? "" : ";").append(file.getAbsolutePath());
        }
        Map<String, String> params = new HashMap<>();
        params.put("userid", UserUtils.getUserIdText(this));
        params.put("files", files.toString());
        PullManager.getInstance().dispatch(this, RequestType.UPLOAD_DATA, ApiUrls.getUploadPicUrl(), params, 0,
                getPackageName(), new QuoteReplyLoadCallback(this), false);
    }

    /** Posts the reply to the quoted floor, with the uploaded pictures as img tags. */
    final void onReplyDataLoaded() {
        // For the text "hi" and one URL u, the message becomes hi<br/><img src="u" alt=""/>. With
        // no pictures it is the text alone.
        StringBuilder message = new StringBuilder(contentEditText.getText().toString());
        for (String url : replyData) {
            message.append("<br/><img src=\"").append(url).append("\" alt=\"\"/>");
        }
        Map<String, String> params = new HashMap<>();
        params.put("userid", UserUtils.getUserIdText(this));
        // "key" names the topic, and "pid" names the floor being quoted.
        params.put("key", topicKey);
        params.put("pid", String.valueOf(quotedPid));
        params.put("message", message.toString());
        PullManager.getInstance().dispatch(this, RequestType.UPLOAD_DATA, ApiUrls.getPostReplyUrl(), params, 0,
                getPackageName(), new QuoteReplyPostCallback(this), false);
    }

    /**
     * The new nickname goes to the callback as well, so the callback has it when the save
     * succeeds.
     */
    final void updateNickname(String nickname) {
        Map<String, String> params = new HashMap<>();
        params.put("UserId", UserUtils.getUserIdText(this));
        params.put("NickName", nickname);
        PullManager.getInstance().dispatch(this, RequestType.UPLOAD_DATA, ApiUrls.getSaveNicknameUrl(), params, 0,
                getPackageName(), new QuoteReplyNicknameCallback(this, nickname), false);
    }

    /** Opens the picture selector for one more picture. */
    final void choosePicture() {
        // max_select_count is 1, so each trip to the selector adds at most one picture.
        startActivityForResult(new Intent(this, MultiImageSelectorActivity.class)
                .putExtra("show_camera", false).putExtra("max_select_count", 1).putExtra("select_count_mode", 0), REQUEST_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick, and a result with no data.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK || data == null) {
            return;
        }
        for (String path : data.getStringArrayListExtra("select_result")) {
            // The compressed file is what is kept, previewed and later uploaded, not the picked
            // original.
            File file = ImageCompressor.compressImage(Uri.fromFile(new File(path)));
            pictureFiles.add(file);
            picturePanel.setVisibility(View.VISIBLE);
            previewLayout.setVisibility(View.VISIBLE);
            // Removes the trailing child, which is the add tile left by the previous pick. The new
            // picture can then go before a fresh add tile.
            if (pictureContainer.getChildCount() > 0) {
                pictureContainer.removeViewAt(pictureContainer.getChildCount() - 1);
            }
            View picView = getLayoutInflater().inflate(R.layout.pic_select_item, pictureContainer, false);
            ((ImageView) picView.findViewById(R.id.pic)).setImageURI(Uri.fromFile(file));
            // Uses the same item layout as a picture, with the remove button hidden. Tapping it
            // opens the selector again.
            View addView = getLayoutInflater().inflate(R.layout.pic_select_item, pictureContainer, false);
            addView.findViewById(R.id.pic_remove_btn).setVisibility(View.GONE);
            addView.setOnClickListener(new QuoteReplyAddPicClickListener(this));
            // The remove listener gets the picture view, its file and this pick's add tile, so it
            // can undo all three.
            picView.findViewById(R.id.pic_remove_btn).setOnClickListener(new QuoteReplyRemovePicClickListener(this, addView, file, picView));
            pictureContainer.addView(picView);
            // An add tile follows only while fewer than 10 pictures are held. After the ninth
            // picture a tile is added; after the tenth, none.
            if (pictureFiles.size() < 10) {
                pictureContainer.addView(addView);
            }
        }
    }

    @Override
    public void onExpressionSelected(ExpressionItem item) {
        // Inserts the expression code at the end of the current selection and keeps any selected
        // text.
        contentEditText.getText().insert(contentEditText.getSelectionEnd(), item.getExpressionCode());
    }
}

/*
 * Shows the letter thread between the signed-in user and one other user, and sends new letters to
 * that user. onCreate reads the receiver's id, nickname and picture from the intent, wires the
 * list, text watcher and send button, then calls loadLetters for page pageIndex. The load callback
 * hands the reply to parseLetters, which runs off the main thread, updates totalCount and merges
 * the page into letters through a Runnable on the UI thread. sendLetter builds a PrivateLetter
 * from the user's own info and the receiver fields, shows sendingDialog and uploads it.
 */
package com.norratix.wearaday.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norratix.wearaday.R;
import com.norratix.wearaday.adapter.PrivateLetterChatAdapter;
import com.norratix.wearaday.bean.UserInfo;
import com.norratix.wearaday.bean.bbs.PrivateLetter;
import com.norratix.wearaday.net.ApiUrls;
import com.norratix.wearaday.net.pull.PullManager;
import com.norratix.wearaday.net.request.RequestType;
import com.norratix.wearaday.utils.UserUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The letters between the user and another ("receiveId", "nickName", "headPic"), oldest first; scrolling to
 * the top loads older ones, and a letter written here is sent and shown.
 */
public class CommunityPrivateLetterActivity extends Activity {

    /**
     * Sent as pageSize with every load, so each page holds at most 10 letters.
     */
    static final int PAGE_SIZE = 10;

    int receiveId;
    String receiveNickName;
    String receiveHeadPic;
    PrivateLetterChatAdapter adapter;
    ListView listView;
    View headerView;
    TextView headerTextView;
    View loadingView;
    EditText messageEditText;
    TextView sendButton;
    Dialog sendingDialog;
    /**
     * Shared with the adapter, so the list is changed in place by clear and addAll and never
     * replaced. Inside this class those changes happen only in the Runnable that parseLetters
     * posts to the UI thread.
     */
    final ArrayList<PrivateLetter> letters = new ArrayList<>();
    /**
     * Set true when loadLetters starts a request, so the scroll listener and callbacks, which get
     * this activity, can see that a request is running.
     */
    boolean isLoading;
    boolean shouldScrollToBottom = true;
    /**
     * Page 1 is the newest page on the server. When parseLetters merges a page while this is 1,
     * the shown letters are replaced instead of extended.
     */
    int pageIndex = 1;
    /**
     * Taken from data.count of the last page parsed. It is left unchanged when a reply has no data
     * object.
     */
    int totalCount;
    /**
     * parseLetters sends this handler message 1 when a page comes back empty.
     */
    Handler handler = new PrivateLetterHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_private_letter);
        // Falls back to 0 when the intent has no "receiveId".
        receiveId = getIntent().getIntExtra("receiveId", 0);
        receiveNickName = getIntent().getStringExtra("nickName");
        receiveHeadPic = getIntent().getStringExtra("headPic");
        ((TextView) findViewById(R.id.title)).setText(receiveNickName);
        loadingView = findViewById(R.id.loading_view);
        listView = (ListView) findViewById(R.id.letter_list);
        // Inflated with the list as its parent only for layout parameters; attachToRoot is false,
        // so the header is not added to the list here.
        headerView = getLayoutInflater().inflate(R.layout.community_letter_header, listView, false);
        headerTextView = (TextView) headerView.findViewById(R.id.header_text);
        adapter = new PrivateLetterChatAdapter(this, letters);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new PrivateLetterScrollListener(this));
        messageEditText = (EditText) findViewById(R.id.message_edit);
        sendButton = (TextView) findViewById(R.id.send_btn);
        // The button starts disabled; PrivateLetterTextWatcher gets this activity and can change
        // that as the text changes.
        sendButton.setEnabled(false);
        messageEditText.addTextChangedListener(new PrivateLetterTextWatcher(this));
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendLetter();
            }
        });
        // Built once and reused for every send. The cancel listener gets this activity so it can
        // act when the user cancels while sending.
        sendingDialog = new AlertDialog.Builder(this).setMessage(R.string.posting)
                .setOnCancelListener(new PrivateLetterCancelListener(this)).create();
        // The first load uses pageIndex 1, so it fills the thread from empty.
        loadLetters();
    }

    /** Requests the letters of page pageIndex, newest first on the server. */
    final void loadLetters() {
        // Set before the request is dispatched, so the flag is already up while the request runs.
        isLoading = true;
        Map<String, String> params = new HashMap<>();
        params.put("userid", UserUtils.getUserIdText(this));
        params.put("receiveId", String.valueOf(receiveId));
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        PullManager.getInstance().dispatch(this, RequestType.LOAD_DATA_WITH_PARAMS, ApiUrls.getUserPrivateLetterUrl(), params, 0,
                getPackageName(), new PrivateLetterLoadCallback(this), false);
    }

    /**
     * A page ({"code":0,"data":{"count":n,"items":[letter, ...]}}), put among the letters shown, which stay
     * oldest first. Off the main thread.
     */
    ArrayList<PrivateLetter> parseLetters(JSONObject json) {
        // optJSONObject yields null when "data" is missing. The page is then empty, totalCount
        // keeps its old value, and handler message 1 is sent.
        JSONObject data = json.optJSONObject("data");
        final ArrayList<PrivateLetter> page = new ArrayList<>();
        JSONArray items = data == null ? null : data.optJSONArray("items");
        // The null check in the loop condition covers a missing "items" array as well as a missing
        // "data".
        for (int i = 0; items != null && i < items.length(); i++) {
            page.add(PrivateLetter.fromJSON(items.optJSONObject(i)));
        }
        if (data != null) {
            totalCount = data.optInt("count");
        }
        if (page.isEmpty()) {
            handler.sendEmptyMessage(1);
        }
        // letters backs the adapter, so it is changed on the UI thread. page is a final local so
        // that this Runnable can capture it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (pageIndex == 1) {
                    letters.clear();
                }
                letters.addAll(page);
                // The whole list is sorted again after each merge. A page of older letters
                // therefore lands in its place by date, not after the ones already shown.
                Collections.sort(letters, new PrivateLetterDateComparator(CommunityPrivateLetterActivity.this));
            }
        });
        return page;
    }

    final void scrollToBottom() {
        // Selects the last row; getCount includes any header views the list has.
        listView.setSelection(listView.getCount() - 1);
    }

    /** Sends the letter written; PrivateLetterSendCallback loads the letters again when it is stored. */
    void sendLetter() {
        // Trimmed first, so a message of only spaces is not sent.
        String message = messageEditText.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            return;
        }
        UserInfo me = UserUtils.getUserInfo(this);
        PrivateLetter letter = new PrivateLetter();
        letter.setSendUserId(me.getUserId());
        letter.setSendNickName(me.getNickName());
        letter.setSendHeadPic(me.getHeadPic());
        letter.setReceiveUserId(receiveId);
        letter.setReceiveNickName(receiveNickName);
        letter.setReceiveHeadPic(receiveHeadPic);
        // The time is formatted on the device in the default zone and locale, with no zone suffix.
        letter.setDateTime(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
        letter.setSendMessage(message);
        Map<String, String> params = new HashMap<>();
        // The whole letter travels as one JSON string under the single "letter" parameter.
        params.put("letter", letter.toJsonString());
        sendingDialog.show();
        PullManager.getInstance().dispatch(this, RequestType.UPLOAD_DATA, ApiUrls.getSendPrivateLetterUrl(), params, 0,
                getPackageName(), new PrivateLetterSendCallback(this), false);
    }
}

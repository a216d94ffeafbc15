/*
 * Drives the forum screens end to end against ApiStandIn, starting from HomeActivity's board tab
 * with a user saved as logged in. until() runs the paused main looper until a condition holds.
 * next() builds the activity the previous one started, so helpers chain home, forum page, topic
 * and editor the way a user moves. Pictures serves the single image the picker shows. The reply
 * test also starts a SignalR relay and listens as the topic's author to check the push notices.
 */
package com.norratix.wearaday.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.UserInfo;
import com.norratix.wearaday.bean.bbs.CommnetsItem;
import com.norratix.wearaday.bean.bbs.MessageInfo;
import com.norratix.wearaday.bean.bbs.PostDetailItem;
import com.norratix.wearaday.bean.bbs.TopicPostItem;
import com.norratix.wearaday.net.ApiStandIn;
import com.norratix.wearaday.net.push.PushService;
import com.norratix.wearaday.net.push.singalr.SignalConnectionService;
import com.norratix.wearaday.player.PlayerTest;
import com.norratix.wearaday.utils.UserUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import microsoft.aspnet.signalr.client.hubs.HubConnection;
import microsoft.aspnet.signalr.client.hubs.HubProxy;
import microsoft.aspnet.signalr.client.transport.ServerSentEventsTransport;
import push.HubRelay;

/** The forum, from the board tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class CommunityBoardTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts the API and is logged in as user 1 unless it calls login again.
        ApiStandIn.start();
        login(1, "Alice");
    }

    /**
     * Saves the user through UserUtils, which overwrites whoever was saved before;
     * replyWithoutNicknameOpensNicknameDialog uses this to switch to a user with an empty
     * nickname.
     */
    static void login(int id, String nickname) {
        UserInfo user = new UserInfo();
        user.setUserId(id);
        user.setNickName(nickname);
        UserUtils.saveUserInfo(RuntimeEnvironment.getApplication(), user);
    }

    /** Runs the paused main looper until the condition holds, for at most 10 s. */
    static void until(Callable<Boolean> condition) throws Exception {
        // Up to 1000 rounds of an idle and a 10 ms sleep. The condition is checked once more
        // afterwards, so a timeout fails with "timed out".
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.call());
    }

    /** The media store, with one picture. */
    public static class Pictures extends PlayerTest.Store {
        /**
         * Static because Robolectric creates the provider itself; set before setupContentProvider.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // MatrixCursor rejects a row whose length differs from the column count, so callers
            // must ask for exactly four columns, in the order path, name and the two numbers.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path, "clover.png", 1L, 1L});
            return cursor;
        }
    }

    /** Starts the activity that the given one started last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the queue, so each started activity is built
        // at most once; the intent is reused so the new activity sees its extras, and setup runs
        // it through create, start and resume.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The board tab lists the forums; the first opens its page. */
    static CommunityMainActivity loadedForum() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Child 1 of the navigation bar is the board tab, and tabs[1] holds its fragment.
        home.navigation.getChildAt(1).performClick();
        CommunityBoardFragment board = (CommunityBoardFragment) home.tabs[1];
        until(() -> board.forums.size() == 3 && board.topics.size() == 2);
        assertEquals("Watch faces", board.forums.get(0).getName());
        // Builds a fresh row for the first forum (null convertView) and clicks it, which starts
        // CommunityMainActivity from home.
        board.boardList.getAdapter().getView(0, null, board.boardList).performClick();
        CommunityMainActivity forum = next(home, CommunityMainActivity.class);
        until(() -> forum.loaded && !forum.isLoading);
        return forum;
    }

    /** The row of the topic with this title on a forum page. */
    static View row(CommunityMainActivity forum, String title) {
        // items mixes row types; only TopicPostItem entries are compared by title. The row view is
        // built fresh for that position, and a missing title ends the test with an AssertionError.
        for (int i = 0; i < forum.items.size(); i++) {
            if (forum.items.get(i) instanceof TopicPostItem && ((TopicPostItem) forum.items.get(i)).getTopics().getTitle().equals(title)) {
                return forum.adapter.getView(i, null, forum.refreshGridView.getRefreshableView());
            }
        }
        throw new AssertionError("no topic " + title);
    }

    static CommunityDetailActivity loadedTopic(CommunityMainActivity forum, String title) throws Exception {
        row(forum, title).performClick();
        CommunityDetailActivity topic = next(forum, CommunityDetailActivity.class);
        until(() -> topic.repliesLoaded && !topic.isLoading);
        return topic;
    }

    static CommnetsItem lastReply(CommunityDetailActivity topic) {
        // Assumes the last reply item is a PostDetailItem; an empty list throws on index -1.
        return ((PostDetailItem) topic.replyItems.get(topic.replyItems.size() - 1)).getCommnetsItem();
    }

    /** Drags the forum page's list to its end and then further up. */
    static void pullUp(CommunityMainActivity forum) {
        // Selecting the last item and laying it out puts the list at its end, so the drag is read
        // as a pull up.
        forum.refreshGridView.getRefreshableView().setSelection(forum.items.size() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Touches down at y 300 and lifts 50 ms later at y 50, a 250 px drag upward, with no move
        // events between the two.
        forum.refreshGridView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
        forum.refreshGridView.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 50, 0));
    }

    /** A forum page shows 12 topics, the next ones on a pull at its end, and then tells there are no more. */
    @Test
    public void forumPagePages() throws Exception {
        CommunityMainActivity forum = loadedForum();
        // The first page holds 12 topics; one pull must load until pageIndex reaches 3 and the
        // page reports its last page, and a further pull must only show the last-page toast.
        assertEquals(12, forum.postItems.size());
        pullUp(forum);
        until(() -> forum.pageIndex == 3 && !forum.isLoading);
        assertTrue(forum.postItems.size() > 12 && forum.isLastPage);
        pullUp(forum);
        assertEquals(forum.getString(R.string.main_alter_last_page), ShadowToast.getTextOfLatestToast());
    }

    /** A new topic with a picture: the picture is uploaded, the topic posted, and the forum page shows both. */
    @Test
    public void postingTopicWithPictureShowsInList() throws Exception {
        CommunityMainActivity forum = loadedForum();
        forum.postButton.performClick();
        CommunityPostEditActivity edit = next(forum, CommunityPostEditActivity.class);
        edit.headlineEdit.setText("Clover face");
        edit.contentEdit.setText("Four leaves");
        File png = File.createTempFile("clover", ".png");
        // Writes the decoded bytes to a temporary .png file, whose path Pictures then returns.
        Files.write(png.toPath(), Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNg+M8AAAICAQB7CYF4AAAAAElFTkSuQmCC"));
        Pictures.path = png.getPath();
        // Registered under MediaStore's authority, so the picker's media queries reach Pictures.
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        edit.findViewById(R.id.add_pic).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivity();
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick).setup().get();
        until(() -> picker.panel.imagesLoaded);
        picker.panel.imageGrid.performItemClick(null, 0, 0);
        // Hands the picker's result back to the editor with the intent that started the picker,
        // since it stays unfinished under Robolectric.
        shadowOf(edit).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        edit.sendButton.performClick();
        // The forum page must refresh after the editor sends and show the new topic first; its
        // picture address then contains "/upload/", so the list shows the uploaded copy and not
        // the local file.
        until(() -> ((TopicPostItem) forum.postItems.get(0)).getTopics().getTitle().equals("Clover face"));
        assertTrue(((TopicPostItem) forum.postItems.get(0)).getPicList().get(0).contains("/upload/"));
        assertTrue(edit.isFinishing());
    }

    /**
     * A registered user's reply shows under the topic with the name they registered; a quote reply to another's floor
     * shows with the quoted text. Each tells the topic's author through the push hub.
     */
    @Test
    public void replyAndQuoteReplyShow() throws Exception {
        // Registers a new account through UserAccountTest and waits for its screen to finish; the
        // reply below must then show the name given here.
        until(UserAccountTest.register("erin", "Erin", "secret")::isFinishing);
        // Points the SSE transport at the relay that HubRelay.start() returns, for both the app's
        // connection and the listener below.
        System.setProperty(ServerSentEventsTransport.RELAY_PROPERTY, HubRelay.start());
        Robolectric.buildService(SignalConnectionService.class).create();
        Application app = RuntimeEnvironment.getApplication();
        // Binds to PushService get this service's binder, so the app's push client runs in
        // process.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, PushService.class),
                new ComponentName(app, PushService.class), Robolectric.buildService(PushService.class).create().get().onBind(null));
        BlockingQueue<String> author = new LinkedBlockingQueue<>();
        // A separate hub connection that joins as id "1", the topic's author, and collects each
        // "receive" message in the author queue; until waits for the Join call to finish before
        // any reply is sent.
        HubConnection authorConnection = new HubConnection("https://push.example", "", true, null);
        HubProxy hub = authorConnection.createHubProxy("MsgBusHub");
        hub.on("receive", author::add, String.class);
        authorConnection.start(new ServerSentEventsTransport(null));
        until(hub.invoke("Join", "1")::isDone);
        CommunityDetailActivity topic = loadedTopic(loadedForum(), "Morning face");
        topic.commentInput.setText("Thanks all");
        topic.findViewById(R.id.send_btn).performClick();
        until(() -> topic.repliesLoaded && lastReply(topic).getMessage().equals("Thanks all"));
        assertEquals("Erin", lastReply(topic).getPoster());
        // Waits up to 10 s for the notice; if none comes, the null result throws.
        assertTrue(author.poll(10, TimeUnit.SECONDS).contains("Morning face"));
        // Row 1's more button opens a popup window; its detail text starts the quote-reply
        // activity.
        topic.replyAdapter.getView(1, null, topic.refreshGridView.getRefreshableView()).findViewById(R.id.reply_collect_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.reply_detail_text_view).performClick();
        CommunityQuoteReplyActivity quote = next(topic, CommunityQuoteReplyActivity.class);
        assertEquals("Bob", quote.replyToUserName);
        quote.contentEditText.setText("Agreed");
        quote.sendButton.performClick();
        until(() -> topic.repliesLoaded && lastReply(topic).getMessage().equals("Agreed"));
        assertTrue(lastReply(topic).getQuoteContent().contains("Nice colours!"));
        assertTrue(author.poll(10, TimeUnit.SECONDS).contains("Morning face"));
    }

    /** A reply notice on a topic whose title has quotes reads back with that title. */
    @Test
    public void replyNoticeKeepsQuotedTitle() throws Exception {
        MessageInfo info = new MessageInfo();
        info.setTopictitle("The \"Sport\" face");
        // The title goes through toJsonString and fromJSON, so its quotes must be escaped on the
        // way out and restored on the way back.
        assertEquals("The \"Sport\" face", MessageInfo.fromJSON(new JSONObject(info.toJsonString())).getTopictitle());
    }

    /** A user without a nickname is asked for one (code 99) when replying. */
    @Test
    public void replyWithoutNicknameOpensNicknameDialog() throws Exception {
        // Replaces the user saved in setUp with id 3 and an empty nickname.
        login(3, "");
        CommunityDetailActivity topic = loadedTopic(loadedForum(), "Night face");
        topic.commentInput.setText("Hello");
        topic.findViewById(R.id.send_btn).performClick();
        until(() -> topic.nicknameDialog.isShowing());
    }

    /** A post's second picture opens the viewer at that picture. */
    @Test
    public void pictureViewerOpensAtIndex() throws Exception {
        CommunityMainActivity forum = loadedForum();
        row(forum, "Morning face").findViewById(R.id.preview_second).performClick();
        PictureActivity viewer = next(forum, PictureActivity.class);
        // The second preview is index 1 in the pager, shown to the user as "2/2".
        assertEquals(1, viewer.pager.getCurrentItem());
        assertEquals("2/2", viewer.indexText.getText().toString());
    }
}

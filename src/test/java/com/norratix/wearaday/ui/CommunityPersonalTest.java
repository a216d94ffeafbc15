/*
 * Exercises the community's personal screens against ApiStandIn as logged-in users, using helpers
 * from CommunityBoardTest. login switches the user, next yields the activity that a given one
 * started, and until waits for a condition. setUp starts ApiStandIn and logs in user 1, Alice,
 * before each test. The tests cover search, private letters between users 1 and 2, paged system
 * messages, the user's own topics, how loading ends on empty or failed answers, reuse of reply
 * rows, and web topic pages.
 */
package com.norratix.wearaday.ui;

import static com.norratix.wearaday.ui.CommunityBoardTest.loadedForum;
import static com.norratix.wearaday.ui.CommunityBoardTest.loadedTopic;
import static com.norratix.wearaday.ui.CommunityBoardTest.login;
import static com.norratix.wearaday.ui.CommunityBoardTest.next;
import static com.norratix.wearaday.ui.CommunityBoardTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.norratix.wearaday.R;
import com.norratix.wearaday.adapter.PostReplyAdapter;
import com.norratix.wearaday.bean.WebItem;
import com.norratix.wearaday.bean.bbs.PostItem;
import com.norratix.wearaday.bean.bbs.TopicItem;
import com.norratix.wearaday.bean.bbs.TopicPostItem;
import com.norratix.wearaday.net.ApiStandIn;
import com.norratix.wearaday.net.http.HttpClient;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;

/** Search, letters, system messages, my topics and web topics. */
@RunWith(RobolectricTestRunner.class)
public class CommunityPersonalTest {

    @Before
    public void setUp() throws Exception {
        ApiStandIn.start();
        login(1, "Alice");
    }

    /** The board's search finds a stored topic by a word of its title. */
    @Test
    public void searchFindsStoredTopic() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Child 1 of the navigation bar selects the tab whose fragment is tabs[1], the board.
        home.navigation.getChildAt(1).performClick();
        ((CommunityBoardFragment) home.tabs[1]).searchBtn.performClick();
        CommunitySearchActivity search = next(home, CommunitySearchActivity.class);
        EditText keyword = (EditText) search.findViewById(R.id.search_edit);
        keyword.setText("ocean");
        // The IME search action starts the search, as the keyboard's search key would; the
        // lower-case keyword must still find the title Ocean face.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> search.results.size() == 1);
        assertEquals("Ocean face", ((TopicPostItem) search.results.get(0)).getTopics().getTitle());
    }

    /** A letter to a topic's author shows in the chat, and in the author's letters, from which the chat opens. */
    @Test
    public void letterRoundTrip() throws Exception {
        CommunityDetailActivity topic = loadedTopic(loadedForum(), "Night face");
        // The chat button on reply row 0 opens a letter to that row's poster, user 2, as the next
        // assertion requires.
        topic.replyAdapter.getView(0, null, topic.refreshGridView.getRefreshableView()).findViewById(R.id.chat_floor).performClick();
        CommunityPrivateLetterActivity chat = next(topic, CommunityPrivateLetterActivity.class);
        assertEquals(2, chat.receiveId);
        chat.messageEditText.setText("Love the night face");
        chat.sendButton.performClick();
        // The letter counts as sent once the message is the chat's newest letter.
        until(() -> !chat.letters.isEmpty() && chat.letters.get(chat.letters.size() - 1).getSendMessage().equals("Love the night face"));
        // Switching to user 2 reads the letter from the receiver's side, and opening it must
        // address the chat back to user 1.
        login(2, "Bob");
        CommunityLetterNotificationActivity letters = Robolectric.buildActivity(CommunityLetterNotificationActivity.class).setup().get();
        until(() -> !letters.letters.isEmpty());
        assertEquals("Love the night face", letters.letters.get(0).getSendMessage());
        letters.letterAdapter.getView(0, null, null).performClick();
        assertEquals(1, next(letters, CommunityPrivateLetterActivity.class).receiveId);
    }

    /** System messages come 10 a page; resting on the last row loads the next page. */
    @Test
    public void systemMessagesPage() throws Exception {
        login(2, "Bob");
        CommunitySystemNotificationActivity notices = Robolectric.buildActivity(CommunitySystemNotificationActivity.class).setup().get();
        until(() -> notices.messages.size() == 10 && !notices.isLoading);
        // Row 9 is the last of the first ten. It is selected, the looper is idled so the selection
        // takes effect, and then the scroll listener is handed an idle state by hand, which acts
        // out the user resting on the last row.
        notices.listView.setSelection(9);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(notices.listView).getOnScrollListener().onScrollStateChanged(notices.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Loading ends once every message counted in totalCount is listed; a totalCount above 10
        // means at least one more page was fetched.
        until(() -> notices.messages.size() == notices.totalCount && notices.totalCount > 10);
    }

    /** My topics list the topics the user posted. */
    @Test
    public void myPostsListUsersTopics() throws Exception {
        UserCenterMyPostActivity mine = Robolectric.buildActivity(UserCenterMyPostActivity.class).setup().get();
        MyPostFragment posts = (MyPostFragment) mine.getSupportFragmentManager().getFragments().get(0);
        until(() -> !posts.topics.isEmpty() && !posts.loadingInProgress);
        boolean morning = false;
        for (TopicItem item : posts.topics) {
            assertEquals(1, item.getPosterid());
            // Every listed topic must be by user 1, and Morning face must be among them.
            morning |= item.getTitle().equals("Morning face");
        }
        assertTrue(morning);
    }

    /** A my-topics reply without data is an empty list, not a crash. */
    @Test
    public void myPostsWithoutDataAreEmpty() throws Exception {
        UserCenterMyPostActivity mine = Robolectric.buildActivity(UserCenterMyPostActivity.class).setup().get();
        MyPostFragment posts = (MyPostFragment) mine.getSupportFragmentManager().getFragments().get(0);
        // A data of null must make parseTopics return null rather than throw.
        assertNull(posts.parseTopics(new JSONObject("{\"code\":0,\"data\":null}")));
    }

    /** Empty answers end loading: no letters, no system messages, and a server error on the first page of my topics. */
    @Test
    public void emptyAnswersEndLoading() throws Exception {
        // User 3 has no letters and no system messages, so each screen gets an empty answer and
        // must still hide its loading view and clear its loading flag.
        login(3, "");
        CommunityLetterNotificationActivity letters = Robolectric.buildActivity(CommunityLetterNotificationActivity.class).setup().get();
        until(() -> letters.loadingView.getVisibility() == View.GONE && !letters.isLoading);
        CommunitySystemNotificationActivity notices = Robolectric.buildActivity(CommunitySystemNotificationActivity.class).setup().get();
        until(() -> notices.loadingView.getVisibility() == View.GONE && !notices.isLoading);

        UserCenterMyPostActivity mine = Robolectric.buildActivity(UserCenterMyPostActivity.class).setup().get();
        MyPostFragment posts = (MyPostFragment) mine.getSupportFragmentManager().getFragments().get(0);
        until(() -> !posts.loadingInProgress);
        // Once the first load has finished, the views are put back into their loading state by
        // hand, so that the switch parseTopics makes on code 1 can be observed.
        posts.loadingProgressView.setVisibility(View.VISIBLE);
        posts.loadingMessageView.setVisibility(View.GONE);
        assertNull(posts.parseTopics(new JSONObject("{\"code\":1}")));
        // Checked with until, because the switch back may happen later on the main thread.
        until(() -> posts.loadingProgressView.getVisibility() == View.GONE && posts.loadingMessageView.getVisibility() == View.VISIBLE);
    }

    /** A failed request ends loading, so the spinner goes and the next page can load. */
    @Test
    public void failedLoadsEndLoading() throws Exception {
        // Binding port 0 gets a free port, and closing the socket leaves nothing listening there,
        // so every request to that base URL fails to connect.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty(HttpClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort());
        try {
            CommunitySystemNotificationActivity notices = Robolectric.buildActivity(CommunitySystemNotificationActivity.class).setup().get();
            until(() -> notices.loadingView.getVisibility() == View.GONE && !notices.isLoading);
            UserCenterMyPostActivity mine = Robolectric.buildActivity(UserCenterMyPostActivity.class).setup().get();
            MyPostFragment posts = (MyPostFragment) mine.getSupportFragmentManager().getFragments().get(0);
            until(() -> posts.loadingProgressView.getVisibility() == View.GONE && !posts.loadingInProgress);
        } finally {
            // ApiStandIn.start runs in finally, so later tests get a working base URL again even
            // if a wait here fails.
            ApiStandIn.start();
        }
    }

    /** A reply row reused for a reply without a title shows no title. */
    @Test
    public void reusedReplyRowWithoutTitleShowsNone() throws Exception {
        ArrayList<PostItem> replies = new ArrayList<>();
        replies.add(PostItem.fromJSON(new JSONObject("{\"title\":\"Re: Night face\"}")));
        replies.add(PostItem.fromJSON(new JSONObject("{}")));
        PostReplyAdapter adapter = new PostReplyAdapter(RuntimeEnvironment.getApplication(), replies);
        // Row 0's view, which showed a title, is passed back as convertView for row 1, so the
        // adapter must clear the title rather than keep the old one.
        View row = adapter.getView(1, adapter.getView(0, null, null), null);
        assertEquals("", ((TextView) row.findViewById(R.id.reply_title)).getText().toString());
    }

    /** A web topic lists its pages; a tap opens the page. */
    @Test
    public void webTopicListOpensWebPage() throws Exception {
        TopicWebListActivity webs = Robolectric.buildActivity(TopicWebListActivity.class, new Intent().putExtra("id", 1)).setup().get();
        until(() -> webs.list.size() == 2);
        // The adapter is a static field of TopicWebListActivity. Row 1 is the second page, and
        // tapping its icon must start WebActivity with that page's WebItem.
        TopicWebListActivity.adapter.getView(1, null, null).findViewById(R.id.topic_icon).performClick();
        Intent page = shadowOf(webs).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://www.faces.example/summer", ((WebItem) page.getSerializableExtra("webItem")).getUrl());
    }
}

/*
 * Tests the watch player's service and mini player over a stub media store with one song, which
 * the media player shadow knows as 180000 ms long. App code turns media button broadcasts into
 * PlaybackService start intents; press sends one, runs the looper, and returns that intent for a
 * ServiceController. The first test plays and then pauses with two presses; the second uses the
 * mini player's play button and checks the cover and the button icon.
 */
package com.norratix.wearaday.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.norratix.wearaday.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The watch's player over a media store with one song. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    Application app = RuntimeEnvironment.getApplication();

    /** The media store, with one song. */
    public static class Store extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // The path must match the data source registered in setUp, so the shadow player has
            // media info for it.
            cursor.addRow(new Object[]{7L, 3L, "/music/morning.mp3", "Morning", "Band", 180000L});
            return cursor;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(Store.class, MediaStore.AUTHORITY);
        // A 180000 ms duration and a preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music/morning.mp3"), new ShadowMediaPlayer.MediaInfo(180000, 0));
    }

    Intent press() {
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK)));
        // Runs the receivers that the broadcast reaches on the paused main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // Advances Robolectric's simulated clock by one second.
        SystemClock.sleep(1000);
        Intent next;
        do {
            // A null intent here means PlaybackService was never started, and the test fails with
            // NullPointerException.
            next = shadowOf(app).getNextStartedService();
        } while (!next.getComponent().getClassName().equals(PlaybackService.class.getName()));
        return next;
    }

    @Test
    public void mediaButtonTogglesPlayback() {
        // Flags 0 and start id 1; the second command below uses start id 2.
        ServiceController<PlaybackService> service = Robolectric.buildService(PlaybackService.class, press()).create().startCommand(0, 1);
        assertTrue(service.get().player.isPlaying());
        service.withIntent(press()).startCommand(0, 2);
        // Only the lowest bit of getState is checked, and after the second press it must be 0.
        assertEquals(0, PlaybackService.getState() & 1);
        service.destroy();
    }

    @Test
    public void miniPlayerShowsThePlayingSong() {
        // Created before the activity, so the service exists when the activity is set up.
        ServiceController<PlaybackService> service = Robolectric.buildService(PlaybackService.class).create();
        MiniPlaybackActivity mini = Robolectric.buildActivity(MiniPlaybackActivity.class).setup().get();
        mini.findViewById(R.id.button_play).performClick();
        assertEquals("Morning", mini.findViewById(R.id.cover_image).getContentDescription());
        // Compares the resource id the drawable was created from, so the icon must be set from
        // that resource.
        assertEquals(R.drawable.player_pause, shadowOf(((ImageView) mini.findViewById(R.id.button_play)).getDrawable()).getCreatedFromResId());
        service.destroy();
    }
}

/*
 * Tests the recorder's list, playback and delete screens over two empty .amr files, a at 3000 ms
 * and b at 65000 ms, whose durations the metadata and media player shadows supply. A shadow
 * listener captures every MediaPlayer the code creates, so a test can inspect the one the play
 * screen uses. Screens are chained by building each next activity from the intent that the
 * previous one started. A last test puts a data item through the Wearable API and checks the toast
 * shown by the listener service.
 */
package com.norratix.wearaday.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;
import com.norratix.wearaday.record.service.WearableListener;
import com.norratix.wearaday.record.ui.ConfirmationActivity;
import com.norratix.wearaday.record.ui.RecordActivity;
import com.norratix.wearaday.record.ui.RecordDeleteActivity;
import com.norratix.wearaday.record.ui.RecordFristDeleteActivity;
import com.norratix.wearaday.record.utils.RecordLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The recorder's screens over recordings in its folder; Robolectric's media shadows play them. */
@RunWith(RobolectricTestRunner.class)
public class RecorderTest {
	/**
	 * Filled in creation order, so index 0 is the first player the screens create.
	 */
	final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
	File a, b;

	@Before
	public void setUp() throws IOException {
		// mkdirs does nothing when the folder already exists.
		RecordLoader.getRecordDir().mkdirs();
		a = record("a", 3000);
		b = record("b", 65000);
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	private static File record(String name, int millis) throws IOException {
		File file = new File(RecordLoader.getRecordDir(), name + ".amr");
		// The file is left empty; the shadows supply its duration, so it needs no audio data.
		new FileOutputStream(file).close();
		ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "" + millis);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(millis, 0));
		return file;
	}

	private static <T extends Activity> T open(Class<T> cls, Activity from) {
		// Builds the activity from the intent that from last started, so its extras arrive as they
		// were sent.
		return Robolectric.buildActivity(cls, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void recordingIsListedAndPlays() throws Exception {
		RecordActivity home = Robolectric.setupActivity(RecordActivity.class);
		ListView list = home.findViewById(R.id.record_list);
		// Item 1 is b: 65000 ms shows as 01:05 after the name and two spaces.
		assertEquals("b  01:05", list.getAdapter().getItem(1));
		// The total is 3000 + 65000 = 68000 ms, which shows as 01:08.
		assertEquals("2 recordings\n01:08", text(home, R.id.record_count));
		list.performItemClick(null, 1, 1);
		RecordPlayActivity play = open(RecordPlayActivity.class, home);
		MediaPlayer player = players.get(0);
		assertTrue(player.isPlaying());
		Thread.sleep(1500); // the screen's Timer counts real seconds
		shadowOf(Looper.getMainLooper()).idle();
		// After more than a second the status has moved off 00:00.
		assertNotEquals("00:00", text(play, R.id.record_status));
		play.findViewById(R.id.record_next).performClick();
		// From b, the last item, next lands on a, so the list wraps; 50 ms of simulated idle runs
		// the posted switch.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		assertEquals("a", text(play, R.id.record_filename));
		// The same player is reused with a's data source rather than a new one being created.
		assertEquals(DataSource.toDataSource(a.getPath()), shadowOf(player).getDataSource());
		play.findViewById(R.id.record_start).performClick();
		// Clicking start while the player is playing pauses it.
		assertFalse(player.isPlaying());
	}

	@Test
	public void deleteScreensRemoveRecordings() {
		ActivityController<RecordActivity> controller = Robolectric.buildActivity(RecordActivity.class).setup();
		RecordActivity home = controller.get();
		ListView list = home.findViewById(R.id.record_list);
		// A long click on position 0 opens the single-delete screen for a.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		RecordFristDeleteActivity one = open(RecordFristDeleteActivity.class, home);
		one.findViewById(R.id.record_confirm).performClick();
		assertFalse(a.exists());
		assertTrue(b.exists() && one.isFinishing());
		ConfirmationActivity done = open(ConfirmationActivity.class, one);
		// The confirmation screen finishes itself within 600 ms of simulated time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertTrue(done.isFinishing());

		// Pausing and resuming makes the home screen reload its list after the deletion.
		controller.pause().resume();
		// Clicking the count opens the screen that deletes every recording.
		home.findViewById(R.id.record_count).performClick();
		open(RecordDeleteActivity.class, home).findViewById(R.id.record_confirm).performClick();
		assertFalse(b.exists());
		controller.pause().resume();
		// Reloaded after both deletions, the list is empty.
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void dataFromThePhoneIsToldOf() {
		// Putting a data item ends in a start of WearableListener, which the loop below looks for
		// among the started services.
		GoogleApiClient client = new GoogleApiClient.Builder(RuntimeEnvironment.getApplication()).addApi(Wearable.API).build();
		client.connect();
		Wearable.DataApi.putDataItem(client, PutDataMapRequest.create("/only-wear").asPutDataRequest());
		Intent started;
		do {
			started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		} while (!started.getComponent().getClassName().equals(WearableListener.class.getName()));
		Robolectric.buildService(WearableListener.class, started).create().startCommand(0, 1);
		assertEquals("Data from the phone changed", ShadowToast.getTextOfLatestToast());
	}
}

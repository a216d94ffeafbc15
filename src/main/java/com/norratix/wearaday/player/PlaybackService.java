package com.norratix.wearaday.player;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import com.norratix.wearaday.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

/**
 * The watch's music player: plays the songs of the media store with a MediaPlayer, takes the
 * actions the media buttons send, tells the player screens that are showing of each state and
 * song change, and shows the playing song in notification 2 (it opens NotificationPlaybackActivity).
 * State bits: 1 playing, 2 no songs, 8 the song can't be played. Linkage modes (what follows a
 * song): 1 the next song, 2 the same song again, 4 any song.
 */
public class PlaybackService extends Service implements MediaPlayer.OnCompletionListener {
    static final String ACTION_TOGGLE_PLAYBACK = "com.norratix.wearaday.action.TOGGLE_PLAYBACK";
    static final String ACTION_PLAY = "com.norratix.wearaday.action.PLAY";
    static final String ACTION_PAUSE = "com.norratix.wearaday.action.PAUSE";
    static final String ACTION_NEXT_SONG_AUTOPLAY = "com.norratix.wearaday.action.NEXT_SONG_AUTOPLAY";
    static final String ACTION_PREVIOUS_SONG_AUTOPLAY = "com.norratix.wearaday.action.PREVIOUS_SONG_AUTOPLAY";

    /**
     * Set in onCreate and cleared in onDestroy; null while no service runs.
     */
    static PlaybackService instance;
    static int state;
    /** The player screens that are showing. */
    static final ArrayList<PlaybackActivity> screens = new ArrayList<PlaybackActivity>();

    final ArrayList<Song> queue = new ArrayList<Song>();
    final Random random = new Random();
    MediaPlayer player;
    /**
     * Index into queue; it means something only while the queue is not empty.
     */
    int current;
    /**
     * False until the current song's path is loaded into the player. Every song change clears it,
     * so play() loads the new song.
     */
    boolean prepared;

    public static boolean hasInstance() {
        return instance != null;
    }

    /** The running service; when none runs it is started, and there once Android has created it. */
    public static PlaybackService get(Context context) {
        if (instance == null) {
            context.startService(new Intent(context, PlaybackService.class));
        }
        // startService is asynchronous, so the call that starts the service still returns null.
        return instance;
    }

    public static SharedPreferences getSettings(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static int getState() {
        return state;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        player = new MediaPlayer();
        player.setOnCompletionListener(this);
        refresh();
        MediaButtonReceiver.registerMediaButton(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or an unknown action only starts the service.
        String action = intent == null ? null : intent.getAction();
        if (ACTION_TOGGLE_PLAYBACK.equals(action)) {
            if ((state & 1) != 0) {
                pause();
            } else {
                play();
            }
        } else if (ACTION_PLAY.equals(action)) {
            play();
        } else if (ACTION_PAUSE.equals(action)) {
            pause();
        } else if (ACTION_NEXT_SONG_AUTOPLAY.equals(action) || ACTION_PREVIOUS_SONG_AUTOPLAY.equals(action)) {
            // Next and previous always end playing, even when the player was paused.
            shiftSong(ACTION_NEXT_SONG_AUTOPLAY.equals(action) ? 1 : -1);
            play();
        }
        // Android does not restart the service after killing it; the next startService creates it
        // anew.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // The player is released before instance is cleared. setState(0) then tells the screens
        // that nothing plays.
        player.release();
        MediaButtonReceiver.unregisterMediaButton(this);
        instance = null;
        setState(0);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** The store's music that the selection picks, by title. */
    ArrayList<Song> query(String selection, String[] args) {
        ArrayList<Song> songs = new ArrayList<Song>();
        // Only rows flagged as music are read. An extra selection is ANDed on, and rows come
        // sorted by title.
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Song.COLUMNS,
                MediaStore.Audio.Media.IS_MUSIC + "!=0" + (selection == null ? "" : " AND " + selection), args,
                MediaStore.Audio.Media.TITLE);
        // A null cursor gives an empty list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                songs.add(new Song(cursor));
            }
            cursor.close();
        }
        return songs;
    }

    /** Reads the store's music again; the song in hand stays current while it is still there. */
    public void refresh() {
        // Taken before the queue is rebuilt so the same song can be found again by id.
        Song song = getSong();
        queue.clear();
        queue.addAll(query(null, null));
        current = 0;
        // Songs are matched by id. When the song is not found, current stays 0.
        for (int i = 0; song != null && i < queue.size(); i++) {
            if (queue.get(i).id == song.id) {
                current = i;
            }
        }
        Song now = getSong();
        // The song in hand is gone, so the player is reset and playing stops rather than keep the
        // old source.
        if (song != null && (now == null || now.id != song.id)) {
            player.reset();
            prepared = false;
            state &= ~1;
        }
        // Bit 2 follows whether the queue is empty.
        setState(queue.isEmpty() ? state | 2 : state & ~2);
        tellSong();
    }

    /** Adds the songs of an artist (type 1), an album (2) or the one song with the id, and plays the first. */
    public int addSongs(int type, long id) {
        // Any type other than 1 or 2 is taken as a song id.
        String column = type == 1 ? MediaStore.Audio.Media.ARTIST_ID : type == 2 ? MediaStore.Audio.Media.ALBUM_ID : MediaStore.Audio.Media._ID;
        ArrayList<Song> songs = query(column + "=?", new String[]{String.valueOf(id)});
        if (!songs.isEmpty()) {
            // current points at the first added song, at the old end of the queue. For example, a
            // queue of 5 plus 3 songs gives current 5.
            current = queue.size();
            queue.addAll(songs);
            prepared = false;
            setState(state & ~2);
            tellSong();
            play();
        }
        // The number of songs found; 0 leaves the queue and state unchanged.
        return songs.size();
    }

    public Song getSong() {
        return queue.isEmpty() ? null : queue.get(current);
    }

    public void play() {
        Song song = getSong();
        if (song == null) {
            return;
        }
        try {
            // Only a newly chosen song is loaded; a prepared, paused song resumes where it
            // stopped.
            if (!prepared) {
                player.reset();
                player.setDataSource(song.path);
                player.prepare();
                prepared = true;
            }
            player.start();
            setState((state | 1) & ~8);
            showNotification(song);
        } catch (Exception e) {
            e.printStackTrace();
            prepared = false;
            setState((state & ~1) | 8);
        }
    }

    public void pause() {
        // isPlaying is asked only of a prepared player.
        if (prepared && player.isPlaying()) {
            player.pause();
        }
        // The playing bit is cleared even when nothing was playing.
        setState(state & ~1);
    }

    /** Goes the given number of songs on or back (any song in linkage mode 4); a playing song's successor plays. */
    public void shiftSong(int delta) {
        int n = queue.size();
        if (n == 0) {
            return;
        }
        // The index wraps both ways: with 5 songs, current 0 and delta -1 gives ((-1 % 5) + 5) % 5
        // = 4. Mode 4 may pick the same song again.
        current = getSettings(this).getInt("linkage_mode", 1) == 4 ? random.nextInt(n) : ((current + delta) % n + n) % n;
        prepared = false;
        tellSong();
        // A paused shift only changes the song the screens show.
        if ((state & 1) != 0) {
            play();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Mode 2 replays the song still loaded; every other mode moves to the next song.
        if (getSettings(this).getInt("linkage_mode", 1) == 2) {
            play();
        } else {
            shiftSong(1);
        }
    }

    /** Milliseconds into the current song. */
    public long getPosition() {
        // Gives 0 when nothing is loaded, so an unprepared player is never asked.
        return prepared ? player.getCurrentPosition() : 0;
    }

    public void setLinkageMode(int mode) {
        getSettings(this).edit().putInt("linkage_mode", mode).apply();
    }

    /** Marks the current song a favourite, or no longer one (setting "favorites", the song ids). */
    public void toggleFavorite() {
        Song song = getSong();
        if (song == null) {
            return;
        }
        // Copied because the set getStringSet returns must not be modified.
        Set<String> favorites = new HashSet<String>(getSettings(this).getStringSet("favorites", new HashSet<String>()));
        // remove returns false when the id is absent, so one call both unmarks and decides whether
        // to add.
        if (!favorites.remove(String.valueOf(song.id))) {
            favorites.add(String.valueOf(song.id));
        }
        getSettings(this).edit().putStringSet("favorites", favorites).apply();
    }

    void setState(int newState) {
        state = newState;
        // Iterates a copy so a screen can add itself to screens or remove itself during the
        // callback.
        for (PlaybackActivity screen : new ArrayList<PlaybackActivity>(screens)) {
            screen.setState(newState);
        }
    }

    void tellSong() {
        for (PlaybackActivity screen : new ArrayList<PlaybackActivity>(screens)) {
            // The song is null when the queue is empty.
            screen.onSongChange(getSong());
        }
    }

    void showNotification(Song song) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating an existing channel again only updates it, so this can run for every song.
            manager.createNotificationChannel(new NotificationChannel("player", getString(R.string.player_channel), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, "player");
        } else {
            builder = new Notification.Builder(this);
        }
        Intent open = new Intent(this, NotificationPlaybackActivity.class).putExtra("title", song.title)
                .putExtra("artist", song.artist).putExtra("id", song.id).putExtra("album_id", song.albumId);
        builder.setSmallIcon(R.drawable.player_play).setContentTitle(song.title).setContentText(song.artist).setOngoing(true)
                .setContentIntent(PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // The same id 2 makes each song replace the previous notification.
        manager.notify(2, builder.build());
    }
}

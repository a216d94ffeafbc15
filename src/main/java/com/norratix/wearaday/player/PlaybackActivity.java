package com.norratix.wearaday.player;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.norratix.wearaday.R;

/**
 * The player screens' base: while a screen is resumed it hears PlaybackService's state and song
 * changes, and its controls act on the service (play/pause, previous, next, cover).
 */
public abstract class PlaybackActivity extends Activity implements View.OnClickListener, Handler.Callback {
    ImageView playPauseButton;
    ImageView coverImageView;
    ImageButton translateButton;
    /** The service's state bits: 1 playing, 2 no songs, 8 the song can't be played. */
    int playbackState;
    final Handler uiHandler = new Handler(this);

    @Override
    protected void onResume() {
        super.onResume();
        // A screen is on this list only while resumed, so the service's state and song updates
        // reach only showing screens.
        PlaybackService.screens.add(this);
        // With no service yet, starting it runs its onCreate, which sends the state and song to
        // the screens on the list.
        if (PlaybackService.hasInstance()) {
            refreshViews();
        } else {
            startService(new Intent(this, PlaybackService.class));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // After this the service no longer calls this screen.
        PlaybackService.screens.remove(this);
    }

    /** Shows the service's current state and song. */
    public void refreshViews() {
        setState(PlaybackService.getState());
        onSongChange(PlaybackService.get(this).getSong());
    }

    final void setState(int state) {
        // changed holds the bits that differ. Going from 1 to 3, changed is 2.
        int changed = state ^ playbackState;
        playbackState = state;
        onStateChange(state, changed);
    }

    protected void onStateChange(int state, int changed) {
        if (playPauseButton != null) {
            // Bit 1 set shows pause; otherwise play.
            playPauseButton.setImageResource((state & 1) != 0 ? R.drawable.player_pause : R.drawable.player_play);
        }
    }

    /** The cover shows the song's art (or the default cover) and names the song. */
    protected void onSongChange(Song song) {
        if (coverImageView == null) {
            return;
        }
        // With no song or no art, the default cover shows.
        Bitmap cover = song == null ? null : MusicListLoader.loadCover(this, song.id, song.albumId, true);
        if (cover != null) {
            coverImageView.setImageBitmap(cover);
        } else {
            coverImageView.setImageResource(R.drawable.player_cover_default);
        }
        coverImageView.setContentDescription(song == null ? null : song.title);
    }

    /**
     * Puts the layout's common controls to work; the transport buttons show as the saved
     * "visible_controls" says.
     */
    void apply(SharedPreferences settings) {
        // The controls show when the setting is absent.
        int visibility = settings.getBoolean("visible_controls", true) ? View.VISIBLE : View.GONE;
        for (int id : new int[]{R.id.playback_prev, R.id.button_play, R.id.playback_next, R.id.translate_button, R.id.button_close}) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(this);
                // Translate and close always show; only the transport buttons follow the setting.
                view.setVisibility(id == R.id.translate_button || id == R.id.button_close ? View.VISIBLE : visibility);
            }
        }
        playPauseButton = (ImageView) findViewById(R.id.button_play);
        translateButton = (ImageButton) findViewById(R.id.translate_button);
        // This sets the play/pause icon at once from the service's static state.
        setState(PlaybackService.getState());
    }

    @Override
    public void onClick(View view) {
        // Translate and close reach no case here and do nothing.
        switch (view.getId()) {
            case R.id.button_play:
                playPause();
                break;
            case R.id.playback_next:
                shiftSong(1);
                break;
            case R.id.playback_prev:
                shiftSong(-1);
                break;
            case R.id.cover_image:
                onCoverClicked();
                break;
        }
    }

    /** Message 0: the translate button comes back in place of the volume bar it opened. */
    @Override
    public boolean handleMessage(Message msg) {
        // Other messages are left to other handling.
        if (msg.what != 0) {
            return false;
        }
        View bar = findViewById(R.id.volumebar);
        if (bar != null) {
            bar.setVisibility(View.GONE);
        }
        if (translateButton != null) {
            translateButton.setVisibility(View.VISIBLE);
        }
        return true;
    }

    void playPause() {
        // With no service, a click does nothing rather than start one.
        if (PlaybackService.hasInstance()) {
            PlaybackService service = PlaybackService.get(this);
            // This reads the service's static state, not this screen's copy.
            if ((PlaybackService.getState() & 1) != 0) {
                service.pause();
            } else {
                service.play();
            }
        }
    }

    void onCoverClicked() {
        playPause();
    }

    void shiftSong(int delta) {
        if (PlaybackService.hasInstance()) {
            PlaybackService.get(this).shiftSong(delta);
        }
    }

    /** Opens the music menu, on the given song when there is one. */
    void openLibrary(Song song) {
        Intent intent = new Intent(this, MusicMenuActivity.class);
        if (song != null) {
            // With no song, the menu opens without extras.
            intent.putExtra("id", song.id).putExtra("title", song.title).putExtra("artist", song.artist);
        }
        startActivity(intent);
    }
}

package com.norratix.wearaday.player;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.norratix.wearaday.R;

/**
 * The full-size player: cover, title, artist and the transport buttons. Until the service tells
 * the song it shows the title and artist it was opened with.
 */
public class FullPlaybackActivity extends PlaybackActivity {
    TextView titleView;
    TextView artistView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_playback);
        // apply has to follow setContentView, since it looks up the layout's buttons by id.
        apply(PlaybackService.getSettings(this));
        coverImageView = (ImageView) findViewById(R.id.cover_image);
        coverImageView.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.player_title);
        artistView = (TextView) findViewById(R.id.player_artist);
        // These extras show until the service reports a song.
        titleView.setText(getIntent().getStringExtra("title"));
        artistView.setText(getIntent().getStringExtra("artist"));
    }

    @Override
    protected void onSongChange(Song song) {
        super.onSongChange(song);
        // A null song keeps the title and artist the screen was opened with.
        if (song != null) {
            titleView.setText(song.title);
            artistView.setText(song.artist);
        }
    }
}

/*
 * Compact player screen that reuses PlaybackActivity's click handling for the previous,
 * play/pause, next, cover and translate controls, and adds an expand button that replaces itself
 * with FullPlaybackActivity.
 */
package com.norratix.wearaday.player;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.norratix.wearaday.R;

/**
 * @brief 迷你播放控制活动
 **/
public class MiniPlaybackActivity extends PlaybackActivity
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before content is added, so this call must stay
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_mini_playback);

        findViewById(R.id.playback_prev).setOnClickListener(this);

        playPauseButton = (ImageView) findViewById(R.id.button_play);
        playPauseButton.setOnClickListener(this);
        findViewById(R.id.playback_next).setOnClickListener(this);

        coverImageView = (ImageView) findViewById(R.id.cover_image);
        coverImageView.setOnClickListener(this);
        // The cover and the translate button also open context menus, which PlaybackActivity is
        // expected to supply.
        registerForContextMenu(coverImageView);

        translateButton = (ImageButton) findViewById(R.id.translate_button);
        translateButton.setOnClickListener(this);
        registerForContextMenu(translateButton);
        findViewById(R.id.button_expand).setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.button_expand:
                startActivity(new Intent(this, FullPlaybackActivity.class));
                // Finishing here keeps the mini screen from staying on the back stack under the
                // full player.
                finish();
                break;
            default:
                super.onClick(view);
                break;
        }
    }
}

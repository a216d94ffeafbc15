/*
 * Menu screen that first shows a MusicSyncFragment in menu_container. When the feedback callback
 * fires, it swaps in the PlaylistFragment, refreshes the playback service, and schedules a
 * PlayIntentRunnable after 300 ms and a MenuCountDownTimer. onCreate copies the launching intent's
 * type, id, title and artist into fullPlaybackIntent, with "expandable" set to false. handleIntent
 * acts on an intent's type and shows the result as a toast.
 */
package com.norratix.wearaday.player;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norratix.wearaday.R;

import java.io.File;

/**
 * @brief  音乐菜单活动
 **/
public class MusicMenuActivity extends Activity implements FeedbackCallback {

    private ListView listView = null;

    private TextView emptyView = null;

    private MusicScanTask task = null;

    private MusicSyncFragment syncFragment;

    private PlaylistFragment playlistFragment;

    /**
     * 该Activity的引用
     */
    private Context context;
    Intent fullPlaybackIntent;

    /**
     * 按Intent中的类型和ID开始播放
     *
     * @param data 包含播放所需要的必要资源
     */
    final void handleIntent(Intent data) {
        // Type 5 checks that the named file exists, type 3 passes the id to MediaStoreHelper, and
        // any other type adds songs, but only while the service is running.
        int type = data.getIntExtra("type", -1);
        long id = data.getLongExtra("id", -2);

        String message = null;
        Resources r = getResources();
        if (type == 5) {
            String name = data.getStringExtra("file");
            // A missing file sets the "missing" message with the file path, so the "playing" toast
            // below is skipped.
            if (!MusicListLoader.checkFile(new File(name)))
                message = r.getString(R.string.music_file_missing, name);
        } else if (type == 3) {
            MediaStoreHelper.process(getContentResolver(), id);
        } else if (PlaybackService.hasInstance()) {
            PlaybackService svc = PlaybackService.get(context);
            int songs = svc.addSongs(type, id);
            // Uses the count as the plural selector and as the format argument. For example, 4
            // added songs gives the plural form for 4, with 4 in the text.
            message = r.getQuantityString(R.plurals.music_songs_added, songs, songs);
        }

        // Reached when the file exists, for type 3, or when no service is running. In each of
        // these cases the toast uses the "title" extra.
        if (message == null)
            message = r.getString(R.string.music_playing, data.getStringExtra("title"));
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

    }

    /**
     * 创建两个Fragment并显示第一个
     */
    private void setupFragments() {

        FragmentTransaction trans = getFragmentManager().beginTransaction();

        syncFragment = new MusicSyncFragment();
        // The playlist fragment is created here but only attached in onFeedback.
        playlistFragment = new PlaylistFragment();

        trans.replace(R.id.menu_container, syncFragment);

        trans.commit();
    }

    /**
     * 更新当前音乐列表
     */
    public void refreshService() {
        if (PlaybackService.hasInstance()) {
            PlaybackService svc = PlaybackService.get(this);
            int playstate = PlaybackService.getState();
            // The service is refreshed only when the state is not zero.
            if (playstate != 0) {
                svc.refresh();
            }
        }
    }

    @Override
    public void onFeedback() {
        refreshService();
        new Handler().postDelayed(new PlayIntentRunnable(this), 300);
        FragmentTransaction trans = getFragmentManager().beginTransaction();
        // Replaces the sync fragment in the same container, so the playlist now takes its place.
        trans.replace(R.id.menu_container, playlistFragment);
        trans.commit();
        new MenuCountDownTimer(this, 2000, 1000).start();
    }

    @Override
    public void onCreate(Bundle inState) {
        super.onCreate(inState);

        context = this;

        setContentView(R.layout.activity_music_menu);


        Intent i = getIntent();

        long id = i.getLongExtra("id", 0);
        String title = i.getStringExtra("title");
        int type = i.getIntExtra("type", 0);
        String artist = i.getStringExtra("artist");


        // Extras default to 0 or null when absent, and are forwarded as they are.
        fullPlaybackIntent = new Intent(this, FullPlaybackActivity.class);
        fullPlaybackIntent.putExtra("type", type);
        fullPlaybackIntent.putExtra("id", id);
        fullPlaybackIntent.putExtra("title", title);
        fullPlaybackIntent.putExtra("artist", artist);
        fullPlaybackIntent.putExtra("expandable", false);

        setupFragments();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

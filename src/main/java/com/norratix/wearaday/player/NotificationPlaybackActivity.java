/*
 * Watch-screen player that shows the current song's cover, title and artist, and sets the music
 * stream volume with step buttons or a seek bar, mirrored on a circular gauge. Its views come from
 * a WatchViewStub and are bound only when that layout inflates, which is why updateCover and
 * onSongChange return early while the views are null. Song and state changes from PlaybackActivity
 * refresh the text and cover, and message 10 reschedules itself about once a second while the
 * screen is resumed, the controls are shown and state bit 1 is set. Each volume change is written
 * to the stream and saved as "volume" so that the gauge can restore it at the next start. Keys,
 * menu items and clicks toggle the controls, change the linkage mode or favorite, or close the
 * service and its notification.
 */
package com.norratix.wearaday.player;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.wearable.view.WatchViewStub;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norratix.wearaday.watch.AppContext;
import com.norratix.wearaday.R;

/**
 * @brief 游离的Nitification播放处理活动
 **/
public class NotificationPlaybackActivity extends PlaybackActivity implements SeekBar.OnSeekBarChangeListener {

    /**
     * @{link WatchViewStub}的对象
     **/
    WatchViewStub watchStub;

    /**
     * 圆形预览滚动条
     **/
    MusicSyncProgressBar progressBar;

    /**
     * 圆形滚动条
     **/
    CircleScrollBar volumeScrollBar;

    /**
     * {@link ImageButton}音量减小按钮
     **/
    ImageButton volumeDownButton;

    /**
     * {@link ImageButton}音量放大按钮
     **/
    ImageButton volumeUpButton;

    /**
     * {@link ImageView}封面图像
     **/
    protected ImageView coverImage;

    /**
     * {@link AudioManager}音量管理者
     **/
    AudioManager audioManager;

    /**
     * 播放进度条
     **/
    SeekBar seekBar;

    /**
     * 当前音轨的ID
     **/
    private long trackId;

    /**
     * 当前音轨的专辑ID
     **/
    private long albumId;

    /**
     * 前台控制栏当前可见性
     **/
    private boolean controlsVisible;

    /**
     * 额外的情报是否可见没有
     **/
    private boolean extraInfoVisible;

    /**
     * 当前播放位置
     **/
    private long position;

    /**
     * True while the user drags the seek bar, from onStartTrackingTouch until onStopTrackingTouch.
     */
    private boolean tracking;

    /**
     * 活动当前是否已被暂停
     **/
    private boolean paused;

    /**
     * The "display_mode" value read in onCreate. onStart compares it with the current setting to
     * decide whether to restart.
     */
    private int displayMode;

    /**
     * 对当前封面的操作
     **/
    private Action coverPressAction;

    /**
     * 对当前封面的长按操作
     **/
    private Action coverLongPressAction;

    /**
     * The track whose tags loadTrackInfo reads. It is set on every song change and may be null.
     */
    private Song currentTrack;

    private String tagTitle;
    private String tagArtist;
    private String tagYear;
    private String tagAlbum;
    private String tagFormat;

    private final StringBuilder textBuilder = new StringBuilder();

    /**
     * 当前音轨额标题变量
     **/
    private String title = null;

    /**
     * 当前音轨的歌手变量
     **/
    private String artist = null;

    TextView titleView = null;
    TextView artistView = null;

    boolean activityVisible = false;
    Context context = null;

    View backgroundView = null;
    ImageView coverView = null;
    /**
     * The seek bar's scale, used to map its progress onto the stream's volume range.
     */
    private int seekMax = 100;

    /**
     * Replaced in onCreate by the stream's maximum volume. It also serves as the default for a
     * saved volume that is absent, so an unset volume shows as 100%.
     */
    int defaultVolume = 15;

    /**
     * Sends its messages to this activity's handleMessage.
     */
    final Handler handler = new Handler(this);
    /**
     * Created together with the activity, but only started at the end of onCreate.
     */
    Thread progressThread = new PlaybackProgressThread(this);

    /**
     * 把MIME类型转换成可读的格式名
     **/
    private static String mimeToLabel(String mimeType) {
        // An unknown type is returned unchanged, so the format text falls back to the raw MIME
        // string.
        if ("audio/mpeg".equals(mimeType)) {
            return "MP3";
        } else if ("audio/mp4".equals(mimeType)) {
            return "AAC";
        } else if ("audio/vorbis".equals(mimeType)) {
            return "Ogg Vorbis";
        } else if ("audio/flac".equals(mimeType)) {
            return "FLAC";
        }
        return mimeType;
    }

    /**
     * 这个是更新当前播放的时间的
     **/
    private void setPosition(long posi) {
        this.position = posi;
    }

    /**
     * 重新读取当前音轨的Intent,并且取到当前音轨的标题，歌手，ID和专辑ID
     **/
    private void readIntentExtras(Intent intent) {
        this.title = intent.getStringExtra("title");
        this.artist = intent.getStringExtra("artist");
        this.trackId = intent.getLongExtra("id", 0);
        this.albumId = intent.getLongExtra("album_id", 0);
    }

    /**
     * 设置前台控制栏是否可见可以控制
     **/
    private void setControlsVisible(boolean v) {
        this.controlsVisible = v;
        // Hiding only changes the flag. scheduleProgressUpdate then stops reposting, because it
        // requires controlsVisible.
        if (v) {
            coverImage.requestFocus();
            scheduleProgressUpdate();
        }
    }

    final void updateCover() {
        // Returns before the stub layout has inflated, when these views are still null.
        if (coverView == null || backgroundView == null || titleView == null || artistView == null) return;

        Bitmap bitmap = MusicListLoader.loadCover(context, trackId, albumId, false);
        if (bitmap != null) {
            coverView.setVisibility(View.VISIBLE);
            BitmapDrawable background = new BitmapDrawable(getResources(), bitmap);
            backgroundView.setBackground(background);
        } else {
            backgroundView.setBackground(context.getResources().getDrawable(R.drawable.player_cover_default));
            coverView.setVisibility(View.GONE);
        }
        titleView.setText(title);
        artistView.setText(artist);
    }

    private void showMessage(int i) {
    }

    private void hideMessage() {
    }

    private void adjustVolume(int direction) {
        int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // A reported maximum of 0 is replaced with 10, which avoids a zero step and a division by
        // zero below.
        if (maxVolume == 0) maxVolume = 10;

        int newVolume;
        // Any direction that is not positive lowers the volume, so the volume-down button's 0
        // lowers it. The step is a fifth of the maximum. For example, with a maximum of 15 the
        // step is 3, and 14 going up is clamped to 15.
        if (direction > 0) {
            newVolume = curVolume + maxVolume / 5;
            if (newVolume > maxVolume)
                newVolume = maxVolume;
        } else {
            newVolume = curVolume - maxVolume / 5;
            if (newVolume < 0)
                newVolume = 0;
        }

        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
        saveVolume(newVolume);

        // Shows the volume as a percentage of the maximum. For example, 9 of 15 gives 60.
        volumeScrollBar.setProgress(newVolume * 100 / maxVolume);
    }

    private void saveVolume(int newVolume) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // commit writes synchronously, so the value is stored before the method returns.
        mPrefs.edit().putInt("volume", newVolume).commit();
    }

    private void updateExtraViews() {
    }

    /**
     * 添加进度条更新机制，以更新时间戳和进度
     **/
    private void scheduleProgressUpdate() {
        long pos = PlaybackService.hasInstance() ? PlaybackService.get(this).getPosition() : 0;
        // Message 10 is sent only while resumed, with the controls shown and state bit 1 set.
        // handleMessage answers message 10 by calling this method again, which makes the loop.
        if (!paused && controlsVisible && (playbackState & 1) != 0) {
            // Aims at just past the next whole second of playback. For example, at position 12345
            // the delay is 1050 - 345 = 705 ms.
            long delay = 1050 - pos % 1000;
            // Removing any pending message 10 first keeps repeated calls from running several
            // loops at once.
            uiHandler.removeMessages(10);
            uiHandler.sendEmptyMessageDelayed(10, delay);
        }
    }

    private void loadTrackInfo() {
        Song track = currentTrack;
        if (track == null) {
            tagTitle = null;
            tagArtist = null;
            tagYear = null;
            tagAlbum = null;
            tagFormat = null;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
            MetadataReader retriever = new MetadataReader(track.path);
            tagTitle = retriever.extractMetadata(6);
            tagArtist = retriever.extractMetadata(0);
            tagAlbum = retriever.extractMetadata(4);
            // When key 4 gives no album, the album is taken from key 11.
            if (tagAlbum == null) {
                tagAlbum = retriever.extractMetadata(11);
            }
            tagYear = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_YEAR);
            // A year of "0" is treated as missing. A date such as "2004-05-01" is cut to "2004".
            if (tagYear == null || "0".equals(tagYear)) {
                tagYear = null;
            } else {
                int ix = tagYear.indexOf('-');
                if (ix != -1) {
                    tagYear = tagYear.substring(0, ix);
                }
            }
            final StringBuilder sb = new StringBuilder(12);
            sb.append(mimeToLabel(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)));
            String bitRate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            // Drops the last three digits to get kbps. For example, "320000" becomes "MP3
            // 320kbps". Values of three digits or fewer are left out.
            if (bitRate != null && bitRate.length() > 3) {
                sb.append(' ');
                sb.append(bitRate.substring(0, bitRate.length() - 3));
                sb.append("kbps");
            }
            tagFormat = sb.toString();
            retriever.release();
        }

        // Message 16 is consumed by handleMessage without any further action.
        uiHandler.sendEmptyMessage(16);
    }

    final int getSavedVolume() {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        return mPrefs.getInt("volume", defaultVolume);
    }

    @Override
    public void refreshViews() {

    }

    @Override
    protected void onStateChange(int state, int valuesChanged) {
        super.onStateChange(state, valuesChanged);
        // Mask 0xa selects bits 2 and 8. If either bit changed, a set bit 2 shows the no-media
        // message, a set bit 8 shows the error message, and otherwise the message is hidden.
        if ((valuesChanged & 0xa) != 0) {
            if ((state & 2) != 0) {
                showMessage(R.string.player_no_media);
            } else if ((state & 8) != 0) {
                showMessage(R.string.player_error);
            } else {
                hideMessage();
            }
        }
        if ((state & 1) != 0) {
            scheduleProgressUpdate();
        }
    }

    @Override
    protected void onSongChange(Song newTrack) {
        super.onSongChange(newTrack);
        // The position starts from the track's time value, or 0 when there is no track.
        setPosition(newTrack == null ? 0 : newTrack.time);
        currentTrack = newTrack;
        scheduleProgressUpdate();

        if (extraInfoVisible) {
            // Tags are reloaded only while the extra info is visible, through message 15.
            handler.sendEmptyMessage(15);
        }
        // Before inflation, or with no track, only the position and the progress loop are updated.
        if (titleView == null || newTrack == null) return;
        artistView.setText(newTrack.artist);
        titleView.setText(newTrack.title);
        // Same cover logic as updateCover, but it uses the new track's ids instead of the ids from
        // the intent extras.
        Bitmap bitmap = MusicListLoader.loadCover(context, newTrack.id, newTrack.albumId, false);
        if (bitmap != null) {
            coverView.setVisibility(View.VISIBLE);
            BitmapDrawable background = new BitmapDrawable(getResources(), bitmap);
            backgroundView.setBackground(background);
        } else {
            backgroundView.setBackground(context.getResources().getDrawable(R.drawable.player_cover_default));
            coverView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 10:
                scheduleProgressUpdate();
                return true;
            case 14:
                if (PlaybackService.hasInstance()) {
                    // Saved only while the service exists, because the settings are obtained
                    // through it. apply writes asynchronously.
                    SharedPreferences.Editor ed = PlaybackService.getSettings(this).edit();
                    ed.putBoolean("visible_controls", controlsVisible);
                    ed.putBoolean("visible_extra_info", extraInfoVisible);
                    ed.apply();
                }
                return true;
            case 15:
                loadTrackInfo();
                return true;
            case 16:
                return true;
            case 17:
                updateExtraViews();
                return true;
            default:
                return super.handleMessage(msg);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_close:
                NotificationManager notificationManager = (NotificationManager) AppContext.getDeviceInfo().getSystemService(NOTIFICATION_SERVICE);
                // Cancels notification 2 and stops the service, but does not finish the activity.
                notificationManager.cancel(2);
                stopService(new Intent(this, PlaybackService.class));
                break;
            case R.id.button_volume_down:
                adjustVolume(0);
                break;
            case R.id.button_volume_up:
                adjustVolume(1);
                break;
            case R.id.translate_button:
                seekBar.setVisibility(View.VISIBLE);
                // Message 0 is posted after 2 s; the seek-bar listeners below cancel it and post
                // it again around a drag.
                view.setVisibility(View.INVISIBLE);
                handler.sendEmptyMessageDelayed(0, 2000);
                break;
            case R.id.cover_image:
                onCoverClicked();
                break;
            default:
                super.onClick(view);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        context = this;
        setTitle(R.string.player_title);

        final SharedPreferences settings = PlaybackService.getSettings(this);
        // The mode is stored as a string preference with a default of "2", so it has to be parsed.
        displayMode = Integer.parseInt(settings.getString("display_mode", "2"));

        readIntentExtras(getIntent());
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        // The stream maximum becomes the scale for the gauge and the default for the saved volume.
        defaultVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        setContentView(R.layout.activity_notification_playback);
        watchStub = (WatchViewStub) findViewById(R.id.watch_view_stub);
        watchStub.setOnLayoutInflatedListener(new WatchViewStub.OnLayoutInflatedListener() {
            @Override
            public void onLayoutInflated(WatchViewStub stub) {
                volumeDownButton = (ImageButton) findViewById(R.id.button_volume_down);
                volumeDownButton.setOnClickListener(NotificationPlaybackActivity.this);
                volumeUpButton = (ImageButton) findViewById(R.id.button_volume_up);
                volumeUpButton.setOnClickListener(NotificationPlaybackActivity.this);

                coverImage = (ImageView) findViewById(R.id.cover_image);
                coverImage.setOnClickListener(NotificationPlaybackActivity.this);

                volumeScrollBar = (CircleScrollBar) findViewById(R.id.circle_volume_bar);
                int savedVolume = getSavedVolume();
                volumeScrollBar.setMaxVolume(defaultVolume);
                volumeScrollBar.setProgress(savedVolume * 100 / defaultVolume);

                seekBar = (SeekBar) findViewById(R.id.volumebar);
                seekBar.setOnSeekBarChangeListener(NotificationPlaybackActivity.this);
                backgroundView = findViewById(R.id.player_background);
                coverView = (ImageView) findViewById(R.id.player_cover);
                titleView = (TextView) findViewById(R.id.player_title);
                artistView = (TextView) findViewById(R.id.player_artist);
                updateCover();
                // Applies the settings to the views that were bound above.
                apply(settings);
            }
        });

        activityVisible = true;
        // onCreate runs only once per activity instance, so the thread is started only once.
        progressThread.start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The library item is added only below Honeycomb, where there is no action bar to offer
        // it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            menu.add(0, 3, 0, R.string.player_library).setIcon(R.drawable.player_menu_library);
        }

        super.onCreateOptionsMenu(menu);
        menu.add(0, 11, 0, R.string.player_favorite).setIcon(R.drawable.player_menu_favorite);

        // Items 8, 9 and 10 map to linkage modes 1, 2 and 4 in onOptionsItemSelected.
        menu.add(0, 8, 0, R.string.player_linkage_all).setIcon(R.drawable.player_menu_linkage);
        menu.add(0, 9, 0, R.string.player_linkage_one).setIcon(R.drawable.player_menu_linkage);
        menu.add(0, 10, 0, R.string.player_linkage_shuffle).setIcon(R.drawable.player_menu_linkage);

        menu.add(0, 12, 0, R.string.player_toggle_controls);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activityVisible = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Moves focus to the matching button after switching songs.
                shiftSong(-1);
                findViewById(R.id.playback_prev).requestFocus();
                return true;

            case KeyEvent.KEYCODE_DPAD_RIGHT:
                shiftSong(1);
                findViewById(R.id.playback_next).requestFocus();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Message 14 saves the new visibility of the controls to the settings.
                setControlsVisible(!controlsVisible);
                handler.sendEmptyMessage(14);
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 8:
                if (PlaybackService.hasInstance()) {
                    PlaybackService.get(this).setLinkageMode(1);
                }
                break;
            case 9:
                if (PlaybackService.hasInstance()) {
                    PlaybackService.get(this).setLinkageMode(2);
                }
                break;
            case 10:
                if (PlaybackService.hasInstance()) {
                    PlaybackService.get(this).setLinkageMode(4);
                }
                break;
            case 11:
                if (PlaybackService.hasInstance()) {
                    PlaybackService.get(this).toggleFavorite();
                }
                break;
            case 12:
                setControlsVisible(!controlsVisible);
                handler.sendEmptyMessage(14);
                break;
            case android.R.id.home:
            case 3:
                openLibrary(null);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {

            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            if (maxVolume == 0) maxVolume = 10;
            // Only user drags change the volume. For example, progress 50 with a maximum of 15
            // sets 750 / 100 = 7.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress * maxVolume / seekMax, 0);
            saveVolume(progress * maxVolume / seekMax);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag before scheduling lets the progress loop start again after onPause
        // stopped it.
        paused = false;
        scheduleProgressUpdate();
    }

    @Override
    public boolean onSearchRequested() {
        openLibrary(null);
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        SharedPreferences settings = PlaybackService.getSettings(this);
        // If the display mode changed while the activity was away, it finishes and relaunches
        // itself.
        if (displayMode != Integer.parseInt(settings.getString("display_mode", "2"))) {
            finish();
            startActivity(new Intent(this, NotificationPlaybackActivity.class));
        }
        // The defaults apply when these settings are absent.
        coverPressAction = Action.getAction(settings, "cover_press_action", Action.ToggleControls);
        coverLongPressAction = Action.getAction(settings, "cover_longpress_action", Action.PlayPause);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        tracking = true;
        // Removes the pending message 0 so that it does not arrive mid-drag. onStopTrackingTouch
        // posts it again.
        handler.removeMessages(0);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        tracking = false;
        // wait for 2 seconds
        handler.sendEmptyMessageDelayed(0, 2000);
    }
}

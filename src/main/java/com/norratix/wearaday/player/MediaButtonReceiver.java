/*
 * Turns headset and media key events into commands for PlaybackService, and registers or
 * unregisters this receiver with AudioManager according to the "media_button" setting. The two
 * settings and the call state are cached in static ints that use -1 for "not read yet", 0 for
 * false and 1 for true, and each is filled on first use. refresh clears the two setting caches,
 * and setInCall overwrites the call state. onReceive passes ACTION_MEDIA_BUTTON key events to
 * handleKeyEvent and aborts the broadcast when the key was consumed. A second hook or play/pause
 * press within 400 ms becomes a skip to the next song, with an optional beep.
 */
package com.norratix.wearaday.player;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AsyncPlayer;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

/**
 * @brief MediaButton监听者，用以耳机上多控制功能的监听者
 **/
public class MediaButtonReceiver extends BroadcastReceiver {

    /**
     * @{link AsyncPlayer}变量
     **/
    private static AsyncPlayer beepPlayer;

    /**
     * @{link Uri}变量
     **/
    private static Uri BeepUri;

    /**
     * @{link MediaButtonReceiver}可用标志位
     **/
    private static int mediaButtonEnabled = -1;

    /**
     * @{link MediaButtonReceiver}在呼叫中标志位
     **/
    private static int inCall = -1;

    /**
     * @{link MediaButtonReceiver}上次按键时间
     **/
    private static long lastKeyTime = 0;
    /**
     * Caches the "media_button_beep" setting with the same -1/0/1 scheme, is filled by playBeep,
     * and is reset by refresh.
     */
    private static int beepEnabled = -1;

    /**
     * 监听器刷新，根据设置决定是注册还是取消注册按钮
     */
    public static void refresh(Context context) {
        // 清除缓存的设置，下次使用时重新读取
        mediaButtonEnabled = -1;
        // Both caches must be cleared before the check below, otherwise isMediaButtonEnabled would
        // return the stale value and the registration would not follow a changed setting.
        beepEnabled = -1;
        if (isMediaButtonEnabled(context)) {
            registerMediaButton(context);
        } else {
            unregisterMediaButton(context);
        }
    }

    /**
     * 设置当前是否在呼叫状态中
     **/
    public static void setInCall(boolean isInCall) {
        // Once this is 0 or 1, isInCall stops querying TelephonyManager and trusts this value,
        // because it only queries while the cache is -1.
        inCall = isInCall ? 1 : 0;
    }

    /**
     * 标记按键并做出相应的处理
     **/
    public static boolean handleKeyEvent(Context context, KeyEvent event) {
        // Returning false tells onReceive not to abort, so other receivers still get the key. A
        // null event comes from a broadcast with no EXTRA_KEY_EVENT.
        if (event == null || isInCall(context) || !isMediaButtonEnabled(context)) {
            return false;
        }

        String action = null;
        int keyCode = event.getKeyCode();
        int eventaction = event.getAction();

        // For a handled key, only ACTION_DOWN picks an action. ACTION_UP leaves action null but
        // still returns true, so both halves of the press are consumed.
        switch (keyCode) {
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                if (eventaction == KeyEvent.ACTION_DOWN) {
                    long currentTime = SystemClock.uptimeMillis();

                    // Two presses within 400 ms count as a double click.
                    if (currentTime - lastKeyTime < 400) {
                        action = "com.norratix.wearaday.action.NEXT_SONG_AUTOPLAY";
                        playBeep(context);
                    } else {
                        action = "com.norratix.wearaday.action.TOGGLE_PLAYBACK";
                    }

                    lastKeyTime = currentTime;
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                if (eventaction == KeyEvent.ACTION_DOWN) {
                    action = "com.norratix.wearaday.action.PAUSE";
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                if (eventaction == KeyEvent.ACTION_DOWN) {
                    action = "com.norratix.wearaday.action.PLAY";
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                if (eventaction == KeyEvent.ACTION_DOWN) {
                    action = "com.norratix.wearaday.action.NEXT_SONG_AUTOPLAY";
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                if (eventaction == KeyEvent.ACTION_DOWN) {
                    action = "com.norratix.wearaday.action.PREVIOUS_SONG_AUTOPLAY";
                }
                break;
            // Keys not listed here return false, so the broadcast goes on to other receivers.
            default:
                return false;
        }

        // action is null for key-up events, and then no service start is sent.
        if (action != null) {
            Intent intent = new Intent(context, PlaybackService.class);
            intent.setAction(action);
            context.startService(intent);
        }
        return true;
    }

    /**
     * 标记MediaButtonReceiver是否应该处理活动
     **/
    public static boolean isMediaButtonEnabled(Context context) {
        // The setting is read once and defaults to true when it is absent. Only refresh sets the
        // cache back to -1.
        if (mediaButtonEnabled == -1) {
            mediaButtonEnabled = PlaybackService.getSettings(context).getBoolean("media_button", true) ? 1 : 0;
        }
        return mediaButtonEnabled == 1;
    }

    /**
     * Does nothing below Froyo or when the setting is off. The component name is built from this
     * app's package and this class.
     */
    public static void registerMediaButton(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) return;
        if (!isMediaButtonEnabled(context)) return;

        AudioManager mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        MediaButtonCompat.registerMediaButtonEventReceiver(mgr, new ComponentName(context.getPackageName(), MediaButtonReceiver.class.getName()));
    }

    /**
     * 解除{@link MediaButtonReceiver}的Button监听者
     **/
    public static void unregisterMediaButton(Context context) {
        // Unlike registration, this does not check the setting, so refresh can remove the receiver
        // after the setting is switched off.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) return;

        AudioManager mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        MediaButtonCompat.unregisterMediaButtonEventReceiver(mgr, new ComponentName(context.getPackageName(), MediaButtonReceiver.class.getName()));
    }

    /**
     * 如果设置允许的话播放提示音
     **/
    private static void playBeep(Context context) {
        if (beepEnabled == -1) {
            beepEnabled = PlaybackService.getSettings(context).getBoolean("media_button_beep", true) ? 1 : 0;
        }
        if (beepEnabled != 1) return;

        // The player and the URI of the raw "beep" resource are created together on the first beep
        // and then reused for every later one.
        if (beepPlayer == null) {
            beepPlayer = new AsyncPlayer("BeepPlayer");
            BeepUri = Uri.parse("android.resource://" + "com.norratix.wearaday" + "/raw/" + "beep");
        }
        // AsyncPlayer plays on its own thread, so the key handler does not wait for the sound. The
        // sound does not loop and plays on the music stream.
        beepPlayer.play(context, BeepUri, false, AudioManager.STREAM_MUSIC);
    }

    private static boolean isInCall(Context context) {
        if (inCall == -1) {
            TelephonyManager mgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Ringing and off-hook both count as in a call. Only setInCall replaces the cached
            // value, because refresh does not clear it.
            inCall = mgr.getCallState() == TelephonyManager.CALL_STATE_IDLE ? 0 : 1;
        }
        return inCall == 1;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            // abortBroadcast only has an effect on ordered broadcasts, so the call is limited to
            // those, and made only when handleKeyEvent consumed the key.
            if (MediaButtonReceiver.handleKeyEvent(context, event) && isOrderedBroadcast()) {
                abortBroadcast();
            }
        }
    }
}

package cn.ralravik.activity.device.notification.music;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.KeyEvent;

/**
 * 音乐控制: turns the watch's music command (1 play, 2 pause, 3 previous, 4 next) into a media key
 * and presses it for the phone's player.
 */
public class MusicControl {

    public static int getKeyCodeByCmd(int cmd) {
        switch (cmd) {
            case 1:
                return KeyEvent.KEYCODE_MEDIA_PLAY;
            case 2:
                return KeyEvent.KEYCODE_MEDIA_PAUSE;
            case 3:
                return KeyEvent.KEYCODE_MEDIA_PREVIOUS;
            case 4:
                return KeyEvent.KEYCODE_MEDIA_NEXT;
            default:
                // Any other command, e.g. 0 or 5, toggles play and pause.
                return KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE;
        }
    }

    /**
     * Sends a key down and up: through the audio service to the active media session, or, when the
     * audio service is unavailable, as the media button broadcast for players that listen for it.
     */
    public static void sendMusicControlBroadcast(Context context, int keyCode) {
        long now = SystemClock.uptimeMillis();
        // Down and up share one time stamp, as one short press.
        KeyEvent down = new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0);
        KeyEvent up = new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0);
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            am.dispatchMediaKeyEvent(down);
            am.dispatchMediaKeyEvent(up);
            // The broadcast runs only when no audio service was found, so a key is never pressed
            // twice.
            return;
        }
        for (KeyEvent event : new KeyEvent[]{down, up}) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
            intent.putExtra(Intent.EXTRA_KEY_EVENT, event);
            context.sendBroadcast(intent);
        }
    }
}

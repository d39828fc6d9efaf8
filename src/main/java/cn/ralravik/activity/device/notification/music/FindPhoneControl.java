/*
 * Runnable that rings and vibrates the phone or stops it, depending on controlState, which the
 * caller sets before posting it. State 1 creates a looping player and, after a 300 ms delay, takes
 * audio focus, starts vibration and playback, saves the current music volume and raises the stream
 * to maximum. Any other state cancels vibration, puts the saved volume back, releases the player
 * and drops focus. mp and dufMusicVolume carry state between the start run and the stop run.
 */
package cn.ralravik.activity.device.notification.music;

import android.app.Service;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;

import cn.ralravik.App;
import cn.ralravik.util.L;
import cn.dortafen.sport.R;

public class FindPhoneControl implements Runnable {
    private MediaPlayer mp;
    private Vibrator vib = (Vibrator) App.getInstance().getSystemService(
            Service.VIBRATOR_SERVICE);
    AudioManager audioManager = (AudioManager) App.getInstance()
            .getApplicationContext()
            .getSystemService(Service.AUDIO_SERVICE);
    private int controlState;
    /**
     * Music-stream volume to put back when ringing stops. It is first read in the constructor and
     * refreshed just before the volume is forced to maximum.
     */
    private int dufMusicVolume = 0;

    public FindPhoneControl() {
        dufMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    private void abandonAudioFocus() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(null);
        }
    }


    public int getControlState() {
        return controlState;
    }

    @Override
    public void run() {

        if (controlState == 1) {
            try {
                // If the alarm is already playing, a second start run returns here so no second
                // player is created. A released player can throw from isPlaying, and the catch
                // lets a fresh player be created instead.
                if (null!=mp&&mp.isPlaying()) {
                    return;
                }
            } catch (Exception e) {
            }

           mp=MediaPlayer.create(App.getInstance().getApplicationContext(),
                    R.raw.aaaa); // 重新设置要播放的音频

            mp.setVolume(1,1);
            mp.setLooping(true);
            // Captured so the delayed task can tell whether a later run has already replaced mp.
            final MediaPlayer player = mp;


            // new Handler() binds to the calling thread's Looper, so a start run must happen on a
            // thread that has one.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Skips the start if, during the 300 ms delay, a stop run changed the state or
                    // another start run replaced the player.
                    if (player != mp || controlState != 1) {
                        return;
                    }
                    audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                    // The pattern waits 2000 ms, vibrates 1000 ms, waits 2000 ms and vibrates 1000
                    // ms. Repeat index 1 loops from the first vibration.
                    vib.vibrate(new long[]{2000, 1000, 2000, 1000}, 1);
                    mp.start();
                    // Either branch leaves dufMusicVolume equal to the current music volume, read
                    // before the stream is raised to maximum below.
                    if (dufMusicVolume != audioManager
                            .getStreamMaxVolume(AudioManager.STREAM_MUSIC)) {
                        dufMusicVolume = audioManager
                                .getStreamVolume(AudioManager.STREAM_MUSIC);
                    } else if (audioManager
                            .getStreamVolume(AudioManager.STREAM_MUSIC) < audioManager
                            .getStreamMaxVolume(AudioManager.STREAM_MUSIC)) {
                        dufMusicVolume = audioManager
                                .getStreamVolume(AudioManager.STREAM_MUSIC);
                    }
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                            audioManager
                                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                            0);
                }
            }, 300);

        } else {
            vib.cancel();
            try {
                // When the saved value is below maximum, the volume is restored to it. For
                // example, saved 7 with max 15 sets the stream back to 7. When the saved value
                // equals maximum, only the saved value is refreshed.
                if (dufMusicVolume == audioManager
                        .getStreamMaxVolume(AudioManager.STREAM_MUSIC)) {
                    dufMusicVolume = audioManager
                            .getStreamVolume(AudioManager.STREAM_MUSIC);
                } else {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                            dufMusicVolume, 0);
                }
                // If no start run ever created a player, mp is null and the exception lands in the
                // empty catch, which skips releasing and abandoning focus.
                mp.pause();
                mp.release();

                abandonAudioFocus();
            } catch (Exception e) {
            }
        }
        L.d("liu", "发现手机"+controlState);

    }

    public void setControlState(int controlState) {
        this.controlState = controlState;
    }
}

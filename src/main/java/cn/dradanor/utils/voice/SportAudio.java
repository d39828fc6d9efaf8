package cn.dradanor.utils.voice;

import android.content.Context;
import android.media.MediaActionSound;
import android.speech.tts.TextToSpeech;

import cn.ralravik.util.SharedPreferenceUtils;
import cn.dortafen.sport.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 运动语音提示: speaks the workout prompts (countdown, start, pause, resume, stop) through the
 * phone's TextToSpeech when the workout setting "voice" is on, and plays the camera shutter.
 * One shared instance; prompts given before the speech engine is ready are spoken once it is.
 */
public class SportAudio implements TextToSpeech.OnInitListener {

    /**
     * The one shared instance, made on the first call to instance() and kept for the life of the
     * process.
     */
    private static SportAudio sportAudio;

    private Context context;
    private TextToSpeech textToSpeech;
    private boolean ready;
    private final List<String> pending = new ArrayList<>();
    private MediaActionSound shutter;

    public static synchronized SportAudio instance() {
        if (sportAudio == null) {
            sportAudio = new SportAudio();
        }
        return sportAudio;
    }

    /**
     * Starts the speech engine on the application context, unless it already runs.
     */
    public void setContext(Context context) {
        // The engine lives as long as the shared instance, so it is given the application context
        // rather than a screen's context.
        this.context = context.getApplicationContext();
        // Only the first call, or the first call after reset, starts an engine. Later calls only
        // replace the context used for string lookups.
        if (textToSpeech == null) {
            ready = false;
            textToSpeech = new TextToSpeech(this.context, this);
        }
    }

    @Override
    public void onInit(int status) {
        // If the engine fails to start, ready stays false, so prompts keep collecting in pending
        // until reset clears them. The null check covers a reset that ran before this callback.
        if (status != TextToSpeech.SUCCESS || textToSpeech == null) {
            return;
        }
        textToSpeech.setLanguage(Locale.getDefault());
        ready = true;
        for (String text : pending) {
            // QUEUE_ADD plays each prompt after whatever is already speaking. The text itself
            // serves as the utterance id.
            textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, text);
        }
        pending.clear();
    }

    private void speak(String text) {
        // With no engine (before setContext or after reset), or with the voice setting off, the
        // prompt is dropped rather than queued.
        if (textToSpeech == null || !SharedPreferenceUtils.getInstance().getGPSSettingSpeech()) {
            return;
        }
        if (ready) {
            textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, text);
        } else {
            pending.add(text);
        }
    }

    private void speak(int resId) {
        // Before setContext no strings can be looked up, so resource prompts are dropped.
        if (context != null) {
            speak(context.getString(resId));
        }
    }

    /**
     * 倒计时数字
     */
    public void play_number_sport(String number) {
        speak(number);
    }

    public void play_start_sport() {
        speak(R.string.sport_voice_start);
    }

    public void play_pause_sport() {
        speak(R.string.sport_voice_pause);
    }

    public void play_continue_sport() {
        speak(R.string.sport_voice_continue);
    }

    public void play_stop_sport() {
        speak(R.string.sport_voice_stop);
    }

    /**
     * 拍照快门声
     */
    public void takePhoto() {
        // Made on the first photo and freed by reset.
        if (shutter == null) {
            shutter = new MediaActionSound();
        }
        shutter.play(MediaActionSound.SHUTTER_CLICK);
    }

    /**
     * Stops and frees the speech engine and the shutter; setContext starts them anew.
     */
    public void reset() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            // Cleared so that the next setContext starts a new engine.
            textToSpeech = null;
        }
        ready = false;
        pending.clear();
        if (shutter != null) {
            shutter.release();
            shutter = null;
        }
    }
}

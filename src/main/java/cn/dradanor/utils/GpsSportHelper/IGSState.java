package cn.dradanor.utils.GpsSportHelper;

/**
 * A step of the workout chain: GSState runs its actions (GPS, steps, heart rate, auto pause)
 * through the same lifecycle, and adds or removes them by key.
 */
public interface IGSState {

    void onCreate();

    void onDestroy();

    void start();

    void pause();

    void restart();

    void stop();

    /**
     * Keys name the actions, and hasSport tells whether one with that key is present.
     */
    void addAction(String key);

    void removeAction(String key);

    boolean hasSport(String key);
}

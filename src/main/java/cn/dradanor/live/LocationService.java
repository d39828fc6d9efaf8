/*
 * Runs a started, unbound service that loops an audio resource while it is alive and starts itself
 * again whenever it is destroyed. onCreate prepares the looping player. onStartCommand puts the
 * service in the foreground on API 26 and later, starts playback on a new thread, and returns
 * START_STICKY. onDestroy cancels notification 201, stops playback and starts the same service
 * again, so a stop leads straight into a new onCreate and onStartCommand cycle. A separate path
 * uses a Handler to schedule a one-shot screen wake-up 600000 ms (ten minutes) later.
 */
package cn.dradanor.live;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import cn.dradanor.utils.notification_helper.NotificationApiCompat;
import cn.ralravik.App;
import cn.dortafen.sport.R;

public class LocationService extends Service {

    private static final String TAG = "LocationService";

    private static final String POWERMANAGER_BRIGHT = "PowerManager_BRIGHT";
    private MediaPlayer mMediaPlayer;


    /**
     * A no-argument Handler binds to the looper of the thread that creates it, the main thread for
     * a service the system creates, so the delayed wake-up runs there.
     */
    private Handler mTimeHandler = new Handler();

    /**
     * Static, so the guard is shared by every instance in the process. It stays true from
     * scheduling until the delayed task has run, so repeated WakeUp calls in that window do
     * nothing.
     */
    private static boolean mIsRunning = false;

    private void WakeUp() {
        if (!mIsRunning) {
            mIsRunning = true;
            mTimeHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    wakeUp();
                    mIsRunning = false;
                }
            }, 10 * 60 * 1000);
        }

    }

    private void startPlayMusic() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    private void stopPlayMusic() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can start this service but cannot bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.ws);
        // Looping keeps the sound playing until stopPlayMusic is called from onDestroy.
        mMediaPlayer.setLooping(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.i(TAG, "service onDestroy");
        NotificationManager mgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification 201 is the one onStartCommand shows.
        mgr.cancel(201);
        stopPlayMusic();
        // Starting the service from its own onDestroy means a stop is always followed by a fresh
        // instance.
        Intent contain = new Intent(getApplicationContext(), LocationService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(contain);
        } else {
            startService(contain);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // On API 26+ the restart from onDestroy goes through startForegroundService, which must be
        // answered with startForeground; onDestroy cancels this notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            new NotificationApiCompat.Builder(this, mgr, TAG, getString(R.string.notification_chanle), R.mipmap.ic_launcher_app)
                    .builder().startForeground(this, 201);
        }

        if (mMediaPlayer != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    startPlayMusic();
                }
            }).start();
        }

        // START_STICKY asks the system to recreate the service after its process is killed;
        // onStartCommand then runs again, possibly with a null intent.
        return Service.START_STICKY;
    }

    /**
     * 点亮屏幕
     */
    private void wakeUp() {
        try {
            // Errors from the power service are caught and ignored, so a failed wake-up leaves no
            // trace.
            PowerManager pm = (PowerManager) App.getInstance().getSystemService(Context.POWER_SERVICE);
            Boolean isScreenOn = pm.isScreenOn();
            // A wake lock is created only while the screen is off; ACQUIRE_CAUSES_WAKEUP turns the
            // screen on when the lock is acquired.
            if (isScreenOn == false) {
                PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, POWERMANAGER_BRIGHT);
                // The 10000 ms argument is only an upper bound on how long the lock is held; the
                // release on the next line ends it at once.
                wl.acquire(10000);
                wl.release();
            }
        } catch (Exception e) {
        }

    }
}

/*
 * Background service kept alive during a sport session. Its static isRunning flag follows onCreate
 * and onDestroy, and startService uses that flag to avoid sending the start intent twice. While
 * the service lives it holds a partial wake lock so the CPU keeps running with the screen off.
 * Bound clients get the instance through MyBinder.
 */
package cn.dradanor.utils.GpsSportHelper;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;

import cn.dortafen.sport.R;

import com.talsaro.v2.gps.GPSMapInitUtils;
import com.talsaro.v2.gps.map.gpsutils.L;

/**
 * 运动期间保持后台运行的服务
 */
public class GpsSportService extends Service {
    public static boolean isRunning;

    private Handler mHandler = new Handler();
    //音乐播放
    private MediaPlayer mMediaPlayer;
    private static final int NOTIFY_ID = 123;

    private void stopPlayMusic() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
    }

    private void startPlayMusic() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    @SuppressLint("NewApi")
    private void showNotify(String title, String content) {
    }


    public static void startService(int sportType) {
        if (!isRunning) {
            Intent intent = new Intent(GPSMapInitUtils.getInstance(), GpsSportService.class);
            intent.putExtra("sportType", sportType);
            // From API 26, a background app must use startForegroundService to start a service.
            if (Build.VERSION.SDK_INT >= 26) {
                GPSMapInitUtils.getInstance().startForegroundService(intent);
            } else {
                GPSMapInitUtils.getInstance().startService(intent);
            }
        }
    }

    public class MyBinder extends Binder {

        public GpsSportService getService() {
            return GpsSportService.this;
        }
    }

    @Override
    public void onCreate() {
        isRunning = true;
        L.life();
        super.onCreate();
        try {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);

            // The lock tag is a string resource.
            lock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getResources().getString(R.string.GSP_location));

            // Not reference-counted, so one release frees the lock however many times it was
            // acquired.
            lock.setReferenceCounted(false);

            lock.acquire();
        } catch (Exception e) {
        }

    }

    private PowerManager.WakeLock lock;


    @Override
    public void onDestroy() {
        isRunning = false;
        L.life();
        super.onDestroy();
        try {
            lock.release();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        stopPlayMusic();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        L.life();
        // START_REDELIVER_INTENT makes the system restart the service with the last intent if it
        // kills the process.
        return START_REDELIVER_INTENT;
    }

    public void stop() {
        this.stopSelf();
    }

    public static void stopService(Service service) {
        try {
            // Stops the service through the application instance when there is one. Otherwise it
            // falls back to stopSelf on the given service, and a null service is ignored.
            if (GPSMapInitUtils.getInstance() != null) {
                GPSMapInitUtils.getInstance().stopService(new Intent(GPSMapInitUtils.getInstance(), GpsSportService.class));
            } else {
                if (service != null) {
                    service.stopSelf();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void pause() {

    }

    public void restart() {

    }
}

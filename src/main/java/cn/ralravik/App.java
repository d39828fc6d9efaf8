/*
 * Sets up each process of the app: attachBaseContext stores the instance for getInstance(), and
 * onCreate initialises the UI library and crash reporting before init() picks the per-process
 * work. The main process runs create(). It starts and binds BlueToothService and hands the service
 * a Messenger around a K6BlueHandler, so device messages come back to this process. It then sets
 * up HTTP, image loading, lifecycle callbacks and a force-exit receiver. Other code subscribes to
 * those messages through addBlueListen or rxBlueListen.
 */
package cn.ralravik;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;

import ce.com.cenewbluesdk.uitl.Lg;

import cn.ralravik.baseActivity.ForceExitReceiver;
import cn.ralravik.data.blue.blue_thread.BlueToothService;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.SystemUtil;
import cn.ralravik.util.TokenInterceptor;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.dradanor.utils.monitor_restore_processes_helper.MRManager;
import cn.dortafen.sport.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.bugly.crashreport.CrashReport;
import com.xuexiang.xui.XUI;
import com.zhy.http.okhttp.OkHttpUtils;

import io.reactivex.Observable;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class App extends MultiDexApplication {
    public static final boolean NEED_UPDATA = false;
    public static final boolean USE_LOCAL_PRINT = false;
    //ECG
    public static final boolean USE_BLUE_LOCAL_PRINT_ECG = false;
    //data
    public static final boolean USE_BLUE_LOCAL_PRINT = false;


    public static final boolean OPEN_COPY_SQLLITE = false; // 打开备份数据库
    private static App sInstance;
    /**
     * Created only by startBlueTooth, which runs in the main process; elsewhere it stays null, so
     * addBlueListen and removeBlueListen would throw there.
     */
    private K6BlueHandler mk6h;
    /**
     * Null until onServiceConnected runs after bindService, so getDevMessenger can return null
     * early in startup.
     */
    private Messenger devMessenger;
    private K6DevManager k6DevManager = new K6DevManager();

    public static final int MAP_GAODE = 0;
    public static final int MAP_GOOGLE = 1;
    public static final boolean ONLY_USE_YAHOO = true;


    /**
     * Built while App is constructed on the main thread, so it posts to the main Looper; it
     * handles nothing itself and is shared through getHandler.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    ForceExitReceiver forceExitReceiver;

    /**
     * Fetches the ActivityThread through its static currentActivityThread() and sets its hidden
     * mHiddenApiWarningShown flag to true, so the platform treats its hidden-API warning as
     * already shown. Each reflective step has its own try, so a class or field missing on the
     * running Android version only prints a stack trace.
     */
    private void closeAndroidPDialog() {
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static App getInstance() {
        return sInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sInstance = this;

        Lg.e("app attachBaseContext: " + android.os.Process.myPid() + "this: " + sInstance);
    }

    private void initImageLoader() {
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(App.this);
        ImageLoader.getInstance().init(config);
    }

    /**
     * Main-process setup, called only from init(). The saved Bluetooth device name is copied to
     * UriSharedPreferenceUtils only when non-empty, so an empty value never overwrites it;
     * Bluetooth is started and bound before the other services are set up.
     */
    public void create() {
        L.e("------ 手机系统当前语言: ------>" + getLanguage());
        //初始化设备名
        if (!TextUtils.isEmpty(SharedPreferenceUtils.getInstance().getBlueDeviceName())) {
            UriSharedPreferenceUtils.setKEY_DEVNAME(SharedPreferenceUtils.getInstance().getBlueDeviceName());
        }
        startBlueTooth();
        registerActivityLifecycleCallbacks(new AppActivityLifecycleCallbacks());
        initOkHttp();
        initImageLoader();
        MRManager.getInstance().init(BlueToothService.class, 10 * 1000L);
        registMyExsitReceiver();

        //监控内存
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        int n = am.getMemoryClass();
        Log.d("heapGrowthLimit", "heapGrowthLimit="+n);

    }

    /**
     * Any connection or read that stalls for 8 000 ms fails with a timeout, and every request made
     * through OkHttpUtils passes through TokenInterceptor.
     */
    private void initOkHttp() {
        //设置okhttp的请求超时时间
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(8000, TimeUnit.MILLISECONDS) //连接超时
                .readTimeout(8000, TimeUnit.MILLISECONDS)//读取超时
                .addInterceptor(new TokenInterceptor())   //拦截器
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }

    @Override
    public void onCreate() {
        // Runs in every process, before init() splits by process; Bugly's app key comes from
        // R.string.buglykey and the false argument leaves its debug mode off.
        super.onCreate();
        Log.d("abc", "new Branch");
        XUI.init(this); //初始化UI框架
        XUI.debug(true);  //开启UI框架调试日志

        closeAndroidPDialog();
        Lg.DEBUG = false;
        CrashReport.initCrashReport(getApplicationContext(), getResources().getString(R.string.buglykey), false);

        init();

    }

    public void init() {
        Lg.e("initActivity: " + SystemUtil.getCurProcessName(this));
        // 初始化前确保在主进程中进行
        if (getPackageName().equals(SystemUtil.getCurProcessName(this))) {
            create();
        } else {
            L.e("不是主进程, 不需要初始化");
            // Secondary processes skip create(); only the ":talsaro" process starts the Bluetooth
            // service itself, so no other process will launch it.
            String processName = getPackageName() + ":talsaro";
            if (processName.equals(SystemUtil.getCurProcessName(this))) {
                startBleService();
            }
        }


    }


    /**
     * Unregisters any earlier receiver first so repeated calls never leave two registered; a throw
     * from unregisterReceiver, such as for a receiver that is no longer registered, is only
     * printed.
     */
    private void registMyExsitReceiver() {
        try {
            if (forceExitReceiver != null) {
                unregisterReceiver(forceExitReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("zhou", "registMyExsitReceiver");
        forceExitReceiver = new ForceExitReceiver();
        final IntentFilter filter = new IntentFilter("cn.ralravik.broadcast.FORCE_EXIT");
        registerReceiver(forceExitReceiver, filter);
    }

    private void unRegistReceiver() {
        if (forceExitReceiver != null) {
            unregisterReceiver(forceExitReceiver);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Log.d("zhou", "app  onTerminate");
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Log.d("zhou", "app  onTrimMemory");
    }

    /**
     * mk6h must exist before binding, since onServiceConnected wraps it in a Messenger; a failure
     * in either step is printed and startup carries on.
     */
    public void startBlueTooth() {
        try {
            mk6h = new K6BlueHandler();
            startBlueToothService();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * From API 26 a background start must use startForegroundService, which requires
     * BlueToothService to call startForeground soon after; older versions use startService.
     */
    public void startBleService() {
        Intent intently = new Intent(this, BlueToothService.class);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            startForegroundService(intently);
        } else {
            startService(intently);
        }
    }

    /**
     * Starting before binding keeps the service alive as a started service once this binding ends.
     * The logged flag b only says whether binding was accepted; the connection arrives later in
     * onServiceConnected.
     */
    public void startBlueToothService() {
        startBleService();
        Intent intent = new Intent(App.this, BlueToothService.class);
        boolean b = bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                L.e("zwk_ble", "-- BlueToothService 连接成功 --");
                devMessenger = new Messenger(service);

                //把主线程的 Handler 给 BleService
                Message message = new Message();
                // The handshake carries what = -10000 and a replyTo Messenger around mk6h;
                // anything the service sends through it lands in K6BlueHandler.handleMessage on
                // mk6h's thread, which is the main thread when started from onCreate.
                message.what = -10000;
                message.replyTo = new Messenger(mk6h);
                try {
                    devMessenger.send(message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    L.e("zwk_ble", "APP主进程向 BlueToothService 发送消息失败:");
                    L.e("zwk_ble", "异常信息: " + e.toString());
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                L.e("zwk_ble", "-- BlueToothService 服务断开连接 --");
            }
        }, Context.BIND_AUTO_CREATE);
        L.e("zwk_ble", "b= " + b);
    }

    public Messenger getDevMessenger() {
        return devMessenger;
    }

    /**
     * True only for the stored value MAP_GAODE (0); MAP_GOOGLE (1) or any other value gives false.
     */
    public boolean getMapType() {
        return SharedPreferenceUtils.getInstance().getMapType() == MAP_GAODE ? true : false;

    }

    public K6BlueHandler getMk6h() {
        return mk6h;
    }


    public static boolean isDubug() {
        return false;
    }


    /**
     * Needs attachBaseContext to have run; returns only the language code of the primary locale,
     * e.g. "zh" for a zh-CN setting.
     */
    public static String getLanguage() {
        Locale locale = getInstance().getResources().getConfiguration().locale;
        return locale.getLanguage();
    }

    public K6DevManager getK6DevManager() {
        return k6DevManager;
    }

    public Handler getHandler() {
        return mHandler;
    }

    public void addBlueListen(K6BlueHandler.ReceiveBlueDataListener listener) {
        L.e("YAN_AddBlueListen", "addBlueListen");
        mk6h.addReceiveBlueDataListen(listener);
    }

    public void removeBlueListen(K6BlueHandler.ReceiveBlueDataListener listener) {
        mk6h.removeReceiveBlueDataListen(listener);
        L.e("YAN_AddBlueListen", "removeReceiveBlueDataListen");
    }

    /**
     * Each subscription adds its own listener that forwards every Message to onNext, and disposal
     * removes it through the cancellable. The stream never completes by itself, and items arrive
     * on the thread running K6BlueHandler.send.
     */
    public Observable<Message> rxBlueListen() {
        return Observable.create(emitter -> {
            K6BlueHandler.ReceiveBlueDataListener lis = message -> emitter.onNext(message);
            addBlueListen(lis);
            emitter.setCancellable(() -> {
                removeBlueListen(lis);
            });
        });
    }

    /**
     * Later messages reach the new instance, because K6BlueHandler looks the manager up on each
     * message; code still holding the old one from getK6DevManager keeps its old state.
     */
    public void clearK6Manager() {
        k6DevManager = new K6DevManager();
    }
}

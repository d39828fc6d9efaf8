/*
 * Runs as an Android service that keeps a foreground notification, brings up the K6 Bluetooth
 * proxy from BleFactory, and turns data sent by the wearable into database records and phone
 * actions. onCreate starts the notification, initializes BleFactory, builds the Messenger whose
 * binder onBind returns, and registers the receive and send listeners on the proxy. It then
 * registers broadcast receivers and asks the proxy to reconnect. Each receive listener is keyed by
 * a string tag. Sleep, sport, heart, oxygen and pressure lists go to managers from
 * DataManagerFactory, while music, call and find-phone commands act on the phone itself. Messages
 * for the app leave through mainMessenger, which setMessenger sets and onUnbind clears.
 */
package cn.ralravik.data.blue.blue_thread;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HEART_AUTO_SWITCH;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_BP;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_O2;
import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct;
import ce.com.cenewbluesdk.entity.k6.K6_HeartStruct;
import ce.com.cenewbluesdk.entity.k6.K6_MessageNoticeStruct;
import ce.com.cenewbluesdk.entity.k6.K6_Mix_sport_Struct;
import ce.com.cenewbluesdk.entity.k6.K6_Sleep;
import ce.com.cenewbluesdk.entity.k6.K6_Sport;
import ce.com.cenewbluesdk.proxy.BleFactory;
import ce.com.cenewbluesdk.proxy.IK6AnalysiDevRcvDataManager;
import ce.com.cenewbluesdk.proxy.IK6SendDataManager;
import ce.com.cenewbluesdk.proxy.K6BleDataResult;
import ce.com.cenewbluesdk.uitl.Lg;

import cn.ralravik.App;
import cn.ralravik.activity.device.notification.MyNotificationUtil;
import cn.ralravik.activity.device.notification.PhoneStatReceiver;
import cn.ralravik.activity.device.notification.music.FindPhoneControl;
import cn.ralravik.activity.device.notification.music.MusicControl;
import cn.ralravik.activity.device.notification.music.YDActiveNotificationReceiver;
import cn.ralravik.data.blue.MySystemScan.MySystemScanHelper;
import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.manager.sleepdataAnalysis.DateTimeUtil;
import cn.ralravik.data.sql.entity.DevMixSport;
import cn.ralravik.data.sql.entity.HeartData;
import cn.ralravik.data.sql.entity.SleepData;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.dradanor.utils.HomePageShowBaseDevSystemIdUtils;
import cn.dortafen.sport.R;

import com.android.internal.telephony.ITelephony;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlueToothService extends Service {

    /**
     * Used both as the foreground notification id and, in showNotify, as the PendingIntent request
     * code.
     */
    private static final int NOTIFY_ID = 0x89; /***前台服务notifyid***/
    /**
     * Wraps toMainThreadHandler; its binder is what onBind returns, so it has to exist (built in
     * onCreate) before any client binds.
     */
    private Messenger messenger;
    /**
     * Target of sendMsgToMain; null until setMessenger is called and set back to null in onUnbind,
     * in which case messages are only logged.
     */
    private Messenger mainMessenger;
    /**
     * Handed to the K6 proxy and also used to post the FindPhoneControl runnable with a 500 ms
     * delay.
     */
    private BlueToothHandler blueToothHandler;
    private ToMainThreadHandler toMainThreadHandler;

    /**
     * Filled by locationSetting as "longitude,latitude", with longitude first.
     */
    private String mLocatinLatLon;

    private YDActiveNotificationReceiver activeNtfReceiver;
    public PhoneStatReceiver phoneStatReceiver;

    /**
     * Created lazily by getFindPhoneControl so the same runnable instance can be cancelled with
     * removeCallbacks before it is reposted.
     */
    FindPhoneControl findPhoneControl;
    /**
     * Created on the first device info packet and reused for later customer id lookups.
     */
    HomePageShowBaseDevSystemIdUtils devSystemIdUtils;

    private MySystemScanHelper mMySystemScanHelper;

    /**
     * Logs at error level under the fixed tag "k6".
     */
    public static void lge(String msg){
        Lg.e("k6",msg);
    }

    /**
     * Must run before onBind can be served, because onBind reads messenger without a null check.
     */
    private void initCommunication() {
        toMainThreadHandler = new ToMainThreadHandler(this);
        messenger = new Messenger(toMainThreadHandler);
    }

    /**
     * The getter results are discarded; the calls are made only for whatever setup the factory
     * does when each manager is first requested.
     */
    private void initDataBase() {
        DataManagerFactory.getInstance().getDevSportDataManager();
        DataManagerFactory.getInstance().getHeartDataManager();
        DataManagerFactory.getInstance().getSleepDataManager();
        DataManagerFactory.getInstance().getGpsDataManager();
        DataManagerFactory.getInstance().getBloodPressureManager();
    }

    /**
     * Depends on BleFactory.init having run, which is why onCreate calls it after that init.
     */
    private void initK6Proxy() {
        blueToothHandler = new BlueToothHandler(this);
        BleFactory.getInstance().getK6Proxy().setHandler(blueToothHandler);

        // Registers every receive listener on the proxy's analysis manager; the returned manager
        // is not kept.
        setBlueToothDataReceiveListenner(BleFactory.getInstance().getK6Proxy().getK6AnalysiDevManager());
        setBlueToothDataSendResultListener(BleFactory.getInstance().getK6Proxy().getSendHelper());
    }


    @Override
    public IBinder onBind(Intent intent) {//在apk 主线程调用
        L.e("BlueToothService", "BlueToothService--onBind");        //获取当前服务的 binder对象
        // Each client gets the binder of the same Messenger, so all incoming messages land on
        // toMainThreadHandler.
        return messenger.getBinder();
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);

        L.e("BlueToothService", "BlueToothService--onRebind");
    }

    @Override
    public boolean onUnbind(Intent intent) {

        L.e("BlueToothService", "BlueToothService--onUnbind");
        // Clearing it means later device events are logged and dropped instead of being sent to a
        // client that has gone.
        setMessenger(null); // 这里要清空一下

        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {//在当前服务进程中运行(apk 主线程)
        super.onCreate();

        // Goes first so the service is in the foreground before the slower Bluetooth setup below.
        startNotification();

        L.e("BlueToothService", "BlueToothService--onCreate");

        // Has to precede initK6Proxy, which fetches the proxy from BleFactory.getInstance().
        BleFactory.init(this);

        initCommunication();
        initK6Proxy();

        // Stored connect state starts at "0" each time the service is created, before any
        // reconnect attempt.
        UriSharedPreferenceUtils.setkey_connect_states("0");

        phoneStatReceiver = new PhoneStatReceiver();
        phoneStatReceiver.register(this);

        // 监听屏幕电源状态
        activeNtfReceiver = new YDActiveNotificationReceiver();
        IntentFilter powerFilter = new IntentFilter();
        powerFilter.addAction(Intent.ACTION_SCREEN_ON);
        powerFilter.addAction(Intent.ACTION_SCREEN_OFF);
        powerFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // Paired with the unregisterReceiver call in onDestroy.
        registerReceiver(activeNtfReceiver, powerFilter);

        // Runs after the listeners are registered, so a connect state change from this attempt
        // reaches the RCVD_BLUE_CONNECT_STATE_CHANGE listener.
        BleFactory.getInstance().getK6Proxy().reConnectDirect();

        // The data managers are set up last, after the reconnect has been requested.
        initDataBase();
    }


    /**
     * Builds a minimum priority notification whose tap opens the app's launch activity;
     * FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with the same request code.
     */
    private void showNotify() {
        PendingIntent pendingintent = PendingIntent.getActivity(this, NOTIFY_ID,
                getPackageManager().getLaunchIntentForPackage(getPackageName()), PendingIntent.FLAG_CANCEL_CURRENT);

        Notification notification = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.app_icon)
                .setPriority(Notification.PRIORITY_MIN)
                .setContentTitle(getString(com.example.ecg.R.string.app_name))
                .setContentIntent(pendingintent)
                .setContentText(getString(R.string.app_running))
                .build();

        startForeground(NOTIFY_ID, notification);
    }

    private void startNotification() {

        // Below Android O the method returns at once, so no notification channel is made and
        // startForeground is not called here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;

        // The same app name string is used as both the channel id and the user-visible channel
        // name.
        String notificationChannelId = getString(com.example.ecg.R.string.app_name);
        String channelName = getString(com.example.ecg.R.string.app_name);
        Notification notification = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(notificationChannelId,
                    channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.setShowBadge(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            channel.setSound(null, null);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            // Built with the application context from App.getInstance() rather than the service
            // itself.
            Notification.Builder builder = new Notification.Builder(App.getInstance(), notificationChannelId);
            builder.setContentTitle(getString(R.string.app_running));
            notification = builder.build();
        } else {
            notification = new Notification();
        }
        notification.icon = R.mipmap.ic_launcher_app;

        // Puts the service in the foreground with the same NOTIFY_ID that showNotify uses.
        startForeground(NOTIFY_ID, notification);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        if (intent == null || intent.getAction() == null) {
            L.e("BlueToothService", "BlueToothService--onStartCommand " + flags + " startId " + startId);
        } else {
            // PendingIntent形式的回调
            int errorCode = intent.getIntExtra(BluetoothLeScanner.EXTRA_ERROR_CODE, -1);
            int callBackType = intent.getIntExtra(BluetoothLeScanner.EXTRA_CALLBACK_TYPE, -1);
            L.e("BlueToothService Open pendingIntent:errorCode=" + errorCode + " callbackType=" + callBackType);

            if (errorCode == -1) {
                @SuppressWarnings("unchecked")
                List<ScanResult> scanList = (List<ScanResult>) intent.getSerializableExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT);
                if (scanList != null){
                    Iterator<ScanResult> iterator = scanList.iterator();
                    while (iterator.hasNext()) {
                        ScanResult result = iterator.next();
                        L.e(" result=" + result.toString());
                    }
                }
            }
            return START_STICKY;
        }

        // Logs what MyNotificationUtil.isServiceRunning reports for this service.
        L.e("------ 通知服务是否正在运行: ------>"+MyNotificationUtil.isServiceRunning(BlueToothService.this));

        return START_STICKY;
    }

    /**
     * 销毁时断开连接并注销广播接收器
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Any exception from the proxy is caught here, so the receivers below are still
        // unregistered.
        try {

            // Disconnects only when the proxy reports a working connection.
            if(BleFactory.getInstance().getK6Proxy().isConnectOK()){
                BleFactory.getInstance().getK6Proxy().disConnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Undoes the two registrations done in onCreate.
        unregisterReceiver(phoneStatReceiver);
        unregisterReceiver(activeNtfReceiver);

        L.e("BlueToothService", "BlueToothService--onDestroy");

    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        L.e("BlueToothService", "BlueToothService--onTaskRemoved");
    }

    /**
     * 处理低内存的情况
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        L.e("BlueToothService", "BlueToothService--onConfigurationChanged ");
    }

    /**
     *后台的资源
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        L.e("BlueToothService", "BlueToothService--onTrimMemory ");
    }

    /**
     * 横竖屏切换
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        L.e("BlueToothService", "BlueToothService--onConfigurationChanged " + newConfig);
    }

    /**
     * A message with what 6 and arg1 1 gets an extra log line. Then any message is forwarded to
     * mainMessenger if it is set; otherwise it is dropped with a log.
     */
    public void sendMsgToMain(Message msg){
        if(msg.what == 6){
            int ntfType = msg.arg1;
            if(ntfType == 1){
                Log.e("BlueToothService", "BlueToothService sendMsgToMain " + ntfType);
            }

        }
        if(mainMessenger != null){
            L.e("zwk_ble","  mainMessenger != null ");
            try {
                mainMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
                Lg.e(" mainMessenger error:" + e.getMessage());
            }
        }else{
            L.e("zwk_ble","  mainMessenger == null ");
        }

    }

    /**
     * Passing null detaches the client; onUnbind does this.
     */
    public void setMessenger(Messenger messenger) {
        this.mainMessenger = messenger;
    }

    /**
     * synchronized so concurrent callers share one instance, which is what lets removeCallbacks
     * cancel a post made earlier.
     */
    private synchronized FindPhoneControl getFindPhoneControl() {
        if (findPhoneControl == null) {
            findPhoneControl = new FindPhoneControl();
        }

        return findPhoneControl;

    }

    /**
     * Picks GPS if it is among the enabled providers, otherwise network, and returns when neither
     * is enabled. It reads only the last known location, not a fresh fix.
     */
    private void locationSetting() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = locationManager.getProviders(true);
        String provider = null;
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else {
            return;
        }
        // Both fine and coarse location permission must be granted; otherwise only a log line is
        // written.
        if (checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            Location location = locationManager.getLastKnownLocation(provider);
            // With no cached location, mLocatinLatLon keeps its previous value.
            if (location != null) {
                mLocatinLatLon = location.getLongitude() + "," + location.getLatitude();
                Log.e("BlueToothService", "location == " + mLocatinLatLon);
            } else {
                Log.e("BlueToothService", "location == null");
            }
        } else {
            Log.e("BlueToothService", "无定位权限");
        }
    }

    /**
     * 处理睡眠
     *
     * @param list 一段从入睡到起床的睡眠状态
     */
    private void processSleepData(ArrayList<K6_Sleep> list) {

        Lg.e("qob", "sleepStateStructs: " + list);

        // A null or empty list stores nothing.
        if (list == null || list.size() <= 0) return;
        // The user id is turned into a string by concatenation; for an empty id this still yields
        // a string.
        String userId = "" + SharedPreferenceUtils.getInstance().getUserId();

        SleepData DBSleepData = new SleepData();
        DBSleepData.setUserId(userId);
        DBSleepData.setUploadTime(0);

        // Only used in the log line below. It is formatted from the last record's time, while the
        // log prints the first record's time.
        String tDateStr = DateTimeUtil.getFormatDate(new Date(list.get(list.size() - 1).getSleepTime() * 1000L));

        Lg.e("qob", "tDateStr DateTimeUtil.getFormatDate " + tDateStr + " time " + list.get(0).getSleepTime() * 1000L);

        long startTimes = 0;//入睡时间
        long endTimes = 0;//起床时间

        long sleepTimes = 0;//睡眠总时长（分钟）

        long llightSleepTimes = 0;//浅睡眠总时长（分钟）
        long SleepTimes = 0;//深睡眠总时长（分钟）

        long sleepTimesEnd = 0;

        // Holds the previous record; each interval is charged to the previous record's sleep type.
        K6_Sleep allSleepTime = null;

        JSONArray detailSleep = new JSONArray();
        // Worked example with records (1000 s, type 1), (2800 s, type 2), (6400 s, type 4). The
        // second record adds (2800-1000)/60 = 30 light minutes, since type 1 counts as 3. The
        // third adds (6400-2800)/60 = 60 deep minutes and, being type 4, sets the total to 90 and
        // endTimes to 6400.
        for (K6_Sleep sleepState : list) {
            if (allSleepTime == null) {
                allSleepTime = sleepState;
                // This value is in milliseconds while startTimes stays in seconds.
                sleepTimesEnd = allSleepTime.getSleepTime() * 1000L;
                startTimes = allSleepTime.getSleepTime();
                continue;
            }

            int sleepDurationType = allSleepTime.getSleepType();
            // The segment's first interval starts at a type 1 record and is counted as light sleep
            // (3).
            if (sleepDurationType == 1) sleepDurationType = 3;
            // Integer division drops the leftover seconds, so a 119 second interval counts as 1
            // minute.
            int sleepDuration = (sleepState.getSleepTime() - allSleepTime.getSleepTime()) / 60;

            // Types other than 2 and 3 still get an entry in the detail JSON but add to neither
            // the light nor the deep total.
            if (sleepDurationType == 3) {
                llightSleepTimes += sleepDuration;
            } else if (sleepDurationType == 2) {
                SleepTimes += sleepDuration;
            }

            allSleepTime = sleepState;
            JSONObject jsonObject = new JSONObject();
            try {
                // Each detail entry is a one-key object mapping the type as a string to minutes,
                // e.g. {"3":30}.
                jsonObject.put(sleepDurationType + "", sleepDuration);
                detailSleep.put(jsonObject);
            } catch (JSONException e) {
            }
            // Without a type 4 record, endTimes and the total sleep time stay 0.
            if (sleepState.getSleepType() == 4/*WAKE UP*/) {
                // The total is wake time minus the first record's time, so it also covers minutes
                // not counted as light or deep.
                sleepTimes = (sleepState.getSleepTime() * 1000L - sleepTimesEnd) / 1000 / 60;
                endTimes = sleepState.getSleepTime();
            }
        }


        DBSleepData.setDeepTime((int) SleepTimes);
        DBSleepData.setLightTime((int) llightSleepTimes);
        DBSleepData.setStartTime(startTimes);
        DBSleepData.setEndTime(endTimes);
        DBSleepData.setSleepTime((int) sleepTimes);
        DBSleepData.setSleepDetail(detailSleep.toString());
        // The sleep day is the wake-up time in seconds, the same value as the end time.
        DBSleepData.setSleepDay(endTimes);
        // Sleep records carry the stored Bluetooth address as the device id.
        DBSleepData.setDevId(SharedPreferenceUtils.getInstance().getBlueAddress());

        Lg.e("Constraints", "DBSleepData is:" + DBSleepData.toString());

        DataManagerFactory.getInstance().getSleepDataManager().handleBlueSleepData(DBSleepData);
    }

    private IK6AnalysiDevRcvDataManager setBlueToothDataReceiveListenner(IK6AnalysiDevRcvDataManager mDataManager) {

        mDataManager.addBleDataResultListner("RCVD_MUSIC_CONTROL_k6",
                new K6BleDataResult<Integer>() {
                    @Override
                    public boolean bleDataResult(Integer data) {
                        L.e("zhou", "mK6AnalysiDevRcvDataManager RCVD_MUSIC_CONTROL = "+ data);

                        int key_event = data;
                        /*此处用来转化手环cmd的 不同 播放暂停*/
                        AudioManager am = (AudioManager) App.getInstance().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                        // Command 1 becomes 2 while audio is playing, so the same watch command
                        // maps to a different key code depending on playback; getKeyCodeByCmd then
                        // does the mapping.
                        if (data == 1) {
                            if (am != null && am.isMusicActive()) {
                                key_event = 2;
                            }
                        }

                        key_event = MusicControl.getKeyCodeByCmd(key_event);
                        MusicControl.sendMusicControlBroadcast(App.getInstance().getApplicationContext(), key_event);
                        return false;
                    }
                });

        mDataManager.addBleDataResultListner("RCVD_devInfo_k6",
                new K6BleDataResult<K6_DevInfoStruct>() {
                    @Override
                    public boolean bleDataResult(K6_DevInfoStruct data) {
                        L.e("zhou", "mK6AnalysiDevRcvDataManager blestatus = "+ data);
                        if (data == null) return false;

                       if (devSystemIdUtils == null) {
                            devSystemIdUtils = new HomePageShowBaseDevSystemIdUtils(BlueToothService.this);
                        }
                        // The message length limit is changed only when the customer id has an
                        // entry with equipment; otherwise the current global limit stays.
                        if (devSystemIdUtils.getByCustomId(data.getCustomer_id()) != null
                                && devSystemIdUtils.getByCustomId(data.getCustomer_id()).getEquipment() != null) {
                            // K6_MessageNoticeStruct.setMESSAGE_CONTENT_MAX_LENGTH is static, so
                            // the new limit holds for all notices sent after this.
                            K6_MessageNoticeStruct.setMESSAGE_CONTENT_MAX_LENGTH(devSystemIdUtils.getByCustomId(data.getCustomer_id()).getEquipment().getMsgLength());
                        }

                        return false;
                    }
        });

        mDataManager.addBleDataResultListner("RCVD_BLUE_CONNECT_STATE_CHANGE",
                new K6BleDataResult<Integer>() {
                    @Override
                    public boolean bleDataResult(Integer data) {
                        L.e("zhou", "mK6AnalysiDevRcvDataManager blestatus = "+data);
                        int blestatus = data;
                        // 1 means connected; pairing starts only when getAppPairFinish() returns
                        // 1.
                        if (blestatus == 1) {
                            //蓝牙已连接上

                            if (UriSharedPreferenceUtils.getAppPairFinish() == 1) {
                                BleFactory.getInstance().getK6Proxy().startPair();
                                Log.d("zhou","mK6AnalysiDevRcvDataManager getAppPairFinish = "+UriSharedPreferenceUtils.getAppPairFinish());
                            }

                        } else {
                            // For any other status, a pending find-phone run is cancelled. If the
                            // control was in state 1, it is set to 0 and posted again after 500
                            // ms, so the runnable runs with state 0.
                            blueToothHandler.removeCallbacks(getFindPhoneControl());
                            if (getFindPhoneControl().getControlState() == 1) {
                                getFindPhoneControl().setControlState(0);
                                blueToothHandler.postDelayed(getFindPhoneControl(), 500);
                            }
                        }
                        return false;
                    }
                });

        mDataManager.addBleDataResultListner("RCVD_SLEEP_DATA_k6",
                new K6BleDataResult<ArrayList<K6_Sleep>>() {
                    @Override
                    public boolean bleDataResult(ArrayList<K6_Sleep> data) {
                        Lg.e("zhou","sleepStateStructs="+data);
                        if (data == null) return false;

                        ArrayList<K6_Sleep> deepSleepStructs = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            K6_Sleep j8_deepSleepStruct = data.get(i);
                            // A type 1 record starts a fresh segment, dropping records gathered
                            // since the last start.
                            if (j8_deepSleepStruct.getSleepType() == 1) {
                                deepSleepStructs = new ArrayList<>();//开始睡眠
                                deepSleepStructs.add(j8_deepSleepStruct);
                            } else if (j8_deepSleepStruct.getSleepType() == 4) {
                                deepSleepStructs.add(j8_deepSleepStruct);
                                processSleepData(deepSleepStructs);
                            } else {
                                deepSleepStructs.add(j8_deepSleepStruct);
                            }
                        }


                        return false;
                    }
                });

        mDataManager.addBleDataResultListner("RCVD_SPORT_DATA_k6",
                new K6BleDataResult<ArrayList<K6_Sport>>() {
                    @Override
                    public boolean bleDataResult(ArrayList<K6_Sport> data) {

                        // Each sport record is handed on unchanged to the sport manager.
                        for (K6_Sport maps_dayPoublic_Datas : data) {
                            DataManagerFactory.getInstance().getDevSportDataManager().handleBlueDevSport(maps_dayPoublic_Datas);
                        }

                        return false;
                    }
                });

        mDataManager.addBleDataResultListner("RCVD_DATA_TYPE_REAL_O2",
                new K6BleDataResult<ArrayList<K6_DATA_TYPE_REAL_O2>>() {
            @Override
            public boolean bleDataResult(ArrayList<K6_DATA_TYPE_REAL_O2> data) {

                for (K6_DATA_TYPE_REAL_O2 mDevDayO2 : data) {
                    // Oxygen records whose isEnd() is true are skipped and not stored.
                    if(!mDevDayO2.isEnd()){
                        DataManagerFactory.getInstance().getBloodOxygenManager().handleBlueData(mDevDayO2);
                    }

                }

                return false;
            }
        });

        mDataManager.addBleDataResultListner("RCVD_DATA_TYPE_REAL_BP",
                new K6BleDataResult<ArrayList<K6_DATA_TYPE_REAL_BP>>() {
            @Override
            public boolean bleDataResult(ArrayList<K6_DATA_TYPE_REAL_BP> data) {

                for (K6_DATA_TYPE_REAL_BP mDevDayBp : data) {
                    // Pressure records whose isEnd() is true are skipped, as in the oxygen
                    // listener.
                    if(!mDevDayBp.isEnd()){
                        DataManagerFactory.getInstance().getBloodPressureManager().handleBlueData(mDevDayBp);
                    }
                }

                return false;
            }
        });

        mDataManager.addBleDataResultListner("RCVD_MIX_SPORT_DATA_k6",
                new K6BleDataResult<ArrayList<K6_Mix_sport_Struct>>() {
                    @Override
                    public boolean bleDataResult(ArrayList<K6_Mix_sport_Struct> data) {

                        // Read once per packet. The bound device type, not the Bluetooth address,
                        // becomes the device id of every record below.
                        int deviceType = SharedPreferenceUtils.getInstance().getBindDeviceType();

                        Log.e("qob", "锻炼运动数据 当前连接设备类型 " + deviceType);

                        for (K6_Mix_sport_Struct j8_mix_sport_struct : data) {

                            String userId = "" + SharedPreferenceUtils.getInstance().getUserId();

                            long startTimes = j8_mix_sport_struct.getStartTime();
                            long endTimes = j8_mix_sport_struct.getEndTime();

                            DevMixSport dbData = new DevMixSport();
                            dbData.setUserId(userId);
                            dbData.setUploadTime(0);
                            dbData.setStartTime(startTimes);
                            dbData.setEndTime(endTimes);
                            dbData.setAvgHeart(j8_mix_sport_struct.getAvgHr());
                            dbData.setSpeed(j8_mix_sport_struct.getAvgSpeed());
                            dbData.setCalorie(j8_mix_sport_struct.getCalories());
                            dbData.setSportType(j8_mix_sport_struct.getSport_type());
                            dbData.setDistance(j8_mix_sport_struct.getDistance());
                            dbData.setCount(j8_mix_sport_struct.getStep());
                            // The time difference is divided by 1000 and cast to int; a difference
                            // of 1,800,000 gives 1800.
                            dbData.setTotalTime((int) ((endTimes - startTimes) / 1000));
                            dbData.setMaxHeart(j8_mix_sport_struct.getMaxHr());
                            dbData.setMaxSpeed(j8_mix_sport_struct.getMaxSpeed());
                            dbData.setDevId(deviceType + "");

                            DataManagerFactory.getInstance().getGpsDataManager().handleBlueMixData(dbData);
                        }

                        return false;
                    }
                });

        mDataManager.addBleDataResultListner("RCVD_dealPhoneControl_k6",
                new K6BleDataResult<Integer>() {
                    @Override
                    public boolean bleDataResult(Integer data) {
                        int what = data;
                        L.e("k6handler", "handleMessage: RCVD_PHONE_CONTROL what =" + what);
                        // Only 3 (ringer set to silent) and 2 (hang up) act; other values are just
                        // logged.
                        if (what == 3) {//静音
                            L.e("k6handler", "handleMessage: RCVD_PHONE_CONTROL set silent");
                            // Silencing changes the ringer mode of the whole device, and nothing
                            // here restores it.
                            AudioManager audioManager = (AudioManager) App.getInstance().getSystemService(Context.AUDIO_SERVICE);
                            audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                        } else if(what == 2){//挂断
                            L.e("k6handler", "handleMessage: RCVD_PHONE_CONTROL hang up");
                            endCall();
                        }
                        return false;
                    }
                });

        mDataManager.addBleDataResultListner("RCVD_Daily_Heart_k6",
                new K6BleDataResult<ArrayList<K6_HeartStruct>>() {
                    @Override
                    public boolean bleDataResult(ArrayList<K6_HeartStruct> data) {

                        if(data.size()>0){
                            for(K6_HeartStruct heartStruct :data){
                                HeartData dbData = new HeartData();
                                // Type 0 marks daily heart readings and type 1 marks sport heart
                                // readings; daily ones also update the day summary the history reads.
                                dbData.setType(0);
                                dbData.setStartTime(heartStruct.getTime());
                                dbData.setHeartNumber(heartStruct.getHeartNums());
                                dbData.setUserId(SharedPreferenceUtils.getInstance().getUserId()+"");
                                dbData.setDevId(SharedPreferenceUtils.getInstance().getBlueAddress());
                                // Daily readings use the one-argument handleBlueHeartData.
                                DataManagerFactory.getInstance().getHeartDataManager().handleBlueHeartData(dbData);
                            }
                        }

                        return false;
                    }
                });

        mDataManager.addBleDataResultListner("RCVD_Sport_Heart_k6",
                new K6BleDataResult<ArrayList<K6_HeartStruct>>() {
                    @Override
                    public boolean bleDataResult(ArrayList<K6_HeartStruct> data) {

                        if(data.size()>0){
                            for(K6_HeartStruct heartStruct :data){
                                HeartData dbData = new HeartData();
                                // Sport readings are stored with type 1 and passed to the
                                // two-argument handleBlueHeartData with 1.
                                dbData.setType(1);
                                dbData.setStartTime(heartStruct.getTime());
                                dbData.setHeartNumber(heartStruct.getHeartNums());
                                dbData.setUserId("" + SharedPreferenceUtils.getInstance().getUserId());
                                dbData.setDevId(SharedPreferenceUtils.getInstance().getBlueAddress());
                                DataManagerFactory.getInstance().getHeartDataManager().handleBlueHeartData(dbData, 1);
                            }
                        }

                        return false;
                    }
                });

        mDataManager.addBleDataResultListner("RCVD_FIND_PHONE_k6", new K6BleDataResult<Integer>() {
            @Override
            public boolean bleDataResult(Integer data) {
                L.e("k6handler", "handleMessage: RCVD_FIND_PHONE cmd = "+data);
                // A repeat command within 500 ms cancels the earlier post, so only the latest
                // state is acted on.
                blueToothHandler.removeCallbacks(getFindPhoneControl());
                getFindPhoneControl().setControlState(data);
                blueToothHandler.postDelayed(getFindPhoneControl(), 500);
                return false;
            }
        });

        // This listener only writes a log line.
        mDataManager.addBleDataResultListner("RCVD_K6_DATA_TYPE_HEART_AUTO_SWITCH", new K6BleDataResult<K6_DATA_TYPE_HEART_AUTO_SWITCH>() {
            @Override
            public boolean bleDataResult(K6_DATA_TYPE_HEART_AUTO_SWITCH data) {
                Log.d("zhou","K6_DATA_TYPE_HEART_AUTO_SWITCH!!!!");
                return false;
            }
        });

        return mDataManager;
    }

    /**
     * Both send result listeners only log the result value they receive.
     */
    private void setBlueToothDataSendResultListener(IK6SendDataManager sendDataManager) {
        sendDataManager.addSendDataResultListner("SEND_DATA_TYPE_FIND_PHONE", new K6BleDataResult<Integer>() {
            @Override
            public boolean bleDataResult(Integer data) {
                Log.d("zhou","result = "+data);
                return false;
            }
        });

        sendDataManager.addSendDataResultListner("SEND_K6_DATA_TYPE_HEART_AUTO_SWITCH", new K6BleDataResult<Integer>() {
            @Override
            public boolean bleDataResult(Integer data) {
                Log.d("zhou","result = "+data);
                return false;
            }
        });
    }

    private void endCall() {
        TelephonyManager telephonyM = (TelephonyManager) App.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // The hang-up goes through reflection to the hidden getITelephony method; where
            // ITelephony.endCall is gone (Android 10 on) TelecomManager ends the call. Any other
            // failure is logged and the call is left as it is.
            Method method = TelephonyManager.class.getDeclaredMethod("getITelephony");
            method.setAccessible(true);
            // invoke is called on the TelephonyManager instance, and the result is cast to the
            // hidden ITelephony interface.
            ITelephony telephonyService = (ITelephony) method.invoke(telephonyM);
            try {
                // endCall is looked up by reflection, so its absence shows up as
                // NoSuchMethodException rather than a link error.
                ITelephony.class.getMethod("endCall").invoke(telephonyService);
            } catch (NoSuchMethodException e) {
                ((TelecomManager) App.getInstance().getSystemService(Context.TELECOM_SERVICE)).endCall();
            }
        } catch (Exception e) {
            Lg.e("endcall error msg" + e.toString() + " e.getMessage()=" + e.getMessage() + " e.getCause" + e.getCause());
            e.printStackTrace();
            return;
        }
        // Reached only when neither hang-up path threw.
        Lg.e("endCall OK");
    }
}

/*
 * Holds the live state of a GPS workout screen and turns user commands into UI action codes,
 * status changes, voice prompts and calls on the sport-processing object iGSState. The usual order
 * is: initData reads the intent and restores cached data when needed, initGSState builds iGSState,
 * initNotification puts the service in the foreground, and start, pause and restart drive the
 * timer. end then stops the sport and, if the distance check passes, saves the step and pace
 * points, the sport record and the track points. The sport record, pointList and showTime are
 * shared by saving, speed and notification text. pause, restart, stopSport, processSetting and
 * saveMixSport use iGSState without a null check, so initGSState must run before them.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import cn.ralravik.App;
import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.sql.entity.DevMixSport;
import cn.ralravik.data.sql.entity.GpsPoint;
import cn.ralravik.data.sql.entity.GpsStepInfoPoint;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.util.UnitUtil;
import cn.dradanor.entity.GpsSportTypeConfigItem;
import cn.dradanor.entity.SportType;
import cn.dradanor.utils.GpsSportHelper.GSState;
import cn.dradanor.utils.GpsSportHelper.GpsSportService;
import cn.dradanor.utils.GpsSportHelper.GpsSportTypeConfigUtils;
import cn.dradanor.utils.GpsSportHelper.IGSState;
import cn.dradanor.utils.GpsSportHelper.processStrategy.GpsAction;
import cn.dradanor.utils.GpsSportHelper.restorehelper.GpsSportRestoreManager;
import cn.dradanor.utils.notification_helper.BaseClickBroadcast;
import cn.dradanor.utils.notification_helper.NotificationApiCompat;
import cn.dradanor.utils.voice.SportAudio;
import cn.dradanor.view.activity.V2GpsSportActivity;
import cn.dortafen.sport.R;

import com.talsaro.v2.gps.map.gpsutils.HhMmSs;
import com.talsaro.v2.gps.map.loc.PointData;

import java.util.ArrayList;
import java.util.List;

public class V2GpsSportVM extends AndroidViewModel {
    /**
     * Codes posted to uiAction for the screen to react to; showMap posts TUI_ACTION_MAP, and start
     * and unlocked both post UI_ACTION_TIMER_START.
     */
    public static final int UI_ACTION_MAP_2_TIMER = -1;
    public static final int UI_ACTION_TIMER_LOCKED = 0;
    public static final int UI_ACTION_TIMER_START = 1;
    public static final int UI_ACTION_TIMER_PAUSE = 2;
    public static final int UI_ACTION_TIMER_RESTART = 3;
    public static final int UI_ACTION_TIMER_END = 4;
    public static final int TUI_ACTION_MAP = 5;


    /**
     * Values for sportStatus; isPause compares against STATUS_PAUSE only.
     */
    public static final int STATUS_START = 0;//开始
    public static final int STATUS_PAUSE = 1;//暂停
    public static final int STATUS_STOP = 2;//停止


    /**
     * The same id is used for startForeground, notify and updateNotification, so updates replace
     * the one ongoing notification.
     */
    public static final int NOTIFY_ID = 2002;
    private static final int BROADCAST_REQUEST_CODE = 100;
    public static final int LENGTH_AT_LEAST = 100;//>最低距离才保存 100m
    private static final String STEP_CHANNEL_ID = "STEP_CHANNEL_ID";


    /**
     * Written with postValue throughout, so the command methods can be called from any thread.
     */
    public MutableLiveData<Integer> uiAction = new MutableLiveData<>();
    public MutableLiveData<Integer> sportStatus = new MutableLiveData<>();//运动状态


    public MutableLiveData<DevMixSport> devMixSportMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<HhMmSs> showTime = new MutableLiveData<>();
    public MutableLiveData<ArrayList<PointData>> pointList = new MutableLiveData<>();
    public MutableLiveData<Location> locationMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<SportType> sportType = new MutableLiveData<>();//运动类型
    public MutableLiveData<Boolean> showNoSaveTip = new MutableLiveData<>();//运动结束时的提示  是否保存
    public MutableLiveData<Boolean> showBackgroundPermissionDialog = new MutableLiveData<>();


    public NotificationApiCompat mNotificationApiCompat;
    public NotificationManager nm;


    /**
     * Passed into GSState when initGSState builds iGSState, so it must hold its final value before
     * that call.
     */
    public int duration;//运动时长
    /**
     * Set only by getMyIntentData when the intent carries the restore flag; initData then reloads
     * cached data.
     */
    boolean restoreSport;//是否需要恢复上一次运动


    public GpsSportTypeConfigItem mGpsSportTypeConfigItem;
    /**
     * saveStepInfo saves stepInfos first and paceInfos after them in one batch; the setters
     * replace the lists rather than copying into them.
     */
    ArrayList<GpsStepInfoPoint> paceInfos = new ArrayList<>();
    ArrayList<GpsStepInfoPoint> stepInfos = new ArrayList<>();//需要存储到数据库的数据
    /**
     * Null until initGSState runs; only enableBackgroundLocation checks for that.
     */
    public IGSState iGSState;
    public boolean isUserPause = false;//手动暂停
    /**
     * Drawing values for the screen; its bitmap is recycled in onCleared.
     */
    public GPSSportAnimation timeGPSSportAnim = new GPSSportAnimation();



    public GpsSportRestoreManager mGpsSportRestoreManager = new GpsSportRestoreManager(this);//恢复运动

    int count = 0;
    int avgHeart;//平均心率
    SportAudio sportAudio;//语音提示

    /**
     * GpsSportRestoreManager.restore(true) here is paired with restore(false) in stopSport.
     * showNoSaveTip starts as false so observers get a defined value.
     */
    public V2GpsSportVM(@NonNull Application application) {
        super(application);
        GpsSportRestoreManager.restore(true);
        sportAudio = SportAudio.instance();//手机媒体提示音
        sportAudio.setContext(App.getInstance());
        showNoSaveTip.setValue(false);
    }

    /**
     * 获取运动数据
     */
    private DevMixSport getMixSport() {
        // Returns the published record if there is one; otherwise it builds a new one with the
        // current sport type (0 if none), user id and the current time as start time. It does not
        // publish the new record; initData does that.
        DevMixSport mDevMixSport = devMixSportMutableLiveData.getValue();
        if (mDevMixSport == null) {
            mDevMixSport = new DevMixSport();
            mDevMixSport.setSportType(getSportType());
            mDevMixSport.setUserId(SharedPreferenceUtils.getInstance().getUserId() + "");
            mDevMixSport.setStartTime(System.currentTimeMillis());
        }
        return mDevMixSport;
    }


    /**
     * When the restore flag is set, the sport type is not read from the intent and is left to the
     * restored data.
     */
    private void getMyIntentData(Intent data) {
        if (data.getBooleanExtra(V2GpsSportActivity.SPORT_ISRSTORE, false)) {
            restoreSport = true;
        } else {
            sportType.setValue((SportType) data.getSerializableExtra(V2GpsSportActivity.SPORT_TYPE));
        }

        Log.d("zhou", "vm initData restoreSport=" + restoreSport);
    }


    /**
     * 获取本应用中继承 BaseClickBroadcast 的 receiver 的类名
     *
     * @param context android context
     * @return receiver path
     */
    public static String getReceiver(Context context) {
        // Scans the receivers declared in the app manifest, loads each class and walks its
        // superclass chain. It returns the first receiver name that has BaseClickBroadcast as an
        // ancestor. The class itself is not tested, because the walk starts at its parent. At most
        // 21 ancestors are checked per receiver. Any exception, such as a class that fails to
        // load, ends the whole scan with null.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS);
            ActivityInfo[] receivers = packageInfo.receivers;
            if (receivers != null && receivers.length > 0) {
                for (int i = 0; i < receivers.length; i++) {
                    String tmp = receivers[i].name;
                    Class clazz = Class.forName(tmp);
                    Class parentClazz = clazz.getSuperclass();
                    int max_loop_num = 1;//增加上限,超过上限则认为循环的父类
                    while (parentClazz != null && !parentClazz.getName().equals("java.lang.Object")) {
                        if (parentClazz.getName().equals(BaseClickBroadcast.class.getName())) {
                            return tmp;
                        }

                        if (max_loop_num > 20) {
                            break;
                        }
                        parentClazz = parentClazz.getSuperclass();
                        max_loop_num++;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * Copies both lists into a new list, so the saved batch is separate from the fields.
     */
    private void saveStepInfo() {
        List<GpsStepInfoPoint> mGpsStepInfoPoint = new ArrayList<>();
        mGpsStepInfoPoint.addAll(getStepInfos());
        mGpsStepInfoPoint.addAll(getPaceInfos());
        DataManagerFactory.getInstance().getGpsStepInfoPointManager().saveData(mGpsStepInfoPoint);
    }

    /**
     * 开启后台定位
     */
    public void enableBackgroundLocation() {
        // Returns quietly when iGSState is not built, has no GPS action, or the action is missing;
        // the cast assumes iGSState is a GSState.
        if (null == iGSState) {
            return;
        }
        if (!iGSState.hasSport(GSState.GPS_ACTION)) {
            return;
        }
        GpsAction mGpsAction = (GpsAction) ((GSState) iGSState).getAction(GSState.GPS_ACTION);
        if (null == mGpsAction) {
            return;
        }
        mGpsAction.enableBackgroundLocation();
    }


    /**
     * Stops first, so the restore cache is deleted even when the sport is too short to be saved.
     */
    public void end() {
        stopSport();//结束运动
        sportAudio.play_stop_sport();
        if (isDistanceEnough())
            saveData();
    }

    public boolean getIsUserPause() {
        return isUserPause;
    }


    public ArrayList<GpsStepInfoPoint> getPaceInfos() {
        return paceInfos;
    }

    /**
     * Returns the seconds from HhMmSs.getS, or 0 before any time is posted; saveMixSport divides
     * by this value.
     */
    public int getShowTime() {
        if (showTime.getValue() == null)
            return 0;
        return showTime.getValue().getS();
    }

    public int getSportType() {
        return sportType.getValue() == null ? 0 : sportType.getValue().type;
    }

    public ArrayList<GpsStepInfoPoint> getStepInfos() {
        return stepInfos;
    }

    /**
     * getMyIntentData must run first so restoreSport is set before the check. Restoring runs
     * before the config lookup and getMixSport, and both of those read getSportType. pointList is
     * set to an empty list only when restoring left it null, and getMixSport keeps any record that
     * is already published.
     */
    public void initData(@NonNull Intent data, boolean savedInstanceState) {
        getMyIntentData(data);
        Log.d("zhou", "vm initData restoreSport=" + restoreSport);
        if (savedInstanceState || restoreSport) {
            mGpsSportRestoreManager.restoreData();
            // The background permission dialog is requested only on the restore path.
            showBackgroundPermissionDialog.setValue(true);
        }

        //运动-》设置
        mGpsSportTypeConfigItem = GpsSportTypeConfigUtils.getInstance(App.getInstance()).getSensorConfigs(getSportType());
        if (pointList.getValue() == null) {
            pointList.setValue(new ArrayList<>());
        }
        devMixSportMutableLiveData.setValue(getMixSport());

    }


    public void initGSState() {
        // Uses the current sportType and duration, so call it after initData and after any
        // restored duration is in place.
        iGSState = (new GSState().setState(this, getApplication(), sportType.getValue(), duration)).getProcessUtils();
        Log.d("zhou", "V2GpsSportActivity=" + iGSState);
    }

    /**
     * 原则上这个方法只使用一次  会产生新的nm
     *
     * @param service
     */
    public void initNotification(GpsSportService service) {
        // Meant to run once, because each call replaces nm and the builder.
        nm = (NotificationManager) getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

        // The default click intent is an empty broadcast limited to this package; when a
        // BaseClickBroadcast subclass is found, the intent targets that class explicitly.
        // FLAG_IMMUTABLE is required by recent Android versions for pending intents.
        PendingIntent stopIntent = PendingIntent.getBroadcast(getApplication(), BROADCAST_REQUEST_CODE, new Intent().setPackage(getApplication().getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String receiverPath = getReceiver(getApplication());
        if (!TextUtils.isEmpty(receiverPath)) {
            try {
                Intent intent = new Intent(getApplication(), Class.forName(receiverPath));
                stopIntent = PendingIntent.getBroadcast(getApplication(), BROADCAST_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } catch (Exception e) {
                e.printStackTrace();
                stopIntent = PendingIntent.getBroadcast(getApplication(), BROADCAST_REQUEST_CODE, new Intent().setPackage(getApplication().getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }
        }
        // The first text shows zero calories and zero distance until updateNotification fills in
        // real values.
        String bigText = "0" + getApplication().getResources().getString(R.string.Comment_CalorieBig) + "0" + UnitUtil.getDistanceUnit();

        // Looks the icon up by name in this package and falls back to the compiled resource id
        // when the lookup returns 0.
        int resId = getApplication().getResources().getIdentifier("ic_launcher_app", "mipmap", getApplication().getPackageName());
        Bitmap largeIcon = null;
        if (resId != 0) {
            largeIcon = BitmapFactory.decodeResource(getApplication().getResources(), resId);
        } else {
            largeIcon = BitmapFactory.decodeResource(getApplication().getResources(), R.mipmap.ic_launcher_app);
        }
        mNotificationApiCompat = new NotificationApiCompat.Builder(getApplication(), nm,
                STEP_CHANNEL_ID,
                getApplication().getResources().getString(R.string.notification_chanle),
                R.mipmap.ic_launcher_app)
                .setContentIntent(stopIntent)
                .setContentText(bigText)
                .setContentTitle(getApplication().getResources().getString(R.string.title_notification_bar))
                .setTicker(getApplication().getResources().getString(com.example.ecg.R.string.app_name))
                .setOngoing(true)
                .setPriority(Notification.PRIORITY_MIN)
                .setLargeIcon(largeIcon)
                .setOnlyAlertOnce(false)
                .builder();
        // The notification is shown with startForeground before notify, so the service is
        // foreground from the start.
        mNotificationApiCompat.startForeground(service, NOTIFY_ID);
        mNotificationApiCompat.notify(NOTIFY_ID);
        mNotificationApiCompat.getNotificationApiCompat();
    }

    public boolean isDistanceEnough() {
        // True when the sport type's config does not list "length"; otherwise the record's
        // distance must be over 100, so 100 fails and 101 passes. It assumes initData has set both
        // the config and the record.
        return (!GpsSportTypeConfigItem.hasConfig("length", mGpsSportTypeConfigItem.getTestInterfaceDisplay())) || (devMixSportMutableLiveData.getValue().getDistance() > 100);
    }

    public boolean isPause() {
        // A status that was never set counts as not paused.
        if (sportStatus.getValue() == null)
            return false;
        return sportStatus.getValue() == STATUS_PAUSE;
    }

    public void locked() {
        uiAction.postValue(UI_ACTION_TIMER_LOCKED);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Frees the bitmap memory when the ViewModel is destroyed, and clears the field so it is
        // not used after recycling.
        if (timeGPSSportAnim.bitmapMap != null) {
            timeGPSSportAnim.bitmapMap.recycle();
            timeGPSSportAnim.bitmapMap = null;
        }
    }

    /**
     * Posts the UI and status changes first, then pauses the processing and plays the pause
     * prompt.
     */
    public void pause() {
        uiAction.postValue(UI_ACTION_TIMER_PAUSE);
        sportStatus.postValue(STATUS_PAUSE);
        iGSState.pause();
        sportAudio.play_pause_sport();
    }

    /**
     * 上传蓝牙数据
     */
    public void postMixDevData() {
        // Falls back to a new record without a start time if none is published. It fills in the
        // user id only when missing and always overwrites avgHeart. postValue lets it run on a
        // background thread.
        DevMixSport mDevMixSport = devMixSportMutableLiveData.getValue();
        if (mDevMixSport == null) {
            mDevMixSport = new DevMixSport();
        }

        if (TextUtils.isEmpty(mDevMixSport.getUserId())) {
            mDevMixSport.setUserId(SharedPreferenceUtils.getInstance().getUserId() + "");
        }
        mDevMixSport.setAvgHeart(avgHeart);
        devMixSportMutableLiveData.postValue(mDevMixSport);
    }


    /**
     * 设置改变，实时改变，  自动暂停
     */

    public void processSetting() {
        // Call this when the auto-pause setting changes; it adds or removes the motion-sensor
        // action on iGSState to match.
        if (SharedPreferenceUtils.getInstance().getGPSSettingAUTOpause()) {
            iGSState.addAction(GSState.GSENSER_ACTION);// 添加功能
        } else {
            iGSState.removeAction(GSState.GSENSER_ACTION);// 清除功能
        }
    }


    public void restart() {
        Log.d("zhou", "restart");
        setIsUserPause(false);
        uiAction.postValue(UI_ACTION_TIMER_RESTART);
        sportStatus.postValue(STATUS_START);
        iGSState.restart();
        sportAudio.play_continue_sport();
    }

    /**
     * 缓存数据 用于恢复运动
     */
    public void restoreData() {
        // Despite its name, this writes the current data to the restore cache; initData reads it
        // back through restoreData on the manager.
        mGpsSportRestoreManager.cacheData();
    }


    public void saveData() {
        // Saves the step and pace points, then the sport record, then the track points.
        saveStepInfo();
        saveMixSport();
        saveGpsPoint();
    }

    public void saveGpsPoint() {
        // When there is no list this returns, so trans2GpsPoint is never given a null list here.
        if (null == pointList || null == pointList.getValue())
            return;
        DataManagerFactory.getInstance().getGpsDataManager().saveData(trans2GpsPoint());
    }

    public void saveMixSport() {
        ((GSState) iGSState).setCalorie();
        devMixSportMutableLiveData.getValue().setEndTime(System.currentTimeMillis());
        devMixSportMutableLiveData.getValue().setReserveInt_1(1);
        if (getShowTime() > 0) {
            devMixSportMutableLiveData.getValue().setSpeed(devMixSportMutableLiveData.getValue().getDistance() * 1.0f / getShowTime());
        }

        L.d("mixsport = " + devMixSportMutableLiveData.getValue().toString());
        DataManagerFactory.getInstance().getGpsDataManager().saveData(devMixSportMutableLiveData.getValue());
    }


    public void setIsUserPause(boolean isUserPause) {
        this.isUserPause = isUserPause;
    }

    public void setPaceInfos(ArrayList<GpsStepInfoPoint> paceInfos) {
        this.paceInfos = paceInfos;
    }


    public void setStepInfos(ArrayList<GpsStepInfoPoint> stepInfos) {
        this.stepInfos = stepInfos;
    }

    /**
     * 显示地图
     */
    public void showMap() {
        uiAction.postValue(TUI_ACTION_MAP);
    }

    /**
     * Only posts UI and status changes and clears isUserPause; it does not call iGSState.
     */
    public void start() {
        uiAction.postValue(UI_ACTION_TIMER_START);
        sportStatus.postValue(STATUS_START);
        setIsUserPause(false);
        Log.d("zhou", "vm start()");
    }

    public void stopSport() {
        // Stops processing, then clears the restore flag and cached data so a later launch does
        // not resume this sport.
        sportStatus.postValue(STATUS_STOP);
        uiAction.postValue(UI_ACTION_TIMER_END);
        iGSState.stop();
        GpsSportRestoreManager.restore(false);
        mGpsSportRestoreManager.deleteData();//删除数据
    }

    /**
     * Maps each PointData to one GpsPoint with time, position and speed. Upload time and heart
     * rate are 0, and device id and user id come from preferences. It returns null without a list
     * and an empty list for an empty one.
     */
    public ArrayList<GpsPoint> trans2GpsPoint() {
        if (null != pointList && null != pointList.getValue()) {
            ArrayList<GpsPoint> gpsPoints = new ArrayList<>();
            for (PointData pointData : pointList.getValue()) {
                GpsPoint gpsPoint = new GpsPoint();
                gpsPoint.setUploadTime(0L);
                gpsPoint.setHeart(0);
                gpsPoint.setDevId(SharedPreferenceUtils.getInstance().getBlueAddress());
                gpsPoint.setCurTime(pointData.getCurrentTime());
                gpsPoint.setLongitude(pointData.getLng());
                gpsPoint.setLatitude(pointData.getLat());
                gpsPoint.setSpeed(pointData.getSpeed());
                gpsPoint.setUserId(SharedPreferenceUtils.getInstance().getUserId() + "");
                gpsPoints.add(gpsPoint);
            }
            return gpsPoints;
        }
        return null;
    }

    /**
     * Posts the running-timer action without touching sportStatus or iGSState.
     */
    public void unlocked() {
        uiAction.postValue(UI_ACTION_TIMER_START);
    }

    /**
     * Synchronized so concurrent updates do not interleave. Does nothing before initNotification
     * or without a record. The text is calories, the calorie label, then distance converted to the
     * display unit with its unit name.
     */
    public synchronized void updateNotification() {
        Log.d("zhou", "更新通知");
        if (mNotificationApiCompat == null) {
            return;
        }
        DevMixSport mDevMixSport = devMixSportMutableLiveData.getValue();
        if (null == mDevMixSport) {
            return;
        }
        String bigText = TimeUtil.tranK2(mDevMixSport.getCalorie()) + getApplication().getResources().getString(R.string.Comment_CalorieBig) + TimeUtil.tranStr(UnitUtil.getDistance(mDevMixSport.getDistance())) + UnitUtil.getDistanceUnit();
        mNotificationApiCompat.updateNotification(NOTIFY_ID, getApplication().getString(R.string.title_notification_bar), bigText);
    }

    /**
     * Plain holder of drawing values; only bitmapMap is touched in this class.
     */
    public static class GPSSportAnimation {
        public int x;
        public int y;
        public double radiuB;
        public int radiuS;
        public Bitmap bitmapMap;

    }
}

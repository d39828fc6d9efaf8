/*
 * Runs one sport session. setState builds the HhMmSs timer and a map of sensor actions: always a
 * g-sensor action, plus GPS, step and heart-rate actions when the sport's config lists them.
 * Lifecycle calls fan out to the timer and to every action in the map. The timer's per-second
 * callback drives sampling: it ticks the g-sensor action, appends a step point and a pace point
 * every 30 ticks, and runs logging, restore caching and a notification refresh about once a
 * minute. Actions report distance back through setDistance, which updates the DevMixSport held in
 * the view model's LiveData. Methods that use sportVm or hhmmss rely on setState having run first.
 */
package cn.dradanor.utils.GpsSportHelper;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import ce.com.cenewbluesdk.uitl.Lg;

import cn.ralravik.App;
import cn.ralravik.data.sql.entity.DevMixSport;
import cn.ralravik.data.sql.entity.GpsStepInfoPoint;
import cn.dradanor.entity.GpsSportTypeConfigItem;
import cn.dradanor.entity.SportType;
import cn.dradanor.utils.GpsSportHelper.processStrategy.GSenserAction;
import cn.dradanor.utils.GpsSportHelper.processStrategy.GpsAction;
import cn.dradanor.utils.GpsSportHelper.processStrategy.HeartRateAction;
import cn.dradanor.utils.GpsSportHelper.processStrategy.StepAction;
import cn.dradanor.utils.monitor_restore_processes_helper.MRManager;
import cn.dradanor.vm.V2GpsSportVM;

import com.talsaro.v2.gps.map.gpsutils.HhMmSs;

import java.util.HashMap;
import java.util.List;

/**
 * state =》运动模式（跑步，户外跑，走步，户外走步，骑车，爬山）
 * 包含运动的所有逻辑
 */
public class GSState implements IGSState, HhMmSs.TimeCallback {

    /**
     * Says which data sources a sport type needs, together with a k coefficient. kValue is
     * package-private, while the flags are public.
     */
    public static class DataNeedResult {
        public boolean hasGPSData;
        public boolean hasStepData;
        public boolean hasHeartRate;
        double kValue;

        public DataNeedResult(boolean hasGPSData, boolean hasStepData, boolean hasHeartRate, double kValue) {
            this.hasGPSData = hasGPSData;
            this.hasStepData = hasStepData;
            this.hasHeartRate = hasHeartRate;
            this.kValue = kValue;
        }
    }

    public static String GSENSER_ACTION = "GSENSER_ACTION";
    public static String GPS_ACTION = "GPS_ACTION";
    public static String STEP_ACTION = "STEP_ACTION";
    public static String HEART_RATE_ACTION = "HEART_RATE_ACTION";

    /**
     * Actions keyed by the *_ACTION strings. A key maps to at most one action, and callers use
     * hasSport to test for presence.
     */
    HashMap<String, IGSState> actions = new HashMap<>();
    V2GpsSportVM sportVm;
    private SportType state;
    double kValue;

    @Override
    public void addAction(String key) {
        //若已存在 => 不做任何反应
        if (hasSport(key)) return;
        if (GSENSER_ACTION.equals(key)) {
            // Only GSENSER_ACTION can be added here; any other key is silently ignored. The action
            // is created before it is stored in the map.
            IGSState gSenserAction = new GSenserAction(sportVm.getApplication(), sportVm);
            gSenserAction.onCreate();
            actions.put(GSENSER_ACTION, gSenserAction);
        }
    }


    @Override
    public void removeAction(String key) {
        if (hasSport(key)) {
            // The action is destroyed before it leaves the map, so its cleanup still runs.
            getAction(key).onDestroy();
            actions.remove(key);
        }
    }


    public IGSState getProcessUtils() {
        return this;
    }

    /**
     * Sport type codes compared against SportType.type in needGpsInfo.
     */
    public static final int SPORT_TYPE_TREADMILL = 1;//跑步机
    public static final int SPORT_TYPE_RUN_OUTDOOR = 2;
    public static final int SPORT_TYPE_CYCLING_OUTDOOR = 3;
    public static final int SPORT_TYPE_WALKING = 4;
    public static final int SPORT_TYPE_FREE_EXERCISE = 5;
    public static final int SPORT_TYPE_MOUNTAIN = 6;
    public static final int SPORT_TYPE_BASKETBALL = 7;
    public static final int SPORT_TYPE_FOOTBALL = 8;
    public static final int SPORT_TYPE_SKIP = 9;
    public static final int SPORT_TYPE_WEIGHTLIFTING = 10;
    public static final int SPORT_TYPE_SWIM = 11;
    public static final int SPORT_TYPE_PINGPONG = 12;
    public static final int SPORT_TYPE_BADMINTON = 13;
    public static final int SPORT_TYPE_TENNIS = 14;
    public static final int SPORT_TYPE_YOGA = 15;
    public static final int SPORT_TYPE_ELLIPTICAL_MACHINE = 16;

    private HhMmSs hhmmss;

    @Override
    public boolean hasSport(String key) {
        return actions.get(key) != null;
    }


    @Override
    public void onDestroy() {
        // Actions are destroyed but stay in the map, so later lifecycle calls still reach them.
        for (IGSState state : actions.values()
        ) {
            state.onDestroy();
        }
        // The timer is paused as well as cleared, so it stops ticking.
        if (hhmmss != null) {
            hhmmss.pause();
            hhmmss.clear();
        }
    }

    @Override
    public void onCreate() {
        for (IGSState state : actions.values()
        ) {
            state.onCreate();
        }
    }

    @Override
    public void pause() {
        if (hhmmss != null) {
            hhmmss.pause();
        }
        for (IGSState state : actions.values()
        ) {
            state.pause();
        }
    }

    @Override
    public void start() {
        if (hhmmss != null) {
            hhmmss.start();
        }
        for (IGSState state : actions.values()
        ) {
            state.start();
        }
    }

    /**
     * Identical to start for the timer; the two differ only in which action method they call.
     */
    @Override
    public void restart() {
        if (hhmmss != null) {
            hhmmss.start();
        }
        for (IGSState state : actions.values()
        ) {
            state.restart();
        }
    }

    @Override
    public void stop() {
        for (IGSState state : actions.values()
        ) {
            state.stop();
        }
        // Actions are stopped before the timer is cleared. Unlike onDestroy, the timer is not
        // paused here.
        if (hhmmss != null) {
            hhmmss.clear();
        }
    }

    public GSState setState(V2GpsSportVM sportVM, Context context, SportType sport, int dateZone) {
        this.sportVm = sportVM;
        // Each call replaces the timer and the view model. Entries already in actions are
        // overwritten when their key recurs, but they are not destroyed.
        hhmmss = new HhMmSs(mHandler, dateZone);
        hhmmss.setCallback(this);
        sportVM.showTime.setValue(hhmmss);
        actions.put(GSENSER_ACTION, new GSenserAction(context, sportVM));
        GpsSportTypeConfigUtils mUtils = GpsSportTypeConfigUtils.getInstance(App.getInstance());
        GpsSportTypeConfigItem mConfig = mUtils.getSensorConfigs(sport.type);
        GpsSportTypeConfigItem.hasConfig(GPS_ACTION, mConfig.getSensor());
        if (GpsSportTypeConfigItem.hasConfig(GPS_ACTION, mConfig.getSensor())) {
            actions.put(GPS_ACTION, new GpsAction(context, sportVM, this));
        }
        if (GpsSportTypeConfigItem.hasConfig(STEP_ACTION, mConfig.getSensor())) {
            actions.put(STEP_ACTION, new StepAction(context, sportVM, this));
        }
        if (GpsSportTypeConfigItem.hasConfig(HEART_RATE_ACTION, mConfig.getSensor())) {
            actions.put(HEART_RATE_ACTION, new HeartRateAction(context, sportVM, this));
        }
        // kValue comes from the sensor config, not from needGpsInfo, and it feeds setCalorie.
        kValue = mConfig.getKvalue();
        this.state = sport;
        return this;
    }

    public static DataNeedResult needGpsInfo(SportType sportType) {
        switch (sportType.type) {
            case SPORT_TYPE_TREADMILL://跑步机
                return new DataNeedResult(false, true, true, 1.036);
            case SPORT_TYPE_RUN_OUTDOOR:
                return new DataNeedResult(true, true, true, 1.036);
            case SPORT_TYPE_CYCLING_OUTDOOR:
                return new DataNeedResult(true, false, true, 0.8214);
            case SPORT_TYPE_WALKING:
                return new DataNeedResult(true, true, true, 0.8214);
            case SPORT_TYPE_FREE_EXERCISE:
                return new DataNeedResult(true, false, true, 0.8214);
            // Any type not listed falls back to needing all three sources, with k 1.036.
            default:
                return new DataNeedResult(true, true, true, 1.036);
        }
    }

    /**
     * Created when GSState is constructed, so it is bound to that thread's Looper. The timer posts
     * through it.
     */
    private Handler mHandler = new Handler();

    @Override
    public void timeUpdate(HhMmSs mHHMMss, String type) {
        // postValue lets the timer call this from a thread other than the main one.
        sportVm.showTime.postValue(mHHMMss);
    }

    @Override
    public void timePerSecond() {
        //本系统没法GPS有固定频率
        //所以这里就是作为 gsnser 定时器
        if (getAction(GSENSER_ACTION) != null) {
            ((GSenserAction) getAction(GSENSER_ACTION)).add();
        }
        //每30秒记录一次步数点和配速点
        stepTickCounter++;
        // Every 30th tick first records a step point, then a pace point.
        if (stepTickCounter >= 30) {
            stepTickCounter = 0;
            processStep();
            cPace();
        }
        // minuteCounter starts at 60, so the first block runs on the second tick. After each reset
        // to 0, the comparison reaches 61 on the 62nd tick, so the block repeats every 62 ticks.
        if (minuteCounter++ > 60) {
            minuteCounter = 0;
            Lg.e("gps 每分钟心跳打印");
            Lg.e("概要:" + sportVm.devMixSportMutableLiveData.getValue());
            Lg.e("步数信息:" + sportVm.getStepInfos());
            Lg.e("配速信息:" + sportVm.getPaceInfos());
            Lg.e("步数:" + sportVm.pointList.getValue());

            if (sportVm.mGpsSportRestoreManager != null) {
                // The restore cache is deleted and then rewritten, so it holds only the current
                // snapshot.
                sportVm.mGpsSportRestoreManager.deleteData();
                sportVm.mGpsSportRestoreManager.cacheData();
            }

            if (App.getInstance().getK6DevManager().getDevConnState() == 1) {
                MRManager.getInstance().doWorkOnce();
            }
            sportVm.updateNotification();

            if (getAction(GPS_ACTION) != null) {
                ((GpsAction) getAction(GPS_ACTION)).getLastestLoc();
            }

        }
    }

    int stepTickCounter = 0;
    /**
     * The step counter starts at 0 and the minute counter starts at 60; the minute counter's start
     * value decides when its first run happens.
     */
    int minuteCounter = 60;

    public <V extends IGSState> V getAction(String key) {
        // The cast is unchecked. A caller that expects the wrong type gets a ClassCastException
        // where it uses the result.
        return (V) actions.get(key);
    }

    /**
     * Distance threshold for the next extra pace point. It rises by 1000 each time it is passed.
     */
    int nextPaceDistance = 1000;

    public void setDistance(IGSState action, int distance) {
        if (isDistanceUserful(action)) {
            //只有GPS和步数有用
            DevMixSport devMixSport = sportVm.devMixSportMutableLiveData.getValue();
            if (action instanceof GpsAction) {
                // GPS reports an increment that is added to the total, while the step action
                // reports a running total that replaces it.
                devMixSport.setDistance(devMixSport.getDistance() + distance);
            } else {
                devMixSport.setDistance(distance);
            }
            if (hhmmss.getS() != 0)
            {
                Log.d("zhou", "gpsshow distance = " + distance + " time=" + hhmmss.getS());
                // Average speed is the total distance over elapsed seconds. For example, 1500 over
                // 600 s gives 2.5. At zero seconds the speed is left unchanged.
                devMixSport.setSpeed(1.0f * devMixSport.getDistance() / hhmmss.getS());//m/s
            }
            sportVm.devMixSportMutableLiveData.postValue(devMixSport);
            // The threshold moves only one step per call, so a jump past several thresholds is
            // caught up over later calls.
            if (distance > nextPaceDistance) {
                nextPaceDistance += 1000;
                cPace();
            }
        }
    }

    private boolean isDistanceUserful(IGSState action) {
        if (action instanceof GpsAction) {
            return true;
        } else if (action instanceof StepAction) {
            // If a GPS action exists, step distance is ignored. Any other action type never sets
            // distance.
            return !hasSport(GPS_ACTION);//没有GPS时才用步数的距离
        }
        return false;
    }

    //根据最近两个步数点计算步频和步幅
    private void cCadence() {
        List<GpsStepInfoPoint> stepInfo = sportVm.getStepInfos();//步数
        // Needs at least two step points. Each ratio is computed only when its denominator is
        // positive.
        if (stepInfo.size() > 1) {
            GpsStepInfoPoint last = stepInfo.get(stepInfo.size() - 1);
            GpsStepInfoPoint first = stepInfo.get(stepInfo.size() - 2);

            if (last.getTime() - first.getTime() > 0)
            {
                float cadency = 1.0f * (last.getStep() - first.getStep()) / (last.getTime() - first.getTime());//步频（步/秒）
                last.setCadence(cadency);
            }
            if (last.getStep() - first.getStep() > 0)
            {
                // For example, steps 1200→1260 and distance 900→945 give a stride of 45 / 60 =
                // 0.75.
                float stride = 1.0f * (last.getDistance() - first.getDistance()) / (last.getStep() - first.getStep());//步幅(米/步)
                last.setStride(stride);
            }
        }
    }

    //在配速数组中增加一个点，并计算与上一点之间的配速
    private synchronized void cPace() {
        // No pace point is added while paused, without a summary, or before any distance is
        // recorded.
        if (sportVm.isPause()) return;
        if (sportVm.devMixSportMutableLiveData.getValue() == null) {
            return;
        }
        if (sportVm.devMixSportMutableLiveData.getValue().getDistance() <= 0)
        {
            return;
        }
        List<GpsStepInfoPoint> paceinfo = sportVm.getPaceInfos();
        if (paceinfo == null) return;
        GpsStepInfoPoint cur = GpsStepInfoPoint.getDefault();
        cur.setType(2);
        cur.setDistance(sportVm.devMixSportMutableLiveData.getValue().getDistance());
        // The type-2 point carries the current total distance.
        paceinfo.add(cur);

        //v=s/t，速度为0的点不保留
        if (paceinfo.size() > 1) {
            GpsStepInfoPoint last = paceinfo.get(paceinfo.size() - 1);
            GpsStepInfoPoint first = paceinfo.get(paceinfo.size() - 2);
            // If the time difference is not positive, the new point is kept without a pace value.
            if (last.getTime() - first.getTime() > 0)
            {
                float f = (last.getDistance() - first.getDistance()) * 1.0f / (last.getTime() - first.getTime());
                if (f != 0)
                {
                    last.setPace(f);
                } else
                {
                    // A point with no distance change since the previous one is dropped, so
                    // standing still adds no pace points.
                    paceinfo.remove(last);
                }
            }
        }

    }

    private void processStep() {//步数
        if (sportVm.isPause()) return;
        if (sportVm.devMixSportMutableLiveData.getValue() == null) {

            return;
        }
        GpsStepInfoPoint info = GpsStepInfoPoint.getDefault();
        // The type-1 point records the summary's step count and total distance. The cadence for
        // the latest pair is then filled in.
        info.setType(1);
        info.setStep(sportVm.devMixSportMutableLiveData.getValue().getCount());
        if (sportVm.devMixSportMutableLiveData.getValue() != null) {
            info.setDistance(sportVm.devMixSportMutableLiveData.getValue().getDistance());
        }
        //步数,只包含步数信息
        sportVm.getStepInfos().add(info);
        cCadence();
    }


    public void setCalorie() {
        DevMixSport devMixSport = sportVm.devMixSportMutableLiveData.getValue();
        //里程=》卡路里
        int calorie = (int) CalorieUtil.distance2Calories(devMixSport.getDistance(), kValue);
        devMixSport.setCalorie(calorie);
        sportVm.devMixSportMutableLiveData.postValue(devMixSport);
    }

    public SportType getState() {
        return state;
    }
}

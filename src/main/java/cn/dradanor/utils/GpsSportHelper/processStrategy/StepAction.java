/*
 * Counts steps during a GPS sport from the hardware step counter and keeps the total, plus a
 * distance estimate, in the view model's DevMixSport. start() registers the sensor listener and
 * stop() removes it. The first sensor value only sets a baseline. Each later value adds the steps
 * taken since the previous event, unless the sport is paused. The running total starts from any
 * count already in the view model, so counting goes on from the stored value.
 */
package cn.dradanor.utils.GpsSportHelper.processStrategy;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.util.Log;

import cn.ralravik.data.sql.entity.DevMixSport;
import cn.dradanor.utils.GpsSportHelper.CalorieUtil;
import cn.dradanor.utils.GpsSportHelper.GSState;
import cn.dradanor.vm.V2GpsSportVM;

public class StepAction extends EmptyAction implements SensorEventListener {

    Context      context;
    V2GpsSportVM sportVm;
    GSState gsState;

    //-----------------------------------------------计步-----------------------------------------------
    //总步数不需要每次从数据库里拿，自己增量计算就可以
    /**
     * 总步数
     */
    int  stepCount;
    /**
     * 首次读数（基准步数）
     */
    int  baseStepCount;
    /**
     * 第一次检测
     */
    boolean firstReading;
    /**
     * 上一次的增量
     */
    int     lastDelta;
    /**
     * 总距离
     */
    double  distance;
    //-----------------------------------------------计步-----------------------------------------------

    int sensorType;

    SensorManager sensorManager;

    public StepAction(Context context, V2GpsSportVM vm, GSState gsState) {
        this.context = context;
        this.sportVm = vm;
        this.gsState = gsState;

        // Resumes from the count already stored, so the total is not restarted at zero.
        if (sportVm.devMixSportMutableLiveData.getValue() != null) {
            stepCount = sportVm.devMixSportMutableLiveData.getValue().getCount();
        }
    }

    private void addCountStepListener() {
        // Only the step counter is used; if the device has none, sensorType stays 0 and
        // onSensorChanged ignores every event.
        Sensor detectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);

        if (detectorSensor != null) {
            sensorType = Sensor.TYPE_STEP_COUNTER;
            sensorManager.registerListener(this, detectorSensor, SensorManager.SENSOR_DELAY_FASTEST);
            Log.i("计步传感器类型", "Sensor.TYPE_STEP_COUNTER");
        }
    }


    private DevMixSport getMixSport() {
        DevMixSport h = sportVm.devMixSportMutableLiveData.getValue();
        if (h == null) {
            h = new DevMixSport();
        }
        h.setCount(stepCount);
        return h;
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onCreate() {
    }

    private void startStepDetector() {
        if (sensorManager != null) {
            sensorManager = null;
        }
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        // The step counter sensor needs API level 19, so older devices get no step counting.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            addCountStepListener();
        }

    }

    private void stopStepDetctor() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }


    private void updateNotification() {
        sportVm.devMixSportMutableLiveData.postValue(getMixSport());
    }

    public double getDistance() {
        return distance;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (sensorType == Sensor.TYPE_STEP_COUNTER) {
            int tempStep = (int) event.values[0];
            // The counter reports steps since boot, so the first value is only the baseline and
            // adds no steps.
            if (!firstReading) {
                firstReading = true;
                baseStepCount = tempStep;
            } else {
                // delta is the steps since the baseline and dDelta the steps since the previous
                // event. With baseline 1000, events of 1010 and then 1015 give dDelta 10 and 5.
                int delta = tempStep - baseStepCount;
                int dDelta = delta - lastDelta;
                // Steps taken while paused are dropped, not deferred: lastDelta still moves
                // forward below, so they never enter the total.
                if (context != null && !sportVm.isPause()) {
                    stepCount += dDelta;
                    distance = CalorieUtil.step2distance(stepCount);
                    gsState.setDistance(this, (int) distance);
                }
                // Updated whether or not the steps were counted, which is what skips the paused
                // steps.
                lastDelta = delta;
            }
        }
        // Posts on every event, including the first baseline reading and events from an unexpected
        // sensor type.
        updateNotification();
    }


    @Override
    public void start() {
        startStepDetector();
    }


    @Override
    public void pause() {

    }

    @Override
    public void restart() {

    }

    @Override
    public void stop() {
        stopStepDetctor();
    }

    @Override
    public void onDestroy() {

    }
}

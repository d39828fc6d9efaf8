/*
 * Watches the accelerometer wrapper to pause and resume the sport on its own. Each call to add()
 * checks whether the device is moving. Movement resets the still counter and resumes a sport that
 * the pause flag shows was not paused by the user. Enough consecutive still readings pause it when
 * the auto-pause setting is on. start() and restart() reset the counter so stillness from before a
 * resume is not counted.
 */
package cn.dradanor.utils.GpsSportHelper.processStrategy;

import android.content.Context;
import android.util.Log;

import cn.ralravik.util.SharedPreferenceUtils;
import cn.dradanor.vm.V2GpsSportVM;

import com.talsaro.v2.gps.map.gpsutils.AccSensorWrapper;

public class GSenserAction extends EmptyAction {

    /**
     * 传感器
     */

    AccSensorWrapper motionSensor;
    V2GpsSportVM     sportVm;
    /**
     * 不动计数
     */
    private int count = 0;

    public GSenserAction(Context context, V2GpsSportVM sportVm) {
        motionSensor = new AccSensorWrapper(context);
        this.sportVm = sportVm;
    }

    /**
     * 添加
     */
    public void add() {
        // Any movement resets the still counter, so a pause needs an unbroken run of still
        // readings.
        if (!motionSensor.isMotionless()) {
            // 动
            count = 0;

            if (sportVm.sportStatus.getValue() == null) {
                return;
            }

            //避免从暂停状态一下子过度到开始
            if (sportVm.getIsUserPause() == false) {//标志位没有暂停过
                // Status 1 is the paused state here; the user-pause flag is set by HeartRateAction
                // when the band asks to pause, which keeps motion from overriding a deliberate
                // pause.
                if ((sportVm.sportStatus.getValue() == null || sportVm.sportStatus.getValue().intValue() == 1)) {//gps暂停中，恢复
                    Log.d("trace", "restart=genseraction vm.sportStatus.getValue()=" + sportVm.sportStatus.getValue());
                    sportVm.restart();
                }
            }
        } else {
            // 不动
            Log.d("trace", "count = " + count);
            if (sportVm.sportStatus.getValue() == null) {
                return;
            }
            // Only counts while not already paused and while the auto-pause preference is on;
            // otherwise the counter keeps its value.
            if (sportVm.sportStatus.getValue().intValue() != 1 && (SharedPreferenceUtils.getInstance()).getGPSSettingAUTOpause()) {
                count++;
                // Pauses on the sixteenth consecutive still reading: a counter at 15 becomes 16,
                // which exceeds 15, then it is reset to 0.
                if (count > 15) {
                    count = 0;
                    sportVm.pause();
                }
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the sensor wrapper created in the constructor.
        if (motionSensor != null) {
            motionSensor.close();
        }
    }

    @Override
    public void start() {
        count = 0;
    }

    @Override
    public void pause() {

    }

    @Override
    public void restart() {
        count = 0;
    }

    @Override
    public void stop() {

    }
}

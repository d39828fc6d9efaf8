/*
 * Registers for accelerometer readings when constructed and keeps a rolling bit history of whether
 * each reading's magnitude differs from standard gravity by more than 1.0. onSensorChanged shifts
 * one new bit into flag and records the time of the reading. isMotionless combines that history,
 * the time of the last reading and the registration result to decide whether the device is at
 * rest. close unregisters the listener, so readings arrive only between construction and close.
 */
package com.talsaro.v2.gps.map.gpsutils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.io.Closeable;

public class AccSensorWrapper implements SensorEventListener, Closeable {
    /**
     * All 32 bits are set, so masking flag with it tests every reading the int still holds, which
     * is at most the last 32.
     */
    public static final int MAX = -1;
    private final SensorManager mSensorManager;
    private final Sensor mAccSener;
    private float x;
    private float y;
    private float z;
    private boolean registerSuccess = false;
    /**
     * -1 means no reading has arrived yet, and isMotionless then returns false.
     */
    private long lastSensorChangedTime = -1L;

    /**
     * 按位记录最近每次加速度与重力加速度之差是否大于1.0
     */
    private int flag = 0;

    public AccSensorWrapper(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mAccSener = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if(mAccSener != null){
            // registerSuccess stays false when there is no accelerometer or registration fails,
            // and isMotionless then always returns false.
            registerSuccess = mSensorManager.registerListener(this, mAccSener, SensorManager.SENSOR_DELAY_NORMAL);//参数：1、SensorEventListener，2、Sensor，3、SensorManager
        }
    }

    @Override
    public void close() {
        mSensorManager.unregisterListener(this);
    }

    public boolean isMotionless() {
        // A reading older than 10000 ms, or no reading at all, gives false.
        if(lastSensorChangedTime == -1L|| (System.currentTimeMillis() - lastSensorChangedTime) > 10000L){

            L.wSensor("上次值改变时长大于10秒，sensor可能被关闭了~，直接返回false");
            return false;
        }
        // True only when every bit still held in flag is 0, meaning no recent reading strayed more
        // than 1.0 from gravity.
        boolean bo = (flag & MAX) == 0;

        return registerSuccess && bo;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER){
            this.x = event.values[0];
            this.y = event.values[1];
            this.z = event.values[2];
            double gravityAccelerationValue = SensorManager.STANDARD_GRAVITY;
            // Example: (5, 0, 9.8) gives sqrt(121.04) ≈ 11.00, a difference of about 1.20 from
            // 9.80665, so a 1 bit is recorded; (0, 0, 9.8) records a 0.
            double curAcc = Math.sqrt(this.x*this.x + this.y*this.y + this.z*this.z);
            double diffAcc = Math.abs(curAcc - gravityAccelerationValue);

            // Shifting left drops the oldest bit off the top, so the history never grows beyond 32
            // readings.
            flag <<= 1;
            flag |= diffAcc > 1.0?1:0;

            lastSensorChangedTime =  System.currentTimeMillis();
        }
    }
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}

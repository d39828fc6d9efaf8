/*
 * Stopwatch that adds up elapsed milliseconds across start and pause cycles and formats the total
 * as HH:MM:SS. A Timer thread ticks once a second and posts Runnables to the given Handler, so the
 * callbacks run on that Handler's thread. timePerSecond is posted on every tick, and timeUpdate
 * with the formatted text is posted only while the watch is running. duration holds the time from
 * finished runs plus any starting value, and startTime marks the current run. clear pauses the
 * watch, cancels the timer and detaches the handler.
 */
package com.talsaro.v2.gps.map.gpsutils;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

public class HhMmSs {
    private Handler mHandler;
    private TimeCallback mCallback;
    private long duration;//已累计的时长（毫秒）
    private long startTime;//开始或恢复的时间
    Timer timer;
    private Runnable perSecondRunnable = new Runnable() {
        @Override
        public void run() {
            if(mCallback!= null){
                mCallback.timePerSecond();
            }
        }
    };
    private Runnable countRunnable = new Runnable() {
        @Override
        public void run() {
            if(mCallback!= null){
                mCallback.timeUpdate(HhMmSs.this,HhMmSs.this.toString());
            }
        }
    };

    private boolean isStarted = false;
    public HhMmSs(Handler mHandler, int duration) {
        this.mHandler = mHandler;
        // The int is stored directly in the millisecond field, whereas setDuration takes seconds.
        this.duration = duration;
        startTime = 0;
        timer = new Timer();
        // Delay 0 and period 1000 ms, so the first tick comes at once.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(isStarted)
                    HhMmSs.this.mHandler.post(countRunnable);
                HhMmSs.this.mHandler.post(perSecondRunnable);
            }
        }, 0, 1000);
    }

    /**
     * Leaves mHandler and timer null; clear allows for this through its null checks.
     */
    public HhMmSs() {}

    public void clear(){
        if(isStarted)
            pause();
        if(timer != null)
            timer.cancel();
        if(mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    /**
     * Unit:Seconds
     */
    public int getCurrentTime() {
        if(!isStarted)
            return (int) (duration / 1000);
        return (int) ((System.currentTimeMillis()-startTime + duration)/1000);
    }

    public int getS() {
        // getS stays 0 until start has set startTime, but getCurrentTime reports duration anyway.
        // Example: after setDuration(90) and before start, getCurrentTime gives 90 and getS gives
        // 0, so toString shows 00:00:00.
        if(startTime == 0)
            return 0;
        if(isStarted)
            return (int) ((System.currentTimeMillis()-startTime + duration)/1000);
        else
            return (int) (duration / 1000);
    }

    /**
     * 暂停
     */
    public void pause() {
        if(isStarted){
            // Example: a start followed by a pause 2500 ms later adds 2500 ms. Whole seconds are
            // truncated only when the time is read.
            duration += (System.currentTimeMillis()-startTime);
            isStarted = false;
        }
    }

    public void setCallback(TimeCallback callback){
        this.mCallback = callback;
        // Sends the current text at once, so the new callback does not wait for the next tick.
        if(mCallback!= null)
            mCallback.timeUpdate(this,this.toString());
    }

    /**
     * 设置开始时长
     * @param second
     */
    public void setDuration(int second) {
        duration = second * 1000L;
    }

    /**
     * 开始或继续
     */
    public synchronized void start(){
        if(!isStarted){
            startTime = System.currentTimeMillis();
            isStarted = true;
        }
    }

    public interface TimeCallback{
        public void timeUpdate(HhMmSs time, String newTime);
        public void timePerSecond();
    }

    @Override
    public String toString() {
        int[] hms =  TimeUtil.s2hms(getS());
        return String.format("%02d:%02d:%02d",hms[0],hms[1],hms[2]);
    }

}

/*
 * Runs a repeating 50 ms tick on the main thread while a long press lasts: longPressed() posts the
 * first empty message, handleMessage() posts the next one, and finish() empties the handler queue
 * to end the chain.
 */
package com.albetra.luckychart.strategy.press;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;

import com.albetra.luckychart.provider.ChartProvider;

public class DefaultLongPressImpl implements LongPress,Handler.Callback{

    private ChartProvider chartProvider;
    private Handler handler;

    private DefaultLongPressImpl (ChartProvider chartProvider){
        this.chartProvider = chartProvider;
        // Bound to the main looper, so handleMessage() runs on the UI thread whichever thread
        // builds this object.
        handler = new Handler(Looper.getMainLooper(),this);
    }

    public static DefaultLongPressImpl create(ChartProvider chartProvider){
        return new DefaultLongPressImpl(chartProvider);
    }

    @Override
    public void finish(MotionEvent e) {
        handler.removeCallbacksAndMessages(null);
    }

    // Re-posts itself every 50 ms until finish() clears the queue.
    @Override
    public boolean handleMessage(Message msg) {
        handler.sendEmptyMessageDelayed(0,50);
        return true;
    }

    @Override
    public void longPressed(MotionEvent e) {
        // Posts are not deduplicated, so two calls without finish() between them start two tick
        // chains.
        handler.sendEmptyMessageDelayed(0,50);
    }
}

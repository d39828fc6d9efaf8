/*
 * A View base for charts that ties together three things: a ChartComputator, whose content rect
 * follows the view's size; a GestureDetector, whose drags go to the Scroller and whose long
 * presses go to LongPress; and a main-thread frame loop. Subclasses assign scroller and longPress,
 * and leaving either null turns that gesture off. The loop runs only between onResume and onPause.
 * Detaching from the window calls onPause, so no frames are posted for a view that is gone.
 */
package com.albetra.luckychart.charts;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.albetra.luckychart.computator.ChartComputator;
import com.albetra.luckychart.provider.ChartProvider;
import com.albetra.luckychart.strategy.press.LongPress;
import com.albetra.luckychart.strategy.scroll.Scroller;

/**
 * Base of the charts: keeps the computator, hands drags to the scroll strategy and long presses
 * to the long-press strategy, and while resumed runs a frame loop that asks the
 * FrameRenderCallback for the next frame's data before each redraw.
 */
public abstract class AbstractChartView extends View implements ChartProvider {
    /**
     * Milliseconds between frames, about 62 frames a second; each frame is scheduled this long
     * after the current uptime.
     */
    public static final long FRAME_TIME = 16;

    /**
     * Strategies reach this through getChartComputator; its content rect stays empty until the
     * first onSizeChanged.
     */
    protected ChartComputator chartComputator = new ChartComputator();
    /**
     * Set by subclasses; while null, drags are not consumed here.
     */
    protected Scroller scroller;
    protected LongPress longPress;
    private FrameRenderCallback frameRenderCallback;
    /**
     * Bound to the main looper, so the runnable, the callback and invalidate run on the UI thread
     * whichever thread calls onResume.
     */
    private final Handler frameHandler = new Handler(Looper.getMainLooper());
    /**
     * Keeps one loop at most: onResume posts only while false, and a runnable already queued
     * returns at once after onPause.
     */
    private boolean running;
    private final GestureDetector gestureDetector;

    private final Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            // The same nextTime is handed to the callback and used for postAtTime, so data is
            // prepared for the moment the next frame is due. Because it is taken from the current
            // uptime, a slow frame delays the later ones instead of bunching them.
            long nextTime = SystemClock.uptimeMillis() + FRAME_TIME;
            if (frameRenderCallback != null) {
                frameRenderCallback.onPrepareNextFrame(nextTime);
            }
            invalidate();
            frameHandler.postAtTime(this, nextTime);
        }
    };

    public AbstractChartView(Context context) {
        this(context, null);
    }

    public AbstractChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // onDown returns true so the view keeps getting the rest of the gesture; without it, no
        // scroll or long press would be reported.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A missing first event passes 0,0 as the drag origin; the view redraws only when
                // the strategy reports that the viewport moved.
                if (scroller != null && scroller.scroll(e1 == null ? 0 : e1.getX(), e1 == null ? 0 : e1.getY(), distanceX, distanceY).canScroll) {
                    invalidate();
                    return true;
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longPress != null) {
                    longPress.longPressed(e);
                }
            }
        });
    }

    @Override
    public ChartComputator getChartComputator() {
        return chartComputator;
    }

    public void setFrameRenderCallback(FrameRenderCallback frameRenderCallback) {
        this.frameRenderCallback = frameRenderCallback;
    }

    /** Starts the frame loop. */
    public void onResume() {
        if (!running) {
            running = true;
            frameHandler.post(frameRunnable);
        }
    }

    /** Stops the frame loop; what is drawn stays. */
    public void onPause() {
        running = false;
        frameHandler.removeCallbacks(frameRunnable);
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The computator's content rect is the view's size minus its padding, for example 400x300
        // with padding 10 gives the rect 10,10 to 390,290.
        chartComputator.setContentRect(w, h, getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop and drops pending posts before the view leaves the window.
        onPause();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes through the detector first. finish runs on each UP or CANCEL even if no
        // long press fired, so LongPress must accept finish alone.
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (longPress != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            longPress.finish(event);
        }
        // An event the detector did not consume still gets the default View handling.
        return handled || super.onTouchEvent(event);
    }

    /**
     * Called once per frame, before the redraw, while the chart is resumed.
     */
    public interface FrameRenderCallback {
        void onPrepareNextFrame(long nextTime);
    }
}

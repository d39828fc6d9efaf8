// Stand-in for MPAndroidChart (not served by any registry): turns touches on a chart into taps, drags and zooms.
package com.github.mikephil.charting.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.highlight.Highlight;

public class ChartTouchListener extends GestureDetector.SimpleOnGestureListener
        implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Only X_ZOOM stands for zooming here, while MPAndroidChart's enum also has Y_ZOOM, PINCH_ZOOM
     * and ROTATE.
     */
    public enum ChartGesture { NONE, DRAG, X_ZOOM, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING }

    private final Chart<?> chart;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private final int touchSlop;
    private ChartGesture lastGesture = ChartGesture.NONE;
    private MotionEvent current;
    private float downX;
    private float downY;
    private float lastX;

    public ChartTouchListener(Chart<?> chart) {
        this.chart = chart;
        gestureDetector = new GestureDetector(chart.getContext(), this);
        scaleDetector = new ScaleGestureDetector(chart.getContext(), this);
        touchSlop = ViewConfiguration.get(chart.getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        OnChartGestureListener listener = chart.getOnChartGestureListener();
        current = e;
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastGesture = ChartGesture.NONE;
            downX = lastX = e.getX();
            downY = e.getY();
            if (listener != null) listener.onChartGestureStart(e, lastGesture);
        }
        gestureDetector.onTouchEvent(e);
        scaleDetector.onTouchEvent(e);
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE && e.getPointerCount() == 1 && !scaleDetector.isInProgress()
                && (lastGesture == ChartGesture.DRAG || Math.abs(e.getX() - downX) > touchSlop)) {
            if (chart.dragBy(e.getX() - lastX)) {
                lastGesture = ChartGesture.DRAG;
                if (listener != null) listener.onChartTranslate(e, e.getX() - downX, e.getY() - downY);
            }
            lastX = e.getX();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            if (listener != null) listener.onChartGestureEnd(e, lastGesture);
        }
        return true;
    }

    /** A tap highlights the entry under it, or clears the highlight when it hits the same entry again. */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        lastGesture = ChartGesture.SINGLE_TAP;
        Highlight h = chart.getHighlightByTouchPoint(e.getX(), e.getY());
        Highlight[] shown = chart.getHighlighted();
        boolean same = h != null && shown != null && shown.length > 0 && h.equals(shown[0]);
        chart.highlightValues(h == null || same ? null : new Highlight[]{h});
        if (chart.getOnChartGestureListener() != null) chart.getOnChartGestureListener().onChartSingleTapped(e);
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // A double tap is only reported here, while MPAndroidChart's bar and line charts also zoom
        // in on it when double-tap zoom is enabled.
        lastGesture = ChartGesture.DOUBLE_TAP;
        if (chart.getOnChartGestureListener() != null) chart.getOnChartGestureListener().onChartDoubleTapped(e);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        lastGesture = ChartGesture.LONG_PRESS;
        if (chart.getOnChartGestureListener() != null) chart.getOnChartGestureListener().onChartLongPressed(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        lastGesture = ChartGesture.FLING;
        if (chart.getOnChartGestureListener() != null) chart.getOnChartGestureListener().onChartFling(e1, e2, velocityX, velocityY);
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Only the horizontal span is used, and onChartScale always reports a y scale of 1, while
        // MPAndroidChart can also zoom on y.
        float factor = detector.getCurrentSpanX() / Math.max(1f, detector.getPreviousSpanX());
        if (chart.zoomBy(factor, detector.getFocusX())) {
            lastGesture = ChartGesture.X_ZOOM;
            if (chart.getOnChartGestureListener() != null) chart.getOnChartGestureListener().onChartScale(current, factor, 1f);
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}

/*
 * Draws the trace in data units through the inherited computator: x in samples, y in millivolts.
 * initDefaultChartData must be called first; until then updatePointsToRender ignores input and no
 * scroller exists. Each update appends points, widens the max viewport to the point count and, in
 * MODE_ECG, slides the visible window to its right end. onDraw then lays grid lines every 50
 * samples and 0.5 mV, followed by one polyline through the points inside the window.
 */
package com.albetra.luckychart.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.albetra.luckychart.model.Coordinateport;
import com.albetra.luckychart.model.ECGChartData;
import com.albetra.luckychart.model.ECGPointValue;
import com.albetra.luckychart.strategy.press.DefaultLongPressImpl;
import com.albetra.luckychart.strategy.scroll.DefaultScrollerImpl;
import com.albetra.luckychart.strategy.scroll.ECGScrollerImpl;
import com.albetra.luckychart.utils.ChartLogger;

import java.util.List;

/**
 * ECG trace on grid paper. Points given by updatePointsToRender are appended one sample apart;
 * in MODE_ECG the visible window follows the newest point so the trace moves across the screen,
 * in MODE_DEFAULT it stays where the user dragged it.
 */
public class ECGChartView extends AbstractChartView {
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_ECG = 1;
    /** Samples across the screen: three seconds at 250 samples a second. */
    public static final int VISIBLE_POINTS = 750;
    /**
     * The fixed vertical range; MAX_MV is the top because y grows upward.
     */
    private static final float MIN_MV = -1.5f;
    private static final float MAX_MV = 2.0f;
    /**
     * Spacing of the vertical grid lines in samples, then of the horizontal lines in millivolts.
     */
    private static final int GRID_POINTS = 50;
    private static final float GRID_MV = 0.5f;

    private ECGChartData chartData;
    private int mode = MODE_DEFAULT;
    /**
     * False until initDefaultChartData sets it; setMode reads it to decide whether a scroller
     * exists.
     */
    private boolean scrollEnabled;
    private final Paint gridPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public ECGChartView(Context context) {
        this(context, null);
    }

    public ECGChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setColor(Color.rgb(0xF4, 0xC2, 0xC2));
        gridPaint.setStrokeWidth(1f);
        linePaint.setColor(Color.rgb(0x20, 0x20, 0x20));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3f);
        // Before any data the window covers samples 0 to 750 and 2.0 to -1.5 mV.
        resetViewports();
    }

    /**
     * Creates empty chart data; the flags turn dragging through the trace and the long press on.
     */
    public void initDefaultChartData(boolean scrollEnabled, boolean longPressEnabled) {
        chartData = new ECGChartData();
        this.scrollEnabled = scrollEnabled;
        longPress = longPressEnabled ? DefaultLongPressImpl.create(this) : null;
        // Rebuilds the scroller for the new scrollEnabled while keeping the current mode.
        setMode(mode);
        resetViewports();
    }

    public ECGChartData getChartData() {
        return chartData;
    }

    public void setMode(int mode) {
        this.mode = mode;
        if (!scrollEnabled) {
            scroller = null;
        } else {
            // MODE_ECG gets its own scroll strategy; any other mode value falls to the default
            // one.
            scroller = mode == MODE_ECG ? ECGScrollerImpl.create(this) : DefaultScrollerImpl.create(this);
        }
    }

    public int getMode() {
        return mode;
    }

    /** Drops every point and puts the window back at the start. */
    public void reset() {
        if (chartData != null) {
            // Clears the list in place, so a list fetched through getChartData stays the live one.
            chartData.getPoints().clear();
        }
        resetViewports();
        invalidate();
    }

    public void updatePointsToRender(ECGPointValue[] points) {
        if (chartData == null || points == null) {
            return;
        }
        List<ECGPointValue> list = chartData.getPoints();
        for (ECGPointValue point : points) {
            // Each point's x is its list index, whatever coorX it came with, so x runs on without
            // gaps across calls: with 3 points stored, a batch of 2 gets x 3 and 4.
            list.add(new ECGPointValue(list.size(), point.getCoorY()));
        }
        Coordinateport max = chartComputator.getMaxCoorport();
        // The max viewport is at least as wide as the window, so the clamping below keeps left at
        // 0 while fewer than 750 points exist. For example, 100 points leave max.right at 750, and
        // 1000 points set it to 1000.
        max.right = Math.max(list.size(), VISIBLE_POINTS);
        if (mode == MODE_ECG) {
            Coordinateport visible = chartComputator.getVisibleCoorport();
            // The window keeps its width and ends at the newest sample: with 1000 points and width
            // 750, left becomes 250.
            chartComputator.setViewportTopLeft(max.right - visible.width(), visible.top);
        }
        ChartLogger.d("updatePointsToRender " + points.length + " -> " + chartComputator.getVisibleCoorport());
        invalidate();
    }

    private void resetViewports() {
        Coordinateport start = new Coordinateport(0, MAX_MV, VISIBLE_POINTS, MIN_MV);
        chartComputator.setMaxCoorport(start);
        chartComputator.setVisibleCoorport(start);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before layout the content rect is empty and the pixel mapping would divide by zero
        // width.
        if (chartComputator.getDataContentRect().isEmpty()) {
            return;
        }
        Coordinateport visible = chartComputator.getVisibleCoorport();
        float top = chartComputator.computeRawY(visible.top);
        float bottom = chartComputator.computeRawY(visible.bottom);
        // The first vertical line sits at the first multiple of 50 at or after the left edge: a
        // left edge of 260 gives ceil(5.2) * 50 = 300.
        for (float x = (float) Math.ceil(visible.left / GRID_POINTS) * GRID_POINTS; x <= visible.right; x += GRID_POINTS) {
            float rawX = chartComputator.computeRawX(x);
            canvas.drawLine(rawX, top, rawX, bottom, gridPaint);
        }
        float left = chartComputator.computeRawX(visible.left);
        float right = chartComputator.computeRawX(visible.right);
        // The first horizontal line sits at the first multiple of 0.5 at or above the bottom: with
        // the range -1.5 to 2.0, that gives eight lines from -1.5 up to 2.0.
        for (float y = (float) Math.ceil(visible.bottom / GRID_MV) * GRID_MV; y <= visible.top; y += GRID_MV) {
            float rawY = chartComputator.computeRawY(y);
            canvas.drawLine(left, rawY, right, rawY, gridPaint);
        }
        if (chartData == null || chartData.getPoints().isEmpty()) {
            return;
        }
        List<ECGPointValue> points = chartData.getPoints();
        // Because point i has x equal to i, the window edges are list indexes. The window 250 to
        // 1000 over 1000 points draws indexes 250 to 999, and ceil keeps a point that lies just
        // past the right edge.
        int from = Math.max(0, (int) visible.left);
        int to = Math.min(points.size() - 1, (int) Math.ceil(visible.right));
        path.reset();
        for (int i = from; i <= to; i++) {
            ECGPointValue point = points.get(i);
            float rawX = chartComputator.computeRawX(point.getCoorX());
            float rawY = chartComputator.computeRawY(point.getCoorY());
            // The first visible point starts the path and the rest join it, so a window holding
            // one point draws no visible line.
            if (i == from) {
                path.moveTo(rawX, rawY);
            } else {
                path.lineTo(rawX, rawY);
            }
        }
        canvas.drawPath(path, linePaint);
    }
}

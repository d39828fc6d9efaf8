/*
 * Lays out an ECGChartView at 1000 by 400 px before each test. The live test has a frame callback
 * push four sine points per frame, resumes the chart and advances the main looper so frames run.
 * It then checks that the visible window ends at the newest point and spans VISIBLE_POINTS, that
 * onPause stops growth and that reset empties the chart. The drag test loads 2000 points in
 * default mode and sends touch sequences through drag, checking how far the window's left edge
 * moves and where it stops.
 */
package com.albetra.luckychart.charts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.albetra.luckychart.model.Coordinateport;
import com.albetra.luckychart.model.ECGPointValue;

import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The ECG trace: a live trace that follows the newest points, and dragging through a recorded one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ECGChartViewTest {
    private ECGChartView chart;

    @Before
    public void setUp() {
        chart = new ECGChartView(RuntimeEnvironment.getApplication());
        chart.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 1000, 400);
    }

    private static ECGPointValue[] points(int n) {
        ECGPointValue[] values = new ECGPointValue[n];
        for (int i = 0; i < n; i++) {
            // x is the index and y is sin(i/10), so every value stays between -1 and 1.
            values[i] = new ECGPointValue(i, (float) Math.sin(i / 10.0));
        }
        return values;
    }

    @Test
    public void liveTraceTakesPointsEachFrameAndFollowsTheNewestUntilPaused() {
        chart.initDefaultChartData(false, false);
        chart.setMode(ECGChartView.MODE_ECG);
        chart.setFrameRenderCallback(nextTime -> chart.updatePointsToRender(points(4)));
        chart.onResume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        int drawn = chart.getChartData().getPoints().size();
        // Five seconds at about 60 frames of 4 points each gives about 1200 points.
        assertTrue("about 60 frames a second, 4 points each: " + drawn, drawn > 1000);
        Coordinateport visible = chart.getChartComputator().getVisibleCoorport();
        assertEquals(drawn, visible.right, 0.001f);
        assertEquals(ECGChartView.VISIBLE_POINTS, visible.width(), 0.001f);

        chart.onPause();
        // A further second of idling after onPause must add no points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(drawn, chart.getChartData().getPoints().size());

        chart.reset();
        assertEquals(0, chart.getChartData().getPoints().size());
        assertEquals(0f, chart.getChartComputator().getVisibleCoorport().left, 0.001f);
    }

    @Test
    public void draggingMovesThroughTheTraceAndStopsAtItsEnds() {
        chart.initDefaultChartData(true, false);
        chart.setMode(ECGChartView.MODE_DEFAULT);
        chart.updatePointsToRender(points(2000));
        // This same object is read again after each drag without being fetched anew.
        Coordinateport visible = chart.getChartComputator().getVisibleCoorport();
        assertEquals("browse mode stays at the start", 0f, visible.left, 0.001f);

        // no room to the left: a drag to the right moves nothing
        drag(300, 800);
        assertEquals(0f, visible.left, 0.001f);

        // 500 px of a 1000 px wide chart showing 750 points
        drag(800, 300);
        assertEquals(375f, visible.left, 1f);

        // far past the end: clamped to the last 750 points
        drag(990, 10);
        // Each 980 px drag moves 735 points: after the first the left edge is at 375 + 735 = 1110,
        // under 1250, so only this second drag runs past the end and is clamped.
        drag(990, 10);
        assertEquals(2000f - ECGChartView.VISIBLE_POINTS, visible.left, 0.001f);
        assertEquals(2000f, visible.right, 0.001f);
    }

    private void drag(float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        // One gesture: down, two moves 20 ms apart at the midpoint and then the target, then up,
        // all at mid-height y = 200.
        chart.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        chart.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 0));
        chart.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, toX, 200, 0));
        chart.onTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, toX, 200, 0));
    }
}

// Stand-in for MPAndroidChart (not served by any registry): what bar and line charts share - axes, visible window, grid.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private boolean scaleXEnabled = true;
    private boolean autoScaleMinMax;
    /**
     * The grid background starts switched on in this stub; MPAndroidChart starts with it off.
     */
    private boolean drawGridBackground = true;
    private boolean drawBorders;
    private int borderColor = Color.BLACK;
    /** Distance in x units from the axis minimum to the left edge of the visible window. */
    private float scroll;
    private float lowX;
    private float visibleRange = 1f;
    protected final RectF contentRect = new RectF();

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    /** The chart shows at most 1/scaleX of the x range at once. The y range is always shown whole. */
    public void setScaleMinima(float scaleX, float scaleY) {
        // Only the x minimum is kept and scaleY is ignored here; MPAndroidChart also applies
        // scaleY as the smallest y zoom.
        viewPortHandler.setMinimumScaleX(scaleX);
        invalidate();
    }

    public void setScaleEnabled(boolean enabled) {
        // This switches only x scaling here; in MPAndroidChart it switches both x and y scaling.
        scaleXEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    /** Nothing to switch: the y range is never zoomed (every caller turns y scaling off too). */
    public void setScaleYEnabled(boolean enabled) {
    }

    /** Nothing to switch: with y never zoomed, pinching always zooms x alone. */
    public void setPinchZoom(boolean enabled) {
    }

    /** When on, the y range follows the entries inside the visible window. */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        autoScaleMinMax = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    /** Room added on both sides of the data's x range, in x units. */
    protected float xPadding() {
        return 0f;
    }

    /** Bars grow from zero, so their y range always holds it. */
    protected boolean rangeHoldsZero() {
        return false;
    }

    /** Sets the x axis range from the data and keeps the visible window inside it. */
    private void prepare() {
        float[] r = getData() == null ? new float[]{0f, 0f} : getData().getRange(-Float.MAX_VALUE, Float.MAX_VALUE);
        if (r[0] > r[1]) {
            r[0] = r[1] = 0f;
        }
        xAxis.calculate(r[0] - xPadding(), r[1] + xPadding());
        float range = xAxis.getAxisMaximum() - xAxis.getAxisMinimum();
        visibleRange = range / viewPortHandler.getScaleX();
        scroll = Math.max(0f, Math.min(scroll, range - visibleRange));
        lowX = xAxis.getAxisMinimum() + scroll;
    }

    public float getLowestVisibleX() {
        prepare();
        return lowX;
    }

    public float getHighestVisibleX() {
        prepare();
        return lowX + visibleRange;
    }

    /** Scrolls so that x is the left edge of the window, as far as the data reaches. */
    public void moveViewToX(float x) {
        prepare();
        scroll = x - xAxis.getAxisMinimum();
        prepare();
        invalidate();
    }

    @Override
    public boolean dragBy(float dx) {
        if (!isDragEnabled() || getData() == null || contentRect.width() <= 0f) return false;
        prepare();
        scroll -= dx / contentRect.width() * visibleRange;
        prepare();
        invalidate();
        return true;
    }

    @Override
    public boolean zoomBy(float factor, float focusX) {
        if (!scaleXEnabled || getData() == null || contentRect.width() <= 0f) return false;
        prepare();
        float share = (focusX - contentRect.left) / contentRect.width();
        float focusValue = lowX + share * visibleRange;
        viewPortHandler.setScaleX(viewPortHandler.getScaleX() * factor);
        prepare();
        scroll = focusValue - share * visibleRange - xAxis.getAxisMinimum();
        prepare();
        invalidate();
        return true;
    }

    protected float xToPx(float x) {
        return contentRect.left + (x - lowX) / visibleRange * contentRect.width();
    }

    protected float yToPx(float y) {
        float min = axisLeft.getAxisMinimum();
        return contentRect.bottom - (y - min) / (axisLeft.getAxisMaximum() - min) * contentRect.height();
    }

    @Override
    public Highlight getHighlightByTouchPoint(float px, float py) {
        if (getData() == null || contentRect.width() <= 0f) return null;
        float x = lowX + (px - contentRect.left) / contentRect.width() * visibleRange;
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < getData().getDataSetCount(); i++) {
            Entry e = getData().getDataSetByIndex(i).getEntryForXValue(x);
            // Data sets compete on horizontal pixel distance alone, so at a shared x the first set
            // wins; MPAndroidChart also weighs the vertical distance to the touch and drops
            // touches beyond its highlight distance limit.
            if (e != null && Math.abs(xToPx(e.getX()) - px) < bestDistance) {
                bestDistance = Math.abs(xToPx(e.getX()) - px);
                best = new Highlight(e.getX(), e.getY(), i);
            }
        }
        return best;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        DataSet<? extends Entry> set = getData().getDataSetByIndex(h.getDataSetIndex());
        Entry e = set == null ? null : set.getEntryForXValue(h.getX());
        return e != null && e.getX() == h.getX() ? e : null;
    }

    @Override
    protected PointF getMarkerPosition(Entry e, Highlight h) {
        return new PointF(xToPx(e.getX()), yToPx(e.getY()));
    }

    /** Draws the entries inside contentRect (the canvas is clipped to it). */
    protected abstract void drawData(Canvas canvas);

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        prepare();
        float[] r = getData().getRange(autoScaleMinMax ? lowX : -Float.MAX_VALUE,
                autoScaleMinMax ? lowX + visibleRange : Float.MAX_VALUE);
        if (r[2] > r[3]) {
            r[2] = r[3] = 0f;
        }
        if (rangeHoldsZero()) {
            r[2] = Math.min(r[2], 0f);
            r[3] = Math.max(r[3], 0f);
        }
        axisLeft.calculate(r[2], r[3]);
        axisRight.calculate(r[2], r[3]);

        contentRect.set(area);
        float xLine = xAxis.getTextSize() * 1.5f;
        contentRect.left += widestLabel(axisLeft);
        contentRect.right -= widestLabel(axisRight);
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        contentRect.top += xAxis.isEnabled() && !bottom ? xLine : axisLeft.getTextSize() / 2;
        contentRect.bottom -= xAxis.isEnabled() && bottom ? xLine : axisLeft.getTextSize() / 2;

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(contentRect, paint);
        }
        drawXAxis(canvas, bottom);
        drawYAxis(canvas, axisLeft, true);
        drawYAxis(canvas, axisRight, false);

        int saved = canvas.save();
        canvas.clipRect(contentRect);
        drawData(canvas);
        canvas.restoreToCount(saved);

        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1f);
            paint.setColor(borderColor);
            canvas.drawRect(contentRect, paint);
        }
    }

    private float widestLabel(YAxis axis) {
        if (!axis.isEnabled()) return 0f;
        textPaint.setTextSize(axis.getTextSize());
        float widest = 0f;
        for (float v : axis.getLabelValues(axis.getAxisMinimum(), axis.getAxisMaximum())) {
            String label = axis.getFormattedLabel(v);
            widest = Math.max(widest, label == null ? 0f : textPaint.measureText(label));
        }
        return widest + 2 * gap;
    }

    private void setUpLine(AxisBase axis, boolean grid) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(grid ? axis.getGridColor() : axis.getAxisLineColor());
        paint.setStrokeWidth(grid ? 1f : axis.getAxisLineWidth());
        paint.setPathEffect(grid ? axis.getGridDashPathEffect() : null);
    }

    private void setUpText(AxisBase axis, Paint.Align align) {
        textPaint.setTextSize(axis.getTextSize());
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextAlign(align);
    }

    private void drawXAxis(Canvas canvas, boolean bottom) {
        if (!xAxis.isEnabled()) return;
        float edge = bottom ? contentRect.bottom : contentRect.top;
        float baseline = bottom ? edge + xAxis.getTextSize() * 1.2f : edge - xAxis.getTextSize() * 0.4f;
        setUpText(xAxis, Paint.Align.CENTER);
        for (float v : xAxis.getLabelValues(lowX, lowX + visibleRange)) {
            float x = xToPx(v);
            if (xAxis.isDrawGridLinesEnabled()) {
                setUpLine(xAxis, true);
                canvas.drawLine(x, contentRect.top, x, contentRect.bottom, paint);
            }
            String label = xAxis.getFormattedLabel(v);
            if (!TextUtils.isEmpty(label)) {
                canvas.drawText(label, x, baseline, textPaint);
            }
        }
        setUpLine(xAxis, false);
        canvas.drawLine(contentRect.left, edge, contentRect.right, edge, paint);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) return;
        float edge = left ? contentRect.left : contentRect.right;
        setUpText(axis, left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (float v : axis.getLabelValues(axis.getAxisMinimum(), axis.getAxisMaximum())) {
            float y = yToPx(v);
            if (axis.isDrawGridLinesEnabled()) {
                setUpLine(axis, true);
                canvas.drawLine(contentRect.left, y, contentRect.right, y, paint);
            }
            String label = axis.getFormattedLabel(v);
            if (!TextUtils.isEmpty(label)) {
                canvas.drawText(label, left ? edge - gap : edge + gap, y + axis.getTextSize() / 3, textPaint);
            }
        }
        setUpLine(axis, false);
        canvas.drawLine(edge, contentRect.top, edge, contentRect.bottom, paint);
        paint.setPathEffect(null);
    }
}

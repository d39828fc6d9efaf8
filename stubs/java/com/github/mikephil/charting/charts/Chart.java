// Stand-in for MPAndroidChart (not served by any registry): what all charts share - data, legend, marker, highlight, touch.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {

    private T data;
    /**
     * This is never drawn here; MPAndroidChart draws the description text in a corner of the
     * chart.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private String noDataText = "No chart data";
    private MarkerView marker;
    private OnChartGestureListener gestureListener;
    private final ChartTouchListener touchListener;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private Highlight[] highlighted;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float gap = Utils.dpToPx(4f);

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchListener = new ChartTouchListener(this);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(Utils.dpToPx(12f));
    }

    /** Replaces the data (null shows the no-data text), drops the highlight and redraws. */
    public void setData(T data) {
        this.data = data;
        highlighted = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return data;
    }

    public void clear() {
        setData(null);
    }

    /** Call after the entries changed in place; the chart redraws from them. */
    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public void setNoDataTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        gestureListener = listener;
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return gestureListener;
    }

    /** Marks the given entries (only the first is drawn with the marker); null clears. */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return highlighted;
    }

    protected boolean isHighlighted(int dataSetIndex, float x) {
        // Only the first highlight counts, unlike MPAndroidChart, which marks every highlighted
        // entry.
        return highlighted != null && highlighted[0].getDataSetIndex() == dataSetIndex && highlighted[0].getX() == x;
    }

    /** The highlight for a touch at these pixels, or null when no entry is there. */
    public abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** The entry a highlight points at, or null when there is none. */
    protected abstract Entry getEntryForHighlight(Highlight h);

    /** The pixel point the marker is drawn at for this entry. */
    protected abstract PointF getMarkerPosition(Entry e, Highlight h);

    /** Draws the data in the given area (the view less padding and legend). */
    protected abstract void drawChart(Canvas canvas, RectF area);

    /** Moves the visible window by a drag of dx pixels; false when this chart cannot be dragged. */
    public boolean dragBy(float dx) {
        return false;
    }

    /** Zooms the x axis by factor around the focus pixel; false when this chart cannot zoom. */
    public boolean zoomBy(float factor, float focusX) {
        return false;
    }

    /** One legend item per data set: its label and first colour. */
    protected void collectLegendItems(List<String> labels, List<Integer> colors) {
        for (DataSet<? extends Entry> set : data.getDataSets()) {
            labels.add(set.getLabel());
            colors.add(set.getColor(0));
        }
    }

    protected void drawValueText(Canvas canvas, String text, float x, float y) {
        if (TextUtils.isEmpty(text)) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(data.getValueTextSize());
        paint.setColor(data.getValueTextColor());
        canvas.drawText(text, x, y, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchEnabled && data != null && touchListener.onTouch(this, event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            if (!TextUtils.isEmpty(noDataText)) {
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            }
            return;
        }
        RectF bounds = new RectF(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        RectF area = new RectF(bounds);
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        collectLegendItems(labels, colors);
        legend.setItems(labels, colors);
        Paint legendPaint = new Paint(textPaint);
        legendPaint.setTextAlign(Paint.Align.LEFT);
        legendPaint.setTextSize(legend.getTextSize());
        legend.reserve(area, legendPaint);
        drawChart(canvas, area);
        legend.draw(canvas, bounds, legendPaint);

        Highlight h = highlighted == null ? null : highlighted[0];
        Entry e = h == null ? null : getEntryForHighlight(h);
        if (marker != null && e != null) {
            PointF p = getMarkerPosition(e, h);
            marker.refreshContent(e, h);
            marker.draw(canvas, p.x, p.y, getWidth(), getHeight());
        }
    }
}

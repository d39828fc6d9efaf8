// Stand-in for MPAndroidChart (not served by any registry): draws the entries as slices of a ring with text in the middle.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class PieChart extends Chart<PieData> {

    private boolean usePercentValues;
    private String centerText = "";
    private int centerTextColor = Color.BLACK;
    private float centerTextSize = Utils.dpToPx(12f);
    private boolean drawSliceText = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private float rotationAngle = 270f;
    private float centerX;
    private float centerY;
    private float radius;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** When on, slice values are written as their percentage of the total. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setCenterText(String text) {
        centerText = text == null ? "" : text;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    /** Size in dp. */
    public void setCenterTextSize(float dp) {
        centerTextSize = Utils.dpToPx(dp);
    }

    /** Whether each slice's label is written on it. */
    public void setDrawSliceText(boolean enabled) {
        drawSliceText = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /** Radius, in percent, of the half-transparent ring drawn round the hole. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    /** Angle in degrees (clockwise from 3 o'clock) where the first slice starts. */
    public void setRotationAngle(float degrees) {
        rotationAngle = degrees;
    }

    /** {start, sweep} in degrees of slice index. */
    private float[] sliceAngles(int index) {
        float total = getData().getYValueSum();
        float start = rotationAngle;
        List<PieEntry> values = getData().getDataSet().getValues();
        for (int j = 0; j < index; j++) {
            start += total == 0f ? 0f : values.get(j).getY() / total * 360f;
        }
        return new float[]{start, total == 0f ? 0f : values.get(index).getY() / total * 360f};
    }

    private PointF pointAt(float degrees, float distance, float shift) {
        double rad = Math.toRadians(degrees);
        return new PointF(centerX + (float) Math.cos(rad) * (distance + shift),
                centerY + (float) Math.sin(rad) * (distance + shift));
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        PieData data = getData();
        PieDataSet set = data.getDataSet();
        float shift = set.getSelectionShift();
        centerX = area.centerX();
        centerY = area.centerY();
        radius = Math.max(0f, Math.min(area.width(), area.height()) / 2 - shift);
        float inner = radius * holeRadius / 100f;
        float ringMiddle = (radius + inner) / 2;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius - inner);
        for (int j = 0; j < set.getEntryCount(); j++) {
            float[] a = sliceAngles(j);
            // The highlighted slice is moved outward whole by the selection shift; MPAndroidChart
            // keeps it in place and extends its outer edge by the shift.
            PointF c = pointAt(a[0] + a[1] / 2, 0f, isHighlighted(0, j) ? shift : 0f);
            paint.setColor(set.getColor(j));
            canvas.drawArc(new RectF(c.x - ringMiddle, c.y - ringMiddle, c.x + ringMiddle, c.y + ringMiddle),
                    a[0], a[1], false, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        if (transparentCircleRadius > holeRadius) {
            // The half-transparent ring takes the hole colour here; MPAndroidChart has its own
            // colour and alpha for that ring.
            paint.setColor(holeColor);
            paint.setAlpha(100);
            canvas.drawCircle(centerX, centerY, radius * transparentCircleRadius / 100f, paint);
        }
        paint.setColor(holeColor);
        canvas.drawCircle(centerX, centerY, inner, paint);

        drawSliceTexts(canvas, data, set, inner);

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(centerTextSize);
        paint.setColor(centerTextColor);
        String[] lines = centerText.split("\n");
        float y = centerY - (lines.length - 1) * centerTextSize * 0.6f + centerTextSize / 3;
        for (String line : lines) {
            canvas.drawText(line, centerX, y, paint);
            y += centerTextSize * 1.2f;
        }
    }

    private void drawSliceTexts(Canvas canvas, PieData data, PieDataSet set, float inner) {
        float total = data.getYValueSum();
        for (int j = 0; j < set.getEntryCount(); j++) {
            PieEntry e = set.getEntryForIndex(j);
            float[] a = sliceAngles(j);
            float mid = a[0] + a[1] / 2;
            String value = !set.isDrawValuesEnabled() ? null
                    : data.formatValue(usePercentValues && total != 0f ? e.getY() / total * 100f : e.getY());
            String label = drawSliceText ? e.getLabel() : null;
            if (set.getYValuePosition() == PieDataSet.ValuePosition.INSIDE_SLICE) {
                PointF p = pointAt(mid, (radius + inner) / 2, 0f);
                drawValueText(canvas, value, p.x, p.y);
                // Slice labels use the value text size and colour; MPAndroidChart styles entry
                // labels separately, white by default.
                drawValueText(canvas, label, p.x, p.y + data.getValueTextSize() * 1.2f);
            } else {
                PointF p1 = pointAt(mid, radius * set.getValueLinePart1OffsetPercentage() / 100f, 0f);
                PointF p2 = pointAt(mid, radius * (1 + set.getValueLinePart1Length()), 0f);
                float end = p2.x + Math.signum(p2.x - centerX) * radius * set.getValueLinePart2Length();
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(1f);
                paint.setColor(set.getValueLineColor());
                canvas.drawLine(p1.x, p1.y, p2.x, p2.y, paint);
                canvas.drawLine(p2.x, p2.y, end, p2.y, paint);
                drawValueText(canvas, value, end, p2.y - gap);
                drawValueText(canvas, label, end, p2.y + data.getValueTextSize());
            }
        }
    }

    @Override
    protected void collectLegendItems(List<String> labels, List<Integer> colors) {
        PieDataSet set = getData().getDataSet();
        for (int j = 0; j < set.getEntryCount(); j++) {
            labels.add(set.getEntryForIndex(j).getLabel());
            colors.add(set.getColor(j));
        }
    }

    /** The slice under the point (not in the hole), as a highlight whose x is the slice index. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        float distance = (float) Math.hypot(x - centerX, y - centerY);
        if (getData() == null || distance > radius || distance < radius * holeRadius / 100f) return null;
        float angle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
        float fromStart = ((angle - rotationAngle) % 360f + 360f) % 360f;
        for (int j = 0; j < getData().getDataSet().getEntryCount(); j++) {
            float[] a = sliceAngles(j);
            if (fromStart < a[0] - rotationAngle + a[1]) {
                return new Highlight(j, getData().getDataSet().getEntryForIndex(j).getY(), 0);
            }
        }
        return null;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        int index = (int) h.getX();
        PieDataSet set = getData().getDataSet();
        return h.getDataSetIndex() == 0 && index == h.getX() && index >= 0 && index < set.getEntryCount()
                ? set.getEntryForIndex(index) : null;
    }

    @Override
    protected PointF getMarkerPosition(Entry e, Highlight h) {
        float[] a = sliceAngles((int) h.getX());
        return pointAt(a[0] + a[1] / 2, (radius + radius * holeRadius / 100f) / 2, getData().getDataSet().getSelectionShift());
    }
}

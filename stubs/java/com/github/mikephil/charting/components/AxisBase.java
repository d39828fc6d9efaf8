// Stand-in for MPAndroidChart (not served by any registry): an axis, its range, label positions and label text.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {

    private IAxisValueFormatter valueFormatter;
    private int axisLineColor = Color.GRAY;
    private float axisLineWidth = Utils.dpToPx(1f);
    private boolean drawGridLines = true;
    private int gridColor = Color.LTGRAY;
    private DashPathEffect gridDash;
    private float granularity;
    private int labelCount = 6;
    private boolean forceLabels;
    private float customMin = Float.NaN;
    private float customMax = Float.NaN;
    private int labelDigits;
    protected float axisMinimum;
    protected float axisMaximum;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    /** Width in dp. */
    public void setAxisLineWidth(float dp) {
        axisLineWidth = Utils.dpToPx(dp);
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    /** Grid lines drawn as dashes of lineLength dp with gaps of spaceLength dp. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDash = new DashPathEffect(new float[]{Utils.dpToPx(lineLength), Utils.dpToPx(spaceLength)}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return gridDash;
    }

    /** The smallest step between two labels. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /** With force, exactly count labels are spread evenly from the axis minimum to its maximum. */
    public void setLabelCount(int count, boolean force) {
        // Only a lower bound of 2 is kept, unlike MPAndroidChart, which also caps the count at 25.
        labelCount = Math.max(2, count);
        forceLabels = force;
    }

    public void setAxisMinimum(float min) {
        customMin = min;
    }

    public void setAxisMaximum(float max) {
        customMax = max;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    /** Sets the axis range from the data range; a minimum or maximum set by the app wins. */
    public void calculate(float dataMin, float dataMax) {
        axisMinimum = Float.isNaN(customMin) ? dataMin : customMin;
        axisMaximum = Float.isNaN(customMax) ? dataMax : customMax;
        // An empty range is widened upward only, by 1; MPAndroidChart instead moves both ends out
        // by 1.
        if (axisMaximum <= axisMinimum) {
            axisMaximum = axisMinimum + 1f;
        }
    }

    protected boolean hasCustomMin() {
        return !Float.isNaN(customMin);
    }

    protected boolean hasCustomMax() {
        return !Float.isNaN(customMax);
    }

    /** The values that get a label between from and to: a round step no finer than the granularity. */
    public List<Float> getLabelValues(float from, float to) {
        List<Float> values = new ArrayList<>();
        if (forceLabels) {
            for (int i = 0; i < labelCount; i++) {
                values.add(from + (to - from) * i / (labelCount - 1));
            }
            labelDigits = digitsFor((to - from) / (labelCount - 1));
            return values;
        }
        float raw = (to - from) / labelCount;
        float step = 1f;
        if (raw > 0) {
            float magnitude = (float) Math.pow(10, Math.floor(Math.log10(raw)));
            for (float m : new float[]{1f, 2f, 5f, 10f}) {
                step = m * magnitude;
                if (step >= raw) break;
            }
        }
        step = Math.max(step, granularity);
        labelDigits = digitsFor(step);
        for (double v = Math.ceil(from / step) * step; v <= to + step * 1e-3 && values.size() < 500; v += step) {
            values.add((float) v);
        }
        return values;
    }

    private static int digitsFor(float step) {
        return step >= 1f || step <= 0f ? 0 : (int) Math.ceil(-Math.log10(step));
    }

    /** The label text for a value: through the formatter the app installed, else the number. */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value, this);
        }
        return Utils.formatNumber(value, labelDigits, true);
    }
}

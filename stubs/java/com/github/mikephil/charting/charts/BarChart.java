// Stand-in for MPAndroidChart (not served by any registry): draws each entry as a bar from zero to its value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean drawBarShadow;
    private boolean fitBars;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A shadow fills the full height behind each bar. */
    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    /** When on, the x range grows by half a bar on each side so the outer bars show whole. */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    @Override
    protected float xPadding() {
        return fitBars && getData() != null ? getData().getBarWidth() / 2 : 0f;
    }

    @Override
    protected boolean rangeHoldsZero() {
        return true;
    }

    @Override
    protected void drawData(Canvas canvas) {
        BarData data = getData();
        float half = data.getBarWidth() / 2;
        float zero = yToPx(Math.max(getAxisLeft().getAxisMinimum(), Math.min(0f, getAxisLeft().getAxisMaximum())));
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            BarDataSet set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float left = xToPx(e.getX() - half);
                float right = xToPx(e.getX() + half);
                if (right < contentRect.left || left > contentRect.right) continue;
                if (drawBarShadow) {
                    // The shadow is a fixed translucent black in this stub; MPAndroidChart paints
                    // it in the data set's bar shadow colour.
                    paint.setColor(Color.argb(40, 0, 0, 0));
                    canvas.drawRect(left, contentRect.top, right, contentRect.bottom, paint);
                }
                float top = yToPx(e.getY());
                // A highlighted bar is repainted solid in the highlight colour here, whereas
                // MPAndroidChart lays the highlight colour over the bar with partial alpha.
                paint.setColor(isHighlighted(i, e.getX()) ? set.getHighLightColor() : set.getColor(j));
                canvas.drawRect(left, Math.min(top, zero), right, Math.max(top, zero), paint);
                if (set.isDrawValuesEnabled()) {
                    drawValueText(canvas, data.formatValue(e.getY()), (left + right) / 2, Math.min(top, zero) - gap);
                }
            }
        }
    }
}

// Stand-in for MPAndroidChart (not served by any registry): draws each data set as a line, straight or smoothed, optionally filled.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        LineData data = getData();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = data.getDataSetByIndex(i);
            if (set.getEntryCount() == 0) continue;
            Path path = new Path();
            float prevX = 0f;
            float prevY = 0f;
            for (int j = 0; j < set.getEntryCount(); j++) {
                float x = xToPx(set.getEntryForIndex(j).getX());
                float y = yToPx(set.getEntryForIndex(j).getY());
                if (j == 0) {
                    path.moveTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    // Both control points sit at the horizontal midpoint, at the two end heights;
                    // MPAndroidChart derives them from neighbouring points and the set's cubic
                    // intensity.
                    float mid = (prevX + x) / 2;
                    path.cubicTo(mid, prevY, mid, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
                prevX = x;
                prevY = y;
            }
            if (set.isDrawFilledEnabled()) {
                drawFill(canvas, set, path, prevX);
            }
            paint.setStyle(Paint.Style.STROKE);
            // The width is a fixed 1.5 dp; MPAndroidChart takes it from the data set.
            paint.setStrokeWidth(Utils.dpToPx(1.5f));
            paint.setColor(set.getColor(0));
            canvas.drawPath(path, paint);

            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float x = xToPx(e.getX());
                float y = yToPx(e.getY());
                if (set.isDrawCirclesEnabled()) {
                    paint.setStyle(Paint.Style.FILL);
                    // Circles use the line colours; MPAndroidChart has a separate circle colour
                    // list.
                    paint.setColor(set.getColor(j));
                    canvas.drawCircle(x, y, Utils.dpToPx(3f), paint);
                }
                if (set.isDrawValuesEnabled()) {
                    drawValueText(canvas, data.formatValue(e.getY()), x, y - 2 * gap);
                }
                if (isHighlighted(i, e.getX())) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(Utils.dpToPx(1f));
                    paint.setColor(set.getHighLightColor());
                    canvas.drawLine(x, contentRect.top, x, contentRect.bottom, paint);
                    canvas.drawLine(contentRect.left, y, contentRect.right, y, paint);
                }
            }
        }
    }

    /** Fills under the line with the set's drawable, or with its colour made translucent. */
    private void drawFill(Canvas canvas, LineDataSet set, Path line, float lastX) {
        Path fill = new Path(line);
        // The fill always reaches the bottom edge; MPAndroidChart's default fill line is zero when
        // the data spans it.
        fill.lineTo(lastX, contentRect.bottom);
        fill.lineTo(xToPx(set.getEntryForIndex(0).getX()), contentRect.bottom);
        fill.close();
        Drawable drawable = set.getFillDrawable();
        if (drawable != null) {
            int saved = canvas.save();
            canvas.clipPath(fill);
            Rect bounds = new Rect();
            contentRect.roundOut(bounds);
            drawable.setBounds(bounds);
            drawable.draw(canvas);
            canvas.restoreToCount(saved);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor(0));
            paint.setAlpha(80);
            canvas.drawPath(fill, paint);
        }
    }
}

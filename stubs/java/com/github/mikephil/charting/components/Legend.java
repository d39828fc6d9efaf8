// Stand-in for MPAndroidChart (not served by any registry): the key of series labels and colours, laid out and drawn.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Legend extends ComponentBase {

    public enum LegendForm { EMPTY, SQUARE }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    public enum LegendDirection { LEFT_TO_RIGHT, RIGHT_TO_LEFT }

    private LegendForm form = LegendForm.SQUARE;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private LegendDirection direction = LegendDirection.LEFT_TO_RIGHT;
    private boolean drawInside;
    private final List<String> labels = new ArrayList<>();
    private final List<Integer> colors = new ArrayList<>();
    private final float gap = Utils.dpToPx(6f);

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        horizontalAlignment = alignment;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        verticalAlignment = alignment;
    }

    public void setOrientation(LegendOrientation orientation) {
        this.orientation = orientation;
    }

    public void setDirection(LegendDirection direction) {
        this.direction = direction;
    }

    /** Inside, the legend is drawn over the chart; outside, the chart gives up room for it. */
    public void setDrawInside(boolean drawInside) {
        this.drawInside = drawInside;
    }

    /** The chart hands in its items before each layout; an empty label is not shown. */
    public void setItems(List<String> newLabels, List<Integer> newColors) {
        labels.clear();
        colors.clear();
        for (int i = 0; i < newLabels.size(); i++) {
            if (newLabels.get(i) != null && !newLabels.get(i).isEmpty()) {
                labels.add(newLabels.get(i));
                colors.add(newColors.get(i));
            }
        }
        if (direction == LegendDirection.RIGHT_TO_LEFT) {
            Collections.reverse(labels);
            Collections.reverse(colors);
        }
    }

    /**
     * In this stub EMPTY takes away the form's room as well, so labels start flush, unlike
     * MPAndroidChart, where EMPTY only skips drawing the form but still leaves space for it, and
     * NONE is the form that removes the space.
     */
    private float formSize() {
        return form == LegendForm.EMPTY ? 0f : getTextSize();
    }

    private float itemWidth(Paint paint, int i) {
        return formSize() + (form == LegendForm.EMPTY ? 0f : gap / 2) + paint.measureText(labels.get(i));
    }

    /** {width, height} of the legend as laid out, both 0 when it shows nothing. */
    private float[] size(Paint paint) {
        if (!isEnabled() || labels.isEmpty()) return new float[]{0f, 0f};
        float line = getTextSize() * 1.4f;
        float w = 0f;
        for (int i = 0; i < labels.size(); i++) {
            float iw = itemWidth(paint, i);
            w = orientation == LegendOrientation.HORIZONTAL ? w + iw + (i > 0 ? gap : 0f) : Math.max(w, iw);
        }
        return new float[]{w, orientation == LegendOrientation.HORIZONTAL ? line : line * labels.size()};
    }

    /** Takes the legend's room out of the chart's content area unless it is drawn inside. */
    public void reserve(RectF content, Paint paint) {
        float[] s = size(paint);
        if (drawInside || s[0] == 0f) return;
        if (verticalAlignment == LegendVerticalAlignment.CENTER) {
            if (horizontalAlignment == LegendHorizontalAlignment.LEFT) content.left += s[0] + gap;
            else content.right -= s[0] + gap;
        } else if (verticalAlignment == LegendVerticalAlignment.TOP) {
            content.top += s[1] + gap;
        } else {
            content.bottom -= s[1] + gap;
        }
    }

    public void draw(Canvas canvas, RectF bounds, Paint paint) {
        float[] s = size(paint);
        if (s[0] == 0f) return;
        paint.setTextSize(getTextSize());
        float x = horizontalAlignment == LegendHorizontalAlignment.LEFT ? bounds.left
                : horizontalAlignment == LegendHorizontalAlignment.RIGHT ? bounds.right - s[0] : bounds.centerX() - s[0] / 2;
        float y = verticalAlignment == LegendVerticalAlignment.TOP ? bounds.top
                : verticalAlignment == LegendVerticalAlignment.BOTTOM ? bounds.bottom - s[1] : bounds.centerY() - s[1] / 2;
        float line = getTextSize() * 1.4f;
        for (int i = 0; i < labels.size(); i++) {
            float baseline = y + line * 0.75f;
            if (form != LegendForm.EMPTY) {
                paint.setColor(colors.get(i));
                canvas.drawRect(x, baseline - formSize(), x + formSize(), baseline, paint);
            }
            paint.setColor(getTextColor());
            canvas.drawText(labels.get(i), x + formSize() + (form == LegendForm.EMPTY ? 0f : gap / 2), baseline, paint);
            if (orientation == LegendOrientation.HORIZONTAL) x += itemWidth(paint, i) + gap;
            else y += line;
        }
    }
}

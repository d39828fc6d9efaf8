// Stand-in for MPAndroidChart (not served by any registry): the horizontal zoom of a chart and its limits.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {

    private float scaleX = 1f;
    private float minScaleX = 1f;
    private float maxScaleX = Float.MAX_VALUE;

    public void setMaximumScaleX(float max) {
        // Zero caps the zoom at 1 here; MPAndroidChart reads a zero maximum as no limit.
        maxScaleX = Math.max(1f, max);
        setScaleX(scaleX);
    }

    /** Zoom below 1 would show less than all the data, so the minimum is at least 1. */
    public void setMinimumScaleX(float min) {
        minScaleX = Math.max(1f, min);
        setScaleX(scaleX);
    }

    public void setScaleX(float scale) {
        scaleX = Math.max(minScaleX, Math.min(maxScaleX, scale));
    }

    public float getScaleX() {
        return scaleX;
    }
}

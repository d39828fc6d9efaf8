package com.albetra.luckychart.computator;

import android.graphics.Rect;

import com.albetra.luckychart.model.Coordinateport;

/**
 * Maps data units to pixels. The max viewport is everything the chart holds, the visible one the
 * part on screen; the content rect is the view's area inside its padding.
 */
public class ChartComputator {
    private final Coordinateport maxCoorport = new Coordinateport();
    private final Coordinateport visibleCoorport = new Coordinateport();
    private final Rect dataContentRect = new Rect();

    public void setContentRect(int width, int height, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        dataContentRect.set(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom);
    }

    public Rect getDataContentRect() {
        return dataContentRect;
    }

    /**
     * Returns the live object, so changing its fields changes the max viewport.
     */
    public Coordinateport getMaxCoorport() {
        return maxCoorport;
    }

    public Coordinateport getVisibleCoorport() {
        return visibleCoorport;
    }

    public void setMaxCoorport(Coordinateport coorport) {
        maxCoorport.set(coorport);
    }

    public void setVisibleCoorport(Coordinateport coorport) {
        visibleCoorport.set(coorport);
    }

    /**
     * Moves the visible viewport, keeping its size, so that it stays inside the max viewport.
     */
    public void setViewportTopLeft(float left, float top) {
        float width = visibleCoorport.width();
        float height = visibleCoorport.height();
        // Left stays between max.left and max.right - width, and max.left wins when the max
        // viewport is narrower. With max 0 to 1000 and width 750, a left of 400 becomes 250.
        left = Math.max(maxCoorport.left, Math.min(left, maxCoorport.right - width));
        // In the same way, top stays between max.bottom + height and max.top.
        top = Math.min(maxCoorport.top, Math.max(top, maxCoorport.bottom + height));
        visibleCoorport.set(left, top, left + width, top - height);
    }

    public float computeRawX(float x) {
        // With a window of 250 to 1000 on a 1500 px rect starting at 0, x = 500 maps to 500 px.
        float pixelOffset = (x - visibleCoorport.left) * dataContentRect.width() / visibleCoorport.width();
        return dataContentRect.left + pixelOffset;
    }

    public float computeRawY(float y) {
        // y is flipped: visible.bottom lands on the rect's bottom edge and visible.top on its top.
        float pixelOffset = (y - visibleCoorport.bottom) * dataContentRect.height() / visibleCoorport.height();
        return dataContentRect.bottom - pixelOffset;
    }
}

package com.albetra.luckychart.model;

/**
 * A window of the chart in data units: x grows to the right, y grows upward, so top is greater
 * than bottom.
 */
public class Coordinateport {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public Coordinateport() {
    }

    /**
     * Arguments are ordered left, top, right, bottom, with top the larger y.
     */
    public Coordinateport(float left, float top, float right, float bottom) {
        set(left, top, right, bottom);
    }

    public void set(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Copies the values, so one source can set several viewports that stay independent.
     */
    public void set(Coordinateport src) {
        set(src.left, src.top, src.right, src.bottom);
    }

    public float getLeft() {
        return left;
    }

    public float getRight() {
        return right;
    }

    public float width() {
        return right - left;
    }

    public float height() {
        // Positive only while top is above bottom.
        return top - bottom;
    }

    @Override
    public String toString() {
        return "Coordinateport{" + left + ", " + top + ", " + right + ", " + bottom + "}";
    }
}

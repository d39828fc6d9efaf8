package com.albetra.luckychart.model;

/**
 * One point of an ECG trace: coorX in samples, coorY in millivolts.
 */
public class ECGPointValue {
    private float coorX;
    private float coorY;

    /**
     * coorX has no setter, so a point's place along the trace is fixed once it is made.
     */
    public ECGPointValue() {
    }

    public ECGPointValue(float coorX, float coorY) {
        this.coorX = coorX;
        this.coorY = coorY;
    }

    public float getCoorX() {
        return coorX;
    }

    public float getCoorY() {
        return coorY;
    }

    public void setCoorY(float coorY) {
        this.coorY = coorY;
    }

    @Override
    public String toString() {
        return "ECGPointValue{" + coorX + ", " + coorY + "}";
    }
}

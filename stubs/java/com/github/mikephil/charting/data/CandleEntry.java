// Stand-in for MPAndroidChart (not served by any registry): a candle point; the app reads only its high value.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {

    /**
     * Keeps only the high; MPAndroidChart's constructor also takes low, open and close.
     */
    public CandleEntry(float x, float high) {
        super(x, high);
    }

    public float getHigh() {
        return getY();
    }
}

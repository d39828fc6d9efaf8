// Stand-in for MPAndroidChart (not served by any registry): a vertical axis with room kept above and below the data.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private float spaceTop = 10f;
    private float spaceBottom = 10f;

    /** Room above the highest value, in percent of the value range. */
    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }

    /** Room below the lowest value, in percent of the value range. */
    public void setSpaceBottom(float percent) {
        spaceBottom = percent;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float range = dataMax - dataMin;
        // For flat data this stub pads by max(1, |dataMax|) as range; MPAndroidChart widens min
        // and max by 1 first.
        if (range <= 0f) {
            range = Math.max(1f, Math.abs(dataMax));
        }
        super.calculate(hasCustomMin() ? dataMin : dataMin - range * spaceBottom / 100f,
                hasCustomMax() ? dataMax : dataMax + range * spaceTop / 100f);
    }
}

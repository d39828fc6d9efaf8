// Stand-in for MPAndroidChart (not served by any registry): turns an axis or data value into the text drawn for it.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {

    /** axis is null when the value is a data value rather than an axis label. */
    String getFormattedValue(float value, AxisBase axis);
}

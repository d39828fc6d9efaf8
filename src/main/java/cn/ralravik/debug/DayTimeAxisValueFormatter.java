/*
 * Axis formatter for the charting library that returns null for every value, whatever the axis.
 */
package cn.ralravik.debug;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class DayTimeAxisValueFormatter implements IAxisValueFormatter {
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return null;
    }
}

// Stand-in for MPAndroidChart (not served by any registry): the data sets a chart draws, their ranges and value text.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<S extends DataSet<? extends Entry>> {

    private final List<S> dataSets = new ArrayList<>();
    private float valueTextSize = Utils.dpToPx(9f);
    private int valueTextColor = Color.BLACK;
    private IAxisValueFormatter valueFormatter;

    @SuppressWarnings("unchecked")
    protected ChartData(List<?> sets) {
        // The sets are copied into this object's own list, so later changes to the caller's list
        // go unseen; MPAndroidChart keeps the list it is given.
        if (sets != null) {
            for (Object set : sets) {
                dataSets.add((S) set);
            }
        }
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public S getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    public List<S> getDataSets() {
        return dataSets;
    }

    public int getEntryCount() {
        int count = 0;
        for (S set : dataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    /** Ranges are read from the entries on every call, so there is nothing cached to refresh. */
    public void notifyDataChanged() {
    }

    /** {xMin, xMax, yMin, yMax} over all entries, or over those with x in [from, to]. */
    public float[] getRange(float from, float to) {
        float[] r = {Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE};
        for (S set : dataSets) {
            for (Entry e : set.getValues()) {
                if (e.getX() < from || e.getX() > to) continue;
                r[0] = Math.min(r[0], e.getX());
                r[1] = Math.max(r[1], e.getX());
                r[2] = Math.min(r[2], e.getY());
                r[3] = Math.max(r[3], e.getY());
            }
        }
        return r;
    }

    public void setDrawValues(boolean enabled) {
        for (S set : dataSets) {
            set.setDrawValues(enabled);
        }
    }

    public void setValueTextSize(float dp) {
        valueTextSize = Utils.dpToPx(dp);
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The text drawn for a value: through the installed formatter, else the number itself. */
    public String formatValue(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value, null);
        }
        return Utils.formatNumber(value, value == (int) value ? 0 : 1, true);
    }
}

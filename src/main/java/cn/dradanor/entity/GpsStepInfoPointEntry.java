/*
 * Chart entry that extends the charting library's Entry with a date string and an int type
 * alongside x and y.
 */
package cn.dradanor.entity;

import com.github.mikephil.charting.data.Entry;

public class GpsStepInfoPointEntry extends Entry {
    public String mHeartDate;
    public GpsStepInfoPointEntry(float x, float y,String date) {
        super(x, y);
        this.mHeartDate=date;
        // The three-argument constructor fixes the type at 3; the four-argument constructor lets
        // the caller choose it.
        this.mHeartType=3;
    }


    @Override
    public String toString() {
        // Appends the date to Entry's own text; mHeartType is not printed.
        return super.toString() + " mHeartDate "+mHeartDate;
    }

    public int mHeartType;
    public GpsStepInfoPointEntry(float x, float y, String date,int type) {
        super(x, y);
        this.mHeartDate=date;
        this.mHeartType=type;
    }

}

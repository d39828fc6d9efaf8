/*
 * Chart point for MPAndroidChart that adds a date string and an integer type to Entry's x/y
 * values; the three-argument constructor fixes the type at 3.
 */
package cn.ralravik.home;

import com.github.mikephil.charting.data.Entry;

public class HeartEntry extends Entry {


    public HeartEntry(float x, float y, String heartDate) {
        super(x, y);
        mHeartDate = heartDate;
        mHeartType = 3;

    }

    public HeartEntry(float x, float y, String mHeartDate,int mHeartType) {
        super(x, y);
        this.mHeartDate = mHeartDate;
        this.mHeartType = mHeartType;
    }

    public int mHeartType;
    public String mHeartDate;

    @Override
    public String toString() {
        // Appends the date but not the type.
        return super.toString() + " mHeartDate " + mHeartDate;
    }
}

package cn.ralravik.entity;

import java.io.Serializable;

/**
 * One day of the history date selector: year, month (1-12), day of month, day of week (0 is
 * Sunday) and whether it is selected.
 */
public class HisData implements Serializable {
    private int mYear;

    private int mMonth;

    private int mDay;

    private int mWeek;

    private boolean mSelected;

    public HisData(int year, int month, int day, int week, boolean selected) {
        mYear = year;
        mMonth = month;
        mDay = day;
        mWeek = week;
        mSelected = selected;
    }

    /**
     * The text of the day's slot, month/day, e.g. "12/14".
     */
    public String getDate() {
        // Month is already 1-12 and nothing is padded, so month 3, day 5 gives "3/5".
        return mMonth + "/" + mDay;
    }

    public boolean isSelected() {
        return mSelected;
    }
}

// Stand-in for CalendarView's WeekBar: the row of weekday names above the days; subclasses fill it and mark the
// weekday of the chosen day.
package com.haibin.calendarview;

import android.content.Context;
import android.widget.LinearLayout;

public class WeekBar extends LinearLayout {
    public static final int WEEK_START_WITH_SUN = 1;
    public static final int WEEK_START_WITH_MON = 2;
    public static final int WEEK_START_WITH_SAT = 7;

    public WeekBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    /** A day was chosen (by a tap when isClick). */
    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
    }

    /** The first day of the week is now weekStart (WEEK_START_WITH_*). */
    protected void onWeekStartChange(int weekStart) {
    }

    /** Column (0-6) of the day's weekday in a bar starting on weekStart. */
    protected int getViewIndexByCalendar(Calendar calendar, int weekStart) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(calendar.getTimeInMillis());
        int dayOfWeek = c.get(java.util.Calendar.DAY_OF_WEEK); // 1 Sunday .. 7 Saturday
        return (dayOfWeek - weekStart + 7) % 7;
    }
}

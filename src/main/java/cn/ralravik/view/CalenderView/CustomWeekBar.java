/*
 * Shows the weekday header row above the calendar. The constructor inflates the labels into this
 * bar, onWeekStartChange relabels them for the chosen first day, and onDateSelected moves the
 * selected state to the label for the chosen date.
 */
package cn.ralravik.view.CalenderView;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import cn.dortafen.sport.R;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekBar;

/**
 * 自定义周
 *
 */

public class CustomWeekBar extends WeekBar {

    /**
     * Child index last marked as selected. It starts at 0, so the first selection clears child 0.
     */
    private int mPreSelectedIndex;


    public CustomWeekBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.custom_week_bar, this, true);
        setBackgroundColor(getResources().getColor(R.color.homebg));
    }

    // type 1：周日开始，2：周一开始，其他：周六开始
    private String getWeekString(int day, int type) {
        // The array needs at least seven entries. For child 0, type 1 reads index 0, type 2 reads
        // index 1, and any other type reads index 6.
        String[] strs = getContext().getResources().getStringArray(R.array.year_view_week_string_array);
        if (type == 1) {
            return strs[day];
        } else if (type == 2) {
            return strs[day == 6 ? 0 : day + 1];
        }
        return strs[day == 0 ? 6 : day - 1];
    }

    @Override
    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
        // The previous label is cleared before the new one is set, so exactly one child stays
        // selected after each call.
        getChildAt(mPreSelectedIndex).setSelected(false);
        int index = getViewIndexByCalendar(calendar, weekStart);
        getChildAt(index).setSelected(true);
        mPreSelectedIndex = index;

    }

    @Override
    protected void onWeekStartChange(int weekStar) {
        // Every child is cast to TextView, so the inflated layout must contribute only day labels.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setText(getWeekString(i, weekStar));
        }
    }
}

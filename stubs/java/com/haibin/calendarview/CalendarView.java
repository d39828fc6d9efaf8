// Stand-in for CalendarView's CalendarView: a weekday bar over one month (or one week) of days, with scheme marks,
// day selection and month changes. The XML attributes month_view, week_view and week_bar_view name the classes
// drawing them (declared in values/attrs_calendarview.xml).
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CalendarView extends LinearLayout {
    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2100;

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        /** month is 1 to 12. */
        void onMonthChange(int year, int month);
    }

    /**
     * Always Sunday, while the real CalendarView reads the week start from its week_start
     * attribute.
     */
    private final int mWeekStart = WeekBar.WEEK_START_WITH_SUN;
    private final WeekBar mWeekBar;
    private final BaseView mDayView;
    private final boolean mWeekMode;
    private final boolean mMultiSelect;
    /** First day of the shown month (month mode) or of the shown week (week mode). */
    private final java.util.Calendar mShown = java.util.Calendar.getInstance();
    private final Set<String> mMultiSelected = new HashSet<>();
    private Calendar mSelected;
    private Map<String, Calendar> mSchemes = new HashMap<>();
    private OnCalendarSelectListener mSelectListener;
    private OnMonthChangeListener mMonthListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String monthView = attribute(attrs, "month_view");
        String weekView = attribute(attrs, "week_view");
        String weekBar = attribute(attrs, "week_bar_view");
        mWeekMode = monthView == null && weekView != null;
        // Only one day view is built, a week view alone when month_view is missing, while the real
        // CalendarView keeps a month pager and a week pager and switches between them.
        mDayView = mWeekMode ? (BaseView) create(context, weekView)
                : monthView != null ? (BaseView) create(context, monthView) : new MonthView(context);
        mDayView.mDelegate = this;
        // Multi selection follows the day view's class here, while the real CalendarView takes it
        // from its select_mode attribute.
        mMultiSelect = mDayView instanceof MultiMonthView || mDayView instanceof MultiWeekView;
        mWeekBar = weekBar == null ? null : (WeekBar) create(context, weekBar);
        if (mWeekBar != null) {
            addView(mWeekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            mWeekBar.onWeekStartChange(mWeekStart);
        }
        addView(mDayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        java.util.Calendar today = java.util.Calendar.getInstance();
        mSelected = day(today);
        show(today);
    }

    /** The value of the attribute with this local name, whatever prefix the layout gives it. */
    private static String attribute(AttributeSet attrs, String name) {
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                return attrs.getAttributeValue(i);
            }
        }
        return null;
    }

    private static View create(Context context, String className) {
        try {
            return (View) Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create calendar view " + className, e);
        }
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthListener = listener;
    }

    /** Marks days: each entry's schemes are drawn on the day whose toString() is its key. */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes = schemes == null ? new HashMap<String, Calendar>() : schemes;
        rebuild();
    }

    /** Shows and chooses the day; month is 1 to 12. */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        // smoothScroll is ignored, as there is no pager to animate, while the real CalendarView
        // scrolls its pager smoothly when it is true.
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        Calendar target = day(c);
        if (!isInRange(target)) {
            return;
        }
        show(c);
        select(target, false);
    }

    boolean isInRange(Calendar calendar) {
        return calendar.getYear() >= MIN_YEAR && calendar.getYear() <= MAX_YEAR;
    }

    boolean isSelected(Calendar calendar) {
        return mMultiSelect ? mMultiSelected.contains(calendar.toString()) : calendar.isSameDay(mSelected);
    }

    void onDayClicked(Calendar calendar) {
        if (!isInRange(calendar) || mDayView.onCalendarIntercept(calendar)) {
            if (mSelectListener != null) {
                mSelectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        if (mMultiSelect && !mMultiSelected.remove(calendar.toString())) {
            mMultiSelected.add(calendar.toString());
        }
        if (!mWeekMode && !calendar.isCurrentMonth()) {
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.setTimeInMillis(calendar.getTimeInMillis());
            show(c);
        }
        select(calendar, true);
    }

    /** Moves to the next (or previous) month, or week in week mode. */
    void showNext(boolean forward) {
        java.util.Calendar c = (java.util.Calendar) mShown.clone();
        c.add(mWeekMode ? java.util.Calendar.DAY_OF_MONTH : java.util.Calendar.MONTH, mWeekMode ? (forward ? 7 : -7) : (forward ? 1 : -1));
        if (isInRange(day(c))) {
            show(c);
        }
    }

    private void select(Calendar calendar, boolean isClick) {
        mSelected = calendar;
        mDayView.invalidate();
        if (mWeekBar != null) {
            mWeekBar.onDateSelected(calendar, mWeekStart, isClick);
        }
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(calendar, isClick);
        }
    }

    /** Shows the month (or week) holding the date, telling the month listener when the month changes. */
    private void show(java.util.Calendar date) {
        boolean monthChanged = monthOf(date) != monthOf(mShown) || mDayView.mItems.isEmpty();
        mShown.setTimeInMillis(date.getTimeInMillis());
        if (mWeekMode) {
            mShown.add(java.util.Calendar.DAY_OF_MONTH, -((date.get(java.util.Calendar.DAY_OF_WEEK) - mWeekStart + 7) % 7));
        } else {
            mShown.set(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        rebuild();
        if (monthChanged && mMonthListener != null) {
            mMonthListener.onMonthChange(date.get(java.util.Calendar.YEAR), date.get(java.util.Calendar.MONTH) + 1);
        }
    }

    private static int monthOf(java.util.Calendar c) {
        return c.get(java.util.Calendar.YEAR) * 12 + c.get(java.util.Calendar.MONTH);
    }

    /** Lays out the cells of the shown month (6 weeks) or week, with today's flag and the scheme marks. */
    private void rebuild() {
        java.util.Calendar c = (java.util.Calendar) mShown.clone();
        int shownMonth = c.get(java.util.Calendar.MONTH);
        if (!mWeekMode) {
            int shift = (c.get(java.util.Calendar.DAY_OF_WEEK) - mWeekStart + 7) % 7;
            c.add(java.util.Calendar.DAY_OF_MONTH, -shift);
        }
        Calendar today = day(java.util.Calendar.getInstance());
        List<Calendar> items = new ArrayList<>();
        for (int i = 0; i < (mWeekMode ? 7 : 42); i++) {
            Calendar cell = day(c);
            cell.setCurrentMonth(mWeekMode || c.get(java.util.Calendar.MONTH) == shownMonth);
            cell.setCurrentDay(cell.isSameDay(today));
            Calendar marked = mSchemes.get(cell.toString());
            if (marked != null) {
                cell.setSchemes(marked.getSchemes());
            }
            items.add(cell);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        mDayView.setItems(items);
    }

    private static Calendar day(java.util.Calendar c) {
        Calendar calendar = new Calendar();
        calendar.setYear(c.get(java.util.Calendar.YEAR));
        calendar.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        return calendar;
    }
}

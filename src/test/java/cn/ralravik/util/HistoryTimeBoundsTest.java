package cn.ralravik.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Day and week boundaries the history screens put their bars and list items on. */
public class HistoryTimeBoundsTest {

    private TimeZone saved;

    @Before
    public void setZone() {
        // The default zone is kept so it can be put back, since the change holds for the whole
        // JVM.
        saved = TimeZone.getDefault();
        // a zone with daylight saving, so 23- and 25-hour days occur
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(saved);
    }

    private static long at(int y, int m, int d, int h, int min) {
        Calendar c = Calendar.getInstance();
        // Clearing zeroes seconds and milliseconds, so results compare equal to exact boundaries.
        c.clear();
        // Months are given 1-based here, while Calendar counts from 0.
        c.set(y, m - 1, d, h, min);
        return c.getTimeInMillis();
    }

    @Test
    public void weeksStartOnMondayMidnight() {
        // Sunday 2024-03-31 (the day clocks go forward) belongs to the week of Monday 03-25
        long sunday = at(2024, 3, 31, 22, 15);
        assertEquals(at(2024, 3, 25, 0, 0), TimeUtil.long2longWeekStart(sunday, Calendar.MONDAY));
        assertEquals(at(2024, 3, 25, 0, 0), TimeEnum.WEEK.long2longStart(sunday));
        // A Monday midnight is its own week start.
        assertEquals(at(2024, 4, 1, 0, 0), TimeEnum.WEEK.long2longStart(at(2024, 4, 1, 0, 0)));
        assertEquals(at(2024, 3, 31, 0, 0), TimeEnum.DAY.long2longStart(sunday));
        assertEquals(at(2024, 3, 31, 0, 0), TimeUtil.long2longDayStart(sunday));
        assertEquals(at(2024, 3, 1, 0, 0), TimeEnum.MONTH.long2longStart(sunday));
        // a sleep day starts at 16:00 the day before
        assertEquals(at(2024, 3, 30, 16, 0), TimeUtil.getOneDaySleepTimeStart(at(2024, 3, 31, 0, 0)));
    }

    @Test
    public void positionsCountBackFromTheCurrentPeriod() {
        assertEquals(TimeUtil.getNowLongDayStart(), TimeEnum.DAY.getTimeStart(0));
        assertEquals(TimeUtil.long2longWeekStart(TimeUtil.now(), Calendar.MONDAY), TimeEnum.WEEK.getTimeStart(0));
        assertEquals(TimeUtil.getNowLongMonthStart(), TimeEnum.MONTH.getTimeStart(0));
        for (TimeEnum type : TimeEnum.values()) {
            // Positions 0, 37, …, 370 reach more than a year back for DAY, which takes in both
            // daylight-saving changes.
            for (int k = 0; k < 400; k += 37) {
                long start = type.getTimeStart(k);
                assertEquals(type + " " + k, k, type.time2Position(start));
                // The period end is exclusive: one millisecond before it is still position k.
                assertEquals(type + " " + k, k, type.time2Position(type.getTimeEnd(k) - 1));
                assertEquals(start, type.position2Time(k));
                assertEquals(start, type.long2longStart(start));
            }
        }
        // the oldest bar of the day and week charts holds the first history day
        for (TimeEnum type : new TimeEnum[]{TimeEnum.DAY, TimeEnum.WEEK}) {
            // This is the position counted back from now that holds the first history day.
            int range = type.time2Position(TimeEnum.START_DATE);
            assertTrue(type.getTimeStart(range) <= TimeEnum.START_DATE);
            assertTrue(TimeEnum.START_DATE < type.getTimeEnd(range));
        }
        // today's half-hour slots count up from midnight
        int slots = TimeEnum.HOUR.time2Position(TimeUtil.getNowDateDayStart().getTime());
        assertEquals(TimeUtil.getNowLongDayStart(), TimeEnum.HOUR.getTimeStart(slots));
    }

    @Test
    public void dayStringsMatchDayStarts() {
        // the chart pads missing days by comparing the day start with the stored sport day text
        long day = TimeEnum.DAY.getTimeStart(100);
        assertEquals(day, TimeUtil.string2Long(TimeUtil.long2String(day, "yyyy-MM-dd"), "yyyy-MM-dd"));
        // Unparsable text gives 0 rather than throwing.
        assertEquals(0, TimeUtil.string2Long("not a day", "yyyy-MM-dd"));
    }
}

/*
 * Maps times to chart blocks of half an hour, a day, a Monday-based week or a month, all in the
 * default time zone. startOf() snaps a time to the start of its block and step() moves a Calendar
 * by whole blocks. getTimeStart() combines them, counting back from now, and getTimeEnd(),
 * getBarTimeStr() and time2Position() build on those. Positions count backwards, so negative
 * positions reach into future blocks.
 */
package cn.ralravik.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 历史图表的时间块类型。位置 (position) 从当前时间块往回数：0 为当前块，1 为上一块……
 * HOUR 为一天中的半小时块（一天 48 块），WEEK 从周一开始。
 */
public enum TimeEnum {
    HOUR, DAY, WEEK, MONTH;

    /** 历史数据的最早日期 (2019-01-01 00:00, 本地时间) */
    public static final long START_DATE = startDate();

    /** 一天 48 个半小时块的 x 轴标签 */
    public static final String[] xData = new String[48];

    static {
        for (int i = 0; i < 48; i++) {
            // Half-hour labels: for i=3, the hour is 3/2=1 and the minutes are (3%2)*30=30, giving
            // "01:30".
            xData[i] = String.format(Locale.US, "%02d:%02d", i / 2, (i % 2) * 30);
        }
    }

    private static long startDate() {
        Calendar c = Calendar.getInstance();
        // clear() zeroes every field, so the result is exactly midnight of that date, with no
        // leftover current hour or milliseconds.
        c.clear();
        c.set(2019, Calendar.JANUARY, 1);
        return c.getTimeInMillis();
    }

    /** time 所在时间块的起始时间 (ms) */
    public long long2longStart(long time) {
        return startOf(time).getTimeInMillis();
    }

    /** 从当前时间块往回数第 position 块的起始时间 (ms) */
    public long getTimeStart(int position) {
        Calendar c = startOf(System.currentTimeMillis());
        step(c, -position);
        return c.getTimeInMillis();
    }

    /** 第 position 块的结束时间 (ms，不含)，即下一块的起始时间 */
    public long getTimeEnd(int position) {
        // For position 0 this asks for position -1, which is one block ahead of the current one.
        return getTimeStart(position - 1);
    }

    public long position2Time(int position) {
        return getTimeStart(position);
    }

    /** time 所在时间块距当前时间块有多少块 */
    public int time2Position(long time) {
        Calendar now = startOf(System.currentTimeMillis());
        Calendar t = startOf(time);
        switch (this) {
            case MONTH:
                // Months differ in length, so MONTH counts calendar months. From a November to the
                // following February this is 1*12+1-10=3, because Calendar.MONTH is zero-based.
                return (now.get(Calendar.YEAR) - t.get(Calendar.YEAR)) * 12
                        + now.get(Calendar.MONTH) - t.get(Calendar.MONTH);
            case HOUR:
                // Both ends are snapped to :00 or :30, so the difference splits into whole
                // 30-minute steps.
                return (int) ((now.getTimeInMillis() - t.getTimeInMillis()) / (30 * 60 * 1000L));
            default:
                // 按天数计算并四舍五入，夏令时的 23/25 小时的天也算一天
                long days = Math.round((now.getTimeInMillis() - t.getTimeInMillis()) / 86400000.0);
                // For WEEK both ends fall on a Monday, so the rounded day count is a multiple of
                // 7.
                return (int) (this == WEEK ? days / 7 : days);
        }
    }

    /** 第 position 块的标签，":" 处在列表中换行 */
    public String getBarTimeStr(int position) {
        long start = getTimeStart(position);
        switch (this) {
            case HOUR:
                return new SimpleDateFormat("HH:mm", Locale.US).format(start);
            case DAY:
                return new SimpleDateFormat("MM-dd", Locale.US).format(start);
            case WEEK:
                return new SimpleDateFormat("MM-dd", Locale.US).format(start) + ":"
                        + new SimpleDateFormat("MM-dd", Locale.US).format(getTimeEnd(position) - 1);
            default:
                return new SimpleDateFormat("yyyy:MM", Locale.US).format(start);
        }
    }

    private Calendar startOf(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (this == HOUR) {
            c.set(Calendar.MINUTE, c.get(Calendar.MINUTE) < 30 ? 0 : 30);
            return c;
        }
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.HOUR_OF_DAY, 0);
        if (this == WEEK) {
            // This is the number of days back to the last Monday. DAY_OF_WEEK is 1 for Sunday and
            // 2 for Monday, so a Sunday gives (1-2+7)%7=6 and a Wednesday gives 2.
            int back = (c.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY + 7) % 7;
            c.add(Calendar.DAY_OF_MONTH, -back);
        } else if (this == MONTH) {
            c.set(Calendar.DAY_OF_MONTH, 1);
        }
        return c;
    }

    private void step(Calendar c, int n) {
        switch (this) {
            case HOUR:
                c.add(Calendar.MINUTE, 30 * n);
                break;
            case DAY:
                c.add(Calendar.DAY_OF_MONTH, n);
                break;
            case WEEK:
                c.add(Calendar.DAY_OF_MONTH, 7 * n);
                break;
            default:
                c.add(Calendar.MONTH, n);
        }
    }
}

/*
 * Formats and parses times with Locale.US patterns, snaps times to the start of a day, week or
 * month in the default time zone, and turns seconds, minutes, calories and metres into display
 * strings. The sleep helpers take a day start and move it back by SLEEP_DAY_OFFSET. The day-start
 * helpers feed the week, month and sleep helpers.
 */
package cn.ralravik.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间与数值显示工具。时间为毫秒，时长为秒（另有说明的除外）。
 */
public class TimeUtil {

    /** 一天的睡眠从前一天 16:00 开始（与睡眠算法的截取时间一致） */
    private static final long SLEEP_DAY_OFFSET = 8 * 3600 * 1000L;

    public static long now() {
        return System.currentTimeMillis();
    }

    public static String getNowString() {
        return long2String(now());
    }

    public static String date2String(Date date, String format) {
        return new SimpleDateFormat(format, Locale.US).format(date);
    }

    public static String long2String(long time) {
        return long2String(time, "yyyy-MM-dd HH:mm:ss");
    }

    public static String long2String(long time, String format) {
        return date2String(new Date(time), format);
    }

    /** 解析失败时返回 0 */
    public static long string2Long(String time, String format) {
        try {
            // A null time or format makes the constructor or parse() throw NullPointerException,
            // which is caught along with ParseException, so both give 0.
            return new SimpleDateFormat(format, Locale.US).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    public static long long2longDayStart(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** time 所在周的起始时间；firstDayOfWeek 为 Calendar.SUNDAY..SATURDAY (2 = 周一) */
    public static long long2longWeekStart(long time, int firstDayOfWeek) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(long2longDayStart(time));
        // Counts the days back to the chosen first day: with Monday (2) as the first day, a Sunday
        // (1) gives (1-2+7)%7=6.
        int back = (c.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        c.add(Calendar.DAY_OF_MONTH, -back);
        return c.getTimeInMillis();
    }

    public static Date getNowDateDayStart() {
        return new Date(getNowLongDayStart());
    }

    public static long getNowLongDayStart() {
        return long2longDayStart(now());
    }

    public static long getNowLongMonthStart() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getNowLongDayStart());
        // Starting from today's midnight keeps the time fields at zero when only the day of the
        // month is set to 1.
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }

    /** dayStart 这一天的睡眠起始时间 (前一天 16:00, ms) */
    public static long getOneDaySleepTimeStart(long dayStart) {
        // dayStart need not be midnight. Any time on that day is first snapped to midnight, and
        // then the offset is subtracted.
        return long2longDayStart(dayStart) - SLEEP_DAY_OFFSET;
    }

    public static long getNowLongDaySleepTimeStart() {
        return getOneDaySleepTimeStart(now());
    }

    /** 秒 -> HH:mm:ss */
    public static String getTimeShowHHMMSS(int seconds) {
        // Hours are not wrapped at 24: 90061 seconds gives "25:01:01".
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** 运动时长 (秒) -> HH:mm:ss */
    public static String getSleepFromTime(int seconds) {
        return getTimeShowHHMMSS(seconds);
    }

    /** 秒 -> HH:mm */
    public static String s2hmStr(int seconds) {
        // Leftover seconds are dropped, not rounded: 3725 gives "01:02".
        return String.format(Locale.US, "%02d:%02d", seconds / 3600, seconds % 3600 / 60);
    }

    /** 秒 -> 分钟数 */
    public static String s2mStr(int seconds) {
        return (seconds / 60) + "min";
    }

    /** 秒 -> 分钟数，不足一分钟（非零）算一分钟 */
    public static String tranMin(float seconds) {
        int sec = (int) seconds;
        if (sec > 0 && sec < 60) {
            // Any value from 1 to 59 whole seconds reports "1". Other values are floored, so 130
            // gives "2" and 0 gives "0".
            return "1";
        }
        return String.valueOf(sec / 60);
    }

    /** 秒 -> m'ss" */
    public static String tranMinSec(int seconds) {
        // 125 seconds gives 2'05". The seconds are zero-padded and the minutes are not.
        return (seconds / 60) + "'" + String.format(Locale.US, "%02d", seconds % 60) + "\"";
    }

    /** 分钟 -> 小时 (一位小数) */
    public static String minTranHour(int minutes) {
        return String.format(Locale.US, "%.1f", minutes / 60f);
    }

    /** 卡 -> 千卡 (一位小数) */
    public static String tranK(int cal) {
        // Rounds to the nearest hundred calories before dividing by ten, which keeps one decimal:
        // 1234 becomes 12, then 1.2.
        return String.valueOf(Math.round(cal / 100f) / 10f);
    }

    /** 卡 -> 千卡 (整数) */
    public static String tranK2(int cal) {
        // Rounds to the nearest kilocalorie: 1500 gives 2 and 1499 gives 1.
        return String.valueOf(Math.round(cal / 1000f));
    }

    /** 米 -> 千米 */
    public static float tranK3(int m) {
        return m / 1000f;
    }

    /** 两位小数 */
    public static String tranStr(float value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** 一位小数 */
    public static String tranStr1(float value) {
        return String.format(Locale.US, "%.1f", value);
    }
}

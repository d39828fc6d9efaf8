/*
 * Formats and parses dates with US-locale patterns, making a new SimpleDateFormat on each call,
 * and builds Calendars from the watch's byte fields. getCalendar passes a failed parse on as null.
 */
package cn.ralravik.data.manager.sleepdataAnalysis;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 睡眠分析用的日期转换。解析失败时返回 null。
 */
public class DateTimeUtil {

    /** 日期 -> yyyy-MM-dd */
    public static String getFormatDate(Date date) {
        return getFormatDate(date, "yyyy-MM-dd");
    }

    public static String getFormatDate(Date date, String format) {
        return new SimpleDateFormat(format, Locale.US).format(date);
    }

    /** 文本按 format 解析为日期 */
    public static Date getFormatDate(String date, String format) {
        try {
            // The parser is lenient by default, so a month of 13 rolls into January of the next
            // year instead of failing.
            return new SimpleDateFormat(format, Locale.US).parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static Calendar getCalendar(String date, String format) {
        Date d = getFormatDate(date, format);
        if (d == null) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return c;
    }

    /** 设备上报的时间：年份为 2000 年后的年数，月份从 1 开始 */
    public static Calendar getCalendarByTime(byte yearSub2k, byte month, byte day, byte hour, byte min, byte sec) {
        Calendar c = Calendar.getInstance();
        // clear also zeroes the milliseconds, so two Calendars built from the same fields compare
        // equal. Masking reads each byte unsigned, e.g. year byte 24 becomes 2000 + 24 and month 1
        // becomes Calendar month 0.
        c.clear();
        c.set(2000 + (yearSub2k & 0xff), (month & 0xff) - 1, day & 0xff, hour & 0xff, min & 0xff, sec & 0xff);
        return c;
    }
}

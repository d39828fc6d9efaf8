/*
 * Time helpers: a millisecond timestamp string and splitting a second count into hours, minutes
 * and seconds.
 */
package com.talsaro.v2.gps.map.gpsutils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /** 当前时间 yyyy-MM-dd HH:mm:ss.SSS（日志用） */
    public static String getNowString() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
    }

    /** 秒 -> {时, 分, 秒} */
    public static int[] s2hms(int seconds) {
        // For example, 3725 seconds gives {1, 2, 5}.
        return new int[]{seconds / 3600, seconds % 3600 / 60, seconds % 60};
    }
}

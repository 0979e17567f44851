/*
 * Rounds times down to local midnight, measures time elapsed today and the zone offset, and passes
 * the default range through to DateFormats.
 */
package com.example.torravel.util.timearea;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 按天取整与当天已过的时间。
 */
public class DateUtils {

    /**
     * These are the same instances as in DateFormats, so formatting on them should hold the same
     * lock DateFormats uses.
     */
    public static final SimpleDateFormat DATE_FORMAT = DateFormats.dateFormat;
    public static final SimpleDateFormat DATE_TIME_FORMAT = DateFormats.dateTimeFormat;

    /** 那一天 0 点的毫秒 */
    public static long getDayStart(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static long startOfDay(long millis) {
        return getDayStart(millis);
    }

    public static long normalizeToDay(long millis) {
        return getDayStart(millis);
    }

    /** 今天 0 点到现在的毫秒数 */
    public static long getElapsedOfDay() {
        long now = System.currentTimeMillis();
        // Milliseconds since local midnight, between 0 and one day's length on a normal day.
        return now - getDayStart(now);
    }

    public static long elapsedTodayMillis() {
        return getElapsedOfDay();
    }

    /** 本地时区相对 UTC 的毫秒数 */
    public static long getOffsetMillis() {
        // The offset at the current moment, so it includes any daylight-saving shift in effect
        // now.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis());
    }

    public static long getDefaultStartTime() {
        return DateFormats.getDefaultStartTime();
    }

    public static long getDefaultEndTime() {
        return DateFormats.getDefaultEndTime();
    }

    public static String format(long millis, String pattern) {
        // A new instance per call takes any pattern and shares nothing with other threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}

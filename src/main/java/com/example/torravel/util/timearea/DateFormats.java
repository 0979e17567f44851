/*
 * Holds shared date formats and builds common time ranges in milliseconds. Many public fields and
 * methods are aliases: seven names point at one "yyyy-MM-dd" instance, two at one date-time
 * instance, and several range getters return the default 30-day range. Formatting through the
 * private helper locks on the format instance; parsing and pattern conversion build a new
 * SimpleDateFormat each call. Day boundaries come from Calendar in the default time zone.
 */
package com.example.torravel.util.timearea;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期的格式与常用的时间范围（毫秒）。
 * 默认的检索范围是最近 30 天：30 天前那天的 0 点到今天的最后一毫秒。
 */
public class DateFormats {

    /**
     * 86,400,000 ms, used as a fixed day length in the range math.
     */
    public static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    /** 默认检索范围的天数 */
    public static final int DEFAULT_RANGE_DAYS = 30;

    /**
     * The following aliases share this single instance, so a lock on any of them is a lock on the
     * same object.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static final SimpleDateFormat DATE_FORMAT = dateFormat;
    public static final SimpleDateFormat YMD_FORMAT = dateFormat;
    public static final SimpleDateFormat displayFormat = dateFormat;
    public static final SimpleDateFormat currentDateFormat = dateFormat;
    public static final SimpleDateFormat selectedRangeFormat = dateFormat;
    public static final SimpleDateFormat presetRangeFormat = dateFormat;
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    public static final SimpleDateFormat DATE_TIME_FORMAT = dateTimeFormat;
    public static final SimpleDateFormat dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    public static final SimpleDateFormat dateTextFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
    public static final SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM-dd", Locale.CHINA);
    public static final SimpleDateFormat chartDateFormat = new SimpleDateFormat("MM/dd", Locale.CHINA);
    public static final SimpleDateFormat headerDateFormat = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
    public static final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.CHINA);
    public static final SimpleDateFormat monthFormat = new SimpleDateFormat("MM", Locale.CHINA);
    public static final SimpleDateFormat monthNumberFormat = new SimpleDateFormat("M", Locale.CHINA);
    public static final SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.CHINA);
    public static final SimpleDateFormat hourFormat = new SimpleDateFormat("HH", Locale.CHINA);
    public static final SimpleDateFormat minuteFormat = new SimpleDateFormat("mm", Locale.CHINA);
    public static final SimpleDateFormat batchNumberFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
    private static final SimpleDateFormat dotDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);

    /**
     * SimpleDateFormat is not thread-safe; locking on the instance serialises the formatting done
     * through this helper.
     */
    private static String format(SimpleDateFormat format, long millis) {
        synchronized (format) {
            return format.format(new Date(millis));
        }
    }

    // ------------------------------------------------------------------ 格式化

    /** yyyy-MM-dd */
    public static String formatDate(long millis) {
        return format(dateFormat, millis);
    }

    public static String formatMillis(long millis) {
        return formatDate(millis);
    }

    public static String toDateKey(long millis) {
        return formatDate(millis);
    }

    public static String formatBillDate(long millis) {
        return formatDate(millis);
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String formatTime(long millis) {
        return format(dateTimeFormat, millis);
    }

    /** yyyy-MM-dd HH:mm */
    public static String formatDateTime(long millis) {
        return format(dateTime, millis);
    }

    public static String formatOrderDate(long millis) {
        return formatDateTime(millis);
    }

    /** yyyy年MM月 */
    public static String formatMonth(long millis) {
        return format(headerDateFormat, millis);
    }

    public static String formatHeaderDate(long millis) {
        return formatMonth(millis);
    }

    /** MM-dd */
    public static String formatDay(long millis) {
        return format(shortDateFormat, millis);
    }

    public static String formatShortDate(long millis) {
        return formatDay(millis);
    }

    /** yyyy.MM.dd */
    public static String formatDotDate(long millis) {
        return format(dotDateFormat, millis);
    }

    /** 把 from 格式的日期文字换成 to 格式；解析不了时原样返回 */
    public static String convertFormat(String date, String from, String to) {
        if (date == null) {
            return "";
        }
        try {
            // New instances per call allow any pattern and share no state; parse may read a valid
            // leading part and ignore the rest of the text.
            Date d = new SimpleDateFormat(from, Locale.CHINA).parse(date);
            return new SimpleDateFormat(to, Locale.CHINA).format(d);
        } catch (ParseException e) {
            return date;
        }
    }

    public static String convertPattern(String date, String from, String to) {
        return convertFormat(date, from, to);
    }

    /** 按 pattern 解析为毫秒；解析不了时为 0 */
    public static long parseMillis(String date, String pattern) {
        // Null and parse failure both give 0, so the epoch cannot be told apart from a failure.
        if (date == null) {
            return 0L;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    public static long parseToMillis(String date, String pattern) {
        return parseMillis(date, pattern);
    }

    // ------------------------------------------------------------------ 范围

    private static Calendar dayStart(long millis) {
        // Calendar.getInstance uses the default time zone, so "0 o'clock" is local midnight.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    public static boolean isToday(long millis) {
        long start = getTodayStart();
        // Half-open range: today's start is inside, the next midnight is not.
        return millis >= start && millis < start + DAY_MILLIS;
    }

    /** 是否在本周（周一为一周的第一天）之内 */
    public static boolean isInThisWeek(long millis) {
        Calendar c = dayStart(System.currentTimeMillis());
        // With Monday as the first day, setting DAY_OF_WEEK to Monday moves to the Monday of the
        // current week.
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        long start = c.getTimeInMillis();
        // If the chosen Monday lies after now, the start steps back one week so the range holds
        // today.
        if (start > System.currentTimeMillis()) {
            start -= 7 * DAY_MILLIS;
        }
        return millis >= start && millis < start + 7 * DAY_MILLIS;
    }

    public static long getTodayStart() {
        return dayStart(System.currentTimeMillis()).getTimeInMillis();
    }

    public static long getTodayEnd() {
        // One millisecond before the next day's start, e.g. 23:59:59.999 local time.
        return getTodayStart() + DAY_MILLIS - 1;
    }

    /** 默认检索范围的开始：30 天前那天的 0 点 */
    public static long getDefaultStartTime() {
        // Goes back 29 days, so today counts as one of the 30: with today's start T the range
        // starts at T − 2,505,600,000.
        return getTodayStart() - (DEFAULT_RANGE_DAYS - 1) * DAY_MILLIS;
    }

    /** 默认检索范围的结束：今天的最后一毫秒 */
    public static long getDefaultEndTime() {
        return getTodayEnd();
    }

    public static long defaultStartTime() {
        return getDefaultStartTime();
    }

    public static long defaultEndTime() {
        return getDefaultEndTime();
    }

    public static long getStartTimeMillis() {
        return getDefaultStartTime();
    }

    public static long getEndTimeMillis() {
        return getDefaultEndTime();
    }

    public static long getRecentStartMillis() {
        return getDefaultStartTime();
    }

    public static long getRecentEndMillis() {
        return getDefaultEndTime();
    }

    /** 月份（yyyy-MM）第一天的 0 点 */
    public static long getMonthStart(String month) {
        // A month that cannot be parsed becomes 0 and so gives the first day of the month holding
        // the epoch in local time.
        Calendar c = dayStart(parseMillis(month, "yyyy-MM"));
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }

    /** 月份（yyyy-MM）最后一天的最后一毫秒 */
    public static long getMonthEnd(String month) {
        // Adding one month to the first day and subtracting 1 gives the last millisecond of the
        // month, whatever its length.
        Calendar c = dayStart(getMonthStart(month));
        c.add(Calendar.MONTH, 1);
        return c.getTimeInMillis() - 1;
    }

}

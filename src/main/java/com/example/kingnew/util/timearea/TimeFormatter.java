package com.example.kingnew.util.timearea;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a time in milliseconds as its calendar day, e.g. "2024-03-05", for once-a-day checks.
 */
public class TimeFormatter {

    public static String toDateString(long timeMillis) {
        // A new format is made on each call, and the device's default time zone decides which day
        // a time falls on.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(timeMillis));
    }
}

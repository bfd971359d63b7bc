package com.baidu.travel.walkthrough.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {

    /**
     * The time in milliseconds in the given SimpleDateFormat pattern.
     */
    public static String format(long time, String pattern) {
        // A new formatter is made per call, in the default locale and time zone, so callers never
        // share one.
        return new SimpleDateFormat(pattern).format(new Date(time));
    }
}

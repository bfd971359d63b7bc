package com.baidu.travel.walkthrough.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Now plus the given days: 1 is this time tomorrow.
     */
    public static Date dateAfterDays(int days) {
        Calendar calendar = Calendar.getInstance();
        // Carries over the year end: December 31 plus 1 day is January 1. Negative days go back.
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar.getTime();
    }

    /**
     * The weekday in Chinese, e.g. 星期一.
     */
    public static String dayOfWeek(Date date) {
        // Locale.CHINA fixes the language whatever the device locale is.
        return new SimpleDateFormat("EEEE", Locale.CHINA).format(date);
    }
}

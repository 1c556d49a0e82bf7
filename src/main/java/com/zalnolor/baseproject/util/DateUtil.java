/*
 * Formats the current time or a millisecond timestamp in the device's default time zone and reads
 * the current year and month from Calendar.
 */
package com.zalnolor.baseproject.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /** 今天, yyyy-MM-dd */
    public static String getNowDate() {
        // A new formatter on each call, since SimpleDateFormat is not meant to be shared across
        // threads.
        return new SimpleDateFormat(DATE, Locale.CHINA).format(new Date());
    }

    /** 当前时间, yyyy-MM-dd HH:mm:ss */
    public static String getNow() {
        return getDateToString(System.currentTimeMillis());
    }

    /** 毫秒时间戳转为 yyyy-MM-dd HH:mm:ss */
    public static String getDateToString(long time) {
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(new Date(time));
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 当前月份, 1-12 */
    public static int getCurrentMonth() {
        // Calendar.MONTH counts from zero, so January, 0, becomes 1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }
}

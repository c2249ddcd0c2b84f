/*
 * Formats millisecond timestamp strings as date text with a Chinese locale in the device's default
 * time zone.
 */
package com.jalbevik.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /** 毫秒时间戳转为 yyyy-MM-dd HH:mm:ss */
    public static String getFormatToday(String time) {
        return stringToDate(time, "yyyy-MM-dd HH:mm:ss");
    }

    /** 毫秒时间戳按 format 格式化为文字 */
    public static String stringToDate(String time, String format) {
        // Long.parseLong throws NumberFormatException for null or non-numeric input; "0" gives the
        // epoch moment in local time.
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(Long.parseLong(time)));
    }
}

/*
 * Turns millisecond timestamps, passed as decimal strings, into Chinese chat-style date labels.
 * Both public methods use Long.parseLong, so a non-numeric string throws NumberFormatException.
 * The shared private formatter builds a new SimpleDateFormat in the China locale on every call.
 */
package com.jalbevik.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 聊天时间显示
 */
public class DateUtil {

    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 仿微信的消息时间：今天 HH:mm，昨天 HH:mm，本周 星期X HH:mm，今年 M月d日 HH:mm，否则 yyyy年M月d日 HH:mm
     *
     * @param time 毫秒时间戳
     */
    public static String getNewChatTime(String time) {
        long millis = Long.parseLong(time);
        Calendar today = Calendar.getInstance();
        Calendar other = Calendar.getInstance();
        other.setTimeInMillis(millis);
        String hm = format(millis, "HH:mm");
        long now = today.getTimeInMillis();
        // Counts calendar days rather than elapsed time: each instant is shifted by its zone
        // offset, then divided by a day's milliseconds. For example, 23:50 yesterday and 00:10
        // today give 1, though only 20 minutes apart.
        long days = (now + today.getTimeZone().getOffset(now)) / 86400000L - (millis + other.getTimeZone().getOffset(millis)) / 86400000L;
        if (days == 0) {
            return hm;
        } else if (days == 1) {
            return "昨天 " + hm;
        } else if (days > 1 && days < 7) {
            return WEEK[other.get(Calendar.DAY_OF_WEEK) - 1] + " " + hm;
        } else if (today.get(Calendar.YEAR) != other.get(Calendar.YEAR)) {
            return format(millis, "yyyy年M月d日 ") + hm;
        }
        return format(millis, "M月d日 ") + hm;
    }

    /**
     * 毫秒时间戳转为 yyyy-MM-dd
     */
    public static String changFormat(String time) {
        return format(Long.parseLong(time), "yyyy-MM-dd");
    }
}

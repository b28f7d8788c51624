/*
 * Date helpers on SimpleDateFormat and Calendar in the default time zone: pattern formatting and
 * parsing, current date parts, month bounds and length, duration text and weekday names. The
 * current-time getters all go through convertToString, and getEndDate builds on getStartDate.
 */
package com.pelbezo.tunnel.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具（默认时区与语言环境）
 */
public class DateUtils {

    /**
     * 毫秒转字符串
     */
    public static String convertToString(long millis, String pattern) {
        // A new formatter per call; SimpleDateFormat keeps mutable state, so no instance is shared
        // between threads.
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    /**
     * 字符串转毫秒，解析失败返回 0
     */
    public static long convertToLong(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 当前时间
     */
    public static String getNow(String pattern) {
        return convertToString(System.currentTimeMillis(), pattern);
    }

    /**
     * 当年
     */
    public static String getYear() {
        return getNow("yyyy");
    }

    /**
     * 当月（两位）
     */
    public static String getMonth() {
        return getNow("MM");
    }

    /**
     * 当日（两位）
     */
    public static String getDay() {
        return getNow("dd");
    }

    /**
     * 该月天数
     */
    public static int getDayOfMonth(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        // 28 to 31, leap years counted.
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 该月第一天 00:00:00.000
     */
    public static Date getStartDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /**
     * 该月最后一天 23:59:59.999
     */
    public static Date getEndDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(getStartDate(date));
        // A month past the start is the next month's first instant; 1 ms less makes a 30-day month
        // end on day 30 at 23:59:59.999.
        c.add(Calendar.MONTH, 1);
        c.add(Calendar.MILLISECOND, -1);
        return c.getTime();
    }

    /**
     * 时长文字，如 1天2小时3分
     */
    public static String getGapTime(long millis) {
        long minutes = millis / 60000;
        // Seconds are dropped first: 93,784,000 ms is 1563 minutes, so 1563/1440 = 1 day, 1563/60
        // % 24 = 2 hours and 1563 % 60 = 3 minutes, giving 1天2小时3分.
        return minutes / 1440 + "天" + minutes / 60 % 24 + "小时" + minutes % 60 + "分";
    }

    /**
     * 星期几
     */
    public static String getWeekOfDate(Date date) {
        String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
        // array.
        return weeks[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 是否今天
     */
    public static boolean isToday(Date date) {
        return convertToString(date.getTime(), "yyyy.MM.dd").equals(getNow("yyyy.MM.dd"));
    }
}

package com.hikvision.ivms87a0.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers. Months are 1-based everywhere (1 = January); a month or day outside its range
 * rolls over into the neighbouring month or year.
 */
public class DateUtil {

    /** Midnight at the start of year-month-day. */
    public static Date getDateFromString(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, 0, 0, 0);
        return c.getTime();
    }

    /** Number of days of the month (month 0 is December of the year before, 13 January of the next). */
    public static int getMonthDays(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Day of the week of the date: 1 = Sunday ... 7 = Saturday. */
    public static int getWeekDayFromDate(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.setTime(getDateFromString(year, month, day));
        return c.get(Calendar.DAY_OF_WEEK);
    }

    /** The date as yyyy-MM-dd HH:mm:ss. */
    public static String date2String(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    /**
     * The day days after date (both yyyy-MM-dd). An unreadable date comes back unchanged.
     */
    public static String dayPlus(String date, int days) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(sdf.parse(date));
            c.add(Calendar.DAY_OF_MONTH, days);
            return sdf.format(c.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
    }

    /** Epoch milliseconds as yyyy-MM-dd HH:mm:ss. */
    public static String getTimeFromLong(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    /** Epoch milliseconds as yyyy-MM-dd. */
    public static String getTimeFromLong2(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /** Epoch milliseconds as yyyy/MM/dd HH:mm:ss. */
    public static String getTimeFromLongXieGangSecond(long time) {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    /** A duration in seconds as HH:mm:ss (hours may exceed 24). */
    public static String shijianStr(long seconds) {
        long h = seconds / 3600;
        long m = (seconds % 3600) / 60;
        long s = seconds % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
    }
}

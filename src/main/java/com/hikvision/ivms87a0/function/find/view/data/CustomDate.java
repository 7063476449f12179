/*
 * Plain mutable date whose three-argument constructor wraps a month one step out of range into the
 * neighbouring year. The setters and the public fields do no such wrapping.
 */
package com.hikvision.ivms87a0.function.find.view.data;

/**
 * 日历格子里的一天。month 从 1 起；构造时 0 月记为上一年 12 月、13 月记为下一年 1 月
 * （WeekDate 用它表示上月、下月露出的日子）。WeekDate 直接读写 year、month、day。
 */
public class CustomDate {
    public int year;
    public int month;
    public int day;

    public CustomDate() {
    }

    public CustomDate(int year, int month, int day) {
        // Only one step is corrected: month 13 of year y becomes month 1 of y + 1 and month 0
        // becomes month 12 of y - 1, but month 14 also becomes 1, and day is never checked.
        if (month > 12) {
            month = 1;
            year++;
        } else if (month < 1) {
            month = 12;
            year--;
        }
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** 同年同月的另一天。 */
    public static CustomDate modifiDayForObject(CustomDate date, int day) {
        return new CustomDate(date.year, date.month, day);
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}

/*
 * Value holder for one week: millisecond bounds for queries, strings for display, and the start
 * day split into year, month and day. The fields are independent, so setting startTime does not
 * update the start day parts or the labels. Whoever builds a Week has to set them together to keep
 * them consistent.
 */
package com.hikvision.ivms87a0.function.find.view.data;

/**
 * 一周：起止时间（当天 0 点的毫秒数）、显示用的起止日期文字和 "M.d-M.d" 形式的周标签，
 * 以及起始日的年、月（1 起）、日。
 */
public class Week {
    /**
     * Milliseconds at midnight of the first day; endTime is the same for the last day.
     */
    private long startTime;
    private long endTime;
    private String startTimeStr;
    private String endTimeStr;
    private String weekStr;
    private int yearStart;
    /**
     * Counts from 1, unlike the 0-based months of java.util.Calendar.
     */
    private int monthStart;
    private int dayStart;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public String getWeekStr() {
        return weekStr;
    }

    public void setWeekStr(String weekStr) {
        this.weekStr = weekStr;
    }

    public int getYearStart() {
        return yearStart;
    }

    public void setYearStart(int yearStart) {
        this.yearStart = yearStart;
    }

    public int getMonthStart() {
        return monthStart;
    }

    public void setMonthStart(int monthStart) {
        this.monthStart = monthStart;
    }

    public int getDayStart() {
        return dayStart;
    }

    public void setDayStart(int dayStart) {
        this.dayStart = dayStart;
    }
}

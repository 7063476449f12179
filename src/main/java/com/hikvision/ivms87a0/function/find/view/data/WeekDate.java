/*
 * Builds the list of weeks for one year. Each month is laid out as a 6×7 calendar grid, and each
 * grid row's first and last cells become a Week's start and end. The static mShowDate is the month
 * cursor shared by every instance; the constructor or setCurYear sets it to January 1 and must run
 * before initDate or initDateNew. Rows repeated between adjacent months are dropped by label, so
 * getList returns each week once, in insertion order. getWeekByDate and the static Monday/Sunday
 * helpers compute a single week around any timestamp instead.
 */
package com.hikvision.ivms87a0.function.find.view.data;

import com.hikvision.ivms87a0.util.DateUtil;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WeekDate {
    // 当前显示的年月日
    private static CustomDate mShowDate = new CustomDate();
    // 周列表
    private List<Week> weekList = new ArrayList<>();

    /**
     * Holds the labels of the added weeks and is used only to reject duplicates before adding to
     * weekList.
     */
    private List<String> weekStrList = new ArrayList<>();
    // 行、列
    private static final int TOTAL_COL = 7;
    /**
     * 6 rows × 7 columns = 42 cells cover any month: a first-day offset of at most 6 plus 31 days
     * is 37.
     */
    private static final int TOTAL_ROW = 6;
    private int mCurYear;

    public WeekDate(int year) {
        mCurYear = year;
        mShowDate.setYear(mCurYear);
        mShowDate.setMonth(1);
        mShowDate.setDay(1);
    }

    /**
     * Expects the cursor at January. It lays out January, then rightSlide moves through February
     * to December, 12 months in all.
     */
    public void initDate() {
        updateDate();
        for (int i = 1; i < 12; i++) {
            rightSlide();
        }
    }

    public void initDateNew() {
        updateDateNew();
        for (int i = 1; i < 12; i++) {
            // The month is incremented without the year wrap that rightSlide does; starting from
            // January, it ends at 12.
            mShowDate.month += 1;
            updateDateNew();
        }
    }

    /**
     * firstDayWeek is the column of day 1. Cells before it hold the previous month's tail, and
     * cells after the month's last day start the next month at 1. With firstDayWeek 3 and 31 days,
     * positions 3..33 hold days 1..31, position 0 holds lastMonthDays − 2, and position 34 holds
     * day 1.
     */
    public void updateDate() {
        // 上一个月多少天
        int lastMonthDays = DateUtil.getMonthDays(mShowDate.year, mShowDate.month - 1);
        // 当前月多少天
        int currentMonthDays = DateUtil.getMonthDays(mShowDate.year, mShowDate.month);
        // 星期几
        int firstDayWeek = DateUtil.getWeekDayFromDate(mShowDate.year, mShowDate.month, 1) - 1;

        int day = 0;
        CustomDate date = null;
        // The day counter runs across rows, and after the inner loop date holds the row's column
        // 6, which becomes the week's end.
        for (int j = 0; j < TOTAL_ROW; j++) {
            String weekstr = "";
            Week week = new Week();
            for (int i = 0; i < TOTAL_COL; i++) {
                int position = i + j * TOTAL_COL;
                // 这个月的
                if (position >= firstDayWeek && position < firstDayWeek + currentMonthDays) {
                    day++;
                    date = CustomDate.modifiDayForObject(mShowDate, day);
                } else if (position < firstDayWeek) {// 上个月的
                    date = new CustomDate(mShowDate.year, mShowDate.month - 1,
                            lastMonthDays - (firstDayWeek - position) + 1);
                } else if (position >= firstDayWeek + currentMonthDays) {// 下个月的
                    date = new CustomDate(mShowDate.year, mShowDate.month + 1,
                            position - firstDayWeek - currentMonthDays + 1);
                }
                // Column 0 supplies the start fields and the first half of the label, such as
                // "1.29-".
                if (i == 0) {
                    week.setStartTimeStr(date.getYear() + "." + (date.getMonth()) + "." + date.getDay());
                    long start = DateUtil.getDateFromString(date.getYear(), date.getMonth(), date.getDay()).getTime();
                    week.setStartTime(start);

                    weekstr = "" + date.getMonth() + "." + date.getDay() + "-";
                    week.setDayStart(date.getDay());
                    week.setMonthStart(date.getMonth());
                    week.setYearStart(date.getYear());
                }
            }
            week.setEndTimeStr(date.getYear() + "." + (date.getMonth()) + "." + date.getDay());
            long end = DateUtil.getDateFromString(date.getYear(), date.getMonth(), date.getDay()).getTime();
            week.setEndTime(end);
            weekstr = weekstr + date.getMonth() + "." + date.getDay();

            // 跳过完全落在下一年的周
            if (date.year > mCurYear && date.day - 7 > 0) {
                continue;
            }
            // The last row of one month's grid is normally the first row of the next month's grid,
            // so the same label repeats and is kept only once.
            if (!weekStrList.contains(weekstr)) {
                weekStrList.add(weekstr);
                week.setWeekStr(weekstr);
                weekList.add(week);
            }
        }
    }

    /**
     * Same grid and skip rules as updateDate, but the labels use 年, 月 and 日. Because weekStrList
     * is shared, a dotted label never blocks one of these.
     */
    public void updateDateNew() {
        // 上一个月多少天
        int lastMonthDays = DateUtil.getMonthDays(mShowDate.year, mShowDate.month - 1);
        // 当前月多少天
        int currentMonthDays = DateUtil.getMonthDays(mShowDate.year, mShowDate.month);
        // 星期几
        int firstDayWeek = DateUtil.getWeekDayFromDate(mShowDate.year, mShowDate.month, 1) - 1;

        int day = 0;
        CustomDate date = null;
        for (int j = 0; j < TOTAL_ROW; j++) {
            String weekstr = "";
            Week week = new Week();
            for (int i = 0; i < TOTAL_COL; i++) {
                int position = i + j * TOTAL_COL;
                // 这个月的
                if (position >= firstDayWeek && position < firstDayWeek + currentMonthDays) {
                    day++;
                    date = CustomDate.modifiDayForObject(mShowDate, day);
                } else if (position < firstDayWeek) {// 上个月的
                    date = new CustomDate(mShowDate.year, mShowDate.month - 1,
                            lastMonthDays - (firstDayWeek - position) + 1);
                } else if (position >= firstDayWeek + currentMonthDays) {// 下个月的
                    date = new CustomDate(mShowDate.year, mShowDate.month + 1,
                            position - firstDayWeek - currentMonthDays + 1);
                }
                if (i == 0) {
                    week.setStartTimeStr(date.getYear() + "年" + (date.getMonth()) + "月" + date.getDay() + "日");
                    long start = DateUtil.getDateFromString(date.getYear(), date.getMonth(), date.getDay()).getTime();
                    week.setStartTime(start);

                    weekstr = "" + date.getMonth() + "月" + date.getDay() + "日-";
                    week.setDayStart(date.getDay());
                    week.setMonthStart(date.getMonth());
                    week.setYearStart(date.getYear());
                }
            }
            week.setEndTimeStr(date.getYear() + "年" + (date.getMonth()) + "月" + date.getDay() + "日");
            long end = DateUtil.getDateFromString(date.getYear(), date.getMonth(), date.getDay()).getTime();
            week.setEndTime(end);
            weekstr = weekstr + date.getMonth() + "月" + date.getDay() + "日";

            // 跳过完全落在下一年的周
            if (date.year > mCurYear && date.day - 7 > 0) {
                continue;
            }
            if (!weekStrList.contains(weekstr)) {
                weekStrList.add(weekstr);
                week.setWeekStr(weekstr);
                weekList.add(week);
            }
        }
    }

    /**
     * Moves the cursor back one month, wrapping January to December of the previous year, and
     * appends that month's rows. The list is appended, not rebuilt.
     */
    public void leftSlide() {
        if (mShowDate.month == 1) {
            mShowDate.month = 12;
            mShowDate.year -= 1;
        } else {
            mShowDate.month -= 1;
        }
        updateDate();
    }

    public void rightSlide() {
        if (mShowDate.month == 12) {
            mShowDate.month = 1;
            mShowDate.year += 1;
        } else {
            mShowDate.month += 1;
        }
        updateDate();
    }

    /**
     * Builds a standalone Week, not added to weekList, for the Monday-to-Sunday span containing
     * time, with dotted labels like updateDate. Its end is Sunday at the same time of day as the
     * Monday start, which is why getWeekIndexByDate extends the end by a day.
     */
    public Week getWeekByDate(long time) {
        Week week = new Week();
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(getWeekMondayTime(time));
        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH);
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);
        week.setStartTimeStr(year + "." + (month + 1) + "." + day);
        week.setStartTime(getWeekMondayTime(time).getTime());

        String weekstr = "" + (month + 1) + "." + day + "-";
        week.setDayStart(day);
        week.setMonthStart(month + 1);
        week.setYearStart(year);


        mCalendar.setTime(getWeekSundayTime(time));
        int year1 = mCalendar.get(Calendar.YEAR);
        int month1 = mCalendar.get(Calendar.MONTH);
        int day1 = mCalendar.get(Calendar.DAY_OF_MONTH);
        week.setEndTimeStr(year1 + "." + (month1 + 1) + "." + day1);

        long end = getWeekSundayTime(time).getTime();
        week.setEndTime(end);

        weekstr = weekstr + (month1 + 1) + "." + day1;
        week.setWeekStr(weekstr);
        return week;
    }

    /**
     * Sunday is treated as the last day of the week. Stepping it back six days lands on that
     * week's Monday, so setting DAY_OF_WEEK to MONDAY stays in the same Monday-to-Sunday span,
     * whichever weekday the locale starts its weeks on. A Sunday the 10th gives Monday the 4th.
     */
    public static Date getWeekMondayTime(long time) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(time);
        int dayOfWeek = mCalendar.get(Calendar.DAY_OF_WEEK);
        // 当前日期为周日时取前一周
        if (dayOfWeek == Calendar.SUNDAY) {
            mCalendar.add(Calendar.DATE, -6);
        }
        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH);
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);
        // Resets the hours, minutes and seconds to zero before moving to Monday.
        mCalendar.set(year, month, day, 0, 0, 0);
        mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return mCalendar.getTime();
    }

    public static Date getWeekSundayTime(long time) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(getWeekMondayTime(time));
        // Six days after the Monday start gives Sunday at the same time of day.
        mCalendar.add(Calendar.DAY_OF_WEEK, 6);
        return mCalendar.getTime();
    }

    /**
     * Returns the index of the first week whose range, from its start through the whole of its end
     * day, contains time; otherwise -1.
     */
    public int getWeekIndexByDate(long time) {
        if (weekList != null) {
            int size = weekList.size();
            for (int i = 0; i < size; i++) {
                Week temp = weekList.get(i);
                Calendar endCal = Calendar.getInstance();
                endCal.setTimeInMillis(temp.getEndTime());
                endCal.add(Calendar.DATE, 1);
                if (time>=temp.getStartTime()&&time<endCal.getTimeInMillis()) {
                    return i;
                }
            }
        }
        return -1;
    }


    public List<Week> getList() {
        return weekList;
    }

    public int getmCurYear() {
        return mCurYear;
    }

    /**
     * Sets the cursor to January 1 of the new year and empties both lists, so the next initDate or
     * initDateNew rebuilds from scratch instead of appending.
     */
    public void setCurYear(int curYear) {
        this.mCurYear = curYear;
        mShowDate.setYear(mCurYear);
        mShowDate.setMonth(1);
        mShowDate.setDay(1);
        weekStrList.clear();
        weekList.clear();
    }

}

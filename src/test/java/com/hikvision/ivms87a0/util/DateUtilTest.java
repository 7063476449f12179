package com.hikvision.ivms87a0.util;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

/**
 * The date arithmetic the week grid (WeekDate), the pickers and the week requests (dayPlus) rest on.
 */
public class DateUtilTest {

    @Test
    public void monthLengthsFollowLeapYearsAndMonthsOutsideTheYearRollOver() {
        assertEquals(29, DateUtil.getMonthDays(2016, 2));
        assertEquals(28, DateUtil.getMonthDays(2015, 2));
        assertEquals(30, DateUtil.getMonthDays(2016, 4));
        // WeekDate asks for month - 1 in January and month + 1 in December.
        assertEquals(31, DateUtil.getMonthDays(2016, 0));
        assertEquals(31, DateUtil.getMonthDays(2016, 13));
    }

    @Test
    public void gridDatesAreMidnightsWithOneBasedMonthsAndSundayFirstWeekdays() {
        assertEquals(Calendar.FRIDAY, DateUtil.getWeekDayFromDate(2016, 1, 1));
        assertEquals(Calendar.SUNDAY, DateUtil.getWeekDayFromDate(2017, 1, 1));
        assertEquals("2016-03-01 00:00:00", DateUtil.date2String(DateUtil.getDateFromString(2016, 3, 1)));
        assertEquals(0, DateUtil.getDateFromString(2016, 3, 1).getTime() % 1000);
        // The first row of January 2016 starts in December 2015, the last row of December ends in January.
        assertEquals("2015-12-27 00:00:00", DateUtil.date2String(DateUtil.getDateFromString(2016, 0, 27)));
        assertEquals("2017-01-07 00:00:00", DateUtil.date2String(DateUtil.getDateFromString(2016, 13, 7)));
    }

    @Test
    public void weekEndIsSixDaysOnAcrossMonthsLeapDaysAndYears() {
        assertEquals("2016-03-03", DateUtil.dayPlus("2016-02-26", 6));
        assertEquals("2015-03-04", DateUtil.dayPlus("2015-02-26", 6));
        assertEquals("2016-01-02", DateUtil.dayPlus("2015-12-27", 6));
        assertEquals("2016-13", DateUtil.dayPlus("2016-13", 6));
    }

    @Test
    public void remainingTimeShowsHoursBeyondADay() {
        assertEquals("25:01:09", DateUtil.shijianStr(25 * 3600 + 60 + 9));
    }
}

package com.hikvision.ivms87a0.util;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

/**
 * The short times of the message, task and history lists.
 */
public class Long2DateUtilTest {

    @Test
    public void listTimeDropsTheDayForTodayAndTheYearForThisYear() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 1);
        assertEquals("00:01", Long2DateUtil.getDateStr4New(c.getTimeInMillis()));
        // Another day of this year: 1 January, or 2 January when today is 1 January.
        int day = c.get(Calendar.DAY_OF_YEAR) == 1 ? 2 : 1;
        c.set(year, Calendar.JANUARY, day, 8, 5);
        assertEquals("01-0" + day + " 08:05", Long2DateUtil.getDateStr4New(c.getTimeInMillis()));
        c.set(year - 1, Calendar.JUNE, 15, 8, 5);
        assertEquals((year - 1) + "-06-15 08:05", Long2DateUtil.getDateStr4New(c.getTimeInMillis()));
    }
}

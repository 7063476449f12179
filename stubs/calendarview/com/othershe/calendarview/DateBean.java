/*
 * Stand-in for othershe CalendarView (com.othershe.calendarview.DateBean), which no registry
 * serves. One day of the calendar.
 */
package com.othershe.calendarview;

public class DateBean {

    private final int[] solar;

    DateBean(int year, int month, int day) {
        solar = new int[]{year, month, day};
    }

    /** {year, month (1-12), day of month}. */
    public int[] getSolar() {
        return solar;
    }
}

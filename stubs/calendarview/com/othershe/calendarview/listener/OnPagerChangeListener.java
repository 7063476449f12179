/*
 * Stand-in for othershe CalendarView (com.othershe.calendarview.listener.OnPagerChangeListener),
 * which no registry serves.
 */
package com.othershe.calendarview.listener;

public interface OnPagerChangeListener {
    /** date is {year, month (1-12)} of the month now shown. */
    void onPagerChanged(int[] date);
}

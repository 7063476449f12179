/*
 * Stand-in for othershe CalendarView (com.othershe.calendarview.listener.OnMonthItemClickListener),
 * which no registry serves. Called when a day is tapped; the calendar has already marked it as
 * the checked day.
 */
package com.othershe.calendarview.listener;

import android.view.View;

import com.othershe.calendarview.DateBean;

public interface OnMonthItemClickListener {
    void onMonthItemClick(View view, DateBean date);
}

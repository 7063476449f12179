/*
 * Stand-in for othershe CalendarView (com.othershe.calendarview.listener
 * .OnMonthItemNotChangeChooseListener), the app's fork's listener, which no registry serves.
 * Called when a day is tapped; the calendar leaves its checked day alone (the listener may call
 * setCheckDay).
 */
package com.othershe.calendarview.listener;

import android.view.View;

import com.othershe.calendarview.DateBean;

public interface OnMonthItemNotChangeChooseListener {
    void onMonthItemChoose(View view, DateBean date);
}

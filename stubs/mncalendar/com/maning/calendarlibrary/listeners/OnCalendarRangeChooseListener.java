/*
 * Stand-in for MNCalendar (com.maning.calendarlibrary.listeners.OnCalendarRangeChooseListener),
 * which no registry serves. Reports a picked range of days.
 */
package com.maning.calendarlibrary.listeners;

import java.util.Date;

public interface OnCalendarRangeChooseListener {
    void onRangeDate(Date startDate, Date endDate);
}

/*
 * Stand-in for othershe CalendarView (com.othershe.calendarview.WeekView), which no registry
 * serves. The row of weekday names over a CalendarView, Sunday first, in the screen's language.
 */
package com.othershe.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;

public class WeekView extends LinearLayout {

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The short names of the screen's language; index 1 is Sunday.
        String[] week = new DateFormatSymbols(context.getResources().getConfiguration().locale).getShortWeekdays();
        for (int i = 1; i <= 7; i++) {
            TextView tv = new TextView(context);
            tv.setText(week[i]);
            tv.setGravity(Gravity.CENTER);
            addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}

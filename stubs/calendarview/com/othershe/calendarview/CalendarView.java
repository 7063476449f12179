/*
 * Stand-in for othershe CalendarView (com.othershe.calendarview.CalendarView) as the app's fork
 * uses it, which no registry serves.
 * A month grid (6 rows of 7 days, Sunday first; days of other months left blank) showing one
 * month at a time, starting with the current month. lastMonth / nextMonth / toSpecifyMouth change
 * the month shown and report it to OnPagerChangeListener. Tapping a day reports it: to
 * OnMonthItemClickListener after making it the checked day, to OnMonthItemNotChangeChooseListener
 * without changing anything. Colours: the checked day white on blue; days marked with
 * setLastChooseDate (when MultiEnable(true)) on light blue; days after the date given to
 * setColorAfterTimeDateBean in grey.
 * Months are 1-12 throughout, as in the library.
 */
package com.othershe.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.othershe.calendarview.listener.OnMonthItemClickListener;
import com.othershe.calendarview.listener.OnMonthItemNotChangeChooseListener;
import com.othershe.calendarview.listener.OnPagerChangeListener;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

public class CalendarView extends LinearLayout {

    private static final int ROWS = 6;
    private static final int COLUMNS = 7;

    private final TextView[] mCells = new TextView[ROWS * COLUMNS];
    private final DateBean mToday;
    private int mYear;
    private int mMonth;
    private DateBean mColorAfter;
    private boolean mMultiEnable;
    private final Set<Integer> mChosen = new HashSet<Integer>();
    private int mCheckDay; // key of the checked day, 0 for none

    private OnPagerChangeListener mPagerChangeListener;
    private OnMonthItemClickListener mItemClickListener;
    private OnMonthItemNotChangeChooseListener mNotChangeChooseListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Calendar now = Calendar.getInstance();
        mToday = new DateBean(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        mYear = mToday.getSolar()[0];
        mMonth = mToday.getSolar()[1];
        int cellHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        for (int r = 0; r < ROWS; r++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            for (int c = 0; c < COLUMNS; c++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setOnClickListener(mCellClick);
                mCells[r * COLUMNS + c] = cell;
                row.addView(cell, new LayoutParams(0, cellHeight, 1));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        render();
    }

    /** Today, the date the calendar opens on. */
    public DateBean getDateInit() {
        return new DateBean(mToday.getSolar()[0], mToday.getSolar()[1], mToday.getSolar()[2]);
    }

    /** Days after this date are drawn grey. */
    public void setColorAfterTimeDateBean(DateBean date) {
        mColorAfter = date;
        render();
    }

    /** Shows the month of the init date (today). */
    public void init() {
        mYear = mToday.getSolar()[0];
        mMonth = mToday.getSolar()[1];
        render();
    }

    public void MultiEnable(boolean enable) {
        mMultiEnable = enable;
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        mPagerChangeListener = listener;
    }

    public void setOnItemClickListener(OnMonthItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnMonthItemNotChangeChooseListener(OnMonthItemNotChangeChooseListener listener) {
        mNotChangeChooseListener = listener;
    }

    public void lastMonth() {
        if (mMonth == 1) {
            showMonth(mYear - 1, 12);
        } else {
            showMonth(mYear, mMonth - 1);
        }
    }

    public void nextMonth() {
        if (mMonth == 12) {
            showMonth(mYear + 1, 1);
        } else {
            showMonth(mYear, mMonth + 1);
        }
    }

    /** Shows the given month (1-12) of the given year. */
    public void toSpecifyMouth(int year, int month) {
        showMonth(year, month);
    }

    /** Makes the given day (month 1-12) the checked day. */
    public void setCheckDay(int year, int month, int day) {
        mCheckDay = key(year, month, day);
        render();
    }

    /** Marks (choose true) or unmarks a day when MultiEnable(true); drawn at refreshMonthView(). */
    public void setLastChooseDate(int year, int month, int day, boolean choose) {
        if (!mMultiEnable) {
            return;
        }
        if (choose) {
            mChosen.add(key(year, month, day));
        } else {
            mChosen.remove(key(year, month, day));
        }
    }

    public void refreshMonthView() {
        render();
    }

    private void showMonth(int year, int month) {
        boolean changed = year != mYear || month != mMonth;
        mYear = year;
        mMonth = month;
        render();
        if (changed && mPagerChangeListener != null) {
            mPagerChangeListener.onPagerChanged(new int[]{mYear, mMonth});
        }
    }

    private static int key(int year, int month, int day) {
        return year * 10000 + month * 100 + day;
    }

    private void render() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mYear, mMonth - 1, 1);
        int first = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int afterKey = mColorAfter == null ? Integer.MAX_VALUE
                : key(mColorAfter.getSolar()[0], mColorAfter.getSolar()[1], mColorAfter.getSolar()[2]);
        for (int i = 0; i < mCells.length; i++) {
            TextView cell = mCells[i];
            int day = i - first + 1;
            if (day < 1 || day > days) {
                cell.setText("");
                cell.setTag(null);
                cell.setClickable(false);
                cell.setBackgroundColor(Color.TRANSPARENT);
                continue;
            }
            int k = key(mYear, mMonth, day);
            cell.setText(String.valueOf(day));
            cell.setTag(new DateBean(mYear, mMonth, day));
            cell.setClickable(true);
            if (k == mCheckDay) {
                cell.setBackgroundColor(Color.rgb(0x33, 0x99, 0xFF));
                cell.setTextColor(Color.WHITE);
            } else {
                cell.setBackgroundColor(mChosen.contains(k) ? Color.rgb(0xCC, 0xE5, 0xFF) : Color.TRANSPARENT);
                cell.setTextColor(k > afterKey ? Color.LTGRAY : Color.DKGRAY);
            }
        }
    }

    private final OnClickListener mCellClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (!(tag instanceof DateBean)) {
                return;
            }
            DateBean date = (DateBean) tag;
            if (mItemClickListener != null) {
                setCheckDay(date.getSolar()[0], date.getSolar()[1], date.getSolar()[2]);
                mItemClickListener.onMonthItemClick(v, date);
            }
            if (mNotChangeChooseListener != null) {
                mNotChangeChooseListener.onMonthItemChoose(v, date);
            }
        }
    };
}

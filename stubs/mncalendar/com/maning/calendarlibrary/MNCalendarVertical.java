/*
 * Stand-in for MNCalendar (com.maning.calendarlibrary.MNCalendarVertical), which no registry
 * serves. A vertical list of month grids (the twelve months up to and including the current
 * one, Sunday first) for picking a range: the first tapped day is the start, a later tap on the
 * same or a later day is the end and reports both (midnight of each day) to
 * OnCalendarRangeChooseListener; a tap on an earlier day starts over from that day, and after a
 * complete range the next tap starts a new one. The start and end are drawn white on blue, the
 * days between on light blue.
 */
package com.maning.calendarlibrary;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.maning.calendarlibrary.listeners.OnCalendarRangeChooseListener;

import java.util.Calendar;
import java.util.Date;

public class MNCalendarVertical extends LinearLayout {

    private static final int MONTHS = 12;
    private static final int ROWS = 6;
    private static final int COLUMNS = 7;

    private final int mFirstYear;
    private final int mFirstMonth; // 0-11
    private long mStart; // midnight millis, 0 for none
    private long mEnd;
    private OnCalendarRangeChooseListener mRangeListener;
    private final MonthAdapter mAdapter = new MonthAdapter();

    public MNCalendarVertical(Context context) {
        this(context, null);
    }

    public MNCalendarVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -(MONTHS - 1));
        mFirstYear = c.get(Calendar.YEAR);
        mFirstMonth = c.get(Calendar.MONTH);
        ListView list = new ListView(context);
        list.setDivider(null);
        list.setAdapter(mAdapter);
        list.setSelection(MONTHS - 1);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnCalendarRangeChooseListener(OnCalendarRangeChooseListener listener) {
        mRangeListener = listener;
    }

    private void onDayTapped(long day) {
        if (mStart == 0 || mEnd != 0 || day < mStart) {
            mStart = day;
            mEnd = 0;
        } else {
            mEnd = day;
            if (mRangeListener != null) {
                mRangeListener.onRangeDate(new Date(mStart), new Date(mEnd));
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private final class MonthAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return MONTHS;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MonthView view = convertView instanceof MonthView ? (MonthView) convertView
                    : new MonthView(parent.getContext());
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(mFirstYear, mFirstMonth, 1);
            c.add(Calendar.MONTH, position);
            view.bind(c.get(Calendar.YEAR), c.get(Calendar.MONTH));
            return view;
        }
    }

    private final class MonthView extends LinearLayout implements OnClickListener {
        private final TextView mTitle;
        private final TextView[] mCells = new TextView[ROWS * COLUMNS];

        MonthView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            mTitle = new TextView(context);
            mTitle.setGravity(Gravity.CENTER);
            addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            int cellHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                    getResources().getDisplayMetrics());
            for (int r = 0; r < ROWS; r++) {
                LinearLayout row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                for (int col = 0; col < COLUMNS; col++) {
                    TextView cell = new TextView(context);
                    cell.setGravity(Gravity.CENTER);
                    cell.setOnClickListener(this);
                    mCells[r * COLUMNS + col] = cell;
                    row.addView(cell, new LayoutParams(0, cellHeight, 1));
                }
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }

        void bind(int year, int month) {
            mTitle.setText(year + "-" + (month + 1 < 10 ? "0" : "") + (month + 1));
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year, month, 1);
            int first = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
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
                c.set(Calendar.DAY_OF_MONTH, day);
                long millis = c.getTimeInMillis();
                cell.setText(String.valueOf(day));
                cell.setTag(millis);
                cell.setClickable(true);
                boolean end = millis == mStart || millis == mEnd;
                boolean between = mStart != 0 && mEnd != 0 && millis > mStart && millis < mEnd;
                cell.setBackgroundColor(end ? Color.rgb(0x33, 0x99, 0xFF)
                        : between ? Color.rgb(0xCC, 0xE5, 0xFF) : Color.TRANSPARENT);
                cell.setTextColor(end ? Color.WHITE : Color.DKGRAY);
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getTag() instanceof Long) {
                onDayTapped((Long) v.getTag());
            }
        }
    }
}

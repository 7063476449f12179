/*
 * Lets the user pick a single day or a range of days, stores the chosen start and end as strings,
 * and returns them to the calling activity. Two pickers are wired up, a CalendarPickerView and an
 * MNCalendarVertical. Whichever one reports last sets startTime and endTime. Both reject spans
 * longer than 90 days with a toast and keep the previous values. The right toolbar button returns
 * the values under STARTTIME and ENDTIME with RESULT_OK; the left button cancels.
 */
package com.hikvision.ivms87a0.function.customercrowd.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.util.StringUtil;
import com.hikvision.ivms87a0.util.Toaster;
import com.maning.calendarlibrary.MNCalendarVertical;
import com.maning.calendarlibrary.listeners.OnCalendarRangeChooseListener;
import com.squareup.timessquare.CalendarPickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarActivity extends Activity {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_center)
    TextView toolbarCenter;
    @BindView(R.id.toolbar_right)
    ImageView toolbarRight;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.calendar_pick_view)
    CalendarPickerView calendarPickView;

    @BindView(R.id.mnCalendarVertical)
    MNCalendarVertical mnCalendarVertical;

    /**
     * Both start as today in onCreate, so confirming without touching a picker returns a
     * single-day range.
     */
    private String startTime;
    private String endTime;
    /**
     * Used only on the MNCalendarVertical path. The other picker formats dates through
     * StringUtil.get_crowd_time_str.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        // Must come after setContentView, because binding looks up the views in the inflated
        // layout.
        ButterKnife.bind(this);

        Calendar lastYear = Calendar.getInstance();
        // Fixed lower bound for the picker.
        lastYear.set(2017, Calendar.AUGUST, 1);
        Calendar nextYear = Calendar.getInstance();
        // The upper bound is tomorrow at the current time of day. The picker treats its max date
        // as exclusive, so today is the last day that can be selected.
        nextYear.add(Calendar.DAY_OF_MONTH, 1);

        Calendar today = Calendar.getInstance();
        // RANGE mode lets two taps select a span, and today starts out selected.
        calendarPickView.init(lastYear.getTime(), nextYear.getTime())
                .inMode(CalendarPickerView.SelectionMode.RANGE)
                .withSelectedDate(today.getTime());

        startTime = StringUtil.get_crowd_time_str(today);
        endTime = StringUtil.get_crowd_time_str(today);

        calendarPickView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                // In RANGE mode the list holds every day of the span from first to last, so its
                // size is the number of days.
                List<Date> dates = calendarPickView.getSelectedDates();
                if (dates.size() > 1) {
                    if (dates.size() > 90 ) { // 检索时间跨度不能超过90天
                        // Reselecting only the first date collapses the range to that one day.
                        // startTime and endTime are not updated and keep their earlier values.
                        calendarPickView.selectDate(dates.get(0));
                        Toaster.showShort(CalendarActivity.this, getString(R.string.time_max_90));
                        return;
                    }
                    Calendar calendar_start = Calendar.getInstance();
                    calendar_start.setTime(dates.get(0));
                    startTime = StringUtil.get_crowd_time_str(calendar_start);
                    Calendar calendar_end = Calendar.getInstance();
                    calendar_end.setTime(dates.get(dates.size() - 1));
                    endTime = StringUtil.get_crowd_time_str(calendar_end);

                    Toaster.showShort(CalendarActivity.this, getString(R.string.customer_crowd_start_time, "" + startTime, "" + endTime));
                } else if (dates.size() == 1) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(dates.get(0));
                    startTime = StringUtil.get_crowd_time_str(calendar);
                    endTime = StringUtil.get_crowd_time_str(calendar);
                }
            }

            @Override
            public void onDateUnselected(Date date) {
            }
        });

        toolbarCenter.setText(R.string.customer_crowd_select_times);

        mnCalendarVertical.setOnCalendarRangeChooseListener(new OnCalendarRangeChooseListener() {
            @Override
            public void onRangeDate(Date startDate, Date endDate) {
                // Converts the millisecond gap to whole days, rounding so that a daylight-saving
                // hour does not change the count, then adds one so both ends are counted. Ends two
                // days apart give 172800000 ms, which is 2.0 days, so days is 3. A 23-hour gap is
                // 0.96, which rounds to 1, so days is 2.
                long days = Math.round((endDate.getTime() - startDate.getTime()) / (24d * 60 * 60 * 1000)) + 1;
                if (days > 90) { // 检索时间跨度不能超过90天
                    Toaster.showShort(CalendarActivity.this, getString(R.string.time_max_90));
                    return;
                }
                // The stored times are overwritten only when the span is within the limit.
                startTime = sdf.format(startDate);
                endTime = sdf.format(endDate);
                Toaster.showShort(CalendarActivity.this, getString(R.string.customer_crowd_start_time, "" + startTime, "" + endTime));
            }
        });

    }

    /**
     * Both toolbar icons reach this method through the binder's debounced listeners.
     */
    @OnClick({R.id.toolbar_left, R.id.toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                // On cancel the caller receives no extras.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.toolbar_right:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The caller must read these values back using exactly these key spellings.
                bundle.putString("STARTTIME", startTime);
                bundle.putString("ENDTIME", endTime);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}

/*
 * Activity that shows the video_backplay_layout screen with a time ruler and a calendar. onCreate
 * sets the layout, binds the annotated views, installs the toolbar, then gives the ruler a single
 * range from one hour ago to now. Finally it initialises the calendar from the calendar's own
 * initial date.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.SurfaceView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.widget.radiobutton.MyRadioButton;
import com.hikvision.ivms87a0.widget.timeRulerView.TimeRulerView;
import com.othershe.calendarview.CalendarView;
import com.othershe.calendarview.DateBean;
import com.othershe.calendarview.WeekView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TestVideoAct extends BaseAct {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.check_day)
    MyRadioButton checkDay;
    @BindView(R.id.check_week)
    MyRadioButton checkWeek;
    @BindView(R.id.groupbox)
    RadioGroup groupbox;
    @BindView(R.id.timeLine)
    LinearLayout timeLine;
    @BindView(R.id.time)
    RelativeLayout time;
    @BindView(R.id.weekView)
    WeekView weekView;
    @BindView(R.id.calendar)
    CalendarView calendar;
    @BindView(R.id.calendarView)
    LinearLayout calendarView;
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.timeRulerView)
    TimeRulerView timeRulerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_backplay_layout);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout. Before this call every annotated field is still null.
        ButterKnife.bind(this);


        setCustomToolbar(toolbar);

        Calendar c1 = Calendar.getInstance();
        c1.setTime(new Date());
        // c1 and c2 each read the clock separately, so the range is about one hour: at 14:30, c1
        // is near 13:30 and c2 near 14:30.
        c1.add(Calendar.HOUR, -1);

        Calendar c2 = Calendar.getInstance();
        c2.setTime(new Date());

        TimeRulerView.TimeInfo info = new TimeRulerView.TimeInfo(c1, c2);

        ArrayList<TimeRulerView.TimeInfo> list = new ArrayList<>();
        list.add(info);


        timeRulerView.setTimeInfos(list);


        // The calendar's initial date is passed to setColorAfterTimeDateBean before init, so that
        // setting is already in place when init runs.
        DateBean dateBean = calendar.getDateInit();
        calendar.setColorAfterTimeDateBean(dateBean);
        calendar.init();

    }


}

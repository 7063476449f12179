/*
 * Shows a bar chart of passenger flow across the seven weekdays, plus the average weekday and
 * weekend counts, for a store or area taken from the fragment arguments. The period type (day,
 * week, month, year) and the selected date live in mType, mYear/mMonthOfYear/mDayOfMonth,
 * mCalendar and mCurWeek. A radio button or picker dialog commits a choice through timeDialogOk,
 * which updates the time label and starts the pull-to-refresh. The refresh listener then builds a
 * WeekAnalysisReqObj in getData and sends it through PassengerFlowBiz. Results come back through
 * onSuccess or onError, which post work to mHandler, stop the refresh and, on success, redraw the
 * chart.
 */
package com.hikvision.ivms87a0.function.find.view.passengerflow;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.handmark.pulltorefresh.library.IFirstAutoLoadListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.hikvision.clickagent.ClickAgent;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.base.BaseFragment;
import com.hikvision.ivms87a0.function.find.bean.WeekAnalysisReqObj;
import com.hikvision.ivms87a0.function.find.bean.WeekAnalysisResObj;
import com.hikvision.ivms87a0.function.find.biz.PassengerFlowBiz;
import com.hikvision.ivms87a0.function.find.view.data.ChartFormat;
import com.hikvision.ivms87a0.function.find.view.data.CustomMarkerView;
import com.hikvision.ivms87a0.function.find.view.data.FormatTime;
import com.hikvision.ivms87a0.function.find.view.data.TimePickDialog;
import com.hikvision.ivms87a0.function.find.view.data.Week;
import com.hikvision.ivms87a0.function.find.view.data.WeekDate;
import com.hikvision.ivms87a0.function.find.view.data.WeekPickDialog;
import com.hikvision.ivms87a0.function.find.view.data.YearPickDialog;
import com.hikvision.ivms87a0.function.find.view.passengerflow.custom_renderer.BarChartRenderer;
import com.hikvision.ivms87a0.function.find.view.passengerflow.custom_renderer.MyLeftYAxisRenderer;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Description . 一周客流同期统计
 */
public class KeliuzhoutongjiFrg extends BaseFragment implements BaseBiz.CallBack{

    /**
     * Period type codes; getData sends the current one as the request level string, so WEEK goes
     * out as "1".
     */
    private static final int DAY = 0;
    private static final int WEEK = 1;
    private static final int MONTH = 2;
    private static final int YEAR = 3;

    @BindView(R.id.rg_select_time)
    RadioGroup mmSelectTimeViewRG;

    @BindView(R.id.chart_tvSelectTime)
    TextView mTvCurTime;

    @BindView(R.id.weekTExt)
    TextView weekTExt;

    @BindView(R.id.workTExt)
    TextView workTExt;

    @BindView(R.id.fourth_chart)
    BarChart mBarChart;

    @BindView(R.id.scroll_view)
    PullToRefreshScrollView refreshScrollView;

    /**--------------日期时间,type bar--------------*/
    /**
     * 日历
     */
    private Calendar mCalendar = Calendar.getInstance();
    /**
     * 当前type: type = 0/1/2/3
     */
    private int mType = WEEK;
    /**
     * 记录点击时间后打开dialog之前的type
     */
    private int mTypeBuff = mType;
    /**
     * 时间：存年和月和日
     */
    private int mYear;
    /**
     * Months are kept 1-based (1 to 12), unlike Calendar.MONTH, so every place that writes one
     * into a Calendar subtracts 1.
     */
    private int mMonthOfYear;
    private int mDayOfMonth;
    /**
     * 当前周对象
     */
    private Week mCurWeek;
    /**
     * Index of mCurWeek within its WeekDate year, recomputed together with mCurWeek in initNowTime
     * and updateTimeView.
     */
    private int mWeekIndex;
    /**-------------------------------------------------------------------*/

    // 门店和区域标识
    // ------------------------------------------------------------------
    private String mStoreID = "-1";
    /**
     * Stays null unless passed in the arguments; init falls back to store "-1" only when both ids
     * are missing.
     */
    private String areaId = null;
    // ------------------------------------------------------------------

    private int mCheckedRadioButtonId;

    /**
     * Created in init after the views are set up; getData needs it to be set before the first
     * refresh runs.
     */
    PassengerFlowBiz passengerFlowBiz;
    Unbinder unbinder;
    /**
     * x holds the seven weekday labels and y the counts from the last successful response;
     * onSuccess rebuilds both.
     */
    List<String> x;
    List<Integer> y;
    private TimePickDialog mTimePickDialog;
    private YearPickDialog mYearPickDialog;
    private WeekPickDialog mWeekPickDialog;
    boolean first = true;
    /**
     * Sums of the five weekday counts and the two weekend counts from the last response with
     * exactly seven values. A response of any other length leaves the previous sums, which are
     * still passed to the chart.
     */
    int work = 0;
    int week = 0;

    @Override
    public int setLayout() {
        return R.layout.passenger_zhoufrg;
    }

    @Override
    public void init(View view) {
        // getArguments is used without a null check, so the fragment must be created with an
        // arguments Bundle.
        mStoreID = getArguments().getString("mStoreID");
        areaId = getArguments().getString("areaId");
        if(mStoreID == null && areaId == null){
            mStoreID = "-1";
        }
        // Binding must come before initView and intBarChat, which use the bound fields straight
        // away.
        unbinder = ButterKnife.bind(this,view);

        // initNowTime runs first so initView and updateTimeView see today's date and week.
        initNowTime();
        initView();
        intBarChat();

        passengerFlowBiz = new PassengerFlowBiz(this);
        // On the first automatic load the scroll view starts refreshing, which runs the refresh
        // listener registered in intBarChat and so the first getData.
        refreshScrollView.setFirstAutoLoadListener(new IFirstAutoLoadListener() {
            @Override
            public void onFirstAutoLoad() {
                refreshScrollView.setRefreshing();
            }
        });
    }

    /**
     * Builds the request from the committed selection. For WEEK, both start and end come from
     * mCurWeek's start time, so mCurWeek must be non-null. Every other type sends only a start
     * time taken from mCalendar and leaves the end unset.
     */
    private void getData(){
        WeekAnalysisReqObj weekAnalysisReqObj = new WeekAnalysisReqObj();
        weekAnalysisReqObj.setOpUserId(Spf_LoginInfo.getUserId(mContext));
        weekAnalysisReqObj.setStoreId(mStoreID);
        weekAnalysisReqObj.setAreaId(areaId);
        if(mType == 1) {
            long start = mCurWeek.getStartTime();
            weekAnalysisReqObj.setStartTime(FormatTime.formatStartTime(mType, start));
            weekAnalysisReqObj.setEndTime(FormatTime.calEndTime(mType, FormatTime.formatStartTime(mType, start)));
        }else{
            weekAnalysisReqObj.setStartTime(FormatTime.formatStartTime(mType, mCalendar.getTimeInMillis()));
        }
        // The level is the type code as text; for example, MONTH becomes "2".
        weekAnalysisReqObj.setLevel(mType+"");
        passengerFlowBiz.getWeekAnalysis(weekAnalysisReqObj);
    }

    /**
     * Unlike getData, this always takes the start from mCurWeek whatever mType is, and adds an end
     * time only for type 1.
     */
    private void getFirstData(){
        WeekAnalysisReqObj weekAnalysisReqObj = new WeekAnalysisReqObj();
        weekAnalysisReqObj.setOpUserId(Spf_LoginInfo.getUserId(mContext));
        weekAnalysisReqObj.setStoreId(mStoreID);
        weekAnalysisReqObj.setAreaId(areaId);
        long start = mCurWeek.getStartTime();
        weekAnalysisReqObj.setStartTime(FormatTime.formatStartTime(mType, start));
        if(mType == 1){
            weekAnalysisReqObj.setEndTime(FormatTime.calEndTime(mType, FormatTime.formatStartTime(mType, start)));
        }
        weekAnalysisReqObj.setLevel(mType+"");
        passengerFlowBiz.getWeekAnalysis(weekAnalysisReqObj);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all bound fields; posted callbacks and the refresh listener may still run
        // afterwards, which is why they test the views for null.
        unbinder.unbind();
    }

    /**
     * Hooks the time label and the three radio buttons to one listener and checks the button
     * matching the initial mType. It then records that button's id so a dismissed dialog can
     * re-check it.
     */
    private void initView() {
        mTvCurTime.setOnClickListener(onClickListener);
        btnWeek.setOnClickListener(onClickListener);
        btnMonth.setOnClickListener(onClickListener);
        btnYear.setOnClickListener(onClickListener);

        switch (mType) {
            case WEEK:
                btnWeek.setChecked(true);
                break;
            case MONTH:
                btnMonth.setChecked(true);
                break;
            case YEAR:
                btnYear.setChecked(true);
                break;
            default:
                btnWeek.setChecked(true);
                break;
        }
        // Holds the button of the committed type; each dialog's dismiss listener restores it when
        // a choice is abandoned.
        mCheckedRadioButtonId = mmSelectTimeViewRG.getCheckedRadioButtonId();
        // 初始化显示时间
        updateTimeView();
    }

    private void refreshFourthChartData(BarChart barChart, List<String> x, List<Integer> y, int work, int week) {
        ChartFormat.resetWeekBarChart(barChart,x,y,work,week);
    }

    @BindView(R.id.rb_week)
    RadioButton btnWeek;

    @BindView(R.id.rb_month)
    RadioButton btnMonth;

    @BindView(R.id.rb_year)
    RadioButton btnYear;

    /**
     * Installs custom renderers for the bars and the left y axis, styles the chart and axes, and
     * registers the pull-to-refresh listener.
     */
    private void intBarChat() {
        BarChartRenderer barChartRenderer = new BarChartRenderer(mBarChart,
                mBarChart.getAnimator(), mBarChart.getViewPortHandler());
        mBarChart.setRenderer(barChartRenderer);
        // 设置左侧y轴
        MyLeftYAxisRenderer yAxisLeftRenderer = new MyLeftYAxisRenderer(mBarChart.getViewPortHandler(),
                mBarChart.getAxisLeft(), mBarChart.getTransformer(YAxis.AxisDependency.LEFT));
        mBarChart.setRendererLeftYAxis(yAxisLeftRenderer);

        Paint p = mBarChart.getPaint(Chart.PAINT_INFO);
        // If the chart has no info paint, the method stops here. The marker, no-data text, axis
        // styling and refresh listener below are then never set up.
        if (p == null) {
            return;
        }
        // The info paint gets a text size of 50 and is written back with setPaint further down.
        p.setTextSize(50);

        CustomMarkerView mv = new CustomMarkerView(mContext, R.layout.custom_marker_view);
        // set the marker to the chart
        mBarChart.setMarkerView(mv);
        // 允许拖动客户讯息框
        mBarChart.setHighlightPerDragEnabled(true);
        mBarChart.setPaint(p, Chart.PAINT_INFO);

        // 设置无数据显示文字
        mBarChart.setNoDataText(getString(R.string.chart_no_data));
        // no description text
        mBarChart.setDescription("");

        mBarChart.setTouchEnabled(true);
        // 禁用缩放
        mBarChart.setScaleEnabled(false);
        // 禁用双指缩放
        mBarChart.setPinchZoom(false);
        mBarChart.setDrawBarShadow(false);
        mBarChart.setGridBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));

        // 隐藏左右y轴
        mBarChart.getAxisLeft().setEnabled(false);
        mBarChart.getAxisRight().setEnabled(false);

        XAxis mXAxis = mBarChart.getXAxis();
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        /* 不绘制网格线和X轴线 */
        mXAxis.setDrawGridLines(false);
        mXAxis.setDrawAxisLine(false);
        mXAxis.setTextColor(ContextCompat.getColor(mContext, R.color.mColor_black));
        mXAxis.setTextSize(10f);
        mXAxis.setSpaceBetweenLabels(5); //间隔

        // Only a pull from the top of the scroll view triggers a refresh.
        refreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // mTvCurTime is null after onDestroyView, and skipping then avoids a request for a
                // torn-down view.
                if(mTvCurTime != null){
                    // When the label reads today, the date is reset to now before fetching, so a
                    // refresh after midnight asks for the new day. Any other label keeps the
                    // picked date.
                    if(mTvCurTime.getText().toString().equals(getString(R.string.today))){
                        initNowTime();
                    }
                    getData();
                }
            }
        });

    }

    private void initNowTime() {
        // This resets every time field to the current date and discards any picked date.
        mCalendar = Calendar.getInstance(Locale.CHINA);
        mYear = mCalendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so adding 1 stores months as 1 to 12.
        mMonthOfYear = mCalendar.get(Calendar.MONTH) + 1;
        mDayOfMonth = mCalendar.get(Calendar.DAY_OF_MONTH);
        // 设置初始当前周
        WeekDate weekDate = new WeekDate(mYear);
        weekDate.initDate();
        Date date = DateUtil.getDateFromString(mYear, mMonthOfYear, mDayOfMonth);
        // If the date cannot be built, mCurWeek and mWeekIndex keep their previous values, which
        // are null and 0 before the first success.
        if (date != null) {
            long startDate = date.getTime();
            mCurWeek = weekDate.getWeekByDate(startDate);
            mWeekIndex = weekDate.getWeekIndexByDate(startDate);
        }
    }

    /**
     * 选择时间的一些逻辑
     */
    private void timeDialogOk(int year, int monthOfYear, int dayOfMonth) {
        // Commits the pending type, which was staged by a radio button or kept while a dialog was
        // open.
        mType = mTypeBuff;
        mYear = year;
        mMonthOfYear = monthOfYear;
        mDayOfMonth = dayOfMonth;

        // updateTimeView reads the new fields and recomputes mCurWeek from the picked date, which
        // getData then uses for week requests.
        updateTimeView();

        // Recorded after the commit, so a later dismissed dialog re-checks this button.
        mCheckedRadioButtonId = mmSelectTimeViewRG.getCheckedRadioButtonId();

        mCalendar.set(Calendar.YEAR, year);
        // Turns the 1-based month back into Calendar's 0-based field; for example, month 3 is
        // stored as 2.
        mCalendar.set(Calendar.MONTH, monthOfYear - 1);
        mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        // Starting the refresh is what sends the request: the refresh listener calls getData with
        // the values set above.
        refreshScrollView.setRefreshing(true);
    }

    /**
     * 除周统计以外点击时间触发日期对话框
     */
    private void showDatePickerDialog() {
        // The picker always opens on today's date, not on the currently selected one.
        Calendar now = Calendar.getInstance(Locale.CHINA);
        mTimePickDialog = new TimePickDialog(mContext, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        mTimePickDialog.setCanceledOnTouchOutside(true);
        // 确定按钮监听
        mTimePickDialog.setOnOkClickListener(new TimePickDialog.OnOkClickListener() {
            @Override
            public void onOkClick(String strTime, int year, int monthOfYear, int dayOfMonth) {
                timeDialogOk(year, monthOfYear, dayOfMonth);
                mTimePickDialog.dismiss();
            }
        });
        // 设置对话框dismiss监听
        mTimePickDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Any dismissal, including the one after OK, re-checks the committed type's button
                // and drops the pending type, so cancelling restores the earlier selection.
                RadioButton selectBtn = (RadioButton) mmSelectTimeViewRG
                        .findViewById(mCheckedRadioButtonId);
                selectBtn.setChecked(true);
                mTypeBuff = mType;
            }
        });

        mTimePickDialog.getWindow().setGravity(Gravity.BOTTOM); // 底部显示
        mTimePickDialog.show();

        // Applied after show and chosen by the pending type: MONTH disables the day wheel, and
        // every other type enables all three wheels.
        switch (mTypeBuff) {
            case MONTH:
                // 月统计，天禁用，年月可用
                mTimePickDialog.setWheelDayDis(true);
                mTimePickDialog.setWheelMonthDis(false);
                mTimePickDialog.setWheelYearDis(false);
                break;
            default:
                // 其他统计，年月日都可用
                mTimePickDialog.setWheelYearDis(false);
                mTimePickDialog.setWheelMonthDis(false);
                mTimePickDialog.setWheelDayDis(false);
                break;
        }
    }

    /**
     * 点击时间触发年份对话框
     */
    private void showYearPickerDialog() {
        Calendar now = Calendar.getInstance(Locale.CHINA);
        mYearPickDialog = new YearPickDialog(mContext, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        mYearPickDialog.setCanceledOnTouchOutside(true);
        // 确定按钮监听
        mYearPickDialog.setOnOkClickListener(new YearPickDialog.OnOkClickListener() {
            @Override
            public void onOkClick(String strTime, int year, int monthOfYear, int dayOfMonth) {
                timeDialogOk(year, monthOfYear, dayOfMonth);
                mYearPickDialog.dismiss();
            }
        });
        // 设置对话框dismiss监听
        mYearPickDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            // Follows the same restore rule as the date dialog's dismiss listener.
            @Override
            public void onDismiss(DialogInterface dialog) {
                RadioButton selectBtn = (RadioButton) mmSelectTimeViewRG
                        .findViewById(mCheckedRadioButtonId);
                selectBtn.setChecked(true);
                mTypeBuff = mType;
            }
        });

        mYearPickDialog.getWindow().setGravity(Gravity.BOTTOM); // 底部显示
        mYearPickDialog.show();
    }

    /**
     * 点击时间触发周历对话框
     */
    private void showWeekPickDialog() {
        Calendar now = Calendar.getInstance(Locale.CHINA);
        // This current-year WeekDate is used only to find which week contains now, so the picker
        // can be pointed at it.
        WeekDate nowWeeks = new WeekDate(now.get(Calendar.YEAR));
        nowWeeks.initDate();
        mWeekPickDialog = new WeekPickDialog(mContext, now.get(Calendar.YEAR));
        mWeekPickDialog.setCanceledOnTouchOutside(true);
        // 确定按钮监听
        mWeekPickDialog.setOnOkClickListener(new WeekPickDialog.OnOkClickListener() {
            @Override
            public void onOkClick(String strTime, Week week) {
                // A null week is ignored and the dialog stays open.
                if (week != null) {
                    mCurWeek = week;
                    // The chosen week becomes mCurWeek and its start date is committed, which also
                    // triggers the reload.
                    timeDialogOk(week.getYearStart(), week.getMonthStart(), week.getDayStart());
                    mWeekPickDialog.dismiss();
                }
            }
        });

        // 设置对话框dismiss监听
        mWeekPickDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                RadioButton selectBtn = (RadioButton) mmSelectTimeViewRG
                        .findViewById(mCheckedRadioButtonId);
                selectBtn.setChecked(true);
                mTypeBuff = mType;
            }
        });

        Window dialogWindow = mWeekPickDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // The week picker is stretched to the full screen width read from the app's screen helper.
        lp.width = RoboApp.getInstance().getScreenInitControl().getScreenWidth();
        dialogWindow.setAttributes(lp);
        mWeekPickDialog.show();
        // Set after show, pointing the picker at the index of the week containing now.
        mWeekPickDialog.setIndexWeek(nowWeeks.getWeekIndexByDate(now.getTimeInMillis()));
    }

    /**
     * 更新时间栏显示
     */
    private void updateTimeView() {
        // 设置初始当前周
        StringBuffer timeSb = new StringBuffer(25);
        // Recomputes the week from the stored year, month and day before choosing a label.
        // mCurWeek is updated here for every type, not only WEEK.
        WeekDate weekDate = new WeekDate(mYear);
        weekDate.initDate();

        Date date = DateUtil.getDateFromString(mYear, mMonthOfYear, mDayOfMonth);
        // If the stored date cannot be built, neither the week nor the label changes.
        if (date != null) {
            long startDate = date.getTime();
            mCurWeek = weekDate.getWeekByDate(startDate);
            mWeekIndex = weekDate.getWeekIndexByDate(startDate);

            switch (mType) {
                case DAY:
                    timeSb.append(mYear).append("-");
                    if (mMonthOfYear < 10) {
                        timeSb.append(0);
                    }
                    timeSb.append(mMonthOfYear).append("-");
                    if (mDayOfMonth < 10) {
                        timeSb.append(0);
                    }
                    timeSb.append(mDayOfMonth);

                    // 日信息
                    Date nowDate = new Date();
                    Calendar pickedCalendar = Calendar.getInstance();
                    pickedCalendar.set(mYear, mMonthOfYear - 1, mDayOfMonth);

                    // The label shows the today string when the stored date matches the device's
                    // current date. Otherwise it shows unpadded text; for example, month 3 and day
                    // 5 show as year.3.5.
                    if (isSameDate(nowDate, pickedCalendar.getTime())) {
                        mTvCurTime.setText(getString(R.string.today));
                    } else {
                        mTvCurTime.setText(mYear + "." + mMonthOfYear + "." + mDayOfMonth);
                    }
                    break;
                case WEEK:
                    // 周信息
                    if (mCurWeek != null) {
                        // The current week shows a fixed string; any other week shows its start
                        // year and week string joined by a dot.
                        if (isSameWeek(mCurWeek.getStartTime())) {
                            mTvCurTime.setText(R.string.this_week);
                        } else {
                            timeSb.append(mCurWeek.getYearStart())
                                    .append(".")
                                    .append(mCurWeek.getWeekStr());
                            mTvCurTime.setText(timeSb.toString());
                        }
                    }
                    break;
                case MONTH:
                    timeSb.append(mYear).append("-");
                    if (mMonthOfYear < 10) {
                        timeSb.append(0);
                    }
                    timeSb.append(mMonthOfYear);

                    // 月信息
                    mTvCurTime.setText(mYear + "." + mMonthOfYear);
                    break;
                case YEAR:
                    timeSb.append(mYear);
                    // 年信息
                    mTvCurTime.setText(mYear + "");
                    break;
                default:
                    // 月.日信息
                    mTvCurTime.setText("" + mMonthOfYear + "." + mDayOfMonth);
                    break;
            }
        }
    }

    /**
     * 判断给定时间是否为当前周
     */
    @SuppressWarnings("deprecation")
    private static boolean isSameWeek(long time) {
        // 获取当前年份
        Calendar c = Calendar.getInstance(Locale.CHINA);
        // Looks up the week containing now in the current year's WeekDate and compares its start
        // time exactly with time. A match therefore needs time to be a week start as produced by
        // Week.getStartTime.
        int year = c.get(Calendar.YEAR);
        WeekDate weekDate = new WeekDate(year);
        weekDate.initDate();

        Date nowDate = new Date();
        long longNowDate = nowDate.getTime();
        Week week = weekDate.getWeekByDate(longNowDate);
        return (week.getStartTime() == time);
    }

    /**
     * 判断两个时间是否为同一天
     */
    @SuppressWarnings("deprecation")
    private static boolean isSameDate(Date date1, Date date2) {
        // Each date goes into a default-zone calendar. Year, month and day are checked in turn,
        // each only if the previous matched, so the time of day is ignored.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        boolean isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean isSameMonth = isSameYear
                && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        boolean isSameDate = isSameMonth
                && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);

        return isSameDate;
    }

    @Override
    public void onSuccess(final Object result) {
        // View work is posted and runs later, by which time onDestroyView may have nulled the
        // fields, hence the null checks inside.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(refreshScrollView != null){
                    // The refresh indicator is stopped whether or not the data turns out to be
                    // usable.
                    refreshScrollView.onRefreshComplete();
                }
                if(refreshScrollView != null && weekTExt != null && workTExt != null) {
                    WeekAnalysisResObj weekAnalysisResObj = (WeekAnalysisResObj) result;
                    if (weekAnalysisResObj != null && weekAnalysisResObj.getData() != null) {
                        y = weekAnalysisResObj.getData();
                        if (y != null && y.size() == 7) {
                            // With exactly seven values, indexes 0 to 4 match the Monday to Friday
                            // labels and 5 to 6 the weekend. For example, [10,20,30,40,50,60,70]
                            // gives work 150 and week 130, shown as round(150/5.0)=30 and
                            // round(130/2.0)=65.
                            work = y.get(0) + y.get(1) + y.get(2) + y.get(3) + y.get(4);
                            week = y.get(5) + y.get(6);
                            weekTExt.setText("" + Math.round(week / 2.0));
                            workTExt.setText("" + Math.round(work / 5.0));
                        }
                        x = new ArrayList<>();
                        x.add("周一");
                        x.add("周二");
                        x.add("周三");
                        x.add("周四");
                        x.add("周五");
                        x.add("周六");
                        x.add("周日");
                        // The chart is redrawn for a list of any length; only the averages above
                        // require exactly seven values.
                        refreshFourthChartData(mBarChart, x, y,work,week);
                    }
                }
            }
        });
    }

    @Override
    public void onError(String code, String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // On failure only the refresh indicator is stopped, and the chart keeps its
                // previous data.
                if(refreshScrollView != null){
                    refreshScrollView.onRefreshComplete();
                }
            }
        });


    }


    /**
     * 监听器
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // A radio button stages its type in mTypeBuff, resets the date to today and commits at
            // once through timeDialogOk, which triggers a reload.
            int id = v.getId();
            if (id == R.id.rb_day)  {
                ClickAgent.onEvent(mContext, "passenger_week_date_type");
                mTypeBuff = DAY;
                initNowTime();
                timeDialogOk(mYear, mMonthOfYear, mDayOfMonth);
            } else if (id == R.id.rb_week)  {
                ClickAgent.onEvent(mContext, "passenger_week_date_type");
                mTypeBuff = WEEK;
                initNowTime();
                // For WEEK the commit uses the current week's start date, so updateTimeView
                // selects that week; this relies on initNowTime having produced mCurWeek.
                timeDialogOk(mCurWeek.getYearStart(),mCurWeek.getMonthStart(),mCurWeek.getDayStart());
            } else if (id == R.id.rb_month) {
                ClickAgent.onEvent(mContext, "passenger_week_date_type");
                mTypeBuff = MONTH;
                initNowTime();
                timeDialogOk(mYear, mMonthOfYear, mDayOfMonth);
            } else if (id == R.id.rb_year) {
                ClickAgent.onEvent(mContext, "passenger_week_date_type");
                mTypeBuff = YEAR;
                initNowTime();
                timeDialogOk(mYear, mMonthOfYear, mDayOfMonth);
            } else if (id == R.id.chart_tvSelectTime) {
                ClickAgent.onEvent(mContext, "passenger_week_time");
                // Tapping the time label opens the picker for the committed type. DAY and MONTH
                // use the date picker, with the day wheel disabled for MONTH; WEEK uses the week
                // picker and YEAR the year picker.
                if (mType == DAY){
                    showDatePickerDialog();
                } else if (mType == WEEK) {
                    showWeekPickDialog();
                } else if (mType == MONTH) {
                    showDatePickerDialog();
                } else if (mType == YEAR) {
                    showYearPickerDialog();
                }
            }
        }
    };
}

/*
 * Shows visitor figures for a chosen store or area over a day, week, month or year. The figures
 * are a total count, an age breakdown in a ring-shaped pie chart, and two percentages drawn from
 * the sex data. The period buttons and the date, week and year pickers all lead to timeDialogOk.
 * That method stores the chosen year, month and day, redraws the period label, moves queryCalendar
 * and calls getData. getData builds the request from type, queryCalendar and the store or area ids
 * and passes it to the presenter. The presenter answers through fetchFaceDataSuccess or
 * fetchFaceDataError.
 */
package com.hikvision.ivms87a0.function.customerbase.customeranalysis;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.function.customerbase.bean.FetchFaceResObj;
import com.hikvision.ivms87a0.function.customerbase.bean.FetcjFaceReqObj;
import com.hikvision.ivms87a0.function.customerbase.customerdetail.CustomerdetailActivity;
import com.hikvision.ivms87a0.function.find.view.data.FormatTime;
import com.hikvision.ivms87a0.function.find.view.data.TimePickDialog;
import com.hikvision.ivms87a0.function.find.view.data.Week;
import com.hikvision.ivms87a0.function.find.view.data.WeekDate;
import com.hikvision.ivms87a0.function.find.view.data.WeekPickDialog;
import com.hikvision.ivms87a0.function.find.view.data.YearPickDialog;
import com.hikvision.ivms87a0.function.selectstore.SelectStoreListAndQuyuAct;
import com.hikvision.ivms87a0.util.DateUtil;
import com.hikvision.ivms87a0.util.FloatUtil;
import com.hikvision.ivms87a0.widget.RoundRectView.RoundRectView;
import com.hikvision.ivms87a0.widget.radiobutton.MyRadioButton;
import com.hikvision.ivms87a0.mvp.MVPBaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Serves as its own MVP view: the presenter held in mPresenter calls back the two fetchFaceData
 * methods defined below.
 */
public class CustomeranalysisActivity extends MVPBaseActivity<CustomeranalysisContract.View, CustomeranalysisPresenter> implements CustomeranalysisContract.View {
    @BindView(R.id.mine_tb)
    Toolbar mineTb;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.saixun)
    ImageView saixun;
    @BindView(R.id.check_day)
    MyRadioButton checkDay;
    @BindView(R.id.check_week)
    MyRadioButton checkWeek;
    @BindView(R.id.check_mouth)
    MyRadioButton checkMouth;
    @BindView(R.id.check_year)
    MyRadioButton checkYear;
    @BindView(R.id.time)
    TextView timeView;
    @BindView(R.id.check_time)
    LinearLayout checkTime;
    @BindView(R.id.keliu_count)
    TextView keliuCount;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.text4)
    TextView text4;
    @BindView(R.id.nan_p)
    TextView nanP;
    @BindView(R.id.nv_p)
    TextView nvP;
    @BindView(R.id.detail)
    TextView detail;
    @BindView(R.id.pieChart)
    PieChart pieChart;
    @BindView(R.id.roundView)
    RoundRectView roundView;
    @BindView(R.id.R3)
    RelativeLayout R3;
    /**
     * mStoreID starts null and areaId starts as "-1" for the first request; after a store or area
     * is picked, exactly one of the two holds the picked id and the other is null.
     */
    String mStoreID;
    String areaId = "-1";
    FetchFaceResObj fetchFaceResObj;
    /**
     * Each code is also the request's level, sent as text, so WEEK is sent as "1"; it also decides
     * which picker check_time opens.
     */
    private static final int DAY = 0;// 按日查询
    private static final int WEEK = 1;// 按周查询
    private static final int MONTH = 2;// 按月查询
    private static final int YEAR = 3; // 按年查询


    /**
     * ButterKnife.bind must come before setCustomToolbar and configPieChart because both use bound
     * fields; the first request uses type DAY and the current time.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customeranalysis_act);
        ButterKnife.bind(this);
        setCustomToolbar(mineTb);
        configPieChart(pieChart);
        queryCalendar = Calendar.getInstance();
        queryCalendar.setTime(new Date());
        showWait();
        getData();
    }

    /**
     * A single handler for three views, told apart by view id.
     */
    @OnClick({R.id.check_time, R.id.detail, R.id.saixun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.saixun:
                Intent intent = new Intent(this, SelectStoreListAndQuyuAct.class);
                // onActivityResult does not check this request code; any result that carries data
                // reloads the screen.
                startActivityForResult(intent, 123);
                break;
            case R.id.check_time:
                // Day and month share the date picker, which is set up differently per type after
                // it opens; week and year each have their own dialog.
                switch (type) {
                    case DAY:
                        showDatePickerDialog();
                        break;
                    case WEEK:
                        showWeekPickDialog();
                        break;
                    case MONTH:
                        showDatePickerDialog();
                        break;
                    case YEAR:
                        showYearPickerDialog();
                        break;
                }
                break;
            case R.id.detail:
                Intent intent2 = new Intent(this, CustomerdetailActivity.class);
                // fetchFaceResObj is null until the first successful response, and in that case
                // the extra is left out.
                if (fetchFaceResObj != null) {
                    intent2.putExtra("data", fetchFaceResObj);
                }
                // Passes the visible label, which can be the "today" or "this week" string rather
                // than the formatted date kept in the tag.
                intent2.putExtra("time", timeView.getText().toString());
                startActivity(intent2);
                break;
        }
    }

    /**
     * Builds the request from the current state: the type code as level, and a start time that
     * FormatTime derives from type and queryCalendar's millis. An end time is added only for WEEK,
     * computed from that same start time; other types send none.
     */
    private void getData() {
        FetcjFaceReqObj fetcjFaceReqObj = new FetcjFaceReqObj();
        fetcjFaceReqObj.setStoreId(mStoreID);
        fetcjFaceReqObj.setAreaId(areaId);
        fetcjFaceReqObj.setLevel(type + "");
        fetcjFaceReqObj.setStartTime(FormatTime.formatStartTime(type, queryCalendar.getTimeInMillis()));
        if (type == WEEK) {
            fetcjFaceReqObj.setEndTime(FormatTime.calEndTime(type,
                    FormatTime.formatStartTime(type, queryCalendar.getTimeInMillis())));
        }
        // The answer arrives through fetchFaceDataSuccess or fetchFaceDataError.
        mPresenter.fetchFaceData(fetcjFaceReqObj);
        showWait();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            boolean isQuyu = data.getBooleanExtra("isQuyu", false);
            // isQuyu picks which id NodeId fills; the other id is cleared so the request names
            // only one of them.
            if (isQuyu) {
                mStoreID = null;
                areaId = data.getStringExtra("NodeId");
            } else {
                mStoreID = data.getStringExtra("NodeId");
                areaId = null;
            }
            String name = data.getStringExtra("NodeName");
            // When the returned name equals the "all" resource string, a different resource string
            // is shown as the title; any other name, including null, is shown as it is.
            if (name != null && name.equals(getString(R.string.paccenger_all_qyu))) {
                title.setText(getString(R.string.stringValue261));
            } else {
                title.setText(name);
            }
            showWait();
            getData();
        }
    }

    /**
     * Makes the pie chart a fixed ring: rotation and touch are off, and the hole covers 66.6% of
     * the radius in a transparent colour. The no-data text is empty, so nothing is drawn before
     * the first data arrives.
     */
    private void configPieChart(PieChart chart) {
        Paint p = chart.getPaint(Chart.PAINT_INFO);
        p.setTextSize(30f);
        chart.setPaint(p, Chart.PAINT_INFO);
        chart.setNoDataText("");
        chart.setDescription("");
        chart.setRotationEnabled(false);
        chart.setRotationAngle(0);
        chart.setTouchEnabled(false);
        chart.setDragDecelerationEnabled(false);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(getResources().getColor(R.color.transparent));
        chart.setHoleRadius(66.6f);

        chart.setHoleColorTransparent(true);

        chart.setDrawCenterText(true);
        chart.setSelected(false);
        chart.setCenterText("");
    }

    /**
     * The four values become entries at x-indices 0 to 3, and each is paired by position with the
     * label and colour at the same index. Slice text, values and legend are hidden, so only the
     * coloured ring is drawn; invalidate forces the redraw.
     */
    private void refreshThridChartData(PieChart chart, int data1, int data2, int data3, int data4) {
        // Provide the dataset for the chart
        List<String> xVals = new ArrayList<>();
        xVals.add("老年");
        xVals.add("中年");
        xVals.add("青年");
        xVals.add("少年");

        // Create data entries basing on the provided values
        List<Entry> yVals = new ArrayList<Entry>();
        // Entry takes the slice value and its x-index; the index ties it to the label at that
        // position.
        yVals.add(new Entry(data1, 0));
        yVals.add(new Entry(data2, 1));
        yVals.add(new Entry(data3, 2));
        yVals.add(new Entry(data4, 3));

        // Create a DataSet basing on the given data entries
        PieDataSet mPieDataSet = new PieDataSet(yVals, "");
        mPieDataSet.setSliceSpace(0f);
        mPieDataSet.setSelectionShift(0f);
        mPieDataSet.setColors(new int[]{getResources().getColor(R.color.cusomer_analysis_point2), getResources().getColor(R.color.cusomer_analysis_point1), getResources().getColor(R.color.cusomer_analysis_point4),getResources().getColor(R.color.cusomer_analysis_point3) });
        mPieDataSet.setDrawValues(false);

        // Instantiate a PieData object for storing all the data that the PieChart needs
        PieData mPieData = new PieData(xVals, mPieDataSet);

        chart.setDrawSliceText(false);
        chart.getLegend().setEnabled(false);
        chart.setData(mPieData);
        chart.invalidate();
    }

    @Override
    public void fetchFaceDataSuccess(FetchFaceResObj res) {
        fetchFaceResObj = res;
        hideWait();
        if (res != null && res.getData() != null) {
            int count = res.getData().getTotalnum();
            keliuCount.setText(count + "");
            if (count == 0) {
                refreshThridChartData(pieChart, 0, 0, 0, 0);
                R3.setVisibility(View.GONE);
                roundView.setVisibility(View.GONE);
            } else {
                if (res.getData().getAgedata() != null && res.getData().getAgedata().size() >= 4) {
                    // The age entries go in reverse order, so agedata[3] fills slot 0 with the
                    // first label and colour, and agedata[0] fills slot 3.
                    refreshThridChartData(pieChart, res.getData().getAgedata().get(3).getValue(), res.getData().getAgedata().get(2).getValue(), res.getData().getAgedata().get(1).getValue(), res.getData().getAgedata().get(0).getValue());
                }
                if (res.getData().getSexdata() != null && res.getData().getSexdata().size() >= 2) {
                    // Multiplying by 100f makes this float division, and count is non-zero in this
                    // branch. Example: a value of 30 with count 120 gives 25.0.
                    float nv = res.getData().getSexdata().get(0).getValue() * 100f / count;
                    float nan = res.getData().getSexdata().get(1).getValue() * 100f / count;
                    nvP.setText(getString(R.string.stringValue194) + FloatUtil.keepPointNum(nv, 2) + "%");
                    nanP.setText(FloatUtil.keepPointNum(nan, 2) + "%" + getString(R.string.stringValue193));
                    // The ring view gets the percentage of the second sex entry, the one shown in
                    // nanP.
                    roundView.setPercentage(nan);
                    R3.setVisibility(View.VISIBLE);
                    roundView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void fetchFaceDataError(String msg) {
        hideWait();
        toastShort(msg);
        keliuCount.setText("0");
        refreshThridChartData(pieChart, 0, 0, 0, 0);
        R3.setVisibility(View.GONE);
        roundView.setVisibility(View.GONE);
    }

    /// Time
    private Calendar mCalendar = Calendar.getInstance();
    /**
     * Holds months 1 to 12, the same way the pickers return them, unlike Calendar.MONTH.
     */
    private int mMonthOfYear; // 月份
    private int mDayOfMonth; // 日期
    private int mYear;
    private int mWeekIndex;
    /**
     * The week that contains the selected date; initNowTime, updateTimeView and the week picker
     * refresh it.
     */
    private Week mCurWeek;

    /**
     * Date sent by getData. Only onCreate and timeDialogOk change it, and timeDialogOk sets only
     * year, month and day, so the time of day is kept from when it was first set.
     */
    private Calendar queryCalendar = Calendar.getInstance();
    /**
     * 初始化默认时间
     */
    private void initNowTime() {
        // Resets the selection to the current date, so every picker opens on today and every
        // period button queries the current period.
        mCalendar = Calendar.getInstance(Locale.CHINA);
        mYear = mCalendar.get(Calendar.YEAR);
        mMonthOfYear = mCalendar.get(Calendar.MONTH) + 1/* 初始化月份的时候需要加 1， 源生api中1月的month为0！！ */;
        mDayOfMonth = mCalendar.get(Calendar.DAY_OF_MONTH);
        WeekDate mDate = new WeekDate(mYear);
        mDate.initDate();
        Date date2 = DateUtil.getDateFromString(mYear, mMonthOfYear, mDayOfMonth);
        // If the date cannot be built, mCurWeek and mWeekIndex keep their previous values.
        if (date2 != null) {
            long time = date2.getTime();
            mCurWeek = mDate.getWeekByDate(time);
            mWeekIndex = mDate.getWeekIndexByDate(time);
        }
    }

    // 选择年月日
    private TimePickDialog mTimePickDialog;
    // 第一种
    private void showDatePickerDialog() {
        // 设置当前时间
        initNowTime();
        // The picker opens on today's date because initNowTime ran just before, not on the date
        // queried last.
        mTimePickDialog = new TimePickDialog(mContext, mYear, mMonthOfYear, mDayOfMonth);
        // 设置点击其他地方可取消
        mTimePickDialog.setCanceledOnTouchOutside(true);

        // 设置确认监听器
        mTimePickDialog.setOnOkClickListener(new TimePickDialog.OnOkClickListener() {
            @Override
            public void onOkClick(String strTime, int year, int monthOfYear, int dayOfMonth) {
                // The same path the period buttons use, so a picked date updates the label and
                // reloads the figures.
                timeDialogOk(year, monthOfYear, dayOfMonth);
                mTimePickDialog.dismiss();
            }
        });
        // 设置消失监听器
        mTimePickDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
            }
        });
        mTimePickDialog.getWindow().setGravity(Gravity.BOTTOM);
        mTimePickDialog.show();
        // The wheel flags are applied after show(); MONTH is the only case that passes true for
        // the day wheel.
        switch (type) {
            case DAY:
                mTimePickDialog.setWheelDayDis(false);
                mTimePickDialog.setWheelMonthDis(false);
                mTimePickDialog.setWheelYearDis(false);
                break;
            case MONTH:
                mTimePickDialog.setWheelDayDis(true);
                mTimePickDialog.setWheelMonthDis(false);
                mTimePickDialog.setWheelYearDis(false);
                break;
            default:
                mTimePickDialog.setWheelDayDis(false);
                mTimePickDialog.setWheelMonthDis(false);
                mTimePickDialog.setWheelYearDis(false);
                break;
        }
    }

    private YearPickDialog mYearPickDialog;
    private void showYearPickerDialog() {
        // 设置当前时间
        initNowTime();
        // Opens on today's date, like the date picker; the chosen year, month and day go to
        // timeDialogOk.
        mYearPickDialog = new YearPickDialog(mContext, mYear, mMonthOfYear, mDayOfMonth);
        // 设置点击其他地方可取消
        mYearPickDialog.setCanceledOnTouchOutside(true);

        // 设置确认监听器
        mYearPickDialog.setOnOkClickListener(new YearPickDialog.OnOkClickListener() {
            @Override
            public void onOkClick(String strTime, int year, int monthOfYear, int dayOfMonth) {
                timeDialogOk(year, monthOfYear, dayOfMonth);
                mYearPickDialog.dismiss();
            }
        });
        // 设置消失监听器
        mYearPickDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
            }
        });
        mYearPickDialog.getWindow().setGravity(Gravity.BOTTOM);
        mYearPickDialog.show();
    }

    // 选择周
    private WeekPickDialog mWeekPickDialog;

    // 第二种
    private void showWeekPickDialog() {
        // 设置当前时间
        initNowTime();
        // The dialog is built for the current year only.
        mWeekPickDialog = new WeekPickDialog(mContext, mYear);

        // 设置点击其他地方可取消
        mWeekPickDialog.setCanceledOnTouchOutside(true);

        // 设置确认监听器
        mWeekPickDialog.setOnOkClickListener(new WeekPickDialog.OnOkClickListener() {
            @Override
            public void onOkClick(String strTime, Week week) {
                // A null week is ignored and the dialog stays open.
                if (week != null) {
                    mCurWeek = week;
                    // The week is queried by its start date; updateTimeView then works out
                    // mCurWeek again from that date.
                    timeDialogOk(week.getYearStart(), week.getMonthStart(), week.getDayStart());
                    mWeekPickDialog.dismiss();
                }
            }
        });
        // 设置消失监听器
        mWeekPickDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
            }
        });
        Window dialogWindow = mWeekPickDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Stretches the dialog to the screen width reported by the application instance.
        lp.width = RoboApp.getInstance().getScreenInitControl().getScreenWidth();

        dialogWindow.setAttributes(lp);
        mWeekPickDialog.show();
        // Called after show() so the dialog starts on the index of the current week that
        // initNowTime computed.
        mWeekPickDialog.setIndexWeek(mWeekIndex);
    }

    /**
     * The single path that changes the queried period. It stores the date, redraws the label,
     * moves queryCalendar and fetches, in that order. monthOfYear is 1-based, so a value of 3
     * becomes Calendar.MONTH 2.
     */
    private void timeDialogOk(int year, int monthOfYear, int dayOfMonth) {
        mYear = year;
        mMonthOfYear = monthOfYear;
        mDayOfMonth = dayOfMonth;

        updateTimeView();
        queryCalendar.set(Calendar.YEAR, year);
        queryCalendar.set(Calendar.MONTH, monthOfYear - 1);
        queryCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        showWait();
        getData();// 网络请求
    }

    /**
     * Recomputes the week and index for the selected date, then sets both the label and the tag
     * for the current type. The tag always holds the formatted value; the text switches to a
     * string resource for today or the current week.
     */
    private void updateTimeView() {
        WeekDate mDate = new WeekDate(mYear);
        mDate.initDate();
        Date date2 = DateUtil.getDateFromString(mYear, mMonthOfYear, mDayOfMonth);
        if (date2 != null) {
            long time = date2.getTime();
            mCurWeek = mDate.getWeekByDate(time);
            mWeekIndex = mDate.getWeekIndexByDate(time);
            switch (type) {
                case WEEK:
                    break;
            }
            switch (type) {
                case DAY:
                    String dayLabel = "";
                    java.util.Date date = new java.util.Date();
                    Calendar mCalendar2 = Calendar.getInstance();
                    mCalendar2.set(mYear, mMonthOfYear - 1, mDayOfMonth);
                    // Only the year, month and day are compared, so the time of day on either side
                    // does not matter.
                    if (isSameDate(date, mCalendar2.getTime())) {
                        dayLabel = mYear + "." + mMonthOfYear + "." + mDayOfMonth;
                        timeView.setTag(dayLabel);
                        timeView.setText(R.string.today);
                    } else {
                        dayLabel = mYear + "." + mMonthOfYear + "." + mDayOfMonth;
                        timeView.setTag(dayLabel);
                        timeView.setText(mYear + "." + mMonthOfYear + "." + mDayOfMonth);
                    }
                    break;
                case WEEK:
                    // Built from the week's starting year and its week string, so a week that
                    // began in the previous year is labelled with that year.
                    String weekLabel = mCurWeek.getYearStart() + "." + (mCurWeek.getWeekStr());
                    timeView.setTag(weekLabel);
                    if (isSameWeek(mCurWeek.getStartTime())) {
                        timeView.setText(R.string.this_week);
                    } else {
                        timeView.setText(weekLabel);
                    }
                    break;
                case MONTH:
                    String monthLabel = mYear + "." + mMonthOfYear;
                    timeView.setTag(monthLabel);
                    timeView.setText(monthLabel);
                    break;
                case YEAR:
                    String yearLabel = mYear + "";
                    timeView.setTag(yearLabel);
                    timeView.setText(yearLabel);
                    break;
            }
        }

    }

    // 如果是本周 返回true
    private static boolean isSameWeek(long time) {
        Calendar mC = Calendar.getInstance(Locale.CHINA);
        WeekDate mDate = new WeekDate(mC.get(Calendar.YEAR));
        mDate.initDate();
        Date d = new Date();
        long t = d.getTime();
        Week week = mDate.getWeekByDate(t);
        if (week.getStartTime() == time) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否是同一天
     */
    private static boolean isSameDate(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);

        boolean isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean isSameMonth = isSameYear && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        return isSameMonth && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
    }
    /// Time

    //////// Radio
    private int type = DAY; // 查询类型：按日查询

    /**
     * Switches to daily figures for today: type must be set before timeDialogOk so the label and
     * request use the new type.
     */
    @OnClick(R.id.check_day)
    public void onRbDayClicked() {
        type = DAY;
        initNowTime();
        timeDialogOk(mYear, mMonthOfYear, mDayOfMonth);
    }

    /**
     * Uses the start date of the current week from initNowTime, so the week query begins on that
     * week's first day.
     */
    @OnClick(R.id.check_week)
    public void onRbWeekClicked() {
        type = WEEK;
        initNowTime();
        timeDialogOk(mCurWeek.getYearStart(), mCurWeek.getMonthStart(), mCurWeek.getDayStart());
    }

    /**
     * Passes today's full date; getData hands the month type to FormatTime together with that
     * time.
     */
    @OnClick(R.id.check_mouth)
    public void onRbMonthClicked() {
        type = MONTH;
        initNowTime();
        timeDialogOk(mYear, mMonthOfYear, mDayOfMonth);
    }

    @OnClick(R.id.check_year)
    public void onRbYearClicked() {
        type = YEAR;
        initNowTime();
        // Passes today's date as well; the label shows only the year.
        timeDialogOk(mYear, mMonthOfYear, mDayOfMonth);
    }
    ////// Radio
}

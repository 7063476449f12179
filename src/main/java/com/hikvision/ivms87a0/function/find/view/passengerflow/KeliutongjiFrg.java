/*
 * Shows passenger-flow statistics for one store or area over a chosen day, week, month or year: a
 * line chart of current and previous series, totals text and a comparison bar chart. Choosing a
 * period button or a picker date sets mType and mCalendar, then starts the pull-to-refresh, whose
 * listener calls loadData on the presenter. Results come back through onGetMultiChart or
 * onGetChart, which cache the series for the legend toggles and the detail screen. mTypeBuff holds
 * the pending period while a picker is open. onDestroyView unbinds the views and destroys the
 * presenter.
 */
package com.hikvision.ivms87a0.function.find.view.passengerflow;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Percent;
import com.handmark.pulltorefresh.library.IFirstAutoLoadListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.hikvision.clickagent.ClickAgent;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.base.BaseFragment;
import com.hikvision.ivms87a0.config.Spf_Config;
import com.hikvision.ivms87a0.function.chart.DetailedData;
import com.hikvision.ivms87a0.function.chart.bean.ChartData;
import com.hikvision.ivms87a0.function.chart.bean.ChartRes;
import com.hikvision.ivms87a0.function.chart.pre.IMultiChartView;
import com.hikvision.ivms87a0.function.chart.pre.MultiChartPre;
import com.hikvision.ivms87a0.function.find.view.data.ChartFormat;
import com.hikvision.ivms87a0.function.find.view.data.CustomMarkerView;
import com.hikvision.ivms87a0.function.find.view.data.TimePickDialog;
import com.hikvision.ivms87a0.function.find.view.data.Week;
import com.hikvision.ivms87a0.function.find.view.data.WeekDate;
import com.hikvision.ivms87a0.function.find.view.data.WeekPickDialog;
import com.hikvision.ivms87a0.function.find.view.data.YearPickDialog;
import com.hikvision.ivms87a0.function.find.view.passengerflow.custom_renderer.BarChartRenderer;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;
import com.hikvision.ivms87a0.util.DateUtil;
import com.hikvision.ivms87a0.util.NumberUtil;
import com.hikvision.ivms87a0.widget.customchart.CustomLineChart;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements IMultiChartView so that MultiChartPre, built in init with this fragment, can hand
 * chart results and failures back to it.
 */
public class KeliutongjiFrg extends BaseFragment implements IMultiChartView {
    // 折线图
    @BindView(R.id.chart_CCFlow)
    CustomLineChart mFlowChartView;
    // 时间时钟
    @BindView(R.id.chart_tvSelectTime)
    TextView mTvCurTime;
    // 客流量
    @BindView(R.id.chart_tvKL)
    TextView txtKL = null;
    // 客均流量
    @BindView(R.id.chart_tvKJL)
    TextView txtKJL = null;
    /**
     * Caption beside txtKJL; initKJI restyles one character of its text.
     */
    @BindView(R.id.chart_tvkjlDesc)
    TextView tvKJL = null;
    // 底部柱子表
    @BindView(R.id.fourth_chart)
    BarChart mBarChart;
    /*** 按钮 区域 *****Begin***************/
    // 选中时间按钮
    @BindView(R.id.rg_select_time)
    RadioGroup mmSelectTimeViewRG;

    @BindView(R.id.rb_day)
    RadioButton btnDay;

    @BindView(R.id.rb_week)
    RadioButton btnWeek;

    @BindView(R.id.rb_month)
    RadioButton btnMonth;

    @BindView(R.id.rb_year)
    RadioButton btnYear;

    @BindView(R.id.detailedData)
    RelativeLayout detailedData;

    // 下拉刷新
    @BindView(R.id.scroll_view)
    PullToRefreshScrollView refreshScrollView;

    /**
     * Period codes, used as the values of mType and mTypeBuff and passed unchanged as the type
     * argument of every request in loadData.
     */
    private static final int DAY = 0, WEEK = 1, MONTH = 2, YEAR = 3;
    /**
     * Current-period total from the last response; the legend toggles reuse it when they redraw
     * the line chart.
     */
    private int currentCount = 0;
    /**
     * Raw string from the last response shown in txtKJL; refreshChartData tries to parse it and
     * shows it unchanged if parsing fails.
     */
    private String GuestForce;

    /**
     * 底部对比图表
     */
    private String tongBi = null, huanBi = null;
    /**
     * Values handed to the detail screen. onGetChart has only one response, so it sets tongCount
     * to 0 and tongBi to null.
     */
    private int curCount = 0, tongCount = 0, huanCount = 0;

    /**
     * 当前时间 初始为当前时间
     */
    private Calendar mCalendar = Calendar.getInstance();
    /**
     * Selected date as year, month 1..12 (not Calendar's 0..11) and day of month.
     */
    private int mYear, mMonthOfYear, mDayOfMonth;
    /**
     * Position of the selected week within its year as WeekDate reports it; the week picker is
     * opened at this index.
     */
    private int mWeekIndex;
    private Week mCurWeek;
    /**
     * Id of the period button that was last applied. Every picker's dismiss listener re-checks it,
     * so an abandoned picker cannot leave a different button checked.
     */
    private int mCheckedRadioButtonId;

    /**
     * 缓存 type, 仅当按钮修改时就改变
     */
    private int mTypeBuff;
    /**
     * Period applied to the data and labels; only timeDialogOk changes it, by copying mTypeBuff,
     * while mTypeBuff holds a button's pending choice until then.
     */
    private int mType = DAY;
    /***** End ***************/
    private TimePickDialog mTimePickDialog;
    private WeekPickDialog mWeekPickDialog;
    private YearPickDialog mYearPickDialog;
    /**
     * Series from the last response: x labels, current values and previous values. Each callback
     * replaces them with fresh lists; DetailedData receives xVals and yVals1.
     */
    private ArrayList<String> xVals;
    private ArrayList<Integer> yVals1;
    private ArrayList<Integer> yVals2;
    private MultiChartPre multiChartPre;
    /**
     * Returned by ButterKnife.bind in init and unbound in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.lin_Pre)
    LinearLayout lin_Pre;
    @BindView(R.id.tvPrekuai)
    TextView tvPrekuai = null;
    @BindView(R.id.tvPre)
    TextView tvPre = null;
    @BindView(R.id.lin_Current)
    LinearLayout lin_Current;
    @BindView(R.id.tvCurrentkuai)
    TextView tvCurrentkuai = null;
    @BindView(R.id.tvCurrent)
    TextView tvCurrent = null;
    /**
     * Ids sent with every request. If neither argument is supplied, mStoreID falls back to "-1".
     */
    private String areaId = null;
    private String mStoreID = "-1";
    private String sessionId = "";
    /**
     * Records the tap through ClickAgent, then toggles the previous-period line. Hiding it empties
     * y2; showing it refills y2 from yVals2. Both paths redraw with y1 unchanged, so the other
     * line keeps its state.
     */
    @OnClick(R.id.lin_Pre)
    public void onlin_PreClicked() {
        ClickAgent.onEvent(mContext,"passenger_statistic_last");
        if (islin_Pre) {
            islin_Pre = false;
            tvPre.setTextColor(this.getColour(R.color.store_mode_changjing_false));
            tvPrekuai.setBackgroundResource(R.color.store_mode_changjing_false);
            y2.clear();
            refreshChartData(mFlowChartView, xVals, y1,y2, currentCount, 0, GuestForce);
        } else {
            islin_Pre = true;
            tvPre.setTextColor(this.getColour(R.color.store_lastyLineColor));
            tvPrekuai.setBackgroundResource(R.color.store_lastyLineColor);
            y2.clear();
            // yVals2 is null until a response callback has run, so there is nothing to refill
            // before that.
            if(yVals2 != null){
                y2.addAll(yVals2);
            }
            refreshChartData(mFlowChartView, xVals, y1, y2, currentCount, 0, GuestForce);
        }
    }

    /**
     * Visibility flags of the two lines. loadData resets both to true because each response
     * refills y1 and y2 in full.
     */
    boolean islin_Pre = true;
    /**
     * y1 and y2 are the lists the line chart draws. They are created once and refilled in place,
     * never reassigned, so the cached yVals lists survive while a line is hidden.
     */
    List<Integer> y2 = new ArrayList<>();

    /**
     * Records the tap, then toggles the current-period line the same way, working on y1 and
     * yVals1.
     */
    @OnClick(R.id.lin_Current)
    public void onlin_CurrentClicked() {
        ClickAgent.onEvent(mContext,"passenger_statistic_current");
        if (islin_Current) {
            islin_Current = false;
            tvCurrent.setTextColor(this.getColour(R.color.store_mode_changjing_false));
            tvCurrentkuai.setBackgroundResource(R.color.store_mode_changjing_false);
            y1.clear();
            refreshChartData(mFlowChartView, xVals, y1, y2, currentCount, 0, GuestForce);
        } else {
            islin_Current = true;
            tvCurrent.setTextColor(this.getColour(R.color.store_toLineColor));
            tvCurrentkuai.setBackgroundResource(R.color.store_toLineColor);
            y1.clear();
            if(yVals1 != null){
                y1.addAll(yVals1);
            }
            refreshChartData(mFlowChartView, xVals, y1, y2, currentCount, 0, GuestForce);
        }
    }

    boolean islin_Current = true;
    List<Integer> y1 = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.passenger_keliufrg;
    }

    /**
     * Order matters here. Arguments and the session are read before any load can start. Views are
     * bound before the helpers touch them. initNowTime fills the date fields before initView
     * formats them through updateTimeView.
     */
    @Override
    public void init(View view) {
        // Requires an arguments bundle; either id inside it may be missing.
        mStoreID = getArguments().getString("mStoreID");
        areaId = getArguments().getString("areaId");
        // The fallback applies only when both ids are null; with only areaId set, mStoreID stays
        // null.
        if(mStoreID == null && areaId == null ){mStoreID = "-1";}
        sessionId = Spf_Config.getSessionID(mContext);
        multiChartPre = new MultiChartPre(this);
        unbinder = ButterKnife.bind(this, view);
        initKJI();
        initNowTime();
        initView();
        initChartView();
        intBarChat();
        // The first automatic load calls setRefreshing, which goes through the refresh listener
        // set in initChartView and so issues the first request.
        refreshScrollView.setFirstAutoLoadListener(new IFirstAutoLoadListener() {
            @Override
            public void onFirstAutoLoad() {
                refreshScrollView.setRefreshing();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The presenter is null only if init never ran.
        if (multiChartPre != null) {
            multiChartPre.destroy();
        }
    }

    /**
     * Shrinks the single character at index 7 of the chart_KJL string to 80% and raises it as
     * superscript. The string must have at least 8 characters, or setSpan throws.
     */
    private void initKJI() {
        String values = getString(R.string.chart_KJL);
        SpannableString msp = new SpannableString(values);
        msp.setSpan(new RelativeSizeSpan(0.8f), 7, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new SuperscriptSpan(), 7, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvKJL.setText(msp);
    }

    /**
     * Day and month requests go through getAll, while week and year requests go through get with
     * an extra argument of 1. Both send mCalendar's millis. The bar labels in onGetMultiChart
     * cover day and month, and those in onGetChart cover week and year.
     */
    private void loadData(int type, Calendar c) {
        switch (type) {
            case DAY:
            case MONTH:
                multiChartPre.getAll(sessionId, mStoreID, areaId, type, c.getTimeInMillis());
                break;
            case WEEK:
            case YEAR:
                multiChartPre.get(sessionId, mStoreID, areaId, 1, type, c.getTimeInMillis());
                break;
        }
        // Both legend rows are reset to the shown style, matching the callbacks, which refill y1
        // and y2 completely.
        islin_Pre = true;
        tvPre.setTextColor(this.getColour(R.color.store_lastyLineColor));
        tvPrekuai.setBackgroundResource(R.color.store_lastyLineColor);
        islin_Current = true;
        tvCurrent.setTextColor(this.getColour(R.color.store_toLineColor));
        tvCurrentkuai.setBackgroundResource(R.color.store_toLineColor);
    }

    /**
     * Attaches the shared click listener to the period buttons, the time label and the detail row.
     * Then it checks the button for mType, records it as the applied button and writes the labels.
     */
    private void initView() {
        // 选择事件
        detailedData.setOnClickListener(onClickListener);
        mTvCurTime.setOnClickListener(onClickListener);
        btnDay.setOnClickListener(onClickListener);
        btnWeek.setOnClickListener(onClickListener);
        btnMonth.setOnClickListener(onClickListener);
        btnYear.setOnClickListener(onClickListener);

        // mType starts as DAY, so the day button is checked on first display.
        switch (mType) {
            case DAY:
                btnDay.setChecked(true);
                break;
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
                // 默认日 选择
                btnDay.setChecked(true);
                break;
        }
        /**
         * 最后选中的 radioButton 的 Id;
         */
        mCheckedRadioButtonId = mmSelectTimeViewRG
                .getCheckedRadioButtonId();
        // Uses the date fields that initNowTime filled just before this in init.
        updateTimeView();
    }

    /**
     * 底部按钮 监听事件
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A period button applies at once. It resets the date to now, stores its period in
            // mTypeBuff and calls timeDialogOk, which copies mTypeBuff to mType and starts the
            // refresh.
            switch (v.getId()) {
                case R.id.rb_day:
                    mTypeBuff = DAY;
                    initNowTime();
                    timeDialogOk(mYear, mMonthOfYear, mDayOfMonth);
                    break;
                case R.id.rb_week:
                    mTypeBuff = WEEK;
                    initNowTime();
                    // Week mode sends the first day of the current week as the request date
                    // instead of today.
                    timeDialogOk(mCurWeek.getYearStart(), mCurWeek.getMonthStart(),
                            mCurWeek.getDayStart());
                    break;
                case R.id.rb_month:
                    mTypeBuff = MONTH;
                    initNowTime();
                    timeDialogOk(mYear, mMonthOfYear, mDayOfMonth);
                    break;
                case R.id.rb_year:
                    mTypeBuff = YEAR;
                    initNowTime();
                    timeDialogOk(mYear, mMonthOfYear, mDayOfMonth);
                    break;
                // Opens the picker that matches mType. The month view reuses the date picker,
                // whose wheel settings are chosen from mTypeBuff.
                case R.id.chart_tvSelectTime:
                    ClickAgent.onEvent(mContext,"passenger_statistic_time");
                    if (mType == DAY) {
                        showDatePickerDialog(true);
                    } else if (mType == WEEK) {
                        showWeekPickDialog();
                    } else if (mType == MONTH) {
                        showDatePickerDialog(false);
                    } else if (mType == YEAR) {
                        showYearPickerDialog();
                    }
                    break;
                // Sends the cached series and comparison values to DetailedData; before any
                // response, xVals and yVals1 are still null.
                case R.id.detailedData:
                    ClickAgent.onEvent(mContext,"passenger_statistic_detail");
                    Intent intent = new Intent(mContext, DetailedData.class);
                    intent.putStringArrayListExtra("x", xVals);
                    intent.putIntegerArrayListExtra("y1", yVals1);
                    intent.putExtra("huanBi", huanBi);
                    intent.putExtra("tongBi", tongBi);
                    intent.putExtra("TYPE", mType);

                    intent.putExtra("tongCount", tongCount);
                    intent.putExtra("huanCount", huanCount);
                    intent.putExtra("curCount", curCount);
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * Installs a new marker view, passes the series and yTotal1 to
     * ChartFormat.resetKeliuLineChart, then zooms for the applied period. The totals text changes
     * only when guestForce is non-null.
     */
    private void refreshChartData(CustomLineChart lineChart, List<String> xVals,
                                  List<Integer> yVals1, List<Integer> yVals2, int yTotal1, int yTotal2,
                                  String guestForce) {
        // 添加时间显示
        CustomMarkerView mv = new CustomMarkerView(mContext,
                R.layout.custom_marker_view);
        lineChart.setMarkerView(mv);
        ChartFormat.resetKeliuLineChart(lineChart, xVals, yVals1, yVals2, yTotal1, unitNum);
        zoomChart(mFlowChartView);
        // txtKL shows yTotal1 through NumberUtil.format with 2. txtKJL shows guestForce as-is
        // below 10000, formatted at or above it, and as-is when it is not a number. For example,
        // "12.5" stays "12.5", while "25000" goes through NumberUtil.format(25000.0, 2).
        if (guestForce != null) {
            txtKL.setText(NumberUtil.format(yTotal1, 2));
            try {
                double dGuestForce = Double.valueOf(guestForce);
                if(dGuestForce<10000.0){
                    txtKJL.setText(guestForce);
                }else{
                    txtKJL.setText(NumberUtil.format(dGuestForce, 2));
                }
            }catch (NumberFormatException e){
                txtKJL.setText(guestForce);
            }


        }
    }
    /**
     * Unit argument for resetKeliuLineChart; nothing in this class changes it from 1.
     */
    private int unitNum = 1;
    private void refreshFourthChartData(BarChart chart, List<String> xVals,
                                        List<Integer> yVals, List<Percent> percents) {
        ChartFormat.resetBarChart(chart, xVals, yVals, percents);
    }

    /**
     * Each case first resets zoom with fitScreen, then zooms only along x and centers on the slot
     * for mCalendar. The switch reads mTypeBuff, which equals mType once timeDialogOk has run.
     */
    private void zoomChart(CustomLineChart topChart) {
        switch (mTypeBuff) {
            case YEAR:
                // Calendar.MONTH is already 0-based, so March centers index 2 with half the year
                // visible at 2x.
                int toIndex2 = mCalendar.get(Calendar.MONTH);
                topChart.fitScreen();
                topChart.zoom(2f, 1f, 0, 0);
                topChart.centerViewTo(toIndex2, 0,
                        YAxis.AxisDependency.LEFT);
                break;
            case MONTH:
                // DAY_OF_MONTH is 1-based and chart slots start at 0, so the 15th centers index
                // 14, with about a seventh of the month visible at 7x.
                int toIndex = mCalendar.get(Calendar.DAY_OF_MONTH) - 1;
                topChart.fitScreen();
                topChart.zoom(7f, 1f, 0, 0);
                topChart.centerViewTo(toIndex, 0,
                        YAxis.AxisDependency.LEFT);
                break;
            case WEEK:
                topChart.fitScreen();
                topChart.zoom(2f, 1f, 0, 0);
                topChart.centerViewTo(0, 0, YAxis.AxisDependency.LEFT);
                break;
            case DAY:
                // HOUR_OF_DAY 0..23 maps directly to the slot, so 14:30 centers slot 14 at 4x.
                int toIndex1 = mCalendar.get(Calendar.HOUR_OF_DAY);
                topChart.fitScreen();
                topChart.zoom(4f, 1f, 0, 0);
                topChart.centerViewTo(toIndex1, 0, YAxis.AxisDependency.LEFT);

                break;
            default:
                topChart.fitScreen();
                topChart.zoom(1f, 1f, 0, 0);
                topChart.centerViewTo(0, 0, YAxis.AxisDependency.LEFT);
                break;
        }
    }

    /**
     * Sets up the line chart so the user can drag but not scale, with both y axes and the legend
     * hidden. It then registers the pull-to-refresh listener, which is the only caller of
     * loadData.
     */
    private void initChartView() {
        Paint paint = mFlowChartView.getPaint(Chart.PAINT_INFO);
        if (paint != null) {
            if (paint != null) {
                // The info paint draws the no-data message; 60 is a pixel size.
                paint.setTextSize(60);
            }
            mFlowChartView.setPaint(paint, Chart.PAINT_INFO);
            mFlowChartView.setNoDataText(getString(R.string.chart_no_data));// 没有数据时显示的文字
            mFlowChartView.setDescription("");
            mFlowChartView.setNoDataTextDescription("");// 没有数据时显示文字的描述
            mFlowChartView.setTouchEnabled(true);// 设置是否可以触摸
            mFlowChartView.setDragDecelerationFrictionCoef(0.9f);// 拖拽时摩擦系数
            mFlowChartView.setDragEnabled(true);// 是否可以拖拽
            // User scaling is off, while zoomChart still zooms in code, so the user can only drag
            // across the zoomed range.
            mFlowChartView.setScaleEnabled(false);
            mFlowChartView.setPinchZoom(false);// 设置x轴和y轴能否同时缩放
            mFlowChartView.setDrawGridBackground(false);// 是否显示表格颜色
            mFlowChartView.setHighlightPerDragEnabled(true);
            mFlowChartView.getAxisRight().setEnabled(false);// 设置右侧Y轴无效
            YAxis yAxis = mFlowChartView.getAxisLeft();
            yAxis.setEnabled(false);// 设置左侧Y轴无效
            yAxis.setSpaceTop(20);// 设置Y轴与顶部的间距
            XAxis mXAxis = mFlowChartView.getXAxis();
            mXAxis.setPosition(XAxisPosition.BOTTOM_INSIDE);
            mXAxis.setAvoidFirstLastClipping(true);
            Legend mLegend = mFlowChartView.getLegend();
            mLegend.setEnabled(false);
            // 设置x轴数值
            mXAxis = mFlowChartView.getXAxis();
            mXAxis.setPosition(XAxisPosition.BOTTOM);// 设置x轴显示在底层
            mXAxis.setSpaceBetweenLabels(5);
            mXAxis.setTextSize(10f);
            mXAxis.setDrawLimitLinesBehindData(false);// 设置指定值显示在表格的哪一层
            mXAxis.setTextColor(ContextCompat.getColor(mContext,
                    R.color.mColor_black));// 表格字体颜色
            mXAxis.setDrawAxisLine(true);
            mXAxis.setDrawGridLines(false);// 绘制Y轴方向线
            mXAxis.setAvoidFirstLastClipping(true);// 设置最后一个标注是否显示
            mXAxis.setDrawLabels(true);// 是否绘制X轴标注内容
            refreshScrollView.setMode(Mode.PULL_FROM_START);

            refreshScrollView.setOnRefreshListener(new OnRefreshListener<ScrollView>() {

                // When the time label reads the chart_today string, the date is reset to now
                // before loading; otherwise mCalendar is reloaded unchanged.
                @Override
                public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                    // 更新当前时间
                    if (mTvCurTime.getText().toString()
                            .equals(getString(R.string.chart_today))) {
                        initNowTime();
                    }
                    log("onRefresh 1111");
                    // 加载数据
                    loadData(mType, mCalendar);
                }
            });
        }
    }


    /**
     * Installs the custom BarChartRenderer, turns off touch and both y axes, and styles the bottom
     * x axis, so the bar chart is display-only.
     */
    private void intBarChat() {
        BarChartRenderer barChartRenderer = new BarChartRenderer(mBarChart,
                mBarChart.getAnimator(), mBarChart.getViewPortHandler());
        mBarChart.setRenderer(barChartRenderer);
        Paint paint = mBarChart.getPaint(Chart.PAINT_INFO);
        if (paint != null) {
            if (paint != null) {
                paint.setTextSize(50);
            }
            mBarChart.setPaint(paint, Chart.PAINT_INFO);
            mBarChart.setNoDataText(getString(R.string.chart_no_data));
            mBarChart.setDescription("");// 图标右下角描述文字 默认为Description
            // 触摸手势
            mBarChart.setTouchEnabled(false);
            mBarChart.setPinchZoom(false);// 缩放
            mBarChart.setDrawBarShadow(false);// 在每个条形 之后，是否绘制一个遮罩条
            mBarChart.setGridBackgroundColor(ContextCompat.getColor(
                    mContext, R.color.transparent));// 表格背景颜色
            YAxis yAxisLeft = mBarChart.getAxisLeft();
            yAxisLeft.setEnabled(false);
            mBarChart.getAxisRight().setEnabled(false);
            // XAxis设置
            XAxis mXAxis = mBarChart.getXAxis();
            mXAxis.setPosition(XAxisPosition.BOTTOM);
            mXAxis.setDrawGridLines(false);// 绘制Y轴方向线
            mXAxis.setDrawAxisLine(true);
            mXAxis.setTextColor(ContextCompat.getColor(mContext,
                    R.color.mColor_black));
            mXAxis.setTextSize(10f);
            mXAxis.setSpaceBetweenLabels(5);
        }
    }

    /**
     * Replaces mCalendar with a fresh China-locale instance set to now, refills the date fields
     * and derives mCurWeek and mWeekIndex from a WeekDate for the current year. If DateUtil
     * returns null, the week fields keep their old values.
     */
    private void initNowTime() {
        mCalendar = Calendar.getInstance(Locale.CHINA);
        mYear = mCalendar.get(Calendar.YEAR);
        mMonthOfYear = mCalendar.get(Calendar.MONTH) + 1;// 取值范围为0~11，因此要+1
        mDayOfMonth = mCalendar.get(Calendar.DAY_OF_MONTH);
        WeekDate weekDate = new WeekDate(mYear);
        weekDate.initDate();
        Date date = DateUtil.getDateFromString(mYear, mMonthOfYear, mDayOfMonth);
        if (date != null) {
            long time = date.getTime();
            mCurWeek = weekDate.getWeekByDate(time);
            mWeekIndex = weekDate.getWeekIndexByDate(time);

        }
    }

    /**
     * Commits a choice. mType takes mTypeBuff, the labels are refreshed and the now-checked button
     * becomes the one to restore. mCalendar gets the date with the month converted back to
     * 0-based, and setRefreshing starts the load.
     */
    private void timeDialogOk(int year, int monthOfYear, int dayOfMonth) {
        mType = mTypeBuff;
        mYear = year;
        mMonthOfYear = monthOfYear;
        mDayOfMonth = dayOfMonth;
        // 设置 UI
        updateTimeView();

        mCheckedRadioButtonId = mmSelectTimeViewRG
                .getCheckedRadioButtonId();// 最后选中的 radioButton 的 Id;

        // Only the date fields change, so mCalendar keeps the time of day from the last
        // initNowTime, and zoomChart's DAY case centers on that hour.
        mCalendar.set(Calendar.YEAR, year);
        mCalendar.set(Calendar.MONTH, monthOfYear - 1);// 取值范围为 0~11 因此要-1
        mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // 发起请求 数据

        refreshScrollView.setRefreshing();
    }


    /**
     * 年、月、日 Dialog
     *
     * @param isShowDate
     */
    private void showDatePickerDialog(boolean isShowDate) {
        // 更新传入 mCalendar;
        initNowTime();
        // The picker always opens at today, because initNowTime runs first, rather than at the
        // previously chosen date.
        mTimePickDialog = new TimePickDialog(mContext, mYear, mMonthOfYear,
                mDayOfMonth);
        mTimePickDialog.setCanceledOnTouchOutside(true);
        mTimePickDialog
                .setOnOkClickListener(new TimePickDialog.OnOkClickListener() {

                    @Override
                    public void onOkClick(String strTime, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // timeDialogOk records the newly checked button before dismiss runs, so
                        // the dismiss listener then re-checks that same button.
                        timeDialogOk(year, monthOfYear, dayOfMonth);
                        mTimePickDialog.dismiss();
                    }
                });

        mTimePickDialog
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface arg0) {
                        // Runs on every close, with or without OK. It re-checks the last applied
                        // button and drops any pending period by setting mTypeBuff back to mType.
                        RadioButton radio = (RadioButton) mmSelectTimeViewRG
                                .findViewById(mCheckedRadioButtonId);
                        radio.setChecked(true);
                        mTypeBuff = mType;
                    }
                });
        mTimePickDialog.getWindow().setGravity(Gravity.BOTTOM);
        mTimePickDialog.show();
        // The wheel flags are set after show(). For MONTH, setWheelDayDis gets true and the month
        // and year calls get false; any other type passes false to all three.
        switch (mTypeBuff) {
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

    /**
     * 当前时间选择为年
     */
    private void showYearPickerDialog() {

        // 更新传入 mCalendar;
        initNowTime();
        // Follows the same commit-and-restore flow as the date picker; the year picker also
        // reports a full date, which timeDialogOk stores as given.
        mYearPickDialog = new YearPickDialog(mContext, mYear, mMonthOfYear,
                mDayOfMonth);
        mYearPickDialog.setCanceledOnTouchOutside(true);
        mYearPickDialog
                .setOnOkClickListener(new YearPickDialog.OnOkClickListener() {

                    @Override
                    public void onOkClick(String strTime, int year,
                                          int monthOfYear, int dayOfMonth) {
                        timeDialogOk(year, monthOfYear, dayOfMonth);
                        mYearPickDialog.dismiss();
                    }
                });

        mYearPickDialog
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface arg0) {
                        RadioButton radio = (RadioButton) mmSelectTimeViewRG
                                .findViewById(mCheckedRadioButtonId);
                        radio.setChecked(true);
                        mTypeBuff = mType;
                    }
                });
        mYearPickDialog.getWindow().setGravity(Gravity.BOTTOM);
        mYearPickDialog.show();
    }

    private void showWeekPickDialog() {
        // 更新传入 mCalendar;
        initNowTime();

        // Lists the current year's weeks, and after show the week at mWeekIndex from initNowTime
        // is preselected.
        mWeekPickDialog = new WeekPickDialog(mContext, mYear);
        mWeekPickDialog.setCanceledOnTouchOutside(true);
        mWeekPickDialog
                .setOnOkClickListener(new WeekPickDialog.OnOkClickListener() {

                    @Override
                    public void onOkClick(String strTime, Week week) {
                        // A null week leaves the dialog open. Otherwise the week's start date
                        // becomes the selected date, so requests carry that first day.
                        if (week != null) {
                            mCurWeek = week;
                            timeDialogOk(week.getYearStart(), week.getMonthStart(),
                                    week.getDayStart());
                            mWeekPickDialog.dismiss();
                        }
                    }
                });

        mWeekPickDialog
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface arg0) {
                        RadioButton radio = (RadioButton) mmSelectTimeViewRG
                                .findViewById(mCheckedRadioButtonId);
                        radio.setChecked(true);
                        mTypeBuff = mType;
                    }
                });

        Window dialogWindow = mWeekPickDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Widens the dialog to the full screen width reported by the app's screen helper.
        lp.width = RoboApp.getInstance().getScreenInitControl()
                .getScreenWidth();
        dialogWindow.setAttributes(lp);
        mWeekPickDialog.show();

        // 更新当前 下标
        mWeekPickDialog.setIndexWeek(mWeekIndex);

    }

    /**
     * Recomputes mCurWeek and mWeekIndex from the stored date, then sets the legend captions and
     * the time label for mType. If DateUtil cannot build the date, it returns with no label
     * changed.
     */
    private void updateTimeView() {
        StringBuffer timeSb = new StringBuffer(25);

        WeekDate weekDate = new WeekDate(mYear);
        weekDate.initDate();
        Date date = DateUtil.getDateFromString(mYear, mMonthOfYear, mDayOfMonth);
        if (date != null) {
            long time = date.getTime();
            mCurWeek = weekDate.getWeekByDate(time);
            mWeekIndex = weekDate.getWeekIndexByDate(time);
        } else {
            return;
        }

        switch (mType) {
            case DAY:
                tvCurrent.setText(R.string.text_dangri);
                tvPre.setText(R.string.stringValue154);
                timeSb.append(mYear).append("-");
                if (mMonthOfYear < 10) {
                    timeSb.append(0);
                }
                timeSb.append(mMonthOfYear).append("-");
                if (mDayOfMonth < 10) {
                    timeSb.append(0);
                }
                timeSb.append(mDayOfMonth);
                Date date1 = new Date();
                Calendar mCalendar2 = Calendar.getInstance();
                mCalendar2.set(mYear, mMonthOfYear - 1, mDayOfMonth);
                // Compares year, month and day only, so the time of day in mCalendar2 does not
                // matter.
                if (isSameDate(date1, mCalendar2.getTime())) {
                    mTvCurTime.setText(R.string.today);
                } else {
                    // Not padded, so month 3 day 5 shows as year.3.5.
                    mTvCurTime.setText(mYear + "." + mMonthOfYear + "." + mDayOfMonth);
                }
                break;
            case WEEK:
                tvCurrent.setText(R.string.this_week);
                tvPre.setText(R.string.last_week);
                if (mCurWeek != null) {
                    // The label reads "this week" when the week's start time equals the start of
                    // the week that contains now.
                    if (isSameWeek(mCurWeek.getStartTime())) {
                        mTvCurTime.setText(R.string.this_week);
                    } else {
                        // Otherwise the label is the start year, a dot and the week's own text
                        // from getWeekStr.
                        mTvCurTime.setText(mCurWeek.getYearStart() + "." + mCurWeek.getWeekStr());

                    }
                }
                break;
            case MONTH:
                tvCurrent.setText(R.string.text_thisweek);
                tvPre.setText(R.string.text_lastweek);
                timeSb.append(mYear).append("-");
                if (mMonthOfYear < 10) {
                    timeSb.append(0);
                }
                timeSb.append(mMonthOfYear);
                // Year and month without padding, so March shows as year.3.
                mTvCurTime.setText(mYear + "." + mMonthOfYear);
                break;
            case YEAR:
                tvCurrent.setText(R.string.text_this_year);
                tvPre.setText(R.string.text_last_year);
                timeSb.append(mYear);
                mTvCurTime.setText(mYear + "");
                break;
            default:
                mTvCurTime.setText(mMonthOfYear + "." + mDayOfMonth);
                break;
        }
    }

    /**
     * Builds a China-locale WeekDate for the current year and compares start times exactly, so the
     * argument has to come from the same WeekDate calculation.
     */
    private static boolean isSameWeek(long time) {
        Calendar mC = Calendar.getInstance(Locale.CHINA);
        // 初始化 weekDate
        WeekDate weekDate = new WeekDate(mC.get(Calendar.YEAR));
        weekDate.initDate();

        long t = new Date().getTime();
        Week week = weekDate.getWeekByDate(t);
        if (week.getStartTime() == time) {
            return true;
        }
        return false;
    }

    /**
     * Compares calendar year, month and day in the default time zone and ignores time of day; the
     * checks stop at the first mismatch.
     */
    private static boolean isSameDate(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);

        boolean isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean isSameMonth = isSameYear
                && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        return isSameMonth
                && cal1.get(Calendar.DAY_OF_MONTH) == cal2
                .get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Ends the refresh animation and relabels first, so this also happens for empty results. Index
     * 0 supplies the tong values; index 1 supplies the huan values and the line-chart series.
     */
    @Override
    public void onGetMultiChart(ChartRes[] chartRes) {
        refreshScrollView.onRefreshComplete();
        updateTimeView();

        xVals = new ArrayList<String>();
        yVals1 = new ArrayList<Integer>();
        yVals2 = new ArrayList<Integer>();


        // A null or empty result clears both charts, leaving xVals and the y lists as fresh empty
        // lists.
        if (chartRes == null || chartRes.length == 0) {
            clearData();
            return;
        }
        ChartData dataTB = chartRes[0].getData();
        ChartData dataHB = chartRes[1].getData();

        // 顶部 折线 图
        xVals = (ArrayList<String>) dataHB.getxAxis();
        yVals1 = (ArrayList<Integer>) dataHB.getYdAxis1();
        yVals2 = (ArrayList<Integer>) dataHB.getYdAxis3();
        // Shorter y series are padded with zeros up to the label count; 24 labels and 20 values
        // get four trailing 0 entries.
        if  (xVals!= null && yVals1!= null && xVals.size() > yVals1.size()) {
            while (xVals.size() > yVals1.size()) {
                yVals1.add(0);
            }
        }
        if (xVals!= null&& yVals2!= null && xVals.size() > yVals2.size()) {
            while (xVals.size() > yVals2.size()) {
                yVals2.add(0);
            }
        }
        // Refilled in place because the legend toggles draw from these lists.
        y1.clear();
        y2.clear();
        y1.addAll(yVals1);
        y2.addAll(yVals2);
        currentCount = dataHB.getCurrentData();
        GuestForce = dataHB.getGuestForce();


        // Kept for the detail screen: tongCount and tongBi come from chartRes[0], while curCount,
        // huanCount and huanBi come from chartRes[1].
        curCount = dataHB.getCurrentData();
        tongCount = dataTB.getLastData();
        huanCount = dataHB.getLastData();

        tongBi = dataTB.getGrowthRate();
        huanBi = dataHB.getGrowthRate();
        refreshChartData(mFlowChartView, dataHB.getxAxis(), dataHB.getYdAxis1(), dataHB.getYdAxis3(),
                dataHB.getCurrentData(), dataHB.getLastData(), dataHB.getGuestForce());

        // 底部 柱状图
        List<String> xVal = new ArrayList<String>();
        // Bar labels are set only for DAY and MONTH; any other type leaves xVal empty while yVal
        // still gets three values.
        if (mType == DAY) {
            xVal.add(this.getString(R.string.store_todayFootFall));// 今日客流量
            xVal.add(this.getString(R.string.kulie_lasetweek_tong));
            xVal.add(getString(R.string.stringValue259_2));


        } else if (mType == MONTH) {

            xVal.add(this.getString(R.string.detail_this_mouth));// 本月客流量
            xVal.add(this.getString(R.string.keliu_lastyear_tong));
            xVal.add(getString(R.string.stringValue259_2));


        }
        // Bars in order: tong current, tong last, huan last.
        List<Integer> yVal = new ArrayList<Integer>();
        yVal.add(dataTB.getCurrentData());
        yVal.add(dataTB.getLastData());
        yVal.add(dataHB.getLastData());

        List<Percent> yDisplay = new ArrayList<Percent>();
        Percent percentCurrent = new Percent();
        percentCurrent.percent = "" + NumberUtil.format(yVal.get(0).intValue(), 2);
        yDisplay.add(percentCurrent);

        Percent percentDayTB = new Percent();
        String growth = dataTB.getGrowthRate();
        // Growth strings longer than two characters lose their first character before display. The
        // arrow comes from the raw counts instead; for example, current 120 against last 100
        // passes (120, 100) to ChartFormat.getArrow.
        if(growth.length()>2){
            growth = growth.substring(1);
        }
        percentDayTB.percent = growth;
        percentDayTB.arrow = ChartFormat.getArrow(
                dataTB.getCurrentData(),
                dataTB.getLastData()
        );
        yDisplay.add(percentDayTB);

        Percent percentDayHB = new Percent();
        growth = dataHB.getGrowthRate();
        if(growth.length()>2){
            growth = growth.substring(1);
        }
        percentDayHB.percent = growth;
        percentDayHB.arrow = ChartFormat.getArrow (
                dataHB.getCurrentData(),
                dataHB.getLastData()
        );
        yDisplay.add(percentDayHB);

        refreshFourthChartData(mBarChart, xVal, yVal, yDisplay);
    }

    @Override
    public void onGetMultiChartFail(BaseFailObj baseFailObj) {
        // A failure only stops the refresh animation, so the charts and cached series keep the
        // previous result.
        refreshScrollView.onRefreshComplete();
    }

    /**
     * Single-response path. The line chart and caches come from res.getData(), the tong fields are
     * reset, and the bar chart gets two bars, current and last, with one growth caption. Unlike
     * onGetMultiChart, the y series are not padded to the label count.
     */
    @Override
    public void onGetChart(ChartRes res) {
        refreshScrollView.onRefreshComplete();

        xVals = new ArrayList<String>();
        yVals1 = new ArrayList<Integer>();
        yVals2 = new ArrayList<Integer>();
        if (res == null || (res.getData() == null)) {
            clearData();
            return;
        }
        ChartData data = res.getData();

        // 顶部折线 图
        xVals = (ArrayList<String>) data.getxAxis();
        yVals1 = (ArrayList<Integer>) data.getYdAxis1();
        yVals2 = (ArrayList<Integer>) data.getYdAxis3();
        y1.clear();
        y2.clear();
        y1.addAll(yVals1);
        y2.addAll(yVals2);
        currentCount = data.getCurrentData();
        GuestForce = data.getGuestForce();
        curCount = data.getCurrentData();
        tongCount = 0;
        huanCount = data.getLastData();

        huanBi = data.getGrowthRate();
        tongBi = null;

        refreshChartData(mFlowChartView, data.getxAxis(), data.getYdAxis1(), data.getYdAxis3(),
                data.getCurrentData(), data.getLastData(), data.getGuestForce());

        List<String> xVal = new ArrayList<String>();

        // Bar labels are set only for WEEK and YEAR.
        if (mType == WEEK) {
            xVal.add(this.getString(R.string.detail_thisweek));// 本周周客流量
            xVal.add(getString(R.string.stringValue259_2));

        } else if (mType == YEAR) {
            xVal.add(this.getString(R.string.detail_year_keliu));// 本年客流量
            xVal.add(getString(R.string.stringValue259_2));
        }

        List<Integer> yVal = new ArrayList<Integer>();
        yVal.add(data.getCurrentData());
        yVal.add(data.getLastData());

        List<Percent> yDisplay = new ArrayList<Percent>();
        Percent percentCurrent = new Percent();
        percentCurrent.percent = "" + NumberUtil.format(yVal.get(0).intValue(), 2);
        yDisplay.add(percentCurrent);

        Percent percentDayHB = new Percent();
        String growth = data.getGrowthRate();
        // Trimmed the same way as in onGetMultiChart, with the arrow taken from current against
        // last count.
        if(growth.length()>2){
            growth = growth.substring(1);
        }
        percentDayHB.percent = growth;
        percentDayHB.arrow = ChartFormat.getArrow(
                data.getCurrentData(),
                data.getLastData()
        );
        yDisplay.add(percentDayHB);

        refreshFourthChartData(mBarChart, xVal, yVal, yDisplay);
    }

    @Override
    public void onGetChartFail(BaseFailObj baseFailObj) {
        // As with the multi-chart failure, only the refresh animation stops.
        refreshScrollView.onRefreshComplete();
    }

    /**
     * Empties both charts and resets the totals text to "-" for txtKJL and "0" for txtKL.
     */
    private void clearData() {
        mBarChart.clear();
        mFlowChartView.clear();
        txtKJL.setText("-");
        txtKL.setText("0");
    }
}

/*
 * Shows visitor-flow figures for one store or area as a draggable line chart, a comparison bar
 * chart and two totals, for a day, week, month or year. onCreate reads the store from the Intent
 * and builds the views. The first automatic pull-to-refresh then runs loadData, which asks
 * MultiChartPre for data, and onGetMultiChart or onGetChart stores the series for the detail
 * screen and redraws both charts. Picking a period sets mTypeBuff and opens a picker. Only its OK
 * copies the choice into mType, the date fields and mCalendar, then refreshes again. A store
 * picked elsewhere arrives as an event bus message and also refreshes.
 */
package com.hikvision.ivms87a0.function.chart;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Percent;
import com.handmark.pulltorefresh.library.IFirstAutoLoadListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.chart.bean.ChartData;
import com.hikvision.ivms87a0.function.chart.bean.ChartRes;
import com.hikvision.ivms87a0.function.chart.date.TimePickDialog;
import com.hikvision.ivms87a0.function.find.view.data.Week;
import com.hikvision.ivms87a0.function.find.view.data.WeekDate;
import com.hikvision.ivms87a0.function.find.view.data.WeekPickDialog;
import com.hikvision.ivms87a0.function.find.view.data.YearPickDialog;
import com.hikvision.ivms87a0.function.find.view.data.CustomMarkerView;
import com.hikvision.ivms87a0.function.chart.pre.IMultiChartView;
import com.hikvision.ivms87a0.function.chart.pre.MultiChartPre;
import com.hikvision.ivms87a0.function.selectstore.SelectStoreListActivity;
import com.hikvision.ivms87a0.function.selectstore.bean.StoreTreeObj;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;
import com.hikvision.ivms87a0.util.DateUtil;
import com.hikvision.ivms87a0.util.NumberUtil;
import com.hikvision.ivms87a0.widget.customchart.CustomLineChart;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.Subscriber;

/**
 * 图表界面
 */
@SuppressWarnings("ALL")
public class ChartAct extends BaseAct implements IMultiChartView {

    /**
     * 同比
     */
    private String tongBi = null;
    /**
     * 环比
     */
    private String huanBi = null;

    /**
     * 数值1
     */
    private ArrayList<Integer> yVals1;

    /**
     * 数值2
     */
    private ArrayList<Integer> yVals2;

    /**
     * 坐标
     */
    private ArrayList<String> xVals;

    /**
     * 当前值
     */
    private int curCount = 0;

    /**
     * 同比值
     */
    private int tongCount = 0;

    /**
     * 环比值
     */
    private int huanCount = 0;


    /**
     * 柱状图
     */
    private BarChart mBarChart;
    /**
     * 客流折线图
     */
    private CustomLineChart mFlowChartView;

    /**
     * 时间选择按钮
     */
    private RadioGroup mmSelectTimeViewRG;
    /**
     * Id of the radio button for the committed period. Every picker's dismiss listener re-checks
     * it, so cancelling a picker returns the group to the period whose data is on screen. initView
     * sets it, and timeDialogOk updates it before OK dismisses the dialog.
     */
    private int mCheckedRadioButtonId;
    private TextView mTvCurTime;
    /**
     * Each show method builds a new dialog and overwrites its field, so these only ever hold the
     * latest instance.
     */
    private TimePickDialog mTimePickDialog;
    private WeekPickDialog mWeekPickDialog;
    private YearPickDialog mYearPickDialog;

    /**
     * 日历
     */
    private Calendar mCalendar = Calendar.getInstance();
    /**
     * Last committed year, 1-based month and day. initNowTime and timeDialogOk write them, and
     * updateTimeView turns them into labels and the current week.
     */
    private int mYear;
    private int mMonthOfYear;
    private int mDayOfMonth;
    /**
     * Week that contains the committed date, and its index within mYear. Both are recomputed from
     * the three date fields and stay unchanged when DateUtil returns null for that date.
     */
    private Week mCurWeek;
    private int mWeekIndex;

    /**
     * mType is the period whose data is loaded and shown, and mTypeBuff is the period a picker is
     * open for. A radio click writes only mTypeBuff, timeDialogOk copies it into mType, and each
     * dismiss listener copies mType back, so the two are equal whenever no picker is open.
     */
    private int mType = DAY;
    private int mTypeBuff = mType;
    /**
     * Period codes sent to the presenter as the type argument and tested in every switch here; any
     * other value falls to the default branches.
     */
    private static final int DAY = 0;
    private static final int WEEK = 1;
    private static final int MONTH = 2;
    private static final int YEAR = 3;

    private TextView txtKL = null; //客流
    private TextView txtKJL = null; //客集力
    /**
     * tvKJL gets the spanned unit caption from initKJI, and tvCurrent and tvPre get the current
     * and previous period names in updateTimeView.
     */
    private TextView tvKJL = null;
    private TextView tvCurrent = null;
    private TextView tvPre = null;

    private RelativeLayout detailedData; //查看数据


    private TextView tvTitle = null; //标题
    private Toolbar mToolbar = null;
    /**
     * Replaced in onCreate by the STORE_ID extra and later by selectStore, and sent with areaId on
     * every request. areaId stays null until a store tree node is selected.
     */
    private String mStoreID = "-1";
    private String mStoreName = "";
    /**
     * Set from the STORE_IS_STORE extra. When true, the title shows the fixed store name, the
     * image next to it is hidden and tapping the title does nothing.
     */
    private boolean isStore = false;

    private String areaId = null;
    private ImageView imageView;

    /**
     * Shared click handler for the four period radio buttons, the detail row and the date label.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // A radio click only records the wanted period in mTypeBuff; the shown data
                // changes only after the picker's OK. DAY and MONTH share the date picker, which
                // sets its wheels from mTypeBuff.
                case R.id.rb_day:
                    mTypeBuff = DAY;
                    showDatePickerDialog();
                    break;
                case R.id.rb_week:
                    mTypeBuff = WEEK;
                    showWeekPickDialog();
                    break;
                case R.id.rb_month:
                    mTypeBuff = MONTH;
                    showDatePickerDialog();
                    break;
                case R.id.rb_year:
                    mTypeBuff = YEAR;
                    showYearPickerDialog();
                    break;

                case R.id.detailedData:
                    // Passes the series and comparison figures kept from the last response to
                    // DetailedData. A null or empty response leaves empty lists, a response whose
                    // totals are both zero still sets them, and before any response the lists are
                    // null.
                    Intent intent = new Intent(ChartAct.this, DetailedData.class);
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


                case R.id.chart_tvSelectTime:

                    // Reopens the picker for the committed period. mTypeBuff already equals mType
                    // here because the last dismiss reset it, so the date picker sets its wheels
                    // for the right period.
                    if (mType == DAY) {
                        showDatePickerDialog();
                    } else if (mType == WEEK) {
                        showWeekPickDialog();
                    } else if (mType == MONTH) {
                        showDatePickerDialog();
                    } else if (mType == YEAR) {
                        showYearPickerDialog();
                    }

                    break;
            }
        }
    };
    private MultiChartPre multiChartPre;
    PullToRefreshScrollView refreshScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chart_act);
        // The extras must be read before initView, which uses isStore and mStoreName for the
        // title.
        mStoreID = getIntent().getStringExtra("STORE_ID");
        mStoreName = getIntent().getStringExtra("STORE_NAME");
        isStore = getIntent().getBooleanExtra("STORE_IS_STORE", false);
        multiChartPre = new MultiChartPre(this);
        initKJI();
        // initNowTime must fill the date fields before initView, whose updateTimeView call turns
        // them into the first labels.
        initNowTime();
        initView();
        // initChartView is where refreshScrollView is looked up, so it must run before the
        // auto-load listener below is attached.
        initChartView();
        intBarChat();
        // The first load only starts the refresh indicator; setRefreshing fires the
        // OnRefreshListener set in initChartView, and that listener calls loadData.
        refreshScrollView.setFirstAutoLoadListener(new IFirstAutoLoadListener() {
            @Override
            public void onFirstAutoLoad() {
                refreshScrollView.setRefreshing();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the Activity finishes tearing down.
        multiChartPre.destroy();
        super.onDestroy();
    }

    private void initKJI() {
        tvKJL = (TextView) findViewById(R.id.chart_tvkjlDesc);
        String values = "客集力(人/m2)";
        SpannableString msp = new SpannableString(values);
        // The spans cover index 7 up to 8 of the caption, the digit right after "m" (0 客, 1 集, 2
        // 力, 3 "(", 4 人, 5 "/", 6 "m", 7 "2"). That digit is drawn at 80% size and raised so the
        // unit reads as square metres.
        msp.setSpan(new RelativeSizeSpan(0.8f), 7, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new SuperscriptSpan(), 7, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvKJL.setText(msp);
    }

    private void loadData(int type, Calendar c) {
        // DAY and MONTH use getAll, and WEEK and YEAR use get with the extra argument 1.
        // onGetMultiChart fills bar labels only for DAY and MONTH, and onGetChart only for WEEK
        // and YEAR, which matches this split. The request time is the instant held by c.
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
    }


    /**
     * 点击标题打开
     */
    private View.OnClickListener titleOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The store list is opened only when the screen was not started for one fixed store.
            // The current title, store id and area id are passed along with it.
            if (!isStore) {
                Intent intent = new Intent(ChartAct.this, SelectStoreListActivity.class);
                intent.putExtra("title", tvTitle.getText().toString());
                intent.putExtra("storeId", mStoreID);
                intent.putExtra("areaId", areaId);
                startActivity(intent);
            }

        }
    };

    /**
     * 初始化控件
     */
    private void initView() {

        mToolbar = (Toolbar) findViewById(R.id.chart_toolBar1);
        // setCustomToolbar comes from BaseAct; the toolbar's navigation icon is replaced right
        // after.
        setCustomToolbar(mToolbar);
        mToolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.white_back_st));
        imageView = (ImageView) $(R.id.imageView);
        tvTitle = ((TextView) mToolbar.findViewById(R.id.toolBar_title));
        tvTitle.setOnClickListener(titleOnClickListener);
        // For a fixed store the title is set here once, and its image is hidden so the title does
        // not look tappable.
        if (isStore) {
            tvTitle.setText(mStoreName);
            $(R.id.imageView).setVisibility(View.GONE);
        }
        detailedData = (RelativeLayout) findViewById(R.id.detailedData);
        detailedData.setOnClickListener(onClickListener);

        mFlowChartView = (CustomLineChart) findViewById(R.id.chart_CCFlow);
        mmSelectTimeViewRG = (RadioGroup) findViewById(R.id.rg_select_time);
        mTvCurTime = (TextView) findViewById(R.id.chart_tvSelectTime);
        mTvCurTime.setOnClickListener(onClickListener);
        tvCurrent = (TextView) findViewById(R.id.tvCurrent);
        tvPre = (TextView) findViewById(R.id.tvPre);

        RadioButton btnDay =  (RadioButton) findViewById(R.id.rb_day);
        btnDay.setOnClickListener(onClickListener);

        RadioButton btnWeek = (RadioButton) findViewById(R.id.rb_week);
        btnWeek.setOnClickListener(onClickListener);

        RadioButton btnMonth = (RadioButton) findViewById(R.id.rb_month);
        btnMonth.setOnClickListener(onClickListener);

        RadioButton btnYear = (RadioButton) findViewById(R.id.rb_year);
        btnYear.setOnClickListener(onClickListener);

        // init mCheckedRadioButtonId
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
                btnDay.setChecked(true);
                break;
        }
        mCheckedRadioButtonId = mmSelectTimeViewRG.getCheckedRadioButtonId();
        // Draws the first labels from the date fields that initNowTime set.
        updateTimeView();
        txtKL = (TextView) findViewById(R.id.chart_tvKL);
        txtKJL = (TextView) findViewById(R.id.chart_tvKJL);

    }

    /**
     * Event bus handler for the tag TAG_STORE_TREE_SELECT, which ignores any payload that is not a
     * StoreTreeObj. The node id becomes mStoreID and its area id becomes areaId, and setRefreshing
     * reloads for the current period and date.
     */
    @Subscriber(tag = "TAG_STORE_TREE_SELECT")
    public void selectStore(Object o) {
        if (o instanceof StoreTreeObj) {
            StoreTreeObj treeObj = (StoreTreeObj) o;
            mStoreID = treeObj.getNodeId();  //当前要搜索的
            areaId = treeObj.getAreaId();    //当前要搜索的
            tvTitle.setText(treeObj.getNodeName());
            refreshScrollView.setRefreshing();

        }
    }


    /**
     * 刷新图表跟客流、客集力结论
     */
    private void refreshChartData(CustomLineChart lineChart, List<String> xVals,
                                  List<Integer> yVals1, List<Integer> yVals2, int yTotal1,
                                  int yTotal2, String guestForce) {

        // A new marker view is attached on every redraw.
        CustomMarkerView mv = new CustomMarkerView(this, R.layout.custom_marker_view);
        lineChart.setMarkerView(mv);
        // ChartFormat draws both series with the first total. unitNum is passed as the unit and
        // stays 1 everywhere in this class.
        ChartFormat.resetLineChart(lineChart, xVals, yVals1, yVals2, yTotal1, unitNum);
        // Zoom is applied after the data is set, so fitScreen and zoom work on the new x range.
        zoomChart(mFlowChartView);

        //客流总数
        txtKL.setText(NumberUtil.format(yTotal1, 2));


        //客集力
        try {
            // Values below 10000 are shown exactly as the server sent them. From 10000 up, the
            // parsed number goes through NumberUtil.format with 2, like the total. Text that does
            // not parse as a number is shown unchanged.
            double dGuestForce = Double.valueOf(guestForce);
            if (dGuestForce < 10000) {
                txtKJL.setText(guestForce);
            } else {
                txtKJL.setText(NumberUtil.format(dGuestForce, 2));
            }
        } catch (NumberFormatException e) {
            txtKJL.setText(guestForce);
        }

    }


    /**
     * 设置过滤单位(拆线图)
     *
     * */
    private int unitNum = 1;

    /**
     * 刷新周月柱状图
     */
    private void refreshFourthChartData(BarChart chart, List<String> xVals,
                                        List<Integer> yVals, List<Percent> yDisplay) {

        ChartFormat.resetBarChart(chart, xVals, yVals, yDisplay);
    }

    /**
     * 缩放图表
     */
    private void zoomChart(CustomLineChart topChart) {
        // zoomChart switches on mTypeBuff; when called from a response this equals mType, because
        // every picker's dismiss resets it.
        Log.i("lmly", "mTypeBuff:" + mTypeBuff);
        switch (mTypeBuff) {
            case DAY:
                // Every case calls fitScreen first to drop the previous zoom, since zoom scales
                // relative to the current scale and would otherwise add up over refreshes. DAY
                // zooms the x axis 4x and centres on mCalendar's hour, so hour 14 centres x index
                // 14.
                int toIndex = mCalendar.get(Calendar.HOUR_OF_DAY);
                topChart.fitScreen();
                topChart.zoom(4f, 1f, 0f, 0f);
                topChart.centerViewTo(toIndex, 0, YAxis.AxisDependency.LEFT);
                break;
            case WEEK:
                // WEEK, like the default case, shows the whole range at scale 1 starting from x 0.
                topChart.fitScreen();
                topChart.zoom(1f, 1f, 0f, 0f);
                topChart.centerViewTo(0, 0, YAxis.AxisDependency.LEFT);
                break;
            case MONTH:
                // MONTH zooms 7x and centres on the day minus one, because x indices start at 0:
                // day 10 centres index 9.
                toIndex = (mCalendar.get(Calendar.DAY_OF_MONTH) - 1);
                topChart.fitScreen();
                topChart.zoom(7f, 1f, 0f, 0f);
                topChart.centerViewTo(toIndex, 0, YAxis.AxisDependency.LEFT);

                break;
            case YEAR:
                // YEAR zooms 2x. Calendar.MONTH is already 0-based, so the third month gives 2 and
                // centres x index 2 directly.
                toIndex = mCalendar.get(Calendar.MONTH);
                topChart.fitScreen();
                topChart.zoom(2f, 1f, 0f, 0f);
                topChart.centerViewTo(toIndex, 0, YAxis.AxisDependency.LEFT);


                break;
            default:
                topChart.fitScreen();
                topChart.zoom(1f, 1f, 0f, 0f);
                topChart.centerViewTo(0, 0, YAxis.AxisDependency.LEFT);
                break;
        }
    }


    /**
     * 初始化拆线图
     */
    private void initChartView() {
        // All of the setup below, including the lookup of refreshScrollView, runs only when the
        // chart returns an info paint. That paint draws the no-data text, here at size 60.
        Paint p = mFlowChartView.getPaint(Chart.PAINT_INFO);

        if (p != null) {
            if (p != null) {
                p.setTextSize(60);
            }
            mFlowChartView.setPaint(p, Chart.PAINT_INFO);

            mFlowChartView.setNoDataText(getString(R.string.chart_no_data));
            mFlowChartView.setDescription("");
            mFlowChartView.setNoDataTextDescription("");

            // Dragging is on but scaling and pinch are off, so the user can only pan within the
            // zoom that zoomChart sets.
            mFlowChartView.setTouchEnabled(true);
            mFlowChartView.setDragDecelerationFrictionCoef(0.9f);
            mFlowChartView.setDragEnabled(true);
            mFlowChartView.setScaleEnabled(false);
            mFlowChartView.setPinchZoom(false);
            mFlowChartView.setDrawGridBackground(false);
            mFlowChartView.setHighlightPerDragEnabled(true);

            mFlowChartView.getAxisRight().setEnabled(false);
            mFlowChartView.getAxisLeft().setEnabled(false);
            mFlowChartView.getAxisLeft().setSpaceTop(20);
            // The later setPosition(BOTTOM) on the same axis object replaces this BOTTOM_INSIDE
            // value.
            mFlowChartView.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
            mFlowChartView.getXAxis().setAvoidFirstLastClipping(true);
            mFlowChartView.getLegend().setEnabled(false);


            // 获取X轴的属性
            XAxis mXAxis = mFlowChartView.getXAxis();
            mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);// 设置X坐标在底部显示
            mXAxis.setSpaceBetweenLabels(5); // 设置X坐标轴标签间隔数
            mXAxis.setTextSize(10);
            mXAxis.setDrawLimitLinesBehindData(false);// LimitLine绘制在数据前面
            mXAxis.setTextColor(ContextCompat.getColor(this, R.color.mColor_black));// 设置轴标签的颜色
            mXAxis.setDrawAxisLine(true);// 是否绘制坐标轴的线
            mXAxis.setDrawGridLines(false);// 是否绘制X轴上的网格线（背景里面的竖线）
            mXAxis.setAvoidFirstLastClipping(true);// 设置第一个与最后一个标签不被截断
            mXAxis.setDrawLabels(true);// 是否绘制标签

            refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.scroll_view);
            // Only the pull-down gesture triggers a refresh.
            refreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START); // 只有下拉刷新
            refreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
                @Override
                public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                    // The label reads "今天" only when updateTimeView found a DAY selection equal to
                    // the current date. In that case the calendar is reset to now, so a refresh
                    // follows the current day and the hour that zoomChart centres on. Any other
                    // selection reloads the stored mCalendar unchanged.
                    if (mTvCurTime.getText().toString().equals("今天")) {
                        initNowTime();
                    }
                    loadData(mType, mCalendar);

                }
            });
        }
    }


    /**
     * 初始化周月柱状图
     */
    private void intBarChat() {
        // Setup again runs only when an info paint exists; its text size here is 50.
        mBarChart = (BarChart) findViewById(R.id.fourth_chart);
        Paint p = mBarChart.getPaint(Chart.PAINT_INFO);

        if (p != null) {
            if (p != null) {
                p.setTextSize(50);
            }
            mBarChart.setPaint(p, Chart.PAINT_INFO);

            mBarChart.setNoDataText(getString(R.string.chart_no_data));
            mBarChart.setDescription("");
            // With touch off, the bar chart is a static summary that cannot be dragged or
            // highlighted.
            mBarChart.setTouchEnabled(false);

            mBarChart.setPinchZoom(false);
            mBarChart.setDrawBarShadow(false);
            mBarChart.setGridBackgroundColor(ContextCompat.getColor(this, R.color.transparent));

            // 设置坐标轴
            mBarChart.getAxisLeft().setEnabled(false);
            mBarChart.getAxisRight().setEnabled(false);

            // 获取X轴的属性
            XAxis mXAxis = mBarChart.getXAxis();
            mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            mXAxis.setDrawGridLines(false);// 是否绘制X轴上的网格线（背景里面的竖线）
            mXAxis.setDrawAxisLine(false);// 是否绘制坐标轴的线，即含有坐标的那条线
            mXAxis.setTextColor(ContextCompat.getColor(this, R.color.mColor_black));
            mXAxis.setTextSize(10);
            mXAxis.setSpaceBetweenLabels(5);
        }

    }


    private void initNowTime() {
        // mCalendar is replaced as a whole, dropping any earlier selection. The month field is
        // stored 1-based, hence the +1.
        mCalendar = Calendar.getInstance(Locale.CHINA);
        mYear = mCalendar.get(Calendar.YEAR);
        mMonthOfYear = mCalendar.get(Calendar.MONTH) + 1;
        mDayOfMonth = mCalendar.get(Calendar.DAY_OF_MONTH);

        // initDate must run before any week lookup. If DateUtil returns null, mCurWeek and
        // mWeekIndex keep their old values.
        WeekDate weekDate = new WeekDate(mYear);
        weekDate.initDate();
        Date date = DateUtil.getDateFromString(mYear, mMonthOfYear, mDayOfMonth);
        if (date != null) {
            long time = date.getTime();
            mCurWeek = weekDate.getWeekByDate(time);
            mWeekIndex = weekDate.getWeekIndexByDate(time);
        }
    }

    private void timeDialogOk(int year, int monthOfYear, int dayOfMonth) {
        // This is the commit point: mTypeBuff becomes mType and the labels are redrawn. The
        // checked radio is recorded before the dialog is dismissed, so the dismiss listener keeps
        // the new button checked.
        mType = mTypeBuff;
        mYear = year;
        mMonthOfYear = monthOfYear;
        mDayOfMonth = dayOfMonth;
        updateTimeView();
        mCheckedRadioButtonId = mmSelectTimeViewRG.getCheckedRadioButtonId();
        // The month is converted back to 0-based. The hour and minute in mCalendar are kept, and
        // DAY zoom centres on that hour.
        mCalendar.set(Calendar.YEAR, year);
        mCalendar.set(Calendar.MONTH, monthOfYear - 1);
        mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // setRefreshing fires the refresh listener, which loads data for the new mType and
        // mCalendar.
        refreshScrollView.setRefreshing();
    }

    /**
     * 显示年月日选择对话框
     */
    private void showDatePickerDialog() {
        // Opens on the current date rather than on the last selection. The date fields keep the
        // last selection until OK is pressed.
        Calendar now = Calendar.getInstance(Locale.CHINA);
        // The picker is given a 1-based month, matching the 1-based month its OK hands to
        // timeDialogOk.
        mTimePickDialog = new TimePickDialog(this, now.get(Calendar.YEAR),
                now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        mTimePickDialog.setCanceledOnTouchOutside(true);
        mTimePickDialog.setOnOkClickListener(new TimePickDialog.OnOkClickListener() {
            @Override
            public void onOkClick(String strTime, int year, int monthOfYear, int dayOfMonth) {
                // The dialog is dismissed only after the commit, so its dismiss listener sees the
                // updated radio id.
                timeDialogOk(year, monthOfYear, dayOfMonth);
                mTimePickDialog.dismiss();
            }
        });
        // Dismiss runs after OK as well as after cancelling or an outside touch. After OK it
        // re-checks the new radio; otherwise it restores the previous radio, and in both cases it
        // sets mTypeBuff back to mType.
        mTimePickDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ((RadioButton) mmSelectTimeViewRG.findViewById(mCheckedRadioButtonId)).setChecked(true);
                mTypeBuff = mType;
            }
        });
        mTimePickDialog.getWindow().setGravity(Gravity.BOTTOM);
        mTimePickDialog.show();
        // The wheel settings are applied after show(). For MONTH, true goes to setWheelDayDis and
        // false to the month and year setters, while DAY passes false to all three.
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

    private void showYearPickerDialog() {
        // Opens on the current date; the date fields keep the last selection until OK is pressed.
        Calendar now = Calendar.getInstance(Locale.CHINA);
        // The year picker also gets the current month and day, and its OK goes through the same
        // timeDialogOk.
        mYearPickDialog = new YearPickDialog(this, now.get(Calendar.YEAR),
                now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        mYearPickDialog.setCanceledOnTouchOutside(true);
        mYearPickDialog.setOnOkClickListener(new YearPickDialog.OnOkClickListener() {
            @Override
            public void onOkClick(String strTime, int year, int monthOfYear, int dayOfMonth) {
                timeDialogOk(year, monthOfYear, dayOfMonth);
                mYearPickDialog.dismiss();
            }
        });
        // Same restore logic as the date picker: OK already updated the radio id, and a cancel
        // brings back the previous one.
        mYearPickDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ((RadioButton) mmSelectTimeViewRG.findViewById(mCheckedRadioButtonId)).setChecked(true);
                mTypeBuff = mType;
            }
        });
        mYearPickDialog.getWindow().setGravity(Gravity.BOTTOM);
        mYearPickDialog.show();
    }

    /**
     * 显示周选择对话框
     */
    private void showWeekPickDialog() {
        // Opens on the current week; the date fields keep the last selection until OK is pressed.
        Calendar now = Calendar.getInstance(Locale.CHINA);
        // This WeekDate for the current year is used only to find today's week index, which is
        // applied after show() below.
        WeekDate weekDate = new WeekDate(now.get(Calendar.YEAR));
        weekDate.initDate();
        mWeekPickDialog = new WeekPickDialog(this, now.get(Calendar.YEAR));
        mWeekPickDialog.setCanceledOnTouchOutside(true);
        mWeekPickDialog.setOnOkClickListener(new WeekPickDialog.OnOkClickListener() {
            @Override
            public void onOkClick(String strTime, Week week) {
                // A null week is ignored and the dialog stays open. Otherwise the week's start
                // date is committed, so the WEEK request and labels are based on the first day of
                // that week.
                if (week != null) {
                    mCurWeek = week;
                    timeDialogOk(week.getYearStart(), week.getMonthStart(), week.getDayStart());
                    mWeekPickDialog.dismiss();
                }
            }
        });
        mWeekPickDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ((RadioButton) mmSelectTimeViewRG.findViewById(mCheckedRadioButtonId)).setChecked(true);
                mTypeBuff = mType;
            }
        });
        Window dialogWindow = mWeekPickDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // The week dialog is stretched to the screen width reported by RoboApp and anchored at the
        // bottom.
        lp.width = RoboApp.getInstance().getScreenInitControl().getScreenWidth();
        dialogWindow.setAttributes(lp);
        mWeekPickDialog.show();
        mWeekPickDialog.setIndexWeek(weekDate.getWeekIndexByDate(now.getTimeInMillis()));
    }

    /**
     * 更新时间显示
     */
    private void updateTimeView() {
        StringBuffer timeSb = new StringBuffer(25);
        WeekDate weekDate = new WeekDate(mYear);
        weekDate.initDate();

        // If DateUtil returns null for the date fields, nothing here changes, including the period
        // labels.
        Date date = DateUtil.getDateFromString(mYear, mMonthOfYear, mDayOfMonth);
        if (date != null) {
            long time = date.getTime();
            // mCurWeek is recomputed from the date fields here, so the week chosen in the week
            // picker is replaced by the week that contains its start date.
            mCurWeek = weekDate.getWeekByDate(time);
            mWeekIndex = weekDate.getWeekIndexByDate(time);

            // WEEK shows the start year of mCurWeek followed by the week text from WeekDate.
            if (WEEK == mType && mCurWeek != null) {
                mTvCurTime.setText(mCurWeek.getYearStart() + "年" + mCurWeek.getWeekStr());
            }

            switch (mType) {
                case DAY:
                    tvCurrent.setText("当日");
                    tvPre.setText("昨日");

                    timeSb.append(mYear).append("-");
                    if (mMonthOfYear < 10) {
                        timeSb.append(0);
                    }
                    timeSb.append(mMonthOfYear).append("-");
                    if (mDayOfMonth < 10) {
                        timeSb.append(0);
                    }
                    timeSb.append(mDayOfMonth);

                    // For DAY the label is "今天" when the chosen date equals the current date,
                    // regardless of time of day. Otherwise it shows year, month and day without
                    // zero padding.
                    Date date1 = new Date();
                    Calendar mCalendar2 = Calendar.getInstance();
                    mCalendar2.set(mYear, mMonthOfYear - 1, mDayOfMonth);
                    if (isSameDate(date1, mCalendar2.getTime())) {
                        mTvCurTime.setText("今天");
                    } else {
                        mTvCurTime.setText(mYear + "年" + mMonthOfYear + "月" + mDayOfMonth + "日");
                    }
                    break;
                case WEEK:
                    tvCurrent.setText("本周");
                    tvPre.setText("上周");

                    timeSb.append(mYear).append("-");
                    if (mMonthOfYear < 10) {
                        timeSb.append(0);
                    }
                    timeSb.append(mMonthOfYear).append("-");
                    if (mDayOfMonth < 10) {
                        timeSb.append(0);
                    }
                    timeSb.append(mDayOfMonth);
                    break;
                case MONTH:
                    tvCurrent.setText("本月");
                    tvPre.setText("上月");
                    timeSb.append(mYear).append("-");
                    if (mMonthOfYear < 10) {
                        timeSb.append(0);
                    }
                    timeSb.append(mMonthOfYear);
                    // MONTH shows year and month, and YEAR shows only the year. The default branch
                    // shows month and day.
                    mTvCurTime.setText(mYear + "年" + mMonthOfYear + "月");
                    break;
                case YEAR:
                    tvCurrent.setText("本年");
                    tvPre.setText("去年");
                    timeSb.append(mYear);
                    mTvCurTime.setText(mYear + "年");
                    break;
                default:
                    mTvCurTime.setText(mMonthOfYear + "月" + mDayOfMonth + "日");
                    break;
            }

        }
    }

    /**
     * Compares year, month and day of two instants in the default time zone, ignoring the time of
     * day. It returns false as soon as the year or the month differs.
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


    @Override
    public void onGetMultiChart(ChartRes[] chartRes) {
        // The refresh indicator is stopped first, so it also ends for empty responses.
        // updateTimeView then redraws the labels for the committed period.
        refreshScrollView.onRefreshComplete();

        updateTimeView();

        // The lists are replaced with empty ones before any check, so an empty response gives the
        // detail screen empty lists rather than stale ones.
        xVals = new ArrayList<String>();
        yVals1 = new ArrayList<Integer>();
        yVals2 = new ArrayList<Integer>();
        if (chartRes == null || chartRes.length == 0) {
            clearData();
        } else {
            // Entry 0 supplies the tongBi figures and entry 1 the huanBi figures, and the line
            // chart, totals and x labels all come from entry 1. At least two entries are read, and
            // the casts need the getters to return ArrayList instances.
            ChartData dataTB = chartRes[0].getData();
            ChartData dataHB = chartRes[1].getData();
            xVals = (ArrayList<String>) dataHB.getxAxis();
            yVals1 = (ArrayList<Integer>) dataHB.getYdAxis1();
            yVals2 = (ArrayList<Integer>) dataHB.getYdAxis3();

            curCount = dataHB.getCurrentData();
            tongCount = dataTB.getLastData();
            huanCount = dataHB.getLastData();

            tongBi = dataTB.getGrowthRate();

            huanBi = dataHB.getGrowthRate();
            // If entry 1 has 0 as both current and last value, the charts are cleared, although
            // the fields set above keep this response for the detail screen.
            if (dataHB.getCurrentData() == 0 && dataHB.getLastData() == 0) {
                clearData();
            } else {
                refreshChartData(mFlowChartView, dataHB.getxAxis(), dataHB.getYdAxis1(), dataHB.getYdAxis3(), dataHB.getCurrentData(), dataHB.getLastData(), dataHB.getGuestForce());
                List<String> xVal = new ArrayList<>(); // x轴
                // Labels are filled only for DAY and MONTH; the WEEK and YEAR cases leave the list
                // empty.
                switch (mType) {
                    case DAY:
                        xVal.add("今日客流");
                        xVal.add("上周同期");
                        xVal.add("环比");
                        break;
                    case WEEK:
                        break;
                    case MONTH:
                        xVal.add("本月客流");
                        xVal.add("上年同期");
                        xVal.add("环比");
                        break;
                    case YEAR:
                        break;
                }

                // Three bars: entry 0's current, entry 0's last and entry 1's last. With 120, 100
                // and 90 the bars read 120, 100 and 90, and labels two and three carry the growth
                // rates.
                List<Integer> yVal = new ArrayList<>(); // y轴
                yVal.add(dataTB.getCurrentData());
                yVal.add(dataTB.getLastData());
                yVal.add(dataHB.getLastData());

                List<Percent> yDisplay = new ArrayList<Percent>();
                Percent percentCurrent = new Percent();
                // The first bar's text is the current count passed through NumberUtil.format with
                // 2.
                percentCurrent.percent = "" + NumberUtil.format(yVal.get(0), 2);
                yDisplay.add(percentCurrent);

                Percent percentDayTB = new Percent();
                String growth = dataTB.getGrowthRate();
                // Growth strings longer than two characters lose their first character, so "+12%"
                // becomes "12%" while "5%" is kept. The arrow comes separately from
                // ChartFormat.getArrow, given the current and last values.
                if (growth.length() > 2) growth = growth.substring(1);
                percentDayTB.percent = growth;
                percentDayTB.arrow = ChartFormat.getArrow(dataTB.getCurrentData(), dataTB.getLastData());
                yDisplay.add(percentDayTB);

                Percent percentDayHB = new Percent();
                growth = dataHB.getGrowthRate();
                if (growth.length() > 2) growth = growth.substring(1);
                percentDayHB.percent = growth;
                percentDayHB.arrow = ChartFormat.getArrow(dataHB.getCurrentData(), dataHB.getLastData());
                yDisplay.add(percentDayHB);

                // The bar chart gets labels, values and display texts as three parallel lists of
                // the same length here.
                refreshFourthChartData(mBarChart, xVal, yVal, yDisplay);
            }
        }
    }


    @Override
    public void onGetMultiChartFail(BaseFailObj baseFailObj) {
        // A failure only stops the indicator; the charts and stored fields keep the previous
        // response.
        refreshScrollView.onRefreshComplete();
    }

    /**
     * 获取到为空就清除数据
     */
    private void clearData() {
        // Only the two charts and the two totals are reset; the detail fields and the period
        // labels stay as they were.
        mBarChart.clear();
        mFlowChartView.clear();
        txtKJL.setText("-");
        txtKL.setText("0");
    }

    @Override
    public void onGetChart(ChartRes res) {
        // Unlike onGetMultiChart, this path does not redraw the period labels; timeDialogOk
        // already did that before the request.
        refreshScrollView.onRefreshComplete();
        xVals = new ArrayList<String>();
        yVals1 = new ArrayList<Integer>();
        yVals2 = new ArrayList<Integer>();
        if (res == null || res.getData() == null) {
            clearData();
        } else {
            ChartData data = res.getData();
            xVals = (ArrayList<String>) data.getxAxis();
            yVals1 = (ArrayList<Integer>) data.getYdAxis1();
            yVals2 = (ArrayList<Integer>) data.getYdAxis3();

            curCount = data.getCurrentData();
            // A single response carries no second comparison, so the detail screen gets tongCount
            // 0 and a null tongBi.
            tongCount = 0;
            huanCount = data.getLastData();

            //数据对比

            huanBi = data.getGrowthRate();

            tongBi = null;
            if (data.getCurrentData() == 0 && data.getLastData() == 0) {
                clearData();
            } else {
                refreshChartData(mFlowChartView, data.getxAxis(), data.getYdAxis1(), data.getYdAxis3(), data.getCurrentData(), data.getLastData(), data.getGuestForce());


                List<String> xVal = new ArrayList<>(); // x轴
                // Labels are filled only for WEEK and YEAR; the DAY and MONTH cases leave the list
                // empty.
                switch (mType) {
                    case DAY:
                        break;
                    case WEEK:
                        xVal.add("本周客流");
                        xVal.add("环比");
                        break;
                    case MONTH:
                        break;
                    case YEAR:
                        xVal.add("本年客流");
                        xVal.add("环比");
                        break;
                }

                // Two bars, current and last: with 120 and 100 the bars read 120 and 100, and the
                // second label carries the growth rate with its arrow.
                List<Integer> yVal = new ArrayList<>(); // y轴
                yVal.add(data.getCurrentData());
                yVal.add(data.getLastData());

                List<Percent> yDisplay = new ArrayList<Percent>();
                Percent percentCurrent = new Percent();
                percentCurrent.percent = "" + NumberUtil.format(yVal.get(0), 2);
                yDisplay.add(percentCurrent);

                Percent percentDayHB = new Percent();
                String growth = data.getGrowthRate();
                // Same trimming as in onGetMultiChart: a string longer than two characters drops
                // its first character.
                if (growth.length() > 2) growth = growth.substring(1);
                percentDayHB.percent = growth;
                percentDayHB.arrow = ChartFormat.getArrow(data.getCurrentData(), data.getLastData());
                yDisplay.add(percentDayHB);

                refreshFourthChartData(mBarChart, xVal, yVal, yDisplay);
            }
        }
    }

    @Override
    public void onGetChartFail(BaseFailObj baseFailObj) {
        // As in the multi case, a failure leaves charts and fields as they were and only ends the
        // refresh.
        refreshScrollView.onRefreshComplete();
    }
}

/*
 * Shows a crowd summary for one store or area over a chosen day or date range, with a tab group
 * that switches between an all-visitor view and two views filtered by a user type. The all tab
 * calls getData, which asks the presenter for face data, hourly counts and stay-time counts. The
 * other two tabs call getOtherData with userType 4 or 1, and the presenter answers through the
 * View callbacks that fill the pie chart, strip views, age texts, bar charts and line chart. Store
 * and area ids, start and end times, level and userType are shared fields that every request
 * reads, so each click handler sets them before it loads. The hourly and stay lists are filled by
 * the callbacks, read by the chart tap listeners and passed to the detail screen, and the first
 * load comes from initView clicking the today button after onCreate has checked the all tab.
 */
package com.hikvision.ivms87a0.function.customercrowd.crowdstatus;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.DefaultYAxisValueFormatter;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.GetApplicationKey;
import com.hikvision.ivms87a0.function.customerbase.bean.FetchFaceResObj;
import com.hikvision.ivms87a0.function.customerbase.customerdetail.CustomerdetailActivity;
import com.hikvision.ivms87a0.function.customercrowd.bean.CrowdAllReq;
import com.hikvision.ivms87a0.function.customercrowd.bean.CrowdAllRes;
import com.hikvision.ivms87a0.function.customercrowd.bean.CrowdOtherReq;
import com.hikvision.ivms87a0.function.customercrowd.bean.CrowdOtherRes;
import com.hikvision.ivms87a0.function.customercrowd.bean.FetchHourCountReq;
import com.hikvision.ivms87a0.function.customercrowd.bean.FetchHourCountRes;
import com.hikvision.ivms87a0.function.customercrowd.bean.FetchRemainTimeCountReq;
import com.hikvision.ivms87a0.function.customercrowd.bean.FetchRemainTimeCountRes;
import com.hikvision.ivms87a0.function.customercrowd.view.CalendarActivity;
import com.hikvision.ivms87a0.function.find.view.data.ChartFormat;
import com.hikvision.ivms87a0.function.find.view.data.CustomMarkerView;
import com.hikvision.ivms87a0.function.selectstore.SelectKey;
import com.hikvision.ivms87a0.function.selectstore.SelectStoreListAndQuyuAct;
import com.hikvision.ivms87a0.util.DisplayUtil;
import com.hikvision.ivms87a0.util.DoubleUtil;
import com.hikvision.ivms87a0.util.FloatUtil;
import com.hikvision.ivms87a0.util.StringUtil;
import com.hikvision.ivms87a0.widget.customchart.CustomLineChart;
import com.hikvision.ivms87a0.widget.horizontall_sort.StripView3;
import com.hikvision.ivms87a0.mvp.MVPBaseActivity;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Description:客群概况
 */
public class CrowdStatusActivity extends MVPBaseActivity<CrowdStatusContract.View, CrowdStatusPresenter> implements CrowdStatusContract.View {


    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_center)
    TextView toolbarCenter;
    @BindView(R.id.toolbar_down)
    ImageView toolbarDown;
    @BindView(R.id.toolbar_right)
    ImageView toolbarRight;
    @BindView(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;

    @BindView(R.id.crowd_status_all)
    RadioButton crowdStatusAll;
    @BindView(R.id.crowd_status_return)
    RadioButton crowdStatusReturn;
    @BindView(R.id.crowd_status_vip)
    RadioButton crowdStatusVip;
    @BindView(R.id.crowd_status_pieChart)
    PieChart crowdStatusPieChart;
    @BindView(R.id.crowd_status_roundView_all_per)
    StripView3 crowdStatusRoundViewAllPer;
    @BindView(R.id.crowd_status_roundView_return)
    StripView3 crowdStatusRoundViewReturn;
    @BindView(R.id.crowd_status_roundView_return_ll)
    LinearLayout crowdStatusRoundViewReturnLl;
    @BindView(R.id.crowd_status_nv)
    TextView crowdStatusNv;
    @BindView(R.id.crowd_status_nan)
    TextView crowdStatusNan;
    @BindView(R.id.crowd_status_return_per)
    TextView crowdStatusReturnPer;
    @BindView(R.id.crowd_status_bar_chart)
    BarChart mBarChart;
    @BindView(R.id.crowd_status_date_tv)
    TextView crowdStatusDateTv;
    @BindView(R.id.today_img)
    ImageView todayImg;
    @BindView(R.id.today_tv)
    TextView todayTv;
    @BindView(R.id.crowd_status_today)
    RelativeLayout crowdStatusToday;
    @BindView(R.id.yesterday_img)
    ImageView yesterdayImg;
    @BindView(R.id.yesterday_tv)
    TextView yesterdayTv;
    @BindView(R.id.crowd_status_yesterday)
    RelativeLayout crowdStatusYesterday;
    @BindView(R.id.img_7)
    ImageView img7;
    @BindView(R.id.tv_7)
    TextView tv7;
    @BindView(R.id.crowd_status_7)
    RelativeLayout crowdStatus7;
    @BindView(R.id.img_30)
    ImageView img30;
    @BindView(R.id.tv_30)
    TextView tv30;
    @BindView(R.id.crowd_status_30)
    RelativeLayout crowdStatus30;
    @BindView(R.id.img_diy)
    ImageView imgDiy;
    @BindView(R.id.tv_diy)
    TextView tvDiy;
    @BindView(R.id.crowd_status_diy)
    RelativeLayout crowdStatusDiy;
    @BindView(R.id.question)
    ImageView question;
    @BindView(R.id.keliu_count)
    TextView keliuCount;
    @BindView(R.id.little_percent)
    TextView littlePercent;
    @BindView(R.id.young_percent)
    TextView youngPercent;
    @BindView(R.id.middle_percent)
    TextView middlePercent;
    @BindView(R.id.old_percent)
    TextView oldPercent;
    @BindView(R.id.user_total_num)
    TextView user_total_num;
    @BindView(R.id.pinjun)
    TextView pinjun;
    @BindView(R.id.radio_g)
    RadioGroup radio_g;
    @BindView(R.id.stay_image)
    ImageView stayImage;
    @BindView(R.id.stayTimeBarChar)
    BarChart stayTimeBarChar;
    @BindView(R.id.stay_time)
    TextView stayTime;
    @BindView(R.id.L_stay_time)
    LinearLayout L_stay_time;
    /**
     * Last preset date button that was clicked; when the custom calendar is cancelled it is
     * clicked again to restore that range, and it becomes null once a custom range is accepted.
     */
    View lastTimeBtn;
    @BindView(R.id.L_3)
    LinearLayout L3;
    @BindView(R.id.roundView_VIP)
    StripView3 roundViewVIP;
    @BindView(R.id.crowd_status_vip_per)
    TextView crowdStatusVipPer;
    @BindView(R.id.roundView_VIP_ll)
    LinearLayout roundViewVIPLl;
    @BindView(R.id.crowd_status_roundView_all_per_ll)
    LinearLayout crowd_status_roundView_all_per_ll;
    @BindView(R.id.all_line)
    View allLine;
    @BindView(R.id.return_line)
    View returnLine;
    @BindView(R.id.vip_line)
    View vipLine;
    @BindView(R.id.user_attr)
    TextView user_attr;
    @BindView(R.id.crowd_status_bottom_bar)
    RelativeLayout crowd_status_bottom_bar;
    @BindView(R.id.arrive_count_ll)
    LinearLayout arriveCountLl;
    @BindView(R.id.arrive_count_1)
    TextView arriveCount1;
    @BindView(R.id.all_people)
    TextView allPeople;
    @BindView(R.id.return_people)
    TextView returnPeople;
    @BindView(R.id.vip_peolpe)
    TextView vipPeolpe;
    @BindView(R.id.customLineChar)
    CustomLineChart customLineChar;
    @BindView(R.id.L_custom_count)
    LinearLayout L_custom_count;

    /**
     * Store id sent with every request. When a store id is set, areaId is nulled; when an area
     * other than "-1" is picked, this id is nulled instead.
     */
    String mStoreID;
    private String mStoreName;
    /**
     * Starts as "-1", the area value for which onActivityResult leaves mStoreID untouched;
     * initData nulls it when the launching intent carries a store id.
     */
    String areaId = "-1";
    /**
     * Start and end of the selected range, from StringUtil.get_crowd_time_str or the calendar
     * screen; timeformat reads them in yyyy-MM-dd form. Equal values mean a single day, which
     * onResume shows without a range.
     */
    String startTime;
    String endTime;
    /**
     * User type for getOtherData: the return tab sets 4 and the VIP tab sets 1. It stays null
     * until one of those tabs or a date handler with such a tab checked sets it.
     */
    private Integer userType;
    /**
     * Label of the chosen period, passed to the detail screen as the time extra; a custom range
     * stores the formatted start and end joined by a tilde.
     */
    private String choose_time;
    /**
     * Level sent with every request: the today and yesterday buttons set "0", the 7-day, 30-day
     * and custom buttons set "4".
     */
    String level = "0";
    /**
     * Last response of the return or VIP tab, kept with its totalnum overwritten by the summed age
     * counts and passed to the detail screen as data2.
     */
    CrowdOtherRes crowdOtherRes;
    /**
     * Wraps the data of the last all-tab response so the detail screen gets it as the data extra.
     */
    FetchFaceResObj fetchFaceResObj;
    /**
     * Hourly series for the line chart: x_custom holds labels and y1, y2 and y3 hold the counts
     * for user types 0, 4 and 1. They are ArrayList fields because the detail intent sends them
     * with the ArrayList extra methods, and the tap listener reads them by entry index.
     */
    ArrayList<String> x_custom = new ArrayList<>();
    ArrayList<Integer> y1_custom = new ArrayList<>();
    ArrayList<Integer> y2_custom = new ArrayList<>();
    ArrayList<Integer> y3_custom = new ArrayList<>();
    /**
     * Stay-time labels and counts for the stay bar chart, filled by fetchRemainTimeCountSuccess
     * and read by its tap listener and the detail intent.
     */
    ArrayList<String> x_stay = new ArrayList<>();
    ArrayList<Integer> y1_stay = new ArrayList<>();
    /**
     * Sum of y1_stay, the base for each bar's percentage; zero makes the tap listener show a dash
     * placeholder.
     */
    int stayCount = 0;
    /**
     * Titles for the total and attribute sections, passed to the detail screen as CROWD_TYPE and
     * CROWD_TYPE1; each tab click sets both.
     */
    private String userTotalLabel;
    private String userAttrLabel;

    /**
     * The layout must be set before ButterKnife.bind so the bound fields find their views. The all
     * tab is checked before initView because initView clicks the today button, and that handler
     * reads which tab is checked to pick getData; initData runs first so the store id and areaId
     * are in place for that first request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crowdstatus_act);
        ButterKnife.bind(this);
        setCustomToolbar(mToolbar, 0);
        configPieChart(crowdStatusPieChart);
        // Today serves as both start and end, a single-day range.
        Calendar calendar = Calendar.getInstance();//取得当前日期时间
        startTime = StringUtil.get_crowd_time_str(calendar);
        endTime = StringUtil.get_crowd_time_str(calendar);
        crowdStatusAll.setChecked(true);
        initData();
        initView();
        // The labels start as the all-tab ones; the today click does not set them, so they are
        // assigned here.
        userTotalLabel = getString(R.string.customerdetail_kilu_count);
        userAttrLabel = getString(R.string.user_all_total1);
    }

    /**
     * Reads the store id and name from the launching intent. A non-empty store id nulls areaId so
     * the request names the store alone; without one, areaId keeps "-1".
     */
    private void initData() {
        Intent intent = getIntent();
        mStoreID = intent.getStringExtra("STORE_ID");
        if (StringUtil.isStrNotEmpty(mStoreID)) {
            areaId = null;
        }
        mStoreName = intent.getStringExtra("STORE_NAME");

    }

    /**
     * Sets up all three charts before clicking the today button, because that click starts
     * requests whose callbacks draw into them. The store name, when given, replaces the default
     * toolbar title set just before it.
     */
    private void initView() {
        intBarChat();
        allPeople.setText(getString(R.string.stringValue282));
        returnPeople.setText(getString(R.string.user_attr_return));
        vipPeolpe.setText(getString(R.string.cusotmer_analysis_vip));
        initCustomCountCharts();
        initStayCharts();
        // Runs the today branch of onViewClicked, which sets level and dates and sends the first
        // requests.
        crowdStatusToday.performClick();
        toolbarCenter.setText(R.string.stringValue261);
        toolbarDown.setVisibility(View.VISIBLE);
        toolbarRight.setVisibility(View.GONE);
        toolbarRightTv.setVisibility(View.VISIBLE);
        mToolbar.setBackgroundColor(Color.WHITE);
        if (StringUtil.isStrNotEmpty(mStoreName)) {
            toolbarCenter.setText(mStoreName);
        }

        //条形进度条颜色
        crowdStatusRoundViewAllPer.setColorLeft(getResources().getColor(R.color.crowd_status_all_left));
        crowdStatusRoundViewAllPer.setColorRight(getResources().getColor(R.color.crowd_status_all_right));
        crowdStatusRoundViewReturn.setColorLeft(getResources().getColor(R.color.crowd_status_return_left));
        crowdStatusRoundViewReturn.setColorRight(getResources().getColor(R.color.crowd_status_return_right));
        roundViewVIP.setColorLeft(getResources().getColor(R.color.crowd_status_vip_left));
        roundViewVIP.setColorRight(getResources().getColor(R.color.crowd_status_vip_right));

    }

    /**
     * Configures the hourly line chart once, and only when the chart returns a PAINT_INFO paint,
     * which MPAndroidChart uses for its no-data text. Dragging is on and scaling off, so the
     * two-to-three-entry window set in resetCountLineChart scrolls rather than zooms. Only the
     * right axis is enabled, drawing dashed grid lines without labels.
     */
    private void initCustomCountCharts() {
        Paint p = customLineChar.getPaint(Chart.PAINT_INFO);
        if (p != null) {
            if (p != null) {
                p.setTextSize(60);
            }
            customLineChar.setPaint(p, Chart.PAINT_INFO);
            customLineChar.setNoDataText(getString(R.string.chart_no_data));
            customLineChar.setDescription("");
            customLineChar.setNoDataTextDescription("");
            customLineChar.setTouchEnabled(true);

            customLineChar.setDragDecelerationFrictionCoef(0.9f);
            customLineChar.setDragEnabled(true);
            customLineChar.setScaleEnabled(false);
            customLineChar.setPinchZoom(false);
            customLineChar.setDrawGridBackground(true);
            customLineChar.setGridBackgroundColor(getColour(R.color.crowd_status_charts_bg));
            customLineChar.setHighlightPerDragEnabled(false);
            customLineChar.setHighlightPerTapEnabled(true);

            YAxis rightAxis = customLineChar.getAxisRight();
            rightAxis.setEnabled(true);
            rightAxis.setGridColor(getColour(R.color.crowd_status_grid_line));
            rightAxis.setDrawGridLines(true);//在直接上绘制网格线
            rightAxis.enableGridDashedLine(10f, 10f, 0f);//虚线效果
            rightAxis.setDrawAxisLine(false);// 不绘制坐标轴双轴
            rightAxis.setDrawLabels(false);//不绘制值

            YAxis leftAxis = customLineChar.getAxisLeft();
            leftAxis.setEnabled(false);

            Legend lineChartLegend = customLineChar.getLegend();
            lineChartLegend.setEnabled(false);

            XAxis mXAxis = customLineChar.getXAxis();
            mXAxis.setSpaceBetweenLabels(5);
            mXAxis.setTextSize(10);
            mXAxis.setDrawLimitLinesBehindData(false);//限制线不绘制在数据下面
            mXAxis.setTextColor(ContextCompat.getColor(mContext,R.color.crowd_status_x_lable));//设置轴标签的颜色
            mXAxis.setDrawAxisLine(false);// 不绘制x轴
            mXAxis.setDrawGridLines(false);
            mXAxis.setLabelsToSkip(0);//不跳过x轴标签
            mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴的显示位置
            mXAxis.setAvoidFirstLastClipping(true);
            mXAxis.setDrawLabels(true);// 绘制x轴轴标签

            // A tap writes the counts of all three series at the tapped entry's x index into the
            // three titles above the chart.
            customLineChar.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                    // A zero or missing total at this hour shows bare titles only, which also keeps
                    // the percentages below from dividing by zero. Percentages use integer division:
                    // 37 of 150 gives 3700 / 150 = 24%.
                    if (y1_custom.size() <= e.getXIndex() || y1_custom.get(e.getXIndex()) == 0) {
                        allPeople.setText(getString(R.string.stringValue282));
                        returnPeople.setText(getString(R.string.user_attr_return));
                        vipPeolpe.setText(getString(R.string.cusotmer_analysis_vip));
                    } else {
                        // The return and VIP parts are appended only when their list reaches that
                        // index, so a shorter series leaves its title bare.
                        allPeople.setText(getString(R.string.stringValue282) + (y1_custom.size() >= e.getXIndex() ? " " + formatData(y1_custom.get(e.getXIndex())) : ""));
                        returnPeople.setText(getString(R.string.user_attr_return) + (y2_custom.size() > e.getXIndex() ? " " + formatData(y2_custom.get(e.getXIndex())) + getString(R.string.text_ren) + " " + (y2_custom.get(e.getXIndex()) * 100 / y1_custom.get(e.getXIndex())) + "%" : ""));
                        vipPeolpe.setText(getString(R.string.cusotmer_analysis_vip) + (y3_custom.size() > e.getXIndex() ? " " + formatData(y3_custom.get(e.getXIndex())) + getString(R.string.text_ren) + " " + (y3_custom.get(e.getXIndex()) * 100 / y1_custom.get(e.getXIndex())) + "%" : ""));
                    }
                }

                @Override
                public void onNothingSelected() {

                }
            });
        }
    }

    /**
     * Values above 1000 are divided by 1000, passed to DoubleUtil.keep with 1 and suffixed with k,
     * so 2500 hands 2.5 to keep. Values of 1000 and below print as plain integers, so exactly 1000
     * stays 1000.
     */
    private String formatData(int i) {
        return i > 1000 ? DoubleUtil.keep(1, ((double) i / 1000)) + "k" : i + "";
    }

    /**
     * Rebuilds the hourly line chart from the shared lists. The chart is cleared first, so null
     * lists, an empty label list, or empty all and return series leave it showing its no-data
     * text; a VIP series alone is not drawn. Each non-empty series becomes one data set in the
     * order all, return, VIP, and only the all series gets a fill.
     */
    public void resetCountLineChart(CustomLineChart lineChart, List<String> xVals, List<Integer> yVals1, List<Integer> yVals2, List<Integer> yVals3) {
        lineChart.clear();
        if (xVals == null || yVals1 == null || yVals2 == null || yVals3 == null) {
            return;
        }

        if (xVals.isEmpty() || (yVals1.isEmpty() && yVals2.isEmpty())) {
            return;
        }

        List<LineDataSet> dataSetList = new ArrayList<>();
        if (yVals1.size() > 0) {
            LineDataSet lineDataSet_3 = getDataSet(xVals, yVals1, R.color.crowd_status_all, true);
            dataSetList.add(lineDataSet_3);
        }
        if (yVals2.size() > 0) {
            LineDataSet lineDataSet_2 = getDataSet(xVals, yVals2, R.color.crowd_status_return, false);
            dataSetList.add(lineDataSet_2);
        }
        if (yVals3.size() > 0) {
            LineDataSet lineDataSet = getDataSet(xVals, yVals3, R.color.crowd_status_vip, false);
            dataSetList.add(lineDataSet);
        }
        // All data sets share the one label list, so each x index is a position in xVals.
        LineData mLineData = new LineData(xVals, dataSetList);
        mLineData.setHighlightEnabled(true);
        lineChart.setData(mLineData);
        lineChart.getLegend().setEnabled(false);
        // Scrolls so the x index equal to the current hour of day is in view, index 14 at 14:30,
        // and then limits the window to between 2 and 3 entries wide.
        lineChart.moveViewTo(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), 0, YAxis.AxisDependency.LEFT);
        lineChart.setVisibleXRangeMinimum((float) 2);
        lineChart.setVisibleXRangeMaximum((float) 3);
    }

    /**
     * Builds one line data set from as many points as the shorter list has, each value at x index
     * i, so 24 labels with 20 values yield 20 entries. The colour resource sets the line colour,
     * and when ifShowFill is true the area under the line is filled at alpha 30. Lines are cubic
     * with no circles or value text, and a highlight draws only the vertical white line.
     */
    private LineDataSet getDataSet(List<String> xVals, List<Integer> yVals, int fillBg, boolean ifShowFill) {
        List<Entry> mEntryList = new ArrayList<>();
        int size = 0;
        if (xVals.size() < yVals.size()) {
            size = xVals.size();
        } else {
            size = yVals.size();
        }
        for (int i = 0; i < size; i++) {
            int value = yVals.get(i);
            Entry mEntry = new Entry(value, i);
            mEntryList.add(mEntry);
        }

        LineDataSet mLineDataSet = new LineDataSet(mEntryList, "");
        mLineDataSet.setDrawValues(false);//不绘制折线图上的 [ 数字 ] 值
        mLineDataSet.setLineWidth(2f);//折线图宽度

        mLineDataSet.setColor(ContextCompat.getColor(GetApplicationKey.getApplication(), fillBg));//设置折线图颜色

        if (ifShowFill) {
            mLineDataSet.setDrawFilled(true);//填充颜色

            mLineDataSet.setFillAlpha(30);
            mLineDataSet.setFillColor(ContextCompat.getColor(GetApplicationKey.getApplication(), R.color.crowd_status_custom_bg));//填充颜色
        }


        mLineDataSet.setDrawValues(false);
        mLineDataSet.setValueTextColor(Color.WHITE);
        mLineDataSet.setHighLightColor(ContextCompat.getColor(GetApplicationKey.getApplication(), R.color.mColor_white));
        mLineDataSet.setDrawHorizontalHighlightIndicator(false);//横线

        mLineDataSet.setValueTextSize(10);
        mLineDataSet.setHighlightEnabled(true);

        mLineDataSet.setDrawCubic(true);
        mLineDataSet.setDrawCircles(false);

        return mLineDataSet;
    }

    /**
     * Configures the stay-time bar chart once, the same way as the hourly chart but with labelled
     * right-axis values passed through formatData, so an axis value of 2500 reads in thousands
     * with a k suffix. The whole setup is skipped when no PAINT_INFO paint is returned.
     */
    private void initStayCharts() {
        Paint p = stayTimeBarChar.getPaint(Chart.PAINT_INFO);
        if (p != null) {
            if (p != null) {
                p.setTextSize(60);
            }
            stayTimeBarChar.setPaint(p, Chart.PAINT_INFO);
            stayTimeBarChar.setNoDataText(getString(R.string.chart_no_data));
            stayTimeBarChar.setDescription("");
            stayTimeBarChar.setNoDataTextDescription("");

            stayTimeBarChar.setTouchEnabled(true);

            stayTimeBarChar.setDragDecelerationFrictionCoef(0.9f);
            stayTimeBarChar.setDragEnabled(true);
            stayTimeBarChar.setScaleEnabled(false);


            stayTimeBarChar.setPinchZoom(false);

            customLineChar.setDrawGridBackground(true);
            customLineChar.setGridBackgroundColor(getColour(R.color.crowd_status_charts_bg));
            stayTimeBarChar.setHighlightPerDragEnabled(false);
            stayTimeBarChar.setHighlightPerTapEnabled(true);

            YAxis rightAxis = stayTimeBarChar.getAxisRight();
            rightAxis.setEnabled(true);
            rightAxis.setGridColor(getColour(R.color.crowd_status_grid_line));
            rightAxis.setDrawGridLines(true);//在直接上绘制网格线
            rightAxis.enableGridDashedLine(10f, 10f, 0f);//虚线效果
            rightAxis.setDrawAxisLine(false);// 不绘制坐标轴双轴
            rightAxis.setDrawLabels(true);
            rightAxis.setTextColor(ContextCompat.getColor(mContext,R.color.crowd_status_stay_y_lable));
            rightAxis.setValueFormatter(new YAxisValueFormatter() {

                @Override
                public String getFormattedValue(float value, YAxis yAxis) {
                    return formatData((int) value);
                }
            });
            YAxis leftAxis = stayTimeBarChar.getAxisLeft();
            leftAxis.setEnabled(false);
            Legend lineChartLegend = stayTimeBarChar.getLegend();
            lineChartLegend.setEnabled(false);

            XAxis mXAxis = stayTimeBarChar.getXAxis();
            mXAxis.setSpaceBetweenLabels(5);
            mXAxis.setTextSize(10);
            mXAxis.setDrawLimitLinesBehindData(false);//限制线不绘制在数据下面
            mXAxis.setTextColor(ContextCompat.getColor(mContext,R.color.crowd_status_stay_x_lable));//设置轴标签的颜色
            mXAxis.setDrawAxisLine(false);// 不绘制x轴
            mXAxis.setDrawGridLines(false);
            mXAxis.setLabelsToSkip(0);//不跳过x轴标签
            mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴的显示位置
            mXAxis.setAvoidFirstLastClipping(true);
            mXAxis.setDrawLabels(true);// 绘制x轴轴标签

            // A tap shows the stay label, its count and its integer share of stayCount: 30 of 120
            // gives 3000 / 120 = 25%. When stayCount is zero only a dash placeholder appears,
            // which also keeps the division from running with a zero divisor.
            stayTimeBarChar.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                    if (stayCount == 0) {
                        stayTime.setText("- -");
                    } else {
                        stayTime.setText(x_stay.get(e.getXIndex()) + " " + formatData(y1_stay.get(e.getXIndex())) + getString(R.string.text_ren) + " " + (y1_stay.get(e.getXIndex()) * 100 / stayCount) + "%");
                    }
                }

                @Override
                public void onNothingSelected() {
                    System.out.println("");
                }
            });
        }
    }

    /**
     * Redraws a bar chart from labels and counts. It clears first, so an empty list leaves the
     * no-data text; both lists must be non-null because isEmpty is called on them. Bars are paired
     * up to the shorter list, with a bar space of 66 percent of each slot and at most 5 bars in
     * view, the rest reached by dragging.
     */
    public static void resetBarChartNew(BarChart chart, List<String> xVals, List<Integer> yVals) {
        chart.clear();
        if (xVals.isEmpty() || yVals.isEmpty()) {
            return;
        }

        List<BarEntry> mBarEntryList = new ArrayList<>();

        int size = 0;
        if (xVals.size() < yVals.size()) {
            size = xVals.size();
        } else {
            size = yVals.size();
        }

        for (int i = 0; i < size; i++) {
            // The third argument is stored as the entry's data object, and here it equals the x
            // index.
            BarEntry barEntry = new BarEntry(yVals.get(i), i, i);
            mBarEntryList.add(barEntry);
        }

        BarDataSet mBarDataSet = new BarDataSet(mBarEntryList, "mBarEntryList-label");

        mBarDataSet.setColor(ContextCompat.getColor(GetApplicationKey.getApplication(), R.color.crowd_status_stay_bar));
        mBarDataSet.setDrawValues(false);

        mBarDataSet.setBarSpacePercent(66);
        mBarDataSet.setValueTextSize(10);

        BarData mBarData = new BarData(xVals, mBarDataSet);
        mBarData.setHighlightEnabled(true);

        chart.setData(mBarData);
        chart.setExtraBottomOffset(5);
        chart.getLegend().setEnabled(false);
        chart.setVisibleXRangeMaximum((float) 5);
    }

    /**
     * Loads the all tab: shows the wait indicator, sends the face-data request built from the
     * shared store, area, level and time fields, then sends the hourly and stay-time requests
     * through getTimeData. Only the face-data callbacks hide the wait indicator.
     */
    private void getData() {
        showWait();
        CrowdAllReq crowdAllReq = new CrowdAllReq();
        crowdAllReq.setStoreId(mStoreID);
        crowdAllReq.setAreaId(areaId);
        crowdAllReq.setLevel(level);
        crowdAllReq.setStartTime(startTime);
        crowdAllReq.setEndTime(endTime);
        mPresenter.fetchFaceData(crowdAllReq);
        getTimeData();
    }

    /**
     * Sets the pie chart up as a non-interactive ring: touch and rotation are off, and a
     * transparent hole of 66.6 percent of the radius leaves only the outer band. Slice data comes
     * later from refreshThridChartData.
     */
    private void configPieChart(PieChart chart) {
        Paint p = chart.getPaint(Chart.PAINT_INFO);
        p.setTextSize(30f);
        chart.setPaint(p, Chart.PAINT_INFO);
        chart.setNoDataText("");
        chart.setDescription("");
        chart.setRotationEnabled(false); // 旋转
        chart.setRotationAngle(0);  //初始旋转角度
        chart.setTouchEnabled(false);
        chart.setDragDecelerationEnabled(false);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(getResources().getColor(R.color.transparent));//中心背景
        chart.setHoleRadius(66.6f);//中心镂空半径大小
        chart.setHoleColorTransparent(true);
        chart.setDrawCenterText(true);
        chart.setSelected(false);
        chart.setCenterText("");
    }

    /**
     * Draws four age slices matching the labels and the colours crowd_status_old, middle, young
     * and little; callers pass the response's age items from index 3 down to 0. Slice text, values
     * and the legend are hidden, and invalidate redraws at once.
     */
    private void refreshThridChartData(PieChart chart, int data1, int data2, int data3, int data4) {

        if (data1 == 0 && data2 == 0 && data3 == 0 && data4 == 0) {
            // All-zero input becomes 1, 1, 1, 1, so the ring shows four equal quarters instead of
            // nothing.
            data1 = data2 = data3 = data4 = 1;
        }

        List<String> xValues = new ArrayList<>();
        xValues.add("老年");
        xValues.add("中年");
        xValues.add("青年");
        xValues.add("少年");

        List<Entry> yValues = new ArrayList<>();

        // 饼状图数据  百分比
        /**
         * Y轴的value
         * data需要封装到Entry中
         */
        Entry entry_1 = new Entry(data1, 0);
        yValues.add(entry_1);
        Entry entry_2 = new Entry(data2, 1);
        yValues.add(entry_2);
        Entry entry_3 = new Entry(data3, 2);
        yValues.add(entry_3);
        Entry entry_4 = new Entry(data4, 3);
        yValues.add(entry_4);

        PieDataSet mPieDataSet = new PieDataSet(yValues, "");
        mPieDataSet.setSliceSpace(0f);
        mPieDataSet.setSelectionShift(0f);
        mPieDataSet.setColors(new int[]{getResources().getColor(R.color.crowd_status_old),
                getResources().getColor(R.color.crowd_status_middle),
                getResources().getColor(R.color.crowd_status_young),
                getResources().getColor(R.color.crowd_status_little)});

        mPieDataSet.setDrawValues(false); //不绘制文字

        PieData mPieData = new PieData(xValues, mPieDataSet);
        chart.setDrawSliceText(false);//是否显示每个扇区的文字
        chart.getLegend().setEnabled(false);
        chart.setData(mPieData);

        chart.invalidate(); // 刷新
    }

    /**
     * Fills the all tab from the face-data response; a null response or data only hides the wait
     * indicator. A zero total shows a dash placeholder and equal pie slices, while a positive
     * total with fewer than four age items leaves the count text and pie as they were.
     */
    @Override
    public void fetchFaceDataSuccess(CrowdAllRes res) {
        // 刷新pieChart数据
        hideWait();

        if (res != null && res.getData() != null) {
            fetchFaceResObj = new FetchFaceResObj();
            fetchFaceResObj.setData(res.getData());
            int count = res.getData().getTotalnum();

            if (count == 0) {
                keliuCount.setText("- -");
                refreshThridChartData(crowdStatusPieChart, 0, 0, 0, 0);
            } else {

                // Four items are required because indices 0 to 3 are read directly.
                if (res.getData().getAgedata() != null && res.getData().getAgedata().size() >= 4) {
                    keliuCount.setText(count + "");
                    refreshThridChartData(crowdStatusPieChart
                            , res.getData().getAgedata().get(3).getValue()
                            , res.getData().getAgedata().get(2).getValue()
                            , res.getData().getAgedata().get(1).getValue()
                            , res.getData().getAgedata().get(0).getValue());
                }
            }
            // Each share is a percent of the total: 45 of 180 gives 25.0. The strip is driven by
            // the share of the second sex entry, and the HTML only enlarges the number. A zero
            // total shows the bare titles.
            if (count > 0 && res.getData().getSexdata() != null && res.getData().getSexdata().size() >= 2) {
                // nv comes from the first sex item and nan from the second; the return and VIP
                // shares use getRepeat and getMember over the same total, and
                // FloatUtil.keepPointNum keeps two decimals for display. 300 repeat visitors in a
                // total of 1200 set the return strip to 25.0.
                float nv = (float) res.getData().getSexdata().get(0).getValue() * 100 / count;
                float nan = (float) res.getData().getSexdata().get(1).getValue() * 100 / count;
                float return_customer = (float) res.getData().getRepeat() * 100 / count;
                float vip_customer = (float) res.getData().getMember() * 100 / count;
                crowdStatusRoundViewAllPer.setVisibility(View.VISIBLE);

                String nv_str = getString(R.string.stringValue194) + " <font color='#282828'><b><tt><big><big>" + FloatUtil.keepPointNum(nv, 2) + "</big></big></tt></b></font>%";
                crowdStatusNv.setText(Html.fromHtml(nv_str));

                String nan_str = getString(R.string.stringValue193) + " <font color='#282828'><b><tt><big><big>" + FloatUtil.keepPointNum(nan, 2) + "</big></big></tt></b></font>%";
                crowdStatusNan.setText(Html.fromHtml(nan_str));
                crowdStatusRoundViewAllPer.setPercentage(nan);

                crowdStatusRoundViewReturnLl.setVisibility(View.VISIBLE);
                String return_str = getString(R.string.user_attr_return) + " <font color='#282828'><b><tt><big><big>" + FloatUtil.keepPointNum(return_customer, 2) + "</big></big></tt></b></font>%";
                crowdStatusReturnPer.setText(Html.fromHtml(return_str));
                crowdStatusRoundViewReturn.setVisibility(View.VISIBLE);
                crowdStatusRoundViewReturn.setPercentage(return_customer);

                roundViewVIPLl.setVisibility(View.VISIBLE);
                String vip_str = getString(R.string.cusotmer_analysis_vip) + " <font color='#282828'><b><tt><big><big>" + FloatUtil.keepPointNum(vip_customer, 2) + "</big></big></tt></b></font>%";
                crowdStatusVipPer.setText(Html.fromHtml(vip_str));
                roundViewVIP.setVisibility(View.VISIBLE);
                roundViewVIP.setPercentage(vip_customer);
            } else {
                // Without a positive total and two sex items, the titles lose their numbers and
                // every strip is set to 50 rather than kept at an older value.
                crowdStatusNv.setText(getString(R.string.stringValue194));
                crowdStatusNan.setText(getString(R.string.stringValue193));
                crowdStatusRoundViewAllPer.setPercentage(50);
                crowdStatusReturnPer.setText(getString(R.string.user_attr_return));
                crowdStatusRoundViewReturn.setPercentage(50);
                crowdStatusVipPer.setText(getString(R.string.cusotmer_analysis_vip));
                roundViewVIP.setPercentage(50);
            }

            // The age texts use the same totalnum as the pie; an absent or empty age list resets
            // all four titles.
            if (res.getData().getAgedata() != null && res.getData().getAgedata().size() > 0) {
                changeAgeText(res.getData().getAgedata(), res.getData().getTotalnum());
            } else {
                littlePercent.setText(getString(R.string.first_you_man));
                youngPercent.setText(getString(R.string.first_yung_man));
                middlePercent.setText(getString(R.string.first_mid_man));
                oldPercent.setText(getString(R.string.first_oldman));
            }

        }
    }

    /**
     * Writes each age item's share into the text whose localized title equals the item's name;
     * items with any other name change nothing. DecimalFormat 0.00% multiplies by 100, so 37 of
     * 150 gives 0.2467, shown as 24.67%. The share is computed before the totalnum check, but a
     * zero totalnum only shows the bare titles.
     */
    private void changeAgeText(List<FetchFaceResObj.DataBean.AgedataBean> agedata, int totalnum) {
        for (FetchFaceResObj.DataBean.AgedataBean agedataBean : agedata) {
            float total = (float) agedataBean.getValue() / totalnum;
            DecimalFormat df = new DecimalFormat("0.00%");
            String percent = df.format(total);
            if (totalnum > 0) {
                if (getString(R.string.first_you_man).equals(agedataBean.getName())) {
                    littlePercent.setText(getString(R.string.first_you_man) + " " + percent);
                } else if (getString(R.string.first_yung_man).equals(agedataBean.getName())) {
                    youngPercent.setText(getString(R.string.first_yung_man) + " " + percent);
                } else if (getString(R.string.first_mid_man).equals(agedataBean.getName())) {
                    middlePercent.setText(getString(R.string.first_mid_man) + " " + percent);
                } else if (getString(R.string.first_oldman).equals(agedataBean.getName())) {
                    oldPercent.setText(getString(R.string.first_oldman) + " " + percent);
                }
            } else {
                if (getString(R.string.first_you_man).equals(agedataBean.getName())) {
                    littlePercent.setText(getString(R.string.first_you_man));
                } else if (getString(R.string.first_yung_man).equals(agedataBean.getName())) {
                    youngPercent.setText(getString(R.string.first_yung_man));
                } else if (getString(R.string.first_mid_man).equals(agedataBean.getName())) {
                    middlePercent.setText(getString(R.string.first_mid_man));
                } else if (getString(R.string.first_oldman).equals(agedataBean.getName())) {
                    oldPercent.setText(getString(R.string.first_oldman));
                }

            }
        }
    }

    /**
     * Only hides the wait indicator, so the views keep their previous content.
     */
    @Override
    public void fetchFaceDataError(String msg) {
        hideWait();
    }

    /**
     * Fills the return or VIP tab. All hourly and stay lists are cleared first, so a detail screen
     * opened from this tab receives no series left over from the all tab.
     */
    @Override
    public void fetchOherSuccess(CrowdOtherRes res) {
        // 刷新pieChart数据
        x_custom.clear();
        y1_custom.clear();
        y2_custom.clear();
        y3_custom.clear();
        x_stay.clear();
        y1_stay.clear();

        hideWait();
        if (res != null && res.getData() != null) {
            crowdOtherRes = res;
            // The total here is the sum of the age counts, not a field of the response, and it is
            // written back into crowdOtherRes so the detail screen sees the same number: ages 5,
            // 20, 10 and 5 give 40.
            int count = 0;
            if (res.getData().getAgedata() != null) {
                if (res.getData().getAgedata().size() > 0) {
                    for (CrowdOtherRes.DataBean.AgedataBean agedataBean : res.getData().getAgedata()) {
                        count = count + agedataBean.getValue();
                    }
                }
                changeAgeText1(res.getData().getAgedata(), count);
                crowdOtherRes.getData().setTotalnum(count);
            } else {
                littlePercent.setText(getString(R.string.first_you_man));
                youngPercent.setText(getString(R.string.first_yung_man));
                middlePercent.setText(getString(R.string.first_mid_man));
                oldPercent.setText(getString(R.string.first_oldman));
            }

            // X values are visit counts shown with the text_count_ci suffix, and Y values are the
            // number of people at each count.
            if (res.getData().getXData() != null) {
                List<String> x = new ArrayList<>();
                List<Integer> y = new ArrayList<>();
                if (res.getData().getXData().size() > 0) {
                    for (Integer i : res.getData().getXData()) {
                        x.add(i + getString(R.string.text_count_ci));
                    }
                }

                if (res.getData().getYData().size() > 0) {
                    y = res.getData().getYData();
                }

                if (count == 0) {//为0，不显示
                    pinjun.setText(getString(R.string.crowd_status_pinjun) + " --");
                } else {
                    // The average is total visits over total people, computed only when both lists
                    // have the same length: counts 1, 2, 3 with 10, 5, 5 people give 35 / 20 =
                    // 1.75, passed to FloatUtil.keepPointNum with one decimal.
                    if (res.getData().getXData().size() == res.getData().getYData().size()) {
                        int sum = 0;
                        if (res.getData().getXData() != null && res.getData().getYData() != null) {
                            for (int i = 0; i < res.getData().getXData().size(); i++) {
                                int visitCount = res.getData().getXData().get(i);
                                sum = sum + visitCount * res.getData().getYData().get(i);
                            }
                        }

                        int peopleCount = 0;
                        if (res.getData().getYData() != null) {
                            for (int j = 0; j < res.getData().getYData().size(); j++) {
                                peopleCount = peopleCount + res.getData().getYData().get(j);
                            }
                        }

                        // A zero people total shows the placeholder, so the average never divides
                        // by zero.
                        if (peopleCount != 0) {
                            float averageVisits = (float) sum / peopleCount;
                            String format = getString(R.string.crowd_status_pinjun2, "<font color='#313131'><b><tt><big><big>" + FloatUtil.keepPointNum(averageVisits, 1) + "</big></big></tt></b></font>");
                            pinjun.setText(Html.fromHtml(format));
                        } else {
                            pinjun.setText(getString(R.string.crowd_status_pinjun) + " --");
                        }
                    } else {
                        pinjun.setText(getString(R.string.crowd_status_pinjun) + " --");
                    }
                }


                ///自定义Y轴的值
                int max_y = 0;
                // The right axis gets as many labels as the largest count when it is 1 to 6, so a
                // maximum of 4 gives 4 labels; a larger maximum or an all-zero list uses 6.
                for (Integer i : y) {
                    if (i >= max_y) {
                        max_y = i;
                    }
                }

                if (max_y > 0 && max_y <= 6) {
                    mBarChart.getAxisRight().setLabelCount(max_y, false);
                } else {
                    mBarChart.getAxisRight().setLabelCount(6, false);
                }

                // fitScreen resets the previous zoom so zooms do not pile up. More than 7 bars
                // zoom x by size / 7, so 14 bars zoom by 2 and about 7 fit on screen.
                if (x.size() <= 7) {
                    mBarChart.fitScreen();
                    mBarChart.zoom(1.0f, 1.0f, 0, 0);
                } else {
                    mBarChart.fitScreen();
                    mBarChart.zoom(x.size() / 7f, 1.0f, 0, 0);
                }
                refreshFourthChartData(mBarChart, x, y);

            }
            // The count text is set even when zero, so this tab shows 0 where the all tab shows a
            // dash placeholder.
            keliuCount.setText(count + "");
            if (count == 0) {
                refreshThridChartData(crowdStatusPieChart, 0, 0, 0, 0);
            }
            // Four or more age items replace the equal-slice fallback drawn just before, using the
            // same index order as the all tab.
            if (res.getData().getAgedata() != null && res.getData().getAgedata().size() >= 4) {
                refreshThridChartData(crowdStatusPieChart
                        , res.getData().getAgedata().get(3).getValue()
                        , res.getData().getAgedata().get(2).getValue()
                        , res.getData().getAgedata().get(1).getValue()
                        , res.getData().getAgedata().get(0).getValue());
            }

            // This response updates only the sex strip; the return and VIP rows were hidden by the
            // return and VIP tab clicks.
            if (res.getData().getSexdata() != null && res.getData().getSexdata().size() >= 2) {
                crowdStatusRoundViewAllPer.setVisibility(View.VISIBLE);
                if (count > 0) {
                    float nv = (float) res.getData().getSexdata().get(0).getValue() * 100 / count;
                    float nan = (float) res.getData().getSexdata().get(1).getValue() * 100 / count;

                    String nv_str = getString(R.string.stringValue194) + " <font color='#282828'><b><tt><big><big>" + FloatUtil.keepPointNum(nv, 2) + "</big></big></tt></b></font>%";
                    crowdStatusNv.setText(Html.fromHtml(nv_str));

                    String nan_str = getString(R.string.stringValue193) + " <font color='#282828'><b><tt><big><big>" + FloatUtil.keepPointNum(nan, 2) + "</big></big></tt></b></font>%";
                    crowdStatusNan.setText(Html.fromHtml(nan_str));

                    crowdStatusRoundViewAllPer.setPercentage(nan);
                } else {
                    crowdStatusNv.setText(getString(R.string.stringValue194));
                    crowdStatusNan.setText(getString(R.string.stringValue193));
                    crowdStatusRoundViewAllPer.setPercentage(50);
                }
            } else {
                crowdStatusNv.setText(getString(R.string.stringValue194));
                crowdStatusNan.setText(getString(R.string.stringValue193));
                crowdStatusRoundViewAllPer.setPercentage(50);
            }

            // Refreshes the age texts a second time with the same total when there are two or more
            // items.
            if (res.getData().getAgedata() != null && res.getData().getAgedata().size() > 1) {
                changeAgeText1(res.getData().getAgedata(), count);
            }


        }
    }

    /**
     * Same name matching and 0.00% formatting as changeAgeText, applied to the age items of the
     * return and VIP response.
     */
    private void changeAgeText1(List<CrowdOtherRes.DataBean.AgedataBean> agedata, int totalnum) {

        for (CrowdOtherRes.DataBean.AgedataBean agedataBean : agedata) {
            float total = (float) agedataBean.getValue() / totalnum;
            DecimalFormat df = new DecimalFormat("0.00%");
            String percent = df.format(total);
            if (totalnum > 0) {
                if (getString(R.string.first_you_man).equals(agedataBean.getName())) {
                    littlePercent.setText(getString(R.string.first_you_man) + " " + percent);
                } else if (getString(R.string.first_yung_man).equals(agedataBean.getName())) {
                    youngPercent.setText(getString(R.string.first_yung_man) + " " + percent);
                } else if (getString(R.string.first_mid_man).equals(agedataBean.getName())) {
                    middlePercent.setText(getString(R.string.first_mid_man) + " " + percent);
                } else if (getString(R.string.first_oldman).equals(agedataBean.getName())) {
                    oldPercent.setText(getString(R.string.first_oldman) + " " + percent);
                }
            } else {
                if (getString(R.string.first_you_man).equals(agedataBean.getName())) {
                    littlePercent.setText(getString(R.string.first_you_man));
                } else if (getString(R.string.first_yung_man).equals(agedataBean.getName())) {
                    youngPercent.setText(getString(R.string.first_yung_man));
                } else if (getString(R.string.first_mid_man).equals(agedataBean.getName())) {
                    middlePercent.setText(getString(R.string.first_mid_man));
                } else if (getString(R.string.first_oldman).equals(agedataBean.getName())) {
                    oldPercent.setText(getString(R.string.first_oldman));
                }
            }
        }
    }

    /**
     * Hands the drawing of the visit-count chart to ChartFormat.resetBarChartNew1.
     */
    private void refreshFourthChartData(BarChart chart, List<String> xValues, List<Integer> yValues) {
        ChartFormat.resetBarChartNew1(chart, xValues, yValues);
    }

    /**
     * Configures the visit-count bar chart, and sets nothing when no PAINT_INFO paint is returned.
     * A CustomMarkerView appears on tapped bars, and scaling is off so only the zoom set in
     * fetchOherSuccess applies.
     */
    private void intBarChat() {
        Paint p = mBarChart.getPaint(Chart.PAINT_INFO);
        if (p == null) {
            return;
        }
        p.setTextSize(50f);
        CustomMarkerView mv = new CustomMarkerView(mContext, R.layout.custom_marker_view);
        mBarChart.setMarkerView(mv);
        mBarChart.setHighlightPerDragEnabled(false);

        mBarChart.setPaint(p, Chart.PAINT_INFO);
        mBarChart.setNoDataText(getString(R.string.chart_no_data));
        mBarChart.setDescription("");
        mBarChart.setTouchEnabled(true);

        mBarChart.setDragDecelerationFrictionCoef(0.9f);// 设置缩放滑块滑动阻力系数
        mBarChart.setDragEnabled(true);
        mBarChart.setScaleEnabled(false); // 是否可缩放
        mBarChart.setPinchZoom(false);
        mBarChart.setDrawBarShadow(false);
        mBarChart.setGridBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));

        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setEnabled(false);

        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setEnabled(true);
        // Labels use zero decimals. Values strictly between 0 and 1 are blanked, since with small
        // counts the axis would otherwise print a rounded whole number at a fractional step.
        rightAxis.setValueFormatter(new DefaultYAxisValueFormatter(0) {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                String value1 = super.getFormattedValue(value, yAxis);
                if (value > 0 && value < 1) {
                    value1 = "";
                }
                return value1;
            }
        });

        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setLabelsToSkip(0);
        xAxis.setTextColor(ContextCompat.getColor(mContext, R.color.mColor_black));
        xAxis.setTextSize(10);
        xAxis.setSpaceBetweenLabels(5);
    }

    @Override
    public void fetchOtherError(String msg) {
        hideWait();
    }

    /**
     * Rebuilds the hourly series from a list of per-type items: user type 0 fills y1, 4 fills y2,
     * 1 fills y3, and other types are ignored. The chart is redrawn even for an empty response,
     * which clears it.
     */
    @Override
    public void fetchHourCountSuccess(FetchHourCountRes fetchHourCountRes) {
        x_custom.clear();
        y1_custom.clear();
        y2_custom.clear();
        y3_custom.clear();
        //刷新折线图
        if (fetchHourCountRes != null && fetchHourCountRes.getData() != null && fetchHourCountRes.getData().size() > 0) {

            for (FetchHourCountRes.DataBean dataBean : fetchHourCountRes.getData()) {
                if (dataBean.getUserType() == 1) {
                    y3_custom.addAll(dataBean.getYData());
                } else if (dataBean.getUserType() == 4) {
                    y2_custom.addAll(dataBean.getYData());
                } else if (dataBean.getUserType() == 0) {
                    y1_custom.addAll(dataBean.getYData());
                }
            }
            // The x labels come from the first item only, so every type is taken to share them; a
            // series of another length is cut to the shorter list in getDataSet.
            x_custom.addAll(fetchHourCountRes.getData().get(0).getXData());
        }
        resetCountLineChart(customLineChar, x_custom, y1_custom, y2_custom, y3_custom);
    }

    /**
     * Failure empties the hourly lists and redraws, so the chart shows its no-data text and a tap
     * finds no old values.
     */
    @Override
    public void fetchHourCountError(String msg) {
        x_custom.clear();
        y1_custom.clear();
        y2_custom.clear();
        y3_custom.clear();
        resetCountLineChart(customLineChar, x_custom, y1_custom, y2_custom, y3_custom);
    }

    /**
     * Replaces the stay labels and counts and adds the counts into stayCount, so counts of 30, 60
     * and 30 give 120 as the tap listener's base. stayCount is reset before the null check, so a
     * null response leaves it at zero.
     */
    @Override
    public void fetchRemainTimeCountSuccess(FetchRemainTimeCountRes fetchRemainTimeCountRes) {
        x_stay.clear();
        y1_stay.clear();
        stayCount = 0;
        if (fetchRemainTimeCountRes != null && fetchRemainTimeCountRes.getData() != null) {
            x_stay.addAll(fetchRemainTimeCountRes.getData().getXData());
            y1_stay.addAll(fetchRemainTimeCountRes.getData().getYData());
            for (Integer i : y1_stay) {
                stayCount = stayCount + i;
            }
        }
        resetBarChartNew(stayTimeBarChar, x_stay, y1_stay);
    }

    /**
     * Clears the stay data and total and redraws an empty chart.
     */
    @Override
    public void fetchRemainTimeCountError(String msg) {
        x_stay.clear();
        y1_stay.clear();
        stayCount = 0;
        resetBarChartNew(stayTimeBarChar, x_stay, y1_stay);
    }

    /**
     * Handles the tabs, date buttons, toolbar and help icon. Tab clicks switch visible sections
     * and labels and then load. Date clicks set level, startTime and endTime and reload whichever
     * tab is checked, setting userType again because that field is shared.
     */
    @OnClick({R.id.crowd_status_all, R.id.crowd_status_return, R.id.crowd_status_vip, R.id.crowd_status_today
            , R.id.crowd_status_yesterday, R.id.crowd_status_7, R.id.crowd_status_30, R.id.crowd_status_diy
            , R.id.toolbar_center, R.id.toolbar_left, R.id.toolbar_right_tv,R.id.question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            // All tab: shows all three strips and the hourly and stay sections, hides the bottom
            // bar and loads through getData.
            case R.id.crowd_status_all:
                crowd_status_roundView_all_per_ll.setVisibility(View.VISIBLE);
                crowdStatusRoundViewReturnLl.setVisibility(View.VISIBLE);
                roundViewVIPLl.setVisibility(View.VISIBLE);
                crowd_status_bottom_bar.setVisibility(View.GONE);
                L_stay_time.setVisibility(View.VISIBLE);
                L_custom_count.setVisibility(View.VISIBLE);
                allLine.setVisibility(View.VISIBLE);
                returnLine.setVisibility(View.INVISIBLE);
                vipLine.setVisibility(View.INVISIBLE);
                user_attr.setText(getString(R.string.find_kequns));
                user_total_num.setText(getString(R.string.customerdetail_kilu_count));
                userTotalLabel = getString(R.string.customerdetail_kilu_count);
                userAttrLabel = getString(R.string.user_all_total1);
                getData();
                break;
            // Return tab: clears the hourly chart, hides the hourly and stay sections and the
            // return and VIP strips, shows the help icon and loads with userType 4.
            case R.id.crowd_status_return:
                customLineChar.clear();
                L_stay_time.setVisibility(View.GONE);
                L_custom_count.setVisibility(View.GONE);
                crowd_status_roundView_all_per_ll.setVisibility(View.VISIBLE);
                crowdStatusRoundViewReturnLl.setVisibility(View.GONE);
                roundViewVIPLl.setVisibility(View.GONE);
                crowd_status_bottom_bar.setVisibility(View.VISIBLE);
                userType = 4;
                allLine.setVisibility(View.INVISIBLE);
                returnLine.setVisibility(View.VISIBLE);
                vipLine.setVisibility(View.INVISIBLE);
                user_attr.setText(getString(R.string.user_attr_return));
                user_total_num.setText(getString(R.string.user_return_total));
                userTotalLabel = getString(R.string.user_return_total);
                userAttrLabel = getString(R.string.user_attr_return);
                question.setVisibility(View.VISIBLE);
                getOtherData();
                break;
            // VIP tab: same layout as the return tab, but with userType 1 and the help icon
            // hidden.
            case R.id.crowd_status_vip:
                customLineChar.clear();
                L_stay_time.setVisibility(View.GONE);
                L_custom_count.setVisibility(View.GONE);
                crowd_status_roundView_all_per_ll.setVisibility(View.VISIBLE);
                crowdStatusRoundViewReturnLl.setVisibility(View.GONE);
                roundViewVIPLl.setVisibility(View.GONE);
                crowd_status_bottom_bar.setVisibility(View.VISIBLE);
                userType = 1;
                allLine.setVisibility(View.INVISIBLE);
                returnLine.setVisibility(View.INVISIBLE);
                vipLine.setVisibility(View.VISIBLE);
                user_attr.setText(getString(R.string.cusotmer_analysis_vip));
                user_total_num.setText(getString(R.string.user_vip_total));
                userTotalLabel = getString(R.string.user_vip_total);
                userAttrLabel = getString(R.string.cusotmer_analysis_vip);
                question.setVisibility(View.GONE);
                getOtherData();
                break;
            case R.id.question:
                showPop();
                break;
            // Today: level "0" and the current date as both ends, so the date line shows only that
            // day.
            case R.id.crowd_status_today:
                lastTimeBtn = crowdStatusToday;
                choose_time = getString(R.string.chart_today);
                hideImg();
                greyTv();
                todayImg.setVisibility(View.VISIBLE);
                level = "0";
                Calendar calendar = Calendar.getInstance();
                startTime = StringUtil.get_crowd_time_str(calendar);
                endTime = StringUtil.get_crowd_time_str(calendar);
                if (crowdStatusAll.isChecked()) {
                    getData();
                } else if (crowdStatusReturn.isChecked()) {
                    userType = 4;
                    getOtherData();
                } else if (crowdStatusVip.isChecked()) {
                    userType = 1;
                    getOtherData();
                }
                crowdStatusDateTv.setText(timeformat(startTime));
                break;
            // Yesterday: the current date moved back one day, used as both start and end.
            case R.id.crowd_status_yesterday:
                lastTimeBtn = crowdStatusYesterday;
                choose_time = getString(R.string.text_yestoday);
                hideImg();
                greyTv();
                yesterdayImg.setVisibility(View.VISIBLE);
                level = "0";
                Calendar calendar1 = Calendar.getInstance();
                calendar1.add(Calendar.DATE, -1);
                startTime = StringUtil.get_crowd_time_str(calendar1);
                endTime = StringUtil.get_crowd_time_str(calendar1);
                if (crowdStatusAll.isChecked()) {
                    getData();
                } else if (crowdStatusReturn.isChecked()) {
                    userType = 4;
                    getOtherData();
                } else if (crowdStatusVip.isChecked()) {
                    userType = 1;
                    getOtherData();
                }
                crowdStatusDateTv.setText(timeformat(startTime));
                break;
            // Seven days: the start is moved back 6 days so that, with today as the end, the range
            // covers 7 calendar days.
            case R.id.crowd_status_7:
                lastTimeBtn = crowdStatus7;
                choose_time = getString(R.string.crow_status_7day);
                hideImg();
                greyTv();
                img7.setVisibility(View.VISIBLE);
                level = "4";
                Calendar calendar2 = Calendar.getInstance();
                calendar2.add(Calendar.DATE, -6);
                startTime = StringUtil.get_crowd_time_str(calendar2);
                Calendar calendar3 = Calendar.getInstance();
                endTime = StringUtil.get_crowd_time_str(calendar3);
                if (crowdStatusAll.isChecked()) {
                    getData();
                } else if (crowdStatusReturn.isChecked()) {
                    userType = 4;
                    getOtherData();
                } else if (crowdStatusVip.isChecked()) {
                    userType = 1;
                    getOtherData();
                }
                crowdStatusDateTv.setText(timeformat(startTime) + "~" + timeformat(endTime));
                break;
            // Thirty days: the start is moved back 29 days, giving 30 days counting today.
            case R.id.crowd_status_30:
                lastTimeBtn = crowdStatus30;
                choose_time = getString(R.string.crow_status_30day);
                hideImg();
                greyTv();
                img30.setVisibility(View.VISIBLE);
                level = "4";
                Calendar calendar4 = Calendar.getInstance();
                calendar4.add(Calendar.DATE, -29);
                startTime = StringUtil.get_crowd_time_str(calendar4);
                Calendar calendar5 = Calendar.getInstance();
                endTime = StringUtil.get_crowd_time_str(calendar5);
                if (crowdStatusAll.isChecked()) {
                    getData();
                } else if (crowdStatusReturn.isChecked()) {
                    userType = 4;
                    getOtherData();
                } else if (crowdStatusVip.isChecked()) {
                    userType = 1;
                    getOtherData();
                }
                crowdStatusDateTv.setText(timeformat(startTime) + "~" + timeformat(endTime));
                break;
            // Custom: opens the calendar screen with request code 12 and sets level "4" at once.
            // lastTimeBtn is left unchanged so a cancelled pick can restore the previous preset.
            case R.id.crowd_status_diy:
                hideImg();
                greyTv();
                imgDiy.setVisibility(View.VISIBLE);
                Intent intent = new Intent(this, CalendarActivity.class);
                startActivityForResult(intent, 12);
                level = "4";
                break;
            // Opens the store and area picker; request code 1234 is matched in onActivityResult.
            case R.id.toolbar_center:
                Intent intent2 = new Intent(this, SelectStoreListAndQuyuAct.class);
                startActivityForResult(intent2, 1234);
                break;
            // Opens the detail screen with the current tab's response, the period label, the raw
            // start and end times and both section titles.
            case R.id.toolbar_right_tv:
                Intent intent3 = new Intent(this, CustomerdetailActivity.class);
                if (crowdStatusAll.isChecked()) {
                    if (fetchFaceResObj != null) {
                        intent3.putExtra("data", fetchFaceResObj);
                    }
                } else if (crowdStatusReturn.isChecked() || crowdStatusVip.isChecked()) {
                    if (crowdOtherRes != null) {
                        intent3.putExtra("data2", crowdOtherRes);
                    }
                }
                // Series extras are added only when non-empty, so the detail screen gets none
                // after a tab switch or a failed request.
                if (x_custom.size() > 0) {
                    intent3.putStringArrayListExtra("x_custom", x_custom);
                    intent3.putIntegerArrayListExtra("y1_custom", y1_custom);
                    intent3.putIntegerArrayListExtra("y2_custom", y2_custom);
                    intent3.putIntegerArrayListExtra("y3_custom", y3_custom);
                }
                if (x_stay.size() > 0) {
                    intent3.putStringArrayListExtra("x_stay", x_stay);
                    intent3.putIntegerArrayListExtra("y1_stay", y1_stay);
                }
                intent3.putExtra("time", choose_time);
                intent3.putExtra("CROWD_END_TIME", endTime);
                intent3.putExtra("CROWD_START_TIME", startTime);
                intent3.putExtra("CROWD_TYPE", userTotalLabel);
                intent3.putExtra("CROWD_TYPE1", userAttrLabel);
                startActivity(intent3);
                break;
        }
    }

    /**
     * Shows the help text in a popup anchored to the help icon, offset from the popup's width and
     * height and 15 dp. The activity window is dimmed to alpha 0.5 while it is open, and the
     * dismiss listener restores alpha 1.0.
     */
    private void showPop() {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.crowd_status_pop_layout, null, false);
        TextView returnContent = (TextView) contentView.findViewById(R.id.return_content);
        returnContent.setText(R.string.crow_status_title);

        // Half the screen wide and wrapping its text in height; the true focusable flag together
        // with setOutsideTouchable lets an outside tap dismiss it.
        final PopupWindow window = new PopupWindow(contentView, DisplayUtil.getScreenWidth(this) / 2, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        window.showAsDropDown(question, -window.getWidth() / 2, -window.getHeight() - DisplayUtil.dp2px(this, 15));
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The alpha belongs to the whole activity window rather than an overlay, which is why the
        // dismiss listener must set it back.
        lp.alpha = 0.5f;//设置透明度
        getWindow().setAttributes(lp);
    }

    /**
     * Refreshes the date line. On return from the calendar screen Android calls onActivityResult
     * before onResume, so a new custom range is shown here; equal start and end show one date,
     * others a range joined by a tilde.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (startTime.equals(endTime)) {
            crowdStatusDateTv.setText(timeformat(startTime));
        } else {
            crowdStatusDateTv.setText(timeformat(startTime) + "~" + timeformat(endTime));
        }
    }

    /**
     * Loads the return or VIP tab from the shared fields plus userType; its callbacks hide the
     * wait indicator.
     */
    private void getOtherData() {
        showWait();
        CrowdOtherReq crowdOtherReq = new CrowdOtherReq();
        crowdOtherReq.setStoreId(mStoreID);
        crowdOtherReq.setAreaId(areaId);
        crowdOtherReq.setLevel(level);
        crowdOtherReq.setStartTime(startTime);
        crowdOtherReq.setEndTime(endTime);
        crowdOtherReq.setUseType(userType);
        mPresenter.fetchOtherData(crowdOtherReq);
    }

    /**
     * Resets the hourly titles and the stay text to their placeholders, because values from an
     * earlier tap would no longer match the new data. It then sends the hourly and stay-time
     * requests with the same filter fields as getData.
     */
    private void getTimeData() {
        allPeople.setText(getString(R.string.stringValue282));
        returnPeople.setText(getString(R.string.user_attr_return));
        vipPeolpe.setText(getString(R.string.cusotmer_analysis_vip));
        stayTime.setText("- -");
        FetchHourCountReq fetchHourCountReq = new FetchHourCountReq();
        fetchHourCountReq.setStoreId(mStoreID);
        fetchHourCountReq.setAreaId(areaId);
        fetchHourCountReq.setLevel(level);
        fetchHourCountReq.setStartTime(startTime);
        fetchHourCountReq.setEndTime(endTime);
        mPresenter.fetchHourCount(fetchHourCountReq);

        FetchRemainTimeCountReq fetchRemainTimeCountReq = new FetchRemainTimeCountReq();
        fetchRemainTimeCountReq.setStoreId(mStoreID);
        fetchRemainTimeCountReq.setAreaId(areaId);
        fetchRemainTimeCountReq.setLevel(level);
        fetchRemainTimeCountReq.setStartTime(startTime);
        fetchRemainTimeCountReq.setEndTime(endTime);
        mPresenter.fetchRemainTimeCount(fetchRemainTimeCountReq);
    }

    /**
     * Hides all five date markers so the caller can show just the selected one.
     */
    private void hideImg() {
        todayImg.setVisibility(View.INVISIBLE);
        yesterdayImg.setVisibility(View.INVISIBLE);
        img7.setVisibility(View.INVISIBLE);
        img30.setVisibility(View.INVISIBLE);
        imgDiy.setVisibility(View.INVISIBLE);
    }

    /**
     * Gives all five date texts the crowd_status_bottom_tv_color colour.
     */
    private void greyTv() {
        todayTv.setTextColor(ContextCompat.getColor(this, R.color.crowd_status_bottom_tv_color));
        yesterdayTv.setTextColor(ContextCompat.getColor(this, R.color.crowd_status_bottom_tv_color));
        tv7.setTextColor(ContextCompat.getColor(this, R.color.crowd_status_bottom_tv_color));
        tv30.setTextColor(ContextCompat.getColor(this, R.color.crowd_status_bottom_tv_color));
        tvDiy.setTextColor(ContextCompat.getColor(this, R.color.crowd_status_bottom_tv_color));
    }

    /**
     * Handles the calendar screen under request code 12 and the store and area picker under 1234.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An accepted custom range replaces both times, reloads the checked tab and clears
        // lastTimeBtn, so a later cancel does not jump back to a preset.
        if (requestCode == 12) {
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                startTime = bundle.getString("STARTTIME");
                endTime = bundle.getString("ENDTIME");
                if (crowdStatusAll.isChecked()) {
                    getData();
                } else if (crowdStatusReturn.isChecked()) {
                    userType = 4;
                    getOtherData();
                } else if (crowdStatusVip.isChecked()) {
                    userType = 1;
                    getOtherData();
                }
                lastTimeBtn = null;
                choose_time = timeformat(startTime) + "~" + timeformat(endTime);
            } else {
                // 取消自定义日期时恢复上一次选择的时间段
                if (lastTimeBtn != null) {
                    // Clicking the remembered preset restores its marker, level and dates and
                    // reloads. With no remembered preset, the custom marker and level "4" remain.
                    lastTimeBtn.performClick();
                }
            }
        } else if (requestCode == 1234) {//请求选择门店并且带有返回值   是否选择了门店树
            if (resultCode == SelectKey.RESULT_CODE) {
                if (data != null) {
                    // An area pick sets areaId and nulls the store id unless the area is "-1"; a
                    // store pick sets the store id and nulls areaId when the id is non-empty.
                    boolean isquyu = data.getBooleanExtra("isQuyu", false);
                    if (isquyu) {
                        areaId = data.getStringExtra("NodeId");
                        if (!"-1".equals(areaId)) {
                            mStoreID = null;
                        }
                    } else {
                        mStoreID = data.getStringExtra("NodeId");
                        if (StringUtil.isStrNotEmpty(mStoreID)) {
                            areaId = null;
                        }
                    }

                    String name = data.getStringExtra("NodeName");
                    toolbarCenter.setText(name);
                    // The reload keeps the current userType for the return and VIP tabs.
                    if (crowdStatusAll.isChecked()) {
                        getData();
                    } else {
                        getOtherData();
                    }
                }

            }
        }
    }

    /**
     * Converts a yyyy-MM-dd string to yyyy/MM/dd for display. A string that does not parse gives
     * an empty string, because the exception is caught and date stays null.
     */
    private String timeformat(String startTime) {
        Date date = null;
        try {
            SimpleDateFormat sdf_ymd = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            date = sdf_ymd.parse(startTime);
        } catch (ParseException e) {
        }
        String time = "";
        if (date != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
            time = format.format(date);
        }

        return time;
    }

}

/*
 * Compares per-period counts for one store or area across two periods of the same granularity,
 * which is day, week, month or year. The radio buttons set type and reset both period labels. The
 * r1 and r2 containers open the picker that matches type. timeDialogOk writes the chosen date into
 * time1 or time2 and into mCalendar1 or mCalendar2, then fires toChart. onViewClicked builds a
 * TimeDuibiReqObj from type, the two calendars and the store or area ID, and hands it to
 * KeliuduibiBiz. The result comes back through onStoreTimeDuibiLsn, which posts to handler,
 * refills x1, y1, y2 and the totals, redraws the line chart and resizes the two comparison bars.
 */
package com.hikvision.ivms87a0.function.find.view.keliuduibi;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.hikvision.clickagent.ClickAgent;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.function.find.bean.StoreDuibiResObj;
import com.hikvision.ivms87a0.function.find.bean.TimeDuibiReqObj;
import com.hikvision.ivms87a0.function.find.bean.TimeDuibiResObj;
import com.hikvision.ivms87a0.function.find.biz.KeliuduibiBiz;
import com.hikvision.ivms87a0.function.find.biz.OnStoreTimeDuibiLsn;
import com.hikvision.ivms87a0.function.find.view.data.ChartFormat;
import com.hikvision.ivms87a0.function.find.view.data.CustomMarkerView;
import com.hikvision.ivms87a0.function.find.view.data.FormatTime;
import com.hikvision.ivms87a0.function.find.view.data.TimePickDialog;
import com.hikvision.ivms87a0.function.find.view.data.Week;
import com.hikvision.ivms87a0.function.find.view.data.WeekDate;
import com.hikvision.ivms87a0.function.find.view.data.WeekPickDialog;
import com.hikvision.ivms87a0.function.find.view.data.YearPickDialog;
import com.hikvision.ivms87a0.function.selectstore.SelectKey;
import com.hikvision.ivms87a0.function.selectstore.SelectStoreListAndQuyuAct;
import com.hikvision.ivms87a0.util.DateUtil;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.customchart.CustomLineChart;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;

public class PaccengerChartTimeFrg extends Fragment {


    @BindView(R.id.rb_day)
    RadioButton rbDay;
    @BindView(R.id.rb_week)
    RadioButton rbWeek;
    @BindView(R.id.rb_month)
    RadioButton rbMonth;
    @BindView(R.id.rb_year)
    RadioButton rbYear;
    @BindView(R.id.r1)
    RelativeLayout r1;
    @BindView(R.id.r2)
    RelativeLayout r2;
    @BindView(R.id.r3)
    RelativeLayout r3;
    @BindView(R.id.time1)
    TextView time1;
    @BindView(R.id.store)
    TextView store;
    @BindView(R.id.time2)
    TextView time2;
    @BindView(R.id.fang1)
    TextView fang1;
    @BindView(R.id.fang2)
    TextView fang2;
    @BindView(R.id.toChart)
    Button toChart;
    @BindView(R.id.chart_CCFlow)
    CustomLineChart chartCCFlow;
    @BindView(R.id.date1)
    TextView date1;
    @BindView(R.id.work_juxing)
    TextView workJuxing;
    @BindView(R.id.date1Count)
    TextView date1Count;
    @BindView(R.id.date2)
    TextView date2;
    @BindView(R.id.week_juxing)
    TextView weekJuxing;
    @BindView(R.id.date2Count)
    TextView date2Count;
    @BindView(R.id.getw)
    TextView getw;
    @BindView(R.id.L_2)
    LinearLayout L_2;
    @BindView(R.id.L_1)
    LinearLayout L_1;
    @BindView(R.id.RData)
    RelativeLayout RData;
    @BindView(R.id.detailedData)
    RelativeLayout detailedData;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.t1)
    TextView t1;
    /**
     * Set from ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * x1 holds the row labels, and y1 and y2 hold the period 1 and period 2 values in the same row
     * order. They are kept so onView2Clicked can pass them to the detail screen.
     */
    ArrayList<String> x1 = new ArrayList<String>();
    ArrayList<Integer> y1 = new ArrayList<Integer>();
    ArrayList<Integer> y2 = new ArrayList<Integer>();
    /**
     * Totals of y1 and y2 for the latest successful response, shown as the bar numbers and passed
     * to the detail screen.
     */
    int count1=0;
    int count2=0;
    /**
     * Created when the fragment is constructed; result callbacks post to it so view updates run on
     * that looper.
     */
    Handler handler=new Handler();
    /**
     * Only the time-comparison callbacks are used here; the store callbacks do nothing.
     */
    private OnStoreTimeDuibiLsn onStoreTimeDuibiLsn=new OnStoreTimeDuibiLsn() {
        @Override
        public void onStoreSuccess(StoreDuibiResObj storeDuibiResObj) {

        }

        @Override
        public void onStoreError(String code, String msg) {

        }

        @Override
        public void onTimeSuccess(final TimeDuibiResObj timeDuibiResObj) {
            // All view work is posted, because onDestroyView can then drop queued updates before
            // the views are unbound.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if(timeDuibiResObj!=null){
                        // Any non-null response switches to the results layout first, even one
                        // whose rows turn out to be null.
                        changeView(true);
                        List<TimeDuibiResObj.Data.Row> rows = timeDuibiResObj.getData().getRows();
                        // Cleared before refilling so points and totals from the previous query
                        // are not mixed in.
                        x1.clear();
                        y1.clear();
                        y2.clear();
                        count1=0;
                        count2=0;
                        if(rows!=null){
                            fang1.setVisibility(View.VISIBLE);
                            fang2.setVisibility(View.VISIBLE);
                            for (TimeDuibiResObj.Data.Row row:rows) {
                                x1.add(row.getDataUnit());
                                // Each value must be a decimal integer string, or parseInt throws
                                // NumberFormatException. Each value is parsed once for the list
                                // and again for the running total.
                                y1.add(Integer.parseInt(row.getPassengerFlowTime1()));
                                count1+=Integer.parseInt(row.getPassengerFlowTime1());
                                y2.add(Integer.parseInt(row.getPassengerFlowTime2()));
                                count2+=Integer.parseInt(row.getPassengerFlowTime2());
                            }
                            refreshChartData(chartCCFlow,x1,y1,y2);
                            // Before the first layout pass getw has width 0. Waiting for the
                            // global layout lets refreshJuxing scale both bars against the real
                            // width.
                            if(getw.getWidth()==0){
                                ViewTreeObserver vto2 = getw.getViewTreeObserver();
                                vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                            public void onGlobalLayout() {
                                 // Removed first, so the listener fires only once for this
                                 // response.
                                 getw.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                               refreshJuxing(count1,count2);
                                }
                                 });
                            }else{
                                refreshJuxing(count1,count2);
                            }


                        }else{
                            // No rows: the chart is cleared, but the bar labels keep their
                            // previous numbers.
                            changeView(false);
                            clearData();
                        }


                    }else {
                        // Null response: both bars are reset to zero and hidden before the chart
                        // is cleared.
                        changeView(false);
                        refreshJuxing(0,0);
                        clearData();
                    }

                }
            });


        }

        @Override
        public void onTimeError(String code, final String msg) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The error path also hides fang1 and fang2, which the null-row paths leave as
                    // they are.
                    changeView(false);
                    fang1.setVisibility(View.GONE);
                    fang2.setVisibility(View.GONE);
                    Toaster.showShort(mContext,msg);
                    clearData();
                }
            });
        }
    };

    public PaccengerChartTimeFrg() {
        // Required empty public constructor
    }
    /**
     * type takes one of these values. It picks the picker and label format, it is sent as the
     * level string ("0" to "3"), and it is passed to FormatTime.
     */
    private static final int DAY = 0;
    private static final int WEEK = 1;
    private static final int MONTH = 2;
    private static final int YEAR = 3;
    private Context mContext;
    private TimePickDialog mTimePickDialog;
    private YearPickDialog mYearPickDialog;
    private WeekPickDialog mWeekPickDialog;
    /**
     * mCurWeek and mWeekIndex are recomputed from mYear, mMonthOfYear and mDayOfMonth by both
     * initNowTime and updateTimeView.
     */
    private Week mCurWeek;
    private Calendar mCalendar = Calendar.getInstance();
    /**
     * Chosen dates for period 1 and 2. Only year, month and day are set by timeDialogOk; the time
     * of day stays as it was when the fragment was constructed.
     */
    private Calendar mCalendar1 = Calendar.getInstance();
    private Calendar mCalendar2 = Calendar.getInstance();
    private int mYear;
    /**
     * One-based month as shown in the pickers, unlike Calendar.MONTH.
     */
    private int mMonthOfYear;
    private int mDayOfMonth;
    private int mWeekIndex;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Until a radio button is clicked, the pickers and the request use the day granularity.
     */
    private int type = DAY;
    private String areaId=null;
    /**
     * After a store or area is picked, exactly one of areaId and storeId is non-null. Before that
     * the request carries storeId "-1" and no area.
     */
    private String storeId="-1";
    private boolean isQuyu=false;
    private KeliuduibiBiz keliuduibiBiz;
    /**
     * A value of 1 makes pickers write to time2 and mCalendar2 instead.
     */
    private int currentText=0;//0代表点击的time1
    /**
     * The view is inflated only once and reused if the fragment's view is created again; binding,
     * the biz object and the chart setup are redone on every call.
     */
    private View mView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //注册事件
        EventBus.getDefault().register(this);
        // Inflate the layout for this fragment
        if(mView==null) {
            mView = LayoutInflater.from(getContext()).inflate(R.layout.paccenger_chart_time_frg, container, false);
        }
        // A new KeliuduibiBiz is made on each view creation and destroyed in onDestroyView, so
        // results always reach the current listener.
        keliuduibiBiz = new KeliuduibiBiz(onStoreTimeDuibiLsn);
        unbinder = ButterKnife.bind(this, mView);

        initChartView();
        return mView;
    }
    private void clearData(){
        // Removes all chart data so the chart shows its no-data text.
        chartCCFlow.clear();
    }
    private void initChartView(){
        // The info paint draws the no-data text; the size of 60 applies to that text.
        Paint paint = chartCCFlow.getPaint(Chart.PAINT_INFO);

        // If the chart returns no info paint, the whole configuration below is skipped.
        if(paint!=null){
            if(paint!=null){
                paint.setTextSize(60f);
            }
            chartCCFlow.setPaint(paint,Chart.PAINT_INFO);
            chartCCFlow.setNoDataText(getString(R.string.chart_no_data));
            chartCCFlow.setDescription( "");
            chartCCFlow.setNoDataTextDescription("");
            chartCCFlow.setTouchEnabled(true);
            chartCCFlow.setDragDecelerationFrictionCoef(0.9f);//设置拖拽减速摩擦系数
            //scaling can now only be done on x- and y-axis separately
            chartCCFlow.setDragEnabled(true);//设置可拖拽
            chartCCFlow.setScaleEnabled(false);//设置不可缩放。
            chartCCFlow.setPinchZoom(false);//方法 设置为 false 就可以单独控制 x 轴和 y 轴缩放了。
            chartCCFlow.setDrawGridBackground(false);
            chartCCFlow.setHighlightPerDragEnabled(true);

            chartCCFlow.getAxisRight().setEnabled(false); // 隐藏右边的坐标轴
            chartCCFlow.getAxisLeft().setEnabled(false);//隐藏左边的坐标轴
            chartCCFlow.getAxisLeft().setSpaceTop(20f);
            chartCCFlow.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);//设置在缩放X轴的时有一个更好的表现，X轴显示在内，这样左右不会裁剪标签。
            chartCCFlow.getXAxis().setAvoidFirstLastClipping(true);
            //设置图例是否可见
            Legend l2 = chartCCFlow.getLegend();
            l2.setEnabled(false);
            XAxis mXAxis=chartCCFlow.getXAxis();
            // This later call wins over the BOTTOM_INSIDE position set above, so labels end up
            // drawn below the chart.
            mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            mXAxis.setSpaceBetweenLabels(5);
            mXAxis.setTextSize(10f);
            mXAxis.setDrawLimitLinesBehindData(false);
            mXAxis.setTextColor(ContextCompat.getColor(mContext, R.color.mColor_black));
            mXAxis.setDrawAxisLine(true);//是否显示坐标轴
            mXAxis.setDrawGridLines(false);//是否显示网格线
            mXAxis.setAvoidFirstLastClipping(true);
            mXAxis.setDrawLabels(true);//是否显示值

        }



    }
    /**
     * Sets the two totals and dates, then sizes the bars so the larger total fills getw's width
     * and the smaller one is proportional. Example: width 300, count1 50, count2 200 gives
     * workJuxing 75 and weekJuxing 300.
     */
    private void refreshJuxing(int count1,int count2){
        date1Count.setText(""+format(count1));
        date2Count.setText(""+format(count2));
        // The bar dates copy the label text, so they can read as the today or this-week strings
        // rather than a dotted date.
        date1.setText(time1.getText().toString());
        date2.setText(time2.getText().toString());

        // Both bars start at full width; at most one is shortened below.
        final int w1 = getw.getWidth();
        ViewGroup.LayoutParams layoutParams = workJuxing.getLayoutParams();
        layoutParams.width = w1;
        workJuxing.setLayoutParams(layoutParams);
        workJuxing.invalidate();
        ViewGroup.LayoutParams layoutParams2 = weekJuxing.getLayoutParams();
        layoutParams2.width =w1;
        weekJuxing.setLayoutParams(layoutParams2);
        weekJuxing.invalidate();

        // A zero total hides its bar but keeps its space, so the layout does not shift.
        if(count1==0){workJuxing.setVisibility(View.INVISIBLE);}else {workJuxing.setVisibility(View.VISIBLE);}
        if(count2==0){weekJuxing.setVisibility(View.INVISIBLE);}else {weekJuxing.setVisibility(View.VISIBLE);}
        if(count1==0&&count2==0){
            workJuxing.setVisibility(View.INVISIBLE);
            weekJuxing.setVisibility(View.INVISIBLE);
        }else if (count1 < count2) {
            ViewGroup.LayoutParams layoutParams3 = workJuxing.getLayoutParams();
            // The long cast keeps w1*count1 from overflowing int before the division; count2 is
            // non-zero here because count1 < count2.
            layoutParams3.width = (int) ((long) w1*count1/count2);
            workJuxing.setLayoutParams(layoutParams3);
            workJuxing.invalidate();
        } else {
            ViewGroup.LayoutParams layoutParams4 = weekJuxing.getLayoutParams();
            layoutParams4.width =(int) ((long) w1*count2/count1);
            weekJuxing.setLayoutParams(layoutParams4);
            weekJuxing.invalidate();
        }


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops further work by the request layer for this view.
        if(keliuduibiBiz!=null) {
            keliuduibiBiz.destory();
        }
        // Drops queued view updates so none run after the views are unbound.
        handler.removeCallbacksAndMessages(null);
        //反注册事件
        EventBus.getDefault().unregister(this);
        // Runs last, after queued posts are dropped, so no posted update touches a nulled field.
        unbinder.unbind();
    }
    /**
     * Resets the picker start to today's date and computes today's week and its index within the
     * current year.
     */
    private void initNowTime() {
        mCalendar = Calendar.getInstance(Locale.CHINA);
        mYear = mCalendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based; the pickers and the labels use one-based months.
        mMonthOfYear = mCalendar.get(Calendar.MONTH) + 1;
        mDayOfMonth = mCalendar.get(Calendar.DAY_OF_MONTH);


        WeekDate weekDate = new WeekDate(mYear);
        weekDate.initDate();
        Date date = DateUtil.getDateFromString(mYear, mMonthOfYear, mDayOfMonth);
        if (date != null) {
            //得到时间戳（毫秒值）
            long time = date.getTime();
            mCurWeek = weekDate.getWeekByDate(time);
            mWeekIndex = weekDate.getWeekIndexByDate(time);
        }
    }

    /**
     * Opens the date picker at today's date. Confirming routes the chosen date through
     * timeDialogOk and closes the dialog.
     */
    private void showDatePickerDialog() {
        initNowTime();
        mTimePickDialog = new TimePickDialog(mContext, mYear, mMonthOfYear, mDayOfMonth);
        mTimePickDialog.setCanceledOnTouchOutside(true);
        mTimePickDialog.setOnOkClickListener(new TimePickDialog.OnOkClickListener() {
            @Override
            public void onOkClick(String strTime, int year, int monthOfYear, int dayOfMonth) {
                timeDialogOk(year, monthOfYear, dayOfMonth);
                mTimePickDialog.dismiss();
            }
        });
        mTimePickDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
            }
        });
        mTimePickDialog.getWindow().setGravity(Gravity.BOTTOM);
        mTimePickDialog.show();
        // The wheel flags are set after show. Only MONTH passes true to setWheelDayDis; every
        // other type passes false to all three.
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
    /**
     * Opens the year picker at today's date and feeds the result to timeDialogOk like the date
     * picker does.
     */
    private void showYearPickerDialog() {
        initNowTime();
        mYearPickDialog = new YearPickDialog(mContext, mYear, mMonthOfYear, mDayOfMonth);
        mYearPickDialog.setCanceledOnTouchOutside(true);
        mYearPickDialog.setOnOkClickListener(new YearPickDialog.OnOkClickListener() {
            @Override
            public void onOkClick(String strTime, int year, int monthOfYear, int dayOfMonth) {
                timeDialogOk(year, monthOfYear, dayOfMonth);
                mYearPickDialog.dismiss();
            }
        });
        mYearPickDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
            }
        });
        mYearPickDialog.getWindow().setGravity(Gravity.BOTTOM);
        mYearPickDialog.show();
    }

    /**
     * The week picker covers the current year, is as wide as the screen and is preset to the
     * current week after it is shown.
     */
    private void showWeekPickDialog() {
        initNowTime();
        mWeekPickDialog = new WeekPickDialog(mContext, mYear);
        mWeekPickDialog.setCanceledOnTouchOutside(true);
        mWeekPickDialog.setOnOkClickListener(new WeekPickDialog.OnOkClickListener() {
            @Override
            public void onOkClick(String strTime, Week week) {
                // A null week is ignored and the dialog stays open.
                if (week != null) {
                    //选择周变换后走这里
                    mCurWeek = week;
                    // The week's start date is stored, so the period calendar holds the first day
                    // of the chosen week.
                    timeDialogOk(mCurWeek.getYearStart(), mCurWeek.getMonthStart(), mCurWeek.getDayStart());
                    mWeekPickDialog.dismiss();
                }
            }
        });
        mWeekPickDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
            }
        });
        Window dialogWindow = mWeekPickDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = RoboApp.getInstance().getScreenInitControl().getScreenWidth(); // 宽度
        dialogWindow.setAttributes(lp);
        mWeekPickDialog.show();
        mWeekPickDialog.setIndexWeek(mWeekIndex);
    }

    /**
     * Applies a picked date to the label chosen by currentText, or rejects it when both labels
     * would show the same text. The old text and tag are saved first so a rejected pick can
     * restore them.
     */
    private void timeDialogOk(int year, int monthOfYear, int dayOfMonth) {
        String t="";
       String tag="";
        if(currentText==0){
            t=time1.getText().toString();
            if (time1.getTag()!=null){
                tag=time1.getTag().toString();
            }
        }else{
            t=time2.getText().toString();
            if(time2.getTag()!=null){
                tag=time2.getTag().toString();
            }
        }
        mYear = year;
        mMonthOfYear = monthOfYear;
        mDayOfMonth = dayOfMonth;

        updateTimeView();
        // The comparison uses the displayed text. Two picks that both show the today string are
        // therefore rejected, like any two equal dotted dates.
        if (time1.getText().toString().equals(time2.getText().toString())){
            if(currentText==0){
                time1.setText(t);
                time1.setTag(tag);
            }else{
                time2.setText(t);
                time2.setTag(tag);
            }
           Toaster.showShort(mContext,getString(R.string.paccener_not_choose_time)      );

        }else{
            // The month is converted back to zero-based for Calendar; only the calendar for the
            // edited label changes.
            if(currentText==0){
                mCalendar1.set(Calendar.YEAR, year);
                mCalendar1.set(Calendar.MONTH, monthOfYear-1);
                mCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            }else{
                mCalendar2.set(Calendar.YEAR, year);
                mCalendar2.set(Calendar.MONTH, monthOfYear-1);
                mCalendar2.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            }
            // Starts the query. onViewClicked returns at once if the other label still shows the
            // placeholder.
            toChart.performClick();
        }

    }
    /**
     * Each granularity button resets both labels to the placeholder that onViewClicked treats as
     * unset. mCalendar1 and mCalendar2 keep their old dates until new ones are picked.
     */
    @OnClick(R.id.rb_day)
    public void onRbDayClicked() {
        ClickAgent.onEvent(mContext,"compare_time_date_type");
        changeView(false);
        time1.setText(getString(R.string.stringValue263));
        time2.setText(getString(R.string.stringValue263));
        fang1.setVisibility(View.GONE);
        fang2.setVisibility(View.GONE);
        type = DAY;
    }

    @OnClick(R.id.rb_week)
    public void onRbWeekClicked() {
        ClickAgent.onEvent(mContext,"compare_time_date_type");
        changeView(false);
        time1.setText(getString(R.string.stringValue263));
        time2.setText(getString(R.string.stringValue263));
        fang1.setVisibility(View.GONE);
        fang2.setVisibility(View.GONE);
        type = WEEK;
    }

    @OnClick(R.id.rb_month)
    public void onRbMonthClicked() {
        ClickAgent.onEvent(mContext,"compare_time_date_type");
        changeView(false);
        time1.setText(getString(R.string.stringValue263));
        time2.setText(getString(R.string.stringValue263));
        fang1.setVisibility(View.GONE);
        fang2.setVisibility(View.GONE);
        type = MONTH;
    }

    @OnClick(R.id.rb_year)
    public void onRbYearClicked() {
        ClickAgent.onEvent(mContext,"compare_time_date_type");
        changeView(false);
        time1.setText(getString(R.string.stringValue263));
        time2.setText(getString(R.string.stringValue263));
        fang1.setVisibility(View.GONE);
        fang2.setVisibility(View.GONE);
        type = YEAR;
    }

    /**
     * Day and month both use the date picker; month differs only in the wheel flags set after
     * showing it.
     */
    @OnClick(R.id.r1)
    public void onR1Clicked() {
        ClickAgent.onEvent(mContext,"compare_time_time");
        currentText=0;
        switch (type) {
            case DAY:showDatePickerDialog();break;
            case WEEK:showWeekPickDialog();break;
            case MONTH:showDatePickerDialog();break;
            case YEAR:showYearPickerDialog();break;
        }
    }

    @OnClick(R.id.r2)
    public void onR2Clicked() {
        ClickAgent.onEvent(mContext,"compare_time_time");
        currentText=1;
        switch (type) {
            case DAY:showDatePickerDialog();break;
            case WEEK:showWeekPickDialog();break;
            case MONTH:showDatePickerDialog();break;
            case YEAR:showYearPickerDialog();break;
        }

    }

    /**
     * The selection screen returns through onActivityResult, which checks only the result code and
     * not this request code.
     */
    @OnClick(R.id.r3)
    public void onR3Clicked() {
        ClickAgent.onEvent(mContext,"compare_time_area");
        Intent intent=new Intent(mContext,SelectStoreListAndQuyuAct.class);
        startActivityForResult(intent,123);

    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==SelectKey.RESULT_CODE){
            if(data!=null){
                // NodeName must be present, since equals is called on it directly. The all-areas
                // name is shown as the all-stores label.
                String NodeName = data.getStringExtra("NodeName");
                isQuyu = data.getBooleanExtra("isQuyu",false);
                if(NodeName.equals(getString(R.string.paccenger_all_qyu))){
                    NodeName=getString(R.string.paccenger_all_store);
                }
                store.setText(NodeName);
                // isQuyu decides whether the picked node ID is sent as an area or as a store.
                if(isQuyu){
                    areaId = data.getStringExtra("NodeId");
                    storeId = null;
                }else{
                    areaId = null;
                    storeId = data.getStringExtra("NodeId");
                }
                // Re-runs the query for the new store or area if both periods are already set.
                toChart.performClick();
            }
        }

    }

    /**
     * Writes the label text and tag for the label chosen by currentText. The tag always holds the
     * dotted period string; the text may instead be the today or this-week string. Numbers are not
     * zero-padded, so month 3 day 7 becomes year + ".3.7".
     */
    private void updateTimeView() {

        WeekDate weekDate = new WeekDate(mYear);
        weekDate.initDate();
        Date date = DateUtil.getDateFromString(mYear, mMonthOfYear, mDayOfMonth);
        if (date != null) {
            //得到转换后的时间戳（毫秒值） 根据选择的Time
            long time = date.getTime();
            mCurWeek = weekDate.getWeekByDate(time);
            mWeekIndex = weekDate.getWeekIndexByDate(time);
            switch (type) {
                case DAY:



                    Date date1 = new Date(); //当前时间
                    // This local mCalendar2 shadows the field, so the period 2 calendar is not
                    // changed here.
                    Calendar mCalendar2 = Calendar.getInstance();
                    mCalendar2.set(mYear, mMonthOfYear-1, mDayOfMonth);   //根据点击的事件设定
                    if (isSameDate(date1, mCalendar2.getTime())){
                        if(currentText==0){
                            String t=mYear+"."+mMonthOfYear+"."+mDayOfMonth;
                            time1.setText(R.string.today);
                            time1.setTag(t);
                        }else{
                            String t=mYear+"."+mMonthOfYear+"."+mDayOfMonth;
                            time2.setText(R.string.today);
                            time2.setTag(t);
                        }



                    }else {
                        if(currentText==0){

                            String t=mYear+"."+mMonthOfYear+"."+mDayOfMonth;
                            time1.setText(t);
                            time1.setTag(t);
                        }else{
                            String t=mYear+"."+mMonthOfYear+"."+mDayOfMonth;
                            time2.setText(t);
                            time2.setTag(t);
                        }

                    }

                    break;
                case WEEK:
                    if (mCurWeek != null) {
                        if (currentText==0){
                            // The week tag is the week's start year, a dot, and getWeekStr.
                            String t=mCurWeek.getYearStart()+"."+mCurWeek.getWeekStr();
                            time1.setTag(t);
                            if(isSameWeek(mCurWeek.getStartTime())){
                                time1.setText(R.string.this_week);

                            }else {
                                time1.setText(t);
                            }
                        }else{
                            String t=mCurWeek.getYearStart()+"."+mCurWeek.getWeekStr();
                            time2.setTag(t);
                            if(isSameWeek(mCurWeek.getStartTime())){
                                time2.setText(R.string.this_week);
                            }else {
                                time2.setText(t);
                            }
                        }

                    }
                    break;
                case MONTH:


                    if(currentText==0){
                        String t=mYear+"."+mMonthOfYear;
                        time1.setTag(t);
                        time1.setText(t);
                    }else{
                        String t=mYear+"."+mMonthOfYear;
                        time2.setTag(t);
                        time2.setText(t);
                    }
                    break;
                case YEAR:


                    if(currentText==0){
                        String t=mYear+"";
                        time1.setTag(t);
                        time1.setText(t);
                    }else{
                        String t=mYear+"";
                        time2.setTag(t);
                        time2.setText(t);
                    }
                    break;
            }



        }
    }

    /**
     * True only when the given start time exactly equals the start of the week containing now,
     * looked up within the current year's weeks.
     */
    private static boolean isSameWeek(long time) {
       Calendar mC=Calendar.getInstance(Locale.CHINA);
        WeekDate weekDate = new WeekDate(mC.get(Calendar.YEAR));
        weekDate.initDate();
         long t=  new Date().getTime();
       Week week= weekDate.getWeekByDate(t);
      return   week.getStartTime()==time;



    }

    /**
     * Compares year, month and day in the default time zone, so different times on one day count
     * as the same date.
     */
    private static boolean isSameDate(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);

        boolean isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);

        boolean isSameMonth = isSameYear && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);

        boolean isSameDate = isSameMonth
                && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);

        return isSameDate;
    }
    /**
     * Returns without a request while either label shows the placeholder.
     */
    @OnClick(R.id.toChart)
    public void onViewClicked() {
        if(time1.getText().toString().equals(getString(R.string.stringValue263))||time2.getText().toString().equals(getString(R.string.stringValue263)) )return;

        TimeDuibiReqObj timeDuibiReqObj=new TimeDuibiReqObj();
        timeDuibiReqObj.storeId=storeId;
        timeDuibiReqObj.areaId=areaId;
        // The level is the numeric type as text, for example "1" for week.
        timeDuibiReqObj.level=type+"";
        timeDuibiReqObj.startTime1=FormatTime.formatStartTime(type,mCalendar1.getTimeInMillis());
        // Each end time is derived from the formatted start time, so both periods span one full
        // unit of the current granularity.
        timeDuibiReqObj.endTime1=FormatTime.calEndTime(type,FormatTime.formatStartTime(type,mCalendar1.getTimeInMillis()));
        timeDuibiReqObj.startTime2=FormatTime.formatStartTime(type,mCalendar2.getTimeInMillis());
        timeDuibiReqObj.endTime2=FormatTime.calEndTime(type,FormatTime.formatStartTime(type,mCalendar2.getTimeInMillis()));
        keliuduibiBiz.timeDuibi(timeDuibiReqObj);
    }
    /**
     * true shows the results area and detail button and hides the hint texts t1 and text; false
     * does the reverse.
     */
    private void changeView(boolean isPerclick){
        if(isPerclick){
            L_1.setVisibility(View.VISIBLE);
            L_2.setVisibility(View.VISIBLE);
            t1.setVisibility(View.GONE);
            text.setVisibility(View.GONE);
            RData.setVisibility(View.VISIBLE);
            detailedData.setVisibility(View.VISIBLE);

        }else{

            L_1.setVisibility(View.GONE);
            L_2.setVisibility(View.GONE);
            t1.setVisibility(View.VISIBLE);
            text.setVisibility(View.VISIBLE);
            RData.setVisibility(View.GONE);
            detailedData.setVisibility(View.GONE);
        }
    }
    /**
     * Sends the current lists and totals along with both period tags; the tags are set by
     * updateTimeView when a period is picked.
     */
    @OnClick(R.id.detailedData)
    public void onView2Clicked() {
        ClickAgent.onEvent(mContext,"compare_time_detail");
        Intent intent = new Intent(mContext, DetailDataAct.class);
        intent.putStringArrayListExtra("x1",x1);
        intent.putIntegerArrayListExtra("y1",y1);
        intent.putIntegerArrayListExtra("y2",y2);
        intent.putExtra("count1",count1);
        intent.putExtra("count2",count2);
        intent.putExtra("isTime",true);
        intent.putExtra("key1",time1.getTag().toString());
        intent.putExtra("key2",time2.getTag().toString());

        startActivity(intent);
    }
    //根据页面的选择刷新图表
    private void zoomChart(CustomLineChart topChart){
        // Resets any zoom, then zooms only the x-axis by a per-type factor and centres on the
        // current hour, day or month index from mCalendar. Example: MONTH zooms 7x, so about a
        // seventh of the month's points are visible, centred on index day-1.
        int toIndex;
        switch (type) {
            case DAY:
                toIndex=mCalendar.get(Calendar.HOUR_OF_DAY);
                topChart.fitScreen();
                topChart.zoom(4f, 1f, 0f, 0f);
                topChart.centerViewTo(toIndex,0, YAxis.AxisDependency.LEFT);
                break;
            case WEEK:
                topChart.fitScreen();
                topChart.zoom(1f, 1f, 0f, 0f);
                topChart.centerViewTo(0,0, YAxis.AxisDependency.LEFT);
                break;
            case MONTH:
                toIndex=mCalendar.get(Calendar.DAY_OF_MONTH)-1;
                topChart.fitScreen();
                topChart.zoom(7f, 1f, 0f, 0f);
                topChart.centerViewTo(toIndex,0, YAxis.AxisDependency.LEFT);
                break;
            case YEAR:
                toIndex=mCalendar.get(Calendar.MONTH);
                topChart.fitScreen();
                topChart.zoom(2f, 1f, 0f, 0f);
                topChart.centerViewTo(toIndex,0, YAxis.AxisDependency.LEFT);
                break;
            default:
                topChart.fitScreen();
                topChart.zoom(1f, 1f, 0f, 0f);
                topChart.centerViewTo(0,0, YAxis.AxisDependency.LEFT);
                break;
        }
    }
    private void refreshChartData(CustomLineChart lineChart, List<String> xVals, List<Integer> yVals1, List<Integer> yVals2){
        List<String> xValsTemp=null;
        // For DAY, each label keeps only the part after "~", so "a~b" shows "b". Every label must
        // contain "~", or indexing [1] throws.
        if(type==DAY){
            if (xVals!=null){
                xValsTemp=new ArrayList<String>();
                for (String s: xVals){
                    xValsTemp.add(s.split("~")[1]);
                }
            }
        }else{
            xValsTemp=xVals;
        }
        //点击查看详细数据的框
        CustomMarkerView mv = new CustomMarkerView(mContext, R.layout.custom_marker_view);
        lineChart.setMarkerView(mv);
        ChartFormat.resetLineChart(lineChart,xValsTemp,yVals1,yVals2,100,1);
        //根据页面的选择刷新图表
        zoomChart(lineChart);
    }
    /**
     * Shortens large totals with the wan or yi suffix, always with two decimals. For example,
     * 12500 becomes "1.25" + wan and 150000000 becomes "1.50" + yi. Totals below 10000 are printed
     * as plain integers.
     */
    private String format(int count){
        String s="";
        DecimalFormat df=new DecimalFormat("###.00");

        if(count>=10000&&count<100000000){
            double s1=count/10000.0;
            s=df.format(s1)+getString(R.string.text_wan);
        }else if(count>=100000000){
            s=df.format(count/100000000.0)+getString(R.string.text_yi);
        }else{
            s=count+"";
        }
        return s;
    }
}

/*
 * Compares passenger flow for up to three stores or areas over a day, week, month or year. The
 * user fills three slots through a selection activity and picks a period with the radio buttons
 * and a date dialog. Each change ends in onViewClicked, which sends a StoreDuibiReqObj to
 * KeliuduibiBiz once at least two slots are filled. Replies come back through onStoreTimeDuibiLsn
 * and are posted through handler. They refill x1, y1 to y3 and count1 to count3, which feed the
 * line chart (refreshChartData), the proportional bars (refreshJuxing) and the detail screen. A
 * slot counts as selected when its store label differs from the choose-store placeholder, so the
 * labels, storeIdN/areaIdN and areaStore must be updated together.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.hikvision.clickagent.ClickAgent;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.function.find.bean.StoreDuibiReqObj;
import com.hikvision.ivms87a0.function.find.bean.StoreDuibiResObj;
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
import org.simple.eventbus.Subscriber;

/**
 * 客流对比：门店对比
 */

public class PaccengerChartStoreFrg extends Fragment {

    /**
     * These values double as the request level (type + "" gives "0" to "3") and as switch keys in
     * zoomChart, updateTimeView and onR4Clicked.
     */
    private static final int DAY = 0;
    private static final int WEEK = 1;
    private static final int MONTH = 2;
    private static final int YEAR = 3;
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
    @BindView(R.id.r4)
    RelativeLayout r4;
    @BindView(R.id.text2)
    TextView text2;
    /**
     * After a successful pick, exactly one of storeIdN and areaIdN is non-null for slot N,
     * depending on whether an area was chosen. Clearing a slot sets both to null.
     */
    private String storeId1;
    private String storeId2;
    private String storeId3;
    private String areaId1;
    private String areaId2;
    private String areaId3;
    private String storeName1;
    private String storeName2;
    private String storeName3;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.time1)
    TextView time1;
    @BindView(R.id.toChart)
    Button toChart;
    Unbinder unbinder;
    @BindView(R.id.chart_CCFlow)
    CustomLineChart chartCCFlow;
    @BindView(R.id.detailedData)
    RelativeLayout detailedData;
    @BindView(R.id.RData)
    RelativeLayout RData;
    @BindView(R.id.storeData1)
    TextView storeData1;
    @BindView(R.id.storeData1juxing)
    TextView storeData1juxing;
    @BindView(R.id.storeData1Count)
    TextView storeData1Count;
    @BindView(R.id.storeData2)
    TextView storeData2;
    @BindView(R.id.storeData2juxing)
    TextView storeData2juxing;
    @BindView(R.id.storeData2Count)
    TextView storeData2Count;
    @BindView(R.id.storeData3)
    TextView storeData3;
    @BindView(R.id.storeData3juxing)
    TextView storeData3juxing;
    @BindView(R.id.storeData3Count)
    TextView storeData3Count;
    @BindView(R.id.RT1)
    RelativeLayout RT1;
    @BindView(R.id.RT2)
    RelativeLayout RT2;
    @BindView(R.id.RT3)
    RelativeLayout RT3;
    @BindView(R.id.store1)
    TextView store1;
    @BindView(R.id.store2)
    TextView store2;
    @BindView(R.id.store3)
    TextView store3;
    @BindView(R.id.fang1)
    TextView fang1;
    @BindView(R.id.fang2)
    TextView fang2;
    @BindView(R.id.fang3)
    TextView fang3;
    /**
     * 各柱子的长度以w1的宽度为基准按比例计算
     */
    @BindView(R.id.w1)
    TextView w1;
    @BindView(R.id.clear1)
    ImageView clear1;
    @BindView(R.id.clear2)
    ImageView clear2;
    @BindView(R.id.clear3)
    ImageView clear3;
    @BindView(R.id.L_2)
    LinearLayout L_2;
    @BindView(R.id.L_1)
    LinearLayout L_1;
    /**
     * x1 holds the chart labels, and y1, y2, y3 hold one value per row for slots 1 to 3. A slot's
     * list stays empty when that slot is unselected. The same lists are passed to the chart and to
     * the detail activity.
     */
    ArrayList<String> x1 = new ArrayList<String>();
    ArrayList<Integer> y1 = new ArrayList<Integer>();
    ArrayList<Integer> y2 = new ArrayList<Integer>();
    ArrayList<Integer> y3 = new ArrayList<Integer>();

    /**
     * Per-slot totals of the series above, rebuilt on each reply and used for bar lengths and the
     * detail screen.
     */
    int count1 = 0;
    int count2 = 0;
    int count3 = 0;
    /**
     * Index N-1 holds slot N's request token, either "id_0" for an area or "id_1" for a store, or
     * null when the slot is empty.
     */
    String[] areaStore = new String[3];

    /**
     * Created with the fragment, so replies are handled on that thread's looper rather than on
     * whichever thread KeliuduibiBiz calls back on.
     */
    Handler handler = new Handler();

    private TimePickDialog mTimePickDialog;
    private YearPickDialog mYearPickDialog;
    private WeekPickDialog mWeekPickDialog;
    /**
     * mMonthOfYear is 1-based, unlike Calendar.MONTH; conversions back happen in timeDialogOk and
     * updateTimeView.
     */
    private int mYear;
    private int mMonthOfYear;
    private int mDayOfMonth;
    /**
     * Derived from mYear/mMonthOfYear/mDayOfMonth by WeekDate in initNowTime and updateTimeView.
     * The week dialog also sets it directly.
     */
    private Week mCurWeek;
    private int mWeekIndex;
    /**
     * Created anew in each onCreateView with onStoreTimeDuibiLsn, so every request made through it
     * reports back to this fragment's listener.
     */
    private KeliuduibiBiz keliuduibiBiz;

    private OnStoreTimeDuibiLsn onStoreTimeDuibiLsn = new OnStoreTimeDuibiLsn() {
        @Override
        public void onStoreSuccess(final StoreDuibiResObj storeDuibiRes) {
            // Each reply is handled as a posted task, and all of its steps touch bound views.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // A null view means onDestroyView has run and the unbinder has nulled the
                    // bound fields. Returning here keeps a late reply from touching them.
                    if (getView() == null) {
                        return;
                    }
                    // The lists and totals are reset first, so each reply replaces the previous
                    // data instead of appending to it.
                    x1.clear();
                    y1.clear();
                    y2.clear();
                    y3.clear();
                    count1 = 0;
                    count2 = 0;
                    count3 = 0;

                    if (storeDuibiRes != null) {
                        changeView(true);
                        List<StoreDuibiResObj.Data.Row> rows = storeDuibiRes.getData().getRows();
                        if (rows != null) {
                            // For week queries the seven day labels are fixed, and each row's
                            // dataUnit is ignored in the loops below.
                            if (type == WEEK) {
                                x1.add("周一");
                                x1.add("周二");
                                x1.add("周三");
                                x1.add("周四");
                                x1.add("周五");
                                x1.add("周六");
                                x1.add("周日");
                            }
                            fang1.setVisibility(View.VISIBLE);
                            fang2.setVisibility(View.VISIBLE);
                            fang3.setVisibility(View.VISIBLE);
                            // With all three slots filled, response columns 1 to 3 map directly
                            // onto y1 to y3.
                            if (!store1.getText().toString().equals(getString(R.string.paccenger_choosestore)) && !store2.getText().toString().equals(getString(R.string.paccenger_choosestore)) && !store3.getText().toString().equals(getString(R.string.paccenger_choosestore))) {
                                for (StoreDuibiResObj.Data.Row row : rows) {
                                    // 周查询时x轴固定为周一至周日
                                    if (type != WEEK) {
                                        x1.add(row.getDataUnit());
                                    }

                                    if (row.getPassengerFlowShop1() != null) {
                                        // Each value is parsed twice, once for the series and once
                                        // for the total. A non-numeric string throws
                                        // NumberFormatException out of this task.
                                        y1.add(Integer.parseInt(row.getPassengerFlowShop1()));
                                        count1 += Integer.parseInt(row.getPassengerFlowShop1());
                                    }
                                    if (row.getPassengerFlowShop2() != null) {
                                        y2.add(Integer.parseInt(row.getPassengerFlowShop2()));
                                        count2 += Integer.parseInt(row.getPassengerFlowShop2());
                                    }
                                    if (row.getPassengerFlowShop3() != null) {
                                        y3.add(Integer.parseInt(row.getPassengerFlowShop3()));
                                        count3 += Integer.parseInt(row.getPassengerFlowShop3());
                                    }
                                }
                            } else if (store1.getText().toString().equals(getString(R.string.paccenger_choosestore))) {//第一项未选择
                                // With slot 1 empty, column 1 goes to y2 and column 2 to y3. This
                                // matches getAreaStore, which packs only the filled slots in slot
                                // order. For example, with slots 2 and 3 filled, the request is
                                // "s_1,a_0" and the first column belongs to slot 2.
                                fang1.setVisibility(View.GONE);
                                for (StoreDuibiResObj.Data.Row row : rows) {
                                    // 周查询时x轴固定为周一至周日
                                    if (type != WEEK) {
                                        x1.add(row.getDataUnit());
                                    }

                                    if (row.getPassengerFlowShop1() != null) {
                                        y2.add(Integer.parseInt(row.getPassengerFlowShop1()));
                                        count2 += Integer.parseInt(row.getPassengerFlowShop1());
                                    }
                                    if (row.getPassengerFlowShop2() != null) {
                                        y3.add(Integer.parseInt(row.getPassengerFlowShop2()));
                                        count3 += Integer.parseInt(row.getPassengerFlowShop2());
                                    }
                                }
                            } else if (store2.getText().toString().equals(getString(R.string.paccenger_choosestore))) {
                                // With slot 2 empty, column 1 stays with slot 1 and column 2 goes
                                // to slot 3.
                                fang2.setVisibility(View.GONE);
                                for (StoreDuibiResObj.Data.Row row : rows) {
                                    // 周查询时x轴固定为周一至周日
                                    if (type != WEEK) {
                                        x1.add(row.getDataUnit());
                                    }

                                    if (row.getPassengerFlowShop1() != null) {
                                        y1.add(Integer.parseInt(row.getPassengerFlowShop1()));
                                        count1 += Integer.parseInt(row.getPassengerFlowShop1());
                                    }
                                    if (row.getPassengerFlowShop2() != null) {
                                        y3.add(Integer.parseInt(row.getPassengerFlowShop2()));
                                        count3 += Integer.parseInt(row.getPassengerFlowShop2());
                                    }
                                }
                            } else if (store3.getText().toString().equals(getString(R.string.paccenger_choosestore))) {
                                // With slot 3 empty, columns 1 and 2 map straight onto slots 1 and
                                // 2. If none of these four branches matches, the lists stay empty.
                                fang3.setVisibility(View.GONE);
                                for (StoreDuibiResObj.Data.Row row : rows) {
                                    // 周查询时x轴固定为周一至周日
                                    if (type != WEEK) {
                                        x1.add(row.getDataUnit());
                                    }

                                    if (row.getPassengerFlowShop1() != null) {
                                        y1.add(Integer.parseInt(row.getPassengerFlowShop1()));
                                        count1 += Integer.parseInt(row.getPassengerFlowShop1());
                                    }
                                    if (row.getPassengerFlowShop2() != null) {
                                        y2.add(Integer.parseInt(row.getPassengerFlowShop2()));
                                        count2 += Integer.parseInt(row.getPassengerFlowShop2());
                                    }
                                }
                            }

                            // Unselected slots pass empty lists here.
                            refreshChartData(chartCCFlow, x1, y1, y2, y3);

                            // refreshJuxing scales every bar from w1's width, so a width of 0
                            // would give zero-width bars. The listener removes itself on its first
                            // call, so the bars are computed once. It reads the count fields at
                            // that moment.
                            if (w1.getWidth() == 0) {// 尚未布局完成时，等布局后再计算柱形图宽度
                                ViewTreeObserver vto2 = w1.getViewTreeObserver();
                                vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    public void onGlobalLayout() {
                                        w1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                        refreshJuxing(count1, count2, count3);
                                    }
                                });
                            } else {
                                refreshJuxing(count1, count2, count3);
                            }
                        } else {
                            // No rows: the comparison area is hidden, the bars are reset, and the
                            // chart is cleared.
                            changeView(false);
                            refreshJuxing(0, 0, 0);
                            clearData();
                        }
                    } else {
                        changeView(false);
                        refreshJuxing(0, 0, 0);
                        clearData();
                    }


                }
            });
        }

        @Override
        public void onStoreError(final String code, final String msg) {
            // On error, all series, totals and bar markers are reset, and the message from the
            // callback is shown as a toast.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (getView() == null) {
                        return;
                    }
                    x1.clear();
                    y1.clear();
                    y2.clear();
                    y3.clear();
                    count1 = 0;
                    count2 = 0;
                    count3 = 0;
                    fang1.setVisibility(View.GONE);
                    fang2.setVisibility(View.GONE);
                    fang3.setVisibility(View.GONE);
                    changeView(false);
                    Toaster.showShort(mContext, msg);
                    refreshJuxing(0, 0, 0);
                    clearData();
                }
            });
        }

        @Override
        public void onTimeSuccess(TimeDuibiResObj timeDuibiRes) {
            //门店对比不处理时间对比结果
        }

        @Override
        public void onTimeError(String s, String s1) {
            //门店对比不处理时间对比结果
        }
    };

    /**
     * The inflated layout, kept across onCreateView calls so the same hierarchy is returned and
     * rebound.
     */
    private View mView;
    private Context mContext;
    /**
     * mCalendar is reset to the current time by initNowTime, and zoomChart centres on it.
     * mCalendar1 holds the date sent in requests, and only timeDialogOk changes its date fields.
     */
    private Calendar mCalendar = Calendar.getInstance(); //选择时间默认时间
    private Calendar mCalendar1 = Calendar.getInstance(); //记录对话框选择时间

    /**
     * Starts as DAY. The radio handlers change it, and each handler then re-sends with today's
     * date for the new period.
     */
    private int type = DAY;

    public PaccengerChartStoreFrg() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration here is paired with unregister in onDestroyView, so each view creation
        // subscribes once.
        EventBus.getDefault().register(this);
        // On a later onCreateView the existing mView is reused rather than inflated again.
        if (mView == null) {
            mView = LayoutInflater.from(getContext()).inflate(R.layout.paccenger_chart_store_frg, container, false);
        }
        keliuduibiBiz = new KeliuduibiBiz(onStoreTimeDuibiLsn);
        // Binding must come first, because initChartView and updateTimeView write to bound views.
        // initNowTime must run before updateTimeView, which formats
        // mYear/mMonthOfYear/mDayOfMonth.
        unbinder = ButterKnife.bind(this, mView);
        initChartView();
        initNowTime();
        updateTimeView();
        return mView;
    }

    /**
     * 清除操作栏上所有条件。
     *
     * @param clearAll 未使用
     */
    @Subscriber(tag = "clearAll")
    public void clearAll(Object clearAll) {
        // Receives the "clearAll" event and empties all three slots the same way the clear icons
        // do. Unlike those handlers, it sends no request and posts no "isShowClear" count.
        clear1.setVisibility(View.GONE);
        clear2.setVisibility(View.GONE);
        clear3.setVisibility(View.GONE);

        store1.setText(getString(R.string.paccenger_choosestore));
        storeName1 = null;
        areaStore[0] = null;
        areaId1 = null;
        storeId1 = null;

        store2.setText(getString(R.string.paccenger_choosestore));
        storeName2 = null;
        areaStore[1] = null;
        areaId2 = null;
        storeId2 = null;

        store3.setText(getString(R.string.paccenger_choosestore));
        storeName3 = null;
        areaStore[2] = null;
        areaId3 = null;
        storeId3 = null;

        fang1.setVisibility(View.GONE);
        fang2.setVisibility(View.GONE);
        fang3.setVisibility(View.GONE);
        changeView(false);
    }

    /**
     * 清空图表数据，柱形图
     */
    private void clearData() {
        // Only the chart and the bars are cleared; the series lists and totals are left as they
        // were.
        chartCCFlow.clear();
        storeData1juxing.setVisibility(View.GONE);
        storeData2juxing.setVisibility(View.GONE);
        storeData3juxing.setVisibility(View.GONE);
    }

    /**
     * 更新柱状图
     *
     * @param count1 第1条柱形图
     * @param count2 第2条柱形图
     * @param count3 第3条柱形图
     */
    private void refreshJuxing(int count1, int count2, int count3) {
        // 店铺的显示名称及其柱形图
        if (store1.getText().toString().equals(getString(R.string.paccenger_choosestore))) {
            // Works in three passes. First it shows or hides each slot's row and sets its name and
            // formatted total. Then it gives every bar w1's full width. Finally it shortens each
            // bar below the maximum in proportion to its total.
            RT1.setVisibility(View.GONE);
            storeData1juxing.setVisibility(View.GONE);
        } else {
            RT1.setVisibility(View.VISIBLE);
            storeData1juxing.setVisibility(View.VISIBLE);
            storeData1.setText(store1.getText().toString());
            storeData1Count.setText("" + format(count1));
        }

        if (store2.getText().toString().equals(getString(R.string.paccenger_choosestore))) {
            RT2.setVisibility(View.GONE);
            storeData2juxing.setVisibility(View.GONE);
        } else {
            RT2.setVisibility(View.VISIBLE);
            storeData2juxing.setVisibility(View.VISIBLE);
            storeData2.setText(store2.getText().toString());
            storeData2Count.setText("" + format(count2));
        }

        if (store3.getText().toString().equals(getString(R.string.paccenger_choosestore))) {
            RT3.setVisibility(View.GONE);
            storeData3juxing.setVisibility(View.GONE);
        } else {
            RT3.setVisibility(View.VISIBLE);
            storeData3juxing.setVisibility(View.VISIBLE);
            storeData3.setText(store3.getText().toString());
            storeData3Count.setText("" + format(count3));
        }

        // 更新柱形图的宽度（根据宽度来自适应）  w=w1
        int w = w1.getWidth();
        // Every bar starts at full width, so the largest total keeps w, since the scaling below
        // only touches counts under the maximum.
        ViewGroup.LayoutParams layoutParamsTemp1 = storeData1juxing.getLayoutParams();
        layoutParamsTemp1.width = w;
        storeData1juxing.setLayoutParams(layoutParamsTemp1);
        ViewGroup.LayoutParams layoutParamsTemp2 = storeData2juxing.getLayoutParams();
        layoutParamsTemp2.width = w;
        storeData2juxing.setLayoutParams(layoutParamsTemp2);
        ViewGroup.LayoutParams layoutParamsTemp3 = storeData3juxing.getLayoutParams();
        layoutParamsTemp3.width = w;
        storeData3juxing.setLayoutParams(layoutParamsTemp3);


        // A slot with a zero total has no bar, even when its row is shown.
        if (count1 == 0)
            storeData1juxing.setVisibility(View.GONE);
        else storeData1juxing.setVisibility(View.VISIBLE);
        if (count2 == 0)
            storeData2juxing.setVisibility(View.GONE);
        else storeData2juxing.setVisibility(View.VISIBLE);
        if (count3 == 0)
            storeData3juxing.setVisibility(View.GONE);
        else storeData3juxing.setVisibility(View.VISIBLE);

        // When all totals are zero, max would be 0; this branch keeps the division below from ever
        // running with a zero divisor.
        if (count1 == 0 && count2 == 0 && count3 == 0) {//都没有数据时
            storeData1juxing.setVisibility(View.GONE);
            storeData2juxing.setVisibility(View.GONE);
            storeData3juxing.setVisibility(View.GONE);
        } else {
            int max = max(count1, count2, count3);
            if (count1 < max) {// 小于最大值的柱形图按比例缩短
                ViewGroup.LayoutParams layoutParams = storeData1juxing.getLayoutParams();
                // The product is taken in long because w times a large total can exceed int range.
                // For example, 1000 × 3,000,000 needs more than 31 bits. With w=600 and totals
                // 300, 150 and 0, the bars are 600, 300 and hidden.
                layoutParams.width = (int) ((long) w * count1 / max);//storeData1juxing的柱形图按照比例增长
                storeData1juxing.setLayoutParams(layoutParams);
            }
            if (count2 < max) {
                ViewGroup.LayoutParams layoutParams = storeData2juxing.getLayoutParams();
                layoutParams.width = (int) ((long) w * count2 / max);//storeData2juxing的柱形图按照比例增长
                storeData2juxing.setLayoutParams(layoutParams);
            }
            if (count3 < max) {
                ViewGroup.LayoutParams layoutParams = storeData3juxing.getLayoutParams();
                layoutParams.width = (int) ((long) w * count3 / max);//storeData3juxing的柱形图按照比例增长
                storeData3juxing.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Returns the largest of the three; ties return the same value, so equal totals all keep full
     * width.
     */
    private int max(int a, int b, int c) {
        int max = a;
        if (b > max) max = b;
        if (c > max) max = c;
        return max;
    }

    /**
     * 图表柱子太多，进行缩放
     */
    private void zoomChart(CustomLineChart topChart) {
        // Centres on the current time held in mCalendar, not on the selected date. DAY zooms 4×
        // around the current hour, for example index 14 at 14:xx. MONTH zooms 7× around
        // day-of-month minus 1, YEAR zooms 2× around the 0-based month, and WEEK shows all seven
        // points.
        switch (type) {
            case DAY:
                int toIndex = mCalendar.get(Calendar.HOUR_OF_DAY);
                topChart.fitScreen();
                topChart.zoom(4f, 1f, 0, 0);
                topChart.centerViewTo(toIndex, 0, YAxis.AxisDependency.LEFT);
                break;
            case WEEK:
                topChart.fitScreen();
                topChart.zoom(1f, 1f, 0, 0);
                topChart.centerViewTo(0, 0, YAxis.AxisDependency.LEFT);
                break;
            case MONTH:
                toIndex = mCalendar.get(Calendar.DAY_OF_MONTH) - 1;
                topChart.fitScreen();
                topChart.zoom(7f, 1f, 0, 0);
                topChart.centerViewTo(toIndex, 0, YAxis.AxisDependency.LEFT);
                break;
            case YEAR:
                toIndex = mCalendar.get(Calendar.MONTH);
                topChart.fitScreen();
                topChart.zoom(2f, 1f, 0, 0);
                topChart.centerViewTo(toIndex, 0, YAxis.AxisDependency.LEFT);
                break;
            default:
                topChart.fitScreen();
                topChart.zoom(1f, 1f, 0, 0);
                topChart.centerViewTo(0, 0, YAxis.AxisDependency.LEFT);
                break;
        }
    }

    /**
     * fitScreen runs before each zoom, so zoom factors do not build up across repeated refreshes.
     */
    private void refreshChartData(CustomLineChart lineChart,
                                  List<String> xVals,
                                  List<Integer> yVals1,
                                  List<Integer> yVals2,
                                  List<Integer> yVals3) {
        List<String> xValsTemp = null;
        // Day labels are cut to the part after the first "~", so "a~b" shows as "b". A label
        // without "~" throws ArrayIndexOutOfBoundsException.
        if (type == DAY) {
            if (xVals != null) {
                xValsTemp = new ArrayList<String>();
                for (String s : xVals) {
                    xValsTemp.add(s.split("~")[1]);
                }
            }
        } else {
            xValsTemp = xVals;
        }

        // A new marker view is attached on every refresh.
        CustomMarkerView mv = new CustomMarkerView(mContext, R.layout.custom_marker_view);
        lineChart.setMarkerView(mv);
        ChartFormat.resetLineChart(lineChart, xValsTemp, yVals1, yVals2, yVals3, 100, 1);
        // Zoom is applied only after the new data is loaded by ChartFormat.resetLineChart.
        zoomChart(lineChart);

    }

    private void initChartView() {
        // If the library returns no paint, every setting below is skipped, including the axis and
        // legend setup.
        Paint paint = chartCCFlow.getPaint(Chart.PAINT_INFO);//获取XMPAndroidChart无数据时的Paint，这里7传固定值即可
        if (paint != null) {
            paint.setTextSize(60f);//无数据提示文字大小
            chartCCFlow.setPaint(paint, 7);//传新的paint对象

            // 没有数据的时候，显示的提示内容
            chartCCFlow.setNoDataText(getString(R.string.chart_no_data));

            chartCCFlow.setDescription("");
            chartCCFlow.setNoDataTextDescription("");

            // 在图表中启用/禁用触摸手势。如果禁用，则图表将不可交互。
            chartCCFlow.setTouchEnabled(true);
            // 设置图表上fling的减速摩擦系数（lineChart）(0f,1f)
            chartCCFlow.setDragDecelerationFrictionCoef(0.9f);
            // 启用拖动
            chartCCFlow.setDragEnabled(true);
            // 启用/禁用对图表的缩放 两个轴
            chartCCFlow.setScaleEnabled(false);
            //设置是否可以通过双指手势来缩放图表
            chartCCFlow.setPinchZoom(false);
            //设置是否要在图形后面绘制网格背景，这使得背景矩形图案可见。背景颜色使用setGridBackgroundColor()进行设置。默认为false
            chartCCFlow.setDrawGridBackground(false);
            //启用/禁用在拖动图表时突出显示值。
            chartCCFlow.setHighlightPerDragEnabled(true);
            // 隐藏右轴。
            chartCCFlow.getAxisRight().setEnabled(false);
            //　隐藏左轴
            chartCCFlow.getAxisLeft().setEnabled(false);
            chartCCFlow.getAxisLeft().setSpaceTop(20);
            // This position is overridden by BOTTOM a few lines below, so the later call is the
            // one that takes effect.
            chartCCFlow.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
            chartCCFlow.getXAxis().setAvoidFirstLastClipping(true);
            // 不显示图例
            chartCCFlow.getLegend().setEnabled(false);


            //X轴
            XAxis mXAxis = chartCCFlow.getXAxis();
            mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//X轴在底部
            mXAxis.setSpaceBetweenLabels(5);//两个Label之间的跨度
            mXAxis.setTextSize(10f);//字体大小
            mXAxis.setDrawLimitLinesBehindData(false);//限制线是否绘制在数据的后面
            mXAxis.setTextColor(ContextCompat.getColor(mContext, R.color.mColor_black));//字体颜色
            mXAxis.setDrawAxisLine(true);//是否绘制轴线
            mXAxis.setDrawGridLines(false);//网格线
            mXAxis.setAvoidFirstLastClipping(true);//避免首尾标签被裁剪
            mXAxis.setDrawLabels(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext is stored here, before onCreateView runs. initChartView and the dialogs, toasts
        // and intents all rely on it being set.
        mContext = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbinding stops "clearAll" from reaching clearAll after its views
        // are nulled.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }


    /**
     * 初始话当前时间
     */
    private void initNowTime() {
        // Resets the selected date fields to today. If DateUtil returns null, mCurWeek and
        // mWeekIndex keep their previous values.
        mCalendar = Calendar.getInstance(Locale.CHINA);
        mYear = mCalendar.get(Calendar.YEAR);
        mMonthOfYear = mCalendar.get(Calendar.MONTH) + 1;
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
     * 显示时间选择对话框（日筛选）
     */
    private void showDatePickerDialog() {
        // Every dialog opens on today's date, not on the last chosen one, because initNowTime
        // resets the fields first.
        initNowTime();
        mTimePickDialog = new TimePickDialog(mContext, mYear, mMonthOfYear, mDayOfMonth);
        mTimePickDialog.setCanceledOnTouchOutside(true);
        mTimePickDialog.setOnOkClickListener(new TimePickDialog.OnOkClickListener() {
            @Override
            public void onOkClick(String timeString, int year, int month, int day) {
                // The dialog's month is passed straight to timeDialogOk, which expects it 1-based.
                timeDialogOk(year, month, day);
                mTimePickDialog.dismiss();
            }
        });

        mTimePickDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        Window dialogWindow = mTimePickDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);// 改为显示在底部。
        mTimePickDialog.show();
        // MONTH shares this day dialog with DAY, differing only in the day-wheel flag set after
        // show().
        switch (type) {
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
     * 显示时间选择对话框（年筛选）
     */
    private void showYearPickerDialog() {
        initNowTime();
        mYearPickDialog = new YearPickDialog(mContext, mYear, mMonthOfYear, mDayOfMonth);
        mYearPickDialog.setCanceledOnTouchOutside(true);
        mYearPickDialog.setOnOkClickListener(new YearPickDialog.OnOkClickListener() {
            @Override
            public void onOkClick(String timeString, int year, int month, int day) {
                timeDialogOk(year, month, day);
                mYearPickDialog.dismiss();
            }
        });

        mYearPickDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        Window dialogWindow = mYearPickDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);// 改为显示在底部。
        mYearPickDialog.show();
    }

    /**
     * 显示周筛选
     */
    private void showWeekPickDialog() {
        initNowTime();
        // Only the current year's weeks are offered, since the dialog is built from mYear after
        // initNowTime.
        mWeekPickDialog = new WeekPickDialog(mContext, mYear);
        mWeekPickDialog.setCanceledOnTouchOutside(true);
        mWeekPickDialog.setOnOkClickListener(new WeekPickDialog.OnOkClickListener() {
            @Override
            public void onOkClick(String timeString, Week week) {
                // A null week is ignored and the dialog stays open.
                if (week != null) {
                    mCurWeek = week;
                    // The request date becomes the first day of the chosen week.
                    timeDialogOk(week.getYearStart(), week.getMonthStart(), week.getDayStart());
                    mWeekPickDialog.dismiss();
                }
            }
        });

        mWeekPickDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        Window dialogWindow = mWeekPickDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        dialogWindow.setGravity(Gravity.BOTTOM);// 改为显示在底部。
        // The dialog window is stretched to the full screen width reported by the app.
        lp.width = RoboApp.getInstance().getScreenInitControl().getScreenWidth();
        dialogWindow.setAttributes(lp);
        mWeekPickDialog.show();
        // The preselected week is the current week, taken from mWeekIndex as set by initNowTime.
        mWeekPickDialog.setIndexWeek(mWeekIndex);
    }

    /**
     * 时间对话框选择确认按钮
     *
     * @param year
     * @param monthOfYear
     * @param dayOfMonth
     */
    private void timeDialogOk(int year, int monthOfYear, int dayOfMonth) {
        // Stores the 1-based date, refreshes the label, then copies the date into mCalendar1 with
        // the month converted back to 0-based (3 becomes 2). Finally it requests data through
        // onViewClicked, so picking a date and switching period both trigger a reload.
        mYear = year;
        mMonthOfYear = monthOfYear;
        mDayOfMonth = dayOfMonth;
        updateTimeView();

        mCalendar1.set(Calendar.YEAR, year);
        mCalendar1.set(Calendar.MONTH, monthOfYear - 1);
        mCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        onViewClicked();
    }

    /**
     * 时间对话框选择时间之后，更新View
     */
    private void updateTimeView() {
        // Recomputes the week from the selected date, then formats time1 for the current type. The
        // tag always holds the plain formatted value, even when the text shows "today" or "this
        // week".
        WeekDate weekDate = new WeekDate(mYear);
        weekDate.initDate();
        Date date = DateUtil.getDateFromString(mYear, mMonthOfYear, mDayOfMonth);
        if (date != null) {
            long time = date.getTime();
            mCurWeek = weekDate.getWeekByDate(time);
            mWeekIndex = weekDate.getWeekIndexByDate(time);
            switch (type) {
                case DAY:
                    String t;
                    Date date1 = new Date();
                    Calendar mCalendar2 = Calendar.getInstance();
                    // A calendar is built from the selected date and compared with now, to decide
                    // whether to show the "today" label.
                    mCalendar2.set(mYear, mMonthOfYear - 1, mDayOfMonth);
                    if (isSameDate(date1, mCalendar2.getTime())) {
                        t = mYear + "." + mMonthOfYear + "." + mDayOfMonth;
                        time1.setTag(t);
                        time1.setText(R.string.today);
                    } else {
                        t = mYear + "." + mMonthOfYear + "." + mDayOfMonth;
                        time1.setTag(t);
                        time1.setText(mYear + "." + mMonthOfYear + "." + mDayOfMonth);
                    }
                    break;
                case WEEK:
                    // The week label combines the week's starting year with its week string.
                    String t2 = mCurWeek.getYearStart() + "." + mCurWeek.getWeekStr();
                    time1.setTag(t2);
                    if (isSameWeek(mCurWeek.getStartTime())) {
                        time1.setText(R.string.this_week);
                    } else {
                        time1.setText(t2);
                    }
                    break;
                case MONTH:
                    t = mYear + "." + mMonthOfYear;
                    time1.setTag(t);
                    time1.setText(t);
                    break;
                case YEAR:
                    String t1 = mYear + "";
                    time1.setTag(t1);
                    time1.setText(t1);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Looks up the week containing now in the current year's WeekDate and compares its start time
     * exactly with the given start time.
     */
    private static boolean isSameWeek(long time) {
        Calendar mC = Calendar.getInstance(Locale.CHINA);
        WeekDate weekDate = new WeekDate(mC.get(Calendar.YEAR));
        weekDate.initDate();
        long t = new Date().getTime();
        Week week = weekDate.getWeekByDate(t);
        return week.getStartTime() == time;
    }

    /**
     * Two dates count as the same when year, month and day of month all match; the time of day is
     * ignored.
     */
    private static boolean isSameDate(Date date1, Date date2) {
        boolean flag = true;
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        boolean isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean isSameMonth = isSameYear
                && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        if (!isSameMonth || cal1.get(Calendar.DAY_OF_MONTH) != cal2.get(Calendar.DAY_OF_MONTH)) {
            flag = false;
        }
        return flag;
    }

    private String[] getArray(String store1, String store2, String store3) {
        List<String> l = new ArrayList<String>();
        if (store1 != null) {
            l.add(store1);
        }
        if (store2 != null) {
            l.add(store2);
        }
        if (store3 != null) {
            l.add(store3);
        }
        String[] array;
        if (l.size() == 0) {
            array = null;
        } else {
            array = new String[l.size()];
            for (int i = 0; i < l.size(); i++) {
                array[i] = l.get(i);
            }
        }
        return array;
    }


    /**
     * @return 返回false代表选择的门店或区域不足两个。
     */
    private boolean isCheckStore() {
        // Counts slots whose label is not the placeholder; fewer than two makes the comparison
        // invalid. For example, one filled slot gives i=1, so the method returns false.
        boolean flag = true;
        int i = 0;
        if (!store1.getText().toString().equals(getString(R.string.paccenger_choosestore))) {
            i++;
        }
        if (!store2.getText().toString().equals(getString(R.string.paccenger_choosestore))) {
            i++;
        }
        if (!store3.getText().toString().equals(getString(R.string.paccenger_choosestore))) {
            i++;
        }
        if (i <= 1) {
            flag = false;
        }
        return flag;
    }

    /**
     * Joins the non-null tokens in slot order with commas, skipping empty slots. For example,
     * slots {null, "s_1", "a_0"} give "s_1,a_0".
     */
    private String getAreaStore() {
        String result = "";
        if (areaStore[0] != null) {
            result += areaStore[0];
        }
        if (areaStore[1] != null) {
            if (result.length() > 0) {
                result += ",";
            }
            result += areaStore[1];
        }
        if (areaStore[2] != null) {
            if (result.length() > 0) {
                result += ",";
            }
            result += areaStore[2];
        }
        return result;
    }

    @OnClick(R.id.toChart)
    public void onViewClicked() {
        // Invalid input never reaches KeliuduibiBiz. A placeholder date shows a toast, and fewer
        // than two slots only hides the comparison area, leaving earlier data in the lists.
        if (time1.getText().toString().equals(getString(R.string.paccenger_choosetime))) {
            Toaster.showShort(mContext, getString(R.string.paccenger_pleanse_choose_time));
        } else if (!isCheckStore()) {
            changeView(false);
        } else {
            StoreDuibiReqObj storeDuibiReqObj = new StoreDuibiReqObj();
            storeDuibiReqObj.level = type + "";
            // The end time is derived from the formatted start, so both are aligned to the same
            // period for the current type.
            storeDuibiReqObj.startTime = FormatTime.formatStartTime(type, mCalendar1.getTimeInMillis());
            storeDuibiReqObj.endTime = FormatTime.calEndTime(type, FormatTime.formatStartTime(type, mCalendar1.getTimeInMillis()));
            storeDuibiReqObj.areaStore = getAreaStore();
            keliuduibiBiz.storeDuibi(storeDuibiReqObj);
        }
    }

    @OnClick(R.id.rb_day)
    public void onRbDayClicked() {
        // Each period button logs the same event, switches type, resets to today and sends a
        // request through timeDialogOk.
        ClickAgent.onEvent(mContext, "compare_store_date_type");
        type = DAY;
        initNowTime();
        timeDialogOk(mYear, mMonthOfYear, mDayOfMonth);
    }

    @OnClick(R.id.rb_week)
    public void onRbWeekClicked() {
        ClickAgent.onEvent(mContext, "compare_store_date_type");
        type = WEEK;
        initNowTime();
        // Week mode starts from the first day of the current week, not from today.
        timeDialogOk(mCurWeek.getYearStart(), mCurWeek.getMonthStart(), mCurWeek.getDayStart());
    }

    @OnClick(R.id.rb_month)
    public void onRbMonthClicked() {
        ClickAgent.onEvent(mContext, "compare_store_date_type");
        type = MONTH;
        initNowTime();
        timeDialogOk(mYear, mMonthOfYear, mDayOfMonth);
    }

    @OnClick(R.id.rb_year)
    public void onRbYearClicked() {
        ClickAgent.onEvent(mContext, "compare_store_date_type");
        type = YEAR;
        initNowTime();
        timeDialogOk(mYear, mMonthOfYear, mDayOfMonth);
    }


    /**
     * MONTH opens the same day dialog as DAY; any other type value opens nothing.
     */
    @OnClick(R.id.r4)
    public void onR4Clicked() {
        ClickAgent.onEvent(mContext, "compare_store_time");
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
            default:
                break;
        }
    }

    @OnClick(R.id.r1)
    public void onR1Clicked() {
        ClickAgent.onEvent(mContext, "compare_store_area");
        Intent intent = new Intent(mContext, SelectStoreListAndQuyuAct.class);
        // The request code (1, 2 or 3) tells onActivityResult which slot the returned store or
        // area fills.
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.r2)
    public void onR2Clicked() {
        ClickAgent.onEvent(mContext, "compare_store_area");
        Intent intent = new Intent(mContext, SelectStoreListAndQuyuAct.class);
        startActivityForResult(intent, 2);
    }

    @OnClick(R.id.r3)
    public void onR3Clicked() {
        ClickAgent.onEvent(mContext, "compare_store_area");
        Intent intent = new Intent(mContext, SelectStoreListAndQuyuAct.class);
        startActivityForResult(intent, 3);
    }

    /**
     * 判断Id是否未在其他位置被选过
     *
     * @param position 选择第几个view
     * @param Id
     * @return
     */
    private boolean check(int position, String Id) {
        // Returns false when Id matches a store id or area id already held by either of the other
        // two slots. A null Id, or a position outside 1 to 3, returns true. For example, picking
        // store X for slot 1 while slot 3 holds X fails; picking X again for slot 1 itself passes.
        return position == 1 ?
                (!((storeId2 != null) && storeId2.equals(Id))
                        && !((storeId3 != null) && storeId3.equals(Id))
                        && !((areaId2 != null) && areaId2.equals(Id))
                        && !((areaId3 != null) && areaId3.equals(Id)))
                : position == 2 ?
                (!((storeId1 != null) && storeId1.equals(Id))
                        && !((storeId3 != null) && storeId3.equals(Id))
                        && !((areaId1 != null) && areaId1.equals(Id))
                        && !((areaId3 != null) && areaId3.equals(Id)))
                : position == 3 ?
                (!((storeId2 != null) && storeId2.equals(Id))
                        && !((storeId1 != null) && storeId1.equals(Id))
                        && !((areaId2 != null) && areaId2.equals(Id))
                        && !((areaId1 != null) && areaId1.equals(Id)))
                : true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data, or with a different result code, are ignored, leaving the slots
        // unchanged.
        if (data != null && resultCode == SelectKey.RESULT_CODE) {//11011门店或区域返回值
            // Exactly one of mAreaId and mStoreId is filled from "NodeId"; the other stays null,
            // so it passes its check in the branches below.
            boolean isQuyu = data.getBooleanExtra("isQuyu", false);
            String nodeName = data.getStringExtra("NodeName");//门店或者区域名
            String mStoreId = null;
            String mAreaId = null;
            if (isQuyu) {
                mAreaId = data.getStringExtra("NodeId");//区域Id
            } else {
                mStoreId = data.getStringExtra("NodeId");//门店Id
            }
            if (requestCode == 1) {
                if (nodeName.equals(getString(R.string.paccenger_all_qyu))) {//如果是“全部”
                    nodeName = getString(R.string.paccenger_all_store);//那么显示“全部门店”
                }
                // Either id clashing with another slot shows the same toast and leaves the slot as
                // it was.
                if (!check(1, mAreaId)) {
                    Toaster.showShort(mContext, getString(R.string.paccenger_please_choose_store_quyu));
                } else if (!check(1, mStoreId)) {
                    Toaster.showShort(mContext, getString(R.string.paccenger_please_choose_store_quyu));
                } else {
                    clear1.setVisibility(View.VISIBLE);
                    // The label, ids and token are all updated here, because other methods read
                    // them separately to decide whether the slot is selected.
                    storeId1 = mStoreId;
                    areaId1 = mAreaId;
                    storeName1 = nodeName;
                    store1.setText(nodeName);
                    if (mStoreId == null) {//如果是区域的，后面加一个_0
                        areaStore[0] = mAreaId + "_0";
                    } else {
                        // Store tokens end in "_1"; area tokens end in "_0".
                        areaStore[0] = mStoreId + "_1";
                    }
                    // The new selection count is broadcast first, then a request is sent, which
                    // only happens once two slots are filled.
                    setClearIsShow();
                    onViewClicked();
                }
            } else if (requestCode == 2) {
                if (nodeName.equals(getString(R.string.paccenger_all_qyu))) {
                    nodeName = getString(R.string.paccenger_all_store);
                }
                if (!check(2, mAreaId)) {
                    Toaster.showShort(mContext, getString(R.string.paccenger_please_choose_store_quyu));
                } else if (!check(2, mStoreId)) {
                    Toaster.showShort(mContext, getString(R.string.paccenger_please_choose_store_quyu));
                } else {
                    clear2.setVisibility(View.VISIBLE);
                    storeId2 = mStoreId;
                    areaId2 = mAreaId;
                    storeName2 = nodeName;
                    store2.setText(nodeName);
                    if (mStoreId == null) {
                        areaStore[1] = mAreaId + "_0";
                    } else {
                        areaStore[1] = mStoreId + "_1";
                    }
                    setClearIsShow();
                    onViewClicked();
                }
            } else if (requestCode == 3) {
                if (nodeName.equals(getString(R.string.paccenger_all_qyu))) {
                    nodeName = getString(R.string.paccenger_all_store);
                }
                if (!check(3, mAreaId)) {
                    Toaster.showShort(mContext, getString(R.string.paccenger_please_choose_store_quyu));
                } else if (!check(3, mStoreId)) {
                    Toaster.showShort(mContext, getString(R.string.paccenger_please_choose_store_quyu));
                } else {
                    clear3.setVisibility(View.VISIBLE);
                    storeId3 = mStoreId;
                    areaId3 = mAreaId;
                    storeName3 = nodeName;
                    store3.setText(nodeName);
                    if (mStoreId == null) {
                        areaStore[2] = mAreaId + "_0";
                    } else {
                        areaStore[2] = mStoreId + "_1";
                    }
                    setClearIsShow();
                    onViewClicked();
                }
            }
        }
    }

    /**
     * @param isPerClick true:显示对比数据；false:隐藏数据并显示提示
     */
    private void changeView(boolean isPerClick) {
        // Switches between the data panels and the two prompt texts; the chart contents are left
        // as they are.
        if (isPerClick) {
            L_1.setVisibility(View.VISIBLE);
            L_2.setVisibility(View.VISIBLE);
            text2.setVisibility(View.GONE);
            text.setVisibility(View.GONE);
            RData.setVisibility(View.VISIBLE);
            detailedData.setVisibility(View.VISIBLE);
        } else {
            L_1.setVisibility(View.GONE);
            L_2.setVisibility(View.GONE);
            text2.setVisibility(View.VISIBLE);
            text.setVisibility(View.VISIBLE);
            RData.setVisibility(View.GONE);
            detailedData.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.clear1)
    public void onclear1Clicked() {
        // Empties slot 1 the same way as clearAll. If two slots remain, only this slot's marker is
        // hidden; otherwise all markers are hidden. Then the count is broadcast and a request is
        // tried, which with one slot left only hides the comparison area.
        clear1.setVisibility(View.GONE);
        store1.setText(getString(R.string.paccenger_choosestore));
        storeName1 = null;
        areaStore[0] = null;
        areaId1 = null;
        storeId1 = null;
        if (isCheckStore()) {
            fang1.setVisibility(View.GONE);
        } else {
            fang1.setVisibility(View.GONE);
            fang2.setVisibility(View.GONE);
            fang3.setVisibility(View.GONE);
        }
        setClearIsShow();
        onViewClicked();
    }

    @OnClick(R.id.clear2)
    public void onclear2Clicked() {
        // Same as onclear1Clicked, for slot 2 and areaStore[1].
        clear2.setVisibility(View.GONE);
        store2.setText(getString(R.string.paccenger_choosestore));
        storeName2 = null;
        areaStore[1] = null;
        areaId2 = null;
        storeId2 = null;
        if (isCheckStore()) {
            fang2.setVisibility(View.GONE);
        } else {
            fang1.setVisibility(View.GONE);
            fang2.setVisibility(View.GONE);
            fang3.setVisibility(View.GONE);
        }
        setClearIsShow();
        onViewClicked();
    }

    @OnClick(R.id.clear3)
    public void onclear3Clicked() {
        // Same as onclear1Clicked, for slot 3 and areaStore[2].
        clear3.setVisibility(View.GONE);
        store3.setText(getString(R.string.paccenger_choosestore));
        storeName3 = null;
        areaStore[2] = null;
        areaId3 = null;
        storeId3 = null;
        if (isCheckStore()) {
            fang3.setVisibility(View.GONE);
        } else {
            fang1.setVisibility(View.GONE);
            fang2.setVisibility(View.GONE);
            fang3.setVisibility(View.GONE);
        }
        setClearIsShow();
        onViewClicked();
    }


    @OnClick(R.id.detailedData)
    public void onView2Clicked() {
        // Series, total and name are passed only for filled slots, under keys numbered by slot, so
        // an empty slot's keys are simply absent. The labels in x1 are always passed.
        ClickAgent.onEvent(mContext, "compare_store_detail");
        Intent intent = new Intent(mContext, DetailDataAct.class);
        if (!store1.getText().toString().equals(getString(R.string.paccenger_choosestore))) {
            intent.putIntegerArrayListExtra("y1", y1);
            intent.putExtra("count1", count1);
            intent.putExtra("key1", storeName1);
        }
        if (!store2.getText().toString().equals(getString(R.string.paccenger_choosestore))) {
            intent.putIntegerArrayListExtra("y2", y2);
            intent.putExtra("count2", count2);
            intent.putExtra("key2", storeName2);
        }
        if (!store3.getText().toString().equals(getString(R.string.paccenger_choosestore))) {
            intent.putIntegerArrayListExtra("y3", y3);
            intent.putExtra("count3", count3);
            intent.putExtra("key3", storeName3);
        }
        intent.putStringArrayListExtra("x1", x1);
        startActivity(intent);
    }

    private String format(int count) {
        // Totals of 10,000 or more are shown in units of ten thousand, and those of 100,000,000 or
        // more in units of a hundred million, with two decimals. For example, 12345 becomes "1.23"
        // plus the ten-thousand suffix, and 150000000 becomes "1.50" plus the hundred-million
        // suffix; smaller totals are printed as they are.
        DecimalFormat df = new DecimalFormat("###.00");
        String s;
        if (count >= 10000 && count < 100000000) {
            double s1 = (count / 10000.0);
            s = df.format(s1) + getString(R.string.text_wan);
        } else if (count >= 100000000) {
            s = df.format(count / 100000000.0) + getString(R.string.text_yi);
        } else {
            s = count + "";
        }
        return s;
    }

    /**
     * 统计已选的门店和区域个数，通知是否显示清空图标
     */
    private void setClearIsShow() {
        // Each filled slot has exactly one non-null id, so the count equals the number of filled
        // slots, from 0 to 3. It is posted with the "isShowClear" tag.
        int count = 0;
        if (storeId1 != null) {
            count++;
        }
        if (storeId2 != null) {
            count++;
        }
        if (storeId3 != null) {
            count++;
        }

        if (areaId1 != null) {
            count++;
        }
        if (areaId2 != null) {
            count++;
        }
        if (areaId3 != null) {
            count++;
        }
        EventBus.getDefault().post(count, "isShowClear");
    }

}

/*
 * Shows one user's sign-in footprints for a selected day as a list and as numbered markers on a
 * Baidu map, with a month calendar that marks the days that have footprints. init reads the
 * arguments, sets the selected date (mYear, mMonthOfYear, mDayOfMonth), wires the list, map and
 * calendar, then calls getData. FooterBiz answers through onSuccess and onError, which post to the
 * handler and branch on the response type. A footprint response refills footerObjs and the
 * markers, then zooms to fit them. A calendar response marks days and caches the month's count in
 * hashMap. The date picker, a calendar tap and the ToFooter event each change the selected date,
 * then refresh the list, which reloads through getData.
 */
package com.hikvision.ivms87a0.function.sign.footer;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.handmark.pulltorefresh.library.IFirstAutoLoadListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hikvision.clickagent.ClickAgent;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.base.BaseFragment;
import com.hikvision.ivms87a0.function.find.view.data.TimePickDialog;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.function.sign.footer.bean.PersonFooterReqObj;
import com.hikvision.ivms87a0.function.sign.footer.bean.PersonFooterResObj;
import com.hikvision.ivms87a0.function.sign.footer.bean.PersonalCalendarReqObj;
import com.hikvision.ivms87a0.function.sign.footer.bean.PersonalCalendarResObj;
import com.hikvision.ivms87a0.function.sign.footer.biz.FooterBiz;
import com.hikvision.ivms87a0.function.sign.workattendance.storein.StoreInDetailAct;
import com.hikvision.ivms87a0.function.sign.workattendance.storeout.StoreOutDetailAct;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.Dialog.WaitDialog;
import com.othershe.calendarview.CalendarView;
import com.othershe.calendarview.DateBean;
import com.othershe.calendarview.WeekView;
import com.othershe.calendarview.listener.OnMonthItemNotChangeChooseListener;
import com.othershe.calendarview.listener.OnPagerChangeListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.Subscriber;

/**
 * 个人足迹
 */

public class FooterFrg extends BaseFragment implements BaseBiz.CallBack {

    @BindView(R.id.bmapView)
    TextureMapView bmapView;
    @BindView(R.id.calendarLinearLayout)
    LinearLayout calendarLinearLayout;
    @BindView(R.id.notData)
    RelativeLayout notData;
    @BindView(R.id.chart_tvSelectTime)
    TextView chartTvSelectTime;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.calendar_word)
    TextView calendarWord;
    @BindView(R.id.listView)
    PullToRefreshListView listView;
    @BindView(R.id.calendar)
    CalendarView calendarView;
    @BindView(R.id.timeCount)
    TextView timeCount;
    @BindView(R.id.weekView)
    WeekView weekView;
    @BindView(R.id.yearMouth)
    TextView yearMouth;

    Unbinder unbinder;

    FooterBiz footerBiz;

    private TimePickDialog mTimePickDialog;

    FooterAdapter footerAdapter;

    /**
     * Selected day, with the month counted from 1 rather than Calendar's 0-based month. initDate
     * adds 1 and resetSelectView subtracts it again.
     */
    private int mYear;
    private int mMonthOfYear;
    private int mDayOfMonth;
    private Calendar mCalendar;//用于获取当前日期

    /**
     * Backing rows for the list and the markers. onSuccess clears and refills it, and item clicks
     * index into it.
     */
    List<PersonFooterResObj.DataBean> footerObjs = new ArrayList<>();
    BaiduMap mBaiduMap;
    WaitDialog mWaitDialog = null;

    //     本地缓存数据请求已经获取的数据
    HashMap<String, Integer> hashMap = new HashMap<>();
    /**
     * When present, this user's footprints are requested instead of the logged-in user's. In
     * count-trail mode it is also sent as loginUserId.
     */
    String userId;
    boolean isCountGo = false;  //isCountGo 是否是计数轨迹进入
    boolean isTeam = false;//      是不是团队

    /**
     * Optional start day from the arguments, split on '-' into year, month and day. "03" parses to
     * 3.
     */
    String time;

    //    日历当前显示的年月

    int[] caleandarDate;

    /**
     * The calendar's initial day; onMonthItemChoose ignores taps on days after it.
     */
    DateBean dateBeanInit;

    /**
     * The map view's lifecycle is forwarded by hand here, in onResume and in onDestroyView.
     */
    @Override
    public void onPause() {
        bmapView.onPause();

        super.onPause();
    }

    @Override
    public void onResume() {
        bmapView.onResume();
        super.onResume();
    }

    @Override
    public int setLayout() {


        return R.layout.footer_frg;
    }

    @Override
    public void init(View view) {
        // Bound first because every step below uses the bound views. The binding is released at
        // the end of onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getString("userId");
            time = bundle.getString("time");
            isTeam = bundle.getBoolean("IsTeam", false);
            isCountGo = bundle.getBoolean("isCountGo", false);
        }
        // A passed time overrides the current date; either way, the header label is set from the
        // resulting day.
        if (time != null) {
            String[] t = time.split("-");
            mYear = Integer.parseInt(t[0]);
            mMonthOfYear = Integer.parseInt(t[1]);
            mDayOfMonth = Integer.parseInt(t[2]);
            resetSelectView(mYear, mMonthOfYear, mDayOfMonth);
        } else {
            initDate();
            resetSelectView(mYear, mMonthOfYear, mDayOfMonth);
        }


        // Shown only when the calendar is paged to a month with no cached count.
        mWaitDialog = new WaitDialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);

        footerBiz = new FooterBiz(this);
        footerAdapter = new FooterAdapter(mContext);
        listView.setAdapter(footerAdapter);
        mBaiduMap = bmapView.getMap();
        // Hides the map view's child at index 1, but only when it is an ImageView or ZoomControls.
        View child = bmapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        // 设置默认比例尺是否生效，默认为true
        bmapView.showScaleControl(false);
        // 设置缩放控件状态
        bmapView.showZoomControls(false);
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {

            }
        });
        // Pull-to-refresh reloads the currently selected day. The setRefreshing calls elsewhere
        // reach getData through this listener.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ClickAgent.onEvent(mContext,"check_foot_select_detail");
                // Subtracting 1 offsets the header row that the pull-to-refresh list places ahead
                // of the data rows.
                PersonFooterResObj.DataBean dataBean = footerObjs.get(position - 1);
                if (dataBean!=null){
                    // signinType 1 opens the store-in detail screen and any other value opens the
                    // store-out detail screen; both receive the signinId.
                    if(dataBean.getSigninType() == 1){
                        Intent intent = new Intent(mContext,StoreInDetailAct.class);
                        intent.putExtra("signinId",dataBean.getSigninId());
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(mContext,StoreOutDetailAct.class);
                        intent.putExtra("signinId",dataBean.getSigninId());
                        startActivity(intent);
                    }
                }
            }
        });
        listView.setFirstAutoLoadListener(new IFirstAutoLoadListener() {
            @Override
            public void onFirstAutoLoad() {
            }
        });
//        数据适配器
        footerAdapter.setData(footerObjs);

        // The initial day drives the colouring, the month label and caleandarDate, the year/month
        // later passed to getCalendarData. The label is unpadded: month 3 shows as "<year>.3".
        dateBeanInit = calendarView.getDateInit();
        calendarView.setColorAfterTimeDateBean(dateBeanInit);
        calendarView.init();
        caleandarDate = calendarView.getDateInit().getSolar();
        yearMouth.setText(dateBeanInit.getSolar()[0] + "." +dateBeanInit.getSolar()[1]);
        calendarView.MultiEnable(true);
        calendarView.setOnMonthItemNotChangeChooseListener(onMonthItemNotChangeChooseListener);
//        滑动日历回调
        calendarView.setOnPagerChangeListener(new OnPagerChangeListener() {
            @Override
            public void onPagerChanged(int[] date) {
                ClickAgent.onEvent(mContext,"check_foot_calender_time");

                caleandarDate = date;
                // Cache key with a zero-padded month, so month 3 becomes "<year>-03". onSuccess
                // stores counts under the response's reqString, so a hit needs that string in the
                // same form.
                String m = date[0] + "-" + (date[1] < 10 ? "0" + date[1] : date[1]);
                Integer size = hashMap.get(m);
                // On a cache miss the count shows 0 until the calendar response arrives. The wait
                // dialog is closed by the PersonalCalendarResObj branch of onSuccess or by onError.
                if (size == null) {
                    timeCount.setText("0");
                    getCalendarData(date[0], date[1]);
                    mWaitDialog.show();
                } else {
                    timeCount.setText("" + size);
                }
                yearMouth.setText(date[0] + "." + date[1]);
            }
        });


        // A single marker view is inflated once and reused. addmark rewrites its number before
        // each snapshot is taken for a marker icon.
        if (markerView == null) {
            viewHolder = new ViewHolder();
            markerView = LayoutInflater.from(mContext).inflate(R.layout.kaoqin_map_mark_view_2, null);
            viewHolder.textView = (TextView) markerView.findViewById(R.id.header);

            markerView.setTag(viewHolder);
        }
        // Initial load for the selected day.
        getData();
    }

    /**
     * Builds the footprint request for the selected day and hands it to FooterBiz. The result
     * comes back through onSuccess or onError.
     */
    private void getData() {
        PersonFooterReqObj personFooterReqObj = new PersonFooterReqObj();
        personFooterReqObj.setUserId(userId != null ? userId : Spf_LoginInfo.getUserId(mContext));
        personFooterReqObj.setTime(getDateString());
        // Count-trail mode always sends type 1. Otherwise the team flag picks 2 and the default is
        // 1. getCalendarData uses the same rule.
        personFooterReqObj.setType(isCountGo ? 1 : (isTeam ? 2 : 1));
        personFooterReqObj.setLoginUserId(isCountGo ? userId : Spf_LoginInfo.getUserId(mContext));
        footerBiz.fetchPersonalFootPrint(personFooterReqObj);
    }

    /**
     * Bus event "ToFooter": resets the selection to today, pages the calendar to that month and
     * refreshes. The listView null check skips the event once the view has been unbound.
     */
    @Subscriber(tag = "ToFooter")
    public void toFooter(Object o){
        if (listView!=null) {
            initDate();
            calendarView.toSpecifyMouth(mYear,mMonthOfYear);
            resetSelectView(mYear, mMonthOfYear, mDayOfMonth);
            listView.setRefreshing();
        }
    }

    /**
     * Bus event "LikaiFooter": collapses the calendar panel and restores the calendar button's
     * icon and caption, if the view is still bound.
     */
    @Subscriber(tag = "LikaiFooter")
    public void likaiFooter(Object o){
        if (calendarLinearLayout!=null) {
            calendarLinearLayout.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.btn_calendar);
            calendarWord.setText(R.string.calendar);
        }
    }

    @NonNull
    private String getDateString() {
        StringBuffer timeSb = new StringBuffer(25);
        timeSb.append(mYear).append("-");
        if (mMonthOfYear < 10) {
            timeSb.append(0);
        }
        timeSb.append(mMonthOfYear).append("-");
        if (mDayOfMonth < 10) {
            timeSb.append(0);
        }
        timeSb.append(mDayOfMonth);
        return timeSb.toString();
    }

    /**
     * 添加需要移动到的中心点
     *
     * @param cenpt 移动到的位置
     * @param zoom  放大倍数
     */
    private void addMoveCamera(LatLng cenpt, double zoom) {
        MapStatus mMapStatus;
        if (zoom == 0) {
            mMapStatus = new MapStatus.Builder()//地图状态构造器
                    .target(cenpt)
                    .build();
        } else {
            mMapStatus = new MapStatus.Builder()//地图状态构造器
                    .target(cenpt)
                    .zoom((float) zoom)
                    .build();
        }
        //根据地图状态生成地图更新其实例参数
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory//地图更新工厂
                .newMapStatus(mMapStatus);

        mBaiduMap.animateMapStatus(mMapStatusUpdate, 1000);

    }

    @Override
    public void onDestroyView() {
        // The delayed zoom is removed before the map is destroyed so zoomToSpan cannot run on it.
        // Posted result runnables stay queued, but they return early once unbind has nulled
        // listView.
        handler.removeCallbacks(runnable);
        if (bmapView != null) {
            bmapView.onDestroy();
        }
        if (footerBiz != null) {
            footerBiz.destory();
        }
        super.onDestroyView();

        unbinder.unbind();
    }

    @OnClick({R.id.chart_tvSelectTime, R.id.imageView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chart_tvSelectTime:
                ClickAgent.onEvent(mContext,"check_foot_time");
                showDatePickerDialog();
                break;
            case R.id.imageView:
                ClickAgent.onEvent(mContext,"check_foot_calender");
                // Opening the panel fetches marks for the displayed month and swaps the button to
                // the back-to-footprint icon. The check-day call is posted so it runs after the
                // visibility change has been processed.
                if (calendarLinearLayout.getVisibility() == View.GONE) {
                    getCalendarData(caleandarDate[0], caleandarDate[1]);
                    calendarLinearLayout.setVisibility(View.VISIBLE);
                    imageView.setImageResource(R.drawable.btn_backtozuji);
                    calendarWord.setText(R.string.sign_tab_footer);
                    imageView.bringToFront();
                    calendarLinearLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            if (calendarView != null) {
                                calendarView.setCheckDay(mYear, mMonthOfYear, mDayOfMonth);
                            }
                        }
                    });
                } else {
                    // Closing the panel restores the calendar icon and caption. bringToFront keeps
                    // the button above the map and the panel.
                    calendarLinearLayout.setVisibility(View.GONE);
                    imageView.setImageResource(R.drawable.btn_calendar);
                    calendarWord.setText(R.string.calendar);
                    imageView.bringToFront();
                }
                break;
        }
    }

    /**
     * The parameters shadow the fields, so any month can be fetched, not only the selected one.
     * The time is "<year>-MM", with month 3 sent as "<year>-03".
     */
    private void getCalendarData(int mYear, int mMonthOfYear) {
        PersonalCalendarReqObj personalCalendarReqObj = new PersonalCalendarReqObj();
        StringBuffer timeSb = new StringBuffer();
        timeSb.append(mYear).append("-");
        if (mMonthOfYear < 10) {
            timeSb.append(0);
        }
        timeSb.append(mMonthOfYear);
        personalCalendarReqObj.setTime(timeSb.toString());
        personalCalendarReqObj.setUserId(userId != null ? userId : Spf_LoginInfo.getUserId(mContext));
        personalCalendarReqObj.setType(isCountGo ? 1 : (isTeam ? 2 : 1));
        personalCalendarReqObj.setLoginUserId(isCountGo ? userId : Spf_LoginInfo.getUserId(mContext));

        footerBiz.fetchPersonalCalendar(personalCalendarReqObj);
    }


    /**
     * 显示日期选择对话框
     */
    private void showDatePickerDialog() {

        // A fresh dialog is built on each open, starting from the current selection.
        mTimePickDialog = new TimePickDialog(mContext, mYear, mMonthOfYear, mDayOfMonth);
        mTimePickDialog.setCanceledOnTouchOutside(true);
        mTimePickDialog.setOnOkClickListener(onOkClickListener);
        mTimePickDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
            }
        });
        mTimePickDialog.getWindow().setGravity(Gravity.BOTTOM);
        mTimePickDialog.show();
        mTimePickDialog.setWheelDayDis(false);
        mTimePickDialog.setWheelMonthDis(false);
        mTimePickDialog.setWheelYearDis(false);
    }

    /**
     * Applies the picked day to the selection, the calendar page and the label, then dismisses the
     * dialog and triggers a refresh that reloads through getData.
     */
    TimePickDialog.OnOkClickListener onOkClickListener = new TimePickDialog.OnOkClickListener() {
        @Override
        public void onOkClick(String strTime, int year, int monthOfYear, int dayOfMonth) {
            mYear = year;
            mMonthOfYear = monthOfYear;
            mDayOfMonth = dayOfMonth;
            calendarView.toSpecifyMouth(mYear, mMonthOfYear);
            resetSelectView(year, monthOfYear, dayOfMonth);
            mTimePickDialog.dismiss();
            listView.setRefreshing();
        }
    };

    /**
     * 初始化时间
     */
    private void initDate() {
        // Today in the CHINA locale; MONTH is 0-based, hence the +1.
        mCalendar = Calendar.getInstance(Locale.CHINA);
        mYear = mCalendar.get(Calendar.YEAR);
        mMonthOfYear = mCalendar.get(Calendar.MONTH) + 1;
        mDayOfMonth = mCalendar.get(Calendar.DATE);
    }

    /**
     * The label has no zero padding, so month 3 and day 7 show as "<year>.3.7". When the day is
     * today, the localized "today" text and two spaces come first.
     */
    private void resetSelectView(int year, int monthOfYear, int dayOfMonth) {
        Date date1 = new Date();
        Calendar mCalendar2 = Calendar.getInstance();
        mCalendar2.set(year, monthOfYear - 1, dayOfMonth);
        if (isSameDate(date1, mCalendar2.getTime())) {
            chartTvSelectTime.setText(getString(R.string.today) + "  " + year + "." + monthOfYear + "." + dayOfMonth);
        } else {
            chartTvSelectTime.setText(year + "." + monthOfYear + "." + dayOfMonth);
        }
    }


    /**
     * Compares only year, month and day in the default time zone, so the time of day does not
     * matter.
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

    /**
     * 日历点击
     */

    OnMonthItemNotChangeChooseListener onMonthItemNotChangeChooseListener = new OnMonthItemNotChangeChooseListener() {
        // Tapping a day up to and including dateBeanInit selects it, refreshes the list and
        // collapses the panel. Later days are ignored.
        @Override
        public void onMonthItemChoose(View view, DateBean date) {
            ClickAgent.onEvent(mContext,"check_foot_calender_date");
            if (dateBeanInit == null) {
                dateBeanInit = calendarView.getDateInit();
            }

            Calendar calendar = Calendar.getInstance();
            calendar.set(date.getSolar()[0], date.getSolar()[1], date.getSolar()[2]);

            Calendar calendar2 = Calendar.getInstance();
            calendar2.set(dateBeanInit.getSolar()[0], dateBeanInit.getSolar()[1], dateBeanInit.getSolar()[2]);
            if (calendar.getTimeInMillis() <= calendar2.getTimeInMillis()) {
                calendarView.setCheckDay(date.getSolar()[0], date.getSolar()[1], date.getSolar()[2]);
                mYear = date.getSolar()[0];
                mMonthOfYear = date.getSolar()[1];
                mDayOfMonth = date.getSolar()[2];
                resetSelectView(date.getSolar()[0],
                        date.getSolar()[1],
                        date.getSolar()[2]);
                listView.setRefreshing();

                calendarLinearLayout.setVisibility(View.GONE);
                imageView.setImageResource(R.drawable.btn_calendar);
                calendarWord.setText(R.string.calendar);
            }
        }
    };

    /**
     * Created with the fragment and bound to the creating thread's looper. Biz results and the
     * delayed zoom run on it.
     */
    Handler handler = new Handler();

    @Override
    public void onSuccess(final Object o) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (o instanceof PersonFooterResObj) {
                    // Ignores results that arrive after the view has been unbound.
                    if (listView == null || mBaiduMap == null) return;
                    listView.onRefreshComplete();
                    // Map overlays, rows and marker references are all cleared first, so a
                    // response replaces the previous day's data rather than adding to it.
                    mBaiduMap.clear();
                    footerObjs.clear();
                    listOverlayOptions.clear();
                    PersonFooterResObj personFooterResObj = (PersonFooterResObj) o;
                    if (personFooterResObj != null && personFooterResObj.getData() != null) {
                        // An empty list shows the no-data panel. The rows and markers are still
                        // rebuilt from the (empty) data.
                        if (personFooterResObj.getData().size() > 0) {
                            notData.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        } else {
                            notData.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                        footerObjs.addAll(personFooterResObj.getData());
                        for (int i = 0; i < footerObjs.size(); i++) {
                            PersonFooterResObj.DataBean dataBea = footerObjs.get(i);
                            LatLng latLng = new LatLng(dataBea.getSigninLat(), dataBea.getSigninLng());
                            // Numbers count down so the first row gets the highest label: three
                            // rows give 3, 2, 1. The same number is the marker's zIndex.
                            addmark(latLng, footerObjs.size() -i,dataBea.getSigninId());
                        }
                        footerAdapter.notifyDataSetChanged();
                        // The fit-to-markers zoom runs one second later. onDestroyView removes it
                        // if the view goes first.
                        handler.postDelayed(runnable,1000);
                    } else {
                        notData.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                        footerAdapter.notifyDataSetChanged();
                    }
                } else if (o instanceof PersonalCalendarResObj) {
                    if (calendarView == null) return;
                    // Closes the wait dialog that onPagerChanged opened on a cache miss.
                    if (mWaitDialog != null && mWaitDialog.isShowing()) {
                        mWaitDialog.dismiss();
                    }
                    PersonalCalendarResObj personalCalendarResObj = (PersonalCalendarResObj) o;
                    log(personalCalendarResObj.reqString);
                    if (personalCalendarResObj != null && personalCalendarResObj.getData() != null) {
                        //标记本月有足迹的日期
                        timeCount.setText("" + personalCalendarResObj.getData().size());
                        List<String> dateList = personalCalendarResObj.getData();
                        for (String s : dateList) {
                            String[] t = s.split("-");
                            // Entries that do not split into exactly three parts are skipped.
                            if (t.length == 3) {
                                calendarView.setLastChooseDate(Integer.parseInt(t[0]), Integer.parseInt(t[1]), Integer.parseInt(t[2]), true);
                            }
                        }
                        // Caching the count lets onPagerChanged show it again without another
                        // request. A response with no data caches 0.
                        hashMap.put(personalCalendarResObj.reqString, personalCalendarResObj.getData().size());
                        calendarView.refreshMonthView();
                    } else {
                        hashMap.put(personalCalendarResObj.reqString, 0);
                    }
                }
            }
        });

    }

    @Override
    public void onError(String code, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Ends the refresh and closes the dialog. The map is cleared, but footerObjs and
                // the list keep their previous rows.
                if (listView == null || mBaiduMap == null) return;
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
                listView.onRefreshComplete();
                mBaiduMap.clear();
                Toaster.showShort(mContext, msg);
            }
        });

    }

    //对地图上点进行zoom 设定
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            zoomToSpan();
        }
    };
    //对地图上点进行zoom 设定
    private void zoomToSpan() {
        if (mBaiduMap == null) return;
        if (listOverlayOptions.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Overlay overlay : listOverlayOptions) {
                if (overlay instanceof Marker) {
                    builder.include(  ((Marker) overlay).getPosition());
                }
            }
            //以MapStatusUpdate对象作为参数更新地图显示区域
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }
    View markerView;
    ViewHolder viewHolder;
    /**
     * Overlays returned by addOverlay, kept for zoomToSpan and cleared with the map in onSuccess.
     */
    private List<Overlay> listOverlayOptions = new ArrayList<>();

    /**
     * Labels above 99 are capped: 120 shows "99+" and 42 shows "42". The signinId travels in the
     * marker's extra-info bundle.
     */
    private void addmark(LatLng latLng,int position,String signinId) {
        //构建Marker图标
        Bundle bundle = new Bundle();
        viewHolder = (ViewHolder) markerView.getTag();
        String p ;
        if (position>99){
            p = "99+";
        }else{
            p  = ""+position;
        }
            viewHolder.textView.setText(p);
        bundle.putString("signinId", signinId);

        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions ooA = new MarkerOptions().position(latLng).zIndex(position)
                .icon(BitmapDescriptorFactory
                        .fromView(markerView)).draggable(true).extraInfo(bundle);
        listOverlayOptions.add(mBaiduMap.addOverlay(ooA));
    }

    /**
     * Caches the marker template's header TextView as the view's tag so addmark avoids repeated
     * lookups.
     */
    static class ViewHolder {
        TextView textView;
    }

}

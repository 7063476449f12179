/*
 * Statistics screen with three swipeable pages in a ViewPager, a row of date-range choices (today,
 * yesterday, last 7 days, last 30 days, custom), and a store or area picker opened from the
 * toolbar title. The chosen range lives in startTime and endTime. It is saved through TimeTool and
 * posted on EventBus under "TAG_update_kaopin_time" as "start,end". A chosen store or area is
 * saved through StoreTool and posted under "TAG_update_keliu_store_area". Tab taps and page swipes
 * both go through R1ChangeView, R2ChangeView and R3ChangeView. There, ishua marks a change that
 * came from a swipe and scollEnable blocks taps while the pager moves. Custom ranges and store
 * choices return through onActivityResult.
 */
package com.hikvision.ivms87a0.function.find.view.kaopintongji;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.customercrowd.view.CalendarActivity;
import com.hikvision.ivms87a0.function.find.bean.StoreAreaObj;
import com.hikvision.ivms87a0.function.find.view.data.StoreTool;
import com.hikvision.ivms87a0.function.find.view.data.TimeTool;
import com.hikvision.ivms87a0.function.selectstore.SelectKey;
import com.hikvision.ivms87a0.function.selectstore.SelectStoreListAndQuyuAct;
import com.hikvision.ivms87a0.util.StringUtil;
import com.hikvision.ivms87a0.widget.viewpage.ViewPagerScroller;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.simple.eventbus.EventBus;

/**
 * 考频统计页面
 */
public class EvaluationFlowAct extends BaseAct {

    /**
     * 生成一个全局的View作为上一次选择的tab
     */
    View lastTimeBtn;
    @BindView(R.id.toolbar_center)
    TextView toolbarCenter;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.crowd_status_date_tv)
    TextView crowdStatusDateTv;
    @BindView(R.id.crowd_status_all)
    RadioButton crowdStatusAll;
    @BindView(R.id.crowd_status_return)
    RadioButton crowdStatusReturn;
    @BindView(R.id.crowd_status_vip)
    RadioButton crowdStatusVip;
    @BindView(R.id.radio_g)
    RadioGroup radioG;
    /**
     * Underline indicators for the three tabs. The R*ChangeView methods leave exactly one of them
     * visible.
     */
    @BindView(R.id.all_line)
    View gailanLine;
    @BindView(R.id.return_line)
    View xiangLine;
    @BindView(R.id.vip_line)
    View rankLine;
    @BindView(R.id.L1)
    LinearLayout L1;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.today_tv)
    TextView todayTv;
    @BindView(R.id.today_img)
    ImageView todayImg;
    @BindView(R.id.crowd_status_today)
    RelativeLayout crowdStatusToday;
    @BindView(R.id.yesterday_tv)
    TextView yesterdayTv;
    @BindView(R.id.yesterday_img)
    ImageView yesterdayImg;
    @BindView(R.id.crowd_status_yesterday)
    RelativeLayout crowdStatusYesterday;
    @BindView(R.id.tv_7)
    TextView tv7;
    @BindView(R.id.img_7)
    ImageView img7;
    @BindView(R.id.crowd_status_7)
    RelativeLayout crowdStatus7;
    @BindView(R.id.tv_30)
    TextView tv30;
    @BindView(R.id.img_30)
    ImageView img30;
    @BindView(R.id.crowd_status_30)
    RelativeLayout crowdStatus30;
    @BindView(R.id.tv_diy)
    TextView tvDiy;
    @BindView(R.id.img_diy)
    ImageView imgDiy;
    @BindView(R.id.crowd_status_diy)
    RelativeLayout crowdStatusDiy;

    /**
     * Supplies the three pages. Created in initView with the support fragment manager.
     */
    private EvaluationFrgAdapter evaluationFrgAdapter;
    /**
     * Only the text of the last custom range picked in CalendarActivity.
     */
    private String choose_time;

    private FragmentManager fragmentManager;

    /**
     * timeformat parses these as yyyy-MM-dd. A value in any other form shows as an empty label.
     */
    String startTime;
    String endTime;
    /**
     * After a picker result usually at most one of areaId and storeID is set. The exception is
     * area "-1", which leaves storeID as it was.
     */
    String areaId;

    String storeID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both ends come from the same Calendar, so the starting range is the single current day.
        // It is stored in TimeTool as "start,end" before any view exists.
        Calendar c = Calendar.getInstance();
        startTime = StringUtil.get_crowd_time_str(c);
        endTime = StringUtil.get_crowd_time_str(c);
        TimeTool.setTime(this,startTime+","+endTime);

        // Resets the shared store and area selection to null whenever this screen is created.
        StoreTool.setStore(this,null);
        StoreTool.setArea(this,null);

        // The layout must be set before ButterKnife.bind, and bind must run before initView,
        // because initView uses the bound toolbar and pager.
        setContentView(R.layout.evaluation_flow_act);
        ButterKnife.bind(this);
        initView();

        // Slows page changes to a 700 ms scroll, both for swipes and for setCurrentItem calls made
        // by tab taps.
        ViewPagerScroller viewPagerScroller = new ViewPagerScroller(mContext);
        viewPagerScroller.setScrollDuration(700);//设置Scroller的滚动时间
        viewPagerScroller.initViewPagerScroll(viewPager);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // ishua is set before the R*ChangeView call so that the call only moves the
                // indicator and does not call setCurrentItem for the page already selected.
                // R*ChangeView then sets it back to false.
                ishua = true;
                if (position == 0) {
                    R1ChangeView();
                } else if (position == 1) {
                    R2ChangeView();
                } else if (position == 2) {
                    R3ChangeView();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // While the pager is dragging or settling, scollEnable is false and the tab click
                // handlers do nothing. This stops a tap from fighting a running scroll.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    scollEnable = true;
                } else {
                    scollEnable = false;
                }
            }
        });
    }

    boolean scollEnable = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Equal ends show one date, for example yyyy/MM/dd. Different ends show
        // yyyy/MM/dd~yyyy/MM/dd. An unparsable value shows as empty.
        if (startTime.equals(endTime)) {
            crowdStatusDateTv.setText(timeformat(startTime));
        } else
            crowdStatusDateTv.setText(timeformat(startTime) + "~" + timeformat(endTime));
    }

    private void initView() {
        setCustomToolbar(mToolbar,R.drawable.ic_48_back_b);
        fragmentManager = getSupportFragmentManager();
        evaluationFrgAdapter = new EvaluationFrgAdapter(fragmentManager);
        viewPager.setAdapter(evaluationFrgAdapter);
        viewPager.setCurrentItem(0);
    }

    /**
     * Tab taps are ignored until the pager is idle. The same pattern applies to the other two tab
     * handlers.
     */
    @OnClick(R.id.crowd_status_all)
    public void onR1Clicked() {
        if (scollEnable)
            R1ChangeView();
    }

    @OnClick(R.id.crowd_status_return)
    public void onR2Clicked() {
        if (scollEnable)
            R2ChangeView();
    }

    @OnClick(R.id.crowd_status_vip)
    public void onR5Clicked() {
        if (scollEnable)
            R3ChangeView();
    }

    /**
     * Moves the pager to page 0 only when ishua is false, that is, when the call came from a tap
     * and not from onPageSelected.
     */
    private void R1ChangeView() {
        gailanLine.setVisibility(View.VISIBLE);
        xiangLine.setVisibility(View.GONE);
        rankLine.setVisibility(View.GONE);
        if (!ishua)
            viewPager.setCurrentItem(0);
        ishua = false;
    }

    private void R2ChangeView() {
        gailanLine.setVisibility(View.GONE);
        xiangLine.setVisibility(View.VISIBLE);
        rankLine.setVisibility(View.GONE);
        if (!ishua)
            viewPager.setCurrentItem(1);
        ishua = false;
    }

    private void R3ChangeView() {
        gailanLine.setVisibility(View.GONE);
        xiangLine.setVisibility(View.GONE);
        rankLine.setVisibility(View.VISIBLE);
        if (!ishua)
            viewPager.setCurrentItem(2);
        ishua = false;
    }

    private boolean ishua = false;

    @OnClick({R.id.crowd_status_all, R.id.crowd_status_return, R.id.crowd_status_vip, R.id
            .crowd_status_today, R.id
            .crowd_status_yesterday, R.id.crowd_status_7, R.id.crowd_status_30, R.id
            .crowd_status_diy, R.id.toolbar_center})
    public void onViewClicked(View view) {
        Calendar c;
        switch (view.getId()) {
            // Today: both ends use the same Calendar and level becomes "0". Every preset records
            // itself in lastTimeBtn so that a cancelled custom pick can restore it.
            case R.id.crowd_status_today:
                lastTimeBtn = crowdStatusToday;
                hideImg();
                todayImg.setVisibility(View.VISIBLE);
                level = "0";
                c = Calendar.getInstance();
                startTime = StringUtil.get_crowd_time_str(c);
                endTime = StringUtil.get_crowd_time_str(c);
                crowdStatusDateTv.setText(StringUtil.get_crowd_time_str_xie(c));
                postTimeChange();
                break;
            case R.id.crowd_status_yesterday:
                lastTimeBtn = crowdStatusYesterday;
                hideImg();
                yesterdayImg.setVisibility(View.VISIBLE);
                level = "0";
                // Going back one day moves both ends to yesterday, so the range is still a single
                // day.
                Calendar prev = Calendar.getInstance();
                prev.add(Calendar.DATE, -1);
                startTime = StringUtil.get_crowd_time_str(prev);
                endTime = StringUtil.get_crowd_time_str(prev);
                crowdStatusDateTv.setText(StringUtil.get_crowd_time_str_xie(prev));
                postTimeChange();
                break;
            case R.id.crowd_status_7:
                lastTimeBtn = crowdStatus7;
                hideImg();
                img7.setVisibility(View.VISIBLE);
                level = "4";
                Calendar c_tmp = Calendar.getInstance();
                // Going back 6 days gives a 7-day range that includes today. If today is day 10,
                // the start is day 4, and days 4 through 10 make 7 days.
                c_tmp.add(Calendar.DATE, -6);
                startTime = StringUtil.get_crowd_time_str(c_tmp);
                Calendar c_end = Calendar.getInstance();
                endTime = StringUtil.get_crowd_time_str(c_end);
                crowdStatusDateTv.setText(StringUtil.get_crowd_time_str_xie(c_tmp) + "~" + StringUtil
                        .get_crowd_time_str_xie(c_end));
                postTimeChange();
                break;
            case R.id.crowd_status_30:
                lastTimeBtn = crowdStatus30;
                hideImg();
                img30.setVisibility(View.VISIBLE);
                level = "4";
                c_tmp = Calendar.getInstance();
                // The same rule as the 7-day choice: going back 29 days gives a 30-day range
                // ending today.
                c_tmp.add(Calendar.DATE, -29);
                startTime = StringUtil.get_crowd_time_str(c_tmp);
                c_end = Calendar.getInstance();
                endTime = StringUtil.get_crowd_time_str(c_end);
                crowdStatusDateTv.setText(StringUtil.get_crowd_time_str_xie(c_tmp) + "~" + StringUtil
                        .get_crowd_time_str_xie(c_end));
                postTimeChange();
                break;
            case R.id.crowd_status_diy:
                // lastTimeBtn is not updated here, so it still points at the previous preset when
                // the calendar result comes back.
                hideImg();
                imgDiy.setVisibility(View.VISIBLE);
                Intent intent = new Intent(this, CalendarActivity.class);
                startActivityForResult(intent, 12);
                level = "4";
                break;
            case R.id.toolbar_center:
                // Request code 1234 routes the store or area picker's reply to the second branch
                // of onActivityResult.
                Intent intent1234 = new Intent(this,SelectStoreListAndQuyuAct.class);
                startActivityForResult(intent1234,1234);
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (12 == requestCode) {
            // -1 is Activity.RESULT_OK. A successful pick clears lastTimeBtn, so a later cancelled
            // pick has no preset to restore and leaves the custom marker shown.
            if (-1 == resultCode) {
                Bundle bundle = data.getExtras();
                startTime = bundle.getString("STARTTIME");
                endTime = bundle.getString("ENDTIME");
                choose_time = timeformat(startTime) + "~" + timeformat(endTime);
                crowdStatusDateTv.setText(choose_time);
                postTimeChange();
                lastTimeBtn = null;
            } else {
                if (null != lastTimeBtn) {
                    // A cancelled pick clicks the previous preset again. That restores its marker,
                    // range and broadcast, which the custom click had replaced by showing imgDiy.
                    lastTimeBtn.performClick();
                }
            }
        }else if(1234 == requestCode){
            if(SelectKey.RESULT_CODE == resultCode){
                if (data!=null){
                    // When isQuyu is true, NodeId is an area: any area other than "-1" clears the
                    // store. Otherwise NodeId is a store, and a non-empty one clears the area.
                    boolean isQuyu = data.getBooleanExtra("isQuyu",false);
                    if (isQuyu){
                        areaId = data.getStringExtra("NodeId");
                        if (!"-1".equals(areaId))
                            storeID = null;
                    }
                    else {
                        storeID = data.getStringExtra("NodeId");
                        if (StringUtil.isStrNotEmpty(storeID))
                            areaId = null;
                    }
                    StoreAreaObj storeAreaObj = new StoreAreaObj();
                    storeAreaObj.storeId = storeID;
                    storeAreaObj.arearId = areaId;

                    // The new selection is saved before it is posted, so a listener that reads
                    // StoreTool sees the same values as the posted object.
                    StoreTool.setArea(this,areaId);
                    StoreTool.setStore(this,storeID);

                    EventBus.getDefault().post(storeAreaObj,"TAG_update_keliu_store_area");

                    String name = data.getStringExtra("NodeName");
                    toolbarCenter.setText(name);

                }
            }
        }
    }
    /**
     * Set to "0" for single-day presets and "4" for multi-day and custom ranges.
     */
    String level = "0";

    /**
     * Converts yyyy-MM-dd to yyyy/MM/dd. A string that fails to parse is swallowed and gives "".
     * Only ParseException is caught.
     */
    private String timeformat(String str) {
        Date date = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            date = sdf.parse(str);
        } catch (ParseException e) {
        }
        String result = "";
        if (date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            result = sdf.format(date);
        }

        return result;
    }

    /**
     * INVISIBLE keeps the markers' space in the layout, so showing one marker does not shift the
     * row.
     */
    private void hideImg() {
        todayImg.setVisibility(View.INVISIBLE);
        yesterdayImg.setVisibility(View.INVISIBLE);
        img7.setVisibility(View.INVISIBLE);
        img30.setVisibility(View.INVISIBLE);
        imgDiy.setVisibility(View.INVISIBLE);
    }

    private void postTimeChange(){
        // The range is saved before it is posted, so a listener that reads TimeTool sees the new
        // range.
        TimeTool.setTime(this,startTime+","+endTime);
        EventBus.getDefault().post(startTime+","+endTime,"TAG_update_kaopin_time");
    }


}

/*
 * Hosts a two-page ViewPager with the time fragment at 0 and the store fragment at 1, switched by
 * swiping or by tapping r1 and r2. Swipes and taps share the same steps: record frgIndex, swap
 * which of t1, t11, t2 and t22 are visible, then call checkClearPic. clearAll visibility depends
 * on frgIndex together with storeCount, which arrives over EventBus on tag "isShowClear". Tapping
 * clearAll resets storeCount and posts on tag "clearAll".
 */
package com.hikvision.ivms87a0.function.find.view.keliuduibi;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.clickagent.ClickAgent;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.widget.viewpage.ViewPagerScroller;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PassengerChartAct extends BaseAct {
    @BindView(R.id.mine_tb)
    Toolbar mineTb;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.t11)
    TextView t11;
    @BindView(R.id.r1)
    RelativeLayout r1;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.t22)
    TextView t22;
    @BindView(R.id.r2)
    RelativeLayout r2;
    @BindView(R.id.R0)
    LinearLayout R0;
    @BindView(R.id.clearAll)
    TextView clearAll;


    private FragmentManager fragmentManager;
    private KeliuduibiFrgAdapter keliuduibiFrgAdapter;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * False while the pager is moving, so r1 and r2 taps are ignored mid-scroll.
     */
    boolean scollEnable = true;
    private boolean ishua = false;

    int storeCount = 0;
    /**
     * Mirrors the selected page; checkClearPic combines it with storeCount.
     */
    int frgIndex =  0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passenger_chart_act);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mineTb = (Toolbar) findViewById(R.id.mine_tb);
        setCustomToolbar(mineTb);

        viewPager= (ViewPager) findViewById(R.id.viewPager);
        fragmentManager = getSupportFragmentManager();
        keliuduibiFrgAdapter = new KeliuduibiFrgAdapter(fragmentManager);

        viewPager.setAdapter(keliuduibiFrgAdapter);

        ViewPagerScroller pagerScroller = new ViewPagerScroller(mContext);
        pagerScroller.setScrollDuration(700);
        pagerScroller.initViewPagerScroll(viewPager);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // ishua is set true before the check below, so this listener never calls
                // setCurrentItem and the pager keeps the page already selected. It is reset to
                // false at the end, so the tap handlers, which read it as false, do move the
                // pager.
                ishua = true;
                if(position == 0){
                    frgIndex = 0;
                    t1.setVisibility(View.GONE);
                    t11.setVisibility(View.VISIBLE);
                    t2.setVisibility(View.VISIBLE);
                    t22.setVisibility(View.GONE);

                    checkClearPic();
                    if(!ishua) viewPager.setCurrentItem(0);
                    ishua = false;
                }else if(position ==1){
                    frgIndex = 1;
                    t1.setVisibility(View.VISIBLE);
                    t11.setVisibility(View.GONE);
                    t2.setVisibility(View.GONE);
                    t22.setVisibility(View.VISIBLE);

                    checkClearPic();
                    if(!ishua) viewPager.setCurrentItem(1);
                    ishua = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is ViewPager.SCROLL_STATE_IDLE; dragging and settling both disable tap
                // switching.
                if(state==0){
                    scollEnable = true;
                }else {
                    scollEnable = false;
                }
            }
        });

        // Page 0 is requested after the listener is attached.
        viewPager.setCurrentItem(0);
    }

    @OnClick(R.id.r1)
    public void onR1Clicked() {
        ClickAgent.onEvent(mContext,"compare_time");
        // A tap while scollEnable is false does nothing beyond the ClickAgent event. Otherwise
        // setCurrentItem(0) fires onPageSelected when the page actually changes, which repeats the
        // same visibility steps.
        if(scollEnable){
            frgIndex = 0;
            t1.setVisibility(View.GONE);
            t11.setVisibility(View.VISIBLE);
            t2.setVisibility(View.VISIBLE);
            t22.setVisibility(View.GONE);

            checkClearPic();
            if(!ishua) viewPager.setCurrentItem(0);
            ishua = false;
        }

    }

    @OnClick(R.id.r2)
    public void onR2Clicked() {

        ClickAgent.onEvent(mContext,"compare_store");

        // Same steps as onR1Clicked, for page 1.
        if(scollEnable){
            frgIndex = 1;
            t1.setVisibility(View.VISIBLE);
            t11.setVisibility(View.GONE);
            t2.setVisibility(View.GONE);
            t22.setVisibility(View.VISIBLE);

            checkClearPic();
            if(!ishua) viewPager.setCurrentItem(1);
            ishua = false;
        }

    }

    @OnClick(R.id.clearAll)
    public void onViewClicked() {
        // Resetting storeCount keeps clearAll hidden through later checkClearPic calls until a new
        // isShowClear event arrives.
        clearAll.setVisibility(View.GONE);
        storeCount =0;
        EventBus.getDefault().post(new Object(),"clearAll"); //清空对比图全部页面
    }

    @Subscriber(tag = "isShowClear")
    public void show(Object o){
        // The payload must be an Integer; null or another type throws at the cast or unboxing.
        storeCount= (Integer) o;
        checkClearPic();

    }

    private void checkClearPic(){
        // clearAll shows only on page 1 with storeCount above 1. For example, frgIndex 1 with
        // storeCount 2 shows it, while storeCount 1 or frgIndex 0 hides it.
        if(frgIndex ==1&&storeCount>1){
            clearAll.setVisibility(View.VISIBLE);
        }else {
            clearAll.setVisibility(View.GONE);
        }
    }
}

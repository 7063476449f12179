/*
 * Hosts the work attendance screen: a two-page pager switching between store-in and store-out
 * fragments, kept in step with two radio buttons. init binds the views, installs the custom
 * toolbar, builds the adapter with localized titles, attaches a scroller and registers a page
 * listener that syncs the buttons and the more icon. While a swipe is in progress the buttons are
 * disabled and scollEnable is false, so taps cannot start a second page change. The more icon
 * opens a store picker, and back and the picker result are reported through EventBus tags.
 */
package com.hikvision.ivms87a0.function.sign.workattendance;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hikvision.clickagent.ClickAgent;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.base.BaseFragment;
import com.hikvision.ivms87a0.function.selectstore.SelectStoreListAct;
import com.hikvision.ivms87a0.widget.radiobutton.MyRadioButton;
import com.hikvision.ivms87a0.widget.viewpage.MyViewPager;
import com.hikvision.ivms87a0.widget.viewpage.ViewPagerScroller;

import org.simple.eventbus.EventBus;

public class WorkAttendanceFrg extends BaseFragment {

    @BindView(R.id.viewpager)

    MyViewPager viewpager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    WorkAttendanceAdapter videoFragmentAdapter;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.check_day)
    MyRadioButton check_day;
    @BindView(R.id.check_week)
    MyRadioButton check_week;
    Unbinder unbinder;

    @Override
    public int setLayout() {
        return R.layout.work_attendance_frg;
    }

    @Override
    public void init(View view) {
        // Binding must run first because every later line in init uses the bound views. The
        // unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        ((BaseAct)getActivity()).setCustomToolbar(toolbar,0);
        videoFragmentAdapter = new WorkAttendanceAdapter(getChildFragmentManager());
        videoFragmentAdapter.setFragmentTitles(new String[]{getString(R.string.sign_store_in), getString(R.string.sign_store_out)});

        ViewPagerScroller pagerScroller = new ViewPagerScroller(mContext);
        pagerScroller.setScrollDuration(700);
        pagerScroller.initViewPagerScroll(viewpager);
        //给ViewPager设置适配器
        viewpager.setAdapter(videoFragmentAdapter);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                hideJianPan(viewpager);

                // Page 0 shows more and checks check_day, while page 1 hides more and checks
                // check_week. The buttons therefore follow swipes as well as taps.
                if(position == 0){
                    ClickAgent.onEvent(mContext, "check_in");
                    more.setVisibility(View.VISIBLE);
                    check_day.setChecked(true);

                }else if(position == 1){
                    ClickAgent.onEvent(mContext,"check_out");
                    check_week.setChecked(true);
                    more.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is ViewPager's idle state. Any other state means dragging or settling,
                // so the buttons stay locked until the page comes to rest.
                if(state == 0){//stop
                    check_day.setEnabled(true);
                    check_week.setEnabled(true);
                    scollEnable = true;
                }else {
                    check_day.setEnabled(false);
                    check_week.setEnabled(false);
                    scollEnable = false;
                }
            }
        });
        viewpager.setCurrentItem(0);
    }

    boolean scollEnable = true;
    //签到
    @OnClick(R.id.check_day)
    public void onR1Clicked() {
        // This does nothing while scollEnable is false, that is, while the pager is still moving.
        if(scollEnable){
            viewpager.setCurrentItem(0);
            more.setVisibility(View.VISIBLE);
        }

    }

    //签退
    @OnClick(R.id.check_week)
    public void onR2Clicked() {
        if(scollEnable){
            viewpager.setCurrentItem(1);
            more.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.back)
    public void onBackClicked() {
        // Posts an empty object under the FINISH_ACT tag, and whatever subscribes to that tag does
        // the closing.
        EventBus.getDefault().post(new Object(), "FINISH_ACT");
    }

    //选择店面
    @OnClick(R.id.more)
    public void onMoreClicked() {
        Intent intent = new Intent(mContext, SelectStoreListAct.class);
        intent.putExtra("type", 4);

        startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts to the result code, not the request code. A result of 1001 posts an empty object
        // under the ToFooter tag.
        if(resultCode == 1001){
            EventBus.getDefault().post(new Object(),"ToFooter");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}

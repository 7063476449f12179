/*
 * Hosts a two-page pager of footer fragments under a toolbar, with radio button checkDay tied to
 * page 0 and checkWeek to page 1. Tapping a button moves the pager, and selecting a page checks
 * the matching button. While the pager is dragging or settling, both buttons are disabled and
 * scollEnable blocks programmatic page changes. The "ToFooter" bus event returns to page 0, and
 * the back button posts "FINISH_ACT". init fills the bound fields before any handler can use them,
 * and onDestroyView releases them.
 */
package com.hikvision.ivms87a0.function.sign.footer;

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
import com.hikvision.ivms87a0.widget.radiobutton.MyRadioButton;
import com.hikvision.ivms87a0.widget.viewpage.MyViewPager;
import com.hikvision.ivms87a0.widget.viewpage.ViewPagerScroller;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FooterHomeFrg extends BaseFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.check_day)
    MyRadioButton checkDay;
    @BindView(R.id.check_week)
    MyRadioButton checkWeek;
    @BindView(R.id.viewpager)
    MyViewPager viewpager;

    /**
     * This is false from the moment a scroll starts until the pager is idle again, and both click
     * handlers read it.
     */
    boolean scollEnable = true;

    Unbinder unbinder;

    //视图布局文件
    @Override
    public int setLayout() {
        return R.layout.sign_zuji_home_frg;
    }

    @Override
    public void init(View view) {
        unbinder = ButterKnife.bind(this, view);
        ((BaseAct) getActivity()).setCustomToolbar(toolbar, 0);

        ViewPagerScroller viewPagerScroller = new ViewPagerScroller(mContext);
        viewPagerScroller.setScrollDuration(700);
        viewPagerScroller.initViewPagerScroll(viewpager);

        viewpager.setAdapter(new SignFooterHomeFrgAdapter(getChildFragmentManager()));
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    checkDay.setChecked(true);

                } else if (position == 1) {
                    // Only moving to page 1 reports a click event; returning to page 0 reports
                    // nothing.
                    ClickAgent.onEvent(mContext, "check_group_foot");
                    checkWeek.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Any non-idle state disables both buttons, so taps made during a swipe cannot
                // start a competing page change.
                if (ViewPager.SCROLL_STATE_IDLE == state)// 不是正在滚动
                {
                    checkDay.setEnabled(true);
                    checkWeek.setEnabled(true);
                    scollEnable = true;
                } else {
                    checkDay.setEnabled(false);
                    checkWeek.setEnabled(false);
                    scollEnable = false;
                }
            }
        });
        viewpager.setCurrentItem(0);
    }

    @Subscriber(tag = "ToFooter")
    public void ToFooter(Object obj) {
        onCheckDayClicked();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and listeners. This relies on init having run, since unbinder is
        // only assigned there.
        unbinder.unbind();
    }

    @OnClick(R.id.back)
    public void onBackDayClicked() {
        EventBus.getDefault().post(new Object(), "FINISH_ACT");
    }

    @OnClick(R.id.check_day)
    public void onCheckDayClicked() {
        if (scollEnable) {
            viewpager.setCurrentItem(0);
        }

    }

    @OnClick(R.id.check_week)
    public void onCheckWeekClicked() {
        if (scollEnable) {
            viewpager.setCurrentItem(1);
        }
    }
}

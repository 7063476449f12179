/*
 * Hosts a two-page pager with a WorkAttendanceFrg page and a FooterFrg page. It keeps the
 * toolbar's kaoqin and zuji buttons, the store-selection icon and the teamFooter icon in step with
 * the current page. The same styling runs from two paths: the pager's onPageSelected for swipes,
 * and onViewClicked, which restyles and then moves the pager. EventBus events tagged showSelect
 * and ToFooter let other components toggle the store icon and jump to page 1. A LikaiFooter event
 * is posted whenever page 0 becomes current.
 */
package com.hikvision.ivms87a0.function.sign;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.selectstore.SelectStoreListAct;
import com.hikvision.ivms87a0.function.sign.footer.TeamFooterAct;
import com.hikvision.ivms87a0.widget.radiobutton.MyRadioButton;
import com.hikvision.ivms87a0.widget.softkeyboard.AndroidBug5497WorkaroundNew;
import com.hikvision.ivms87a0.widget.viewpage.MyViewPager;
import com.hikvision.ivms87a0.widget.viewpage.ViewPagerScroller;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 考勤和足迹页面切换
 */

public class SignAct extends BaseAct {
    @BindView(R.id.FrgView)
    MyViewPager FrgView;
    @BindView(R.id.kaoqin)
    MyRadioButton kaoqin;
    @BindView(R.id.zuji)
    MyRadioButton zuji;
    @BindView(R.id.shop_rgrp)
    RadioGroup shopRgrp;
    @BindView(R.id.teamFooter)
    ImageView teamFooter;
    @BindView(R.id.shop_ivShake)
    ImageView shop_ivShake;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * False while the pager is dragging or settling; the kaoqin and zuji click branches do nothing
     * then, so a tap cannot start a second page change mid-scroll.
     */
    boolean scollEnable = true;
    private boolean ishua = false;

    /**
     * Remembers the last showSelect value so the store icon can be restored whenever page 0
     * becomes current again; page 1 always hides it.
     */
    boolean isShowSelect = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_act);
        ButterKnife.bind(this);
        setCustomToolbar(toolbar, 0);
        AndroidBug5497WorkaroundNew.assistActivity(this, null);
        SignFrgAdapter signFrgAdapter = new SignFrgAdapter(getSupportFragmentManager());

        // Installs a custom scroller with duration 700 on FrgView, so page changes triggered by
        // setCurrentItem in the click handlers animate with that duration.
        ViewPagerScroller scroller = new ViewPagerScroller(mContext);
        scroller.setScrollDuration(700);
        scroller.initViewPagerScroll(FrgView);
        FrgView.setAdapter(signFrgAdapter);
        FrgView.setCurrentItem(0);
        // Handles page changes made by swiping, which bypass onViewClicked, so the toolbar styling
        // still follows the page.
        FrgView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {


                ishua = false;
                hideJianPan(FrgView);

                // Page 0 styles kaoqin as selected and hides teamFooter. Any other index, and
                // getCount allows only 1, styles zuji as selected and shows teamFooter.
                if (i == 0) {
                    kaoqin.setBackgroundResource(R.drawable.toolbar_bg_left);
                    zuji.setBackgroundResource(R.drawable.toolbar_bg_right);
                    kaoqin.setTextColor(getColour(R.color.store_mode_check_true));
                    zuji.setTextColor(getColour(R.color.white));
                    teamFooter.setVisibility(View.GONE);
                    // The icon's state is taken from isShowSelect rather than always shown, so a
                    // hide requested through showSelect survives swiping away and back.
                    if (isShowSelect) {
                        shop_ivShake.setVisibility(View.VISIBLE);
                    } else {
                        shop_ivShake.setVisibility(View.GONE);
                    }
                    // Posts an empty Object under tag LikaiFooter; subscribers learn only that
                    // page 0 is current, since the payload carries no data.
                    EventBus.getDefault().post(new Object(), "LikaiFooter");
                } else {
                    kaoqin.setBackgroundResource(R.drawable.toolbar_bg_left_2);
                    zuji.setBackgroundResource(R.drawable.toolbar_bg_right_2);
                    kaoqin.setTextColor(getColour(R.color.white));
                    zuji.setTextColor(getColour(R.color.store_mode_check_true));
                    teamFooter.setVisibility(View.VISIBLE);
                    shop_ivShake.setVisibility(View.GONE);

                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // 0 ：没在滑动

                // 1 ：正在拖动

                // 2 ：自动滑向目标页

                if (i == 0) {
                    scollEnable = true;
                } else {
                    scollEnable = false;
                }


            }
        });
    }

    /**
     * Subscribes to tag showSelect. The payload must be a Boolean: a null fails on unboxing and
     * any other type fails on the cast. The icon changes at once, even while page 1 is showing.
     */
    @Subscriber(tag = "showSelect")
    public void showSelect(Object object) {
        boolean state = (Boolean) object;
        if (state) {
            isShowSelect = true;
            shop_ivShake.setVisibility(View.VISIBLE);
        } else {
            isShowSelect = false;
            shop_ivShake.setVisibility(View.GONE);
        }
    }

    /**
     * On a ToFooter event, moves to page 1, which fires onPageSelected and applies the page-1
     * styling. The null check skips the jump when FrgView is not set.
     */
    @Subscriber(tag = "ToFooter")
    public void toFooter(Object object) {

        if (FrgView != null) {
            FrgView.setCurrentItem(1);
        }
    }

    /**
     * Opens SelectStoreListAct, passing 4 as the int extra "type" for that activity to read.
     */
    @OnClick(R.id.shop_ivShake)
    public void onSelectClicked() {
        Intent intent = new Intent(this, SelectStoreListAct.class);
        intent.putExtra("type", 4);
        startActivity(intent);
    }

    /**
     * Single handler for four views, dispatched on the clicked view's id.
     */
    @OnClick({R.id.kaoqin, R.id.zuji, R.id.teamFooter, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.kaoqin:
                // The branch restyles directly, then setCurrentItem fires onPageSelected, which
                // applies the same styling again if the page actually changes. Clicking the
                // current page's button still restyles, because no page change occurs.
                if (scollEnable) {
                    if (isShowSelect) {
                        shop_ivShake.setVisibility(View.VISIBLE);
                    } else {
                        shop_ivShake.setVisibility(View.GONE);
                    }
                    hideJianPan(view);
                    EventBus.getDefault().post(new Object(), "LikaiFooter");
                    kaoqin.setBackgroundResource(R.drawable.toolbar_bg_left);
                    zuji.setBackgroundResource(R.drawable.toolbar_bg_right);
                    kaoqin.setTextColor(getColour(R.color.store_mode_check_true));
                    zuji.setTextColor(getColour(R.color.white));
                    teamFooter.setVisibility(View.GONE);
                    if (!ishua) {
                        FrgView.setCurrentItem(0);
                    }
                    ishua = false;
                }

                break;
            case R.id.zuji:
                if (scollEnable) {
                    shop_ivShake.setVisibility(View.GONE);
                    hideJianPan(view);
                    kaoqin.setBackgroundResource(R.drawable.toolbar_bg_left_2);
                    zuji.setBackgroundResource(R.drawable.toolbar_bg_right_2);
                    kaoqin.setTextColor(getColour(R.color.white));
                    zuji.setTextColor(getColour(R.color.store_mode_check_true));
                    teamFooter.setVisibility(View.VISIBLE);
                    if (!ishua) {
                        FrgView.setCurrentItem(1);
                    }
                    ishua = false;
                }

                break;
            // Opens TeamFooterAct; this icon is visible only while page 1 is current.
            case R.id.teamFooter:
                Intent intent = new Intent(mContext, TeamFooterAct.class);
                startActivity(intent);
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }
}

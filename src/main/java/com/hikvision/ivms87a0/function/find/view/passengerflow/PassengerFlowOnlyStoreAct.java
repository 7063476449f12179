/*
 * Shows passenger-flow statistics for one store in a ViewPager holding two fragments, with three
 * tappable header containers r1, r2 and r3 above it. onCreate reads the store id, name and store
 * flag from the intent and hands the id to both fragments through one Bundle. It then hides r2 and
 * attaches the pager and its listener. Page swipes and header taps run the same visibility updates
 * on the t1/t11, t2/t22 and t3/t33 text views. scollEnable follows the pager's scroll state and
 * blocks taps while a page is moving. ishua makes a single pass skip its setCurrentItem call.
 */
package com.hikvision.ivms87a0.function.find.view.passengerflow;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 有且只有一个店铺所展示的界面。
 */

public class PassengerFlowOnlyStoreAct extends BaseAct {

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
    @BindView(R.id.t3)
    TextView t3;
    @BindView(R.id.t33)
    TextView t33;
    @BindView(R.id.toolBar_title)
    TextView toolBar_title;
    @BindView(R.id.r3)
    RelativeLayout r3;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.imageView)
    ImageView imageView;

    /**
     * Read from the intent in onCreate; these are null if the extras are absent.
     */
    String mStoreId;
    String nodeName;
    /**
     * True only while the pager is idle, and each header click handler checks it first, so taps
     * during a drag or settle are ignored.
     */
    boolean scollEnable = true;
    /**
     * When true, onCreate puts nodeName in the toolbar title and hides imageView.
     */
    public boolean isStore = false;//标识用的
    private FragmentManager fragmentManager;
    KeliuzhoutongjiFrg keliuzhoutongjiFrg;
    KeliutongjiFrg keliutongjiFrg;
    List<BaseFragment> fraList;

    private PassengerFlowFrg2Adapter passengerFlowFrgAdapter2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passenger_flow_act);
        // Must follow setContentView, because the required-view lookups search the inflated layout
        // and fail if it is not there yet.
        ButterKnife.bind(this);
        setCustomToolbar(mineTb);

        mStoreId = this.getIntent().getStringExtra("STORE_ID");
        nodeName = this.getIntent().getStringExtra("STORE_NAME");
        isStore = this.getIntent().getBooleanExtra("STORE_IS_STORE", false);
        // The flag defaults to false when the extra is missing, which leaves the title and
        // imageView as the layout defines them.
        if (isStore) {
            toolBar_title.setText(nodeName);
            imageView.setVisibility(View.GONE);
        }

        // One Bundle is set as arguments on both fragments, so both receive the store id under the
        // "mStoreID" key.
        Bundle bundle = new Bundle();
        bundle.putString("mStoreID", mStoreId);

        fragmentManager = getSupportFragmentManager();

        keliutongjiFrg = new KeliutongjiFrg();
        keliutongjiFrg.setArguments(bundle);

        keliuzhoutongjiFrg = new KeliuzhoutongjiFrg();
        keliuzhoutongjiFrg.setArguments(bundle);

        fragmentManager = getSupportFragmentManager();
        fraList = new ArrayList<>();

        // List order fixes the page indices: keliutongjiFrg is page 0 and keliuzhoutongjiFrg is
        // page 1. The handlers treat index 1 as the last page when the list has two entries.
        fraList.add(keliutongjiFrg);
        fraList.add(keliuzhoutongjiFrg);

        passengerFlowFrgAdapter2 = new PassengerFlowFrg2Adapter(fragmentManager);
        passengerFlowFrgAdapter2.update(fraList);
        r2.setVisibility(View.GONE);// 只展示两个的时候 R2要隐藏
        viewPager.setAdapter(passengerFlowFrgAdapter2);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // ishua is set to true before the shared visibility code, so the setCurrentItem
                // calls below are skipped; the pager is already on this page. Each branch resets
                // ishua to false afterwards.
                ishua = true;

                if (position == 0) {
                    if (!fraList.isEmpty()) {
                        t1.setVisibility(View.GONE);
                        t11.setVisibility(View.VISIBLE);

                        t2.setVisibility(View.VISIBLE);
                        t22.setVisibility(View.GONE);

                        t3.setVisibility(View.VISIBLE);
                        t33.setVisibility(View.GONE);

                        if (!ishua) {
                            viewPager.setCurrentItem(0);
                        }
                        ishua = false;
                    }
                } else if (position == 1) {
                    // This branch runs only when the list holds exactly two fragments, and it
                    // applies the same header state as onR3Clicked.
                    if (fraList.size() == 2) {
                        t1.setVisibility(View.VISIBLE);
                        t11.setVisibility(View.GONE);

                        t2.setVisibility(View.VISIBLE);
                        t22.setVisibility(View.GONE);

                        t3.setVisibility(View.GONE);
                        t33.setVisibility(View.VISIBLE);


                        if (!ishua) {
                            if (fraList.size() == 2) {
                                viewPager.setCurrentItem(1);
                            } else {
                                viewPager.setCurrentItem(2);
                            }
                        }
                        ishua = false;
                    }
                } else if (position == 2) {
                    // Page index 2 exists only with three or more fragments, and it defers to
                    // onR3Clicked, which acts only while scollEnable is true.
                    onR3Clicked();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is ViewPager.SCROLL_STATE_IDLE. Dragging and settling both disable
                // header taps until the pager stops.
                if (state == 0) {
                    scollEnable = true;
                } else {
                    scollEnable = false;
                }

            }
        });
        viewPager.setCurrentItem(0);

    }

    /**
     * One-shot flag: while it is true, the next handler skips setCurrentItem, and every handler
     * that checks it resets it to false.
     */
    private boolean ishua = false;

    @OnClick(R.id.r1)
    public void onR1Clicked() {

        // Ignored while the pager moves. Otherwise it shows t11 in place of t1, restores t2 and t3
        // over t22 and t33, and goes to page 0.
        if (scollEnable) {

            t1.setVisibility(View.GONE);
            t11.setVisibility(View.VISIBLE);

            t2.setVisibility(View.VISIBLE);
            t22.setVisibility(View.GONE);

            t3.setVisibility(View.VISIBLE);
            t33.setVisibility(View.GONE);

            if (!ishua) {
                viewPager.setCurrentItem(0);
            }
            ishua = false;
        }

    }

    @OnClick(R.id.r2)
    public void onR2Clicked() {
        if (scollEnable) {

            // With exactly two fragments this handler does nothing, matching r2 being hidden in
            // onCreate. With any other count it shows t22 and goes to page 1.
            if (fraList.size() == 2) {
            } else {
                t1.setVisibility(View.VISIBLE);
                t11.setVisibility(View.GONE);

                t2.setVisibility(View.GONE);
                t22.setVisibility(View.VISIBLE);

                t3.setVisibility(View.VISIBLE);
                t33.setVisibility(View.GONE);

                if (!ishua) {
                    viewPager.setCurrentItem(1);
                }
                ishua = false;

            }

        }
    }

    @OnClick(R.id.r3)
    public void onR3Clicked() {
        if (scollEnable) {

            t1.setVisibility(View.VISIBLE);
            t11.setVisibility(View.GONE);

            t2.setVisibility(View.VISIBLE);
            t22.setVisibility(View.GONE);

            t3.setVisibility(View.GONE);
            t33.setVisibility(View.VISIBLE);


            if (!ishua) {
                // Always targets the last page for two or three fragments. For example, a size of
                // 2 selects index 1 and a size of 3 selects index 2.
                if (fraList.size() == 2) {
                    viewPager.setCurrentItem(1);
                } else {
                    viewPager.setCurrentItem(2);
                }
            }
            ishua = false;
        }
    }
}

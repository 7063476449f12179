/*
 * Shows passenger-flow statistics for all areas, one area or one store, as fragments in a
 * ViewPager switched by the clickable views r1, r2 and r3 or by swiping. onCreate reads the intent
 * extras, picks the mode, builds the fragment list and hands it to the adapter before attaching it
 * to the pager. Whether a page is reached by swipe or by tap, the labels follow one pattern: for
 * the current page n, label tn is hidden and tnn shown, and every other pair shows the reverse.
 * Tapping the title opens the area/store picker, and its result restarts this activity in the
 * chosen mode.
 */
package com.hikvision.ivms87a0.function.find.view.passengerflow;

import android.content.Intent;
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

import com.hikvision.clickagent.ClickAgent;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.base.BaseFragment;
import com.hikvision.ivms87a0.function.selectstore.SelectKey;
import com.hikvision.ivms87a0.function.selectstore.SelectStoreListAndQuyuAct;
import com.hikvision.ivms87a0.widget.viewpage.ViewPagerScroller;

import java.util.ArrayList;
import java.util.List;

public class PassengerFlowAct extends BaseAct{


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
    @BindView(R.id.r3)
    RelativeLayout r3;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Created once in onCreate; the pager takes its page count and fragments from the list passed
     * to it.
     */
    private PassengerFlowFrg2Adapter passengerFlowFrgAdapter2;

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.toolBar_title)
    TextView toolBar_title;

    KeliutongjiFrg keliutongjiFrg;                           //客流统计
    KeliupaihangFrg keliupaihangFrg;                         //客流排行
    KeliuzhoutongjiFrg keliuzhoutongjiFrg;                         //客流周同比

    /**
     * Page order is keliutongjiFrg at 0, then keliupaihangFrg (absent in store mode), then
     * keliuzhoutongjiFrg last. Its size, 2 or 3, is how the click and page handlers tell store
     * mode from the others.
     */
    List<BaseFragment> fraList;
    String mStoreId;   //店铺id
    String mAreaId;     //区域id
    /**
     * Changed only by onPageScrollStateChanged: false while the pager is dragging or settling, and
     * the r1 and r3 handlers, and r2 with three pages, do nothing then.
     */
    boolean scollEnable = true;// 是否可以滑动
    /**
     * Set true on entry to onPageSelected and reset to false before it returns, so the
     * setCurrentItem calls guarded by !ishua inside that listener do not run. In the click
     * handlers it is normally false, so their jump does happen.
     */
    private boolean ishua=false;
    /**
     * Read from the picker result to choose between relaunching for an area or for a store.
     */
    boolean isQuyu=false;
    private FragmentManager fragmentManager;
    String nodeName;//区域/店铺名字
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passenger_flow_act);
        ButterKnife.bind(this);
        setCustomToolbar(mineTb);
        //获取店铺/区域id
         mStoreId=getIntent().getStringExtra("STORE_ID");
         mAreaId=getIntent().getStringExtra("AREA_ID");
        nodeName=getIntent().getStringExtra("STORE_NAME");
        // Without STORE_NAME the toolbar title keeps its current text.
        if (nodeName!=null){
            toolBar_title.setText(nodeName);
        }

        fragmentManager = getSupportFragmentManager();

        boolean isAll=getIntent().getBooleanExtra("ALL",false);//全部区域

        // ALL takes priority over both ids: the fragments get an empty bundle, so no area or store
        // id reaches them.
        if(isAll){
            r2.setVisibility(View.VISIBLE);
            Bundle bundle=new Bundle();
            keliutongjiFrg=new KeliutongjiFrg();
            keliutongjiFrg.setArguments(bundle);
            keliupaihangFrg=new KeliupaihangFrg();
            keliupaihangFrg.setArguments(bundle);
            keliuzhoutongjiFrg=new KeliuzhoutongjiFrg();
            keliuzhoutongjiFrg.setArguments(bundle);
            fraList = new ArrayList<>();
            fraList.add(keliutongjiFrg);
            fraList.add(keliupaihangFrg);
            fraList.add(keliuzhoutongjiFrg);
        }else if(mStoreId==null){ //区域
            r2.setVisibility(View.VISIBLE);
            Bundle bundle=new Bundle();
            // All three fragments receive this same bundle, carrying the area id under "areaId".
            bundle.putString("areaId",mAreaId);
            keliutongjiFrg=new KeliutongjiFrg();
            keliutongjiFrg.setArguments(bundle);
            keliupaihangFrg=new KeliupaihangFrg();
            keliupaihangFrg.setArguments(bundle);
            keliuzhoutongjiFrg=new KeliuzhoutongjiFrg();
            keliuzhoutongjiFrg.setArguments(bundle);
            fraList = new ArrayList<>();
            fraList.add(keliutongjiFrg);
            fraList.add(keliupaihangFrg);
            fraList.add(keliuzhoutongjiFrg);

        }else{ //店铺
            // Store mode has no ranking page, so r2 is hidden and only two fragments are built,
            // with the store id under "mStoreID".
            r2.setVisibility(View.GONE);
            Bundle bundle=new Bundle();
            bundle.putString("mStoreID",mStoreId);
            keliutongjiFrg=new KeliutongjiFrg();
            keliutongjiFrg.setArguments(bundle);
            keliuzhoutongjiFrg=new KeliuzhoutongjiFrg();
            keliuzhoutongjiFrg.setArguments(bundle);
            fraList = new ArrayList<>();
            fraList.add(keliutongjiFrg);
            fraList.add(keliuzhoutongjiFrg);

        }
        // update must come before setAdapter, because the adapter's getCount reads the list it was
        // given.
        passengerFlowFrgAdapter2=new PassengerFlowFrg2Adapter(fragmentManager);
        passengerFlowFrgAdapter2.update(fraList);

        viewPager.setAdapter(passengerFlowFrgAdapter2);
       //设置scroller
        ViewPagerScroller pagerScroller = new ViewPagerScroller(mContext);
        // Installs a ViewPagerScroller with a duration of 700 on the pager, changing how long its
        // page-change scroll lasts.
        pagerScroller.setScrollDuration(700);
        pagerScroller.initViewPagerScroll(viewPager);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                ishua=true;
                ClickAgent.onEvent(mContext, "passenger_statistic_date_type");
                // i is the newly selected page; page 0 shows t11 and hides t1, with the other two
                // pairs reversed.
                if(i==0){
                    t1.setVisibility(View.GONE);
                    t11.setVisibility(View.VISIBLE);
                    t2.setVisibility(View.VISIBLE);
                    t22.setVisibility(View.GONE);
                    t3.setVisibility(View.VISIBLE);
                    t33.setVisibility(View.GONE);
                    if(!ishua){
                        viewPager.setCurrentItem(0);
                    }
                    ishua=false;

                }else if(i==1){

                    // With two pages, index 1 is the week page, so it shows t33 just as index 2
                    // does with three pages; with three pages, index 1 is the ranking page and
                    // shows t22 instead.
                    if(fraList.size()==2){
                        t1.setVisibility(View.VISIBLE);
                        t11.setVisibility(View.GONE);
                        t2.setVisibility(View.VISIBLE);
                        t22.setVisibility(View.GONE);
                        t3.setVisibility(View.GONE);
                        t33.setVisibility(View.VISIBLE);

                        if(!ishua){
                            if(fraList.size()==2){
                                viewPager.setCurrentItem(1);
                            }else{
                                viewPager.setCurrentItem(2);
                            }

                        }
                        ishua=false;

                    }else  if(fraList.size()!=2){
                        t1.setVisibility(View.VISIBLE);
                        t11.setVisibility(View.GONE);
                        t2.setVisibility(View.GONE);
                        t22.setVisibility(View.VISIBLE);
                        t3.setVisibility(View.VISIBLE);
                        t33.setVisibility(View.GONE);
                        if(!ishua){
                            viewPager.setCurrentItem(1);
                        }
                        ishua=false;
                    }
                } else if(i==2){
                    t1.setVisibility(View.VISIBLE);
                    t11.setVisibility(View.GONE);
                    t2.setVisibility(View.VISIBLE);
                    t22.setVisibility(View.GONE);
                    t3.setVisibility(View.GONE);
                    t33.setVisibility(View.VISIBLE);
                    if(!ishua){
                        if(fraList.size()==2){
                            viewPager.setCurrentItem(1);
                        }else{
                            viewPager.setCurrentItem(2);
                        }
                    }

                    ishua=false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Any non-idle state (dragging or settling) blocks the tap handlers until the
                // pager comes to rest.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    scollEnable = true;
                } else {
                    scollEnable = false;
                }
            }
        });
        viewPager.setCurrentItem(0);
    }




    //点击标题
    @OnClick({R.id.title})
    public void onTltle() {
        ClickAgent.onEvent(mContext, "passenger_area");
        //跳转选择区域和店铺的页面；

        Intent intent=new Intent(mContext, SelectStoreListAndQuyuAct.class);

        // The request code 1 is not checked in onActivityResult; only the result code and data
        // decide what happens.
        startActivityForResult(intent,1);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancellation and any other result code are ignored. The data must carry NodeName, since
        // it is dereferenced immediately.
        if(data!=null&&resultCode==SelectKey.RESULT_CODE){
            nodeName=data.getStringExtra("NodeName");
            isQuyu=data.getBooleanExtra("isQuyu",false);  //是不是区域
            // When the picker returns its all-areas name, the title shows another string resource
            // instead.
            if(nodeName.equals(getString(R.string.paccenger_all_qyu))){ //全部区域
                nodeName=getString(R.string.stringValue151);
                toolBar_title.setText(nodeName);
            }else {
                toolBar_title.setText(nodeName);
            }
            // Either branch starts a fresh PassengerFlowAct with only an id and a name, then
            // finishes this one, so the new screen rebuilds its fragments. No ALL extra is passed,
            // so the new instance is always in area or store mode.
            if(isQuyu){
                //打开区域
                mAreaId=data.getStringExtra("NodeId");
                Intent intent=new Intent(mContext,PassengerFlowAct.class);
                intent.putExtra("AREA_ID",mAreaId);
                intent.putExtra("STORE_NAME",nodeName);
                startActivity(intent);
                finish();
            }else{//进入店铺
                mStoreId=data.getStringExtra("NodeId");
                Intent intent=new Intent(mContext,PassengerFlowAct.class);
                intent.putExtra("STORE_ID",mStoreId);
                intent.putExtra("STORE_NAME",nodeName);
                startActivity(intent);
                finish();
            }
            // Runs after finish(), which only schedules the close, so both ids are still logged.
            log("mAreaId:"+mAreaId+"  mStoreId:"+mStoreId);

        }

    }

    @OnClick(R.id.r1)
    public void onR1Clicked() {


        // Ignored unless the pager is idle.
        if(scollEnable){
            t1.setVisibility(View.GONE);
            t11.setVisibility(View.VISIBLE);
            t2.setVisibility(View.VISIBLE);
            t22.setVisibility(View.GONE);
            t3.setVisibility(View.VISIBLE);
            t33.setVisibility(View.GONE);
            // ishua is normally false here, so the pager jumps to page 0; if the page actually
            // changes, onPageSelected then applies the same labels again.
            if(!ishua){
                viewPager.setCurrentItem(0);
            }
            ishua=false;

        }
    }

    @OnClick(R.id.r2)
    public void onR2Clicked() {
        ClickAgent.onEvent(mContext, "passenger_rank");
        // Acts only with three pages; in store mode index 1 is the week page, and r2 is hidden
        // anyway.
        if(scollEnable&&fraList.size()!=2){
            t1.setVisibility(View.VISIBLE);
            t11.setVisibility(View.GONE);
            t2.setVisibility(View.GONE);
            t22.setVisibility(View.VISIBLE);
            t3.setVisibility(View.VISIBLE);
            t33.setVisibility(View.GONE);
            if(!ishua){
                viewPager.setCurrentItem(1);
            }
            ishua=false;
        }

    }

    @OnClick(R.id.r3)
    public void onR3Clicked() {
        ClickAgent.onEvent(mContext, "passenger_week");
        if(scollEnable){
            t1.setVisibility(View.VISIBLE);
            t11.setVisibility(View.GONE);
            t2.setVisibility(View.VISIBLE);
            t22.setVisibility(View.GONE);

            t3.setVisibility(View.GONE);
            t33.setVisibility(View.VISIBLE);
            // The last page index depends on the mode: two pages give 1, three give 2.
            if(!ishua){
                if(fraList.size()==2){
                    viewPager.setCurrentItem(1);
                }else{
                    viewPager.setCurrentItem(2);
                }
            }

            ishua=false;

        }
    }
}

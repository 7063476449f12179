/*
 * Fragment that shows the home store list under a pull-to-zoom header holding a passenger-flow
 * line chart. onCreateView builds the views and chart, starts Baidu location, then creates
 * ChildStorePresenter, which fills the adapter through listAdapterReset, and ChartPre, which
 * answers through onGetChart. Location fixes rewrite the adapter's distances and post a redraw
 * through a main-thread Handler. Pulling past a threshold repeats the location, list and chart
 * requests. A store-list event reloads the list. onDestroyView unregisters from EventBus, stops
 * location and destroys both presenters.
 */
package com.hikvision.ivms87a0.function.store.storelist.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.config.Spf_Config;
import com.hikvision.ivms87a0.db.litepal.table.Store;
import com.hikvision.ivms87a0.function.chart.IChartView;
import com.hikvision.ivms87a0.function.chart.bean.ChartData;
import com.hikvision.ivms87a0.function.chart.bean.ChartRes;
import com.hikvision.ivms87a0.function.chart.pre.ChartPre;
import com.hikvision.ivms87a0.function.find.view.passengerflow.PassengerFlowAct;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.function.store.IOnStoreFGFeedBackLsn;
import com.hikvision.ivms87a0.function.store.Spf_MyLocation;
import com.hikvision.ivms87a0.function.store.StorePicture;
import com.hikvision.ivms87a0.function.store.StoreRefreshImgConstant;
import com.hikvision.ivms87a0.function.store.storeinfo.view.StoreInfoAct;
import com.hikvision.ivms87a0.function.store.storelist.presenter.ChildStorePresenter;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.util.FloatUtil;
import com.hikvision.ivms87a0.util.NumberUtil;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.pulltozoomlist.PullToZoomBase;
import com.hikvision.ivms87a0.widget.pulltozoomlist.PullToZoomListViewEx2;
import com.hikvision.ivms87a0.widget.statusbar.StatusBarHeightUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 首页门店列表页View<br/>
 * 实现了<br/>
 * {@link IChartView} 与{@link IChildStoreView}
 */
public class FragmentChildStore extends Fragment implements IChildStoreView, IChartView {
    /**
     * Request code passed to startActivityForResult when the store detail screen is opened from a
     * row or store name.
     */
    public static final int REQ_STORE_INFO = 100;

    /**
     * Set in onAttach; every preference read and the location callback use it, so those paths
     * assume the fragment is attached.
     */
    private Context mContext = null;
    /**
     * 拉低变高的适配器(这里指父控件,其内部封装了ListView)
     */
    private PullToZoomListViewEx2 pullToZoomList = null;

    private LineChart lineChartView = null;
    private View mView = null;
    private StoreAdapter mAdapter = null;
    private ProgressDialog mPD = null;
    private ChildStorePresenter mChildShopPre = null;
    private TextView tvTodayCount;
    private TextView tvPreCount;
    /**
     * Holds the second list delivered with each store list reset; it is cleared before being
     * refilled, so entries never build up across reloads.
     */
    private ArrayList<String> noPicList = new ArrayList<>();
    private ChartPre chartPre;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * 收藏变更后,更新收藏状态
     *
     * @param o
     */
    @Subscriber(tag = "TAG_STORE_LIST_UPDATE")
    public void eventBusUpdateCollecState(Object o) {
        // Refetches page 1 with size 1000, the same request as the first load, so a favourite
        // change reloads the whole list rather than patching one row.
        mChildShopPre.loadStoreList(1, 1000, Spf_LoginInfo.getLoginUsn(mContext), Spf_Config.getSessionID(mContext));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered once per view creation and unregistered in onDestroyView, so the two calls
        // must stay paired.
        EventBus.getDefault().register(this);
        // Created here on the main thread so runnables posted from the location callback run on
        // the UI thread.
        handler = new Handler();
        // The inflated view is kept in a field, so a recreated view reuses the same layout instead
        // of inflating it again.
        if (mView == null) {
            mView = LayoutInflater.from(getContext()).inflate(R.layout.store_childshop_fragmet, container, false);
        }
        //实例化定位服务
        mLocationClient = new LocationClient(getActivity().getApplicationContext());
        //设置监听
        mLocationClient.registerLocationListener(myMapLicationListener);
        StorePicture.createDefaultStorePicture();

        // Order matters: initView creates mPD, mAdapter and pullToZoomList, which initLineChart,
        // the location callback and the mPD.show below all depend on, and startGps needs
        // mLocationClient from above.
        initView();
        initLineChart();
        startGps();
        //业务功能
        mChildShopPre = new ChildStorePresenter(this);
        String loginAccount = Spf_LoginInfo.getLoginUsn(mContext);
        mPD.show();
        // The dialog shown just before this call is closed again through hideLoading when the
        // presenter reports back.
        mChildShopPre.loadStoreList(1, 1000, loginAccount, Spf_Config.getSessionID(mContext));
        Calendar calendar = Calendar.getInstance();
        long time = calendar.getTimeInMillis();
        chartPre = new ChartPre(this);
        // Requests chart data for the current moment in milliseconds; the reply arrives in
        // onGetChart or onGetChartFail.
        chartPre.get(Spf_Config.getSessionID(mContext), "-1", null, 0, 0, time);
        return mView;
    }

    /**
     * 百度地图
     */
    public LocationClient mLocationClient = null;
    /**
     * Stores each accepted fix in preferences and, if the list has rows, recomputes row distances
     * before redrawing.
     */
    private BDLocationListener myMapLicationListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A fix counts only when it is non-null and both coordinates are positive; for example
            // lat 30.5, lon 120.1 is stored, while lat 0 falls into the failure branch.
            if (location != null && location.getLatitude() > 0 && location.getLongitude() > 0
                    && location.getLatitude() != Double.MIN_VALUE && location.getLatitude() != Double.MIN_VALUE) {
                P.I("百度定位, lat=" + location.getLatitude() + ",lon" + location.getLongitude());
                Spf_MyLocation.setLat(mContext, location.getLatitude());
                Spf_MyLocation.setLon(mContext, location.getLongitude());
                // Distances are only recomputed when rows exist; the list redraw is posted to the
                // main-thread handler rather than run directly in the callback.
                if (mAdapter.getCount() > 0) {
                    mAdapter.updateDistance(location.getLatitude(), location.getLongitude());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }
            } else {
                P.I("百度定位, 未定位成功");
                if (mAdapter.getCount() > 0) {
                    // On a failed fix -1, -1 is passed to the adapter in place of coordinates.
                    mAdapter.updateDistance(-1, -1);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }
    };
    Handler handler;

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Location is stopped before the listener is removed, so no fix reaches a view that is
        // being torn down.
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(myMapLicationListener);
        }
        // Both presenters are created in onCreateView, so this teardown assumes that method ran
        // first.
        mChildShopPre.destroy();
        chartPre.destroy();
        super.onDestroyView();
    }

    /**
     * 重新查询门店列表
     */
    public void notifyRefresh() {
        String loginAccount = Spf_LoginInfo.getLoginUsn(mContext);
        // Uses selectStoreList with page size 100, unlike the initial load, which asks for 1000
        // through loadStoreList.
        mChildShopPre.selectStoreList(1, 100, loginAccount, Spf_Config.getSessionID(mContext));
    }

    /**
     * 触发百度定位
     */
    private void startGps() {
        // A running client is stopped first so the freshly built options take effect; this method
        // runs at creation and again on every completed pull refresh.
        if (mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
        // 配置定位SDK参数
        LocationClientOption option = new LocationClientOption();
        //可选，设置定位模式，默认高精度
        option.setLocationMode(
                LocationClientOption.LocationMode.Hight_Accuracy);
        //bd09ll： 百度经纬度坐标系
        //gcj02： 国测局加密经纬度坐标系
        //bd0911： 百度墨卡托坐标系
        option.setCoorType("bd09ll");
        // A scan span of 0 asks the Baidu SDK for a single fix per start instead of periodic
        // updates, which is why refreshes call startGps again.
        option.setScanSpan(0);
        //可选，设置是否需要地址信息，默认不需要
        option.setIsNeedAddress(true);
        //可选，默认false,设置是否使用gps
        option.setOpenGps(true);
        //可选，默认false,设置是否当gps有效时按照1S/1次频率输出GPS结果
        option.setLocationNotify(true);
        //设置是否在stop的时候杀死定位进程
        option.setIgnoreKillProcess(false);
        //可选，百度定位SDK的历史位置缓存机制
        option.SetIgnoreCacheException(false);
        // Options must be set before start so the first request uses them.
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * 初始化各控件
     */
    private void initView() {
        tvTodayCount = (TextView) mView.findViewById(R.id.shop_txtTodayValue);
        tvPreCount = (TextView) mView.findViewById(R.id.shop_prePercent);
        // The dialog cannot be dismissed by touching outside it, so it stays up until hideLoading
        // runs.
        mPD = new ProgressDialog(mContext);
        mPD.setCanceledOnTouchOutside(false);
        mPD.setMessage(getString(R.string.storelist_geting));
        //对齐状态栏,不然上面会有空隙
        mView.setPadding(0, StatusBarHeightUtil.getStatusHeight(getContext()), 0, 0);
        pullToZoomList = (PullToZoomListViewEx2) mView.findViewById(R.id.home_storePulltozoom);
        // The same name-click listener handles both taps on a store name inside a row and
        // whole-row taps routed from the list below.
        mAdapter = new StoreAdapter(getContext());
        mAdapter.setOnItemNameClick(onItemNameClick);
        pullToZoomList.setAdapter(mAdapter);
        //整个客流区域的点击事件/
        pullToZoomList.getPullRootView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 of the inner ListView is the zoom header, so store rows start at 1;
                // tapping position 3 opens the store at adapter index 2.
                if (position > 0) {
                    onItemNameClick.onItemNameClick(position - 1);
                } else {
                    //title点击
                    if (mAdapter.getDatas().size() == 0) {
                        Toaster.showShort(mContext, getString(R.string.storelist_no_quanxian));
                        return;
                    }
                    Intent intent = new Intent(mContext, PassengerFlowAct.class);
                    // The ALL flag asks the flow screen for the combined view rather than a single
                    // store.
                    intent.putExtra("ALL", true);
                    startActivity(intent);
                }
            }
        });
        pullToZoomList.setOnPullRefreshLsn(refreshLsn);
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int mScreenWidth = dm.widthPixels;
        // The header keeps a 16:9 shape from the screen width; a 1080 px wide screen gives 1080 /
        // 16 * 9 = 607.5, truncated to 607 px.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(mScreenWidth, (int) (mScreenWidth / 16.0f * 9));
        pullToZoomList.setHeaderLayoutParams(lp);
        mIvRefresh = (ImageView) mView.findViewById(R.id.store_refreshImg);
        mIvRefresh2 = (ImageView) mView.findViewById(R.id.store_refresh2);
    }

    private void initLineChart() {
        lineChartView = (LineChart) pullToZoomList.findViewById(R.id.shop_lc1);
        //获取图表的信息画笔
        Paint paint = lineChartView.getPaint(Chart.PAINT_INFO);
        if (paint != null) {
            paint.setTextSize(60);
        }
        lineChartView.setPaint(paint, 7);
        lineChartView.setNoDataText("");
        lineChartView.setDescription("");
        lineChartView.setNoDataTextDescription("");
        // Touch, drag, scale and pinch are all switched off, so the chart only displays data and
        // header taps pass through to the list's item click.
        lineChartView.setTouchEnabled(false);
        lineChartView.setDragDecelerationFrictionCoef(0.9f);
        lineChartView.setDragEnabled(false);
        lineChartView.setScaleEnabled(false);
        lineChartView.setDrawGridBackground(false);
        lineChartView.setHighlightPerDragEnabled(false);
        lineChartView.setPinchZoom(false);

        // Both Y axes are hidden; setSpaceTop(60) on the left axis still reserves headroom above
        // the highest point so peaks are not clipped.
        lineChartView.getAxisLeft().setEnabled(false);
        lineChartView.getAxisRight().setEnabled(false);
        lineChartView.getAxisLeft().setSpaceTop(60);
        lineChartView.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        lineChartView.getXAxis().setGridColor(ContextCompat.getColor(getContext(), R.color.mColor_white));
        lineChartView.setBackgroundColor(Color.WHITE);
        lineChartView.getLegend().setEnabled(false);
        lineChartView.getXAxis().setAvoidFirstLastClipping(true);
    }

    @Override
    public void showLoading() {
        // Each check stops a repeated call from showing or dismissing the dialog twice.
        if (!mPD.isShowing())
            mPD.show();
    }

    @Override
    public void hideLoading() {
        if (mPD.isShowing())
            mPD.dismiss();
    }

    @Override
    public void listAdapterReset(List<Store> arrayList, List<String> noLicList) {
        // The second list is copied before the adapter is reset, then the map is flagged as
        // needing a redraw through onShopFBLsn.
        noPicList.clear();
        noPicList.addAll(noLicList);
        mAdapter.reset(arrayList);
        mAdapter.notifyDataSetChanged();
        if (onShopFBLsn != null) {
            onShopFBLsn.mapNeedRefresh();
        }
    }

    @Override
    public void setRefreshComplete() {
        // Hides the spinning image shown on release and tells the pull view the refresh is over.
        if (mIvRefresh2.getVisibility() == View.VISIBLE) {
            mIvRefresh2.setVisibility(View.GONE);
        }
        pullToZoomList.requestRefreshComplete();
    }

    @Override
    public StoreAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    @Deprecated
    public void refreshLineChart(List<String> todays, List<Integer> todayNums, List<Integer> previousNum, int todayCount, int preWeekCount, boolean isShowPre) {
        //填入数据
        if (todays.isEmpty() || (todayNums.isEmpty() && previousNum.isEmpty())) {
            return;
        }
        LineData mLineData = new LineData();
        mLineData.addDataSet(StoreListChart.getTodayDataSet(todays, todayNums));//最初级为今日数据
        if (isShowPre) {
            mLineData.addDataSet(StoreListChart.getPreDataSet(todays, previousNum));//辅为7日前数据
        }
        //刷新表区域
        lineChartView.setData(mLineData);
        lineChartView.animateY(2000);
        if (onShopFBLsn != null) {
            onShopFBLsn.setFlow(todayCount, preWeekCount);
        }
    }

    @Override
    public void toast(String msg) {
        Toaster.showShort(mContext, msg);
    }

    @Override
    public void onGetChart(ChartRes pChartRes) {
        if (pChartRes != null) {
            ChartData data = pChartRes.getData();
            if (null == data) {
                return;
            }
            try {
                // The value is formatted with 2 as the second argument; if formatting throws, the
                // raw value is shown by string concatenation instead.
                tvTodayCount.setText(NumberUtil.format(data.getCurrentData(), 2));
            } catch (Exception e) {
                tvTodayCount.setText(data.getCurrentData() + "");
            }
            //初始化表
            SpannableString growth = StoreListChart.getGrowth(data.getCurrentData(), data.getLastData(), data.getGrowthRate());
            tvPreCount.setTextColor(ContextCompat.getColor(mContext, StoreListChart.getGrowthColor(data.getCurrentData(), data.getLastData())));
            tvPreCount.setText(growth);
            // The previous-period set is added first and today's second, so today's line is drawn
            // on top of it.
            List<LineDataSet> lineDataSets = new ArrayList<>();
            lineDataSets.add(StoreListChart.getPreDataSet(data.getxAxis(), data.getYdAxis2()));
            lineDataSets.add(StoreListChart.getTodayDataSet(data.getxAxis(), data.getYdAxis1()));
            // Both sets share the X labels from the response, so their Y lists are expected to
            // match its length.
            LineData mLineData = new LineData(data.getxAxis(), lineDataSets);
            //刷新表区域
            lineChartView.setData(mLineData);
            lineChartView.animateY(2000);
        }
    }

    @Override
    public void onGetChartFail(BaseFailObj failObj) {
    }

    /**
     * 刷新圈控件
     */
    private ImageView mIvRefresh = null;
    private ImageView mIvRefresh2 = null;
    private AnimationDrawable animationDrawable;
    /**
     * 拉刷图片监听
     */
    private PullToZoomBase.onPullRefreshLsn refreshLsn = new PullToZoomBase.onPullRefreshLsn() {
        @Override
        public void onPulling(int value) {
            // The raw pull distance is divided by 10 to pick a frame; raw 235 gives index 23, and
            // 490 or more switches to the animated spinner, so IMAGE_LIST must hold at least 49
            // frames.
            value = value / 10;
            if (value >= 49) {
                if (mIvRefresh.getVisibility() == View.VISIBLE) {
                    mIvRefresh.setVisibility(View.GONE);
                }
                if (mIvRefresh2.getVisibility() != View.VISIBLE) {
                    mIvRefresh2.setVisibility(View.VISIBLE);
                }
                // The animation is started only once per pull; dropping back below the threshold
                // stops it and clears the reference so it can start again.
                if (animationDrawable == null) {
                    animationDrawable = (AnimationDrawable) mIvRefresh2.getBackground();
                    animationDrawable.start();
                }
            } else {
                if (mIvRefresh.getVisibility() != View.VISIBLE)
                    mIvRefresh.setVisibility(View.VISIBLE);
                if (mIvRefresh2.getVisibility() != View.GONE) {
                    mIvRefresh2.setVisibility(View.GONE);
                }
                if (animationDrawable != null) {
                    animationDrawable.stop();
                    animationDrawable = null;
                }
                mIvRefresh.setImageResource(StoreRefreshImgConstant.IMAGE_LIST[(value)]);
            }
        }

        @Override
        public void onRelease(boolean isOverlay) {
            // isOverlay true means the pull was released past the threshold: location, store list
            // and chart are all requested again and the spinner stays until setRefreshComplete
            // hides it.
            if (isOverlay) {
                mIvRefresh.setVisibility(View.GONE);
                mIvRefresh2.setVisibility(View.VISIBLE);
                //重启定位请求
                startGps();
                // Refreshes with page size 100, matching notifyRefresh, not the 1000 used by the
                // first load.
                mChildShopPre.refreshStoreList(1, 100, Spf_LoginInfo.getLoginUsn(mContext), Spf_Config.getSessionID(mContext));
                Calendar calendar = Calendar.getInstance();
                long time = calendar.getTimeInMillis();
                chartPre.get(Spf_Config.getSessionID(mContext), "-1", null, 0, 0, time);
                if (animationDrawable == null) {
                    animationDrawable = (AnimationDrawable) mIvRefresh2.getBackground();
                    animationDrawable.start();
                }
            } else {
                mIvRefresh.setVisibility(View.GONE);
                mIvRefresh2.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 单击门店,跳转详细
     */
    private StoreAdapter.OnItemNameClick onItemNameClick = new StoreAdapter.OnItemNameClick() {
        @Override
        public void onItemNameClick(int position) {
            // position is an adapter index, already shifted past the header by the item-click
            // path; the store fields are copied into extras for the detail screen.
            Store shop = mAdapter.getStoreByPosition(position);
            Intent intent = new Intent(mContext, StoreInfoAct.class);
            intent.putExtra("STORE_ID", shop.getStoreID());
            intent.putExtra("STORE_NAME", shop.getStoreName());
            intent.putExtra("STORE_ADS", shop.getAddressPcc());
            intent.putExtra("STORE_MEASUER", shop.getStoreMeasure());
            intent.putExtra("STORE_IMAGE", shop.getStoreImage());
            intent.putExtra("STORE_ISFAVE", shop.isFavoStore());
            intent.putExtra("STORE_PHONE", shop.getStoreTelphoneNumber());
            intent.putExtra("STORE_USER_ID", shop.getUserId());
            startActivityForResult(intent, REQ_STORE_INFO);
        }
    };

    @Deprecated
    private IOnStoreFGFeedBackLsn onShopFBLsn = new IOnStoreFGFeedBackLsn() {
        @Override
        public void setFlow(int yDayFlow, int pDayFlow) {
            // The previous-day count of 0 is handled first to avoid dividing by zero: 0 and 0 show
            // "0%", any other current value shows "--%".
            int difValue = (yDayFlow - pDayFlow);
            if (pDayFlow == 0) {
                if (yDayFlow == 0) {
                    tvTodayCount.setText("" + yDayFlow);
                    tvPreCount.setText(" 0%");
                } else {
                    //当前累加客流/上周同日累加客流
                    tvTodayCount.setText("" + yDayFlow);
                    tvPreCount.setText(" --%");
                }
                return;
            }
            int difValue1 = Math.abs(difValue);
            // The change is a fraction of the previous value rounded to two places, then turned
            // into a whole percent; current 150 and previous 120 give 30 / 120 = 0.25, shown as
            // 25.
            float temp = (float) difValue1 / (float) pDayFlow;
            temp = FloatUtil.keepPointNum(temp, 2);
            float value = temp * 100;
            StringBuffer sb = new StringBuffer();
            String strPreWeed = String.valueOf(pDayFlow);
            sb.append(strPreWeed);
            // The text reads previous value, then a four-character "/img" marker, then the
            // percent, e.g. "120/img25%"; the span below covers exactly those four characters.
            sb.append("/img" + (int) value + "%");
            SpannableString msp = new SpannableString(sb.toString());
            // A falling count shows the down arrow; an equal or rising count shows the up arrow.
            if (difValue < 0) {

                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.chart_down_png);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                // The ImageSpan replaces the four marker characters that follow the previous value
                // with the arrow drawable at its natural size.
                msp.setSpan(new ImageSpan(drawable), strPreWeed.length(), strPreWeed.length() + 4,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else {
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.chart_up_png);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                msp.setSpan(new ImageSpan(drawable), strPreWeed.length(), strPreWeed.length() + 4,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvTodayCount.setText("" + yDayFlow);
            tvPreCount.setText(msp);
        }

        @Override
        public void mapNeedRefresh() {
            // Called from listAdapterReset after each new store list, so the map side knows to
            // redraw.
            isMapNeedRefresh = true;
        }

        @Override
        public void mapRefreshed() {
            isMapNeedRefresh = false;
        }

        @Override
        public boolean isNeedRefresh() {
            return isMapNeedRefresh;
        }
    };
    /**
     * Starts false; set by mapNeedRefresh, cleared by mapRefreshed and read through isNeedRefresh.
     */
    private boolean isMapNeedRefresh;
}

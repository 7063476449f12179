/*
 * Shows one store's detail screen: a zoomable header picture with pull-to-refresh, a toolbar that
 * turns opaque as the page scrolls, a menu grid filtered by the user's authority, a line chart of
 * current versus previous passenger flow, the store mode, a favourite toggle, changing the store
 * picture, calling the store and navigating to it. onCreate reads the store IDs from the Intent,
 * builds the views, then asks the presenters for the mode and the chart, and every onResume asks
 * for the store detail again. Presenter callbacks (onGetStoreDetailSuccess, onGetChart,
 * collectStore, changePicSuccess and their failure twins) write back into shared fields such as
 * storeName, storePhone, isFavo and mode, which the click handlers later read. Leaving through the
 * back key or the home button runs checkUpdateNotify, which posts a store-list refresh only if the
 * favourite state or the picture changed here.
 */
package com.hikvision.ivms87a0.function.store.storeinfo.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.config.FolderConstant;
import com.hikvision.ivms87a0.config.Spf_Config;
import com.hikvision.ivms87a0.db.litepal.table.Store;
import com.hikvision.ivms87a0.function.authority.Authority;
import com.hikvision.ivms87a0.function.authority.Identity;
import com.hikvision.ivms87a0.function.chart.IChartView;
import com.hikvision.ivms87a0.function.chart.bean.ChartData;
import com.hikvision.ivms87a0.function.chart.bean.ChartRes;
import com.hikvision.ivms87a0.function.chart.pre.ChartPre;
import com.hikvision.ivms87a0.function.devicemng.list.view.DeviceListAct;
import com.hikvision.ivms87a0.function.find.view.passengerflow.PassengerFlowOnlyStoreAct;
import com.hikvision.ivms87a0.function.gesture.PatternLockUtils;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.function.store.StoreRefreshImgConstant;
import com.hikvision.ivms87a0.function.store.storeinfo.bean.CollectEvent;
import com.hikvision.ivms87a0.function.store.storeinfo.bean.StoreDetailRes;
import com.hikvision.ivms87a0.function.store.storeinfo.biz.IStoreNavigateBiz;
import com.hikvision.ivms87a0.function.store.storeinfo.biz.StoreNavigareBiz;
import com.hikvision.ivms87a0.function.store.storeinfo.menu.AbstractStoreInfoMenu;
import com.hikvision.ivms87a0.function.store.storeinfo.menu.MenuAbarbeitung;
import com.hikvision.ivms87a0.function.store.storeinfo.menu.MenuAppraisal;
import com.hikvision.ivms87a0.function.store.storeinfo.menu.MenuHistory;
import com.hikvision.ivms87a0.function.store.storeinfo.menu.MenuOffline;
import com.hikvision.ivms87a0.function.store.storeinfo.menu.MenuSign;
import com.hikvision.ivms87a0.function.store.storeinfo.menu.MenuVideo;
import com.hikvision.ivms87a0.function.store.storeinfo.menu.MenuWeek;
import com.hikvision.ivms87a0.function.store.storeinfo.presenter.StoreInfoPre;
import com.hikvision.ivms87a0.function.store.storelist.view.StoreListChart;
import com.hikvision.ivms87a0.function.storemode.bean.ModeChangeEvent;
import com.hikvision.ivms87a0.function.storemode.bean.ObjMode;
import com.hikvision.ivms87a0.function.storemode.presenter.GetModePre;
import com.hikvision.ivms87a0.function.storemode.presenter.StoreDetailPre;
import com.hikvision.ivms87a0.function.storemode.view.IGetStoreModeView;
import com.hikvision.ivms87a0.function.storemode.view.StoreModeChangeAct;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;
import com.hikvision.ivms87a0.util.StringUtil;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.Dialog.WaitDialog;
import com.hikvision.ivms87a0.widget.album.act.AlbumAct;
import com.hikvision.ivms87a0.widget.customchart.CustomLineChart;
import com.hikvision.ivms87a0.widget.dialogplus.DialogPlus;
import com.hikvision.ivms87a0.widget.dialogplus.OnClickListener;
import com.hikvision.ivms87a0.widget.dialogplus.ViewHolder;
import com.hikvision.ivms87a0.widget.pulltozoomlist.PullToZoomBase;
import com.hikvision.ivms87a0.widget.pulltozoomlist.PullToZoomScrollViewEx;
import com.hikvision.ivms87a0.widget.statusbar.StatusBarHeightUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 门店详情
 */
public class NewStoreInfoAct extends BaseAct implements IStoreInfoView, IGetStoreModeView, IChartView, IStoreDetailView {
    /**
     * 是否需要通知[门店列表]刷新
     */
    private boolean isNotifyStoreList = false;

    /**
     * 进入客流界面
     */
    private View mRLLC = null;
    private TextView mTxtDeviceMng;// 设备管理

    /**
     * Static chart of current and previous flow; its data is replaced on each successful
     * onGetChart.
     */
    private CustomLineChart lineChartView = null;
    /**
     * Running refresh animation taken from mIv2's background; non-null means it has been started,
     * so each pull starts it once and clears it when the pull drops back below the threshold.
     */
    private AnimationDrawable animationDrawable;
    /**
     * mIv1 shows a single step frame while pulling; mIv2 shows the looping animation once the pull
     * is far enough or a refresh is running.
     */
    private ImageView mIv1, mIv2;

    private ImageView mIvZoom;

    /**
     * Translucent dark overlay above the header picture; it also serves as the tap target for
     * changing the picture.
     */
    private ImageView mIvBlack;

    private TextView mTxtAds, mTxtVolume, mTxtPhone;

    /**
     * tvToday holds the current count, tvPre the coloured growth text and tvPre2 the previous
     * count.
     */
    private TextView tvToday = null, tvPre = null, tvPre2 = null;

    private ImageView mIvCollect;

    /**
     * Shared wait dialog for both the favourite request and the picture upload; each success or
     * failure callback dismisses it.
     */
    private WaitDialog mCollectWD;

    /**
     * 收藏报错提示语<错误码,提示消息>
     */
    private HashMap<String, String> mCollectHint;
    /**
     * Picture-change error texts keyed by server code; unlike mCollectHint, an unknown code falls
     * back to the server message.
     */
    private HashMap<String, String> mChangePicHint;

    private StoreInfoPre mPre;

    /**
     * Read from the Intent before any view or presenter is built; every request and every launched
     * screen carries it.
     */
    private String storeID;
    /**
     * Key for the Authority lookups that decide which menus and controls are visible.
     */
    private String storeUserId;
    private String mLoginAccount;

    /**
     * These store fields start empty and are filled by onGetStoreDetailSuccess; until then the
     * click handlers see the empty values.
     */
    private String storeName = "";
    private String storeAds = "";
    private String storeMeasure = "";
    private String storePhone = "";
    private String storeUserPhone = "";
    private String storeImage = "";

    /**
     * 是否收藏
     */
    private boolean isFavo = false;

    /**
     * 初始状态，是否收藏
     */
    private boolean isFavoAtFirst = false;


    /**
     * Header measurements set in initData; headerBarOffsetY is the scroll distance at which the
     * toolbar becomes fully opaque.
     */
    private float headerHeight = 0;
    private float minHeaderHeight = 0;
    private float statuHeight = 0;
    private float headerBarOffsetY = 0;

    /**
     * The menu objects are kept as fields so that store detail messages can later switch badges on
     * menuAbarbeitung and menuAppraisal.
     */
    private GridView gridView;
    private MenuAdapter adapter;
    private AbstractStoreInfoMenu menuVideo;
    private AbstractStoreInfoMenu menuOffline;
    private AbstractStoreInfoMenu menuAppraisal;
    private AbstractStoreInfoMenu menuAbarbeitung;
    private AbstractStoreInfoMenu menuHistory;
    private AbstractStoreInfoMenu menuSign;
    private AbstractStoreInfoMenu menuWeek;


    /**
     * Checks whether a map app is installed and starts navigation to coordinates.
     */
    private IStoreNavigateBiz iStoreNavigateBiz;

    private GetModePre storeModePre;

    private Toolbar mToolbar;

    private TextView tvTitle;

    private LinearLayout layoutMode;

    private TextView tvModeName;
    private TextView tvModeDesc;
    private TextView tvUserPhone;

    /**
     * Last known store mode, from onLoadMode or the mode-changed event; handed to
     * StoreModeChangeAct as its starting value.
     */
    private int mode;

    /**
     * Created lazily by getChartData so that a pull-to-refresh reuses the same presenter.
     */
    private ChartPre chartPre;

    private TextView tvhujiao;
    private TextView tvDaohang;

    private StoreDetailPre storeDetailPre;

    //滚动上下拉刷新控件
    private PullToZoomScrollViewEx scrollView;

    /**
     * Order matters here: initView assigns scrollView, which initData reads to size the header, so
     * initView must run first; initView also builds the menus while storeName is still the initial
     * empty string, so MenuSign and MenuWeek receive that value.
     */
    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.storeinfo_act);

        //门店负责用户uuid
        storeUserId = getIntent().getStringExtra("STORE_USER_ID");
        //获取门店id
        storeID = getIntent().getStringExtra("STORE_ID");

        // Login user name, sent with each favourite request.
        mLoginAccount = Spf_LoginInfo.getLoginUsn(NewStoreInfoAct.this);

        //初始化view
        initView();
        initData();
        //初始化图表
        initLineChart();

        mPre = new StoreInfoPre(NewStoreInfoAct.this);

        storeModePre = new GetModePre(this);
        // Mode result arrives in onLoadMode or onLoadModeFail.
        storeModePre.getMode(Spf_Config.getSessionID(this), storeID);

        storeDetailPre = new StoreDetailPre(this);

        // Chart result arrives in onGetChart or onGetChartFail; both end any pull-to-refresh
        // state.
        getChartData();

    }

    /**
     * 每次回到页面时刷新门店详情
     */
    @Override
    protected void onResume() {
        // Detail is requested on every resume, including the first, so returning from the mode,
        // crop or device screens shows fresh name, picture, favourite state and message badges.
        storeDetailPre.getStoreDetail(storeID);
        super.onResume();
    }

    /**
     * 退出时，收藏状态或门店图片有变化则通知门店列表刷新
     */
    private void checkUpdateNotify() {
        // Example: the store starts unfavourited, the user taps the star once, isFavo becomes true
        // and the event is posted; tapping twice returns isFavo to its start value, so only a
        // picture change would post it.
        if (isFavo != isFavoAtFirst || isNotifyStoreList) {
            EventBus.getDefault().post(new Object(), "TAG_STORE_LIST_UPDATE");
        }
    }

    @Subscriber(tag = "TAG_STORE_MODE_CHANGED")
    public void eventBusOnModeChanged(ModeChangeEvent event) {
        // Mode 1 is shown as outdoor and any other value as indoor; a throwaway ObjMode is built
        // only to get the matching left icon.
        mode = event.mode;
        tvModeName.setText(event.mode == 1 ? R.string.storeMode_outdoor : R.string.storeMode_indoor);
        ObjMode objMode = new ObjMode();
        objMode.mode = event.mode;
        tvModeName.setCompoundDrawables(objMode.getLeftDrawable(), null, null, null);
    }

    @Override
    protected void onDestroy() {
        // Each presenter is released if it was created, before the base class tears down the
        // activity.
        if (mPre != null) {
            mPre.destroy();
        }
        if (storeModePre != null) {
            storeModePre.destroy();
        }
        if (chartPre != null) {
            chartPre.destroy();
        }
        if (storeDetailPre != null) {
            storeDetailPre.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Home is handled like back: notify the list if needed, then close.
                checkUpdateNotify();
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Back is consumed (true is returned) so the default back handling does not run after
        // finish; the list notification happens first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            checkUpdateNotify();
            finish();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * 初始化一些数据
     */
    private void initData() {
        iStoreNavigateBiz = new StoreNavigareBiz();
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        float mScreenWidth = localDisplayMetrics.widthPixels;
        // Header is sized to 16:10 of the screen width, e.g. a 1080 px wide screen gives a 675 px
        // tall header.
        scrollView.setHeaderViewSize((int) mScreenWidth, (int) (mScreenWidth / 16 * 10));

        minHeaderHeight = getResources().getDimension(R.dimen.abc_action_bar_default_height_material);
        headerHeight = scrollView.getHeaderHeight();
        statuHeight = StatusBarHeightUtil.getStatusBarHeight(NewStoreInfoAct.this);
        // Example: header 675 px, action bar 168 px, status bar 72 px gives 435 px of scrolling
        // before the toolbar is fully opaque.
        headerBarOffsetY = headerHeight - minHeaderHeight - statuHeight;
        //收藏提示语
        mCollectHint = new HashMap<String, String>();
        // Only codes "01" and "-1" have favourite error texts; collectFail shows nothing for any
        // other code.
        mCollectHint.put("01", getString(R.string.storeInfo_fail_collect));
        mCollectHint.put("-1", getString(R.string.storeInfo_fail_collect_unknow));

        mChangePicHint = new HashMap<String, String>();
        mChangePicHint.put("01", getString(R.string.storeInfo_change_face_fail));
        mChangePicHint.put("-1", getString(R.string.storeInfo_change_face_fail_unknow));
        mChangePicHint.put("-2", getString(R.string.storeInfo_pic_not_exists));
    }

    /**
     * 获取人流数据
     */
    private void getChartData() {
        if (chartPre == null) {
            chartPre = new ChartPre(this);
        }
        // The current time is passed as the moment to chart up to; the other arguments are passed
        // as fixed values on every call.
        chartPre.get(sessionId, storeID, null, 0, 0, System.currentTimeMillis());
    }


    /**
     * 初始化view
     */
    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolBar1);
        setCustomToolbar(mToolbar);
        // Toolbar starts fully transparent; onScrollCngLsn raises its alpha as the page scrolls.
        mToolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));

        tvTitle = (TextView) mToolbar.findViewById(R.id.toolBar_title);
        setCustomTitle(tvTitle);
        // storeName is still empty here; the real title is set in onGetStoreDetailSuccess.
        tvTitle.setText(storeName);

        //收藏按钮
        mIvCollect = (ImageView) mToolbar.findViewById(R.id.shop_ivCollect);
        // isFavo is still false here, so the unfilled star shows until the detail arrives.
        mIvCollect.setImageResource(isFavo ? R.drawable.ic_white_48_collect_h : R.drawable.ic_white_48_collect_n);
        mIvCollect.setOnClickListener(onClickListener);

        tvUserPhone = $(R.id.storeinfo_userPhone);

        //设备管理
        mTxtDeviceMng = (TextView) findViewById(R.id.storeinfo_tvDeviceMng);
        mTxtDeviceMng.setOnClickListener(onClickListener);

        //门店模式
        layoutMode = (LinearLayout) findViewById(R.id.shopinfo_tvMode);
        layoutMode.setOnClickListener(onClickListener);
        tvModeName = (TextView) findViewById(R.id.storeInfo_tvModeName);
        tvModeDesc = (TextView) findViewById(R.id.storeInfo_tvModeDesc);

        // All seven menus are created; some are removed below according to the user's role for
        // this store.
        List<AbstractStoreInfoMenu> menulist = new ArrayList<>();

        menulist.add((menuVideo = new MenuVideo(storeID, storeUserId)));
        menulist.add((menuOffline = new MenuOffline(storeID)));
        menulist.add((menuAppraisal = new MenuAppraisal(storeID)));
        menulist.add((menuAbarbeitung = new MenuAbarbeitung(storeID)));
        menulist.add((menuHistory = new MenuHistory(storeID)));
        menulist.add((menuSign = new MenuSign(storeID, storeName, 0, 0, "")));
        menulist.add((menuWeek = new MenuWeek(storeID, storeName)));

        //判断权限
        Identity identity = Authority.getAuthority(storeUserId);
        // Store managers lose the offline and appraisal menus but may change the mode and manage
        // devices; patrollers keep all seven menus but get neither control; every other identity
        // loses both menus and both controls.
        if (identity == Identity.storeManager) {
            menulist.remove(menuOffline);
            menulist.remove(menuAppraisal);
            tvModeDesc.setVisibility(View.VISIBLE);
            layoutMode.setClickable(true);
            mTxtDeviceMng.setVisibility(View.VISIBLE);
        } else if (identity == Identity.storePatroller) {
            mTxtDeviceMng.setVisibility(View.GONE);
            tvModeDesc.setVisibility(View.INVISIBLE);
            layoutMode.setClickable(false);
        } else {
            menulist.remove(menuOffline);
            menulist.remove(menuAppraisal);
            mTxtDeviceMng.setVisibility(View.GONE);
            tvModeDesc.setVisibility(View.INVISIBLE);
            layoutMode.setClickable(false);
        }

        // Extra authorities override the role result: defence setting re-enables the mode control
        // and device management re-shows the device entry, whatever the role.
        List<Identity> identitys = Authority.getOtherAuthority(storeUserId);
        if (identitys.contains(Identity.defenceSet)) {
            layoutMode.setClickable(true);
            tvModeDesc.setVisibility(View.VISIBLE);
        }

        if (identitys.contains(Identity.deveiceManage)) {
            mTxtDeviceMng.setVisibility(View.VISIBLE);
        }

        adapter = new MenuAdapter(this);
        adapter.setMenu(menulist);


        gridView = (GridView) findViewById(R.id.gridView);
        gridView.setAdapter(adapter);
        // Four or fewer menus get 110 dp of grid height, more get 220 dp; e.g. a store manager has
        // five menus and gets 220 dp, a patroller has seven.
        if (adapter.getCount() <= 4) {
            ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
            layoutParams.height = Dp2Px(110f);
            gridView.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
            layoutParams.height = Dp2Px(220f);
            gridView.setLayoutParams(layoutParams);
        }

        //初始化包含的所有布局夹具
        scrollView = (PullToZoomScrollViewEx) findViewById(R.id.storeinfo_svEX);
        scrollView.setOnPullRefreshLsn(pullRefreshLsn);
        scrollView.setMyOnScrollChangeLsn(onScrollCngLsn);

        //门店图标
        mIvZoom = (ImageView) scrollView.findViewById(R.id.storeinfo_ivZoomview);
        mIvBlack = (ImageView) scrollView.findViewById(R.id.storeinfo_ivZoomviewBlack);
        // Alpha 100 of 255 dims the picture so the white text on top stays readable.
        mIvBlack.setBackgroundColor(Color.argb(100, 0, 0, 0));

        mTxtAds = (TextView) scrollView.findViewById(R.id.storeinfo_tvAds);
        mTxtVolume = (TextView) scrollView.findViewById(R.id.storeinfo_tvVolume);
        mTxtPhone = (TextView) scrollView.findViewById(R.id.storeinfo_tvPhone);
        mTxtAds.setText(storeAds);
        mTxtPhone.setText(storePhone);

        // Empty or null area shows "--"; otherwise the square-metre unit is appended.
        if (storeMeasure == null || storeMeasure.equals("")) {
            mTxtVolume.setText("--");
        } else {
            mTxtVolume.setText(storeMeasure + "㎡");
        }

        tvToday = (TextView) findViewById(R.id.storeinfo_tvTodayValue);
        tvPre = (TextView) findViewById(R.id.shopinfo_tvPreP);
        tvPre2 = (TextView) findViewById(R.id.shopinfo_tvPreP2);
        tvPre.getTextColors();

        //更换门店图片
        findViewById(R.id.storeinfo_ivZoomviewBlack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断权限
                Identity identity = Authority.getAuthority(storeUserId);
                if (identity == Identity.storeManager) {
                    // Any earlier sheet is dismissed first so mDialogPlus always points at the one
                    // on screen; onActivityResult dismisses it once a result returns.
                    if (mDialogPlus != null) {
                        mDialogPlus.dismiss();
                        mDialogPlus = null;
                    }
                    ViewHolder holder = new ViewHolder(R.layout.bottom_dialog);
                    mDialogPlus = DialogPlus.newDialog(mContext)
                            .setContentHolder(holder)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(DialogPlus dialog, View view) {
                                    switch (view.getId()) {
                                        case R.id.bottom_tvCamera:
                                            openSysCamera();
                                            break;
                                        case R.id.bottom_tvAlbum:
                                            openAlbum();
                                            break;
                                        case R.id.bottom_tvCancel:
                                            mDialogPlus.dismiss();
                                            break;
                                    }
                                }
                            })
                            .create();
                    mDialogPlus.show();
                }
            }
        });

        mIv1 = (ImageView) findViewById(R.id.storeInfo_iv1);
        mIv2 = (ImageView) findViewById(R.id.storeInfo_iv2);

        // Touching outside does not close it, so the wait stays up until the request callback
        // dismisses it.
        mCollectWD = new WaitDialog(NewStoreInfoAct.this, android.R.style.Theme_Translucent_NoTitleBar);
        mCollectWD.setCanceledOnTouchOutside(false);


        tvhujiao = $(R.id.hujiao);
        tvDaohang = $(R.id.daohang);


        tvhujiao.setOnClickListener(onClickListener);
        tvDaohang.setOnClickListener(onClickListener);

    }

    /**
     * Converts dp to pixels with rounding to nearest; e.g. 110 dp at density 2.75 gives 302.5 +
     * 0.5 = 303 px.
     */
    public int Dp2Px(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 初始化折线图
     */
    private void initLineChart() {
        mRLLC = findViewById(R.id.storeinfo_rlLC);
        mRLLC.setOnClickListener(onClickListener);
        //获取折线图
        lineChartView = (CustomLineChart) findViewById(R.id.storeinfo_svEX).findViewById(R.id.storeinfo_lc1);

        // Enlarges the paint used for the chart's info text, such as the no-data message, to 60 px
        // when the chart provides one.
        Paint paint = lineChartView.getPaint(Chart.PAINT_INFO);
        if (paint != null) {
            paint.setTextSize(60);
        }
        lineChartView.setPaint(paint, Chart.PAINT_INFO);
        lineChartView.setNoDataText(getString(R.string.chart_no_data));
        lineChartView.setDescription("");
        lineChartView.setNoDataTextDescription("");

        //是否可点击
        lineChartView.setTouchEnabled(false);
        //设置拖拽滚动时的摩擦系数
        lineChartView.setDragDecelerationFrictionCoef(0.9f);
        lineChartView.setDragEnabled(false);
        //是否可缩放
        lineChartView.setScaleEnabled(false);
        //不绘制网格背景
        lineChartView.setDrawGridBackground(false);
        lineChartView.setHighlightPerDragEnabled(false);
        //图例
        lineChartView.getLegend().setEnabled(false);

        lineChartView.setPinchZoom(false);

        //获取折线图左侧Y轴
        lineChartView.getAxisLeft().setEnabled(false);
        //获取折线图右侧Y轴
        lineChartView.getAxisRight().setEnabled(false);

        lineChartView.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        lineChartView.getXAxis().setGridColor(ContextCompat.getColor(this, R.color.mColor_white));
        // Keeps the first and last X labels inside the chart instead of letting them be cut at the
        // edges.
        lineChartView.getXAxis().setAvoidFirstLastClipping(true);

        lineChartView.setBackgroundColor(Color.WHITE);

    }

    /**
     * 点击事件
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Views are matched by identity against the fields set in initView and initLineChart.
            if (view == mRLLC) {//进入客流
                Intent intent = new Intent();
                intent.putExtra("STORE_ID", storeID);
                intent.putExtra("STORE_NAME", storeName);
                intent.putExtra("STORE_IS_STORE", true);
                intent.setClass(mContext, PassengerFlowOnlyStoreAct.class);
                startActivity(intent);
            } else if (view == mTxtDeviceMng) {//设备管理
                Intent intent = new Intent();
                intent.setClass(mContext, DeviceListAct.class);
                intent.putExtra("STORE_ID", storeID);
                startActivity(intent);
            } else if (view == mIvCollect) {//收藏
                if (mCollectWD != null && !mCollectWD.isShowing()) {
                    mCollectWD.show();
                }
                // Sends the toggled state; isFavo itself changes only when collectStore reports
                // success, and the wait dialog stays up until collectStore or collectFail.
                mPre.collectStore(mLoginAccount, sessionId, storeID, !isFavo);
            } else if (view == layoutMode) {
                Intent intent = new Intent();
                intent.setClass(mContext, StoreModeChangeAct.class);
                intent.putExtra("STORE_ID", storeID);
                // The current mode seeds the change screen; the new mode comes back through the
                // TAG_STORE_MODE_CHANGED event.
                intent.putExtra("MODE", mode);
                startActivity(intent);
            } else if (view == tvhujiao) {
                // With both numbers present a sheet lets the user choose; with only the manager's
                // number it is dialled directly; with neither a toast is shown; the remaining case
                // dials the store number.
                if (StringUtil.isStrNotEmpty(storePhone) && StringUtil.isStrNotEmpty(storeUserPhone)) {
                    ViewHolder viewHolder = new ViewHolder(R.layout.phone_dialog);
                    mDialogPlus = DialogPlus.newDialog(mContext)
                            .setContentHolder(viewHolder)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(DialogPlus dialog, View view) {
                                    switch (view.getId()) {
                                        case R.id.tvCancel:
                                            mDialogPlus.dismiss();
                                            break;
                                        case R.id.tvUserPhone:
                                            call(storeUserPhone);
                                            break;
                                        case R.id.tvStorePhone:
                                            // Hyphens are stripped before dialling, e.g.
                                            // "0571-8888" becomes "05718888".
                                            call(storePhone.replace("-", ""));
                                            break;
                                    }
                                }
                            })
                            .create();
                    mDialogPlus.show();
                } else {
                    if (!StringUtil.isStrNotEmpty(storePhone) && StringUtil.isStrNotEmpty(storeUserPhone)) {
                        call(storeUserPhone);
                    } else if (StringUtil.isStrEmpty(storePhone) && StringUtil.isStrEmpty(storeUserPhone)) {
                        toastShort(getString(R.string.storeinfo_no_phone));
                    } else {
                        String callNum = storePhone.replace("-", "");
                        call(callNum);
                    }
                }
            } else if (view == tvDaohang) {
                // Only Baidu Map is supported; without it a toast is shown and nothing else
                // happens.
                if (!iStoreNavigateBiz.isInstalled(mContext, IStoreNavigateBiz.MapAPP.Baidu)) {
                    Toaster.showShort(mContext, getString(R.string.storeInfo_BaiduMap_not_installed));
                } else {
                    PatternLockUtils.isNeedShowPatternLock = true;
                    // Coordinates come from the local LitePal Store table by store ID; if no row
                    // matches, the tap does nothing.
                    List<Store> stores = DataSupport.where(" storeID = ?", storeID).find(Store.class);
                    if (stores != null && !stores.isEmpty()) {
                        Store store = stores.get(0);
                        iStoreNavigateBiz.navigate(mContext, IStoreNavigateBiz.MapAPP.Baidu, store.getStoreLat(), store.getStoreLng());
                    }
                }
            }

        }
    };

    /**
     * 卷起Toolbar
     */
    private PullToZoomScrollViewEx.IMyOnScrollChangeLsn onScrollCngLsn = new PullToZoomScrollViewEx.IMyOnScrollChangeLsn() {
        @Override
        public void onChange(float value) {
            // At or above the top the toolbar stays transparent; only the alpha changes, the
            // colour stays fixed.
            if (value <= 0) {
                mToolbar.setBackgroundColor(Color.argb(0, 255, 118, 27));
            } else {
                // Example: offset 435 and scroll 217.5 gives (435 - 217.5) / 435 = 0.5, ratio 0.5,
                // alpha 127; any scroll of 435 or more makes the term negative, it clamps to 0,
                // ratio 1 and alpha 255.
                float ratio = 1 - Math.max((headerBarOffsetY - value) / headerBarOffsetY, 0);
                mToolbar.setBackgroundColor(Color.argb((int) (ratio * 255), 255, 118, 27));
            }
        }
    };

    /**
     * 下拉刷新
     */
    public PullToZoomBase.onPullRefreshLsn pullRefreshLsn = new PullToZoomBase.onPullRefreshLsn() {
        @Override
        public void onPulling(int difValue) {
            // Each 10 px of pull moves one frame, e.g. a 235 px pull gives index 23; this expects
            // a non-negative pull and IMAGE_LIST holding at least 49 frames.
            int index = difValue / 10;
            // From 490 px onward the static frame is swapped for the looping animation.
            if (index >= 49) {
                if (mIv1.getVisibility() == View.VISIBLE) {
                    mIv1.setVisibility(View.GONE);
                }
                if (mIv2.getVisibility() != View.VISIBLE) {
                    mIv2.setVisibility(View.VISIBLE);
                }
                if (animationDrawable == null) {
                    animationDrawable = ((AnimationDrawable) mIv2.getBackground());
                    animationDrawable.start();
                }

            } else {
                if (mIv1.getVisibility() != View.VISIBLE) {
                    mIv1.setVisibility(View.VISIBLE);
                }
                if (mIv2.getVisibility() != View.GONE) {
                    mIv2.setVisibility(View.GONE);
                }
                // Clearing the reference lets the animation start again the next time the pull
                // crosses the threshold.
                if (animationDrawable != null) {
                    animationDrawable.stop();
                    animationDrawable = null;
                }
                mIv1.setImageResource(StoreRefreshImgConstant.IMAGE_LIST[index]);
            }
        }

        @Override
        public void onRelease(boolean isRefresh) {
            // A refresh reloads the chart and keeps the animation running; setRefreshComplete
            // hides it when the chart result or failure arrives.
            if (isRefresh) {
                mIv1.setVisibility(View.GONE);
                mIv2.setVisibility(View.VISIBLE);
                getChartData();
                if (animationDrawable == null) {
                    animationDrawable = ((AnimationDrawable) mIv2.getBackground());
                    animationDrawable.start();
                }
            } else {
                mIv1.setVisibility(View.GONE);
                mIv2.setVisibility(View.GONE);
            }
        }
    };

    // 以下为调用摄像头或图册代码

    /**
     * 调用系统摄像机ID
     */
    final static int REQ_IMAGE_CAPTURE = 1110;
    /**
     * 图片裁减页面回调ID
     */
    final static int REQ_IMAGE_CROP = 1111;
    /**
     * Request code for the album picker; the three codes differ so onActivityResult can tell the
     * results apart.
     */
    final static int REQ_IMAGE_ALLBUM = 1112;

    /**
     * Currently shown bottom sheet, either the picture source sheet or the phone choice sheet.
     */
    private DialogPlus mDialogPlus;

    //当前文件名
    private String mCurFileName;
    //当前照片的uri
    private Uri mCurUri;

    /**
     * 剪裁图片
     */
    private void crop(String fileName) {
        // Both callers set mCurFileName to a bare file name inside
        // FolderConstant.getStorePicPath(), and only that name is passed.
        Intent intent = new Intent(this, ClipPictureActivity.class);
        intent.putExtra("filePath", fileName);
        startActivityForResult(intent, REQ_IMAGE_CROP);
    }

    /**
     * 打开图册
     */
    private void openAlbum() {
        Intent intent = new Intent();
        intent.setClass(NewStoreInfoAct.this, AlbumAct.class);

        // Single selection; the album works on the store picture folder and its thumbnail folder.
        intent.putExtra("isMulti", false);
        intent.putExtra("thuBigFolder", FolderConstant.getStorePicPath());
        intent.putExtra("thuSmallFolder", FolderConstant.getStorePicThuPath());
        startActivityForResult(intent, REQ_IMAGE_ALLBUM);
    }

    /**
     * 打开系统相机
     */
    private void openSysCamera() {
        //打开系统拍照功能
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String sdcardState = Environment.getExternalStorageState();
        String sdcardPathDir = FolderConstant.getStorePicPath();
        File file = null;
        // A photo is only taken when external storage is mounted; otherwise file stays null and
        // the camera is not opened, with no message.
        if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {
            //有存储的SDCard
            File fileDir = new File(sdcardPathDir);
            if (!fileDir.exists()) {
                try {
                    fileDir.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The name is the current time in milliseconds plus ".JPEG"; the path concatenation
            // below expects the folder path to end with a separator.
            mCurFileName = System.currentTimeMillis() + ".JPEG";
            file = new File(sdcardPathDir + mCurFileName);
        }
        if (file != null) {
            mCurUri = Uri.fromFile(file);
            // The camera writes the full-size photo to this file Uri, so the file name alone is
            // enough for the crop step.
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCurUri);
            startActivityForResult(openCameraIntent, REQ_IMAGE_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestID, int responseId, Intent data) {
        super.onActivityResult(requestID, responseId, data);
        //关闭弹出的对话框
        if (mDialogPlus != null && mDialogPlus.isShowing()) {
            mDialogPlus.dismiss();
        }
        // Cancelled or failed results are ignored, so no crop or upload starts.
        if (responseId == RESULT_OK) {
            switch (requestID) {
                case REQ_IMAGE_CAPTURE:
                    if (mCurUri != null) {
                        crop(mCurFileName);
                    }

                    break;
                case REQ_IMAGE_CROP:
                    if (mCollectWD != null && !mCollectWD.isShowing()) {
                        mCollectWD.show();
                    }
                    // The crop screen returns the cropped file name; the presenter uploads it
                    // along with the current picture value, answering in changePicSuccess or
                    // changePicFail.
                    String fileName = data.getStringExtra("fileName");
                    mPre.changeStorePic(sessionId, fileName, storeID, storeName, storeImage);
                    break;
                case REQ_IMAGE_ALLBUM:
                    // The album returns thumbnail names; only the first is used and it is resolved
                    // against the full-size store picture folder.
                    String result_thuNameList="result_thuNameList";
                    ArrayList<String> nameList = data.getStringArrayListExtra(result_thuNameList);
                    if (nameList != null && nameList.size() > 0) {
                        String name = nameList.get(0);
                        String filePath = FolderConstant.getStorePicPath() + name;
                        File file2 = new File(filePath);
                        // Only an existing full-size file is cropped; a missing one ends the flow
                        // silently.
                        if (file2.exists()) {
                            mCurUri = Uri.fromFile(file2);
                            mCurFileName = name;
                            if (mCurUri != null) {
                                crop(mCurFileName);
                            }
                        }
                    }
                    break;
            }
        }
    }


    private void call(String callNum) {
        // ACTION_CALL dials at once and needs the CALL_PHONE permission; without it only a toast
        // is shown and no permission request is made here.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + callNum));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            toastShort(getString(R.string.storeinfo_please_call_quanxian));
            return;
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void onLoadMode(ObjMode objMode) {
        // Kept so the mode change screen starts from the server value.
        mode = objMode.mode;
        tvModeName.setText(objMode.getModeName());
        tvModeName.setCompoundDrawables(objMode.getLeftDrawable(), null, null, null);
    }

    @Override
    public void onLoadModeFail(String code, String msg, String detail) {
        Toaster.showShort(this, getString(R.string.storeinfo_getstoreinfo_error) + msg);
    }

    /**
     * Empty; chart data reaches this screen through onGetChart.
     */
    @Deprecated
    @Override
    public void refreshLineChart(List<String> xVals, List<Integer> yVals1, List<Integer> yVals2, int yTotal1, int yTotal2, boolean openLast) {

    }

    @Override
    public void setRefreshComplete() {
        // Hides both pull indicators and releases the pull state; both chart callbacks call this,
        // so every refresh ends when the chart request settles.
        if (mIv1.getVisibility() == View.VISIBLE) {
            mIv1.setVisibility(View.GONE);
        }
        if (mIv2.getVisibility() == View.VISIBLE) {
            mIv2.setVisibility(View.GONE);
        }
        scrollView.requestRefreshComplete();
    }

    @Override
    public void collectStore(boolean isCollect) {
        if (mCollectWD != null && mCollectWD.isShowing()) {
            mCollectWD.dismiss();
        }
        if (isCollect) {
            mIvCollect.setImageResource(R.drawable.ic_white_48_collect_h);
            Toaster.showShort(NewStoreInfoAct.this, getString(R.string.storeinfo_collect_success));
        } else {
            mIvCollect.setImageResource(R.drawable.ic_white_48_collect_n);
            Toaster.showShort(NewStoreInfoAct.this, getString(R.string.storeinfo_collect_cancle));
        }
        isFavo = isCollect;
        CollectEvent collectEvent = new CollectEvent();
        collectEvent.isFav = isFavo;
        collectEvent.storeId = storeID;
        EventBus.getDefault().post(collectEvent, "TAG_STOTRE_COLLECT_SUCCESS");
        EventBus.getDefault().post(new Object(), "TAG_REFRESH_MYINFO_COLLECTION");
    }

    @Override
    public void collectFail(String code, String msg) {
        if (mCollectWD != null && mCollectWD.isShowing()) {
            mCollectWD.dismiss();
        }
        // Codes outside mCollectHint produce no message; the star keeps its previous state.
        if (mCollectHint.containsKey(code)) {
            Toaster.showShort(NewStoreInfoAct.this, mCollectHint.get(code));
        }
    }

    @Override
    public void changePicSuccess(String newImgUrl) {
        if (mCollectWD != null && mCollectWD.isShowing()) {
            mCollectWD.dismiss();
        }
        Toaster.showShort(NewStoreInfoAct.this, getString(R.string.storeinfo_update_pic));
        // Forces the store list refresh at exit even if the favourite state is unchanged.
        isNotifyStoreList = true;
        newImgUrl = StringUtil.delspecialsign(newImgUrl);
        if (newImgUrl != null) {
            // The new picture is shown from the local store picture folder under the cleaned name,
            // not downloaded.
            File file = new File(FolderConstant.getStorePicPath() + newImgUrl);
            Picasso.with(NewStoreInfoAct.this)
                    .load(file)
                    .into(mIvZoom);
        }
    }

    @Override
    public void changePicFail(String code, String msg) {
        if (mCollectWD != null && mCollectWD.isShowing()) {
            mCollectWD.dismiss();
        }
        // Known codes get a local text; any other code shows the server message.
        if (mChangePicHint.containsKey(code)) {
            Toaster.showShort(NewStoreInfoAct.this, mChangePicHint.get(code));
        } else {
            Toaster.showShort(NewStoreInfoAct.this, msg);
        }
    }

    @Override
    public void onGetChart(ChartRes res) {
        // Ends the pull state first, whether or not the data is usable.
        setRefreshComplete();
        if (res != null && res.getData() != null) {
            ChartData chartData = res.getData();
            // With both counts zero only "0 --%" is shown and the chart is left without data, so
            // its no-data text stays visible.
            if (chartData.getLastData() == 0 && chartData.getCurrentData() == 0) {
                //无人流
                tvPre.setText("0 --%");
            } else {
                tvToday.setText(chartData.getCurrentData() + "");
                SpannableString growth = StoreListChart.getGrowth(chartData.getCurrentData(), chartData.getLastData(), chartData.getGrowthRate());
                tvPre2.setText((chartData.getLastData() + " "));
                tvPre.setTextColor(ContextCompat.getColor(mContext, StoreListChart.getGrowthColor(chartData.getCurrentData(), chartData.getLastData())));
                tvPre.setText(growth);

                List<LineDataSet> dataSets = new ArrayList<LineDataSet>();
                // Previous data is added before today's; both share the same X values.
                dataSets.add(StoreListChart.getPreDataSet(chartData.getxAxis(), chartData.getYdAxis2()));
                dataSets.add(StoreListChart.getTodayDataSet(chartData.getxAxis(), chartData.getYdAxis1()));
                LineData mLineData = new LineData(chartData.getxAxis(), dataSets);
                lineChartView.setData(mLineData);
                // Y values animate upward over 2000 ms each time new data is set.
                lineChartView.animateY(2000);
            }
        }
    }

    @Override
    public void onGetChartFail(BaseFailObj baseFailObj) {
        // On failure the old chart and numbers stay; only the refresh indicator ends.
        setRefreshComplete();

    }

    @Override
    public void onGetStoreDetailSuccess(StoreDetailRes.StoreDetail storeDetail) {
        if (storeDetail != null) {
            //门店图片
            if (TextUtils.isEmpty(storeDetail.getStoreImg())) {
                // An empty picture value shows the bundled default; a URL that fails to load also
                // falls back to it.
                Picasso.with(NewStoreInfoAct.this).load(R.drawable.store_default).into(mIvZoom);
            } else {

                Picasso.with(NewStoreInfoAct.this).load(storeDetail.getStoreImg()).error(R.drawable.store_default).into(mIvZoom);
            }

            //门店名称
            storeName = storeDetail.getStoreName();
            // The detail overwrites the fields read by the click handlers, such as the name for
            // the passenger flow screen and the phones for calling.
            tvTitle.setText(storeName);

            //门店位置
            storeAds = storeDetail.getAddressPcc();
            mTxtAds.setText(storeAds);

            //门店面积
            storeMeasure = storeDetail.getStoreMeasure();
            if (storeMeasure == null || storeMeasure.equals("")) {
                mTxtVolume.setText("--");
            } else {
                mTxtVolume.setText(storeMeasure + "㎡");
            }

            //门店图片
            storeImage = storeDetail.getStoreImg();
            //是否收藏
            // The baseline follows the server only while no change made here is pending, so a
            // change made before another screen opened still posts the list refresh on exit.
            if (isFavo == isFavoAtFirst) {
                isFavoAtFirst = Boolean.valueOf(storeDetail.getFavoStore());
            }
            isFavo = Boolean.valueOf(storeDetail.getFavoStore());
            // The star always follows the server after the baseline check above.
            mIvCollect.setImageResource(isFavo ? R.drawable.ic_white_48_collect_h : R.drawable.ic_white_48_collect_n);

            //门店电话
            storePhone = storeDetail.getStoreTelphoneNumber();
            if (storePhone == null || storePhone.equals("")) {
                mTxtPhone.setText("--");
            } else {
                mTxtPhone.setText(storePhone);
            }

            //门店负责人电话
            storeUserPhone = storeDetail.getUserPhoneNumber();

            // Names of 20 characters or more are cut to 20 followed by "... "; e.g. a 25-character
            // name shows its first 20 characters, then the manager's phone.
            if (storeDetail.getName() == null) {
                tvUserPhone.setText("--");
            } else {
                String temp;
                if (storeDetail.getName().length() >= 20) {
                    temp = storeDetail.getName().substring(0, 20) + "... " + storeUserPhone;
                } else {
                    temp = storeDetail.getName() + " " + storeUserPhone;
                }

                tvUserPhone.setText(temp);
            }


            //消息
            List<StoreDetailRes.StoreDetail.Message> messages = storeDetail.getMessage();
            // Badges are updated only when exactly two messages arrive; any other count leaves
            // them as they were, and the list must be non-null.
            if (messages.size() == 2) {
                for (StoreDetailRes.StoreDetail.Message message : messages) {
                    // Type 1 drives the menuAbarbeitung badge and type 0 the menuAppraisal badge;
                    // status 1 turns a badge on and any other status turns it off.
                    if (message.getType() == 1) {//巡检报事
                        if (message.getStatus() == 1) {
                            menuAbarbeitung.setNewMessage(true);
                        } else {
                            menuAbarbeitung.setNewMessage(false);
                        }
                    }
                    if (message.getType() == 0) {//质检代办
                        if (message.getStatus() == 1) {
                            menuAppraisal.setNewMessage(true);
                        } else {
                            menuAppraisal.setNewMessage(false);
                        }
                    }
                }
                // Redraws the grid so badge changes show; menuAppraisal may be absent from the
                // grid for some roles, in which case its badge is not displayed.
                adapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onGetStoreDetailFail(String code, String msg, String detail) {
        // The fields keep their previous values, so the screen shows the last loaded detail, or
        // the initial empty values.
        Toaster.showShort(this, getString(R.string.storeinfo_getdetail_error) + msg);
    }
}

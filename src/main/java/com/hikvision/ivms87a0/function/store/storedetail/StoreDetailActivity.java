/*
 * Shows one store's detail: a header with name, address, distance and favourite icon, a pager of
 * chart pages, a line chart, a menu grid, a defence-mode switch and a device list. onCreate reads
 * the intent in initData, which also sets visibility from the user's identity and permissions,
 * then builds the views, sets up the chart and requests chart data, partners and the first device
 * page. onResume requests the mode and the store detail again each time. Presenters answer through
 * the view-interface methods here, which close the wait dialog and update views and the shared
 * fields mode, isFavo and datas. EventBus handlers react to a partner choice and to device-list
 * refresh requests, and the activity posts collect, mode-change and store-list-update events.
 */
package com.hikvision.ivms87a0.function.store.storedetail;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.hikvision.clickagent.ClickAgent;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.config.Spf_Config;
import com.hikvision.ivms87a0.function.authority.Authority;
import com.hikvision.ivms87a0.function.authority.Identity;
import com.hikvision.ivms87a0.function.chart.IChartView;
import com.hikvision.ivms87a0.function.chart.bean.ChartData;
import com.hikvision.ivms87a0.function.chart.bean.ChartRes;
import com.hikvision.ivms87a0.function.chart.pre.ChartPre;
import com.hikvision.ivms87a0.function.devicemng.list.bean.AddDeviceResObj;
import com.hikvision.ivms87a0.function.devicemng.list.bean.ObjDetector;
import com.hikvision.ivms87a0.function.devicemng.list.bean.ObjDevice;
import com.hikvision.ivms87a0.function.devicemng.reslist.bean.ObjDeviceResource;
import com.hikvision.ivms87a0.function.devicemng.list.bean.RelationDeviceReqObj;
import com.hikvision.ivms87a0.function.devicemng.list.pre.DeviceListPre;
import com.hikvision.ivms87a0.function.devicemng.list.view.DeviceDialog;
import com.hikvision.ivms87a0.function.devicemng.list.view.DeviceListAct;
import com.hikvision.ivms87a0.function.devicemng.list.view.DialogRename;
import com.hikvision.ivms87a0.function.devicemng.list.view.IDeviceListView;
import com.hikvision.ivms87a0.function.devicemng.register.DeviceQrcodeScanAct;
import com.hikvision.ivms87a0.function.feedback.bean.Partner;
import com.hikvision.ivms87a0.function.feedback.pre.PartnerPre;
import com.hikvision.ivms87a0.function.feedback.view.IPartnerView;
import com.hikvision.ivms87a0.function.feedback.view.PartnerChooseDialog;
import com.hikvision.ivms87a0.function.find.view.passengerflow.PassengerFlowOnlyStoreAct;
import com.hikvision.ivms87a0.function.gesture.PatternLockUtils;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.function.store.Spf_MyLocation;
import com.hikvision.ivms87a0.function.store.storedetail.adapter.DeviceManagerAdapter;
import com.hikvision.ivms87a0.function.store.storedetail.adapter.RecycleViewSpace;
import com.hikvision.ivms87a0.function.store.storedetail.adapter.ShowDataPageAdapter;
import com.hikvision.ivms87a0.function.store.storedetail.adapter.StoreInspectionAdapter;
import com.hikvision.ivms87a0.function.store.storedetail.chartitem.CheckAnalysisItem;
import com.hikvision.ivms87a0.function.store.storedetail.chartitem.PassengerAnalysisItem;
import com.hikvision.ivms87a0.function.store.storedetail.chartitem.PassengerStatisticsItem;
import com.hikvision.ivms87a0.function.store.storeinfo.bean.CollectEvent;
import com.hikvision.ivms87a0.function.store.storeinfo.bean.StoreDetailRes;
import com.hikvision.ivms87a0.function.store.storeinfo.biz.IStoreNavigateBiz;
import com.hikvision.ivms87a0.function.store.storeinfo.biz.StoreNavigareBiz;
import com.hikvision.ivms87a0.function.store.storeinfo.menu.AbstractStoreInfoMenu;
import com.hikvision.ivms87a0.function.store.storeinfo.menu.MenuAbarbeitung;
import com.hikvision.ivms87a0.function.store.storeinfo.menu.MenuHistory;
import com.hikvision.ivms87a0.function.store.storeinfo.menu.MenuOffline;
import com.hikvision.ivms87a0.function.store.storeinfo.menu.MenuSign;
import com.hikvision.ivms87a0.function.store.storeinfo.menu.MenuVideo;
import com.hikvision.ivms87a0.function.store.storeinfo.menu.MenuWeek;
import com.hikvision.ivms87a0.function.store.storeinfo.presenter.StoreInfoPre;
import com.hikvision.ivms87a0.function.store.storeinfo.view.IStoreDetailView;
import com.hikvision.ivms87a0.function.store.storeinfo.view.IStoreInfoView;
import com.hikvision.ivms87a0.function.store.storeinfo.view.MenuAdapter;
import com.hikvision.ivms87a0.function.store.storelist.view.StoreListChart;
import com.hikvision.ivms87a0.function.storemode.bean.ModeChangeEvent;
import com.hikvision.ivms87a0.function.storemode.bean.ObjMode;
import com.hikvision.ivms87a0.function.storemode.presenter.ChangeModePre;
import com.hikvision.ivms87a0.function.storemode.presenter.GetModePre;
import com.hikvision.ivms87a0.function.storemode.presenter.StoreDetailPre;
import com.hikvision.ivms87a0.function.storemode.view.IChangeStoreModeView;
import com.hikvision.ivms87a0.function.storemode.view.IGetStoreModeView;
import com.hikvision.ivms87a0.function.storemode.view.StoreModeConfigAllAct;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.util.StringUtil;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.Dialog.WaitDialog;
import com.hikvision.ivms87a0.widget.customchart.CustomLineChart;
import com.hikvision.ivms87a0.widget.dialogplus.DialogPlus;
import com.hikvision.ivms87a0.widget.dialogplus.OnClickListener;
import com.hikvision.ivms87a0.widget.dialogplus.ViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * @Description: 门店详情
 */
public class StoreDetailActivity extends BaseAct implements IStoreInfoView, IGetStoreModeView, IChartView, IStoreDetailView
        , IChangeStoreModeView,IDeviceListView,IPartnerView {
    /**
     * Bound in onCreate by ButterKnife.bind; this button starts device registration through the
     * partner choice.
     */
    @BindView(R.id.add_device)
    Button add_device;
    @BindView(R.id.store_detail_viewpager)
    ViewPager storeDetailViewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.store_name)
    TextView storeName_tv;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.store_address)
    TextView storeAddress;
    @BindView(R.id.store_distance)
    RelativeLayout storeDistance;
    @BindView(R.id.store_distance_tv)
    TextView storeDistanceTv;
    @BindView(R.id.indicator0)
    ImageView indicator0;
    @BindView(R.id.indicator1)
    ImageView indicator1;
    @BindView(R.id.indicator2)
    ImageView indicator2;

    /**
     * Adapter for the chart pages, built once in initView from the two or three page views.
     */
    private ShowDataPageAdapter showDataPageAdapter;
    /**
     * Grid menu adapter; initData fills it and onGetStoreDetailSuccess refreshes it after changing
     * a menu's badge or location.
     */
    private MenuAdapter adapter;

    @BindView(R.id.device_list)
    RecyclerView deviceList;
    private DeviceManagerAdapter deviceManagerAdapter;
    /**
     * Device list shown in deviceList; after the first reset it is the same list the adapter
     * holds, refilled in place on each later reload.
     */
    List<ObjDevice> datas;


    /**
     * Menu entries created in initData; menuSign and menuAbarbeitung are kept so store detail
     * results can update them later.
     */
    private AbstractStoreInfoMenu menuAbarbeitung, menuOffline, menuWeek, menuHistory, menuVideo, menuSign;

    @BindView(R.id.defence_change_out)
    RadioButton defenceChangeOut;
    @BindView(R.id.defence_change_in)
    RadioButton defenceChangeIn;
    @BindView(R.id.defence_change)
    RelativeLayout defenceChange;
    @BindView(R.id.defence_set)
    RelativeLayout defenceSet;
    @BindView(R.id.defence_set_arrow)
    ImageView defenceSetArrow;
    @BindView(R.id.gridView)
    GridView gridView;

    /**
     * Presenters: storeModePre and storeDetailPre are created again on every onResume, chartPre
     * lazily in getChartData, and all four are released in onDestroy.
     */
    private GetModePre storeModePre;
    private ChartPre chartPre;
    private StoreDetailPre storeDetailPre;
    private ChangeModePre changeModePre;

    //存放当前页面模式
    private int mode;

    /**
     * Store coordinates from the last detail load; lat and lng below get the same values and are
     * the ones passed to navigation and the sign menu.
     */
    private double storeLng;
    private double storeLat;

    /**
     * Read from the intent; every permission check in initData and the video menu are based on it.
     */
    private String storeUserId;

    /**
     * These empty defaults are overwritten in initData by the intent extras, which are null when
     * the caller leaves them out.
     */
    private String storeID = "";
    private String storeName = "";
    private String storeAds = "";
    private double lng;
    private double lat;
    private String storeMeasure = "";
    /**
     * storePhone and storeUserPhone stay null until the store detail loads; the call dialog checks
     * them with StringUtil.isStrEmpty before dialling.
     */
    private String storePhone;
    private String storeUserPhone; //店长 巡店员电话,
    private String storeImage = "";

    @BindView(R.id.call_img_btn)
    ImageButton callImgBtn;
    @BindView(R.id.call_ll)
    RelativeLayout callImgBtn_ll;
    @BindView(R.id.device_list_config)
    RelativeLayout device_list_config;

    // 收藏门店
    private StoreInfoPre mPre;

    /**
     * Map navigation helper created in initData and used by the address click.
     */
    private IStoreNavigateBiz iStoreNavigateBiz;

    /**
     * Login user name from the stored login info, sent with every collect request.
     */
    private String mLoginAccount;
    /**
     * isFavo is the last state the server confirmed. isFavoAtFirst is the state when the detail
     * was first loaded, and checkUpdateNotify compares against it on exit.
     */
    private boolean isFavo = false;

    /**
     * Maps collect failure codes to the message collectFail shows; codes missing from it produce
     * no toast.
     */
    private HashMap<String, String> mCollectHint;
    /**
     * The phone dialog most recently built by the call button; its own cancel item dismisses it
     * through this field.
     */
    private DialogPlus mDialogPlus;

    @BindView(R.id.shop_ivCollect)
    ImageView mIvCollect;
    /**
     * Wait dialog shown while a collect request runs and closed by either collect callback;
     * touching outside it does not close it.
     */
    private WaitDialog mCollectWD;
    private boolean isFavoAtFirst = false;
    /**
     * When true, this also makes checkUpdateNotify post the store list refresh.
     */
    private boolean isNotifyStoreList = false;

    //折线图定义
    @BindView(R.id.storeinfo_lc1)
    CustomLineChart lineChartView;
    /**
     * Chart container; tapping it opens the store's passenger flow page.
     */
    @BindView(R.id.storeinfo_rlLC)
    RelativeLayout mRLLC;
    @BindView(R.id.storeinfo_tvCount)
    TextView storeinfoTvCount;
    @BindView(R.id.shopinfo_tvPreP)
    TextView tvPre;
    @BindView(R.id.shopinfo_tvPreP2)
    TextView tvPre2;
    // 今天
    @BindView(R.id.storeinfo_tvTodayValue)
    TextView tvToday;

    @BindView(R.id.storeinfo_tvDeviceMng)
    TextView mTxtDeviceMng;

    private RecycleViewSpace mSpace;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From Lollipop on, the status bar gets a solid colour: the translucent flag is cleared
        // and the window is allowed to draw the bar background, both of which setStatusBarColor
        // needs to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.mColor_orange1));
        }
        setContentView(R.layout.storedetail_act);
        // Must run before initData, which already sets visibility on bound views.
        ButterKnife.bind(this);
        // Created before initView, so the collect click always finds a presenter.
        mPre = new StoreInfoPre((IStoreInfoView) this);

        // initData comes first because it reads storeID and storeName from the intent, which
        // initView, getChartData and the device request all pass on.
        initData();
        initView();
        initLineChart();
        getChartData();
        // The partner dialog and the device presenter are created after initView, but the
        // listeners set there read them only when clicked.
        partnerChooseDialog = new PartnerChooseDialog(this);
        changeModePre = new ChangeModePre(this);
        deviceListPre=new DeviceListPre(this);
        partnerPre=new PartnerPre(this);
        // The partner list reaches partnerChooseDialog through onGetPartnerSuccess, and the
        // add-device click reads it from there.
        partnerPre.getPartnerList();
        // Loads the first device page, page 1 with 20 items; every reload in this class requests
        // that same page.
        deviceListPre.getDeviceList(sessionId,storeID,1,20);
    }

    private PartnerPre partnerPre;
    private PartnerChooseDialog partnerChooseDialog;

    /**
     * Takes a Partner posted with the tag PARTNER, and also the direct call from the add-device
     * button; a null partner is ignored.
     */
    @Subscriber(tag = "PARTNER")
    public void onChoosePartner(Partner partner) {
        if (partner != null) {
            // Starts QR code device registration for this store with the chosen partner's ids.
            Intent intent = new Intent();
            intent.setClass(this, DeviceQrcodeScanAct.class);
            intent.putExtra("STORE_ID", storeID);
            intent.putExtra("PARTNER_ID", partner.getPartnerId());
            intent.putExtra("CLIENT_ID", partner.getClientId());
            startActivity(intent);
        }
    }


    private DeviceListPre deviceListPre;

    /**
     * Reloads the first device page whenever an event with this tag is posted, whatever its
     * payload.
     */
    @Subscriber(tag = "TAG_UPDATE_DEVICE_LIST")
    public void eventBusUpdateDeviceList(Object tag) {
        P.I("eventBus>>收到消息");
        deviceListPre.getDeviceList(sessionId, storeID, 1, 20);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The wait dialog is opened once here, but whichever of onLoadMode, onLoadModeFail,
        // onGetStoreDetailSuccess or onGetStoreDetailFail runs first closes it.
        showWait();
        // Mode and detail are fetched on each resume, so changes made on screens opened from here
        // show on return.
        this.storeModePre = new GetModePre((IGetStoreModeView) this);
        this.storeModePre.getMode(Spf_Config.getSessionID(this), storeID);

        storeDetailPre = new StoreDetailPre((IStoreDetailView) this);
        storeDetailPre.getStoreDetail(storeID);
    }

    @Override
    protected void onDestroy() {
        // Releases each presenter that exists; the null checks cover an activity destroyed before
        // they were made.
        super.onDestroy();
        if (mPre != null)
            mPre.destroy();
        if (this.storeModePre != null) {
            this.storeModePre.destroy();
        }
        if (this.chartPre != null) {
            this.chartPre.destroy();
        }
        if (this.storeDetailPre != null) {
            this.storeDetailPre.destroy();
        }
        if (this.changeModePre != null) {
            this.changeModePre.destroy();
        }
    }

    private StoreInspectionAdapter mAdapter;

    /**
     * Wires the header, the chart pager and the click handlers; it relies on storeID and storeName
     * from initData and on mPre for the collect click.
     */
    private void initView() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);  //隐藏默认toolbar title
        toolbar.setNavigationIcon(getDrawble(R.drawable.white_back_st));

        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fraction collapsed, 0 when expanded and 1 when fully collapsed. With a scroll
                // range of 300 and an offset of -150 it is 0.5, so the toolbar title fades in
                // while the header name, address and call button fade out by the same amount.
                float alpha = Math.abs((float) verticalOffset / appBarLayout.getTotalScrollRange());
                toolbarTitle.setAlpha(alpha);
                storeName_tv.setAlpha(1 - alpha);
                storeAddress.setAlpha(1 - alpha);
                callImgBtn_ll.setAlpha(1 - alpha);
            }
        });

        // Each chart page gets storeID and storeName before asyRenderData starts loading it;
        // CheckAnalysisItem also takes storeID in its constructor.
        PassengerAnalysisItem passengerFlow = new PassengerAnalysisItem(this);
        passengerFlow.setStoreID(storeID);
        passengerFlow.setStoreName(storeName);
        passengerFlow.asyRenderData();
        PassengerStatisticsItem passengerGroup = new PassengerStatisticsItem(this);
        passengerGroup.setStoreID(storeID);
        passengerGroup.setStoreName(storeName);
        passengerGroup.asyRenderData();
        CheckAnalysisItem check = new CheckAnalysisItem(this, storeID);
        check.setStoreID(storeID);
        check.setStoreName(storeName);
        check.asyRenderData();
        ArrayList<View> views = new ArrayList<>();
        views.add(passengerFlow);
        views.add(passengerGroup);
        views.add(check);
        // When the flag is false, the group statistics page and its third dot are removed, leaving
        // two pages whose positions 0 and 1 still match the first two dots.
        if (!Spf_LoginInfo.isHidenPassengerSet(mContext)) {  //客流组群管理
            views.remove(passengerGroup);//根据权限确定是否显示页卡
            indicator2.setVisibility(View.GONE);
        }

        showDataPageAdapter = new ShowDataPageAdapter(views);


        // A limit of 3 keeps every page attached, so no page is destroyed and rebuilt while
        // swiping.
        storeDetailViewPager.setOffscreenPageLimit(3);
        storeDetailViewPager.setAdapter(showDataPageAdapter);
        storeDetailViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Lights the dot for the selected page and darkens the others; any position
                // outside 0 to 2 falls back to lighting the first dot.
                switch (position) {
                    case 0:
                        indicator0.setImageResource(R.drawable.shape_view_pager_indicator_circle_light);
                        indicator1.setImageResource(R.drawable.shape_view_pager_indicator_circle_dark);
                        indicator2.setImageResource(R.drawable.shape_view_pager_indicator_circle_dark);
                        break;
                    case 1:
                        indicator0.setImageResource(R.drawable.shape_view_pager_indicator_circle_dark);
                        indicator1.setImageResource(R.drawable.shape_view_pager_indicator_circle_light);
                        indicator2.setImageResource(R.drawable.shape_view_pager_indicator_circle_dark);
                        break;
                    case 2:
                        indicator0.setImageResource(R.drawable.shape_view_pager_indicator_circle_dark);
                        indicator1.setImageResource(R.drawable.shape_view_pager_indicator_circle_dark);
                        indicator2.setImageResource(R.drawable.shape_view_pager_indicator_circle_light);
                        break;
                    default:
                        indicator0.setImageResource(R.drawable.shape_view_pager_indicator_circle_light);
                        indicator1.setImageResource(R.drawable.shape_view_pager_indicator_circle_dark);
                        indicator2.setImageResource(R.drawable.shape_view_pager_indicator_circle_dark);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        defenceSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The config screen gets the current mode, which is 0 until onLoadMode or a
                // confirmed change sets it.
                ClickAgent.onEvent(mContext, "store_detail_removal_setting");
                Intent intent = new Intent();
                intent.setClass(mContext, StoreModeConfigAllAct.class);
                intent.putExtra("STORE_ID", storeID);
                intent.putExtra("MODE", mode);
                startActivity(intent);
            }
        });

        callImgBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClickAgent.onEvent(mContext, "store_detail_dial");
                // Builds a new bottom dialog on every tap, offering the manager's number, the
                // store's number and cancel.
                ViewHolder viewHolder = new ViewHolder(R.layout.phone_dialog);
                mDialogPlus = DialogPlus.newDialog(mContext).setContentHolder(viewHolder).setCancelable(true).setGravity(Gravity.BOTTOM)
                        .setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(DialogPlus dialog, View view) {
                                switch (view.getId()) {
                                    case R.id.tvUserPhone:  //巡店员/店长电话
                                        if (StringUtil.isStrEmpty(storeUserPhone)) {
                                            toastShort(getString(R.string.no_store_manager_phone));
                                        } else {
                                            call(storeUserPhone);
                                        }

                                        break;
                                    case R.id.tvStorePhone:// 门店电话
                                        if (StringUtil.isStrEmpty(storePhone)) {
                                            toastShort(getString(R.string.storeinfo_no_phone));
                                        } else {
                                            // Dashes are stripped before dialling, so 12-34 is
                                            // dialled as 1234; the manager's number is used
                                            // unchanged.
                                            call(storePhone.replace("-", ""));
                                        }
                                        break;
                                    case R.id.tvCancel: // 取消
                                        mDialogPlus.dismiss();
                                        break;
                                }
                            }
                        }).create();
                mDialogPlus.show();
            }
        });
        mCollectWD = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        mCollectWD.setCanceledOnTouchOutside(false);
        mIvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickAgent.onEvent(mContext, "store_detail_faver");
                // The wait dialog is shown only if it is not already up; the request goes out
                // either way.
                if (mCollectWD != null && !mCollectWD.isShowing()) {
                    mCollectWD.show();
                }
                // Asks for the opposite of isFavo, which changes only in collectStore or on a
                // detail reload, so repeated taps during one request all ask for the same state.
                mPre.collectStore(mLoginAccount, sessionId, storeID, !isFavo);
            }
        });

        storeAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickAgent.onEvent(mContext, "store_detail_navigation");
                // Navigation needs the map app to be installed; otherwise only a toast is shown.
                if (!iStoreNavigateBiz.isInstalled(mContext, IStoreNavigateBiz.MapAPP.Baidu)) {
                    Toaster.showShort(mContext, getString(R.string.storeInfo_BaiduMap_not_installed));
                } else {
                    // Sets the shared pattern-lock flag before handing off to the map app, then
                    // navigates to lat and lng from the last detail load.
                    PatternLockUtils.isNeedShowPatternLock = true;
                    iStoreNavigateBiz.navigate(mContext, IStoreNavigateBiz.MapAPP.Baidu, lat, lng);
                }
            }
        });
        defenceChangeOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickAgent.onEvent(mContext, "store_detail_removal_change");
                showWait();
                // Requests mode 1, the value onLoadMode maps to this radio; toMode records it for
                // onChangeStoreModeSuccess, which copies it into mode only after the server
                // confirms.
                changeModePre.changeMode(sessionId, storeID, 1);
                toMode = 1;
            }
        });

        defenceChangeIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickAgent.onEvent(mContext, "store_detail_removal_change");
                showWait();
                // Same pattern as the other radio, with mode 0.
                changeModePre.changeMode(sessionId, storeID, 0);
                toMode = 0;
            }
        });
        add_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickAgent.onEvent(mContext, "device_add");
                // With exactly one partner the choice is skipped and registration starts at once;
                // with a null list, no partners or several, the dialog is shown.
                if(partnerChooseDialog.getPartners()!=null&&partnerChooseDialog.getPartners().size()==1){
                    onChoosePartner((Partner) partnerChooseDialog.getPartners().get(0));
                }else {
                    partnerChooseDialog.show();
                }
            }
        });

    }

    /**
     * ACTION_CALL dials without a confirmation screen and needs the CALL_PHONE permission; when
     * that is not granted, this only shows a toast and does not ask for it.
     */
    private void call(String callNum) {

        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + callNum));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

            toastShort(getString(R.string.storeinfo_please_call_quanxian));

        } else {
            startActivity(intent);
        }
    }

    /**
     * Reads the intent, builds the menu list and sets visibility from the user's identity and
     * extra permissions; it touches bound views, so it must run after ButterKnife.bind.
     */
    private void initData() {
        iStoreNavigateBiz = new StoreNavigareBiz();
        storeUserId = getIntent().getStringExtra("STORE_USER_ID");
        storeID = getIntent().getStringExtra("STORE_ID");
        storeName = getIntent().getStringExtra("STORE_NAME");
        mLoginAccount = Spf_LoginInfo.getLoginUsn(this);

        mCollectHint = new HashMap<>();
        // Only these two failure codes have a message.
        mCollectHint.put("01", getString(R.string.storeInfo_fail_collect));
        mCollectHint.put("-1", getString(R.string.storeInfo_fail_collect_unknow));

        // Six menu entries in list order; the offline entry is removed for every identity except
        // storePatroller.
        List<AbstractStoreInfoMenu> menulist = new ArrayList<>();
        menulist.add(menuVideo = new MenuVideo(storeID, storeUserId, storeName));
        menulist.add(menuSign = new MenuSign(storeID, storeName, 0, 0, ""));
        menulist.add((menuAbarbeitung = new MenuAbarbeitung(storeID)));
        menulist.add(menuOffline = new MenuOffline(storeID));
        menulist.add(menuWeek = new MenuWeek(storeID, storeName));
        menulist.add(menuHistory = new MenuHistory(storeID));
        Identity identity = Authority.getAuthority(storeUserId);
        //店长身份
        if (identity == Identity.storeManager) {
            menulist.remove(menuOffline);
            // A store manager gets the defence arrow and the device management link; the other
            // identities start with both hidden.
            defenceSetArrow.setVisibility(View.VISIBLE);
            mTxtDeviceMng.setVisibility(View.VISIBLE);
            //巡查员身份
        } else if (identity == Identity.storePatroller) {
            mTxtDeviceMng.setVisibility(View.GONE);
            defenceSetArrow.setVisibility(View.INVISIBLE);
            //普通员工身份
        } else {
            menulist.remove(menuOffline);
            mTxtDeviceMng.setVisibility(View.GONE);
            defenceSetArrow.setVisibility(View.INVISIBLE);
        }
        //判断其他权限
        List<Identity> identitys = Authority.getOtherAuthority(storeUserId);
        // Extra permissions can only reveal the defence arrow and the device management link,
        // never hide what the identity already showed.
        if (identitys.contains(Identity.defenceSet)) {
            defenceSetArrow.setVisibility(View.VISIBLE);
        }
        if (identitys.contains(Identity.deveiceManage)) {
            mTxtDeviceMng.setVisibility(View.VISIBLE);
        }


        // The defence switch row and the defence settings row are always shown or hidden together.
        if (Authority.hasDefenceAuthority(storeUserId)) {
            defenceChange.setVisibility(View.VISIBLE);
            defenceSet.setVisibility(View.VISIBLE);
        } else {
            defenceChange.setVisibility(View.GONE);
            defenceSet.setVisibility(View.GONE);
        }


        adapter = new MenuAdapter(this);
        adapter.setMenu(menulist);
        gridView = (GridView) findViewById(R.id.gridView);
        gridView.setAdapter(adapter);

        // With more than four menu items the grid gets a fixed height of 180 dp, for example 360
        // px at density 2.
        if (adapter.getCount() > 4) {
            ViewGroup.LayoutParams lp = gridView.getLayoutParams();
            lp.height = Dp2Px(180);
            gridView.setLayoutParams(lp);
        }
        //设备管理权限
        if (Authority.hasDeviceManagementAuthority(storeUserId)) {
            device_list_config.setVisibility(View.VISIBLE);
            deviceList.setVisibility(View.VISIBLE);
        } else {
            device_list_config.setVisibility(View.GONE);
            deviceList.setVisibility(View.GONE);
        }
    }

    /**
     * Converts dp to pixels with the screen density and rounds by adding 0.5 before truncating:
     * 180 dp at density 1.5 is 270.5, giving 270.
     */
    public int Dp2Px(float dp) {
        final float scale = this.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * getStoreMode 获取门店模式成功回调
     */
    @Override
    public void onLoadMode(ObjMode objMode) {
        hideWait();
        // Mode 1 checks the out radio and 0 the in radio; any other value leaves both radios as
        // they were.
        mode = objMode.mode;
        log("mode:" + mode);
        if (mode == 1) {
            defenceChangeOut.setChecked(true);
        } else if (mode == 0) {
            defenceChangeIn.setChecked(true);
        }
    }

    /**
     * getStoreMode 获取门店模式失败回调
     */
    @Override
    public void onLoadModeFail(String code, String msg, String detail) {
        hideWait();
        // The server message is appended to the localized error text.
        Toaster.showShort(this, this.getString(R.string.storeinfo_getstoreinfo_error) + msg);
    }

    @Override
    public void refreshLineChart(List<String> xVals, List<Integer> yVals1, List<Integer> yVals2, int yTotal1, int yTotal2, boolean openLast) {
    }

    @Override
    public void setRefreshComplete() {

    }

    /**
     * 收藏/取消收藏成功回调
     */
    @Override
    public void collectStore(boolean isCollect) {
        if (mCollectWD != null && mCollectWD.isShowing()) {
            mCollectWD.dismiss();
        }
        // Icon and toast follow the confirmed state; the two posted tags then tell other screens
        // the new state and store id.
        if (isCollect) {
            mIvCollect.setImageResource(R.drawable.ic_white_48_collect_h);
            Toaster.showShort(this, getString(R.string.storeinfo_collect_success));
        } else {
            mIvCollect.setImageResource(R.drawable.ic_white_48_collect_n);
            Toaster.showShort(this, getString(R.string.storeinfo_collect_cancle));
        }
        // checkUpdateNotify compares this confirmed value with isFavoAtFirst when the screen is
        // left.
        isFavo = isCollect;
        CollectEvent collectEvent = new CollectEvent();
        collectEvent.isFav = isFavo;
        collectEvent.storeId = storeID;
        EventBus.getDefault().post(collectEvent, "TAG_STOTRE_COLLECT_SUCCESS");
        EventBus.getDefault().post(new Object(), "TAG_REFRESH_MYINFO_COLLECTION");
    }

    /**
     * 收藏失败回调
     */
    @Override
    public void collectFail(String code, String msg) {
        if (mCollectWD != null && mCollectWD.isShowing()) {
            mCollectWD.dismiss();
        }
        // Codes without a mapped message fail silently, apart from closing the wait dialog.
        if (mCollectHint.containsKey(code)) {
            Toaster.showShort(this, mCollectHint.get(code));
        }
    }

    @Override
    public void changePicSuccess(String newImgUrl) {

    }

    @Override
    public void changePicFail(String code, String msg) {

    }

    @Override
    public void onGetStoreDetailSuccess(StoreDetailRes.StoreDetail storeDetail) {
        // A null detail only closes the wait dialog.
        hideWait();
        if (storeDetail != null) {
            // 标题处理
            storeName = storeDetail.getStoreName();
            if (!TextUtils.isEmpty(storeName)) {
                if (storeName.length() <= 8) {
                    storeName_tv.setText(storeName);
                } else {
                    storeName_tv.setText(storeName);
                }
            }
            // The collapsed toolbar title always gets the name, even when it is empty.
            toolbarTitle.setText(storeName);
            // 地址处理
            storeAds = storeDetail.getAddressPcc();
            storeAddress.setText(storeAds);

            storeMeasure = storeDetail.getStoreMeasure();
            //门店电话
            storePhone = storeDetail.getStoreTelphoneNumber();
            //店长电话
            storeUserPhone = storeDetail.getUserPhoneNumber();
            storeLng = storeDetail.getStoreLng();
            storeLat = storeDetail.getStoreLat();
            // The baseline follows the server only while no change made here is pending, so a
            // change made before another screen opened still posts the list refresh on exit.
            if (isFavo == isFavoAtFirst) {
                isFavoAtFirst = Boolean.valueOf(storeDetail.getFavoStore());
            }
            isFavo = Boolean.valueOf(storeDetail.getFavoStore());
            mIvCollect.setImageResource(isFavo ? R.drawable.ic_white_48_collect_h : R.drawable.ic_white_48_collect_n);

            double distance;
            // Distance from the store to the location saved in Spf_MyLocation; DistanceUtil
            // returns metres, shown here in km with two decimals, so 1500 m reads as 1.50km.
            LatLng latLng0 = new LatLng(storeDetail.getStoreLat(), storeDetail.getStoreLng());
            LatLng latLng1 = new LatLng(Spf_MyLocation.getLat(mContext), Spf_MyLocation.getLon(mContext));
            distance = DistanceUtil.getDistance(latLng0, latLng1);
            DecimalFormat df = new DecimalFormat("0.00");
            String distance_tv = df.format(distance / 1000);


            //需要设置距离和导航, 进行判空
            if (distance_tv != null && !TextUtils.isEmpty(distance_tv)) {
                storeDistanceTv.setText(getString(R.string.distance_between_you) + distance_tv + "km");
            } else {
                storeDistanceTv.setText("--");
            }
            storeImage = storeDetail.getStoreImg();
            // lat and lng feed navigation and, below, the sign menu, which initData created with
            // zero coordinates and an empty address.
            lat = storeDetail.getStoreLat();
            lng = storeDetail.getStoreLng();
            //签到菜单同步门店位置
            if (menuSign instanceof MenuSign) {
                ((MenuSign) menuSign).setData(lat, lng, storeDetail.getAddressPcc());
            }

            //确立告警消息是否存在未接收的
            List<StoreDetailRes.StoreDetail.Message> messages = storeDetail.getMessage();
            // Only type 1 messages count, and each one overwrites the badge, so with several of
            // them the last one's status decides; status 1 turns the badge on.
            if (messages != null) {
                for (StoreDetailRes.StoreDetail.Message message : messages) {
                    if (message.getType() == 1) {
                        if (message.getStatus() == 1) {
                            menuAbarbeitung.setNewMessage(true);
                        } else {
                            menuAbarbeitung.setNewMessage(false);
                        }
                    }
                }
            }
            // Refreshes the grid so the badge change and the sign menu data show.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetStoreDetailFail(String code, String msg, String detail) {
        hideWait();
    }

    @Override
    public void onGetChart(ChartRes res) {
        setRefreshComplete();
        // A missing response or missing data leaves the chart and texts as they were.
        if (res != null && res.getData() != null) {
            ChartData chartData = res.getData();
            // When the current and previous values are both 0, only the growth text is set; the
            // chart keeps its no-data text and tvToday and tvPre2 stay unchanged.
            if (chartData.getLastData() == 0 && chartData.getCurrentData() == 0) {
                tvPre.setText("0 --%");
            } else {
                tvToday.setText("" + chartData.getCurrentData());
                // Growth text and colour both come from StoreListChart, computed from the current
                // value, the previous value and the server's rate.
                SpannableString growth = StoreListChart.getGrowth(chartData.getCurrentData(), chartData.getLastData(), chartData.getGrowthRate());
                tvPre2.setText(chartData.getLastData() + " ");
                tvPre.setTextColor(ContextCompat.getColor(mContext, StoreListChart.getGrowthColor(chartData.getCurrentData(), chartData.getLastData())));

                tvPre.setText(growth);

                List<LineDataSet> dataSets = new ArrayList<LineDataSet>();
                // The previous-period set is added before today's, so today's line is drawn after
                // it.
                dataSets.add(StoreListChart.getPreDataSet(chartData.getxAxis(), chartData.getYdAxis2()));
                dataSets.add(StoreListChart.getTodayDataSet(chartData.getxAxis(), chartData.getYdAxis1()));
                // Both sets share the x labels from getxAxis; animateY grows the lines over 2000
                // ms.
                LineData mLineData = new LineData(chartData.getxAxis(), dataSets);
                lineChartView.setData(mLineData);
                lineChartView.animateY(2000);
            }
        }
    }

    @Override
    public void onGetChartFail(BaseFailObj baseFailObj) {
        if (baseFailObj != null) {
            toastShort(baseFailObj.msg);
        }

    }

    /**
     * Sets up a static chart: no touch, drag, scale or legend, both y axes hidden, and x labels
     * inside the bottom edge with white grid lines.
     */
    private void initLineChart() {

        mRLLC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("STORE_ID", storeID);
                intent.putExtra("STORE_NAME", storeName);
                intent.putExtra("STORE_IS_STORE", true);
                intent.setClass(mContext, PassengerFlowOnlyStoreAct.class);
                startActivity(intent);
            }
        });
        // PAINT_INFO is the paint for the no-data text; it is enlarged to size 60 and set back on
        // the chart.
        Paint p = lineChartView.getPaint(Chart.PAINT_INFO);
        if (p != null) {
            p.setTextSize(60);
        }
        lineChartView.setPaint(p, Chart.PAINT_INFO);
        lineChartView.setNoDataText(this.getString(R.string.chart_no_data));
        lineChartView.setDescription("");
        lineChartView.setNoDataTextDescription("");
        //是否能触摸
        lineChartView.setTouchEnabled(false);
        // 可拖拽式
        lineChartView.setDragDecelerationFrictionCoef(0.9f);
        //X轴拖动
        lineChartView.setDragEnabled(false);
        lineChartView.setScaleEnabled(false);
        lineChartView.setDrawGridBackground(false);
        lineChartView.setHighlightPerDragEnabled(false);
        lineChartView.getLegend().setEnabled(false);
        lineChartView.setPinchZoom(false); // 若设置为true，则图表将不能分别按比例放大x轴与y轴

        lineChartView.getAxisLeft().setEnabled(false);
        YAxis rightAxis = lineChartView.getAxisRight();
        rightAxis.setEnabled(false);

        XAxis x = lineChartView.getXAxis();
        x.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        x.setGridColor(ContextCompat.getColor(this, R.color.mColor_white));
        x.setAvoidFirstLastClipping(true);
        lineChartView.setBackgroundColor(Color.WHITE);

    }

    private void getChartData() {
        // The presenter is made once and reused; the request passes the current time, with null
        // and zeros for the other arguments.
        if (chartPre == null) {
            chartPre = new ChartPre(this);
        }
        chartPre.get(sessionId, storeID, null, 0, 0, System.currentTimeMillis());
    }


    /**
     * Bound by this annotation and, with debouncing, by the view binder; opens the device list for
     * this store.
     */
    @OnClick(R.id.storeinfo_tvDeviceMng)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.setClass(mContext, DeviceListAct.class);
        intent.putExtra("STORE_ID", storeID);
        startActivity(intent);
    }

    /**
     * Example: loaded as not favourite and then collected, isFavo is true against a false
     * baseline, so the list refresh is posted; collecting and then removing again returns to false
     * and posts nothing.
     */
    private void checkUpdateNotify() {
        //如果收藏状态改动了,通知门店列表页面刷新
        if (isFavo != isFavoAtFirst || isNotifyStoreList) {
            EventBus.getDefault().post(new Object(), "TAG_STORE_LIST_UPDATE");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Toolbar back takes the same notify-and-finish path as the back key; super is still
            // called afterwards.
            case android.R.id.home:
                checkUpdateNotify();
                this.finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so the default handling never runs and every back
        // exit runs the update check first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            checkUpdateNotify();
            this.finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Mode asked for by the last tap on a defence radio; it is read only on success.
     */
    private int toMode;

    @Override
    public void onChangeStoreModeSuccess() {
        hideWait();
        Toaster.showShort(this, getString(R.string.mode_change_success));
        // mode follows the server only after success, so a later failure restores the radios from
        // it.
        mode = toMode;
        ModeChangeEvent event = new ModeChangeEvent(toMode);
        EventBus.getDefault().post(event, "TAG_STORE_MODE_CHANGED");
    }

    @Override
    public void onChangeStoreModeFail(String code, String msg, String detail) {
        hideWait();
        Toaster.showShort(this, getString(R.string.mode_change_error) + ":" + msg);
        // The tapped radio is already checked, so the radio for the last confirmed mode is checked
        // again.
        if (mode == 1) {
            defenceChangeOut.setChecked(true);
        } else if (mode == 0) {
            defenceChangeIn.setChecked(true);
        }
    }

    @Override
    public void onGetPartnerSuccess(List<Partner> partners) {
        partnerChooseDialog.setData(partners);
    }

    @Override
    public void onGetPartnerFail(BaseFailObj baseFailObj) {

    }

    /**
     * The last dialogs opened from the device list; their listeners dismiss them through these
     * fields.
     */
    DialogRename dialogRename;
    DeviceDialog deviceDialog;


    /**
     * Fills the device list from a loaded page, while null leaves it unchanged. The first call
     * adopts the given list and builds the adapter over it; later calls clear and refill that same
     * list and notify the adapter, so the adapter never needs a new list.
     */
    @Override
    public void reset(List<ObjDevice> datas) {
        hideWait();
        if (datas != null) {
            // Clearing before adding keeps the list to one page instead of appending each reload.
            if(this.datas!=null&&this.datas.size()>0){
                this.datas.clear();
            }
            if(this.datas==null){
                this.datas=datas;
            }else {
                this.datas.addAll(datas);
            }
            if (deviceManagerAdapter == null) {
                deviceManagerAdapter = new DeviceManagerAdapter(this, this.datas, storeID);
                deviceManagerAdapter.setOnRenameLsn(new DeviceManagerAdapter.OnRenameLsn() {
                    @Override
                    public void rename(final ObjDevice objDevice) {
                        // Each rename tap builds a fresh option dialog for the tapped device; both
                        // of its actions use the objDevice captured here, not the argument they
                        // receive.
                        deviceDialog = new DeviceDialog(StoreDetailActivity.this, objDevice);
                        deviceDialog.setOnClickLsn(new DeviceDialog.OnClickLsn() {
                            @Override
                            public void rename(ObjDevice data) {
                                deviceDialog.dismiss();
                                dialogRename = new DialogRename(StoreDetailActivity.this, objDevice.getDeviceName());
                                dialogRename.setLsn(new DialogRename.IOnRenameLsn() {
                                    @Override
                                    public void onOK(String newName) {
                                        dialogRename.dismiss();
                                        showWait();
                                        // The wait dialog stays up until updateFail runs, or until
                                        // updateSuccess reloads the list and reset closes it.
                                        deviceListPre.updateDevice(sessionId, storeID, objDevice.getDeviceSyscode(), objDevice.getDeviceId(), newName);
                                    }

                                    @Override
                                    public void onCancel() {
                                        dialogRename.dismiss();
                                    }
                                });
                                dialogRename.show();
                            }

                            @Override
                            public void delete(ObjDevice data) {
                                deviceDialog.dismiss();
                                showWait();
                                // Deleting sends the device's syscode and id, without the store
                                // id.
                                deviceListPre.delDevice(sessionId, objDevice.getDeviceSyscode(), objDevice.getDeviceId());
                            }
                        });
                        deviceDialog.show();
                    }
                });
                // Layout manager, divider and adapter are attached once, with the first page.
                deviceList.setLayoutManager(new LinearLayoutManager(this));
                DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
                itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.inset_divider));
                deviceList.addItemDecoration(itemDecoration);
                deviceList.setAdapter(deviceManagerAdapter);
                // Nested scrolling is off so the list moves with the surrounding scrolling page
                // instead of scrolling on its own.
                deviceList.setNestedScrollingEnabled(false);
            } else {
                deviceManagerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void getResource(List<ObjDeviceResource> datas, List<ObjDetector> result2) {

    }

    @Override
    public void ResRefreshComplete() {
        hideWait();
    }

    @Override
    public void delSuccess(String deviceID) {
        // After a delete the first page is reloaded; the wait dialog stays up until reset closes
        // it.
        showWait();
        deviceListPre.getDeviceList(sessionId, storeID, 1, 20);
    }

    @Override
    public void delFail(String code, String msg) {
        hideWait();
        toastShort(msg + ":" + code);
    }

    @Override
    public void updateSuccess(String deviceID, String newDevName) {
        // A rename reloads the first page the same way, so the new name comes from the server's
        // list.
        showWait();
        deviceListPre.getDeviceList(sessionId, storeID, 1, 20);
    }

    @Override
    public void updateFail(String code, String msg) {
        hideWait();
        Toaster.showShort(this, code + ":" + msg);
    }

    @Override
    public void relevanceDeviceSuccess(RelationDeviceReqObj relationDeviceReqObj) {

    }

    @Override
    public void relevanceDeviceFail(String code, String msg) {

    }

    @Override
    public void addDeviceSuccess(AddDeviceResObj addDeviceResObj) {

    }

    @Override
    public void addDeviceFail(String code, String msg) {

    }

    @Override
    public void getDevicePocSuccess(String picUrl) {

    }

    @Override
    public void getDevicePocFail(String code, String msg) {

    }
}

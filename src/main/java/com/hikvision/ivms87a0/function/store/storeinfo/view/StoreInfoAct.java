/*
 * Shows one store's detail screen: a zoomable header picture whose pull gesture reloads the chart,
 * the store's address, area and phone numbers, a grid of feature menus filtered by the user's
 * role, a passenger-flow line chart, the store mode, and buttons for favoriting, calling and map
 * navigation. onCreate reads the store fields from the launching Intent, builds the views, then
 * starts four presenters whose callbacks (through the implemented view interfaces) fill the
 * screen; store details are fetched again on every onResume. Changing the header picture is a
 * chain of activity results: camera or album, then crop, then upload through StoreInfoPre.
 * Favorite changes and picture uploads are tracked in fields so that leaving by back or home can
 * post a store-list update event.
 */
package com.hikvision.ivms87a0.function.store.storeinfo.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.hikvision.ivms87a0.widget.dialogplus.ViewHolder;
import com.hikvision.ivms87a0.widget.pulltozoomlist.PullToZoomBase;
import com.hikvision.ivms87a0.widget.pulltozoomlist.PullToZoomScrollViewEx;
import com.hikvision.ivms87a0.widget.statusbar.StatusBarHeightUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 门店信息
 */

public class StoreInfoAct extends BaseAct implements IStoreInfoView, IGetStoreModeView, IChartView, IStoreDetailView {

    /**
     * Set to true by changePicSuccess; checkUpdateNotify then posts a store-list update when the
     * screen is left, even if the favorite state is unchanged.
     */
    private boolean isNotifyStoreList = false;
    private MenuAdapter adapter;
    private GetModePre storeModePre;
    private StoreDetailPre storeDetailPre;
    private View mRLLC = null;
    private CustomLineChart lineChartView = null;
    private TextView tvToday = null;
    private TextView tvPre = null;
    private TextView tvPre2 = null;
    private AbstractStoreInfoMenu menuVideo;
    private AbstractStoreInfoMenu menuOffline;
    private AbstractStoreInfoMenu menuAppraisal;
    private AbstractStoreInfoMenu menuAbarbeitung;
    private AbstractStoreInfoMenu menuHistory;
    private AbstractStoreInfoMenu menuSign;
    private AbstractStoreInfoMenu menuWeek;
    private String storeID = null;
    private String storeName = null;
    private String storeAds = null;
    private String storeMeasure = null;
    private String storePhone = null;
    private String storeImage = null;
    /**
     * Current favorite state; changed only when the server confirms in collectStore, and the next
     * tap requests its opposite.
     */
    private boolean isFavo = false;
    /**
     * Favorite state as passed in the Intent, kept so checkUpdateNotify can tell whether the state
     * really differs when the screen closes.
     */
    private boolean isFavoAtFirst = false;
    private String mLoginAccount;
    private StoreInfoPre mPre;
    private PullToZoomScrollViewEx scrollView;
    private Toolbar mToolbar;
    private TextView tvTitle;
    /**
     * Header sizes in pixels, set in initData; headerBarOffsetY is the scroll distance over which
     * the toolbar background fades from transparent to opaque.
     */
    private float headerHeight = 0;
    private float minHeaderHeight = 0;
    private float statuHeight = 0;
    private float headerBarOffsetY = 0;
    private ImageView mIvZoom;
    private ImageView mIvBlack;
    private TextView mTxtAds;
    private TextView mTxtPhone;
    private TextView mTxtVolume;
    private TextView mTxtDeviceMng;
    private ImageView mIvCollect;
    private ImageView mIv1, mIv2;
    private AnimationDrawable animationDrawable;
    /**
     * Map server failure codes to messages; collectFail shows nothing for codes not in
     * mCollectHint, while changePicFail falls back to the server text.
     */
    private HashMap<String, String> mCollectHint;
    private HashMap<String, String> mChangePicHint;
    /**
     * One wait dialog is shared by the favorite request and the picture upload; each success or
     * failure callback dismisses it.
     */
    private WaitDialog mCollectWD;
    /**
     * Holds whichever bottom dialog was shown last, the photo-source choice or the phone choice;
     * onActivityResult dismisses it on any returning result.
     */
    private DialogPlus mDialogPlus;

    /**
     * Name of the picture waiting to be cropped, under the folder from
     * FolderConstant.getStorePicPath(); mCurUri is only set once such a file exists and guards the
     * crop step.
     */
    private String mCurFileName;
    private Uri mCurUri;
    /**
     * Request codes that onActivityResult uses to tell camera, crop and album results apart.
     */
    static final int REQ_IMAGE_CAPTURE = 1110;
    static final int REQ_IMAGE_CROP = 1111;
    static final int REQ_IMAGE_ALLBUM = 1112;

    private ChartPre chartPre;
    private IStoreNavigateBiz iStoreNavigateBiz;
    /**
     * Passed to Authority to decide the role-based menus and buttons, and to MenuVideo.
     */
    private String storeUserId;
    private TextView tvUserPhone;
    /**
     * Filled only by onGetStoreDetailSuccess, so it stays null until the first detail response
     * arrives.
     */
    private String storeUserPhone;
    private GridView gridView;
    private LinearLayout layoutMode;
    /**
     * Current store mode, set by onLoadMode or the mode-change event and handed to
     * StoreModeChangeAct.
     */
    private int mode;
    private TextView tvModeName;
    private TextView tvModeDesc;
    private TextView tvhujiao;
    private TextView tvDaohang;

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Intent fields must be read before initView, which uses storeName, storeID and
        // isFavo, and initView must run before initData, which sizes the header through
        // scrollView; the presenters are created only after the views exist, so their callbacks
        // have something to fill.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.storeinfo_act);

        storeUserId = getIntent().getStringExtra("STORE_USER_ID");
        storeID = getIntent().getStringExtra("STORE_ID");
        storeName = getIntent().getStringExtra("STORE_NAME");
        storeAds = getIntent().getStringExtra("STORE_ADS");
        storeMeasure = getIntent().getStringExtra("STORE_MEASUER");
        storePhone = getIntent().getStringExtra("STORE_PHONE");
        storeImage = getIntent().getStringExtra("STORE_IMAGE");
        isFavo = getIntent().getBooleanExtra("STORE_ISFAVE", false);
        isFavoAtFirst = isFavo;
        mLoginAccount = Spf_LoginInfo.getLoginUsn(this);
        initView();
        initData();
        initLineChart();
        mPre = new StoreInfoPre(this);
        storeModePre = new GetModePre(this);
        // The mode is fetched only once here; later changes arrive through the
        // TAG_STORE_MODE_CHANGED event.
        storeModePre.getMode(Spf_Config.getSessionID(this), storeID);
        storeDetailPre = new StoreDetailPre(this);
        getChartData();
    }

    @Override
    protected void onResume() {
        // Reloads the store details each time the screen becomes visible, including right after
        // onCreate, so phones, manager name and menu badges reflect the server.
        storeDetailPre.getStoreDetail(storeID);
        super.onResume();
    }

    private void checkUpdateNotify() {
        // Compares with the starting value rather than counting taps: favoriting and then
        // unfavoriting returns isFavo to isFavoAtFirst, so no event is posted unless a picture was
        // also changed.
        if (isFavo != isFavoAtFirst || isNotifyStoreList) {
            EventBus.getDefault().post(new Object(), "TAG_STORE_LIST_UPDATE");
        }
    }

    @Subscriber(tag = "TAG_STORE_MODE_CHANGED")
    public void eventBusOnModeChanged(ModeChangeEvent event) {
        // Mode 1 shows the outdoor name and any other value the indoor name; a temporary ObjMode
        // is built only to reuse its left drawable for that mode.
        mode = event.mode;
        tvModeName.setText(event.mode == 1 ? R.string.storeMode_outdoor : R.string.storeMode_indoor);
        ObjMode objMode = new ObjMode();
        objMode.mode = event.mode;
        tvModeName.setCompoundDrawables(objMode.getLeftDrawable(), null, null, null);
    }


    @Override
    protected void onDestroy() {
        // Each presenter is released before the activity is torn down; the null checks cover ones
        // that were never created.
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
            // The toolbar home arrow goes through the same notify-and-finish path as the back key,
            // then still falls through to super.
            case android.R.id.home:
                checkUpdateNotify();
                finish();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the default handling does not run;
        // checkUpdateNotify must come before finish so the event is posted from this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            checkUpdateNotify();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initData() {

        iStoreNavigateBiz = new StoreNavigareBiz();

        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        float mScreenWidth = localDisplayMetrics.widthPixels;
        // The header keeps a 16:10 ratio of the screen width; a 1080-pixel-wide screen gives a
        // 1080 by 675 header.
        scrollView.setHeaderViewSize((int) mScreenWidth, (int) (10.0F * (mScreenWidth / 16.0F)));

        minHeaderHeight = getResources().getDimension(R.dimen.abc_action_bar_default_height_material);
        headerHeight = scrollView.getHeaderHeight();
        statuHeight = StatusBarHeightUtil.getStatusBarHeight(this);
        // For example, a 675-pixel header minus a 168-pixel action bar and a 72-pixel status bar
        // gives 435 pixels of scroll for the toolbar fade.
        headerBarOffsetY = headerHeight - minHeaderHeight - statuHeight;

        // Only codes "01" and "-1" have messages for favoriting; picture changes add "-2".
        mCollectHint = new HashMap<>();
        mCollectHint.put("01", getString(R.string.storeInfo_fail_collect));
        mCollectHint.put("-1", getString(R.string.storeInfo_fail_collect_unknow));


        mChangePicHint = new HashMap<>();
        mChangePicHint.put("01", getString(R.string.storeInfo_change_face_fail));
        mChangePicHint.put("-1", getString(R.string.storeInfo_change_face_fail_unknow));
        mChangePicHint.put("-2", getString(R.string.storeInfo_pic_not_exists));
    }

    //获取统计数据
    private void getChartData() {
        if (chartPre == null) {
            chartPre = new ChartPre(this);
        }
        // sessionId comes from BaseAct; the result arrives in onGetChart or onGetChartFail, both
        // of which end any pull refresh, and this call is made from onCreate and again after a
        // pull is released.
        chartPre.get(sessionId, storeID, null, 0, 0, System.currentTimeMillis());
    }

    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolBar1);
        setCustomToolbar(mToolbar);
        // The toolbar starts fully transparent over the header picture; onScrollCngLsn later sets
        // its color as the page scrolls.
        mToolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));

        tvTitle = (TextView) mToolbar.findViewById(R.id.toolBar_title);
        setCustomTitle(tvTitle);
        tvTitle.setText(storeName);

        mIvCollect = (ImageView) mToolbar.findViewById(R.id.shop_ivCollect);
        // The star icon reflects the favorite state passed in the Intent until collectStore
        // confirms a change.
        mIvCollect.setImageResource(isFavo ? R.drawable.ic_white_48_collect_h : R.drawable.ic_white_48_collect_n);
        mIvCollect.setOnClickListener(onClickListener);

        tvUserPhone = (TextView) $(R.id.storeinfo_userPhone);

        mTxtDeviceMng = (TextView) findViewById(R.id.storeinfo_tvDeviceMng);
        mTxtDeviceMng.setOnClickListener(onClickListener);

        layoutMode = (LinearLayout) findViewById(R.id.shopinfo_tvMode);
        layoutMode.setOnClickListener(onClickListener);
        tvModeName = (TextView) findViewById(R.id.storeInfo_tvModeName);
        tvModeDesc = (TextView) findViewById(R.id.storeInfo_tvModeDesc);

        //grid view
        List<AbstractStoreInfoMenu> menulist = new ArrayList<>();
        // All seven menus are created and kept in fields, so onGetStoreDetailSuccess can still set
        // badges on menuAppraisal even when the role check removes it from the grid.
        menulist.add(menuVideo = new MenuVideo(storeID, storeUserId));
        menulist.add(menuOffline = new MenuOffline(storeID));
        menulist.add(menuAppraisal = new MenuAppraisal(storeID));
        menulist.add(menuAbarbeitung = new MenuAbarbeitung(storeID));
        menulist.add(menuHistory = new MenuHistory(storeID));
        menulist.add(menuSign = new MenuSign(storeID, storeName, 0, 0, ""));
        menulist.add(menuWeek = new MenuWeek(storeID, storeName));

        // A store manager loses the offline and appraisal menus but may change the mode and sees
        // device management; a store patroller keeps all seven menus without either; any other
        // role loses both menus and gets neither.
        Identity identity = Authority.getAuthority(storeUserId);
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

        // Extra permissions can only add access on top of the role branch: defenceSet enables the
        // mode change, deveiceManage shows device management.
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

        // Four or fewer menus get a 110dp grid and more get 220dp; a store manager ends up with
        // five menus, so 220dp.
        if (adapter.getCount() <= 4) {
            ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
            layoutParams.height = Dp2Px(110.0f);
            gridView.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
            layoutParams.height = Dp2Px(220.0f);
            gridView.setLayoutParams(layoutParams);
        }

        scrollView = (PullToZoomScrollViewEx) findViewById(R.id.storeinfo_svEX);
        scrollView.setOnPullRefreshLsn(pullRefreshLsn);
        scrollView.setMyOnScrollChangeLsn(onScrollCngLsn);
        mIvZoom = (ImageView) scrollView.findViewById(R.id.storeinfo_ivZoomview);
        mIvBlack = (ImageView) scrollView.findViewById(R.id.storeinfo_ivZoomviewBlack);
        // A black overlay with alpha 100 of 255 darkens the header picture so the white text on it
        // stays readable; taps on it open the photo-source dialog.
        mIvBlack.setBackgroundColor(Color.argb(100, 0, 0, 0));
        mTxtAds = (TextView) scrollView.findViewById(R.id.storeinfo_tvAds);
        mTxtVolume = (TextView) scrollView.findViewById(R.id.storeinfo_tvVolume);
        mTxtPhone = (TextView) scrollView.findViewById(R.id.storeinfo_tvPhone);
        mTxtAds.setText(storeAds);
        mTxtPhone.setText(storePhone);
        // The area gets a square-metre suffix, or "--" when it is missing or empty.
        if (storeMeasure == null || storeMeasure.equals("")) {
            mTxtVolume.setText("--");
        } else {
            mTxtVolume.setText(storeMeasure + "㎡");
        }

        //initial chart text view
        tvToday = (TextView) findViewById(R.id.storeinfo_tvTodayValue);
        tvPre = (TextView) findViewById(R.id.shopinfo_tvPreP);
        tvPre2 = (TextView) findViewById(R.id.shopinfo_tvPreP2);
        tvPre.getTextColors();

        findViewById(R.id.storeinfo_ivZoomviewBlack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only store managers get the photo-source dialog; for other roles the tap does
                // nothing.
                Identity identity = Authority.getAuthority(storeUserId);
                if (identity == Identity.storeManager) {
                    // Any earlier dialog is dismissed and dropped first so only one bottom dialog
                    // is open at a time.
                    if (mDialogPlus != null) {
                        mDialogPlus.dismiss();
                        mDialogPlus = null;
                    }
                    ViewHolder holder = new ViewHolder(R.layout.bottom_dialog);
                    mDialogPlus = DialogPlus.newDialog(mContext)
                            .setContentHolder(holder)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .setOnClickListener(new com.hikvision.ivms87a0.widget.dialogplus.OnClickListener() {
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

        // Translucent wait dialog that an outside touch cannot close, so it stays until a server
        // callback dismisses it.
        mCollectWD = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        mCollectWD.setCanceledOnTouchOutside(false);


        tvhujiao = (TextView) $(R.id.hujiao);
        tvDaohang = (TextView) $(R.id.daohang);
        tvhujiao.setOnClickListener(onClickListener);
        tvDaohang.setOnClickListener(onClickListener);
    }

    public int Dp2Px(float dp) {
        final float scale = this.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel; 110dp at density 3.0 gives
        // 330.5, truncated to 330.
        return (int) (dp * scale + 0.5f);
    }

    private void initLineChart() {
        mRLLC = findViewById(R.id.storeinfo_rlLC);
        mRLLC.setOnClickListener(onClickListener);

        lineChartView = (CustomLineChart) findViewById(R.id.storeinfo_svEX).findViewById(R.id.storeinfo_lc1);
        // The info paint draws the no-data text; it is enlarged to 60 pixels before being handed
        // back to the custom chart.
        Paint paint = lineChartView.getPaint(Chart.PAINT_INFO);
        if (paint != null)
            paint.setTextSize(60);
        lineChartView.setPaint(paint, 7);
        lineChartView.setNoDataText(getString(R.string.chart_no_data));
        lineChartView.setDescription("");
        lineChartView.setNoDataTextDescription("");

        // The chart is display-only: touch, drag, scale and pinch are off, and a tap on the
        // surrounding mRLLC opens the passenger-flow screen instead.
        lineChartView.setTouchEnabled(false);
        lineChartView.setDragDecelerationFrictionCoef(0.9f);// 设置阻尼系数,范围在 [0,1] 之间
        lineChartView.setDragEnabled(false);
        lineChartView.setScaleEnabled(false);
        lineChartView.setDrawGridBackground(false);
        lineChartView.setHighlightPerDragEnabled(false);

        lineChartView.getLegend().setEnabled(false);
        lineChartView.setPinchZoom(false);
        // Both Y axes are hidden, leaving only the X axis labels drawn inside the chart at the
        // bottom.
        lineChartView.getAxisLeft().setEnabled(false);
        lineChartView.getAxisRight().setEnabled(false);
        lineChartView.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        lineChartView.getXAxis().setGridColor(ContextCompat.getColor(this, R.color.mColor_white));
        lineChartView.getXAxis().setAvoidFirstLastClipping(true);
        lineChartView.setBackgroundColor(Color.WHITE);

    }

    private void crop(String uri) {
        // Called with mCurFileName under the filePath key; the cropped result comes back as
        // REQ_IMAGE_CROP.
        Intent intent = new Intent(this, ClipPictureActivity.class);
        intent.putExtra("filePath", uri);
        startActivityForResult(intent, REQ_IMAGE_CROP);
    }

    private void openAlbum() {
        Intent intent = new Intent();
        intent.setClass(this, AlbumAct.class);
        // Single selection; the album's result names files relative to the store picture folder,
        // which onActivityResult prepends.
        intent.putExtra("isMulti", false);
        intent.putExtra("thuBigFolder", FolderConstant.getStorePicPath());
        intent.putExtra("thuSmallFolder", FolderConstant.getStorePicThuPath());
        startActivityForResult(intent, REQ_IMAGE_ALLBUM);
    }

    private void openSysCamera() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String sdcardState = Environment.getExternalStorageState();
        String sdcardPathDir = FolderConstant.getStorePicPath();
        File file = null;
        // Only when external storage is mounted is a target file prepared; otherwise file stays
        // null and no camera is launched.
        if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {
            File fileDir = new File(sdcardPathDir);
            if (!fileDir.exists()) {
                try {
                    // A failure to create the folder is only printed, and the camera is still
                    // started with the path.
                    fileDir.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The name is the current time in milliseconds plus ".JPEG", for example
            // 1700000000000.JPEG, so each capture gets a new file.
            mCurFileName = System.currentTimeMillis() + ".JPEG";
            file = new File(sdcardPathDir + mCurFileName);
        }

        if (file != null) {
            mCurUri = Uri.fromFile(file);
            // The camera writes the full picture to mCurUri, so its result Intent is not read;
            // only the remembered file name is used.
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCurUri);
            startActivityForResult(openCameraIntent, REQ_IMAGE_CAPTURE);
        }

    }

    @Override
    protected void onActivityResult(int requestID, int responseId, Intent data) {
        super.onActivityResult(requestID, responseId, data);
        // Closes the photo-source dialog for any returning request, including cancelled ones.
        if (mDialogPlus != null && mDialogPlus.isShowing()) {
            mDialogPlus.dismiss();
        }

        // Cancelled results are ignored and leave mCurUri and mCurFileName as they were.
        if (responseId == Activity.RESULT_OK) {
            switch (requestID) {
                case REQ_IMAGE_CAPTURE:
                    // The camera wrote to the file chosen in openSysCamera, so that file name is
                    // passed on to crop.
                    if (mCurUri != null) {
                        crop(mCurFileName);
                    }
                    break;
                case REQ_IMAGE_CROP:

                    // The wait dialog stays up until changePicSuccess or changePicFail; the
                    // cropped file name is read from the result and uploaded together with the
                    // current storeImage value.
                    if (mCollectWD != null && !mCollectWD.isShowing()) {
                        mCollectWD.show();
                    }
                    String fileName = data.getStringExtra("fileName");
                    mPre.changeStorePic(sessionId, fileName, storeID, storeName, storeImage);
                    break;
                case REQ_IMAGE_ALLBUM:
                    // Only the first selected name is used, and only if the file exists in the
                    // store picture folder; otherwise the album result is dropped without a
                    // message.
                    ArrayList<String> nameList = data.getStringArrayListExtra("result_thuNameList");
                    if (nameList != null && nameList.size() > 0) {
                        String name = nameList.get(0);
                        String filePath = FolderConstant.getStorePicPath() + name;
                        File file = new File(filePath);
                        if (file.exists()) {
                            mCurUri = Uri.fromFile(file);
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

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener serves six views, dispatching by comparing the clicked view with each
            // stored reference.
            if (v == mRLLC) {
                Intent intent = new Intent();
                intent.putExtra("STORE_ID", storeID);
                intent.putExtra("STORE_NAME", storeName);
                intent.putExtra("STORE_IS_STORE", true);
                intent.setClass(mContext, PassengerFlowOnlyStoreAct.class);

                startActivity(intent);
            } else if (v == mTxtDeviceMng) {
                Intent intent = new Intent();
                intent.setClass(mContext, DeviceListAct.class);
                intent.putExtra("STORE_ID", storeID);
                startActivity(intent);
            } else if (v == mIvCollect) {
                if (mCollectWD != null && !mCollectWD.isShowing()) {
                    mCollectWD.show();
                }
                // Asks for the opposite of the current state; isFavo itself changes only when
                // collectStore reports success.
                mPre.collectStore(mLoginAccount, sessionId, storeID, !isFavo);
            } else if (v == layoutMode) {
                Intent intent = new Intent();
                intent.setClass(mContext, StoreModeChangeAct.class);
                intent.putExtra("STORE_ID", storeID);
                // The current mode is passed so the mode screen can start from it; a change comes
                // back through TAG_STORE_MODE_CHANGED.
                intent.putExtra("MODE", mode);
                startActivity(intent);
            } else if (v == tvhujiao) {
                //将storePhone中的"-"去掉
                if (StringUtil.isStrNotEmpty(storePhone) && StringUtil.isStrNotEmpty(storeUserPhone)) {
                    // When both the store phone and the manager phone are known, a bottom dialog
                    // lets the user pick one; the store number has its dashes removed before
                    // dialing.
                    ViewHolder viewHolder = new ViewHolder(R.layout.phone_dialog);
                    mDialogPlus = DialogPlus.newDialog(mContext)
                            .setContentHolder(viewHolder)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .setOnClickListener(new com.hikvision.ivms87a0.widget.dialogplus.OnClickListener() {
                                @Override
                                public void onClick(DialogPlus dialog, View view) {
                                    switch (view.getId()) {
                                        case R.id.tvUserPhone:
                                            call(storeUserPhone);
                                            break;
                                        case R.id.tvStorePhone:
                                            call(storePhone.replace("-", ""));
                                            break;
                                        case R.id.tvCancel:
                                            mDialogPlus.dismiss();
                                            break;
                                    }
                                }
                            }).create();
                    mDialogPlus.show();
                } else {
                    // With only the manager phone known it is dialed directly; with neither a
                    // toast is shown; otherwise the store phone is dialed with dashes removed, so
                    // "12-34" becomes "1234".
                    if (!StringUtil.isStrNotEmpty(storePhone) && StringUtil.isStrNotEmpty(storeUserPhone)) {
                        call(storeUserPhone);
                    } else if (StringUtil.isStrEmpty(storePhone) && StringUtil.isStrEmpty(storeUserPhone)) {
                        toastShort(getString(R.string.storeinfo_no_phone));
                    } else {
                        String callNum = storePhone.replace("-", "");
                        call(callNum);
                    }
                }
            } else if (v == tvDaohang) {
                // Navigation needs the map app checked by MapAPP.Baidu; when it is present the
                // coordinates come from the local LitePal Store table by storeID, and with no
                // matching row nothing happens.
                if (!iStoreNavigateBiz.isInstalled(mContext, IStoreNavigateBiz.MapAPP.Baidu)) {
                    Toaster.showShort(mContext, getString(R.string.storeInfo_BaiduMap_not_installed));
                } else {
                    // Sets this shared flag in PatternLockUtils before handing off to the map app.
                    PatternLockUtils.isNeedShowPatternLock = true;
                    List<Store> stores = DataSupport.where(" storeID = ?", storeID).find(Store.class);
                    if (stores != null && !stores.isEmpty()) {
                        Store store = stores.get(0);
                        iStoreNavigateBiz.navigate(mContext, IStoreNavigateBiz.MapAPP.Baidu, store.getStoreLat(), store.getStoreLng());
                    }
                }
            }
        }
    };

    private void call(String callNum) {
        // ACTION_CALL dials directly and needs the CALL_PHONE permission; without it only a toast
        // is shown and no permission request is made.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + callNum));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            toastShort(getString(R.string.storeinfo_please_call_quanxian));
        } else {
            startActivity(intent);
        }
    }

    public PullToZoomBase.onPullRefreshLsn pullRefreshLsn = new PullToZoomBase.onPullRefreshLsn() {
        @Override
        public void onPulling(int difValue) {
            // Every 10 units of pull picks one frame; a pull of 235 gives index 23, drawn from
            // IMAGE_LIST on the static icon.
            int index = difValue / 10;

            // From index 49 on (a pull of 490 or more) the static icon is swapped for the animated
            // one, and the animation is started only once and kept in animationDrawable.
            if (index >= 49) {
                if (mIv1.getVisibility() == View.VISIBLE) {
                    mIv1.setVisibility(View.GONE);
                }
                if (mIv2.getVisibility() != View.VISIBLE) {
                    mIv2.setVisibility(View.VISIBLE);
                }

                if (animationDrawable == null) {
                    animationDrawable = (AnimationDrawable) mIv2.getBackground();
                    animationDrawable.start();
                }

            } else {

                if (mIv1.getVisibility() != View.VISIBLE) {
                    mIv1.setVisibility(View.VISIBLE);
                }
                if (mIv2.getVisibility() != View.GONE) {
                    mIv2.setVisibility(View.GONE);
                }
                // Pulling back below the threshold stops and forgets the animation, so crossing
                // the threshold again restarts it.
                if (animationDrawable != null) {
                    animationDrawable.stop();
                    animationDrawable = null;
                }
                mIv1.setImageResource(StoreRefreshImgConstant.IMAGE_LIST[index]);
            }
        }

        @Override
        public void onRelease(boolean isRefresh) {

            // A release that triggers a refresh keeps the animated icon running and reloads the
            // chart; setRefreshComplete hides the icons when the chart result arrives.
            if (isRefresh) {
                mIv1.setVisibility(View.GONE);
                mIv2.setVisibility(View.VISIBLE);
                getChartData();
                if (animationDrawable == null) {
                    animationDrawable = (AnimationDrawable) mIv2.getBackground();
                    animationDrawable.start();
                }
            } else {
                // A release that does not refresh just hides both icons.
                mIv1.setVisibility(View.GONE);
                mIv2.setVisibility(View.GONE);
            }

        }
    };

    private PullToZoomScrollViewEx.IMyOnScrollChangeLsn onScrollCngLsn = new PullToZoomScrollViewEx.IMyOnScrollChangeLsn() {
        @Override
        public void onChange(float scrollY) {
            // At or above the top the toolbar is fully transparent over the header.
            if (scrollY <= 0) {
                mToolbar.setBackgroundColor(Color.argb(0, 255, 118, 27));
            } else {
                // The ratio grows linearly with scroll and is capped at 1 once scrollY reaches
                // headerBarOffsetY; with an offset of 435, scrolling 217.5 gives 0.5 and alpha
                // 127, and scrolling 600 gives a negative term clamped to 0, so alpha 255.
                float alphaRatio = 1.0F - Math.max((headerBarOffsetY - scrollY) / headerBarOffsetY, 0.0F);
                int a = (int) (alphaRatio * 255);
                int r = 255, g = 118, b = 27;
                mToolbar.setBackgroundColor(Color.argb(a, r, g, b));
            }
        }
    };

    @Override
    public void onLoadMode(ObjMode objMode) {
        // Initial mode from GetModePre; the name and icon come from ObjMode itself.
        mode = objMode.mode;
        tvModeName.setText(objMode.getModeName());
        tvModeName.setCompoundDrawables(objMode.getLeftDrawable(), null, null, null);
    }


    @Override
    public void onLoadModeFail(String code, String msg, String detail) {
        // The server message is appended to the local error text.
        Toaster.showShort(this, getString(R.string.storeinfo_getstoreinfo_error) + msg);
    }


    /**
     * Kept only to satisfy the interface; the chart is now drawn in onGetChart.
     */
    @Deprecated
    @Override
    public void refreshLineChart(List<String> xVals, List<Integer> yVals1, List<Integer> yVals2, int yTotal1, int yTotal2, boolean openLast) {
    }

    @Override
    public void setRefreshComplete() {
        // Hides both pull icons and tells the scroll view the refresh is done; called from both
        // chart callbacks, including the first load from onCreate.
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
        // Server-confirmed result of the favorite request: the icon, the toast and isFavo follow
        // isCollect.
        if (mCollectWD != null && mCollectWD.isShowing()) {
            mCollectWD.dismiss();
        }
        //isCollect为true表示已收藏 toast：收藏成功
        if (isCollect) {
            mIvCollect.setImageResource(R.drawable.ic_white_48_collect_h);
            Toaster.showShort(this, getString(R.string.storeinfo_collect_success));
        } else {
            //isCollect为false表示已取消收藏 toast：取消收藏
            mIvCollect.setImageResource(R.drawable.ic_white_48_collect_n);
            Toaster.showShort(this, getString(R.string.storeinfo_collect_cancle));
        }
        isFavo = isCollect;
        CollectEvent collectEvent = new CollectEvent();
        collectEvent.isFav = isFavo;
        collectEvent.storeId = storeID;
        // Two events go out: a CollectEvent with the store id and the new state, and a plain
        // Object to refresh the personal collection list.
        EventBus.getDefault().post(collectEvent, "TAG_STOTRE_COLLECT_SUCCESS");
        EventBus.getDefault().post(new Object(), "TAG_REFRESH_MYINFO_COLLECTION");
    }

    @Override
    public void collectFail(String code, String msg) {
        if (mCollectWD != null && mCollectWD.isShowing()) {
            mCollectWD.dismiss();
        }
        // Codes other than "01" and "-1" close the wait dialog without any message.
        if (mCollectHint.containsKey(code)) {
            Toaster.showShort(this, mCollectHint.get(code));
        }
    }

    @Override
    public void changePicSuccess(String newImgUrl) {
        if (mCollectWD != null && mCollectWD.isShowing()) {
            mCollectWD.dismiss();
        }
        Toaster.showShort(this, getString(R.string.storeinfo_update_pic));
        // Marks the store list for an update when the screen is left, since the picture shown
        // there has changed.
        isNotifyStoreList = true;
        String picName = StringUtil.delspecialsign(newImgUrl);
        if (picName != null) {
            File file = new File(FolderConstant.getStorePicPath() + picName);
        }
    }

    @Override
    public void changePicFail(String code, String msg) {
        if (mCollectWD != null && mCollectWD.isShowing()) {
            mCollectWD.dismiss();
        }
        // Known codes show a local message; any other code shows the server's text.
        if (mChangePicHint.containsKey(code)) {
            Toaster.showShort(this, mChangePicHint.get(code));
        } else {
            Toaster.showShort(this, msg);
        }
    }

    @Override
    public void onGetChart(ChartRes res) {
        // The pull refresh is ended first so the icons hide even when the response has no data.
        setRefreshComplete();

        // With no response data the earlier values and chart stay on screen.
        if (res == null || res.getData() == null) {
            return;
        }
        ChartData chartData = res.getData();
        // When both counts are 0 only the growth text becomes "0 --%"; today's value and the chart
        // are left as they were.
        if (chartData.getLastData() == 0 && chartData.getCurrentData() == 0) {
            tvPre.setText("0 --%");
        } else {
            tvToday.setText(chartData.getCurrentData() + "");
            // The growth text and its color come from StoreListChart, comparing the current count
            // with the last one, so this screen matches the store list.
            SpannableString growth = StoreListChart.getGrowth(chartData.getCurrentData(), chartData.getLastData(), chartData.getGrowthRate());
            tvPre2.setText(chartData.getLastData() + " ");
            //set tvPre color

            tvPre.setTextColor(ContextCompat.getColor(mContext, StoreListChart.getGrowthColor(chartData.getCurrentData(), chartData.getLastData())));
            tvPre.setText(growth);

            // The data set from getPreDataSet is built on ydAxis2 and the one from getTodayDataSet
            // on ydAxis1, both over the same X labels, then animated vertically over 2000 ms.
            List<LineDataSet> dataSets = new ArrayList<>();
            dataSets.add(StoreListChart.getPreDataSet(chartData.getxAxis(), chartData.getYdAxis2()));
            dataSets.add(StoreListChart.getTodayDataSet(chartData.getxAxis(), chartData.getYdAxis1()));
            LineData mLineData = new LineData(chartData.getxAxis(), dataSets);
            lineChartView.setData(mLineData);
            lineChartView.animateY(2000);
        }
    }

    @Override
    public void onGetChartFail(BaseFailObj baseFailObj) {
        setRefreshComplete();
    }

    @Override
    public void onGetStoreDetailSuccess(StoreDetailRes.StoreDetail storeDetail) {
        // The phone from the details replaces the one from the Intent, so later calls dial the
        // server value; "--" is shown when it is empty.
        if (storeDetail != null) {
            if (TextUtils.isEmpty(storeDetail.getStoreImg())) {

            }
            storePhone = storeDetail.getStoreTelphoneNumber();
            if (storePhone == null || storePhone.equals("")) {
                mTxtPhone.setText("--");
            } else {
                mTxtPhone.setText(storePhone);
            }

            // Stored for the call button; may itself be null, which then appears as "null" in the
            // manager line below.
            storeUserPhone = storeDetail.getUserPhoneNumber();

            // A missing name shows "--" even if a manager phone exists.
            if (storeDetail.getName() == null) {
                tvUserPhone.setText("--");
            } else {
                String temp;
                // Names of 20 or more characters are cut to their first 20 and followed by "... ";
                // a 25-character name shows 20 characters, "... " and the phone, and a
                // 20-character name also gets the dots.
                if (storeDetail.getName().length() >= 20) {
                    temp = (storeDetail.getName()).substring(0, 20) + "... " + storeUserPhone;
                } else {
                    temp = storeDetail.getName() + " " + storeUserPhone;
                }
                tvUserPhone.setText(temp);
            }

            // Badges are updated only when exactly two messages arrive: type 1 drives
            // menuAbarbeitung and type 0 drives menuAppraisal, status 1 turns a badge on, and the
            // grid is then redrawn; any other count leaves the badges untouched.
            List<StoreDetailRes.StoreDetail.Message> messages = storeDetail.getMessage();
            if (messages.size() == 2) {
                for (StoreDetailRes.StoreDetail.Message message1 : messages) {
                    if (message1.getType() == 1) {
                        if (message1.getStatus() == 1) {
                            menuAbarbeitung.setNewMessage(true);
                        } else {
                            menuAbarbeitung.setNewMessage(false);
                        }
                    }
                    if (message1.getType() == 0) {
                        if (message1.getStatus() == 1) {
                            menuAppraisal.setNewMessage(true);
                        } else {
                            menuAppraisal.setNewMessage(false);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onGetStoreDetailFail(String code, String msg, String detail) {
        // The server message is appended to the local error text; the fields keep their previous
        // values.
        Toaster.showShort(this, getString(R.string.storeinfo_getdetail_error) + msg);
    }
}

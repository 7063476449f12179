/*
 * Plays a live camera stream for a store through EZOpenSDK, with a slide-up panel listing device,
 * recent and favourite cameras, plus local recording, snapshots, quality switching and
 * pan/tilt/zoom control. A chosen camera goes from the event-bus subscribers or the replay overlay
 * through onPlay and ReInitEZSDK.onFinish into startRealPlay. The player then reports connection
 * stages, success and failure as messages to the Handler.Callback. The integer mStatus is shared
 * by the lifecycle, surface and network callbacks: playSuccess writes 3, stopRealPlay writes 2 and
 * pauseRealPlay writes 4, and onResume and surfaceCreated restart the stream when it holds 0, 4 or
 * 5. Presenters fill the panel's adapter through the IRTVideoView and IRecentCameraView callbacks,
 * and a once-a-second timer drives the flow-rate and record-time labels while a stream plays.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.astuetz.PagerSlidingTabStrip;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.adapter.OnPageChangeAdapter;
import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.config.FolderConstant;
import com.hikvision.ivms87a0.function.authority.Authority;
import com.hikvision.ivms87a0.function.authority.Identity;
import com.hikvision.ivms87a0.base.LocalFileUtil;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.function.temppatrol.view.TempPatrolAct;
import com.hikvision.ivms87a0.function.videopatrol.ezutil.AudioPlayUtil;
import com.hikvision.ivms87a0.function.videopatrol.ezutil.EZUtils;
import com.hikvision.ivms87a0.function.videopatrol.playback.NewPlayBackListActivity;
import com.hikvision.ivms87a0.widget.Dialog.WaitDialog;
import com.hikvision.ivms87a0.function.videopatrol.playback.ScreenOrientationHelper;
import com.hikvision.ivms87a0.function.videopatrol.ptzc.PTZAction;
import com.hikvision.ivms87a0.function.videopatrol.ptzc.PTZCommand;
import com.hikvision.ivms87a0.function.videopatrol.ptzc.PTZHttpResponse;
import com.hikvision.ivms87a0.function.videopatrol.ptzc.SdkURL;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.ChangeCoverObj;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.ObjResource;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean._ObjCapturePath;
import com.hikvision.ivms87a0.function.videopatrol.realplay.biz.AsyncGetCameraInfo;
import com.hikvision.ivms87a0.function.videopatrol.realplay.menu.AbstractVideoMenu;
import com.hikvision.ivms87a0.function.videopatrol.realplay.menu.MenuCapture;
import com.hikvision.ivms87a0.function.videopatrol.realplay.menu.MenuCloudControl;
import com.hikvision.ivms87a0.function.videopatrol.realplay.menu.MenuPlayback;
import com.hikvision.ivms87a0.function.videopatrol.realplay.menu.MenuTempPatrol;
import com.hikvision.ivms87a0.function.videopatrol.realplay.menu.MenuVideoRecord;
import com.hikvision.ivms87a0.function.videopatrol.realplay.presenter.RTVideoPre;
import com.hikvision.ivms87a0.function.videopatrol.realplay.presenter.RecentCameraPresenter;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.async.SyncHttpExecute;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.util.BitmapUtil;
import com.hikvision.ivms87a0.util.Dip2PXUtil;
import com.hikvision.ivms87a0.util.FileUtil;
import com.hikvision.ivms87a0.util.StringUtil;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.ezloading.LoadingTextView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.videogo.exception.BaseException;
import com.videogo.exception.InnerException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.EzvizAPI;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.MediaScanner;
import com.videogo.util.SDCardUtil;
import com.videogo.util.Utils;
import com.videogo.widget.CheckTextButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

public class RealPlayActivity extends BaseAct implements SurfaceHolder.Callback, IRTVideoView, IRecentCameraView {
    private Toolbar mToolbar = null;
    private String mStoreID = null;
    /**
     * True while gesture pan/tilt mode is on. The full-screen control button toggles it and the
     * pan/tilt popup's close button clears it. setRealPlaySvLayout reads it in landscape to decide
     * whether yuntaiView shows, and the surface touch listener moves the camera on a swipe only
     * while it is true.
     */
    private boolean stauts = false;
    private PopupWindow mPtzPopupWindow = null;
    private LinearLayout mPtzControlLy = null;
    private ImageView mRealPlayPtzDirectionIv = null;
    private String mCurCameraID = null;
    private String mCurDeviceSerial = null;
    private String mCurResourceId = null;
    /**
     * Set in ReInitEZSDK.onFinish. Its device serial and channel number address the device for the
     * player, pan/tilt, mirror, quality, capture and cover requests, and most of those paths use
     * it without a null check.
     */
    private ObjResource playingResource = null;
    /**
     * Starts at 2, the value stopRealPlay writes, so onResume and surfaceCreated do not start a
     * stream before a camera is chosen. Other values written here: 3 in playSuccess, 4 in
     * pauseRealPlay and 0 on MSG_PREVIEW_START_PLAY. Record, capture and temp patrol clicks act
     * only when it is 3.
     */
    private int mStatus = 2;
    private int mOrientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Created in initView on the main thread with the callback below, so its messages touch views
     * on that thread. Each new player is given this handler, and the update timer and the quality
     * thread post to it. onDestroy sets it to null, and the timer task checks for null before
     * sending.
     */
    private Handler ezplayerHandler = null;
    /**
     * Message codes this class posts or matches by name. The callback's bare numeric cases, such
     * as 102 and 103, are the other codes it handles.
     */
    public static final int MSG_PLAY_UI_UPDATE = 200;
    public static final int MSG_SET_VEDIOMODE_SUCCESS = 105;
    public static final int MSG_SET_VEDIOMODE_FAIL = 106;
    public static final int MSG_AUTO_START_PLAY = 202;
    public static final int MSG_CLOSE_PTZ_PROMPT = 203;
    public static final int MSG_HIDE_PTZ_DIRECTION = 204;
    public static final int MSG_HIDE_PAGE_ANIM = 205;
    public static final int MSG_PLAY_UI_REFRESH = 206;
    public static final int MSG_PREVIEW_START_PLAY = 207;
    private AudioPlayUtil mAudioPlayUtil = null;
    private LocalInfo mLocalInfo = null;
    private EZOpenSDK mEZOpenSDK = null;
    private EZPlayer mEZPlayer = null;
    /**
     * Changes only after setVideoLevel succeeds on the worker thread in setQualityMode.
     * setVideoLevel() maps it to the quality button label.
     */
    private EZConstants.EZVideoLevel mCurrentQulityMode = EZConstants.EZVideoLevel.VIDEO_LEVEL_HD;
    private WaitDialog mWaitDialog = null;
    private RelativeLayout realplay_play_rl = null;
    private SurfaceView mRealPlaySv = null;
    private SurfaceHolder mRealPlaySh = null;
    private RelativeLayout mRealPlayLoadingRl = null;
    private LoadingTextView mRealPlayPlayLoading;
    private LinearLayout realplay_control_rl = null;
    private CheckTextButton mFullscreenButton = null;
    private ImageView mIvStop = null;
    private ImageView mIvSound = null;
    private ImageView ivCollect = null;
    private Button mBtnQuality = null;
    private PopupWindow mQualityPopupWindow = null;
    private RelativeLayout mRLControl = null;
    private RelativeLayout mRLCamera = null;
    private RelativeLayout mRLXD = null;
    private RelativeLayout mRLRecord = null;
    private RelativeLayout video_rlInfo = null;
    private TextView mTxtRName = null;
    private TextView videoInfo_rate;
    private RelativeLayout video_rlPlusRoot = null;
    private LinearLayout video_llPlus = null;
    private RelativeLayout video_rlPlay = null;
    private LinearLayout mRealPlayRecordLy = null;
    private TextView mRealPlayRecordTv = null;
    /**
     * Counts ticks on which the player's on-screen time string changed while recording.
     * updateRecordTime formats it as mm:ss.
     */
    private int mRecordSecond = 0;
    private boolean mIsRecording = false;
    /**
     * Last on-screen time string seen by the update timer, compared on each tick so that a second
     * is counted once.
     */
    private String mRecordTime = null;
    private Timer mUpdateTimer = null;
    private TimerTask mUpdateTimerTask = null;
    private TextView mTxtPlayHint = null;
    /**
     * Cumulative byte count from the previous flow update. The next update subtracts it to get the
     * bytes received in one tick.
     */
    private long mStreamFlow;
    private RTVideoPre mRTVideoPre = null;
    private String storeUserId;
    /**
     * Set when a favourite request is sent and cleared by onCollectCameraSuccess or
     * onCollectCameraFail, so taps on the favourite button in between are ignored.
     */
    private boolean isCollectting = false;
    private VideoFragmentAdapter videoFragmentAdapter;
    private RecentCameraPresenter recentCameraPresenter;
    private ScreenOrientationHelper screenOrientationHelper;
    private AsyncGetCameraInfo asyncGetCameraInfo = new AsyncGetCameraInfo();
    /**
     * Set by changeCover to the cover folder plus the current time in milliseconds, so each
     * capture writes a new file.
     */
    private String coverPath;

    private ImageView beijian;
    private ImageView beijia;
    private ImageView jiaojia;
    private ImageView jiaojian;
    /**
     * Timer(true) runs on a daemon thread. It schedules the stop command two seconds after each
     * swipe, and one timer is shared by all swipes.
     */
    private Timer cloudControlTimer = new Timer(true);
    private LinearLayout yuntaiView;

    /**
     * Reads the store id and the logged-in user id before initView, because initView passes
     * storeUserId to Authority to decide which patrol controls appear. initView also creates
     * ezplayerHandler and screenOrientationHelper, which onStart and the receiver rely on. The
     * first page of 20 favourites and 20 recent cameras is requested last, and the results return
     * through onGetColletedCameras and onGetRecentCamera.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videopatrol_act);
        mStoreID = getIntent().getStringExtra("STORE_ID");// 传入的店铺id
        storeUserId = getIntent().getStringExtra("STORE_USER_ID");// 登陆者的uId
        initView();
        initViewNew();
        // The connectivity receiver stops a playing stream on any network change; onDestroy
        // unregisters it.
        IntentFilter filter2 = new IntentFilter();
        filter2.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(ReceiveNetCng, filter2);
        mRTVideoPre = new RTVideoPre(this);
        mRTVideoPre.getCollectedCameras(sessionId, mStoreID, 1, 20);
        recentCameraPresenter = new RecentCameraPresenter(this);
        recentCameraPresenter.getRecentCamera(sessionId, mStoreID, 1, 20);
    }

    /**
     * 换封面
     */

    private TextHttpResponseHandler coverUploadHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int i, Header[] headers, String s) {
        }

        @Override
        public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        }
    };

    /**
     * Runs after each successful stream start (message 102). It grabs the current frame and writes
     * it to a fresh cover file. Only if the bitmap is non-null and the save reports true does it
     * build the request for playingResource's id and post the file. The post is synchronous, so it
     * runs on a new thread to keep the main thread free.
     */
    private void changeCover() {
        final File changeCoverfile;
        final org.json.JSONObject requestJsonFinal;
        Bitmap bitmap = mEZPlayer.capturePicture();
        coverPath = FolderConstant.getCoverPath() + new Date().getTime();
        if (bitmap != null && BitmapUtil.savePicFromBmp(coverPath, bitmap)) {
            changeCoverfile = new File(coverPath);
            ChangeCoverObj changeCoverObj = new ChangeCoverObj();
            changeCoverObj.resourceId = playingResource.getResourceId();
            // The helper builds a full request envelope; only its "jsonParams" object is sent
            // alongside the file.
            requestJsonFinal = MyHttpRequestHelper.getRequestJson(changeCoverObj.toParams(), changeCoverObj, "88").optJSONObject("jsonParams");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    SyncHttpExecute.getIns().executeHttpPost("https://cloud.example/v1/app/changeResourceCover", requestJsonFinal, changeCoverfile, coverUploadHandler);
                }
            }).start();
        }

    }


    /**
     * Forwards the lifecycle to screenOrientationHelper, which exists only after initView has run
     * in onCreate.
     */
    @Override
    protected void onStart() {
        super.onStart();
        screenOrientationHelper.postOnStart();
    }

    /**
     * Ends any local recording so the file is closed while the activity is hidden, and stops the
     * flow/record timer. The stream itself was already stopped by onPause.
     */
    @Override
    protected void onStop() {
        super.onStop();
        log("onStop");
        screenOrientationHelper.postOnStop();
        stopRealPlayRecord();
        stopUpdateTimer();
    }

    /**
     * Reapplies the layout for the current orientation, since rotation may have happened while the
     * activity was away, and keeps the screen on while visible. Status 4 is what pauseRealPlay
     * leaves after an active stream, so coming back restarts the same camera.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Configuration mConfiguration = this.getResources().getConfiguration();
        resetOrientation(mConfiguration);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mStatus == 0 || mStatus == 4 || mStatus == 5) {
            startRealPlay();
        }
    }

    /**
     * pauseRealPlay detaches the surface and stops the stream, but keeps enough state for onResume
     * to restart it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        log("onPause");
        pauseRealPlay();
    }

    /**
     * Pending delayed messages are removed before the handler reference is dropped, and the player
     * is released through the SDK rather than only stopped. The receiver is unregistered here to
     * match its registration in onCreate.
     */
    @Override
    protected void onDestroy() {
        mRTVideoPre.onDestory();
        unregisterReceiver(ReceiveNetCng);
        ezplayerHandler.removeMessages(MSG_AUTO_START_PLAY);
        ezplayerHandler.removeMessages(MSG_HIDE_PTZ_DIRECTION);
        ezplayerHandler.removeMessages(MSG_CLOSE_PTZ_PROMPT);
        ezplayerHandler.removeMessages(MSG_HIDE_PAGE_ANIM);
        // With the handler null, the update timer task skips its send.
        ezplayerHandler = null;
        if (mEZPlayer != null) {
            mEZOpenSDK.releasePlayer(mEZPlayer);
        }
        asyncGetCameraInfo.destroy();
        super.onDestroy();
    }

    /**
     * Latest configuration received in onConfigurationChanged. While it is null, startRealPlay
     * leaves the requested orientation alone. Once set, each start locks orientation to the last
     * one reported.
     */
    private Configuration newConfig;

    /**
     * Stores the configuration every time, but reapplies layout only while a stream is playing
     * (status 3). Otherwise the layout waits for the next onResume.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.newConfig = newConfig;  //保留最近一次的配置,startRealPlay 时据此设置方向
        if (mStatus == 3) {
            resetOrientation(newConfig);
        }
    }

    /**
     * Both popups are dismissed first, because their size and anchor were computed for the old
     * layout. mOrientation is stored for the fullscreen toggle. The three helpers test raw 1 and
     * 2, which equal Configuration.ORIENTATION_PORTRAIT and ORIENTATION_LANDSCAPE, so any other
     * value leaves them unchanged.
     */
    private void resetOrientation(Configuration newConfig) {
        hideQualityPop();
        HidePtzPopupWindow();
        mOrientation = newConfig.orientation;
        setRealPlaySvLayout(newConfig.orientation);
        updateControl(newConfig.orientation);
        updateToolbarUI(newConfig.orientation);
    }

    //----------------------------  提拉界面  -----------------------------------------------
    private View panel, llGridParent;
    /**
     * Both the slide up and the slide down take 500 ms. deltaY is the distance of each slide,
     * measured once from llGridParent. onAnimationFinish is false while a slide runs, so taps do
     * not start a second one.
     */
    private static final long SCROLL_ANIMATION_DURATION = 500L;
    private int deltaY;
    private ImageView ivFold;
    private ImageView unFold;
    private boolean onAnimationFinish = true;

    /**
     * Builds the three-tab pager for device list, recent and favourite cameras. Selecting a tab or
     * tapping the tab strip slides the panel up when it is down and no slide is running.
     */
    private void initViewNew() {
        panel = $(R.id.llPanel);
        llGridParent = $(R.id.llGridParent);
        videoFragmentAdapter = new VideoFragmentAdapter(getSupportFragmentManager());
        videoFragmentAdapter.setFragmentTitles(
                new String[]{getString(R.string.video_deviceList), getString(R.string.video_recently), getString(R.string.video_collect)}
        );
        ViewPager viewPager = (ViewPager) $(R.id.viewPager);
        // Keeps the collection page (index 2) alive from the device list, as the favourite button reads it.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(videoFragmentAdapter);
        // The device list tab (index 0, the adapter's first page) opens first.
        viewPager.setCurrentItem(0);

        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) $(R.id.tabs);
        tabs.setShouldExpand(true);
        tabs.setDividerColor(Color.TRANSPARENT);
        tabs.setUnderlineHeight(0);
        tabs.setIndicatorHeight(6);
        tabs.setBackgroundColor(getColour(R.color.mColor_white));
        tabs.setUnderlineColor(getColour(R.color.mColor_orange));
        tabs.setIndicatorColor(getColour(R.color.mColor_orange));
        tabs.setViewPager(viewPager);
        // Picking a page while the panel is collapsed opens it, so the chosen list becomes
        // visible.
        tabs.setOnPageChangeListener(new OnPageChangeAdapter() {
            @Override
            public void onPageSelected(int position) {
                if (!isVideoGridUp() && onAnimationFinish) {
                    videoGridUp();
                }
            }
        });
        tabs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isVideoGridUp() && onAnimationFinish) {
                    videoGridUp();
                }
            }
        });

        // The visibility of ivFold and unFold doubles as the panel state: ivFold visible means up,
        // which is what isVideoGridUp reads.
        ivFold = (ImageView) $(R.id.ivFold);
        ivFold.setVisibility(View.INVISIBLE);
        ivFold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoGridDown();
            }
        });

        unFold = (ImageView) $(R.id.ivunFold);
        unFold.setVisibility(View.VISIBLE);
        unFold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoGridUp();
            }
        });
    }

    /**
     * The first call measures deltaY and sizes the panel to the space left under the toolbar and
     * player. For example, a 1920 px display, 168 px toolbar and 600 px player give 1152 px. It
     * then animates translationY from its current value to that value minus deltaY. The fold icons
     * swap, and onAnimationFinish returns to true, only in the end listener.
     */
    private void videoGridUp() {
        onAnimationFinish = false;
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        int AllHeight = d.getHeight();
        int height = AllHeight - mToolbar.getHeight() - realplay_play_rl.getHeight();
        // Zero means not yet measured, so the distance is fixed at the first slide. If
        // llGridParent still measures 0, deltaY stays 0, the slide moves nothing, and the block
        // runs again next time.
        if (deltaY == 0) {
            deltaY = llGridParent.getHeight();
            ViewGroup.LayoutParams layoutParams = panel.getLayoutParams();
            layoutParams.height = height;
            panel.setLayoutParams(layoutParams);
            panel.requestLayout();
        }
        // Starting from the current translation keeps the two directions symmetric: up goes from 0
        // to -deltaY, and down brings it back to 0.
        ValueAnimator animator = ValueAnimator.ofFloat(panel.getTranslationY(), panel.getTranslationY() - deltaY);
        animator.setTarget(panel);
        animator.setDuration(SCROLL_ANIMATION_DURATION).start();
        //设置移动
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                panel.setTranslationY((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ivFold.setVisibility(View.VISIBLE);
                unFold.setVisibility(View.INVISIBLE);
                log("onAnimationFinish=true");
                onAnimationFinish = true;
            }
        });
    }

    /**
     * Mirrors videoGridUp by moving down by deltaY and swapping the icons back at the end. Before
     * any slide up has measured deltaY, it is 0 and the panel does not move.
     */
    private void videoGridDown() {
        onAnimationFinish = false;
        ValueAnimator animator = ValueAnimator.ofFloat(panel.getTranslationY(), panel.getTranslationY() + deltaY);
        animator.setTarget(panel);
        animator.setDuration(SCROLL_ANIMATION_DURATION).start();
        //设置移动
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                panel.setTranslationY((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ivFold.setVisibility(View.INVISIBLE);
                unFold.setVisibility(View.VISIBLE);
                onAnimationFinish = true;
            }
        });
    }

    /**
     * During a slide this still reports the position from before the slide, because the icons
     * change only in onAnimationEnd.
     */
    private boolean isVideoGridUp() {
        return ivFold.getVisibility() == View.VISIBLE;
    }

    //----------------------------  //提拉界面  -----------------------------------------------

    ///私有方法
    private void initView() {
        // Five menus fill the grid in order: record, capture, temp patrol, pan/tilt and playback.
        // The temp patrol entry is removed unless the user's authority is storePatroller, so
        // non-patrollers see four.
        mToolbar = (Toolbar) findViewById(R.id.video_toolbar);
        setCustomToolbar(mToolbar);
        List<AbstractVideoMenu> abstractMenus = new ArrayList<>();
        MenuTempPatrol menuTempPatrol = new MenuTempPatrol(tempPatrolClick);
        abstractMenus.add(new MenuVideoRecord(videoRecordClick));
        abstractMenus.add(new MenuCapture(captureClick));
        abstractMenus.add(menuTempPatrol);
        abstractMenus.add(new MenuCloudControl(cloudControlClick));
        abstractMenus.add(new MenuPlayback(playbackOnclick));
        if (Authority.getAuthority(storeUserId) != Identity.storePatroller) {
            abstractMenus.remove(menuTempPatrol);
        }

        VideoMenuAdapter menuAdapter = new VideoMenuAdapter(this);
        menuAdapter.setMenu(abstractMenus);
        GridView gridView = (GridView) findViewById(R.id.gridView);
        gridView.setAdapter(menuAdapter);

        // The wait dialog cannot be cancelled by the user. It stays until a quality-setting
        // message dismisses it.
        mWaitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        mWaitDialog.setCancelable(false);
        mEZOpenSDK = EZOpenSDK.getInstance();
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        mLocalInfo = LocalInfo.getInstance();
        // LocalInfo is initialised with the application when its singleton does not exist yet.
        if (mLocalInfo == null) {
            LocalInfo.init(RoboApp.getInstance());
            mLocalInfo = LocalInfo.getInstance();
        }
        // Sound is switched on for every new activity; playSuccess and the sound button read this
        // flag.
        mLocalInfo.setSoundOpen(true);
        mLocalInfo.setScreenWidthHeight(localDisplayMetrics.widthPixels, localDisplayMetrics.heightPixels);
        // Navigation bar height is 25 dp rounded up to whole pixels. At density 3.0 that is 75 px;
        // at 2.75 it is 68.75, rounded up to 69.
        mLocalInfo.setNavigationBarHeight((int) Math.ceil(25.0F * getResources().getDisplayMetrics().density));
        mAudioPlayUtil = AudioPlayUtil.getInstance(RoboApp.getInstance());
        realplay_play_rl = ((RelativeLayout) findViewById(R.id.realplay_play_rl));
        ezplayerHandler = new Handler(this.callback);
        mRealPlaySv = ((SurfaceView) findViewById(R.id.realplay_sv));
        mRealPlaySv.setOnClickListener(this.onClickListener);
        mRealPlaySh = mRealPlaySv.getHolder();
        // This activity receives the surface lifecycle, so surfaceCreated and surfaceDestroyed
        // attach and detach the player's holder.
        mRealPlaySh.addCallback(this);
        mRealPlayLoadingRl = ((RelativeLayout) findViewById(R.id.realplay_loading_rl));
        mRealPlayPlayLoading = ((LoadingTextView) mRealPlayLoadingRl.findViewById(R.id.realplay_loading));

        video_rlPlusRoot = ((RelativeLayout) findViewById(R.id.video_rlPlusRoot));
        video_rlPlusRoot.setOnClickListener(this.onClickListener);
        mTxtPlayHint = ((TextView) video_rlPlusRoot.findViewById(R.id.videoPatrol_tvHint));
        video_llPlus = ((LinearLayout) findViewById(R.id.video_llPlus));
        video_llPlus.setOnClickListener(this.onClickListener);
        video_rlPlay = ((RelativeLayout) findViewById(R.id.video_rlPlay));
        video_rlPlay.setOnClickListener(this.onClickListener);

        video_rlInfo = ((RelativeLayout) findViewById(R.id.video_rlInfo));
        mTxtRName = ((TextView) video_rlInfo.findViewById(R.id.videoInfo_tvName));
        videoInfo_rate = ((TextView) video_rlInfo.findViewById(R.id.videoInfo_rate));

        realplay_control_rl = ((LinearLayout) findViewById(R.id.realplay_control_rl));
        mFullscreenButton = ((CheckTextButton) realplay_control_rl.findViewById(R.id.fullscreen_button));
        screenOrientationHelper = new ScreenOrientationHelper(this, mFullscreenButton);
        yuntaiView = ((LinearLayout) findViewById(R.id.yuntaiView));
        mIvStop = ((ImageView) realplay_control_rl.findViewById(R.id.realplay_stop_btn));
        mIvStop.setOnClickListener(this.onClickListener);
        mIvSound = ((ImageView) realplay_control_rl.findViewById(R.id.realplay_sound_btn));
        mIvSound.setOnClickListener(this.onClickListener);
        ivCollect = ((ImageView) realplay_control_rl.findViewById(R.id.video_ibCollect));
        ivCollect.setOnClickListener(this.onClickListener);
        // Two views with id video_ibCollect, one in the control bar and one in the info bar, share
        // the click listener, which matches this branch by id rather than by view.
        video_rlInfo.findViewById(R.id.video_ibCollect).setOnClickListener(this.onClickListener);
        mBtnQuality = ((Button) realplay_control_rl.findViewById(R.id.realplay_quality_btn));
        mBtnQuality.setOnClickListener(this.onClickListener);
        mRLControl = ((RelativeLayout) findViewById(R.id.reaplay_rltFulControl));
        mRLControl.setOnClickListener(this.onClickListener);
        mRLCamera = ((RelativeLayout) findViewById(R.id.reaplay_rltFulCamera));
        mRLCamera.setOnClickListener(this.onClickListener);
        mRLXD = ((RelativeLayout) findViewById(R.id.reaplay_rltFulXD));
        // The full-screen temp patrol button starts hidden for non-patrollers. updateControl shows
        // it in landscape only for patrollers, and its click checks the authority again.
        if (Authority.getAuthority(storeUserId) != Identity.storePatroller) {
            mRLXD.setVisibility(View.GONE);
        }
        mRLXD.setOnClickListener(this.onClickListener);
        mRLRecord = ((RelativeLayout) findViewById(R.id.reaplay_rltFulRecord));
        mRLRecord.setOnClickListener(this.onClickListener);

        mRealPlayRecordLy = ((LinearLayout) findViewById(R.id.realplay_record_ly));
        mRealPlayRecordTv = ((TextView) findViewById(R.id.realplay_record_tv));
        // The touch listener handles swipe gestures on the surface and returns false, so the
        // surface's click listener still toggles the bars.
        mRealPlaySv.setOnTouchListener(onTouchListener);
        mRealPlayPtzDirectionIv = ((ImageView) findViewById(R.id.realplay_ptz_direction_iv_bottom));
    }

    /**
     * Shows or hides the info and control bars together; a tap on the surface checks both of them.
     */
    private void setInfoAndControl(final int visibility) {
        video_rlInfo.setVisibility(visibility);
        realplay_control_rl.setVisibility(visibility);
    }

    /**
     * Posted through runOnUiThread so callers on any thread can use it. When shown, it offers the
     * add-camera prompt with msg if no camera id or serial is known yet. Otherwise it shows the
     * replay button, and msg is not displayed.
     */
    private void setPlusVisibility(final int visibility, final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                video_rlPlusRoot.setVisibility(visibility);
                if (visibility == View.VISIBLE) {
                    if (TextUtils.isEmpty(mCurCameraID) || TextUtils.isEmpty(mCurDeviceSerial)) {
                        video_llPlus.setVisibility(View.VISIBLE);
                        video_rlPlay.setVisibility(View.GONE);
                        mTxtPlayHint.setText(msg);
                    } else {
                        video_llPlus.setVisibility(View.GONE);
                        video_rlPlay.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Also posted to the UI thread, for the same reason as setPlusVisibility.
     */
    private void setLoadingVisibility(final int visibility) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRealPlayLoadingRl.setVisibility(visibility);
            }
        });
    }

    /**
     * In landscape the player fills the screen, the zoom and focus buttons in the main layout get
     * the touch listener, and yuntaiView shows only in gesture mode. The window switches to
     * fullscreen flags. In portrait the player is fixed at 200 dp high, yuntaiView is hidden and
     * fullscreen is cleared. The zoom/focus fields are also reassigned by showPtzPopupWindow, so
     * they hold whichever set was bound last; the listener matches by id, so both sets work.
     */
    private void setRealPlaySvLayout(int screenOrientation) {
        yuntaiView = ((LinearLayout) findViewById(R.id.yuntaiView));
        if (2 == screenOrientation) {
            HidePtzPopupWindow();
            ViewGroup.LayoutParams rootParams = realplay_play_rl.getLayoutParams();
            rootParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            rootParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;

            beijian = (ImageView) findViewById(R.id.beijian);
            beijian.setOnTouchListener(mOnTouchListener);
            beijia = (ImageView) findViewById(R.id.beijia);
            beijia.setOnTouchListener(mOnTouchListener);
            jiaojian = (ImageView) findViewById(R.id.jiaojian);
            jiaojian.setOnTouchListener(mOnTouchListener);
            jiaojia = (ImageView) findViewById(R.id.jiaojia);
            jiaojia.setOnTouchListener(mOnTouchListener);
            if (stauts) {
                yuntaiView.setVisibility(View.VISIBLE);
                yuntaiView.bringToFront();
            } else {
                yuntaiView.setVisibility(View.GONE);
            }
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else if (1 == screenOrientation) {
            yuntaiView.setVisibility(View.GONE);
            ViewGroup.LayoutParams rootParams = realplay_play_rl.getLayoutParams();
            rootParams.height = Dip2PXUtil.dip2px(this, 200);
            rootParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * The four full-screen shortcut buttons appear only in landscape, and the temp patrol one only
     * for patrollers. Portrait hides all four.
     */
    private void updateControl(int screenOrientation) {
        if (2 == screenOrientation) {
            mRLCamera.setVisibility(View.VISIBLE);
            mRLControl.setVisibility(View.VISIBLE);
            mRLRecord.setVisibility(View.VISIBLE);
            if (Authority.getAuthority(storeUserId) == Identity.storePatroller) {
                mRLXD.setVisibility(View.VISIBLE);
            }
        } else if (1 == screenOrientation) {
            mRLCamera.setVisibility(View.GONE);
            mRLControl.setVisibility(View.GONE);
            mRLRecord.setVisibility(View.GONE);
            mRLXD.setVisibility(View.GONE);
        }
    }

    /**
     * The toolbar is hidden in landscape so the player can use the whole screen.
     */
    private void updateToolbarUI(int screenOrientation) {
        if (2 == screenOrientation) {
            mToolbar.setVisibility(View.GONE);
        } else if (1 == screenOrientation) {
            mToolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the overlay, shows loading and releases any previous player. It then creates a player
     * for playingResource's serial and channel, so playingResource must already be set. When a
     * configuration has been seen, it locks orientation to it. The new player gets the handler and
     * current surface holder, starts, and the adapter marks the item as playing. Status is not
     * changed here; it becomes 3 when message 102 runs playSuccess. If createPlayer returns null,
     * the loading view stays up.
     */
    private void startRealPlay() {
        setPlusVisibility(View.GONE, "");
        setLoadingVisibility(View.VISIBLE);
        if (mEZPlayer != null) {
            mEZOpenSDK.releasePlayer(mEZPlayer);
        }
        // This 500 ms pause blocks the calling thread, which is the main thread when called from
        // onResume, surfaceCreated or the quality handler.
        SystemClock.sleep(500L);
        mEZPlayer = mEZOpenSDK.createPlayer(playingResource.getDeviceSerial(), playingResource.getChannelNo());
        if (mEZPlayer != null) {
            if (newConfig != null) {
                if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            }
            mEZPlayer.setHandler(ezplayerHandler);
            mEZPlayer.setSurfaceHold(mRealPlaySh);
            mEZPlayer.startRealPlay();
            videoFragmentAdapter.setPlaying(mCurResourceId);
        }
    }

    /**
     * Status 2 is written first, so onResume and surfaceCreated do not restart this camera. The
     * adapter's playing mark is cleared only when a player exists, and sensor-driven rotation is
     * disabled.
     */
    private void stopRealPlay() {
        mStatus = 2;
        if (mEZPlayer != null) {
            mEZPlayer.stopRealPlay();
            videoFragmentAdapter.cancelPlaying();
        }
        screenOrientationHelper.disableSensorOrientation();
    }

    /**
     * Status 2 is preserved, so a camera the user stopped stays stopped. Any other status becomes
     * 4, which onResume and surfaceCreated treat as a resume. The surface is detached before the
     * stream stops.
     */
    private void pauseRealPlay() {
        if (mStatus != 2) {
            mStatus = 4;
        }
        if (mEZPlayer != null) {
            mEZPlayer.setSurfaceHold(null);
            mEZPlayer.stopRealPlay();
            videoFragmentAdapter.cancelPlaying();
        }
        screenOrientationHelper.disableSensorOrientation();
    }


    /**
     * Stores the resource in the shared reInitEZSDK callback. If both SDK singletons exist, it
     * runs onFinish at once; otherwise it passes the callback to RoboApp.initEZSDK. Because one
     * callback object is reused, a second onPlay before initialisation finishes replaces the
     * resource that will be played.
     */
    private void onPlay(ObjResource objResource) {
        reInitEZSDK.setData(objResource);
        if (EZOpenSDK.getInstance() != null && EzvizAPI.getInstance() != null) {
            reInitEZSDK.onFinish();
        } else {
            RoboApp.getInstance().initEZSDK(reInitEZSDK);
        }
    }

    /**
     * Resets the second counter and label to 00:00. The update timer counts only while
     * mIsRecording is true.
     */
    private void handleRecordSuccess() {
        mIsRecording = true;
        mRealPlayRecordLy.setVisibility(View.VISIBLE);
        mRealPlayRecordTv.setText("00:00");
        mRecordSecond = 0;
    }

    /**
     * Stops any earlier timer first, so only one runs. The task fires at once and then every 1000
     * ms on the timer's own thread. It reads the on-screen time only while recording, but posts
     * MSG_PLAY_UI_UPDATE on every tick, so the flow label keeps updating without a recording.
     */
    private void startUpdateTimer() {
        stopUpdateTimer();
        mUpdateTimer = new Timer();
        mUpdateTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (mEZPlayer != null && mIsRecording) {
                    Calendar OSDTime = mEZPlayer.getOSDTime();
                    if (OSDTime != null) {
                        String playtime = Utils.OSD2Time(OSDTime);
                        // A second is counted only when the on-screen time string changes. If the
                        // device clock stalls, the counter pauses, and two ticks within the same
                        // displayed second count once.
                        if (!TextUtils.equals(playtime, mRecordTime)) {
                            mRecordSecond++;
                            mRecordTime = playtime;
                        }
                    }
                }
                if (ezplayerHandler != null) {
                    ezplayerHandler.sendEmptyMessage(MSG_PLAY_UI_UPDATE);
                }

            }
        };
        mUpdateTimer.schedule(mUpdateTimerTask, 0, 1000);
    }

    /**
     * Formats the counter as mm:ss modulo one hour, so hours are dropped. For example, 3725 s
     * leaves 125, giving "02:05". Locale.CHINA fixes the digit formatting.
     */
    private void updateRecordTime() {
        int leftSecond = mRecordSecond % 3600;
        int minitue = leftSecond / 60;
        int second = leftSecond % 60;
        String recordTime = String.format(Locale.CHINA, "%02d:%02d", minitue, second);
        mRealPlayRecordTv.setText(recordTime);
    }

    /**
     * Removes any queued UI update before cancelling the timer and task. Nulling both lets
     * startUpdateTimer create fresh ones.
     */
    private void stopUpdateTimer() {
        ezplayerHandler.removeMessages(MSG_PLAY_UI_UPDATE);
        if (mUpdateTimer != null) {
            mUpdateTimer.cancel();
            mUpdateTimer = null;
        }
        if (mUpdateTimerTask != null) {
            mUpdateTimerTask.cancel();
            mUpdateTimerTask = null;
        }
    }

    /**
     * Acts as a toggle: while recording it stops. Otherwise it needs a usable SD card with at
     * least 10 * 1024 * 1024 = 10,485,760 bytes free, and a player. The first-frame thumbnail is
     * captured and saved on a background thread, while recording starts on the calling thread.
     */
    private void performRecord() {
        if (mIsRecording) {
            stopRealPlayRecord();
        } else if (!SDCardUtil.isSDCardUseable()) {
            Utils.showToast(this, R.string.remoteplayback_SDCard_disable_use);
        } else if (SDCardUtil.getSDCardRemainSize() < 10 * 1024 * 1024) {
            Utils.showToast(this, R.string.remoteplayback_record_fail_for_memory);
        } else if (mEZPlayer != null) {
            // The thumbnail, capture and record paths are all built from this one formatted name
            // based on the device serial.
            String fileName = LocalFileUtil.getFormatedFileName(playingResource.getDeviceSerial());
            final String recordFilePath = LocalFileUtil.getCaptureFileFullPath(fileName, true);
            final String firstFramePath = LocalFileUtil.getThumbnailsFileFullPath(fileName, true); //视频第一帧
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    Bitmap bmp = mEZPlayer.capturePicture();
                    if (bmp != null) {
                        try {

                            if (!TextUtils.isEmpty(recordFilePath) && !TextUtils.isEmpty(firstFramePath)) {
                                FileUtil.createFile(firstFramePath);
                                // The original-image path is passed as null; only the thumbnail
                                // path is given for the first frame.
                                EZUtils.saveCapturePictrue(null, firstFramePath, bmp);
                            }
                        } catch (InnerException e) {
                            e.printStackTrace();
                        } finally {
                            if (bmp != null) {
                                try {
                                    bmp.recycle();
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                }
            }.start();
            mAudioPlayUtil.playAudioFile(AudioPlayUtil.RECORD_SOUND);
            String filePath = LocalFileUtil.getRecordFileFullPath(fileName, true);
            // On success the indicator shows and counting begins; otherwise stopRealPlayRecord is
            // called.
            if (mEZPlayer.startLocalRecordWithFile(filePath)) {
                handleRecordSuccess();
            } else {
                stopRealPlayRecord();

            }
        }
    }

    /**
     * Acts only when a player exists and recording is on, so onStop, the stop button, network loss
     * and camera switches can all call it freely. Clearing mIsRecording stops the timer from
     * counting seconds.
     */
    private void stopRealPlayRecord() {
        if (mEZPlayer != null && mIsRecording) {
            mAudioPlayUtil.playAudioFile(AudioPlayUtil.RECORD_SOUND);
            mEZPlayer.stopLocalRecord();
            Toaster.showShort(this, "保存录像成功");
            mRealPlayRecordLy.setVisibility(View.GONE);
            mIsRecording = false;
        }
    }

    /**
     * Uses the same SD card checks and 10 MiB threshold as recording. The capture and file writes
     * run on a new thread, the success toast is posted back to the UI thread, and the bitmap is
     * recycled in finally. Empty paths return early with no toast. The file name comes from
     * mCurDeviceSerial, which onFinish sets together with playingResource.
     */
    private void performCapture(final boolean isSound) {
        if (!SDCardUtil.isSDCardUseable()) {
            Utils.showToast(this, R.string.remoteplayback_SDCard_disable_use);
        } else if (SDCardUtil.getSDCardRemainSize() < 10 * 1024 * 1024) {
            Utils.showToast(this, R.string.remoteplayback_capture_fail_for_memory);
        } else if (mEZPlayer != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bmp = mEZPlayer.capturePicture();
                    if (bmp != null) {
                        try {
                            if (isSound) {
                                mAudioPlayUtil.playAudioFile(AudioPlayUtil.CAPTURE_SOUND);
                            }
                            String fileName = LocalFileUtil.getFormatedFileName(mCurDeviceSerial);
                            String path = LocalFileUtil.getCaptureFileFullPath(fileName, true); //原图
                            String thumnailPath = LocalFileUtil.getThumbnailsFileFullPath(fileName, true); //略图
                            if (TextUtils.isEmpty(path) || TextUtils.isEmpty(thumnailPath)) {
                                return;
                            }
                            EZUtils.saveCapturePictrue(path, thumnailPath, bmp);
                            new MediaScanner(mContext).scanFile(path, "jpg");
                            RealPlayActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toaster.showShort(mContext, "抓图成功,请在图像管理中查看");
                                }
                            });
                        } catch (InnerException e) {
                            e.printStackTrace();
                        } finally {
                            if (bmp != null) {
                                bmp.recycle();
                            }
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Synchronous capture on the caller's thread for temp patrol, which needs the paths
     * immediately. It returns null for SD problems, no player, no bitmap or empty paths. A save
     * that throws also returns null.
     */
    private _ObjCapturePath syncCapturePic(final boolean isSound) {
        _ObjCapturePath mCurObjCap = null;
        if (!SDCardUtil.isSDCardUseable()) {
            Utils.showToast(this, R.string.remoteplayback_SDCard_disable_use);
        } else if (SDCardUtil.getSDCardRemainSize() < 10 * 1024 * 1024) {
            Utils.showToast(this, R.string.remoteplayback_capture_fail_for_memory);
        } else if (mEZPlayer != null) {
            Bitmap bmp = mEZPlayer.capturePicture();
            if (bmp != null) {
                try {
                    if (isSound) {
                        mAudioPlayUtil.playAudioFile(AudioPlayUtil.CAPTURE_SOUND);
                    }
                    String fileName = LocalFileUtil.getFormatedFileName(mCurDeviceSerial);
                    String path = LocalFileUtil.getCaptureFileFullPath(fileName, true); //原图
                    String thumnailPath = LocalFileUtil.getThumbnailsFileFullPath(fileName, true); //略图
                    if (TextUtils.isEmpty(path) || TextUtils.isEmpty(thumnailPath)) {
                        return mCurObjCap;
                    }
                    P.I("原图,path=" + path);
                    P.I("略图,Path=" + thumnailPath);
                    // Paths are filled in before the save, so the exception branch below has to
                    // reset the result to null.
                    mCurObjCap = new _ObjCapturePath();
                    mCurObjCap.setOriPath(path);
                    mCurObjCap.setThuPath(thumnailPath);
                    EZUtils.saveCapturePictrue(path, thumnailPath, bmp);
                    // The capture is registered with the media scanner as a jpg so it appears in
                    // the device's media store.
                    new MediaScanner(this).scanFile(path, "jpg");
                } catch (InnerException e) {
                    e.printStackTrace();
                    mCurObjCap = null;
                } finally {
                    if (bmp != null) {
                        bmp.recycle();
                    }
                }
            }
        }
        return mCurObjCap;
    }

    /**
     * Shows the percentage and tags the view with it. 500 ms later, if no newer stage has replaced
     * the tag, it adds a random 0–19 to the text. The integers are added before "%" is appended,
     * so 60 may become "67%".
     */
    private void updateLoadingProgress(final int progress) {
        mRealPlayPlayLoading.setTag(progress);
        mRealPlayPlayLoading.setText(progress + "%");

        ezplayerHandler.postDelayed(new Runnable() {
            public void run() {
                if (mRealPlayPlayLoading != null) {
                    Integer tag = (Integer) mRealPlayPlayLoading.getTag();
                    if (tag != null && tag == progress) {
                        Random r = new Random();
                        mRealPlayPlayLoading.setText(progress + r.nextInt(20) + "%");
                    }
                }
            }
        }, 500L);
    }

    /**
     * Status 3 enables record, capture, temp patrol and orientation relayout. It hides loading,
     * tells the adapter the camera is online, applies the saved sound setting, enables sensor
     * rotation and starts the once-a-second timer.
     */
    private void playSuccess() {
        mStatus = 3;
        setLoadingVisibility(View.GONE);
        videoFragmentAdapter.setOnline(sessionId, mCurResourceId);

        if (mLocalInfo.isSoundOpen()) {
            mEZPlayer.openSound();
        } else {
            mEZPlayer.closeSound();
        }
        screenOrientationHelper.enableSensorOrientation();
        startUpdateTimer();
    }

    /**
     * The code-to-message table is rebuilt on each failure. A code not in it falls back to a
     * generic message that includes the code. Playback then stops (status 2), the bars and loading
     * are hidden, and the overlay shows the failure text with the code. With a camera already
     * chosen, the overlay offers the replay button.
     */
    private void playFaild(int errorCode, int arg2) {
        HashMap<Integer, String> errorMsg = new HashMap<>();

        errorMsg.put(389995, "取流超时");
        errorMsg.put(400034, "取流超时");
        errorMsg.put(399997, "取流超时");

        errorMsg.put(381101, "视频socket错误");
        errorMsg.put(381102, "视频流接收错误");
        errorMsg.put(381103, "视频流发送错误");

        errorMsg.put(382101, "音频socket错误");
        errorMsg.put(382102, "音频流接收错误");
        errorMsg.put(382103, "音频流发送错误");

        errorMsg.put(400901, "设备不在线");
        errorMsg.put(395404, "设备不在线");

        String errorStr = errorMsg.get(errorCode);
        if (StringUtil.isStrEmpty(errorStr)) {
            errorStr = "视频播放失败，未知错误，errorCode=" + errorCode;
        }
        toastShort(errorStr);
        stopRealPlay();
        setInfoAndControl(View.GONE);
        setLoadingVisibility(View.GONE);
        setPlusVisibility(View.VISIBLE, getResources().getString(R.string.realplay_play_fail) + "(" + errorCode + ")");
    }

    /**
     * Skips the update when there is no player or the rate label is hidden. mStreamFlow is not
     * advanced while hidden, so the first rate shown afterwards covers all bytes since the last
     * update.
     */
    private void updateFlow() {
        if (mEZPlayer == null || videoInfo_rate.getVisibility() != View.VISIBLE) {
            return;
        }
        long streamFlow = mEZPlayer.getStreamFlow();
        updateRealPlayFlowTv(streamFlow);
    }

    /**
     * The rate is the byte delta since the last tick, floored at 0 if the counter went backwards.
     * The total switches to megabytes above 1,048,576 bytes. For example, a previous total of
     * 1,000,000 and a new one of 1,102,400 give 102,400 bytes, shown as "100.00 k/s", and a total
     * of "1.05 Mb".
     */
    private void updateRealPlayFlowTv(long streamFlow) {
        long streamFlowUnit = streamFlow - mStreamFlow;
        if (streamFlowUnit < 0) {
            streamFlowUnit = 0;
        }
        float fKBUnit = streamFlowUnit / 1024f;
        String descUnit = String.format("%.2f k/s ", fKBUnit);
        mStreamFlow = streamFlow;
        float temp;
        String temp2;
        if (mStreamFlow > 1024 * 1024) {
            temp = mStreamFlow / (1024f * 1024f);
            temp2 = String.format("%.2f Mb", temp);
            videoInfo_rate.setText(descUnit + "  " + temp2);
        } else {
            temp = mStreamFlow / (1024f);
            temp2 = String.format("%.2f Kb", temp);
            videoInfo_rate.setText(descUnit + "  " + temp2);
        }
    }



    /**
     * Sends the access token, serial, channel and command 2 through the shared async executor. A
     * reply whose JSON "code" is not "200" shows a toast. Unparseable replies and transport
     * failures are only logged.
     */
    public void ezvizMirror(String SerialNum, int Num) {
        RequestParams params = new RequestParams();
        params.put("accessToken", EZOpenSDK.getInstance().getEZAccessToken().getAccessToken());
        params.put("deviceSerial", SerialNum);
        params.put("channelNo", Num);
        params.put("command", 2);
        String url = "https://open.ys7.com/api/lapp/device/ptz/mirror";
        AsyncHttpExecute.getIns().execute(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                log("失败：" + s);
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {

                if (s != null) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(s);
                        if (jsonObject == null)
                            return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                    String code = null;
                    try {
                        code = jsonObject.getString("code");
                        jsonObject.getString("msg");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                    if (!code.equals("200")) {
                        toastShort("不支持翻转");
                    }
                }
            }
        });
    }

    /**
     * Dismisses any open pan/tilt popup, then inflates a new one. Direction buttons get the touch
     * listener (press starts, release stops), the mirror button gets its click, and zoom/focus get
     * touch too. Its height is ptHeight, computed when a stream last reported success; before that
     * it is 0. It drops down under the player. The background drawable together with focusable and
     * outside-touchable lets a tap outside dismiss it.
     */
    private void showPtzPopupWindow() {
        HidePtzPopupWindow();
        LayoutInflater popupWindow = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup layoutView = (ViewGroup) popupWindow.inflate(R.layout.video_ptz_control, null, true);
        mPtzControlLy = (LinearLayout) layoutView.findViewById(R.id.ptz_control_ly);
        ImageButton ptzCloseBtn = (ImageButton) layoutView.findViewById(R.id.ptz_close_btn);
        ptzCloseBtn.setOnClickListener(this.popClickListener);
        ImageButton ptzTopBtn = (ImageButton) layoutView.findViewById(R.id.ptz_top_btn);
        ptzTopBtn.setOnTouchListener(this.mOnTouchListener);
        ImageButton ptzBottomBtn = (ImageButton) layoutView.findViewById(R.id.ptz_bottom_btn);
        ptzBottomBtn.setOnTouchListener(this.mOnTouchListener);
        ImageButton ptzLeftBtn = (ImageButton) layoutView.findViewById(R.id.ptz_left_btn);
        ptzLeftBtn.setOnTouchListener(this.mOnTouchListener);
        ImageButton ptzRightBtn = (ImageButton) layoutView.findViewById(R.id.ptz_right_btn);
        ptzRightBtn.setOnTouchListener(this.mOnTouchListener);
        ImageButton fanzhaun = (ImageButton) layoutView.findViewById(R.id.fanzhuan);
        fanzhaun.setOnClickListener(this.fanzhuanClick);

        beijian = (ImageView) layoutView.findViewById(R.id.beijian);
        beijian.setOnTouchListener(mOnTouchListener);
        beijia = (ImageView) layoutView.findViewById(R.id.beijia);
        beijia.setOnTouchListener(mOnTouchListener);
        jiaojian = (ImageView) layoutView.findViewById(R.id.jiaojian);
        jiaojian.setOnTouchListener(mOnTouchListener);
        jiaojia = (ImageView) layoutView.findViewById(R.id.jiaojia);
        jiaojia.setOnTouchListener(mOnTouchListener);

        mPtzPopupWindow = new PopupWindow(layoutView, WindowManager.LayoutParams.MATCH_PARENT, ptHeight, true);
        mPtzPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPtzPopupWindow.setAnimationStyle(R.style.popwindowUpAnim);
        mPtzPopupWindow.setFocusable(true);
        mPtzPopupWindow.setOutsideTouchable(true);
        mPtzPopupWindow.showAsDropDown(realplay_play_rl);
        mPtzPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                mRealPlayPtzDirectionIv.setVisibility(View.GONE);
                mPtzPopupWindow = null;
                mPtzControlLy = null;
                // The fields are already null here, so this HidePtzPopupWindow call does nothing
                // more and cannot recurse.
                HidePtzPopupWindow();
            }
        });
        mPtzPopupWindow.update();
    }

    /**
     * Null-safe. Dismissing also fires the dismiss listener, which hides the direction image.
     */
    private void HidePtzPopupWindow() {
        if (mPtzPopupWindow != null) {
            mPtzPopupWindow.dismiss();
            mPtzPopupWindow = null;
            mPtzControlLy = null;
        }
    }

    /**
     * Shorthand for a direction with no error code.
     */
    private void setPtzDirectionIv(int command) {
        setPtzDirectionIv(command, 0);
    }

    /**
     * Three cases. A direction 0–3 with no error shows a flashing arrow at the top, bottom, left
     * or right edge. A nonzero errorCode shows the matching limit image stretched along that edge
     * of the surface. Direction -1 with no error hides the image. Both shown cases replace any
     * pending MSG_HIDE_PTZ_DIRECTION with one 500 ms later. A direction outside 0–3 still makes
     * the image visible with its previous background.
     */
    private void setPtzDirectionIv(int command, int errorCode) {
        if (command != -1 && errorCode == 0) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            switch (command) {
                case 0:
                    mRealPlayPtzDirectionIv.setBackgroundResource(R.drawable.up_twinkle);
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    mRealPlayPtzDirectionIv.setLayoutParams(params);
                    break;
                case 1:
                    mRealPlayPtzDirectionIv.setBackgroundResource(R.drawable.down_twinkle);
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    params.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.realplay_sv);
                    mRealPlayPtzDirectionIv.setLayoutParams(params);
                    break;
                case 2:
                    mRealPlayPtzDirectionIv.setBackgroundResource(R.drawable.left_twinkle);
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    mRealPlayPtzDirectionIv.setLayoutParams(params);
                    break;
                case 3:
                    mRealPlayPtzDirectionIv.setBackgroundResource(R.drawable.right_twinkle);
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    mRealPlayPtzDirectionIv.setLayoutParams(params);
                    break;
            }
            mRealPlayPtzDirectionIv.setVisibility(View.VISIBLE);
            ezplayerHandler.removeMessages(MSG_HIDE_PTZ_DIRECTION);
            Message msg = new Message();
            msg.what = MSG_HIDE_PTZ_DIRECTION;
            msg.arg1 = 1;
            ezplayerHandler.sendMessageDelayed(msg, 500L);
        } else if (errorCode != 0) {

            RelativeLayout.LayoutParams svParams = ((RelativeLayout.LayoutParams) mRealPlaySv.getLayoutParams());
            switch (errorCode) {
                case 380515:
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(svParams.width, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    mRealPlayPtzDirectionIv.setBackgroundResource(R.drawable.ptz_top_limit);
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    mRealPlayPtzDirectionIv.setLayoutParams(params);
                    break;
                case 380516:
                    params = new RelativeLayout.LayoutParams(svParams.width, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    mRealPlayPtzDirectionIv.setBackgroundResource(R.drawable.ptz_bottom_limit);
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    params.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.realplay_sv);
                    mRealPlayPtzDirectionIv.setLayoutParams(params);
                    break;
                case 380517:
                    params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, svParams.height);
                    mRealPlayPtzDirectionIv.setBackgroundResource(R.drawable.ptz_left_limit);
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    mRealPlayPtzDirectionIv.setLayoutParams(params);
                    break;
                case 380518:
                    params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, svParams.height);
                    mRealPlayPtzDirectionIv.setBackgroundResource(R.drawable.ptz_right_limit);
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    mRealPlayPtzDirectionIv.setLayoutParams(params);
                    break;
            }
            mRealPlayPtzDirectionIv.setVisibility(View.VISIBLE);
            ezplayerHandler.removeMessages(MSG_HIDE_PTZ_DIRECTION);
            Message msg = new Message();
            msg.what = MSG_HIDE_PTZ_DIRECTION;
            msg.arg1 = 1;
            ezplayerHandler.sendMessageDelayed(msg, 500L);
        } else {
            mRealPlayPtzDirectionIv.setVisibility(View.GONE);
            ezplayerHandler.removeMessages(MSG_HIDE_PTZ_DIRECTION);
        }
    }

    /**
     * Turns the SDK's pan/tilt error codes into short toasts; any other code is shown in a generic
     * message.
     */
    private void handlePTZError(int errorcode) {
        switch (errorcode) {
            case 20002:
                toastShort("设备不存在");
                break;
            case 20007:
                toastShort("设备不在线");
                break;
            case 60001:
                toastShort("用户无云台控制权限");
                break;
            case 60020:
                toastShort("不支持该命令");
                break;
            case 10005:
                toastShort("appKey被冻结");
                break;
            case 20008:
                toastShort("设备响应超时");
                break;
            case 20014:
                toastShort("设备序列号不合法");
                break;
            case 20032:
                toastShort("该用户下通道不存在");
                break;
            case 60000:
                toastShort("设备不支持云台控制");
                break;
            case 60006:
                toastShort("云台当前操作失败");
                break;
            case 160000:
                toastShort("设备不支持云台控制");
                break;
            case 20006:
                toastShort("网络异常");
                break;
            default:
                toastShort("云台操作未知错误 errorCode:" + errorcode);
                break;
        }
    }

    /**
     * Resets the pad background, then highlights the pressed direction and shows its edge arrow on
     * START, or clears the arrow background on STOP. The command always goes out at speed 1. It
     * needs mPtzControlLy, so it works only while the popup that owns these buttons is showing. An
     * unknown id sends Up.
     */
    private void controlPTZ(int id, EZConstants.EZPTZAction ezptzAction) {
        EZConstants.EZPTZCommand ezptzCommand = EZConstants.EZPTZCommand.EZPTZCommandUp;
        mPtzControlLy.setBackgroundResource(R.drawable.ptz_bg);
        switch (id) {
            case R.id.ptz_top_btn:
                if (ezptzAction == EZConstants.EZPTZAction.EZPTZActionSTART) {
                    mPtzControlLy.setBackgroundResource(R.drawable.ptz_up_sel);
                    setPtzDirectionIv(0);
                } else {
                    mRealPlayPtzDirectionIv.setBackgroundResource(0);
                }
                ezptzCommand = EZConstants.EZPTZCommand.EZPTZCommandUp;
                break;
            case R.id.ptz_left_btn:
                if (ezptzAction == EZConstants.EZPTZAction.EZPTZActionSTART) {
                    mPtzControlLy.setBackgroundResource(R.drawable.ptz_left_sel);
                    setPtzDirectionIv(2);
                } else {
                    mRealPlayPtzDirectionIv.setBackgroundResource(0);
                }
                ezptzCommand = EZConstants.EZPTZCommand.EZPTZCommandLeft;
                break;
            case R.id.ptz_right_btn:
                if (ezptzAction == EZConstants.EZPTZAction.EZPTZActionSTART) {
                    mPtzControlLy.setBackgroundResource(R.drawable.ptz_right_sel);
                    setPtzDirectionIv(3);
                } else {
                    mRealPlayPtzDirectionIv.setBackgroundResource(0);
                }
                ezptzCommand = EZConstants.EZPTZCommand.EZPTZCommandRight;
                break;
            case R.id.ptz_bottom_btn:
                if (ezptzAction == EZConstants.EZPTZAction.EZPTZActionSTART) {
                    mPtzControlLy.setBackgroundResource(R.drawable.ptz_bottom_sel);
                    setPtzDirectionIv(1);
                } else {
                    mRealPlayPtzDirectionIv.setBackgroundResource(0);
                }
                ezptzCommand = EZConstants.EZPTZCommand.EZPTZCommandDown;
                break;
            default:
                ezptzCommand = EZConstants.EZPTZCommand.EZPTZCommandUp;
                break;
        }

        sendControlPTZCommand(ezptzCommand, ezptzAction, 1);
    }

    /**
     * Returns when no camera is chosen. The SDK call runs on a new thread. Errors are shown only
     * for START, so pressing and releasing a failing direction produces one toast, not two.
     */
    private void sendControlPTZCommand(final EZConstants.EZPTZCommand ezptzCommand, final EZConstants.EZPTZAction ezptzAction, final int speed) {
        if (playingResource == null)
            return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    mEZOpenSDK.controlPTZ(playingResource.getDeviceSerial(), playingResource.getChannelNo(), ezptzCommand, ezptzAction, speed);
                } catch (BaseException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            log(e.getErrorCode() + "");
                            if (ezptzAction == EZConstants.EZPTZAction.EZPTZActionSTART) {
                                handlePTZError(e.getErrorCode());
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Replaces any visible quality popup and shows a new one 120 dp high, shifted right by a
     * quarter of the button width and up by its own height plus the button height so it sits above
     * the button. For example, a 200×80 px button at density 2 gives offsets of 50 and -(240 + 80)
     * = -320.
     */
    private void showQualityPop(View referenceView) {
        if ((this.mQualityPopupWindow != null) && (this.mQualityPopupWindow.isShowing())) {
            this.mQualityPopupWindow.dismiss();
            this.mQualityPopupWindow = null;
        }
        View popView = getLayoutInflater().inflate(R.layout.video_quality_pop, null);
        TextView tvHighDef = (TextView) popView.findViewById(R.id.quality_tvHighDef);
        TextView tvBalance = (TextView) popView.findViewById(R.id.quality_tvBalance);
        TextView tvFluency = (TextView) popView.findViewById(R.id.quality_tvFluency);
        tvHighDef.setOnClickListener(this.popClickListener);
        tvBalance.setOnClickListener(this.popClickListener);
        tvFluency.setOnClickListener(this.popClickListener);
        mQualityPopupWindow = new PopupWindow(popView, -2, Dip2PXUtil.dip2px(this, 120), true);
        mQualityPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        int rX = referenceView.getMeasuredWidth();
        int rY = referenceView.getMeasuredHeight();
        int xOff = rX / 4;
        int yOff = -(Dip2PXUtil.dip2px(this, 120) + rY);
        mQualityPopupWindow.showAsDropDown(referenceView, xOff, yOff);
    }

    /**
     * Null-safe and only dismisses a showing popup, so resetOrientation can call it at any time.
     */
    private void hideQualityPop() {
        if ((this.mQualityPopupWindow != null) && (this.mQualityPopupWindow.isShowing())) {
            this.mQualityPopupWindow.dismiss();
            this.mQualityPopupWindow = null;
        }
    }


    //---------------------------------  控件 事件  ---------------------------------------------
    private View.OnClickListener videoRecordClick = new View.OnClickListener() {
        // Acts only while a stream is playing. The full-screen record button calls it with a null
        // view, which it does not read.
        @Override
        public void onClick(View v) {
            if (mStatus == 3) {
                performRecord();
            }
        }
    };
    private View.OnClickListener captureClick = new View.OnClickListener() {
        // Captures with the shutter sound, and only while playing.
        @Override
        public void onClick(View v) {
            if (mStatus == 3) {
                performCapture(true);
            }
        }
    };
    private View.OnClickListener tempPatrolClick = new View.OnClickListener() {
        // Captures on the main thread without sound because the paths are needed at once. If
        // either path is missing, it toasts and stays. Otherwise it opens TempPatrolAct with the
        // store id, both image paths and the resource id. The full-screen button calls it with
        // null after its own authority check.
        @Override
        public void onClick(View v) {
            if (mStatus == 3) {
                _ObjCapturePath capturePath = syncCapturePic(false);
                if (capturePath == null
                        || TextUtils.isEmpty(capturePath.getOriPath())
                        || TextUtils.isEmpty(capturePath.getThuPath())) {
                    Toaster.showShort(RealPlayActivity.this, "抓图失败请重试");
                    return;
                }
                Intent intent = new Intent(RealPlayActivity.this, TempPatrolAct.class);
                intent.putExtra("STORE_ID", mStoreID);
                intent.putExtra("THU_PATH", capturePath.getThuPath());
                intent.putExtra("ORI_PATH", capturePath.getOriPath());
                intent.putExtra("RESOURCE_ID", playingResource.getResourceId());
                startActivity(intent);
            }
        }
    };
    private View.OnClickListener cloudControlClick = new View.OnClickListener() {
        // Opens the pan/tilt popup whatever the playback state.
        @Override
        public void onClick(View v) {
            showPtzPopupWindow();
        }
    };
    private View.OnClickListener playbackOnclick = new View.OnClickListener() {
        // With no camera chosen it only logs. Otherwise it opens the playback list for today's
        // date with the current store and device fields; renaming any extra key means changing its
        // reader in NewPlayBackListActivity.
        @Override
        public void onClick(View v) {
            if (mCurCameraID == null) {
                P.I("录像回放>>" + mCurCameraID);
            } else {
                Intent intent = new Intent(RealPlayActivity.this, NewPlayBackListActivity.class);
                intent.putExtra("STORE_USER_ID", storeUserId);
                intent.putExtra("storeId", mStoreID);
                intent.putExtra("ResourceName", playingResource.getResourceName());
                intent.putExtra("deviceSerial", playingResource.getDeviceSerial());
                intent.putExtra("channelNo", playingResource.getChannelNo());
                intent.putExtra("queryDate", DateTimeUtil.getNow());
                intent.putExtra("resouceId", playingResource.getResourceId());
                startActivity(intent);
            }
        }
    };
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        // Dispatches by view identity, except the favourite branch, which matches by id because
        // two views share that id.
        @Override
        public void onClick(View v) {
            if (v == mRealPlaySv) {
                // The bars show only when both are hidden; any other state hides both.
                if (video_rlInfo.getVisibility() != View.VISIBLE
                        && realplay_control_rl.getVisibility() != View.VISIBLE) {
                    setInfoAndControl(View.VISIBLE);
                } else {
                    setInfoAndControl(View.GONE);
                }
            } else if (v == mFullscreenButton) {
                // Rotates opposite to mOrientation, the orientation resetOrientation last applied.
                if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            } else if (v == video_llPlus) {
                // onAnimationFinish blocks a second slide while one is running, as in the tab
                // listeners.
                if (isVideoGridUp()) {//上抛
                    if (onAnimationFinish) {
                        videoGridDown();
                    }
                } else {//下拉
                    if (onAnimationFinish) {
                        videoGridUp();
                    } else {
                        log("动画没结束");
                    }
                }
            } else if (v == video_rlPlay) {
                // Replays the last chosen camera through the same path as a list selection.
                onPlay(playingResource);
            } else if (v == mIvStop) {
                // Stops the stream, recording and timer, and hides bars and loading. It then shows
                // the overlay with an empty message; since a camera is chosen, the overlay offers
                // the replay button.
                stopRealPlay();
                stopRealPlayRecord();
                stopUpdateTimer();
                setInfoAndControl(View.GONE);
                setLoadingVisibility(View.GONE);
                setPlusVisibility(View.GONE, "");
                setPlusVisibility(View.VISIBLE, "");
            } else if (v == mIvSound) {
                // The LocalInfo flag persists, so later playSuccess calls apply the same choice.
                // This branch needs a player to exist.
                if (mLocalInfo.isSoundOpen()) {
                    mLocalInfo.setSoundOpen(false);
                    mIvSound.setBackgroundResource(
                            R.drawable.ezopen_vertical_preview_sound_off_selector);
                    mEZPlayer.closeSound();
                } else {
                    mLocalInfo.setSoundOpen(true);
                    mIvSound.setBackgroundResource(
                            R.drawable.ezopen_vertical_preview_sound_selector);
                    mEZPlayer.openSound();
                }
            } else if (v.getId() == R.id.video_ibCollect) {
                if (!isCollectting) {
                    // Sends "1" to add a favourite and null to remove one. The icon flips before
                    // the reply, and onCollectCameraFail restores it from the adapter.
                    String sIsCollect = null;
                    boolean bIsCollect = videoFragmentAdapter.isCollected(mCurResourceId);
                    if (!bIsCollect) {
                        sIsCollect = "1";
                    }
                    isCollectting = true;
                    mRTVideoPre.collectCamera(sessionId, mStoreID, playingResource, sIsCollect);
                    ivCollect.setImageResource(bIsCollect ? R.drawable.video_collect_st : R.drawable.video_collected_st);
                }
            } else if (v == mBtnQuality) {
                showQualityPop(mBtnQuality);
            } else if (v == mRLCamera) {
                // The full-screen shortcuts reuse the menu listeners with a null view.
                captureClick.onClick(null);
            } else if (v == mRLRecord) {
                videoRecordClick.onClick(null);
            } else if (v == mRLControl) {
                // Toggles gesture pan/tilt mode. Turning it off also hides any direction arrow.
                if (stauts) {
                    stauts = false;
                    yuntaiView.setVisibility(View.GONE);
                    Toast.makeText(RealPlayActivity.this, "关闭云台手势操作", Toast.LENGTH_SHORT).show();
                    mRealPlayPtzDirectionIv.setVisibility(View.GONE);
                } else {
                    stauts = true;
                    yuntaiView.setVisibility(View.VISIBLE);
                    yuntaiView.bringToFront();
                    Toast.makeText(RealPlayActivity.this, "开启云台手势操作", Toast.LENGTH_SHORT).show();
                }
            } else if (v == mRLXD) {
                // Authority is checked again here because the button's visibility alone does not
                // stop a click.
                if (Authority.getAuthority(storeUserId) != Identity.storePatroller) {
                    Toaster.showShort(mContext, "无权限");
                } else {
                    tempPatrolClick.onClick(null);
                }
            }
        }
    };

    private View.OnClickListener popClickListener = new View.OnClickListener() {
        // Serves both popups. The three quality entries map to HD, balanced and fluent; the
        // pan/tilt close button also ends gesture mode.
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.quality_tvHighDef) {
                setQualityMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_HD);
            } else if (v.getId() == R.id.quality_tvBalance) {
                setQualityMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED);
            } else if (v.getId() == R.id.quality_tvFluency) {
                setQualityMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET);
            } else if (v.getId() == R.id.ptz_close_btn) {
                HidePtzPopupWindow();
                stauts = false;
            }
        }
    };


    //--------------------------------翻转------------------------
    private int ptHeight = 0;
    /**
     * Sends the mirror request for the playing camera; it does nothing before one is chosen.
     */
    private View.OnClickListener fanzhuanClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (playingResource != null) {
                ezvizMirror(playingResource.getDeviceSerial(), playingResource.getChannelNo());
            }
        }
    };

    /**
     * Press starts and release stops each action. Direction buttons go through the SDK at speed 1,
     * and zoom and focus go over HTTP with speed 3, which maps to level 1. It returns true,
     * consuming every event so the buttons' own press handling does not run. Move and cancel
     * events are ignored.
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        public boolean onTouch(View view, MotionEvent motionevent) {
            switch (motionevent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    switch (view.getId()) {
                        case R.id.ptz_top_btn:
                            controlPTZ(R.id.ptz_top_btn, EZConstants.EZPTZAction.EZPTZActionSTART);
                            break;
                        case R.id.ptz_left_btn:
                            controlPTZ(R.id.ptz_left_btn, EZConstants.EZPTZAction.EZPTZActionSTART);
                            break;
                        case R.id.ptz_right_btn:
                            controlPTZ(R.id.ptz_right_btn, EZConstants.EZPTZAction.EZPTZActionSTART);
                            break;
                        case R.id.ptz_bottom_btn:
                            controlPTZ(R.id.ptz_bottom_btn, EZConstants.EZPTZAction.EZPTZActionSTART);
                            break;
                        case R.id.beijian:
                            if (playingResource != null) {
                                httpCloudControl(playingResource.getDeviceSerial(), playingResource.getChannelNo(), PTZCommand.PTZCommandShrink, PTZAction.PTZActionStart, 3);
                            }
                            break;
                        case R.id.beijia:
                            if (playingResource != null) {
                                httpCloudControl(playingResource.getDeviceSerial(), playingResource.getChannelNo(), PTZCommand.PTZCommandEnlarge, PTZAction.PTZActionStart, 3);
                            }
                            break;
                        case R.id.jiaojian:
                            if (playingResource != null) {
                                httpCloudControl(playingResource.getDeviceSerial(), playingResource.getChannelNo(), PTZCommand.PTZCommandNearFocus, PTZAction.PTZActionStart, 3);
                            }
                            break;
                        case R.id.jiaojia:
                            if (playingResource != null) {
                                httpCloudControl(playingResource.getDeviceSerial(), playingResource.getChannelNo(), PTZCommand.PTZCommandFarFocus, PTZAction.PTZActionStart, 3);
                            }
                            break;
                        default:
                            break;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    switch (view.getId()) {
                        case R.id.ptz_top_btn:
                            controlPTZ(R.id.ptz_top_btn, EZConstants.EZPTZAction.EZPTZActionSTOP);
                            break;
                        case R.id.ptz_left_btn:
                            controlPTZ(R.id.ptz_left_btn, EZConstants.EZPTZAction.EZPTZActionSTOP);
                            break;
                        case R.id.ptz_right_btn:
                            controlPTZ(R.id.ptz_right_btn, EZConstants.EZPTZAction.EZPTZActionSTOP);
                            break;
                        case R.id.ptz_bottom_btn:
                            controlPTZ(R.id.ptz_bottom_btn, EZConstants.EZPTZAction.EZPTZActionSTOP);
                            break;
                        case R.id.beijian:
                            if (playingResource != null) {
                                httpCloudControl(playingResource.getDeviceSerial(), playingResource.getChannelNo(), PTZCommand.PTZCommandShrink, PTZAction.PTZActionStop, 3);
                            }
                            break;
                        case R.id.beijia:
                            if (playingResource != null) {
                                httpCloudControl(playingResource.getDeviceSerial(), playingResource.getChannelNo(), PTZCommand.PTZCommandEnlarge, PTZAction.PTZActionStop, 3);
                            }
                            break;
                        case R.id.jiaojian:
                            if (playingResource != null) {
                                httpCloudControl(playingResource.getDeviceSerial(), playingResource.getChannelNo(), PTZCommand.PTZCommandNearFocus, PTZAction.PTZActionStop, 3);
                            }
                            break;
                        case R.id.jiaojia:
                            if (playingResource != null) {
                                httpCloudControl(playingResource.getDeviceSerial(), playingResource.getChannelNo(), PTZCommand.PTZCommandFarFocus, PTZAction.PTZActionStop, 3);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;

            }
            return true;
        }

    };

    /**
     * Speed maps 0–2 to level 0 and 3–6 to level 1; anything else, including negatives, gives 2.
     * Enlarge, shrink, near focus and far focus map to directions 8, 9, 10 and 11. The access
     * token comes from the SDK singleton, and the action picks the start or stop endpoint.
     */
    private boolean httpCloudControl(String deviceSerial, int channelNo, PTZCommand ptzCommand, PTZAction action, int speed) {
        final boolean result[] = new boolean[1];
        int speedLevel;
        int direction;
        boolean success = false;
        log("ptzCommand:" + ptzCommand + "   action:" + action);
        if (speed >= 0 && speed <= 2) {
            speedLevel = 0;
        } else if (speed >= 3 && speed <= 6) {
            speedLevel = 1;
        } else {
            speedLevel = 2;
        }
        if (ptzCommand == PTZCommand.PTZCommandEnlarge) {
            direction = 8;
        } else if (ptzCommand == PTZCommand.PTZCommandShrink) {
            direction = 9;
        } else if (ptzCommand == PTZCommand.PTZCommandNearFocus) {
            direction = 10;
        } else if (ptzCommand == PTZCommand.PTZCommandFarFocus) {
            direction = 11;
        } else {
            // Any other command sends nothing.
            return success;
        }
        RequestParams params = new RequestParams();
        params.put("accessToken", EZOpenSDK.getInstance().getEZAccessToken().getAccessToken());
        params.put("deviceSerial", deviceSerial);
        params.put("channelNo", channelNo);
        params.put("direction", direction);
        params.put("speed", speedLevel);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(action == PTZAction.PTZActionStart ? SdkURL.CLOUD_CONTROL_START : SdkURL.CLOUD_CONTROL_STOP, params, new GenericHandler<PTZHttpResponse>() {
            @Override
            public void onSuccess(int i, Header[] headers, String s, @NonNull PTZHttpResponse res) {
                // Success is judged by the "code" field of the parsed body, not by the HTTP
                // status.
                if (res.getCode().equals("200")) {
                    result[0] = true;
                } else {
                    result[0] = false;
                }
            }

            @Override
            public void onFail(int i, Header[] headers, String s, Exception e) {
                result[0] = false;
            }
        });
        success = result[0];
        return success;

    }


    /**
     * Keeps the press point in fields across events. On release in gesture mode, a move of more
     * than 50 px picks a direction, checked in the order up, down, left, right. Each direction
     * shows an animated arrow, sends START on a thread, and two seconds later sends STOP and hides
     * the arrow. It returns false so the surface's click still toggles the bars.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        float x1 = 0;
        float x2 = 0;
        float y1 = 0;
        float y2 = 0;

        public boolean onTouch(View v, MotionEvent event) {
            // A fixed 120×120 px arrow, not scaled by screen density.
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(120, 120);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                //当手指按下的时候
                x1 = event.getX();
                y1 = event.getY();
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                //当手指离开的时候
                if (stauts) {
                    x2 = event.getX();
                    y2 = event.getY();
                    // Vertical moves win ties because they are tested first. For example, a press
                    // at (100, 300) released at (180, 200) gives 300 - 200 = 100 > 50, so the
                    // camera moves up even though x moved 80.
                    if (y1 - y2 > 50) {//向上滑动
                        log("EZPTZCommandUp");
                        setPtzDirectionIv(0);
                        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        mRealPlayPtzDirectionIv.setLayoutParams(params);
                        mRealPlayPtzDirectionIv.setBackgroundResource(R.drawable.oriention_top);
                        mRealPlayPtzDirectionIv.setVisibility(View.VISIBLE);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    mEZOpenSDK.controlPTZ(playingResource.getDeviceSerial(), playingResource.getChannelNo(), EZConstants.EZPTZCommand.EZPTZCommandUp, EZConstants.EZPTZAction.EZPTZActionSTART, 1);
                                } catch (BaseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                        // The background set just above must be an AnimationDrawable, or this cast
                        // throws ClassCastException.
                        final AnimationDrawable anim = (AnimationDrawable) mRealPlayPtzDirectionIv.getBackground();
                        anim.start();
                        // The STOP runs on the shared daemon timer after 2000 ms, so each swipe
                        // moves the camera for about two seconds. A new swipe schedules its own
                        // stop; earlier ones are not cancelled.
                        cloudControlTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            mEZOpenSDK.controlPTZ(playingResource.getDeviceSerial(), playingResource.getChannelNo(), EZConstants.EZPTZCommand.EZPTZCommandUp, EZConstants.EZPTZAction.EZPTZActionSTOP, 1);
                                        } catch (BaseException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                                anim.stop();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mRealPlayPtzDirectionIv.setVisibility(View.GONE);
                                    }
                                });
                            }
                        }, 2000);
                    } else if (y2 - y1 > 50) {//向下滑动
                        log("EZPTZCommandDown");
                        setPtzDirectionIv(1);
                        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.realplay_sv);
                        mRealPlayPtzDirectionIv.setLayoutParams(params);
                        mRealPlayPtzDirectionIv.setBackgroundResource(R.drawable.oriention_down);
                        mRealPlayPtzDirectionIv.setVisibility(View.VISIBLE);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    mEZOpenSDK.controlPTZ(playingResource.getDeviceSerial(), playingResource.getChannelNo(), EZConstants.EZPTZCommand.EZPTZCommandDown, EZConstants.EZPTZAction.EZPTZActionSTART, 1);
                                } catch (BaseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                        final AnimationDrawable anim = (AnimationDrawable) mRealPlayPtzDirectionIv.getBackground();
                        anim.start();
                        cloudControlTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            mEZOpenSDK.controlPTZ(playingResource.getDeviceSerial(), playingResource.getChannelNo(), EZConstants.EZPTZCommand.EZPTZCommandDown, EZConstants.EZPTZAction.EZPTZActionSTOP, 1);
                                        } catch (BaseException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                                anim.stop();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mRealPlayPtzDirectionIv.setVisibility(View.GONE);
                                    }
                                });
                            }
                        }, 2000);
                    } else if (x1 - x2 > 50) {//向左滑动
                        log("EZPTZCommandLeft");
                        params.addRule(RelativeLayout.CENTER_VERTICAL);
                        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        mRealPlayPtzDirectionIv.setLayoutParams(params);
                        mRealPlayPtzDirectionIv.setBackgroundResource(R.drawable.oriention_left);
                        mRealPlayPtzDirectionIv.setVisibility(View.VISIBLE);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    mEZOpenSDK.controlPTZ(playingResource.getDeviceSerial(), playingResource.getChannelNo(), EZConstants.EZPTZCommand.EZPTZCommandLeft, EZConstants.EZPTZAction.EZPTZActionSTART, 1);
                                } catch (BaseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                        final AnimationDrawable anim = (AnimationDrawable) mRealPlayPtzDirectionIv.getBackground();
                        anim.start();
                        cloudControlTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            mEZOpenSDK.controlPTZ(playingResource.getDeviceSerial(), playingResource.getChannelNo(), EZConstants.EZPTZCommand.EZPTZCommandLeft, EZConstants.EZPTZAction.EZPTZActionSTOP, 1);
                                        } catch (BaseException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                                anim.stop();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mRealPlayPtzDirectionIv.setVisibility(View.GONE);
                                    }
                                });
                            }
                        }, 2000);
                    } else if (x2 - x1 > 50) {//向右滑动
                        log("EZPTZCommandRight");
                        params.addRule(RelativeLayout.CENTER_VERTICAL);
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        mRealPlayPtzDirectionIv.setLayoutParams(params);
                        mRealPlayPtzDirectionIv.setBackgroundResource(R.drawable.oriention_right);
                        mRealPlayPtzDirectionIv.setVisibility(View.VISIBLE);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    mEZOpenSDK.controlPTZ(playingResource.getDeviceSerial(), playingResource.getChannelNo(), EZConstants.EZPTZCommand.EZPTZCommandRight, EZConstants.EZPTZAction.EZPTZActionSTART, 1);
                                } catch (BaseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                        final AnimationDrawable anim = (AnimationDrawable) mRealPlayPtzDirectionIv.getBackground();
                        anim.start();
                        cloudControlTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            mEZOpenSDK.controlPTZ(playingResource.getDeviceSerial(), playingResource.getChannelNo(), EZConstants.EZPTZCommand.EZPTZCommandRight, EZConstants.EZPTZAction.EZPTZActionSTOP, 1);
                                        } catch (BaseException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                                anim.stop();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mRealPlayPtzDirectionIv.setVisibility(View.GONE);
                                    }
                                });
                            }
                        }, 2000);
                    }
                }
            }
            return false;
        }
    };

    //---------------------------------  控件 事件  ---------------------------------------------

    private void setQualityMode(EZConstants.EZVideoLevel mode) {
        // Without network it toasts and returns; without a player it returns silently. Otherwise
        // it shows the wait dialog and sets the level on a worker thread. The mode is saved only
        // on success, and either result goes to the handler, whose callbacks dismiss the dialog.
        if (!ConnectionDetector.isNetworkAvailable(this)) {
            Utils.showToast(this, R.string.realplay_set_fail_network);
            return;
        }
        if (mEZPlayer == null) {
            return;
        }
        mWaitDialog.setWaitText(getString(R.string.setting_video_level));
        mWaitDialog.show();
        final EZConstants.EZVideoLevel ezVideoLevel = mode;
        Thread thr = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    mEZOpenSDK.setVideoLevel(playingResource.getDeviceSerial(), playingResource.getChannelNo(), ezVideoLevel.getVideoLevel());
                    mCurrentQulityMode = ezVideoLevel;
                    Message msg = Message.obtain();
                    msg.what = MSG_SET_VEDIOMODE_SUCCESS;
                    ezplayerHandler.sendMessage(msg);
                } catch (BaseException e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.what = MSG_SET_VEDIOMODE_FAIL;
                    msg.arg1 = e.getErrorCode();
                    ezplayerHandler.sendMessage(msg);
                }
            }
        });
        thr.start();
    }

    /**
     * Compares the integer level values, so a mode matching none of the three leaves the label
     * unchanged.
     */
    private void setVideoLevel() {
        if (mCurrentQulityMode.getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET.getVideoLevel()) {
            mBtnQuality.setText(R.string.quality_flunet);
        } else if (mCurrentQulityMode.getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED.getVideoLevel()) {
            mBtnQuality.setText(R.string.quality_balanced);
        } else if (mCurrentQulityMode.getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_HD.getVideoLevel()) {
            mBtnQuality.setText(R.string.quality_hd);
        }
    }

    /**
     * Dismiss errors are caught so a gone window does not stop the rest. If a stream is playing,
     * it stops and restarts so the new level takes effect. This waits 500 ms on the main thread
     * here, plus another 500 ms inside startRealPlay.
     */
    private void handleSetVedioModeSuccess() {
        hideQualityPop();
        setVideoLevel();

        try {
            mWaitDialog.setWaitText(null);
            mWaitDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mStatus == 3) {
            stopRealPlay();
            SystemClock.sleep(500L);
            startRealPlay();
        }
    }

    /**
     * The label is refreshed from the unchanged mode, and the toast includes the SDK's error code.
     */
    private void handleSetVedioModeFail(int errorCode) {
        hideQualityPop();
        setVideoLevel();
        try {
            mWaitDialog.setWaitText(null);
            mWaitDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Utils.showToast(this, R.string.realplay_set_vediomode_fail, errorCode);
    }

    // 事件总线
    @Subscriber(tag = "TAG_VIDEO_PLAY_RECENT")
    public void eventPlayRecently(VideoGridItem videoGridItem) {
        // Plays the selected recent camera if the adapter knows its id; otherwise it toasts that
        // the device does not exist.
        ObjResource videoRes = videoFragmentAdapter.getObjResource(videoGridItem.resourceID);
        if (videoRes != null) {
            onPlay(videoRes);
        } else {
            toastShort("设备不存在");
        }
    }

    @Subscriber(tag = "TAG_VIDEO_PLAY_DEVICE")
    public void eventPlayDevice(VideoGridItem videoGridItem) {
        // A device-list selection is recorded as recently viewed, with its image URL, before the
        // lookup, even when the lookup then fails.
        recentCameraPresenter.putRecentCamera(sessionId, videoGridItem.resourceID, videoGridItem.imgURL);// 加入最近浏览
        ObjResource videoRes = videoFragmentAdapter.getObjResource(videoGridItem.resourceID);
        if (videoRes != null) {
            onPlay(videoRes);
        } else {
            toastShort("设备不存在");
        }
    }

    @Subscriber(tag = "TAG_VIDEO_PLAY_MY_COLLECTION")
    public void eventPlayCollection(VideoGridItem videoGridItem) {
        // Same lookup and play path for the favourites tab, without recording a recent view.
        ObjResource videoRes = videoFragmentAdapter.getObjResource(videoGridItem.resourceID);
        if (videoRes != null) {
            onPlay(videoRes);
        } else {
            toastShort("设备不存在");
        }
    }

    /**
     * Attaches the new holder to any existing player and keeps it for the next startRealPlay.
     * Status 0, 4 or 5 means a stream was interrupted, so it restarts.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mEZPlayer != null) {
            mEZPlayer.setSurfaceHold(holder);
        }
        mRealPlaySh = holder;
        log("被重新创建 mStatus:" + mStatus);
        if (mStatus == 0 || mStatus == 4 || mStatus == 5) {
            log("被重新创建后开始继续播放");
            startRealPlay();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format,
                               int width, int height) {
    }

    /**
     * Detaches the player so it holds no reference to the destroyed surface; startRealPlay after
     * this passes a null holder until the surface returns.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        log("surfaceDestroyed");
        if (mEZPlayer != null) {
            mEZPlayer.setSurfaceHold(null);
        }
        mRealPlaySh = null;
    }


    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages arriving while the activity is finishing are ignored. Returning false
            // leaves them to the Handler's own handling.
            if (!isFinishing()) {
                switch (msg.what) {
                    case 102:
                        P.I("MSG_REALPLAY_PLAY_SUCCESS, waht=" + msg.what);
                        // Screen height minus toolbar and player heights gives the pan/tilt
                        // popup's height. For example, 1920 - (168 + 600) = 1152 px.
                        ptHeight = mLocalInfo.getScreenHeight() - (mToolbar.getMeasuredHeight()
                                + realplay_play_rl.getMeasuredHeight());
                        playSuccess();
                        // The cover is refreshed on every successful start, including restarts
                        // after a quality change.
                        changeCover();
                        break;
                    case 103:
                        if (msg.arg1 == 400037) { //surfaceHolder 被销毁时返回的错误码,不按播放失败处理
                            log("返回SurfaceHold被销毁了的错误报告");
                            break;
                        }
                        P.I("MSG_REALPLAY_PLAY_FAIL, waht=" + msg.what + ",errorCode=" + msg.arg1);
                        playFaild(msg.arg1, msg.arg2);
                        break;
                    case 124:
                        P.I("MSG_PTZ_SET_FAIL, waht=" + msg.what);
                        break;
                    case MSG_PLAY_UI_UPDATE:
                        updateFlow();
                        updateRecordTime();
                        break;
                    case MSG_AUTO_START_PLAY:
                        P.I("MSG_AUTO_START_PLAY, waht=" + msg.what);
                        break;
                    case 113:
                        P.I("MSG_REALPLAY_VOICETALK_SUCCESS, waht=" + msg.what);
                        break;
                    case 114:
                        P.I("MSG_REALPLAY_VOICETALK_FAIL, waht=" + msg.what);
                        break;
                    case 115:
                        P.I("MSG_REALPLAY_VOICETALK_STOP, waht=" + msg.what);
                        break;
                    case 133:
                        P.I("MSG_REALPLAY_STOP_SUCCESS, waht=" + msg.what);
                        break;
                    case MSG_CLOSE_PTZ_PROMPT:
                        P.I("MSG_CLOSE_PTZ_PROMPT, waht=" + msg.what);
                        break;
                    case MSG_HIDE_PTZ_DIRECTION:
                        P.I("MSG_HIDE_PTZ_DIRECTION, waht=" + msg.what + " arg1:" + msg.arg1);
                        break;
                    case MSG_SET_VEDIOMODE_SUCCESS:
                        handleSetVedioModeSuccess();
                        P.I("MSG_SET_VEDIOMODE_SUCCESS, waht=" + msg.what);
                        break;
                    case MSG_SET_VEDIOMODE_FAIL:
                        P.I("MSG_SET_VEDIOMODE_FAIL, waht=" + msg.what);
                        handleSetVedioModeFail(msg.arg1);
                        break;
                    case 112:
                        P.I("MSG_REALPLAY_ENCRYPT_PASSWORD_ERROR, waht=" + msg.what);
                        break;
                    case 111:
                        P.I("MSG_REALPLAY_PASSWORD_ERROR, waht=" + msg.what);
                        break;
                    case MSG_HIDE_PAGE_ANIM:
                        P.I("MSG_HIDE_PAGE_ANIM, waht=" + msg.what);
                        break;
                    case MSG_PLAY_UI_REFRESH:
                        P.I("MSG_PLAY_UI_REFRESH, waht=" + msg.what);
                        break;
                    case 126:
                        // The loading text steps through 20, 40, 60 and 80 percent as messages
                        // 100, 125, 126 and 127 arrive, each with a random bump from
                        // updateLoadingProgress.
                        updateLoadingProgress(60);
                        P.I("MSG_REALPLAY_CONNECTION_START, waht=" + msg.what);
                        break;
                    case MSG_PREVIEW_START_PLAY:
                        P.I("MSG_PREVIEW_START_PLAY, waht=" + msg.what);
                        // Status 0 is one of the values that onResume and surfaceCreated restart
                        // from.
                        mStatus = 0;
                        break;
                    case 127:
                        updateLoadingProgress(80);
                        P.I("MSG_REALPLAY_CONNECTION_SUCCESS, waht=" + msg.what);
                        break;
                    case 125:
                        updateLoadingProgress(40);
                        P.I("MSG_REALPLAY_PLAY_START, waht=" + msg.what);
                        break;
                    case 100:
                        updateLoadingProgress(20);
                        P.I("MSG_GET_CAMERA_INFO_SUCCESS, waht=" + msg.what);
                        break;
                }
            }
            return false;
        }
    };

    /**
     * Acts only while playing, so a broadcast delivered while stopped changes nothing. A
     * connectivity change stops recording, timer and stream, hides the bars, and shows the overlay
     * with a failure message asking the user to check the network.
     */
    private BroadcastReceiver ReceiveNetCng = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                if (mStatus == 3) {
                    stopRealPlayRecord();
                    stopUpdateTimer();
                    stopRealPlay();
                    setInfoAndControl(View.GONE);
                    setLoadingVisibility(View.GONE);
                    setPlusVisibility(View.VISIBLE, getResources().getString(R.string.realplay_play_fail) + ",请检查您的网络");
                }
            }
        }
    };

    /**
     * Completion callback shared by every onPlay call; it holds the resource to play next.
     */
    private class ReInitEZSDK implements RoboApp.OnEZSDKInitCallBack {
        private ObjResource objResource;

        public void setData(ObjResource objResource) {
            this.objResource = objResource;
        }

        @Override
        public void onFinish() {
            // Re-reads the SDK singleton, which may have just been initialised.
            mEZOpenSDK = EZOpenSDK.getInstance();
            // Any current stream is stopped first, with its recording and timer, unless it is
            // already stopped (status 2).
            if (mEZPlayer != null && mStatus != 2) {
                stopRealPlayRecord();
                stopUpdateTimer();
                stopRealPlay();
            }
            mTxtRName.setText(objResource.getResourceName());
            playingResource = objResource;
            playingResource.setIsOnline(objResource.getIsOnline());
            mCurCameraID = objResource.getResourceSyscode();
            mCurDeviceSerial = objResource.getDeviceSerial();
            mCurResourceId = objResource.getResourceId();
            // The favourite icon reflects the adapter's list for the new camera.
            ivCollect.setImageResource(videoFragmentAdapter.isCollected(mCurResourceId) ? R.drawable.video_collected_st : R.drawable.video_collect_st);
            startRealPlay();
        }

        @Override
        public void onFail() {
        }
    }

    private ReInitEZSDK reInitEZSDK = new ReInitEZSDK();

    @Subscriber(tag = "TAG_VIDEO_REFRESH_RECENTLY")
    public void eventRefreshRecently(Object o) {
        // Refreshes load larger first pages than onCreate: 50 recent cameras, and 100 devices and
        // favourites below.
        recentCameraPresenter.getRecentCamera(sessionId, mStoreID, 1, 50);
    }

    @Subscriber(tag = "TAG_VIDEO_REFRESH_DEVICE_LIST")
    public void eventRefreshDeviceList(Object o) {
        mRTVideoPre.loadResVideo(1, 100, mStoreID, sessionId);
    }

    @Subscriber(tag = "TAG_VIDEO_REFRESH_MY_COLLECTION")
    public void eventRefreshMyCollection(Object o) {
        mRTVideoPre.getCollectedCameras(sessionId, mStoreID, 1, 100);
    }

    @Deprecated
    public void resetRecently(List<ObjResource> list) {
    }

    @Override
    public void resetRes(List<ObjResource> list) {
        // Replaces the device tab's list with the presenter's result.
        videoFragmentAdapter.refreshDeviceList(list);
    }

    public void ResRefreshComplete() {
    }

    @Override
    public void resetResError(String msg) {
        // On error the device tab is emptied before the message shows, so stale entries do not
        // remain.
        videoFragmentAdapter.refreshDeviceList(new ArrayList<ObjResource>());
        toastShort(msg);
    }

    @Override
    public void onCollectCameraSuccess(ObjResource objResource) {
        // Add or remove is decided from the adapter's state when the reply arrives, not from the
        // request sent. isCollectting is then cleared so the button works again.
        if (videoFragmentAdapter.isCollected(objResource.getResourceId())) {
            videoFragmentAdapter.removeCollectedItem(objResource);
            toastShort("取消收藏成功");
        } else {
            videoFragmentAdapter.addCollectedItem(objResource);
            toastShort("收藏成功");
        }
        isCollectting = false;
    }

    @Override
    public void onCollectCameraFail(BaseFailObj baseFailObj) {
        // Shows the server message and resets the icon from the adapter, undoing the flip done at
        // click time.
        Toaster.showShort(this, "收藏失败:" + baseFailObj.msg);
        ivCollect.setImageResource(videoFragmentAdapter.isCollected(mCurResourceId) ? R.drawable.video_collected_st : R.drawable.video_collect_st);
        isCollectting = false;
    }

    @Override
    public void onGetColletedCameras(List<ObjResource> objResources) {
        // Replaces the favourites tab, which the favourite button's isCollected check reads.
        videoFragmentAdapter.refreshMyCollection(objResources);
    }

    @Override
    public void getCollectCamerasFail(BaseFailObj baseFailObj) {
    }

    @Override
    public void onGetRecentCamera(List<ObjResource> recentCameraList) {
        // Replaces the recent tab with the presenter's list.
        videoFragmentAdapter.refreshRecently(recentCameraList);
    }

    @Override
    public void onGetRecentCameraFail(String code, String msg) {
        // Shows a load-failure toast followed by the server message.
        toastShort(getString(R.string.common_load_fail) + "," + msg);
    }

    @Override
    public void onPutRecentCamera() {

    }

    @Override
    public void onPutRecentCameraFail(String code, String msg) {

    }
}

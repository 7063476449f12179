/*
 * Plays back one device channel's recordings for a chosen day and offers pause, sound, snapshot,
 * clip recording, full screen and a jump to store patrol. onCreate reads the intent extras and
 * creates a MyEZPlayer that reports to EZhandler. The event tagged TAG_PLAY_BACK_REFRESH_LOCAL
 * queries the day's files, and onGetPlayBackLocalLsn starts the first file or, when IS_MSG is set,
 * the file covering queryDate. Shared fields carry the state: index selects the file,
 * isPlayBacking and isPause gate the buttons, isStopFinished gates the play-success update and
 * puaseTime holds the resume point. A one-second timer moves the seek bar from the player's OSD
 * time.
 */
package com.hikvision.ivms87a0.function.videopatrol.playback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.application.RoboApp.OnEZSDKInitCallBack;
import com.hikvision.ivms87a0.base.LocalFileUtil;
import com.hikvision.ivms87a0.function.authority.Authority;
import com.hikvision.ivms87a0.function.authority.Identity;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean._ObjCapturePath;
import com.hikvision.ivms87a0.function.xundiankaopin.radomxunstore.RadomXunStoreActivity;
import com.hikvision.ivms87a0.util.Dip2PXUtil;
import com.hikvision.ivms87a0.util.Long2DateUtil;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.pagerslidingtabstrip.PagerSlidingTabStrip;
import com.valtadex.ezplayerlib.callback.OnCaptureLsn;
import com.valtadex.ezplayerlib.callback.OnCreatePlayerListen;
import com.valtadex.ezplayerlib.callback.OnGetPlayBackLocalLsn;
import com.valtadex.ezplayerlib.callback.OnRecordLsn;
import com.valtadex.ezplayerlib.player.MyEZPlayer;
import com.valtadex.ezplayerlib.util.ErrorCodeUtil;
import com.valtadex.ezplayerlib.util.RemoteListUtil;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.openapi.bean.EZVideoQualityInfo;
import com.videogo.widget.CheckTextButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.Subscriber;

/**
 * 录像回放列表
 */
public class NewPlayBackListActivity extends RootActivity {
    /**
     * Filled by ButterKnife.bind in onCreate. Each id must exist in ez_playback_list_page_new or
     * binding fails, and no field may be used before bind.
     */
    @BindView(R.id.remote_list_page)
    RelativeLayout remote_list_page;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.toolBar_title)
    TextView toolBarTitle;
    @BindView(R.id.title)
    Toolbar title;
    @BindView(R.id.remote_playback_wnd_sv)
    SurfaceView remotePlaybackWndSv;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.upRelative)
    LinearLayout upRelative;
    @BindView(R.id.touch_progress_layout)
    LinearLayout touch_progress_layout;
    @BindView(R.id.rlShortDescription)
    RelativeLayout rlShortDescription;
    @BindView(R.id.control_area)
    LinearLayout control_area;
    @BindView(R.id.tvPlayPause)
    TextView tvPlayPause;
    @BindView(R.id.tvCapture)
    TextView tvCapture;
    @BindView(R.id.tvTempPatrol)
    TextView tvTempPatrol;
    @BindView(R.id.tvClip)
    TextView tvClip;
    @BindView(R.id.relayoyut_TempPatrol)
    RelativeLayout relayoyut_TempPatrol;
    @BindView(R.id.xundian)
    RelativeLayout xundian;
    @BindView(R.id.remote_playback_pause_btn)
    ImageButton remotePlaybackPauseBtn;
    @BindView(R.id.remote_playback_sound_btn)
    ImageButton remotePlaybackSoundBtn;
    @BindView(R.id.remote_playback_capture_btn)
    ImageButton remotePlaybackCaptureBtn;
    @BindView(R.id.remote_playback_scan_shop_btn)
    ImageButton remotePlaybackScanShopBtn;
    @BindView(R.id.remote_playback_video_recording_btn)
    ImageButton remotePlaybackVideoRecordingBtn;
    @BindView(R.id.fullscreen_button)
    CheckTextButton fullscreenButton;
    @BindView(R.id.remoteplayback_record_iv)
    ImageView remoteplaybackRecordIv;
    @BindView(R.id.remoteplayback_record_tv)
    TextView remoteplaybackRecordTv;
    @BindView(R.id.remoteplayback_record_ly)
    LinearLayout remoteplaybackRecordLy;
    @BindView(R.id.info_Title)
    TextView info_Title;
    @BindView(R.id.info_store_name)
    TextView info_store_name;
    @BindView(R.id.info_resource_name)
    TextView info_resource_name;
    @BindView(R.id.info_time)
    TextView info_time;
    @BindView(R.id.info)
    RelativeLayout info;
    @BindView(R.id.loading_play_btn)
    ImageView loading_play_btn;
    @BindView(R.id.progress_seekbar)
    SeekBar progress_seekbar;
    @BindView(R.id.begin_time_tv)
    TextView begin_time_tv;
    @BindView(R.id.end_time_tv)
    TextView end_time_tv;

    /**
     * Used only for the tvDate label, as year/month/day. The range query itself is built by
     * getQueryDate.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
    /**
     * Tracks what onSoundClick last achieved rather than reading the player's state. It starts
     * true, so the first click tries to close the sound.
     */
    private boolean mIsAudioOpen = true; // 声音初始为打开

    private String deviceSerial;// 录像所在view的deviceSerial
    private int channelNo; // 录像所在view的channelNo
    /**
     * Passed to Authority.getAuthority to decide whether the patrol controls are shown and whether
     * onScanShopBtn goes ahead.
     */
    private String storeUserID = "";  // 判断巡店权限所需要的storeUserID
    private String resourceName = ""; // 资源名称
    private String sore_name = null; // 店铺名称
    private String titleString = null;//消息标题
    private boolean isMsg = false; // 是否为消息列表跳转而来
    /**
     * Set to the inverse of isMsg in getIntentData. As a result, only the first file list after
     * opening from a message seeks to queryDate, and every later list plays its first file.
     */
    private boolean hasPlayedMsgBackFile = true; // 是否已经播放过消息回放
    /**
     * Milliseconds. A value of 0 means no date was chosen, and the label, the picker and the query
     * then use the current date.
     */
    private long queryDate = 0l; // 查询日期
    private String resourceId = null; // 巡店所需要的资源ID
    private String storeId = null; //巡店所需要的参数

    /**
     * Set in onPause only when playback was running and not paused. onResume then restarts file
     * index at puaseTime.
     */
    boolean isNeedRseumePlay = false; // 是否需要恢复视频播放
    /**
     * Holds the last saved OSD time in milliseconds, or 0 if none was ever read. It is written by
     * onPausePlay and onPause and read by startPlayBackForTime.
     */
    long puaseTime = 0;   // 暂停的时间

    /**
     * Holds the latest orientation from Configuration. It starts at 1, which is the value of
     * ORIENTATION_PORTRAIT.
     */
    private int mOrientation = 1;  // 屏幕方向

    /**
     * Created once in onCreate and released in onDestroy. Every playback, capture and record call
     * goes through it.
     */
    private MyEZPlayer myEZPlayer;

    /**
     * Handles the fullscreen button and sensor rotation. It relies on postOnStart and postOnStop
     * being called from the activity lifecycle.
     */
    private ScreenOrientationHelper mScreenOrientationHelper;


    /**
     * The order of steps matters. Views are bound before the toolbar and labels are set, and the
     * intent extras are read before the info labels, the date label, the authority check and the
     * player use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ez_playback_list_page_new);
        // Binds every @BindView field and @OnClick method. The returned unbinder is not kept.
        ButterKnife.bind(this);
        //设置屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setCustomToolbar(title);
        // If deviceSerial or storeId is missing, this shows a toast and calls finish. finish
        // closes the screen only after this callback, so the rest of onCreate still runs.
        getIntentData();

        // The info block appears only when IS_MSG is set and shows the store name, the resource
        // name and queryDate. The title row is hidden when no message title was passed.
        if (isMsg) {
            info.setVisibility(View.VISIBLE);
            if (titleString != null) {
                info_Title.setVisibility(View.VISIBLE);
                info_Title.setText(titleString);
            } else {
                info_Title.setVisibility(View.GONE);
            }
            info_store_name.setText(getString(R.string.video_store) + sore_name);
            info_resource_name.setText(getString(R.string.video_comefrom) + resourceName);
            info_time.setText(Long2DateUtil.getData(queryDate));
        } else {
            info.setVisibility(View.GONE);
        }


        if (queryDate == 0) {
            tvDate.setText(simpleDateFormat.format(new Date()));
        } else {
            tvDate.setText(simpleDateFormat.format(new Date(queryDate)));
        }

        // Only the storePatroller identity sees the temporary patrol row and the patrol button.
        // onScanShopBtn repeats the same check before it acts.
        if (Authority.getAuthority(storeUserID) == Identity.storePatroller) {
            relayoyut_TempPatrol.setVisibility(View.VISIBLE);
            xundian.setVisibility(View.VISIBLE);
        } else {
            relayoyut_TempPatrol.setVisibility(View.GONE);
            xundian.setVisibility(View.GONE);
        }

        // Looked up by id again instead of using the bound fullscreenButton field. Both refer to
        // the view with the same id.
        CheckTextButton mFullscreenButton = (CheckTextButton) findViewById(R.id.fullscreen_button);
        mScreenOrientationHelper = new ScreenOrientationHelper(this, mFullscreenButton);
        // The titles are cloud video first and device video second. The listeners reach the local
        // list through getLocalFragment.
        playBackFragmentAdatper = new PlayBackFragmentAdatper(getSupportFragmentManager());
        playBackFragmentAdatper.setTitles(new String[]{getString(R.string.ez_cloud_video), getString(R.string.ez_device_video)});
        viewPager.setAdapter(playBackFragmentAdatper);
        tabs.setShouldExpand(true);
        tabs.setDividerColor(0);
        tabs.setUnderlineHeight(0);
        tabs.setIndicatorHeight(6);
        tabs.setBackgroundColor(ContextCompat.getColor(this, R.color.mColor_white));
        tabs.setUnderlineColor(ContextCompat.getColor(this, R.color.mColor_orange)); // 下划线
        tabs.setIndicatorColor(ContextCompat.getColor(this, R.color.mColor_orange));
        tabs.setViewPager(viewPager);
        // Page 1 is the second title, the device recording list.
        viewPager.setCurrentItem(1); // 设置显示设备录像
        // A maximum of 1000 makes progress a per-mille of the file's length. The timer, the
        // elapsed label and the seek handler all scale by 1000.
        progress_seekbar.setMax(1000);
        // Stays disabled until a play-success message arrives. The failure, finish and stop
        // messages disable it again.
        progress_seekbar.setEnabled(false);
        progress_seekbar.setOnSeekBarChangeListener(onSeekBarChangeListener);


        // The surface is attached before creatNewPlayer. Creation results go to
        // onCreatePlayerListen, and playback events go to EZhandler.
        if (myEZPlayer == null) {
            myEZPlayer = new MyEZPlayer(EZhandler, RoboApp.getInstance());
            myEZPlayer.setSurfaceView(remotePlaybackWndSv);
            myEZPlayer.creatNewPlayer(deviceSerial, channelNo, onCreatePlayerListen);
        }
    }

    /**
     * In landscape, back first returns the screen to portrait. Only a back press in portrait
     * closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            mScreenOrientationHelper.portrait();
        } else {
            finish();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        mScreenOrientationHelper.postOnStart();
    }

    /**
     * Resumes only what onPause stopped: the flag must be set, the player must exist and a file
     * must be held at index. Playback restarts at puaseTime, or from the file's start when
     * puaseTime is 0.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isNeedRseumePlay && myEZPlayer != null && myEZPlayer.getRecordFile(index) != null) {
            remotePlaybackWndSv.setVisibility(View.VISIBLE);
            touch_progress_layout.setVisibility(View.VISIBLE);
            startPlayBackForTime(index, puaseTime);
        }
    }

    /**
     * Stores the new orientation before onOrientationChanged, which sizes the surface from it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        mOrientation = newConfig.orientation;
        onOrientationChanged();
        super.onConfigurationChanged(newConfig);
    }


    /**
     * The surface size is set first. Portrait restores the status bar, the white background and
     * the toolbar, and any other orientation hides them on a black background.
     */
    private void onOrientationChanged() {
        setRemoteListSvLayout();
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            fullScreen(false);
            remote_list_page.setBackgroundColor(ContextCompat.getColor(this, R.color.mColor_white));
            title.setVisibility(View.VISIBLE);
        } else {
            fullScreen(true);
            remote_list_page.setBackgroundColor(ContextCompat.getColor(this, R.color.mColor_black));
            title.setVisibility(View.GONE);
        }
    }

    /**
     * 设置播放控件的大小
     */
    private void setRemoteListSvLayout() {
        // The width is always the full screen width. The height is a fixed 200dp in portrait and
        // the full screen height otherwise.
        DisplayMetrics metric = new DisplayMetrics(); // 创建空的 metric
        getWindowManager().getDefaultDisplay().getMetrics(metric);//获取屏幕的宽高参数
        int width = metric.widthPixels;  // 宽度（PX）
        int height = metric.heightPixels;  // 高度
        int screenWidth = width;//宽度为满屏宽
        int svHeight;
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏时高度固定为200dp
            svHeight = Dip2PXUtil.dip2px(this, 200);
        } else {
            svHeight = height;
        }
        RelativeLayout.LayoutParams svLp = new RelativeLayout.LayoutParams(screenWidth, svHeight);
        svLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        remotePlaybackWndSv.setLayoutParams(svLp);
    }

    /**
     * 使状态栏隐藏或显示
     *
     * @param enabled
     */
    private void fullScreen(boolean enabled) {
        // FLAG_FULLSCREEN hides the status bar, and FLAG_LAYOUT_NO_LIMITS lets the window extend
        // past the screen decorations. The false branch clears both flags.
        if (enabled) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            // Clears only the fullscreen bit, so other window flags such as keep-screen-on stay
            // set.
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }


    /**
     * 设置从停止播放回复视频
     */
    private void startPlayBackForTime(int index, long puaseTime) {
        // Example: a file listed from 10:00:00 to 10:10:00 with puaseTime at 10:04:12 plays from
        // 10:04:12 to 10:10:00.
        EZDeviceRecordFile ezDeviceRecordFile = myEZPlayer.getRecordFile(index);//获取视频位置
        // A puaseTime of 0 means there is no saved position, so the file plays from its own start.
        // Otherwise a new record file carries the saved time and the file's stop; the start time
        // of the listed file is left unchanged.
        if (puaseTime != 0l) {
            Calendar pauset = Calendar.getInstance();
            pauset.setTime(new Date(puaseTime));
            EZDeviceRecordFile dst = new EZDeviceRecordFile();
            dst.setStartTime(pauset);
            dst.setStopTime(ezDeviceRecordFile.getStopTime());
            ezDeviceRecordFile = dst;
        }
        // Calls the inner player directly because startBackPlay takes only an index, and the
        // adjusted file is not in the player's list.
        myEZPlayer.getEzPlayer().startPlayback(ezDeviceRecordFile);

    }


    @Override
    protected void onPause() {
        super.onPause();
        // 停止录像
        if (myEZPlayer != null && myEZPlayer.bIsRecording) {
            // Recording is stopped before playback is stopped below.
            myEZPlayer.stopRecord();
        }

        // Only running, unpaused playback is resumed automatically. A user pause keeps its own
        // puaseTime and waits for a tap on pause to resume.
        if (isPlayBacking && !isPause) {  // 播放时 停止播放才需要恢复播放
            isNeedRseumePlay = true;
            if (myEZPlayer != null && myEZPlayer.getEzPlayer() != null) {
                Calendar calendar = myEZPlayer.getEzPlayer().getOSDTime();
                if (calendar != null) {
                    puaseTime = calendar.getTimeInMillis();
                }
            }
        } else {
            isNeedRseumePlay = false;
        }
        // Playback is always stopped here, whatever the flags say. isPlayBacking is left
        // unchanged.
        if (myEZPlayer != null) {
            myEZPlayer.stopBackPlay();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mScreenOrientationHelper.postOnStop();
    }

    /**
     * 获取数据
     */
    private void getIntentData() {
        // channelNo defaults to 1 and queryDate defaults to 0 when the extras are absent.
        storeUserID = getIntent().getStringExtra("STORE_USER_ID");
        resourceName = getIntent().getStringExtra("ResourceName");
        deviceSerial = getIntent().getStringExtra("deviceSerial");
        channelNo = getIntent().getIntExtra("channelNo", 1);
        queryDate = getIntent().getLongExtra("queryDate", 0l);
        resourceId = getIntent().getStringExtra("resouceId");
        storeId = getIntent().getStringExtra("storeId");

        isMsg = getIntent().getBooleanExtra("IS_MSG", false);
        // False only for IS_MSG, so that the first file list searches for queryDate.
        hasPlayedMsgBackFile = !isMsg;
        sore_name = getIntent().getStringExtra("STORE_NAME");
        titleString = getIntent().getStringExtra("STORE_MESSAGE_TITLE");
        if (deviceSerial == null) {
            toastShort("deviceSerial不存在");
            finish();
        }
        if (storeId == null) {
            toastShort("storeId不存在");
            finish();
        }
    }

//======================================================================== View刷新 =======================================================================



    PlayBackFragmentAdatper playBackFragmentAdatper;
    /**
     * Runs on the main thread, so its cases can update views directly. Messages that arrive after
     * finish has begun are ignored.
     */
    private Handler EZhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (NewPlayBackListActivity.this.isFinishing()) {
                return;
            }
            switch (msg.what) {
                // Acts only when isStopFinished is true; the field starts true and the
                // stop-success case sets it true again. It enables the seek bar and sensor
                // rotation, shows the pause icons, clears isPause, sets isPlayBacking and restarts
                // the progress timer.
                case 205: // MSG_REMOTEPLAYBACK_PLAY_SUCCUSS
                    log("MSG_REMOTEPLAYBACK_PLAY_SUCCUSS");
                    if (isStopFinished) {
                        isStopFinished = false;
                        isPause = false;
                        progress_seekbar.setEnabled(true);
                        mScreenOrientationHelper.enableSensorOrientation();
                        loading_play_btn.setVisibility(View.GONE);
                        touch_progress_layout.setVisibility(View.GONE);
                        remotePlaybackPauseBtn.setBackgroundResource(R.drawable.ez_remote_list_pause_btn_selector);
                        Drawable top = getDrawble(R.drawable.video_bt_pause);
                        tvPlayPause.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
                        isPlayBacking = true;
                        startUpdateTimer();
                    }
                    break;

                // Resets the view to the play button and shows the text that ErrorCodeUtil gives
                // for arg1. isPlayBacking is left as it was.
                case 206: // 回放失败
                    log("what:" + msg.what + "  arg1:" + msg.arg1 + " arg2:" + msg.arg2);
                    playErrorViewChange();
                    progress_seekbar.setEnabled(false);
                    String txt = ErrorCodeUtil
                            .getErrorDetail(msg.arg1);
                    toastShort(txt);
                    break;

                // At the end of a file, the player is stopped and the play button is shown.
                // onPlayClicked then restarts the same index.
                case 201: // MSG_REMOTEPLAYBACK_PLAY_FINISH
                    if (myEZPlayer != null) {
                        myEZPlayer.stopBackPlay();
                    }
                    progress_seekbar.setEnabled(false);
                    loading_play_btn.setVisibility(View.VISIBLE);
                    log("MSG_REMOTEPLAYBACK_PLAY_FINISH");
                    break;
                // Lets the next play-success message refresh the views.
                case 221: // MSG_REMOTEPLAYBACK_STOP_SUCCESS
                    log("MSG_REMOTEPLAYBACK_STOP_SUCCESS");
                    progress_seekbar.setEnabled(false);
                    isStopFinished = true;
                    break;
                default:
                    break;
            }
        }
    };




    /**
     * Position of the current file in the player's list. It is set by item clicks, reset to 0 by
     * each new query and moved to the matching file by a message search.
     */
    int index;
    /**
     * Set by play success and cleared by item clicks and play-button clicks before a restart.
     */
    boolean isPlayBacking = false;
    /**
     * Counts -404 creation errors. The count is reset only when it reaches 3.
     */
    int errorCount = 0;
    private boolean isStopFinished = true;//停止播放完成
    private boolean isPause = false;//是否是暂停或停止状态

    //======================================================================= 事件回调 =======================================================================
    private OnCreatePlayerListen onCreatePlayerListen = new OnCreatePlayerListen() {
        // Creation success only stops the local list's refresh spinner. The list itself is
        // requested through the refresh event.
        @Override
        public void onSuccess() {
            playBackFragmentAdatper.getLocalFragment().setRefreshing(false);
        }

        @Override
        public void onGetVideoQuality(ArrayList<EZVideoQualityInfo> qualityInfos, EZConstants.EZVideoLevel currentQuality) {

        }

        @Override
        public void onError(int code, int msg, String content) {
            // For -404, the first two errors re-initialise the SDK through RoboApp and stop the
            // spinner once that finishes, and the third shows an error and resets the count.
            // Example: three -404 errors in a row give init, init, then the toast. Any other code
            // shows the content text.
            if (code == -404) {
                log("-404");
                errorCount++;
                if (errorCount == 3) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            errorCount = 0;
                            NewPlayBackListActivity.this.toastShort(getString(R.string.sdk_init_error));
                        }
                    });
                } else {
                    RoboApp.getInstance().initEZSDK(
                            new OnEZSDKInitCallBack() {
                                @Override
                                public void onFinish() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            playBackFragmentAdatper.getLocalFragment().setRefreshing(false);
                                        }
                                    });
                                }

                                @Override
                                public void onFail() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            NewPlayBackListActivity.this.toastShort(getString(R.string.sdk_init_error));
                                        }
                                    });
                                }
                            }
                    );
                }
            } else {
                NewPlayBackListActivity.this.toastShort(content);
            }
        }
    };
    private OnGetPlayBackLocalLsn onGetPlayBackLocalLsn = new OnGetPlayBackLocalLsn() {
        @Override
        public void onSuccess(List<EZDeviceRecordFile> tmpList) {
            // The grid is refreshed before any playback decision, so the list shows even when
            // nothing starts.
            playBackFragmentAdatper.getLocalFragment().setRefreshing(false);
            playBackFragmentAdatper.getLocalFragment().refreshGrid(tmpList);
            // A null or empty list, or a missing player, shows the no-recording toast and leaves
            // playback as it is.
            if (myEZPlayer != null && tmpList != null && tmpList.size() > 0) {
                // Stops the current file before another one starts. isPlayBacking is left for the
                // next play-success message to set.
                if (isPlayBacking) {
                    myEZPlayer.stopBackPlay();
                }
                // Normal case: plays the first file from its start, with the elapsed label at
                // zero.
                if (hasPlayedMsgBackFile) {
                    loading_play_btn.setVisibility(View.GONE);
                    remotePlaybackWndSv.setVisibility(View.VISIBLE);
                    resetStartEndTime(-1l);
                    myEZPlayer.startBackPlay(0);
                    touch_progress_layout.setVisibility(View.VISIBLE);
                } else {
                    // Cleared at once, so any later refresh plays from the first file.
                    hasPlayedMsgBackFile = true;
                    for (int i = 0; i < tmpList.size(); i++) {
                        EZDeviceRecordFile ezDeviceRecordFile = tmpList.get(i);
                        // A file matches when queryDate lies strictly inside it or exactly on its
                        // start or stop.
                        if ((queryDate > ezDeviceRecordFile.getStartTime().getTimeInMillis() && queryDate < ezDeviceRecordFile.getStopTime().getTimeInMillis())
                                || (queryDate == ezDeviceRecordFile.getStopTime().getTimeInMillis())
                                || (queryDate == ezDeviceRecordFile.getStartTime().getTimeInMillis())
                                ) {

                            long startTime;
                            // Starts 10 seconds before queryDate but never before the file's
                            // start. Example: for a file from 10:00:00 with queryDate 10:05:30,
                            // playback starts at 10:05:20; for a file from 10:05:25, it starts at
                            // 10:05:25.
                            if (queryDate - 10000l >= ezDeviceRecordFile.getStartTime().getTime().getTime()) {
                                startTime = queryDate - 10000l;
                            } else {
                                startTime = ezDeviceRecordFile.getStartTime().getTime().getTime();
                            }
                            // Pointing index at the match keeps the timer, the labels and the seek
                            // handler measuring against this file.
                            index = i;
                            EZDeviceRecordFile dst = new EZDeviceRecordFile();
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(new Date(startTime));
                            dst.setStartTime(calendar);
                            dst.setStopTime(ezDeviceRecordFile.getStopTime());
                            loading_play_btn.setVisibility(View.GONE);
                            remotePlaybackWndSv.setVisibility(View.VISIBLE);
                            resetStartEndTime(dst.getStartTime().getTimeInMillis());
                            myEZPlayer.getEzPlayer().startPlayback(dst);
                            touch_progress_layout.setVisibility(View.VISIBLE);
                        }
                    }
                }

            } else {

                toastShort(getString(R.string.ez_no_remote_data_device));
            }
        }

        @Override
        public void onError(int code, String msg) {
            // On error the grid is cleared with null and the spinner is stopped before the message
            // is shown.
            playBackFragmentAdatper.getLocalFragment().setRefreshing(false);
            playBackFragmentAdatper.getLocalFragment().refreshGrid(null);
            Toaster.showShort(NewPlayBackListActivity.this, msg);
        }
    };
    /**
     * Progress timer. Each startUpdateTimer replaces it, and onDestroy cancels it.
     */
    Timer updateTimer;

    /**
     * Cancels any earlier timer so that only one ticks. Ticks run on a timer thread every 1000 ms,
     * starting at once, and post their work to the UI thread.
     */
    private void startUpdateTimer() {
        if (updateTimer != null) {
            updateTimer.cancel();
        }
        updateTimer = new Timer();
        updateTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                NewPlayBackListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Nothing changes until the player reports an OSD time. A null time leaves
                        // the bar and the label as they are, as does a tick posted just before
                        // onDestroy released the player.
                        if (myEZPlayer != null && myEZPlayer.getEzPlayer() != null && myEZPlayer.getRecordFile(index) != null) {
                            Calendar calendar = myEZPlayer.getEzPlayer().getOSDTime();
                            if (calendar != null) {
                                long osd = calendar.getTimeInMillis();
                                long begin = myEZPlayer.getRecordFile(index).getStartTime().getTimeInMillis();
                                long end = myEZPlayer.getRecordFile(index).getStopTime().getTimeInMillis();
                                // Example: for a file from 10:00:00 to 10:10:00 with OSD at
                                // 10:03:00, 180000 × 1000 / 600000 gives 300 of 1000.
                                double x = (osd - begin) * 1000.0 / (end - begin);
                                int progress = (int) x;
                                progress_seekbar.setProgress(progress);
                                // Seconds since the listed file's start, so after a seek or resume
                                // the label still counts from the file's own start. For example,
                                // 180000 ms gives 180 s.
                                int beginTimeClock = (int) ((osd - begin) / 1000);
                                String time = RemoteListUtil.convToUIDuration(beginTimeClock);
                                begin_time_tv.setText(time);
                            }
                        }
                    }
                });
            }
        }, 0, 1000);
    }


    /**
     * Queries the whole chosen day, or today when queryDate is 0. index returns to 0, so the first
     * file of the new list becomes current.
     */
    @Subscriber(tag = "TAG_PLAY_BACK_REFRESH_LOCAL")
    public void onRefreshLocalPlayback(Object o) {
        Calendar[] calendars;
        if (queryDate != 0l) {
            calendars = getQueryDate(new Date(queryDate));
        } else {
            calendars = getQueryDate(new Date());
        }
        index = 0;
        myEZPlayer.getPlayeBack(deviceSerial, channelNo, calendars[0], calendars[1], onGetPlayBackLocalLsn);
    }

    @Subscriber(tag = "TAG_PLAY_BACK_PLAY_CLICK")
    public void onItemClick(Object o) {
        // The payload is unboxed as an Integer position in the player's list.
        index = (int) o;
        // Stops the current file, resets the bar and labels, then plays the chosen file from its
        // start.
        if (isPlayBacking) {
            isPlayBacking = false;
            myEZPlayer.stopBackPlay();
        }
        progress_seekbar.setProgress(0);
        touch_progress_layout.setVisibility(View.VISIBLE);
        remotePlaybackWndSv.setVisibility(View.VISIBLE);
        loading_play_btn.setVisibility(View.GONE);
        resetStartEndTime(-1);
        myEZPlayer.startBackPlay(index);
    }


    //=============================================================== 视图变化 ===================================================================


    private void playErrorViewChange() {
        // Leaves the play button as the way to retry.
        progress_seekbar.setProgress(0);
        touch_progress_layout.setVisibility(View.GONE);
        loading_play_btn.setVisibility(View.VISIBLE);
    }


    /**
     * -1 sets the elapsed label to zero. Any other value is an absolute time, and the label shows
     * its offset from the file's start; for example, start 10:05:20 on a file from 10:00:00 shows
     * 320 s. The end label always shows the file's full length. Nothing changes when no file is
     * held at index.
     */
    private void resetStartEndTime(long start) {
        if (myEZPlayer != null && myEZPlayer.getRecordFile(index) != null) {
            int diffSeconds = (int) (myEZPlayer.getRecordFile(index).getStopTime().getTimeInMillis() - myEZPlayer.getRecordFile(index).getStartTime().getTimeInMillis()) / 1000;
            String time;
            if (start == -1) {
                begin_time_tv.setText("00:00:00");
            } else {
                time = RemoteListUtil.convToUIDuration((int) ((start - myEZPlayer.getRecordFile(index).getStartTime().getTimeInMillis()) / 1000));
                begin_time_tv.setText(time);
            }
            time = RemoteListUtil.convToUIDuration(diffSeconds);
            end_time_tv.setText(time);
        }
    }

    @Override
    protected void onDestroy() {
        // The auto-hide timer and the progress timer are cancelled before the player is released.
        if (hideControlArea != null) {
            hideControlArea.cancel();
            hideControlArea = null;
        }

        // The progress timer is cancelled before the player is released, so no new tick is
        // scheduled; one already posted finds no player and leaves the views.
        if (updateTimer != null) {
            updateTimer.cancel();

        }
        if (myEZPlayer != null) {
            myEZPlayer.release();
        }
        super.onDestroy();
    }


    /**
     * Both ends keep the date of queryDate. The start is set to 00:00:00 and the end to 23:59:59,
     * so any time of day in queryDate still selects the whole day.
     */
    private Calendar[] getQueryDate(Date queryDate) {
        Calendar startTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();

        startTime.setTime(queryDate);
        endTime.setTime(queryDate);
        startTime.set(Calendar.HOUR_OF_DAY, 0);
        startTime.set(Calendar.MINUTE, 0);
        startTime.set(Calendar.SECOND, 0);
        endTime.set(Calendar.HOUR_OF_DAY, 23);
        endTime.set(Calendar.MINUTE, 59);
        endTime.set(Calendar.SECOND, 59);
        return new Calendar[]{startTime, endTime};
    }

    /**
     * True while the upper panel is slid up. onRlShortDescriptionClick reads it to choose the
     * direction.
     */
    boolean isUp = false;

    /**
     * Measured once, on the first slide up, and reused by every later slide in both directions.
     */
    private int deltaY;

    /**
     * The panel first grows taller by deltaY and then moves up by deltaY over
     * SCROLL_ANIMATION_DURATION. Example: view heights of 48, 10, 120 and 10 pixels give a deltaY
     * of 188.
     */
    private void animationUp() {
        isUp = true;
        onAnimationFinish = false;
        if (deltaY == 0) {
            int llMenuHeight = $(R.id.llMenu).getHeight();
            int fuckHeight = $(R.id.fuck).getHeight();
            int infoHeight = $(R.id.info).getHeight();
            int fuck2Height = $(R.id.fuck2).getHeight();
            deltaY = llMenuHeight + fuckHeight + infoHeight + fuck2Height;
        }
        ViewGroup.LayoutParams layoutParams = upRelative.getLayoutParams();
        layoutParams.height = upRelative.getHeight() + deltaY;
        upRelative.setLayoutParams(layoutParams);
        upRelative.requestLayout();
        ValueAnimator animator = ValueAnimator.ofFloat(upRelative.getTranslationY(),
                upRelative.getTranslationY() - deltaY);
        animator.setTarget(upRelative);
        animator.setDuration(SCROLL_ANIMATION_DURATION).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                upRelative.setTranslationY((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onAnimationFinish = true;
            }
        });
    }

    /**
     * Reverses animationUp: the panel moves down by deltaY first and shrinks by deltaY only when
     * the animation ends.
     */
    private void animationDown() {
        isUp = false;
        onAnimationFinish = false;
        ValueAnimator animator = ValueAnimator.ofFloat(upRelative.getTranslationY(),
                upRelative.getTranslationY() + deltaY);
        animator.setTarget(upRelative);
        animator.setDuration(SCROLL_ANIMATION_DURATION).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                upRelative.setTranslationY((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ViewGroup.LayoutParams layoutParams = upRelative.getLayoutParams();
                layoutParams.height = upRelative.getHeight() - deltaY;

                upRelative.setLayoutParams(layoutParams);
                upRelative.requestLayout();
                onAnimationFinish = true;
            }
        });
    }

    /**
     * Milliseconds. Used for both directions.
     */
    private static final long SCROLL_ANIMATION_DURATION = 500;
    /**
     * Blocks a new slide until the running animation's end listener sets it back to true.
     */
    boolean onAnimationFinish = true;

    /**
     * Taps are ignored while a slide is running; otherwise each tap toggles between up and down.
     */
    @OnClick(R.id.rlShortDescription)
    public void onRlShortDescriptionClick() {
        if (onAnimationFinish) {

            if (isUp) {
                animationDown();
            } else {
                animationUp();
            }
        }

    }


    /**
     * Pending auto-hide of the control strip. It is cancelled on each tap and in onDestroy.
     */
    private Timer hideControlArea;



    @OnClick(R.id.remote_playback_wnd_sv)
    public void onremotePlaybackWndSvClick() {
        // Toggles the control strip. Showing it starts a 5-second timer that hides it again, and
        // any earlier timer is cancelled so that only the latest tap counts.
        if (control_area.getVisibility() == View.VISIBLE) {
            control_area.setVisibility(View.GONE);
            if (hideControlArea != null) {
                hideControlArea.cancel();
                hideControlArea = null;
            }

        } else {
            control_area.setVisibility(View.VISIBLE);
            if (hideControlArea != null) {
                hideControlArea.cancel();
                hideControlArea = null;
            }
            hideControlArea = new Timer();
            hideControlArea.schedule(new TimerTask() {
                @Override
                public void run() {
                    NewPlayBackListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            control_area.setVisibility(View.GONE);
                        }
                    });
                }
            }, 5000);
        }
    }

//======================================================================= 事件触发 =======================================================================

    @OnClick({R.id.tvPlayPause, R.id.tvCapture, R.id.tvTempPatrol, R.id.tvClip})
    public void onPorViewClicked(View view) {
        // The bottom-bar views map to the same actions as the window buttons in onViewClicked.
        switch (view.getId()) {
            case R.id.tvPlayPause:
                onPausePlay();
                break;
            case R.id.tvCapture:
                onCaptureClick();
                break;
            case R.id.tvTempPatrol:
                onScanShopBtn();
                break;
            case R.id.tvClip:
                onRecordClick();
                break;
            default:
                break;
        }
    }

    /**
     * Restarts file index from its start. Unlike an item click, this leaves the seek bar and the
     * time labels as they are.
     */
    @OnClick(R.id.loading_play_btn)
    public void onPlayClicked(View view) {
        if (isPlayBacking) {
            isPlayBacking = false;
            myEZPlayer.stopBackPlay();
        }
        touch_progress_layout.setVisibility(View.VISIBLE);
        remotePlaybackWndSv.setVisibility(View.VISIBLE);
        loading_play_btn.setVisibility(View.GONE);
        myEZPlayer.startBackPlay(index);
    }

    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            String time;
            if (myEZPlayer != null && myEZPlayer.getRecordFile(index) != null) {
                // 1000 is the end of the file, so the elapsed label copies the total-length label.
                if (progress == 1000) {
                    begin_time_tv.setText(end_time_tv.getText().toString());

                } else {
                    EZDeviceRecordFile ezDeviceRecordFile = myEZPlayer.getRecordFile(index);
                    long diff = ezDeviceRecordFile.getStopTime().getTimeInMillis() - ezDeviceRecordFile.getStartTime().getTimeInMillis();
                    // Example: for a 600000 ms file at progress 250, 600000 × 250 / 1000 / 1000
                    // gives 150 s.
                    int diffSeconds = (int) ((diff * progress) / 1000 / 1000);
                    time = RemoteListUtil.convToUIDuration(diffSeconds);
                    begin_time_tv.setText(time);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        // Runs when the finger lifts. A setProgress call from code does not trigger it.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            log("progress:" + progress);
            // Dragging to the very end stops playback and shows the play button instead of
            // seeking.
            if (progress == 1000) {
                if (myEZPlayer != null) {
                    myEZPlayer.stopBackPlay();
                    loading_play_btn.setVisibility(View.VISIBLE);
                }
            } else {
                if (myEZPlayer != null && myEZPlayer.getRecordFile(index) != null) {
                    EZDeviceRecordFile ezDeviceRecordFile = myEZPlayer.getRecordFile(index);
                    long beginTime = ezDeviceRecordFile.getStartTime().getTimeInMillis();
                    long endTime = ezDeviceRecordFile.getStopTime().getTimeInMillis();
                    long avg = endTime - beginTime;
                    // Example: for a file from 10:00:00 to 10:10:00, progress 250 gives begin +
                    // 250 × 600000 / 1000, which is 10:02:30.
                    long trackTime = beginTime + progress * avg / 1000;
                    Calendar seekTime = Calendar.getInstance();
                    seekTime.setTime(new Date(trackTime));
                    // A new record file carries the seek point and the file's stop. The progress
                    // timer, resetStartEndTime and the label above keep reading the listed file's
                    // own start from getRecordFile(index).
                    EZDeviceRecordFile dst = new EZDeviceRecordFile();
                    dst.setStartTime(seekTime);
                    dst.setStopTime(ezDeviceRecordFile.getStopTime());
                    // Shows the play icon until a play-success message switches back to the pause
                    // icons.
                    remotePlaybackPauseBtn.setBackgroundResource(R.drawable.remote_list_play_btn_selector);
                    Drawable top = getDrawble(R.drawable.video_btn_play);
                    tvPlayPause.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
                    progress_seekbar.setProgress(progress);
                    remotePlaybackWndSv.setVisibility(View.VISIBLE);
                    touch_progress_layout.setVisibility(View.VISIBLE);
                    loading_play_btn.setVisibility(View.GONE);
                    // As on the other restart paths, the player is stopped before the new range
                    // starts.
                    myEZPlayer.stopBackPlay();
                    myEZPlayer.getEzPlayer().startPlayback(dst);
                }
            }

        }
    };


    @OnClick({R.id.remote_playback_pause_btn, R.id.remote_playback_sound_btn, R.id.remote_playback_capture_btn, R.id.remote_playback_scan_shop_btn, R.id.remote_playback_video_recording_btn, R.id.fullscreen_button})
    public void onViewClicked(View view) {
        // The window buttons share their actions with the bottom bar.
        switch (view.getId()) {
            case R.id.remote_playback_pause_btn:
                onPausePlay();
                break;
            case R.id.remote_playback_sound_btn:
                onSoundClick();
                break;
            case R.id.remote_playback_capture_btn:
                onCaptureClick();
                break;
            case R.id.remote_playback_scan_shop_btn:
                onScanShopBtn();
                break;
            case R.id.remote_playback_video_recording_btn:
                onRecordClick();
                break;
        }
    }

    /**
     * 暂停操作
     */
    private void onPausePlay() {
        // Pausing stops any recording, saves the OSD time and stops playback. Resuming restarts
        // file index from that time. isPlayBacking stays true while paused, so this check only
        // blocks use before any play success.
        if (!isPlayBacking) {
            toastShort(getString(R.string.video_back_not_start));
            return;
        }

        if (myEZPlayer != null) {
            if (!isPause) {
                if (myEZPlayer.bIsRecording) {
                    myEZPlayer.stopRecord();
                }
                remotePlaybackPauseBtn.setBackgroundResource(R.drawable.remote_list_play_btn_selector);
                Drawable top = getDrawble(R.drawable.video_btn_play);
                tvPlayPause.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
                Calendar calendar = myEZPlayer.getEzPlayer().getOSDTime();
                if (calendar != null) {
                    puaseTime = calendar.getTimeInMillis();
                }
                myEZPlayer.stopBackPlay();
                isPause = true;
            } else {
                remotePlaybackPauseBtn.setBackgroundResource(R.drawable.ez_remote_list_pause_btn_selector);
                Drawable top = getDrawble(R.drawable.video_bt_pause);
                tvPlayPause.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
                touch_progress_layout.setVisibility(View.VISIBLE);
                startPlayBackForTime(index, puaseTime);
                isPause = false;
            }

        }
    }

    /**
     * 抓拍后进入巡店
     */
    private void onScanShopBtn() {
        // Snapshot-based patrol needs running, unpaused playback and the storePatroller identity.
        if (!isPlayBacking || isPause) {
            toastShort(getString(R.string.video_back_not_start));
            return;
        }
        if (Authority.getAuthority(storeUserID) != Identity.storePatroller) {
            Toaster.showShort(mContext, getString(R.string.video_no_quanxian));
            return;
        }
        // The paths are final so the success callback can pass them on to the patrol screen.
        String fileName = LocalFileUtil.getFormatedFileName(deviceSerial);
        final String path = LocalFileUtil.getCaptureFileFullPath(fileName, true);
        final String thumnailPath = LocalFileUtil.getThumbnailsFileFullPath(fileName, true);
        myEZPlayer.capture(path, thumnailPath, new OnCaptureLsn() {
            @Override
            public void onSuccess(String msg) {

                _ObjCapturePath mobjCap = new _ObjCapturePath();
                mobjCap.setOriPath(path);
                mobjCap.setThuPath(thumnailPath);
                Intent intent = new Intent(NewPlayBackListActivity.this, RadomXunStoreActivity.class);
                intent.putExtra("STORE_ID", storeId);             // 站点信息的ID
                intent.putExtra("THU_PATH", mobjCap.getThuPath());
                intent.putExtra("ORI_PATH", mobjCap.getOriPath());
                intent.putExtra("RESOURCE_ID", resourceId);
                intent.putExtra("RESOURCE_NAME", resourceName);// 资源名称
                // Started for a result with request code 1001, carrying the store, the resource
                // and both image paths.
                startActivityForResult(intent, 1001);
            }

            @Override
            public void onError(String msg) {
                NewPlayBackListActivity.this.toastShort(msg);
            }
        });
    }

    /**
     * 声音操作
     */
    private void onSoundClick() {
        // Sound can be toggled while paused, unlike capture and recording.
        if (!isPlayBacking) {
            toastShort(getString(R.string.video_back_not_start));
            return;
        }

        if (myEZPlayer != null) {
            if (mIsAudioOpen) {
                // The icon and mIsAudioOpen follow the outcome of the call. If closing fails, both
                // stay in the open state, and the same holds in reverse for opening.
                if (myEZPlayer.closeSound()) {
                    remotePlaybackSoundBtn.setBackgroundResource(R.drawable.remote_list_soundoff_btn_selector);
                    mIsAudioOpen = false;
                } else {
                    remotePlaybackSoundBtn.setBackgroundResource(R.drawable.ezopen_vertical_preview_sound_selector);
                    mIsAudioOpen = true;
                }
            } else {
                if (myEZPlayer.openSound()) {
                    remotePlaybackSoundBtn.setBackgroundResource(R.drawable.ezopen_vertical_preview_sound_selector);
                    mIsAudioOpen = true;
                } else {
                    remotePlaybackSoundBtn.setBackgroundResource(R.drawable.remote_list_soundoff_btn_selector);
                    mIsAudioOpen = false;
                }
            }
        }
    }

    /**
     * 截屏操作
     */
    private void onCaptureClick() {
        // Capture needs running, unpaused playback.
        if (!isPlayBacking || isPause) {
            toastShort(getString(R.string.video_back_not_start));
            return;
        }

        if (myEZPlayer != null) {
            // An empty deviceSerial is replaced by a fixed name before the file name is built.
            String fileName = LocalFileUtil.getFormatedFileName(!TextUtils.isEmpty(deviceSerial) ? deviceSerial : "123456789");
            String path = LocalFileUtil.getCaptureFileFullPath(fileName, true);
            String thumnailPath = LocalFileUtil.getThumbnailsFileFullPath(fileName, true);
            myEZPlayer.capture(path, thumnailPath, new OnCaptureLsn() {
                @Override
                public void onSuccess(String msg) {
                    NewPlayBackListActivity.this.toastShort(msg);
                }

                @Override
                public void onError(String msg) {
                    NewPlayBackListActivity.this.toastShort(msg);

                }
            });
        }
    }

    /**
     * Recording timer. It starts when recording begins, and the finish and error callbacks cancel
     * it.
     */
    Timer recoedTimer;

    private void updateRecordTime() {
        remoteplaybackRecordIv.setVisibility(View.VISIBLE);
        remoteplaybackRecordLy.setVisibility(View.VISIBLE);
        remoteplaybackRecordTv.setVisibility(View.VISIBLE);
        // Hours are dropped from the display. Example: 3725 s gives a leftSecond of 125, shown as
        // 02:05.
        int leftSecond = recodTime % 3600;
        int minitue = leftSecond / 60;
        int second = leftSecond % 60;
        String recordTime = String.format("%02d:%02d", minitue, second);
        remoteplaybackRecordTv.setText(recordTime);
    }

    /**
     * Zeroing recodTime makes the next clip count from 0.
     */
    private void stopRecordViewChange() {
        remoteplaybackRecordIv.setVisibility(View.GONE);
        remoteplaybackRecordLy.setVisibility(View.GONE);
        remoteplaybackRecordTv.setVisibility(View.GONE);
        recodTime = 0;
    }


    /**
     * Seconds in the current clip. It is incremented on the record timer's thread and read on the
     * UI thread.
     */
    int recodTime = 0;

    /**
     * 录制操作
     */
    private void onRecordClick() {

        if (!isPlayBacking || isPause) {
            toastShort(getString(R.string.video_back_not_start));
            return;
        }
        if ((myEZPlayer != null)) {

            // A second click while recording stops it. onFinsh then hides the indicator.
            if (myEZPlayer.bIsRecording) {
                myEZPlayer.stopRecord();

            } else {
                // Audio is set up before each new recording starts.
                myEZPlayer.initAudio(getApplication());
                String fileName = LocalFileUtil.getFormatedFileName(deviceSerial);
                final String filePath = LocalFileUtil
                        .getRecordFileFullPath(fileName, true);
                final String thumnailPath = LocalFileUtil.getThumbnailsFileFullPath(fileName, true);
                myEZPlayer.startRecord(filePath, thumnailPath, new OnRecordLsn() {
                    @Override
                    public void onStart() {
                        // The counter is incremented before the display updates on each tick,
                        // starting at once, so the first display reads 00:01.
                        recoedTimer = new Timer();
                        recoedTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                recodTime++;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        updateRecordTime();
                                    }
                                });
                            }
                        }, 0, 1000);
                    }

                    @Override
                    public void onFinsh(String msg) {
                        if (recoedTimer != null) {
                            recoedTimer.cancel();
                        }
                        stopRecordViewChange();
                        NewPlayBackListActivity.this.toastShort(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        if (recoedTimer != null) {
                            recoedTimer.cancel();
                        }
                        stopRecordViewChange();
                        NewPlayBackListActivity.this.toastShort(msg);

                    }
                });

            }

        }
    }

    @OnClick(R.id.tvDate)
    public void onTvDateClick() {
        goToCalendar();
    }

    private void goToCalendar() {
        // Refuses to open the picker when the device clock is earlier than 2012-01-01, the fixed
        // lower bound parsed here.
        Date dateFirst = null;
        try {
            dateFirst = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                    .parse("2012-01-01");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date today = new Date();

        if (dateFirst != null && today.before(dateFirst)) {
            showToast(R.string.calendar_setting_error);
            return;
        }

        showDatePicker();
    }

    /**
     * 展示系统日历
     */
    private void showDatePicker() {
        final Calendar nowCalendar = Calendar.getInstance();

        // The picker opens on the day of queryDate, or today when none is set.
        if (queryDate == 0) {
            nowCalendar.setTimeInMillis(new Date().getTime());
        } else {
            nowCalendar.setTimeInMillis(queryDate);
        }

        // No date-set listener is passed. The selection is read from the positive button instead.
        final DatePickerDialog dpd = new DatePickerDialog(this, null, nowCalendar.get(Calendar.YEAR), nowCalendar.get(Calendar.MONTH), nowCalendar.get(Calendar.DATE));
        dpd.setCancelable(true);
        dpd.setTitle(R.string.select_date);
        dpd.setCanceledOnTouchOutside(true);
        dpd.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.certain),  /** Positive Button */
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dg, int which) {
                        DatePicker dp = dpd.getDatePicker();
                        // Only the year, month and day are copied, so queryDate keeps the current
                        // time of day. getQueryDate later widens it to the whole day.
                        Calendar selectCalendar = Calendar.getInstance();
                        if (dp != null) {
                            selectCalendar.set(Calendar.YEAR, dp.getYear());
                            selectCalendar.set(Calendar.MONTH, dp.getMonth());
                            selectCalendar.set(Calendar.DAY_OF_MONTH, dp.getDayOfMonth());
                            queryDate = selectCalendar.getTime().getTime();
                            tvDate.setText(simpleDateFormat.format(queryDate));

                            // Stops playback before the refresh. The refresh resets index to 0 and
                            // queries the new day.
                            if (myEZPlayer != null) {
                                myEZPlayer.stopBackPlay();
                            }
                            playBackFragmentAdatper.getLocalFragment().setRefreshing(false);
                            onRefreshLocalPlayback(null);
                        }
                    }
                });
        dpd.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),  /** Negative Button */
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissal is skipped once the activity is finishing.
                        if (!NewPlayBackListActivity.this.isFinishing())
                            dialog.dismiss();
                    }
                });


        dpd.show();
    }
}

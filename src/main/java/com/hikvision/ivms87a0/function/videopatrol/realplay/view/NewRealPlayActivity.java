/*
 * Plays a store camera's live stream and, on the same screen, its device or cloud recordings for a
 * chosen day. RTVideoPre and RecentCameraPresenter fill the pages of videoFragmentAdapter. A pick
 * arrives on an EventBus tag and reaches onPlay, which builds a MyEZPlayer that reports to
 * callbackHandler. Its play-success message sets mStatus to 3, which gates sound, capture,
 * recording, talk, zoom, mirror and PTZ. The playback button stops the live tools, sets
 * pickCalendarstart and pickCalendarend to one day and requests that day's recording list; the
 * list callbacks draw TimeRulerView segments, and a moment chosen on the ruler goes through
 * timeRulerPlayBack to startPlayback, with index naming the file in use. Opened with IS_MSG, the
 * activity goes straight to playback of one device at queryDate instead of a store's camera list.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.hikvision.clickagent.ClickAgent;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.application.RoboApp.OnEZSDKInitCallBack;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.base.LocalFileUtil;
import com.hikvision.ivms87a0.function.authority.Authority;
import com.hikvision.ivms87a0.function.authority.Identity;
import com.hikvision.ivms87a0.function.selectstore.SelectStoreListAct;
import com.hikvision.ivms87a0.function.videopatrol.playback.PlayBackFragmentAdatper;
import com.hikvision.ivms87a0.function.videopatrol.playback.ScreenOrientationHelper;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.ObjResource;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.SceneTabReq;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.SceneTabRes;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.Spf_Video;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean._ObjCapturePath;
import com.hikvision.ivms87a0.function.videopatrol.realplay.biz.CoverPicTask;
import com.hikvision.ivms87a0.function.videopatrol.realplay.biz.EzvizMirrorBiz;
import com.hikvision.ivms87a0.function.videopatrol.realplay.presenter.RTVideoPre;
import com.hikvision.ivms87a0.function.videopatrol.realplay.presenter.RecentCameraPresenter;
import com.hikvision.ivms87a0.function.xundiankaopin.radomxunstore.RadomXunStoreActivity;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.util.Dip2PXUtil;
import com.hikvision.ivms87a0.util.StringUtil;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.Dialog.WaitDialog;
import com.hikvision.ivms87a0.widget.MIUIPopup;
import com.hikvision.ivms87a0.widget.guideview.GuideView;
import com.hikvision.ivms87a0.widget.pagerslidingtabstrip.PagerSlidingTabStrip;
import com.hikvision.ivms87a0.widget.radiobutton.MyRadioButton;
import com.hikvision.ivms87a0.widget.timeRulerView.TimeRulerView;
import com.othershe.calendarview.CalendarView;
import com.othershe.calendarview.DateBean;
import com.othershe.calendarview.listener.OnMonthItemClickListener;
import com.othershe.calendarview.listener.OnPagerChangeListener;
import com.valtadex.ezplayerlib.callback.OnCaptureLsn;
import com.valtadex.ezplayerlib.callback.OnCreatePlayerListen;
import com.valtadex.ezplayerlib.callback.OnGetPlayBackLocalLsn;
import com.valtadex.ezplayerlib.callback.OnGetPlayCloudBackLocalLsn;
import com.valtadex.ezplayerlib.callback.OnRecordLsn;
import com.valtadex.ezplayerlib.player.MyEZPlayer;
import com.valtadex.ezplayerlib.util.ErrorCodeUtil;
import com.valtadex.ezplayerlib.util.RemoteListUtil;
import com.videogo.exception.InnerException;
import com.videogo.exception.PlaySDKException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.openapi.bean.EZVideoQualityInfo;
import com.videogo.util.Utils;
import com.videogo.widget.CheckTextButton;
import com.videogo.widget.CustomRect;
import com.videogo.widget.CustomTouchListener;
import org.apache.http.Header;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Presenter results come back through the IRTVideoView and IRecentCameraView methods near the end
 * of the class (resetRes, onCollectCameraSuccess, onGetRecentCamera and the rest). Each of them
 * feeds one page of videoFragmentAdapter or shows a toast.
 */
public class NewRealPlayActivity extends BaseAct implements  IRTVideoView, IRecentCameraView {
    @BindView(R.id.realplay_play_rl)
    RelativeLayout realplay_play_rl;
    @BindView(R.id.realplay_sv)
    SurfaceView mRealPlaySv;
    @BindView(R.id.info)
    RelativeLayout info;
    @BindView(R.id.control_area)
    LinearLayout control_area;
    @BindView(R.id.info_resource_name)
    TextView info_resource_name;
    @BindView(R.id.info_store_name)
    TextView info_store_name;
    @BindView(R.id.info_Title)
    TextView info_Title;
    @BindView(R.id.info_time)
    TextView info_time;
    @BindView(R.id.realplay_record_ly)
    LinearLayout mRealPlayRecordLy;
    @BindView(R.id.realplay_record_tv)
    TextView mRealPlayRecordTv;
    @BindView(R.id.realplay_loading_rl)
    RelativeLayout mRealPlayLoadingRl;
    @BindView(R.id.loading_play_btn)
    ImageView loading_play_btn;
    @BindView(R.id.realplay_stop_btn)
    ImageView mIvStop;
    @BindView(R.id.realplay_sound_btn)
    ImageView mIvSound;
    @BindView(R.id.realplay_quality_btn)
    Button mBtnQuality;
    @BindView(R.id.fullscreen_button)
    CheckTextButton mFullscreenButton;
    @BindView(R.id.realplay_control_rl)
     LinearLayout realplay_control_rl;
    @BindView(R.id.realplay_frame_btn)
    ImageView realplay_frame_btn;
    @BindView(R.id.video_ibCollect)
    ImageView ivCollect;
    @BindView(R.id.videoInfo_rate)
    TextView videoInfo_rate;
    @BindView(R.id.videoInfo_tvName)
    TextView mTxtRName;
    @BindView(R.id.video_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.captureBtn_new)
    TextView captureBtn_new;
    @BindView(R.id.recordBtn_new)
    TextView recordBtn_new;
    @BindView(R.id.FanzhuanBtn_new)
    TextView FanzhuanBtn_new;
    @BindView(R.id.TempPatrolBtn_new)
    TextView TempPatrolBtn_new;
    @BindView(R.id.DuijiangBtn_new)
    TextView DuijiangBtn_new;
    @BindView(R.id.DianzifangdaBtn_new)
    TextView DianzifangdaBtn_new;
    @BindView(R.id.CloudControlBtn_new)
    TextView CloudControlBtn_new;
    @BindView(R.id.timeRulerView)
    TimeRulerView timeRulerView;
    @BindView(R.id.touch_progress_layout)
    LinearLayout touch_progress_layout;
    @BindView(R.id.new_below_surface_playback_Rl_layout)
    RelativeLayout new_below_surface_playback_Rl_layout;
    @BindView(R.id.progress_seekbar)
    SeekBar progress_seekbar;
    @BindView(R.id.capture_playback)
    ImageView capture_playback;
    @BindView(R.id.clip_playback)
    ImageView clip_playback;
    @BindView(R.id.play)
    ImageView play;
    @BindView(R.id.store_name)
    TextView store_name;
    @BindView(R.id.begin_time_tv)
    TextView begin_time_tv;
    @BindView(R.id.end_time_tv)
    TextView end_time_tv;
    @BindView(R.id.calendar_year_month)
    TextView calendar_year_month;
    @BindView(R.id.next_month)
    ImageView next_month;
    @BindView(R.id.before_month)
    ImageView before_month;
    @BindView(R.id.scenario_change)
    ImageButton scenario_change;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    /**
     * Assigned in initView rather than bound by ButterKnife. It pages videoFragmentAdapter over
     * the camera list, recent cameras and collected cameras.
     */
    private ViewPager viewPager;
    @BindView(R.id.start_talk)
    ImageView startTalk;
    @BindView(R.id.evaluation)
    ImageView evaluation;
    @BindView(R.id.remoteplayback_record_iv)
    ImageView remoteplaybackRecordIv;
    @BindView(R.id.remoteplayback_record_tv)
    TextView remoteplaybackRecordTv;
    @BindView(R.id.remoteplayback_record_ly)
    LinearLayout remoteplaybackRecordLy;
    @BindView(R.id.remote_playback_scan_shop_btn)
    ImageButton remotePlaybackScanShopBtn;
    @BindView(R.id.remote_playback_sound_btn)
    ImageButton remotePlaybackSoundBtn;
    @BindView(R.id.remote_playback_capture_btn)
    ImageButton remotePlaybackCaptureBtn;
    @BindView(R.id.remote_playback_video_recording_btn)
    ImageButton remotePlaybackVideoRecordingBtn;
    @BindView(R.id.remote_playback_pause_btn)
    ImageButton remotePlaybackPauseBtn;
    @BindView(R.id.video_capture)
    ImageButton videoCapture;
    @BindView(R.id.video_list_or_grid)
    ImageButton video_list_or_grid;
    @BindView(R.id.video_record)
    ImageButton videoRecord;
    @BindView(R.id.video_talk_back)
    ImageButton videoTalkBack;
    @BindView(R.id.video_ptz_bg)
    ImageButton videoPtzBg;
    @BindView(R.id.video_ptz_help)
    View video_ptz_help;
    @BindView(R.id.video_go_to_playback)
    ImageButton videoGoToPlayback;
    @BindView(R.id.video_evaluate)
    ImageButton videoEvaluate;
    @BindView(R.id.video_evaluate_ll)
    RelativeLayout videoEvaluate_ll;
    @BindView(R.id.guide_img)
    ImageView guide_img;
    /**
     * Scene tabs from the last successful GET_SCENE_TAB response, handed to showPopup.
     */
    private List<SceneTabRes.DataBean> dataBeans;
    /**
     * Store id for the camera lists and presenter calls. It comes from STORE_ID in store mode or
     * from storeId in message mode, and onCreate ends the activity with a toast when it stays
     * null.
     */
    private String mStoreID = null;
    /**
     * Serial of the last device whose player was created. Once it is non-empty, setPlusVisibility
     * shows the replay button instead of the plus panel.
     */
    private String mCurDeviceSerial = null;
    /**
     * Resource id of the camera whose player was last created. It is used to read and toggle its
     * collected state and to mark it as playing in the lists.
     */
    private String mCurResourceId = null;
    /**
     * Camera last passed to onPlay. In store mode, capture, mirror, PTZ, frame config and the
     * recording-list requests all take their serial and channel from it.
     */
    private ObjResource playingResource = null;
    /**
     * Set to 3 only by playSuccess and back to 2 by stopRealPlay, starting at 2. Most live tools
     * check for 3 and otherwise only toast video_real_not_start.
     */
    private int mStatus = 2;
    EzvizMirrorBiz ezvizMirrorBiz = null;
    EZOpenSDK mEZOpenSDK = null;
    WaitDialog mWaitDialog = null;
    RTVideoPre mRTVideoPre = null;
    /**
     * Together with needPlayId, this makes resetRes play that resource once when the device list
     * arrives. The flag is then cleared so later list refreshes do not start it again.
     */
    boolean isFisrt2Video = false;
    String needPlayId = "";
    /**
     * Configuration last seen in onCreate or onConfigurationChanged. startRealPlayNew locks the
     * requested orientation to its value, and starting half-duplex talk writes portrait into it.
     */
    private Configuration newConfig;
    GuideView guideView1;
    GuideView guideView2;
    GuideView guideView3;
    GuideView guideView4;
    /**
     * Running byte total the player reported at the previous tick. updateFlow subtracts it from
     * the new total to get the last second's amount, and each play success resets it to 0.
     */
    private long mStreamFlow;
    /**
     * Orientation helper for the playback fullscreen button, created in initPlayBackView.
     * screenOrientationHelper is a separate helper bound to the live fullscreen button in
     * initView.
     */
    private ScreenOrientationHelper mScreenOrientationHelper;
    UI_FrameConfig ui_frameConfig;
    UI_HorizontalPTZ ui_horizontalPTZ;
    UI_VerticalPTZ ui_verticalPTZ;
    UI_yuzhidian ui_yuzhidian;
    /**
     * Position, in the player's device record list, of the file being played. The seekbar, the
     * update timer, resetStartEndTime and startBackPlay all read it. Ruler picks and message-mode
     * searches set it, and each list request resets it to 0.
     */
    int index;
    private ScreenOrientationHelper screenOrientationHelper;
    private VideoFragmentAdapter videoFragmentAdapter;
    private int channelNo;
    private String storeID;
    private String storeName;
    private String resID;
    private String resName;
    private String storeUserId;
    PlayBackFragmentAdatper playBackFragmentAdatper;
    /**
     * Replaced by each startUpdateTimer call. Once a second it moves the seekbar and start label
     * to the player's OSD time.
     */
    Timer updateTimer;
    private Timer hideControlArea;
    /**
     * Second counter shared by live and playback recording. Each start creates a new one, and the
     * stop paths cancel it.
     */
    Timer recoedTimer;
    private Timer setFlowTimer;
    /**
     * Armed by stopVoiceTalk as a 10 s fallback. The talk-stop message cancels it when it arrives
     * first.
     */
    Timer closeVoiceTalk;
    /**
     * Quality popup, rebuilt for each player in onGetVideoQuality. The quality button refuses to
     * open it until its list is non-empty.
     */
    EZVideoLevelPopWindows ezVideoLevelPopWindows;
    private MIUIPopup mPopupWindow;
    @BindView(R.id.rlShortDescription)
    RelativeLayout rlShortDescription;
    @BindView(R.id.video_rlPlay)
    RelativeLayout video_rlPlay;
    @BindView(R.id.video_rlInfo)
    RelativeLayout video_rlInfo;
    @BindView(R.id.video_more_store)
    TextView video_more_store;
    @BindView(R.id.video_play_portrait_bottom)
    LinearLayout video_play_portrait_bottom;
    @BindView(R.id.video_llPlus)
    LinearLayout video_llPlus;
    @BindView(R.id.video_rlPlusRoot)
    RelativeLayout video_rlPlusRoot;
    @BindView(R.id.llGridParent)
    View llGridParent;
    @BindView(R.id.parentView)
    RelativeLayout parentView;
    /**
     * Live sound state. Every play success forces it back to on.
     */
    private boolean isOpenSound = true;
    /**
     * True from a collect request until onCollectCameraSuccess or onCollectCameraFail, so repeated
     * taps send only one request.
     */
    private boolean isCollectting = false;
    /**
     * Becomes true only when showOpenAnim's animation ends and false only when showCloseAnim's
     * ends. Tap handling and the portrait layout check it to keep the live bottom bar hidden
     * during playback.
     */
    private boolean isPlaybackLayout;
    /**
     * One player serves both live and playback. onPlay replaces it with one that reports to
     * callbackHandler. In message mode, or when playback opens with no player yet, it is built to
     * report to EZhandler instead.
     */
    private MyEZPlayer myEZPlayer;
    @BindView(R.id.ivFold)
    ImageView ivFold;
    @BindView(R.id.upRelative)
    LinearLayout upRelative;
    @BindView(R.id.ivunFold)
    ImageView unFold;
    /**
     * Index of the last tab tapped; see the tab click listener in initView.
     */
    int tabPosition = -1;
    @BindView(R.id.video_fullsc_dianzifangda)
    ImageView video_fullsc_dianzifangda;
    @BindView(R.id.video_fullsc_talk)
    ImageView video_fullsc_talk;
    @BindView(R.id.reaplay_rltFulControl)
    RelativeLayout mRLControl;
    @BindView(R.id.reaplay_rltFulXD)
    RelativeLayout mRLXD;
    @BindView(R.id.reaplay_rltFulCamera)
    RelativeLayout mRLCamera;
    @BindView(R.id.reaplay_rltFulDianzifangda)
    RelativeLayout mRLFulDianzifangda;
    @BindView(R.id.video_half_talk)
    View video_half_talk;
    /**
     * Press-and-hold talk for the start_talk button: touching down turns voice talk on and lifting
     * turns it off. Returning true consumes every touch event, so the button gets no click.
     */
    View.OnTouchListener getmOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    switch (v.getId()) {
                        case R.id.start_talk:
                            if (null != myEZPlayer) {
                                myEZPlayer.setVoiceTalkStatus(true);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    switch (v.getId()) {
                        case R.id.start_talk:
                            if (null != myEZPlayer) {
                                myEZPlayer.setVoiceTalkStatus(false);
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
     * Digital zoom flag, which canZoom and canDrag below follow. stopRealPlay and onPause clear
     * it, so a new play starts with zoom off.
     */
    boolean isStartDianziFangda = false;
    /**
     * Installed on the surface only while zoom is on. onZoomChange passes the old and new
     * rectangles to the player so it draws just that region; exceptions from the player are
     * printed and play goes on.
     */
    CustomTouchListener customTouchListener = new CustomTouchListener() {
        @Override
        public boolean canZoom(float v) {
            return isStartDianziFangda;
        }

        @Override
        public boolean canDrag(int i) {
            return isStartDianziFangda;
        }

        @Override
        public void onZoom(float v) {//放大

        }

        @Override
        public void onZoomChange(float oldRate, CustomRect oldRect, CustomRect newRect) {
            try {
                myEZPlayer.getEzPlayer().setDisplayRegion(true, oldRect, newRect);
            } catch (PlaySDKException e) {
                e.printStackTrace();
            } catch (InnerException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDrag(int i, float v, float v1) {

        }

        @Override
        public void onEnd(int i) {

        }

        @Override
        public void onSingleClick() {

            // Without braces, this if governs only the if/else that follows. The info and control
            // bars toggle unless the horizontal PTZ is running, and the playback block below runs
            // in either case.
            if (ui_horizontalPTZ == null || !ui_horizontalPTZ.stauts)
                if (video_rlInfo.getVisibility() == View.VISIBLE || realplay_control_rl.getVisibility() == View.VISIBLE) {
                    setInfoAndControl(View.GONE);
                } else {
                    setInfoAndControl(View.VISIBLE);
                }
            // In the playback layout the live bars stay hidden, and each tap flips control_area
            // between shown and hidden.
            if (isPlaybackLayout) {
                setInfoAndControl(View.GONE);

                if (control_area.getVisibility() == View.VISIBLE) {
                    control_area.setVisibility(View.GONE);
                } else if (control_area.getVisibility() == View.GONE) {
                    control_area.setVisibility(View.VISIBLE);
                }
            }

        }

        @Override
        public void onDoubleClick(MotionEvent motionEvent) {

        }
    };
    /**
     * Callbacks from the quality popup. Both refresh the button text from the popup's current mode
     * before doing anything else.
     */
    EZVideoLevelPopWindows.OnSetVideoLevelCallBack onSetVideoLevelCallBack = new EZVideoLevelPopWindows.OnSetVideoLevelCallBack() {
        @Override
        public void onSuccess() {
            setVideoLevel();
            // restart playback so the new video level takes effect
            if (mStatus == 3) {
                // Live play is stopped, the spinner shown, and play restarted after a 500 ms wait
                // on the calling thread. mStatus reaches 3 again only through the next
                // play-success message.
                stopRealPlay();
                setLoadingVisibility(View.VISIBLE);
                SystemClock.sleep(500);
                startRealPlayNew();
            }
        }

        @Override
        public void onError(int errorCode) {
            // The button text is refreshed first. The error toast is then skipped only for a
            // resource of device type "10204" on channel 1; every other device shows it with the
            // code.
            setVideoLevel();
            // 设置清晰度失败，提示错误码
            if (playingResource != null && playingResource.getDeviceType() != null &&
                    playingResource.getDeviceType().equals("10204") && playingResource.getChannelNo() == 1) {

            } else {
                Utils.showToast(NewRealPlayActivity.this, R.string.realplay_set_vediomode_fail, errorCode);
            }
        }
    };
    /**
     * Seconds since live recording started. recoedTimer increments it, and startRecordViewChange
     * shows it as mm:ss.
     */
    int recordTime = 0;
    private String deviceSerial;
    @BindView(R.id.reaplay_rltFulRecord)
    RelativeLayout mRLRecord;
    @BindView(R.id.landscape_overturn)
    RelativeLayout landscape_overturn;
    @BindView(R.id.calendar)
    CalendarView calendar;
    @BindView(R.id.relayoyut_TempPatrol)
    RelativeLayout relayoyut_TempPatrol;
    @BindView(R.id.tvTempPatrol)
    TextView tvTempPatrol;
    @BindView(R.id.tvCapture)
    TextView tvCapture;
    @BindView(R.id.tvClip)
    TextView tvClip;
    @BindView(R.id.tvPlayPause)
    TextView tvPlayPause;
    /**
     * What setFlowTimer posts to callbackHandler once a second so updateFlow runs on the handler's
     * thread.
     */
    public static final int MSG_PLAY_UI_UPDATE = 200;
    /**
     * Pixel distance that animationUp and animationDown move upRelative. It is measured on first
     * use and kept afterwards.
     */
    private int deltaY;
    @BindView(R.id.xundian)
    RelativeLayout xundian;
    private int panelHeight = 0;
    private static final long SCROLL_ANIMATION_DURATION = 500L;
    @BindView(R.id.llPanel)
    View panel;
    /**
     * Set by onPause when live play was running outside the playback layout. onResume clears it
     * and calls onPlay with playingResource again.
     */
    private boolean isNeedRestart = false;
    private RecentCameraPresenter recentCameraPresenter;
    @BindView(R.id.reaplay_rltFulTalk)
    RelativeLayout reaplay_rltFulTalk;
    @BindView(R.id.talk_close_btn)
    ImageButton talkCloseBtn;

    @BindView(R.id.check_day)
    MyRadioButton check_day;
    @BindView(R.id.check_week)
    MyRadioButton check_week;
    @BindView(R.id.system_calendarView)
    android.widget.CalendarView system_calendarView;
    /**
     * Bounds of the day whose recordings are listed, 00:00:00 to 23:59:59. The list callbacks clip
     * ruler segments to them, and an empty or failed list points the ruler at the end bound.
     */
    private Calendar pickCalendarstart = Calendar.getInstance();
    private Calendar pickCalendarend = Calendar.getInstance();
    /**
     * When set and the phone is not on mobile data, resetRes asks the adapter to play the first
     * online device.
     */
    private boolean playFirstOnlineDevice = false;
    /**
     * Configuration orientation from the last onConfigurationChanged. It starts as portrait and is
     * read by onOrientationChanged and setRemoteListSvLayout.
     */
    private int mOrientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * True at start and after each playback-stop message. Only a play-success message that finds
     * it true sets up the playback UI and sets it to false, so a repeated success for the same
     * play is ignored.
     */
    private boolean isStopFinished = true;
//停止远程录像回放回调标志
    private boolean isPause = false;
    /**
     * True from the playback play-success message until one of the stop paths clears it. A user
     * pause leaves it true.
     */
    boolean isPlayBacking = false;
    /**
     * Gets the messages from the player that onPlay builds with it. Because going to playback
     * reuses that player, it also gets playback messages then. Messages that arrive while the
     * activity is finishing are dropped.
     */
    private Handler callbackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                // Live play success. The mStatus check drops a second success for the same play,
                // so the flow timer and the cover task start only once.
                case 102:
                    P.I("MSG_REALPLAY_PLAY_SUCCESS, waht=" + msg.what);
                    if (mStatus != 3) {
                        playSuccess();
                        // playSuccess has already set mStatus to 3, and stopRealPlay left zoom
                        // off, so in portrait magnify turns digital zoom on for each new play.
                        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
                            magnify();
                        }

                        // Cancel any earlier flow timer before creating a new one, so only one
                        // timer ever posts MSG_PLAY_UI_UPDATE.
                        if (setFlowTimer != null) {
                            setFlowTimer.cancel();
                        }
                        mStreamFlow = 0;
                        setFlowTimer = new Timer();
                        // The timer runs on its own thread, so it only posts MSG_PLAY_UI_UPDATE (first at
                        // once, then every 1000 ms) and updateFlow runs here on the handler's
                        // thread.
                        setFlowTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                callbackHandler.sendEmptyMessage(MSG_PLAY_UI_UPDATE);
                            }
                        }, 0, 1000);

                        // Two seconds after play starts, CoverPicTask takes a cover image from the
                        // player for the current resource id. The runnable skips this when no
                        // resource is set.
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (playingResource != null) {
                                    CoverPicTask coverPicTask = new CoverPicTask();
                                    coverPicTask.startCoverPicTask(myEZPlayer.getEzPlayer(), playingResource.getResourceId());
                                }
                            }
                        }, 2 * 1000);
                    }
                    break;
                // Live play failure. Horizontal PTZ, the flow timer and frame config are closed
                // before playFaild toasts the code from arg1 and stops play.
                case 103:
                    P.I("MSG_REALPLAY_PLAY_FAIL, waht=" + msg.what + ",errorCode=" + msg.arg1);
                    if (ui_horizontalPTZ != null) {
                        ui_horizontalPTZ.exitFullSreenPTZ();
                    }
                    if (setFlowTimer != null) {
                        setFlowTimer.cancel();
                    }
                    if (ui_frameConfig != null) {
                        ui_frameConfig.stopFrameConfig();
                    }
                    playFaild(msg.arg1);
                    break;
                // Live stop confirmed. Talk is marked off, and horizontal PTZ, the flow timer, the
                // vertical PTZ popup and frame config are all closed.
                case 133:
                    P.I("MSG_REALPLAY_STOP_SUCCESS, waht=" + msg.what);
                    isStartTalk = false;
                    if (ui_horizontalPTZ != null) {
                        ui_horizontalPTZ.exitFullSreenPTZ();
                    }
                    if (setFlowTimer != null) {
                        setFlowTimer.cancel();
                    }
                    if (ui_verticalPTZ != null) {
                        ui_verticalPTZ.HidePtzPopupWindow();
                    }
                    if (ui_frameConfig != null) {
                        ui_frameConfig.stopFrameConfig();
                    }
                    break;
                // Talk started. openTalkViewChange dismisses the wait dialog and switches the talk
                // icons or shows the hold panel.
                case 113:
                    P.I("MSG_REALPLAY_VOICETALK_SUCCESS, waht=" + msg.what);
                    isStartTalk = true;
                    toastShort(getString(R.string.video_start_talk));
                    //更新界面为通话图片
                    openTalkViewChange();
                    break;
                case 114:
                    P.I("MSG_REALPLAY_VOICETALK_FAIL, waht=" + msg.what + "  arg1：" + msg.arg1 + " arg2" + msg.arg2);
                    // Talk failure. One listed code only resets the talk UI. Three others toast
                    // video_talking and leave the talk icons as they are. Any other code picks its
                    // toast from the dialog text that startVoiceTalk or stopVoiceTalk set. Every
                    // branch ends with talk off and the orientation sensor on again.
                    if (msg.arg1 == 361003) {
                        //关闭界面为通话图片
                        closeTalkViewChange();
                        isStartTalk = false;
                        //恢复横屏，重启方向传感器
                        screenOrientationHelper.enableSensorOrientation();
                        break;
                    } else if (msg.arg1 == 400904 ||
                            msg.arg1 == 361010 ||
                            msg.arg1 == 380077) {
                        if (mWaitDialog != null) {
                            try {
                                toastShort(getString(R.string.video_talking));
                                mWaitDialog.setWaitText(null);
                                mWaitDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        if (mWaitDialog != null) {
                            try {
                                // Any exception here, including one from a wait text that was
                                // already cleared to null, is caught below and printed. The dialog
                                // may then stay open.
                                if (mWaitDialog.getWaitText().equals(getString(R.string.video_start_talking))) {
                                    toastShort(getString(R.string.video_start_talk_error));
                                } else if (mWaitDialog.getWaitText().equals(getString(R.string.video_close_talking))) {
                                    toastShort(getString(R.string.video_close_talk_error));
                                }
                                mWaitDialog.setWaitText(null);
                                mWaitDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        //关闭界面为通话图片
                        closeTalkViewChange();
                    }
                    isStartTalk = false;
                    //恢复横屏，重启方向传感器
                    screenOrientationHelper.enableSensorOrientation();
                    break;
                case 115:
                    P.I("MSG_REALPLAY_VOICETALK_STOP, waht=" + msg.what);
                    // Talk stopped. It acts only while talk is on, and it cancels the 10 s
                    // fallback armed by stopVoiceTalk because this message already does that
                    // timer's work.
                    if (isStartTalk) {
                        isStartTalk = false;
                        if (closeVoiceTalk != null) {
                            closeVoiceTalk.cancel();
                        }
                        toastShort(getString(R.string.video_talk_close_success));
                        if (mWaitDialog != null) {
                            try {
                                mWaitDialog.setWaitText(null);
                                mWaitDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                case 205:
                    // Playback started. This case matches EZhandler's, except that it also opens
                    // the player's sound.
                    log("MSG_REMOTEPLAYBACK_PLAY_SUCCUSS");
                    if (isStopFinished) {
                        isStopFinished = false;
                        isPause = false;
                        progress_seekbar.setEnabled(true);
                        mScreenOrientationHelper.enableSensorOrientation();
                        loading_play_btn.setVisibility(View.GONE);
                        touch_progress_layout.setVisibility(View.GONE);
                        remotePlaybackPauseBtn.setBackgroundResource(R.drawable.ez_remote_list_pause_btn_selector);
                        Drawable dwPause = getDrawble(R.drawable.video_bt_pause);
                        tvPlayPause.setCompoundDrawablesWithIntrinsicBounds(null, dwPause, null, null);
                        isPlayBacking = true;
                        startUpdateTimer();
                        myEZPlayer.getEzPlayer().openSound();
                    }
                    break;
                case 206:
                    // Playback failed. The seekbar is reset and disabled, the play button is
                    // shown, and ErrorCodeUtil turns the code in arg1 into text.
                    log("what:" + msg.what + "  arg1:" + msg.arg1 + " arg2:" + msg.arg2);
                    playErrorViewChange();
                    progress_seekbar.setEnabled(false);
                    String txt = ErrorCodeUtil.getErrorDetail(msg.arg1);
                    toastShort(txt);
                    break;
                case 221://停止远程录像回放回调
                    // Marks the stop as done, so the next play-success message is accepted.
                    log("MSG_REMOTEPLAYBACK_STOP_SUCCESS");
                    progress_seekbar.setEnabled(false);
                    isStopFinished = true;
                    break;
                case 201:
                    // Playback reached the end of the file. Playback is stopped, and the play
                    // button lets the user run the file at index again from its start.
                    if (myEZPlayer != null) {
                        myEZPlayer.stopBackPlay();
                    }
                    progress_seekbar.setEnabled(false);
                    loading_play_btn.setVisibility(View.VISIBLE);
                    log("MSG_REMOTEPLAYBACK_PLAY_FINISH");
                    break;
                case MSG_PLAY_UI_UPDATE:
                    // Runs updateFlow on this handler's thread once a second while live play runs.
                    updateFlow();
                    break;
            }
        }
    };
    /**
     * Slides the half-duplex talk panel in. All four types are Animation.RELATIVE_TO_SELF, so y
     * moves from one panel height below to its place; openTalkViewChange sets the duration to 500
     * ms.
     */
    TranslateAnimation mShowAction = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 1.0F, 1, 0.0F);
    /**
     * True between the talk-success message and the paths that clear it. It decides whether the
     * talk buttons start or stop talk.
     */
    private boolean isStartTalk = false;
    /**
     * Shared click listener for the live control bar and the landscape overlay buttons. It picks
     * the action by comparing the clicked view with each field in turn.
     */
    private View.OnClickListener onCtrolToolClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == mIvStop) {
                // Stop ends any recording and then live play, shows the replay overlay over the
                // surface, and hides the bars and the spinner.
                if (myEZPlayer != null && myEZPlayer.bIsRecording) {
                    myEZPlayer.stopRecord();
                }
                stopRealPlay();
                video_rlPlay.setVisibility(View.VISIBLE);
                setInfoAndControl(View.GONE);
                setLoadingVisibility(View.GONE);
                setPlusVisibility(View.VISIBLE);
            } else if (v == mIvSound) {
                // 播放成功以后才可以控制声音
                if (mStatus != 3) {
                    toastShort(getString(R.string.video_real_not_start));
                    return;
                }
                // The flag and icon flip with each tap, whatever the player's sound call returns;
                // onSoundClick handles playback differently.
                if (isOpenSound) {
                    // 关闭声音
                    isOpenSound = false;
                    mIvSound.setBackgroundResource(R.drawable.ezopen_vertical_preview_sound_off_selector);
                    myEZPlayer.closeSound();
                } else {
                    isOpenSound = true;
                    mIvSound.setBackgroundResource(R.drawable.ezopen_vertical_preview_sound_selector);
                    myEZPlayer.openSound();
                }
            } else if (v.getId() == R.id.video_ibCollect) {
                if (mStatus != 3) {
                    toastShort(getString(R.string.video_real_not_start));
                    return;
                }
                if (isCollectting) {
                    return;
                }

                // A collected camera is uncollected by sending null, and any other camera is
                // collected by sending "1". The icon flips at once, and onCollectCameraFail sets
                // it back from the adapter if the request fails.
                boolean bIsCollect = videoFragmentAdapter.isCollected(mCurResourceId);
                String sIsCollect = null;
                if (bIsCollect) {
                    sIsCollect = null;
                } else {
                    sIsCollect = "1";
                }
                isCollectting = true;
                mRTVideoPre.collectCamera(sessionId, mStoreID, playingResource, sIsCollect);
                ivCollect.setImageResource(bIsCollect ? R.drawable.video_collect_st : R.drawable.video_collected_st);
            } else if (v == mBtnQuality) {
                //清晰度
                if (ezVideoLevelPopWindows == null || ezVideoLevelPopWindows.getEzVideoQualityInfos() == null || ezVideoLevelPopWindows.getEzVideoQualityInfos().size() == 0) {
                    toastShort(getString(R.string.video_not_get_level));
                } else {
                    ezVideoLevelPopWindows.showQualityPop(mBtnQuality);
                }

            } else if (v == realplay_frame_btn){
                frameConfig();
            } else if (v == mRLFulDianzifangda) {
                DianzifangdaBtn_new.performClick();
            } else if (v == mRLCamera) {
                // 抓拍
                capture();
            } else if (v == mRLRecord) {
                // 录像
                videoRecord();
            } else if (v == mRLControl) {
                //数字云台控制
                if (mStatus != 3) {
                    toastShort(getString(R.string.video_real_not_start));
                    return;
                }
                // The horizontal PTZ view is built on first use and kept. If it is running, a tap
                // stops it. Otherwise the help overlay is shown when VideoTool.getStore returns
                // false, and PTZ starts when it returns true.
                if (ui_horizontalPTZ == null) {
                    ui_horizontalPTZ = new UI_HorizontalPTZ(NewRealPlayActivity.this, parentView, playingResource);
                }
                if (ui_horizontalPTZ.stauts) {
                    ui_horizontalPTZ.exitFullSreenPTZ();
                    Toast.makeText(NewRealPlayActivity.this, R.string.video_stop_ptz, Toast.LENGTH_SHORT).show();
                } else {
                    if (!VideoTool.getStore(NewRealPlayActivity.this)) {
                        video_ptz_help.setVisibility(View.VISIBLE);
                        video_ptz_help.bringToFront();
                    } else {
                        Toast.makeText(NewRealPlayActivity.this, R.string.video_start_ptz, Toast.LENGTH_SHORT).show();
                        ui_horizontalPTZ.openFullSreenPTZ();
                    }
                }
            } else if (v == mRLXD) {
                // Temporary patrol is offered only when storeUserId has the storePatroller
                // identity.
                if (Authority.getAuthority(storeUserId) != Identity.storePatroller) {
                    Toaster.showShort(mContext, getString(R.string.video_no_quanxian));
                } else {
                    tempPatrol();
                }
            } else if (v == reaplay_rltFulTalk) {
                //语音对讲
                if (mStatus != 3) {
                    toastShort(getString(R.string.video_real_not_start));
                    return;
                }
                // A null capability means the device details were not read, and a device without
                // talk support is turned away here as well.
                if (myEZPlayer != null && myEZPlayer.getIsSupportTalk() == null) {
                    toastShort(getString(R.string.video_select_detail_error));
                    return;
                }
                if (myEZPlayer != null && myEZPlayer.getIsSupportTalk() == EZConstants.EZTalkbackCapability.EZTalkbackNoSupport) {
                    toastShort(getString(R.string.video_not_support_talk));
                    return;
                }
                if (isStartTalk) {
                    stopVoiceTalk();
                } else {
                    // For half-duplex talk, the screen is forced to portrait and the sensor turned
                    // off before talk starts; closeTalkViewChange turns the sensor back on.
                    if (myEZPlayer != null && myEZPlayer.getIsSupportTalk() == EZConstants.EZTalkbackCapability.EZTalkbackHalfDuplex) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        newConfig.orientation = Configuration.ORIENTATION_PORTRAIT;
                        resetOrientation(newConfig);
                        screenOrientationHelper.disableSensorOrientation();
                    }
                    startVoiceTalk();

                }
            } else if (v == landscape_overturn) {
                //画面翻转
                overTurn();
            }
        }
    };
    /**
     * Click listener for the surface and the play overlays, set in initView.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mRealPlaySv) {
                // Taps on the surface do nothing while horizontal PTZ runs. With the bars shown, a
                // tap hides them; otherwise the playback layout toggles control_area and the live
                // layout shows the bars.
                if (ui_horizontalPTZ!=null&&ui_horizontalPTZ.stauts) {
                    return;
                }
                if ((video_rlInfo.getVisibility() == View.VISIBLE) ||
                        (realplay_control_rl.getVisibility() == View.VISIBLE)) {
                    setInfoAndControl(View.GONE);
                } else  {
                    if (isPlaybackLayout) {
                        setInfoAndControl(View.GONE); //关闭下面的进度条
                        if (control_area.getVisibility() == View.VISIBLE) {
                            control_area.setVisibility(View.GONE);
                        } else if (control_area.getVisibility() == View.GONE) {
                            control_area.setVisibility(View.VISIBLE);
                        }
                    } else {
                        setInfoAndControl(View.VISIBLE);
                    }

                }
            } else if (v == video_llPlus) {
                if (ivFold.getVisibility() == View.VISIBLE) {
                    if (onAnimationFinish) {
                    }
                } else {
                    if (onAnimationFinish) {
                    }
                }
            } else if (v == video_rlPlay) {
                // The replay overlay restarts the last camera; onPlay ignores a null resource.
                onPlay(playingResource);
            }
        }
    };
    private BroadcastReceiver ReceiveNetCng = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any connectivity broadcast that arrives while live play runs stops recording and
            // play and shows the replay overlay. Nothing restarts by itself afterwards.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (mStatus == 3) {
                    if (myEZPlayer != null && myEZPlayer.bIsRecording) {
                        myEZPlayer.stopRecord();
                    }
                    stopRealPlay();
                    setInfoAndControl(View.GONE);

                    setLoadingVisibility(View.GONE);
                    setPlusVisibility(View.VISIBLE);

                }
            }
        }
    };
    /**
     * Set by onPause when playback was running and not paused. onResume then plays again from
     * puaseTime and clears it.
     */
    boolean isNeedRseumePlay = false;
    /**
     * OSD time in ms at which playback was paused, either by the pause button or by onPause. It
     * stays 0 until the first pause.
     */
    long puaseTime = 0;
    /**
     * Count of -404 create errors, shared by both create listeners. The first two each trigger an
     * SDK re-init; the third shows sdk_init_error and resets the count to 0.
     */
    int errorCount = 0;
    /**
     * Seconds of the current playback recording. updateRecordTime shows it and
     * stopRecordViewChange zeroes it.
     */
    int recodTime = 0;
    /**
     * Whether upRelative is currently raised by animationUp; onRlShortDescriptionClick uses it to
     * choose the direction.
     */
    boolean isUp = false;
    /**
     * False while an animation runs, so onRlShortDescriptionClick ignores taps until it is true
     * again.
     */
    boolean onAnimationFinish = true;
    /**
     * Playback sound state. Every timeRulerPlayBack resets it to open.
     */
    private boolean mIsAudioOpen = true;
    private String storeUserID = "";
    private String resourceName = "";
    private String sore_name = null;
    private String titleString = null;
    private boolean isMsg = false;
    /**
     * False in message mode until the first recording list has been searched for queryDate. After
     * that, lists only reset the labels.
     */
    private boolean hasPlayedMsgBackFile = true;
    /**
     * Moment in ms that picks the day to list and, in message mode, the point to play; 0 means
     * today. It is set from the queryDate extra or the date picker.
     */
    private long queryDate = 0;
    private String resourceId = null;
    private String storeId = null;
    /**
     * Gets playback messages from a player built with it, which happens in message mode or when
     * playback opens with no player yet.
     */
    private Handler EZhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                //回放播放结束
                case 201:
                    if (myEZPlayer != null) {
                        myEZPlayer.stopBackPlay();
                    }
                    progress_seekbar.setEnabled(false);
                    loading_play_btn.setVisibility(View.VISIBLE);
                    log("MSG_REMOTEPLAYBACK_PLAY_FINISH");
                    break;
                //回放播放成功
                case 205:
                    log("MSG_REMOTEPLAYBACK_PLAY_SUCCUSS");
                    // Same gate as in callbackHandler: only the first success after a confirmed
                    // stop sets up the seekbar, the icons and the update timer.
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
                //回放播放失败
                case 206:
                    log("what:" + msg.what + "  arg1:" + msg.arg1 + " arg2:" + msg.arg2);
                    playErrorViewChange();
                    progress_seekbar.setEnabled(false);

                    String txt = ErrorCodeUtil.getErrorDetail(msg.arg1);
                    toastShort(txt);
                    break;
                //回放停止成功
                case 221:
                    log("MSG_REMOTEPLAYBACK_STOP_SUCCESS");
                    progress_seekbar.setEnabled(false);
                    isStopFinished = true;
                    break;
            }
        }
    };
    /**
     * Create listener for playback players. Success posts TAG_PLAY_BACK_REFRESH_LOCAL, so
     * onRefreshLocalPlayback lists the day's device recordings.
     */
    private OnCreatePlayerListen onCreatePlayerListen = new OnCreatePlayerListen() {
        @Override
        public void onSuccess() {
            EventBus.getDefault().post(new Object(), "TAG_PLAY_BACK_REFRESH_LOCAL");
        }

        @Override
        public void onGetVideoQuality(ArrayList<EZVideoQualityInfo> ezVideoQualityInfos, EZConstants.EZVideoLevel mCurrentQulityMode) {

        }

        @Override
        public void onError(int code, int msg, String content) {
            // On -404 the SDK is initialised again. After init, only the local list's refresh
            // spinner is stopped and the player is not recreated here. Any other error toasts its
            // content.
            if (code == -404) {
                log("-404");
                errorCount++;
                if (errorCount == 3) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            errorCount = 0;
                            toastShort(getString(R.string.sdk_init_error));
                        }
                    });
                } else {
                    RoboApp.getInstance().initEZSDK(new OnEZSDKInitCallBack() {
                        @Override
                        public void onFinish() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (playBackFragmentAdatper != null) {
                                        playBackFragmentAdatper.getLocalFragment().setRefreshing(false);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFail() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    toastShort(getString(R.string.sdk_init_error));

                                }
                            });
                        }
                    });
                }
            } else {
                toastShort(content);
            }
        }
    };
    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        // 触发操作，拖动
        public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
            // The seekbar max is 1000, set in initPlayBackView, so progress is per mille of the
            // file at index, from its listed start to its stop.
            if(myEZPlayer == null || myEZPlayer.getRecordFile(index) == null) {
                return;
            }

            // At 1000 the start label copies the end label. Otherwise, for example, a 10:00:00 to
            // 10:10:00 file spans 600000 ms, and progress 250 gives 250 × 600000 / 1000 = 150000
            // ms, so the label shows 150 s.
            if (progress == 1000) {
                begin_time_tv.setText(end_time_tv.getText().toString());
            } else {
                EZDeviceRecordFile ezDeviceRecordFile = myEZPlayer.getRecordFile(index);
                long beginTime = ezDeviceRecordFile.getStartTime().getTimeInMillis();
                long endTime = ezDeviceRecordFile.getStopTime().getTimeInMillis();
                long scales = endTime - beginTime;
                int time = (int) (progress * scales / 1000);
                int begin_time = time / 1000;
                String playTime = RemoteListUtil.convToUIDuration(begin_time);
                begin_time_tv.setText(playTime);
            }
        }

        // 表示进度条刚开始拖动，开始拖动时候触发的操作
        public void onStartTrackingTouch(SeekBar seekbar) {

        }

        // 停止拖动时候
        public void onStopTrackingTouch(SeekBar seekbar) {
            int progress = seekbar.getProgress();
            log("progress:" + progress);
            // Letting go at the very end stops playback and shows the play button instead of
            // seeking.
            if (progress == 1000){
                if (myEZPlayer == null) return;
                myEZPlayer.stopBackPlay();
                loading_play_btn.setVisibility(View.VISIBLE);
            } else {
                if(myEZPlayer == null || myEZPlayer.getRecordFile(index) == null) {
                    return;
                }
                EZDeviceRecordFile ezDeviceRecordFile = myEZPlayer.getRecordFile(index);
                long beginTime = ezDeviceRecordFile.getStartTime().getTimeInMillis();
                long endTime = ezDeviceRecordFile.getStopTime().getTimeInMillis();
                long scales = endTime - beginTime;
                // For example, progress 250 on a 10:00:00 to 10:10:00 file gives begin + 150000
                // ms, so play resumes at 10:02:30.
                long time = beginTime + progress * scales / 1000;
                Calendar mDate = Calendar.getInstance();
                mDate.setTime(new Date(time));
                // A new record file carries the chosen moment and the file's stop, so startPlayback
                // begins from there. Later progress values are still scaled against the listed file.
                EZDeviceRecordFile dst = new EZDeviceRecordFile();
                dst.setStartTime(mDate);
                dst.setStopTime(ezDeviceRecordFile.getStopTime());

                // The icons switch to play until the success message puts the pause icon back;
                // isPlayBacking is left as it is.
                remotePlaybackPauseBtn.setBackgroundResource(R.drawable.remote_list_play_btn_selector);
                Drawable top = getDrawble(R.drawable.video_btn_play);
                tvPlayPause.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);

                progress_seekbar.setProgress(progress);
                mRealPlaySv.setVisibility(View.VISIBLE);
                touch_progress_layout.setVisibility(View.VISIBLE);
                loading_play_btn.setVisibility(View.GONE);
                myEZPlayer.stopBackPlay();//先停止
                myEZPlayer.getEzPlayer().startPlayback(dst);
            }
        }
    };
     // 消息回放拿到的时间

    private OnGetPlayBackLocalLsn onGetPlayBackLocalLsn = new OnGetPlayBackLocalLsn() {

        @Override
        public void onSuccess(List<EZDeviceRecordFile> tmpList) {
            // Result of a device recording list request for the picked day. An empty or null list,
            // or no player, takes the else branch below.
            if (myEZPlayer != null && tmpList != null && tmpList.size() > 0) {
                // A running playback is stopped first, but isPlayBacking is not cleared here.
                if (isPlayBacking) {
                    myEZPlayer.stopBackPlay();
                }

                // Outside message mode, or once the message file has been searched, only the
                // labels reset.
                if (hasPlayedMsgBackFile) {
                    loading_play_btn.setVisibility(View.GONE);
                    mRealPlaySv.setVisibility(View.VISIBLE);
                    resetStartEndTime(-1);
                } else {
                    hasPlayedMsgBackFile = true;
                    //如果是消息列表回放，则寻找到指定消息集合该播放的回放文件
                    for (int i = 0; i < tmpList.size(); i++) {
                        // A file matches when it contains queryDate, both ends included. The start
                        // is queryDate minus 60 × 1000 × 4 / 24 = 10000 ms, but not earlier than
                        // the file's start; for example, 12:00:30 in a file from 12:00:00 gives
                        // 12:00:20. The loop does not break, so index ends on the last match.
                        EZDeviceRecordFile ezDeviceRecordFile = tmpList.get(i);
                        if (queryDate > ezDeviceRecordFile.getStartTime().getTimeInMillis() && queryDate < ezDeviceRecordFile.getStopTime().getTimeInMillis()
                                ||queryDate == ezDeviceRecordFile.getStopTime().getTimeInMillis()||queryDate ==ezDeviceRecordFile.getStartTime().getTimeInMillis()) {
                            long startTime;
                            if (queryDate - 60 * 1000 *4/24 >= ezDeviceRecordFile.getStartTime().getTime().getTime())
                                startTime = queryDate - 60 * 1000 *4/24;
                            else {
                                startTime = ezDeviceRecordFile.getStartTime().getTime().getTime();
                            }
                            EZDeviceRecordFile dst = new EZDeviceRecordFile();
                            index=i;
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(new Date(startTime));
                            dst.setStartTime(calendar);
                            dst.setStopTime(ezDeviceRecordFile.getStopTime());

                            loading_play_btn.setVisibility(View.GONE);
                            mRealPlaySv.setVisibility(View.VISIBLE);
                            // The labels show that start as an offset into the file, 20 s in the
                            // example. Playback itself is started by the timeRulerPlayBack call
                            // further down.
                            resetStartEndTime(dst.getStartTime().getTimeInMillis());
                            touch_progress_layout.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Ruler segments are the files that overlap the picked day's bounds, clipped to
                // them. For example, a file from 23:50 to 00:20 the next day becomes 23:50 to
                // 23:59:59.
                ArrayList<TimeRulerView.TimeInfo> timeInfos = new ArrayList<>();
                long start = pickCalendarstart.getTimeInMillis();
                long end = pickCalendarend.getTimeInMillis();
                for (int i = 0; i < tmpList.size(); ++i) {
                    EZDeviceRecordFile ezDeviceRecordFile = tmpList.get(i);
                    // MONTH is 0-based and HOUR is 12-hour, so these logs carry no AM/PM.
                    P.I("ezDeviceRecordFile.getStartTime():" + ezDeviceRecordFile.getStartTime().get(Calendar.YEAR) + "-" + ezDeviceRecordFile.getStartTime().get(Calendar.MONTH) + "-" + ezDeviceRecordFile.getStartTime().get(Calendar.DAY_OF_MONTH) + "-   " + ezDeviceRecordFile.getStartTime().get(Calendar.HOUR) + "-" + ezDeviceRecordFile.getStartTime().get(Calendar.MINUTE) + "-" + ezDeviceRecordFile.getStartTime().get(Calendar.SECOND) + "  " + ezDeviceRecordFile.getStartTime().getTimeInMillis());
                    P.I("ezDeviceRecordFile.getStopTime():" + ezDeviceRecordFile.getStopTime().get(Calendar.YEAR) + "-" + ezDeviceRecordFile.getStopTime().get(Calendar.MONTH) + "-" + ezDeviceRecordFile.getStopTime().get(Calendar.DAY_OF_MONTH) + "-   " + ezDeviceRecordFile.getStopTime().get(Calendar.HOUR) + "-" + ezDeviceRecordFile.getStopTime().get(Calendar.MINUTE) + "-" + ezDeviceRecordFile.getStopTime().get(Calendar.SECOND) + "  " + ezDeviceRecordFile.getStopTime().getTimeInMillis());
                    if (ezDeviceRecordFile.getStopTime().getTimeInMillis() >= start && ezDeviceRecordFile.getStartTime().getTimeInMillis() <= end) {
                        Calendar calendar_start = ezDeviceRecordFile.getStartTime();
                        Calendar calendar_end = ezDeviceRecordFile.getStopTime();
                        if (calendar_start.getTimeInMillis() < start) {
                            calendar_start.setTimeInMillis(start);
                        }

                        if (calendar_end.getTimeInMillis() > end) {
                            calendar_end.setTimeInMillis(end);
                        }

                        P.I("calendar_start:" + calendar_start.get(Calendar.YEAR) + "-" + calendar_start.get(Calendar.MONTH) + "-" + calendar_start.get(Calendar.DAY_OF_MONTH) + "-   " + calendar_start.get(Calendar.HOUR) + "-" + calendar_start.get(Calendar.MINUTE) + "-" + calendar_start.get(Calendar.SECOND) + "  " + calendar_start.getTimeInMillis());
                        P.I("calendar_end:" + calendar_end.get(Calendar.YEAR) + "-" + calendar_end.get(Calendar.MONTH) + "-" + calendar_end.get(Calendar.DAY_OF_MONTH) + "-   " + calendar_end.get(Calendar.HOUR) + "-" + calendar_end.get(Calendar.MINUTE) + "-" + calendar_end.get(Calendar.SECOND) + "  " + calendar_end.getTimeInMillis());
                        TimeRulerView.TimeInfo timeInfo = new TimeRulerView.TimeInfo(calendar_start, calendar_end);
                        timeInfos.add(timeInfo);
                    }
                }

                // Message mode sets the ruler to queryDate and plays from there.
                if (isMsg) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(queryDate);
                    timeRulerView.setTime(calendar);
                    timeRulerView.setTimeInfos(timeInfos);
                    timeRulerView.invalidate();
                    timeRulerPlayBack(calendar);
                } else {
                    // Otherwise the ruler goes to 10 minutes before the end of the last segment:
                    // 18:45:00 gives 18:35:00, and 18:05:00 gives 17:55:00 because Calendar's
                    // lenient set rolls the negative minute back. With no segments the ruler shows
                    // the current time.
                    Calendar calendar = Calendar.getInstance();
                    if (timeInfos.size() > 0) {
                        Calendar curr = timeInfos.get(timeInfos.size() - 1).endTime;
                        calendar.set(curr.get(Calendar.YEAR), curr.get(Calendar.MONTH), curr.get(Calendar.DAY_OF_MONTH), curr.get(Calendar.HOUR_OF_DAY), curr.get(Calendar.MINUTE) - 10, curr.get(Calendar.SECOND));
                    }
                    timeRulerView.setTime(calendar);
                    timeRulerView.setTimeInfos(timeInfos);
                    timeRulerView.invalidate();
                }
            } else {
                // Empty list: a toast, an empty ruler at the day's end, any running playback
                // stopped, the seekbar at 0, and control_area shown with the progress area hidden.
                toastShort(getString(R.string.ez_no_remote_data_device));
                ArrayList<TimeRulerView.TimeInfo> timeInfos = new ArrayList<>();
                timeRulerView.setTime(pickCalendarend);
                timeRulerView.setTimeInfos(timeInfos);
                timeRulerView.invalidate();
                if (isPlayBacking) {
                    isPlayBacking = false;
                    myEZPlayer.stopBackPlay();
                }

                progress_seekbar.setProgress(0);

                // 隐藏播放暂停，显示播放
                touch_progress_layout.setVisibility(View.VISIBLE);
                loading_play_btn.setVisibility(View.GONE);
                realplay_control_rl.setVisibility(View.GONE);
                control_area.setVisibility(View.VISIBLE);
                resetStartEndTime(-1);
                touch_progress_layout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onError(int i, String s) {
            // A failed request clears the ruler and playback state in the same way as an empty
            // list, with the error text as the toast.
            Toaster.showShort(NewRealPlayActivity.this,s);
            ArrayList<TimeRulerView.TimeInfo> timeInfos = new ArrayList<>();
            timeRulerView.setTime(pickCalendarend);
            timeRulerView.setTimeInfos(timeInfos);
            timeRulerView.invalidate();
            if (isPlayBacking) {
                isPlayBacking = false;
                myEZPlayer.stopBackPlay();
            }

            progress_seekbar.setProgress(0);

            // 隐藏播放暂停，显示播放
            touch_progress_layout.setVisibility(View.VISIBLE);
            loading_play_btn.setVisibility(View.GONE);
            realplay_control_rl.setVisibility(View.GONE);
            control_area.setVisibility(View.VISIBLE);
            resetStartEndTime(-1);
            touch_progress_layout.setVisibility(View.GONE);
        }
    };
    /**
     * Cloud counterpart of onGetPlayBackLocalLsn with the same steps. Its message-mode search
     * builds a device record file from the cloud file's times, and an empty result shows
     * ez_no_remote_data instead.
     */
    private OnGetPlayCloudBackLocalLsn onGetPlayCloudBackLocalLsn = new OnGetPlayCloudBackLocalLsn() {

        @Override
        public void onSuccess(List<EZCloudRecordFile> tmpList) {

            if (myEZPlayer != null && tmpList != null && tmpList.size() > 0) {
                if (isPlayBacking) {
                    myEZPlayer.stopBackPlay();
                }

                if (hasPlayedMsgBackFile) {
                    loading_play_btn.setVisibility(View.GONE);
                    mRealPlaySv.setVisibility(View.VISIBLE);
                    resetStartEndTime(-1);
                } else {
                    hasPlayedMsgBackFile = true;
                    //如果是消息列表回放，则寻找到指定消息集合该播放的回放文件
                    for (int i = 0; i < tmpList.size(); i++) {
                        // Same search as the device list: a match within a file, ends included,
                        // starts 10000 ms before queryDate but not before the file, and the last
                        // match sets index.
                        EZCloudRecordFile ezDeviceRecordFile = tmpList.get(i);
                        if (queryDate > ezDeviceRecordFile.getStartTime().getTimeInMillis() && queryDate < ezDeviceRecordFile.getStopTime().getTimeInMillis()
                                ||queryDate == ezDeviceRecordFile.getStopTime().getTimeInMillis()||queryDate == ezDeviceRecordFile.getStartTime().getTimeInMillis()) {
                            long startTime;
                            if (queryDate - 60 * 1000 *4/24>= ezDeviceRecordFile.getStartTime().getTime().getTime())
                                startTime = queryDate - 60 * 1000 *4/24;
                            else {
                                startTime = ezDeviceRecordFile.getStartTime().getTime().getTime();
                            }
                            EZDeviceRecordFile dst = new EZDeviceRecordFile();
                            index=i;
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(new Date(startTime));
                            dst.setStartTime(calendar);
                            dst.setStopTime(ezDeviceRecordFile.getStopTime());

                            loading_play_btn.setVisibility(View.GONE);
                            mRealPlaySv.setVisibility(View.VISIBLE);
                            resetStartEndTime(dst.getStartTime().getTimeInMillis());
                            touch_progress_layout.setVisibility(View.VISIBLE);
                        }
                    }
                }

                ArrayList<TimeRulerView.TimeInfo> timeInfos = new ArrayList<>();
                long start = pickCalendarstart.getTimeInMillis();
                long end = pickCalendarend.getTimeInMillis();
                for (int i = 0; i < tmpList.size(); ++i) {
                    EZCloudRecordFile ezDeviceRecordFile = tmpList.get(i);
                    P.I("ezDeviceRecordFile.getStartTime():" + ezDeviceRecordFile.getStartTime().get(Calendar.YEAR) + "-" + ezDeviceRecordFile.getStartTime().get(Calendar.MONTH) + "-" + ezDeviceRecordFile.getStartTime().get(Calendar.DAY_OF_MONTH) + "-   " + ezDeviceRecordFile.getStartTime().get(Calendar.HOUR) + "-" + ezDeviceRecordFile.getStartTime().get(Calendar.MINUTE) + "-" + ezDeviceRecordFile.getStartTime().get(Calendar.SECOND) + "  " + ezDeviceRecordFile.getStartTime().getTimeInMillis());
                    P.I("ezDeviceRecordFile.getStopTime():" + ezDeviceRecordFile.getStopTime().get(Calendar.YEAR) + "-" + ezDeviceRecordFile.getStopTime().get(Calendar.MONTH) + "-" + ezDeviceRecordFile.getStopTime().get(Calendar.DAY_OF_MONTH) + "-   " + ezDeviceRecordFile.getStopTime().get(Calendar.HOUR) + "-" + ezDeviceRecordFile.getStopTime().get(Calendar.MINUTE) + "-" + ezDeviceRecordFile.getStopTime().get(Calendar.SECOND) + "  " + ezDeviceRecordFile.getStopTime().getTimeInMillis());
                    if (ezDeviceRecordFile.getStopTime().getTimeInMillis() >= start && ezDeviceRecordFile.getStartTime().getTimeInMillis() <= end) {
                        Calendar calendar_start = ezDeviceRecordFile.getStartTime();
                        Calendar calendar_end = ezDeviceRecordFile.getStopTime();
                        if (calendar_start.getTimeInMillis() < start) {
                            calendar_start.setTimeInMillis(start);
                        }

                        if (calendar_end.getTimeInMillis() > end) {
                            calendar_end.setTimeInMillis(end);
                        }

                        P.I("calendar_start:" + calendar_start.get(Calendar.YEAR) + "-" + calendar_start.get(Calendar.MONTH) + "-" + calendar_start.get(Calendar.DAY_OF_MONTH) + "-   " + calendar_start.get(Calendar.HOUR) + "-" + calendar_start.get(Calendar.MINUTE) + "-" + calendar_start.get(Calendar.SECOND) + "  " + calendar_start.getTimeInMillis());
                        P.I("calendar_end:" + calendar_end.get(Calendar.YEAR) + "-" + calendar_end.get(Calendar.MONTH) + "-" + calendar_end.get(Calendar.DAY_OF_MONTH) + "-   " + calendar_end.get(Calendar.HOUR) + "-" + calendar_end.get(Calendar.MINUTE) + "-" + calendar_end.get(Calendar.SECOND) + "  " + calendar_end.getTimeInMillis());
                        TimeRulerView.TimeInfo timeInfo = new TimeRulerView.TimeInfo(calendar_start, calendar_end);
                        timeInfos.add(timeInfo);
                    }
                }

                if (isMsg) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(queryDate);
                    timeRulerView.setTime(calendar);
                    timeRulerView.setTimeInfos(timeInfos);
                    timeRulerView.invalidate();
                    timeRulerPlayBack(calendar);
                } else {
                    Calendar calendar = Calendar.getInstance();
                    if (timeInfos.size() > 0) {
                        Calendar curr = timeInfos.get(timeInfos.size() - 1).endTime;
                        calendar.set(curr.get(Calendar.YEAR), curr.get(Calendar.MONTH), curr.get(Calendar.DAY_OF_MONTH), curr.get(Calendar.HOUR_OF_DAY), curr.get(Calendar.MINUTE) - 10, curr.get(Calendar.SECOND));
                    }
                    timeRulerView.setTime(calendar);
                    timeRulerView.setTimeInfos(timeInfos);
                    timeRulerView.invalidate();
                }
            } else {
                toastShort(getString(R.string.ez_no_remote_data));
                ArrayList<TimeRulerView.TimeInfo> timeInfos = new ArrayList<>();
                timeRulerView.setTime(pickCalendarend);
                timeRulerView.setTimeInfos(timeInfos);
                timeRulerView.invalidate();
                if (isPlayBacking) {
                    isPlayBacking = false;
                    myEZPlayer.stopBackPlay();
                }

                progress_seekbar.setProgress(0);

                // 隐藏播放暂停，显示播放
                touch_progress_layout.setVisibility(View.VISIBLE);
                loading_play_btn.setVisibility(View.GONE);
                realplay_control_rl.setVisibility(View.GONE);
                control_area.setVisibility(View.VISIBLE);
                resetStartEndTime(-1);
                touch_progress_layout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onError(int i, String s) {
            Toaster.showShort(NewRealPlayActivity.this,s);
            ArrayList<TimeRulerView.TimeInfo> timeInfos = new ArrayList<>();
            timeRulerView.setTime(pickCalendarend);
            timeRulerView.setTimeInfos(timeInfos);
            timeRulerView.invalidate();
            if (isPlayBacking) {
                isPlayBacking = false;
                myEZPlayer.stopBackPlay();
            }

            progress_seekbar.setProgress(0);

            // 隐藏播放暂停，显示播放
            touch_progress_layout.setVisibility(View.VISIBLE);
            loading_play_btn.setVisibility(View.GONE);
            realplay_control_rl.setVisibility(View.GONE);
            control_area.setVisibility(View.VISIBLE);
            resetStartEndTime(-1);
            touch_progress_layout.setVisibility(View.GONE);
        }
    };
    /**
     * Store extras are read before initView because initView checks storeUserId to hide the patrol
     * buttons. The network receiver registered here is unregistered in onDestroy. Both presenters
     * start loading collected and recent cameras for mStoreID, 100 per page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newConfig = getResources().getConfiguration();
        setContentView(R.layout.videopatrol_act);
        ButterKnife.bind(this);
        getIntentData();

        // In message mode getIntentData has already filled these fields from its own extras.
        if(!isMsg) {
            mStoreID = getIntent().getStringExtra("STORE_ID");
            storeUserId = getIntent().getStringExtra("STORE_USER_ID");
            storeName = getIntent().getStringExtra("STORE_NAME");
        }

        playFirstOnlineDevice = getIntent().getBooleanExtra("playFirstOnlineDevice", false);
        isFisrt2Video = getIntent().getBooleanExtra("STORE_FIRST2VIDEO", false);
        needPlayId = getIntent().getStringExtra("RESOURCE_ID");
        initView();//初始化控件

        //注册网络状态广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(ReceiveNetCng, filter);
        ezvizMirrorBiz = new EzvizMirrorBiz();
        mRTVideoPre = new RTVideoPre(this);
        mRTVideoPre.getCollectedCameras(sessionId, mStoreID, 1, 100);//获取收藏的摄像头列表
        recentCameraPresenter = new RecentCameraPresenter(this);
        recentCameraPresenter.getRecentCamera(sessionId, mStoreID, 1, 100);

        // Clears the shared scene filter, so the camera lists start unfiltered.
        RoboApp.getInstance().sceneId = null;
        if (TextUtils.isEmpty(storeID)) {
            storeID = getIntent().getStringExtra("STORE_ID");
        }
        // Without a store id the activity toasts and asks to finish.
        if (mStoreID == null) {
            toastShort("storeID不能为空");
            finish();
        }

        //初始化回放界面控件
        initPlayBackView();

        // The guide runs only once: the flag is cleared before the click that shows it.
        if (Spf_Video.isFirstPlay(this)) {
            Spf_Video.setFirstPlay(this, false);
            guide_img.performClick();
        }

    }
    /**
     * Sets up the playback side of the screen: a seekbar of 1000 steps that stays disabled until a
     * play-success message, a player at once in message mode, and the month calendar, time ruler
     * and system calendar pickers.
     */
    private void initPlayBackView() {
        CheckTextButton mFullscreenButton = (CheckTextButton)findViewById(R.id.fullscreen_button_playback);
        mScreenOrientationHelper = new ScreenOrientationHelper(this, mFullscreenButton);

        progress_seekbar.setMax(1000);
        progress_seekbar.setEnabled(false);
        progress_seekbar.setOnSeekBarChangeListener(onSeekBarChangeListener);

        if (myEZPlayer == null) {
            // In message mode the player is created here and reports to EZhandler. Its create
            // success lists the day's device recordings.
            if(isMsg) {
                myEZPlayer = new MyEZPlayer(EZhandler, RoboApp.getInstance());
                myEZPlayer.setSurfaceView(mRealPlaySv);
                myEZPlayer.creatNewPlayer(deviceSerial, channelNo, onCreatePlayerListen);
            }
        }

        final DateBean dateBeanInit = calendar.getDateInit();//得到当前日期
        calendar.setColorAfterTimeDateBean(dateBeanInit);
        calendar.init();
        //滚动监听
        calendar.setOnPagerChangeListener(new OnPagerChangeListener() {
            @Override
            public void onPagerChanged(int[] date) {
                calendar_year_month.setText(date[0] + "年" + date[1] + "月");
            }
        });
        //日期点击监听
        calendar.setOnItemClickListener(new OnMonthItemClickListener() {
            @Override
            public void onMonthItemClick(View view, DateBean date) {

                P.I("日期:" + date.getSolar()[0] + "年" + date.getSolar()[1] + "月" + date.getSolar()[2] + "日");

                // getSolar's month is shown unchanged in the header and reduced by one for
                // Calendar, so it is treated as 1-based.
                int year = date.getSolar()[0];
                int month = date.getSolar()[1] - 1;
                int day = date.getSolar()[2];

                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, day);

                // The tapped day becomes both the ruler bounds and the day of the list request.
                // check_day selects device recordings; otherwise cloud recordings are requested.
                pickCalendarstart.set(year, month, day, 0, 0, 0);
                pickCalendarend.set(year, month, day, 23, 59, 59);


                Calendar[] calendars = getQueryDate(calendar.getTime());


                if (check_day.isChecked()) {
                    myEZPlayer.getPlayeBack(playingResource.getDeviceSerial(),
                            playingResource.getChannelNo(),
                            calendars[0],
                            calendars[1],
                            onGetPlayBackLocalLsn);
                } else {
                    myEZPlayer.getPlayeCloudBack(playingResource.getDeviceSerial(),
                            playingResource.getChannelNo(), calendars[0], calendars[1], onGetPlayCloudBackLocalLsn);
                }

            }
        });

        calendar_year_month.setText(dateBeanInit.getSolar()[0] + "年" + dateBeanInit.getSolar()[1] + "月");
        before_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar.lastMonth();
            }
        });
        next_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar.nextMonth();
            }
        });

        /**
         * 时间轴
         */
        timeRulerView.setOnChooseTimeListener(new TimeRulerView.OnChooseTimeListener() {
            // Choosing a moment on the ruler plays the file that contains it; see
            // timeRulerPlayBack.
            @Override
            public void onChooseTime(Calendar calendar) {
                P.I("日期:" + calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE));
                timeRulerPlayBack(calendar);
            }

            @Override
            public void onMoveTime(Calendar calendar) {
            }
        });

        // In message mode the system calendar opens on queryDate's day.
        if(isMsg){
            if(queryDate!=0) {
                system_calendarView.setDate(queryDate);
            }
        }

        system_calendarView.setOnDateChangeListener(new android.widget.CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull android.widget.CalendarView view, int year, int month, int dayOfMonth) {
                // This widget already gives a 0-based month, so it goes to Calendar unchanged.
                // Message mode queries deviceSerial and channelNo from the intent, and store mode
                // queries the playing resource.
                P.I("日期:" + year + "-" + (month + 1) + "-" + dayOfMonth);
                ClickAgent.onEvent(mContext, "video_replay_time");
                int day = dayOfMonth;
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, day);

                pickCalendarstart.set(year, month, day, 0, 0, 0);
                pickCalendarend.set(year, month, day, 23, 59, 59);


                Calendar[] calendars = getQueryDate(calendar.getTime());


                if (check_day.isChecked()) {

                    if(isMsg) {
                        myEZPlayer.getPlayeBack(deviceSerial,
                                channelNo,
                                calendars[0],
                                calendars[1],
                                onGetPlayBackLocalLsn);
                    }else {
                        myEZPlayer.getPlayeBack(playingResource.getDeviceSerial(),
                                playingResource.getChannelNo(),
                                calendars[0],
                                calendars[1],
                                onGetPlayBackLocalLsn);
                    }

                } else {

                    if(isMsg) {
                        myEZPlayer.getPlayeCloudBack(deviceSerial,
                                channelNo, calendars[0], calendars[1], onGetPlayCloudBackLocalLsn);
                    }else {

                        myEZPlayer.getPlayeCloudBack(playingResource.getDeviceSerial(),
                                playingResource.getChannelNo(), calendars[0], calendars[1], onGetPlayCloudBackLocalLsn);
                    }
                }

            }
        });
    }
    /**
     * Plays the recording that contains the given moment from the player's current list, device or
     * cloud according to check_day. If no file contains the moment, nothing happens. In store mode
     * a device file plays from its own listed start, and the moment only chooses which file plays.
     */
    private  void timeRulerPlayBack(Calendar calendar) {



        // Sound is reset to open for each new playback.
        remotePlaybackSoundBtn.setBackgroundResource(R.drawable.ezopen_vertical_preview_sound_selector);
        mIsAudioOpen = true;

        if (check_day.isChecked()) {
            List<EZDeviceRecordFile> file_List = myEZPlayer.getRecordFileList();
            if (file_List == null || file_List.size() == 0) {
                return;
            }
            EZDeviceRecordFile dst_need = null;
            for (int i = 0; i < file_List.size(); i++) {

                // The first file that contains the moment wins, and its position becomes index.
                if (file_List.get(i).getStartTime().getTimeInMillis() <= calendar.getTimeInMillis() && file_List.get(i).getStopTime().getTimeInMillis() >= calendar.getTimeInMillis()) {
                    dst_need = file_List.get(i);
                    index = i;
                    break;


                }
            }

            if (dst_need != null) {

                if (isMsg) {


                    // In message mode, playback starts 10 s before the chosen moment, but only if
                    // that still falls inside the file. For example, a pick of 12:00:30 in a file
                    // starting at 12:00:00 plays from 12:00:20. A pick of 12:00:05 keeps the
                    // file's own start, since 11:59:55 would lie before it. A new record file
                    // carries the later start, so the listed file keeps its own.
                    if (calendar.getTimeInMillis() - 10000 >= dst_need.getStartTime().getTimeInMillis())
                    {

                        Calendar temp = Calendar.getInstance();
                        temp.setTimeInMillis(calendar.getTimeInMillis() - 10000);
                        EZDeviceRecordFile dst = new EZDeviceRecordFile();
                        dst.setStartTime(temp);
                        dst.setStopTime(dst_need.getStopTime());
                        dst_need = dst;


                    }

                }




                // Any running playback is stopped and the seekbar area reset before the new start.
                // The success message then restores the pause icon and the update timer.
                if (isPlayBacking) {
                    isPlayBacking = false;
                    myEZPlayer.stopBackPlay();
                }

                progress_seekbar.setProgress(0);


                touch_progress_layout.setVisibility(View.VISIBLE);

                loading_play_btn.setVisibility(View.GONE);
                realplay_control_rl.setVisibility(View.GONE);


                control_area.setVisibility(View.VISIBLE);

                resetStartEndTime(-1);
                myEZPlayer.getEzPlayer().startPlayback(dst_need);
            }

        } else {
            // For cloud files, the matched list entry itself gets the moment as its start. It
            // plays from there and keeps that start in the list afterwards.
            List<EZCloudRecordFile> file_List = myEZPlayer.getCloudRecordFileList();
            if (file_List == null || file_List.size() == 0) {
                return;
            }
            EZCloudRecordFile dst_need = null;
            for (int i = 0; i < file_List.size(); i++) {

                if (file_List.get(i).getStartTime().getTimeInMillis() <= calendar.getTimeInMillis() && file_List.get(i).getStopTime().getTimeInMillis() >= calendar.getTimeInMillis()) {
                    dst_need = file_List.get(i);
                    dst_need.setStartTime(calendar);
                    dst_need.setStopTime(file_List.get(i).getStopTime());
                    index = i;
                    break;


                }
            }

            if (dst_need != null) {

                if (isPlayBacking) {
                    isPlayBacking = false;
                    myEZPlayer.stopBackPlay();
                }

                progress_seekbar.setProgress(0);


                touch_progress_layout.setVisibility(View.VISIBLE);

                loading_play_btn.setVisibility(View.GONE);
                realplay_control_rl.setVisibility(View.GONE);

                control_area.setVisibility(View.VISIBLE);

                resetStartEndTime(-1);
                myEZPlayer.getEzPlayer().startPlayback(dst_need);
            }

        }



    }
    /**
     * Both hooks below forward to the live-view orientation helper created in initView.
     */
    @Override
    protected void onStart() {
        super.onStart();
        screenOrientationHelper.postOnStart();
    }
    @Override
    protected void onStop() {
        super.onStop();
        screenOrientationHelper.postOnStop();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The layout follows the orientation in effect at resume, and the screen is kept on while
        // this activity is in front.
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        resetOrientation(mConfiguration);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Live play that onPause stopped restarts here with the same camera.
        if (isNeedRestart&&playingResource!=null) {
            isNeedRestart = false;
            onPlay(playingResource);
        }
        if (isPlaybackLayout) {
            video_play_portrait_bottom.setVisibility(View.GONE);
        }


        // In message mode, each resume without pending playback goes straight to the playback
        // layout by clicking its button.
        if(isMsg && isNeedRseumePlay == false){
            videoGoToPlayback.performClick();
            setPlusVisibility(View.GONE);



        }

        // Resumes playback at the OSD time saved by onPause, following timeRulerPlayBack's rules
        // for where it actually starts.
        if (isNeedRseumePlay && myEZPlayer != null) {
            isNeedRseumePlay = false;
            Calendar resumeCalendar = Calendar.getInstance();
            resumeCalendar.setTimeInMillis(puaseTime);
            timeRulerPlayBack(resumeCalendar);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Live play is marked for restart only outside the playback layout.
        if (mStatus == 3 && !isPlaybackLayout) {
            isNeedRestart = true;

        }
        // Zoom is turned off and the zoom listener removed from the surface.
        if (isStartDianziFangda) {
            Drawable rightDrawable = getResources().getDrawable(R.drawable.btn_dianzifangda_nor);
            rightDrawable.setBounds(0, 0,
                    rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            DianzifangdaBtn_new.setCompoundDrawables(null, rightDrawable, null, null);
            isStartDianziFangda = false;
            mRealPlaySv.setOnTouchListener(null);
        }


        // Recording, talk and live play stop, and the lists lose their playing mark.
        if (myEZPlayer != null) {
            if (myEZPlayer.bIsRecording) {
                myEZPlayer.stopRecord();

                if (recoedTimer != null) {
                    recoedTimer.cancel();
                }
                mRealPlayRecordLy.setVisibility(View.GONE);

            }

            if (isStartTalk) {
                stopVoiceTalk();
            }
            myEZPlayer.stopRealPlay();
            videoFragmentAdapter.cancelPlaying();
        }


        if(myEZPlayer != null && myEZPlayer.bIsRecording){
            myEZPlayer.stopRecord();
        }
        // Playback that was running and not paused saves its OSD time for onResume. A paused
        // playback keeps puaseTime from the pause and is not resumed by onResume.
        if (isPlayBacking && !isPause) {

            isNeedRseumePlay = true;

            if(myEZPlayer!=null &&myEZPlayer.getEzPlayer()!=null) {

                Calendar calendar = myEZPlayer.getEzPlayer().getOSDTime();
                if (calendar != null) {
                    puaseTime = calendar.getTimeInMillis();
                }


            }
        }else{
            isNeedRseumePlay= false;
        }
        // Playback always stops when the activity leaves the foreground.
        if(myEZPlayer!=null) {
            myEZPlayer.stopBackPlay();
        }
    }
    @Override
    protected void onDestroy() {
        // Releases the presenter, the preset, PTZ and mirror helpers, the player and the timers,
        // and unregisters the connectivity receiver that onCreate registered.
        if (mRTVideoPre != null) {
            mRTVideoPre.onDestory();
        }
        if (ui_yuzhidian != null) {
            ui_yuzhidian.destory();
        }
        if (myEZPlayer != null) {
        myEZPlayer.stopRealPlay();
        myEZPlayer.release();
            }
        if (ui_horizontalPTZ != null) {
            ui_horizontalPTZ.destory();
        }
        if (ui_verticalPTZ != null) {
            ui_verticalPTZ.destory();
        }
        if (setFlowTimer != null) {
            setFlowTimer.cancel();
        }
        if(recoedTimer!=null){
            recoedTimer.cancel();
        }
        if(ezvizMirrorBiz!=null) {
            ezvizMirrorBiz.destory();
        }
        unregisterReceiver(ReceiveNetCng);
        super.onDestroy();

        if (hideControlArea != null) {
            hideControlArea.cancel();
            hideControlArea = null;
        }

        if(updateTimer != null){
            updateTimer.cancel();
        }

        if (myEZPlayer != null) {
            myEZPlayer.release();
        }

    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps the new configuration for startRealPlayNew, passes it to the preset view, then
        // lays out the live bars and the surface for the new orientation.
        this.newConfig = newConfig;
        if (ui_yuzhidian != null) {
            ui_yuzhidian.onChange(newConfig);
        }
        resetOrientation(newConfig);
        mOrientation = newConfig.orientation;
        onOrientationChanged();

    }
    private void resetOrientation(Configuration newConfig) {
        // Popups laid out for the old orientation are closed before the play area and bars are
        // laid out again.
        if (ezVideoLevelPopWindows != null) {
            ezVideoLevelPopWindows.dismiss();
        }
        if (ui_verticalPTZ != null) {
            ui_verticalPTZ.HidePtzPopupWindow();
        }
        setRealPlaySvLayout(newConfig.orientation);
    }
    /**
     * 视频布局上滑
     */
    private void videoGridUp() {
        onAnimationFinish = false;
        //如果panelHeight为0
        if (panelHeight == 0) {
            panelHeight = panel.getHeight();
        }

        Display d = getWindowManager().getDefaultDisplay();
        int AllHeight = d.getHeight();
        int height = AllHeight - mToolbar.getHeight() - realplay_play_rl.getHeight();//设置panel高度
        if (deltaY == 0) {
            deltaY = llGridParent.getHeight() + Dip2PXUtil.dip2px(this, 10);
        }
        ViewGroup.LayoutParams layoutParams = panel.getLayoutParams();
        layoutParams.height = height;
        panel.setLayoutParams(layoutParams);
        panel.requestLayout();

        ValueAnimator animator = ValueAnimator.ofFloat(panel.getTranslationY(), panel.getTranslationY() - deltaY);
        animator.setTarget(panel);  //target()表示给哪个对象添加动画
        animator.setDuration(500)   //参数是毫秒，可以设置动画时长
                .start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                panel.setTranslationY((float) animation.getAnimatedValue());
            }
        });

        //设置动画监听,得知动画结束
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onAnimationFinish = true;
            }
        });

    }
    private void videoGridDown() {
        onAnimationFinish = false;
        ValueAnimator animator = ValueAnimator.ofFloat(panel.getTranslationY(), panel.getTranslationY() + deltaY);
        animator.setTarget(panel);
        animator.setDuration(500).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                panel.setTranslationY((float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ViewGroup.LayoutParams layoutParams = panel.getLayoutParams();
                layoutParams.height = panelHeight;
                panel.setLayoutParams(layoutParams);
                panel.requestLayout();
                onAnimationFinish = true;

            }
        });
    }
    /**
     * A click on the close button of the talk panel always ends the voice talk session.
     */
    @OnClick(R.id.talk_close_btn)
    public void onTalkClicked() {
        stopVoiceTalk();
    }
    @OnClick(R.id.video_half_talk)
    public void onHalfClick(View v){
    }
    @OnClick({R.id.DuijiangBtn_new, R.id.CloudControlBtn_new, R.id.recordBtn_new, R.id.captureBtn_new, R.id.FanzhuanBtn_new, R.id.DianzifangdaBtn_new, R.id.TempPatrolBtn_new})
    public void onGridView(View view) {

        // Portrait tool grid. Every tap is ignored while ivFold is shown.
        if (ivFold.getVisibility() == View.VISIBLE) {
            return;
        }
        switch (view.getId()) {
            case R.id.TempPatrolBtn_new:
                tempPatrol();
                break;
            case R.id.DianzifangdaBtn_new:
                // Same toggle as magnify, but this path also toasts when zoom turns on.
                if (mStatus != 3) {
                    toastShort(getString(R.string.video_real_not_start));
                    return;
                }
                if (!isStartDianziFangda) {
                    isStartDianziFangda = true;
                    video_fullsc_dianzifangda.setBackgroundResource(R.drawable.btn_tooldianzifangda_ing);
                    Drawable rightDrawable = getResources().getDrawable(R.drawable.btn_dianzifangda_ing);
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                    DianzifangdaBtn_new.setCompoundDrawables(null, rightDrawable, null, null);
                    mRealPlaySv.setOnTouchListener(customTouchListener);
                    mRealPlaySv.post(new Runnable() {
                        @Override
                        public void run() {
                            // Posted so the surface has been measured. The scale rect covers the
                            // whole surface, with 3.0f passed as the first argument.
                            customTouchListener.setSacaleRect(3.0f, 0, 0, mRealPlaySv.getWidth(), mRealPlaySv.getHeight());
                        }
                    });
                    toastShort(getString(R.string.video_dianzi_start));

                } else {
                    Drawable rightDrawable;
                    rightDrawable = getResources().getDrawable(R.drawable.btn_dianzifangda_nor);
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                    DianzifangdaBtn_new.setCompoundDrawables(null, rightDrawable, null, null);

                    isStartDianziFangda = false;
                    // Turning zoom off clears the player's display region; exceptions are printed
                    // and ignored.
                    if (myEZPlayer != null && myEZPlayer.getEzPlayer() != null) {
                        try {
                            myEZPlayer.getEzPlayer().setDisplayRegion(false, null, null);
                        } catch (PlaySDKException e) {
                            e.printStackTrace();
                        } catch (InnerException e) {
                            e.printStackTrace();
                        }
                    }

                    video_fullsc_dianzifangda.setBackgroundResource(R.drawable.btn_tooldianzifangda);
                    mRealPlaySv.setOnTouchListener(null);
                    toastShort(getString(R.string.video_dianzi_stop));

                }

                break;
            case R.id.DuijiangBtn_new:
                talk();
                break;
            case R.id.CloudControlBtn_new:
                if (mStatus != 3) {
                    toastShort(getString(R.string.video_real_not_start));
                    return;
                }
                // A new vertical PTZ view is built on every tap and replaces the field.
                ui_verticalPTZ = new UI_VerticalPTZ(NewRealPlayActivity.this, parentView, playingResource);
                ui_verticalPTZ.showPtzPopupWindowNew();

                break;
            case R.id.recordBtn_new:
                videoRecord();
                break;
            case R.id.captureBtn_new:
                capture();
                break;
            case R.id.FanzhuanBtn_new:
                if (mStatus != 3) {
                    toastShort(getString(R.string.video_real_not_start));
                    return;
                }
                // Mirror request with the wait dialog shown until its callback; both success and
                // failure dismiss the dialog and toast.
                if (mWaitDialog != null) {
                    mWaitDialog.setWaitText("");
                    mWaitDialog.show();
                }
                if (ezvizMirrorBiz != null) {
                    ezvizMirrorBiz.ezvizMirror(playingResource.getDeviceSerial(), playingResource.getChannelNo(), new EzvizMirrorBiz.Callback() {
                        @Override
                        public void onSuccecc() {
                            if (mWaitDialog != null) {
                                try {
                                    mWaitDialog.setWaitText(null);
                                    mWaitDialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            Toaster.showShort(NewRealPlayActivity.this, getString(R.string.video_fanzhaun_success));
                        }

                        @Override
                        public void onError() {
                            if (mWaitDialog != null) {
                                try {
                                    mWaitDialog.setWaitText(null);
                                    mWaitDialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            Toaster.showShort(NewRealPlayActivity.this, getString(R.string.video_not_support_fanzhuan));
                        }
                    });
                }

                break;

            default:
                break;
        }
    }
    private void overTurn() {

        // The landscape overturn button's mirror request, the same as FanzhuanBtn_new in the grid.
        if (mStatus != 3) {
            toastShort(getString(R.string.video_real_not_start));
            return;
        }
        if (mWaitDialog != null) {
            mWaitDialog.setWaitText("");
            mWaitDialog.show();
        }
        if (ezvizMirrorBiz != null) {
            ezvizMirrorBiz.ezvizMirror(playingResource.getDeviceSerial(), playingResource.getChannelNo(), new EzvizMirrorBiz.Callback() {
                @Override
                public void onSuccecc() {
                    if (mWaitDialog != null) {
                        try {
                            mWaitDialog.setWaitText(null);
                            mWaitDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Toaster.showShort(NewRealPlayActivity.this, getString(R.string.video_fanzhaun_success));
                }

                @Override
                public void onError() {
                    if (mWaitDialog != null) {
                        try {
                            mWaitDialog.setWaitText(null);
                            mWaitDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Toaster.showShort(NewRealPlayActivity.this, getString(R.string.video_not_support_fanzhuan));
                }
            });
        }
    }
    private void magnify() {
        // Toggles digital zoom. Each live play success calls it in portrait; while mStatus is not
        // 3 it only toasts.
        if (mStatus != 3) {
            toastShort(getString(R.string.video_real_not_start));
            return;
        }
        Log.i("87a0test", "magnify: isStartDianziFangda=" + isStartDianziFangda + ",time=" + System.currentTimeMillis() + ",thread=" + Thread.currentThread().getName());
        if (!isStartDianziFangda) {
            isStartDianziFangda = true;
            video_fullsc_dianzifangda.setBackgroundResource(R.drawable.btn_tooldianzifangda_ing);
            Drawable rightDrawable = getResources().getDrawable(R.drawable.btn_dianzifangda_ing);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            DianzifangdaBtn_new.setCompoundDrawables(null, rightDrawable, null, null);
            mRealPlaySv.setOnTouchListener(customTouchListener);
            mRealPlaySv.post(new Runnable() {
                @Override
                public void run() {
                    customTouchListener.setSacaleRect(3.0f, 0, 0, mRealPlaySv.getWidth(), mRealPlaySv.getHeight());
                }
            });
        } else {
            Drawable rightDrawable;
            rightDrawable = getResources().getDrawable(R.drawable.btn_dianzifangda_nor);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            DianzifangdaBtn_new.setCompoundDrawables(null, rightDrawable, null, null);
            isStartDianziFangda = false;
            if (myEZPlayer != null && myEZPlayer.getEzPlayer() != null) {
                try {
                    myEZPlayer.getEzPlayer().setDisplayRegion(false, null, null);
                } catch (PlaySDKException e) {
                    e.printStackTrace();
                } catch (InnerException e) {
                    e.printStackTrace();
                }
            }

            video_fullsc_dianzifangda.setBackgroundResource(R.drawable.btn_tooldianzifangda);
            mRealPlaySv.setOnTouchListener(null);
            toastShort(getString(R.string.video_dianzi_stop));

        }


    }
    /**
     * 视频设置
     */
    private void frameConfig() {
        if (mStatus != 3) {
            toastShort(getString(R.string.video_real_not_start));
            return;
        }
        // Frame settings are offered only for device types "10240", "10222" and "10242". The bars
        // are hidden first, then a new UI_FrameConfig replaces any earlier one.
        if (playingResource == null || playingResource.getDeviceType() == null || !(playingResource.getDeviceType().equals("10240") || playingResource.getDeviceType().equals("10222") || playingResource.getDeviceType().equals("10242"))) {
            toastShort(getString(R.string.video_not_support_frame_config));
            return;
        }
        if (video_rlInfo.getVisibility() == View.VISIBLE || realplay_control_rl.getVisibility() == View.VISIBLE) {
            setInfoAndControl(View.GONE);
        }

        ui_frameConfig = new UI_FrameConfig(NewRealPlayActivity.this, parentView, playingResource);
        ui_frameConfig.startFrameConfig();

    }
    private void initView() {
        // Press-and-hold on the talk button drives half-duplex talk.
        startTalk.setOnTouchListener(getmOnTouchListener);

        mToolbar.setBackgroundColor(getColour(android.R.color.transparent));
        setCustomToolbar(mToolbar);

        // The patrol buttons stay hidden unless storeUserId has the storePatroller identity;
        // setRealPlaySvLayout uses the same test for the landscape patrol button.
        if (Authority.getAuthority(storeUserId) != Identity.storePatroller) {
            TempPatrolBtn_new.setVisibility(View.GONE);
            mRLXD.setVisibility(View.GONE);
        }


        // Shared wait dialog for talk and mirror. It cannot be cancelled, so only the callbacks,
        // handler cases and timers dismiss it.
        mWaitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        mWaitDialog.setCancelable(false);

        mEZOpenSDK = EZOpenSDK.getInstance();

        // Live orientation helper, bound to the live fullscreen button. Play success re-enables
        // its sensor.
        screenOrientationHelper = new ScreenOrientationHelper(this, mFullscreenButton);

        mRealPlaySv.setOnClickListener(onClickListener);
        video_rlPlusRoot.setOnClickListener(onClickListener);
        video_llPlus.setOnClickListener(onClickListener);
        video_rlPlay.setOnClickListener(onClickListener);


        mIvStop.setOnClickListener(onCtrolToolClickListener);
        mIvSound.setOnClickListener(onCtrolToolClickListener);
        ivCollect.setOnClickListener(onCtrolToolClickListener);
        realplay_control_rl.findViewById(R.id.video_ibCollect).setOnClickListener(onCtrolToolClickListener);
        realplay_frame_btn.setOnClickListener(onCtrolToolClickListener);

        mBtnQuality.setOnClickListener(onCtrolToolClickListener);

        mRLControl.setOnClickListener(onCtrolToolClickListener);
        reaplay_rltFulTalk.setOnClickListener(onCtrolToolClickListener);
        mRLFulDianzifangda.setOnClickListener(onCtrolToolClickListener);
        landscape_overturn.setOnClickListener(onCtrolToolClickListener);
        mRLCamera.setOnClickListener(onCtrolToolClickListener);


        mRLXD.setOnClickListener(onCtrolToolClickListener);
        mRLRecord.setOnClickListener(onCtrolToolClickListener);


        // Three pages: the camera list, recent cameras and collected cameras. An offscreen limit
        // of 2 keeps all three pages alive.
        videoFragmentAdapter = new VideoFragmentAdapter(getSupportFragmentManager());
        videoFragmentAdapter.setFragmentTitles(new String[]{getString(R.string.stringValue282),
                getString(R.string.video_recently), getString(R.string.video_collect)});
        viewPager = (ViewPager) $(R.id.viewPager);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(videoFragmentAdapter);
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
        tabs.setOnTabClickListener(new PagerSlidingTabStrip.OnTabClickListener() {


            @Override
            public void onClick(int position) {
                // Tab taps log an event, reset the shared list or grid flag to list mode and note
                // the tab. Either branch leaves tabPosition equal to position.
                switch (position) {
                    case 0:
                        ClickAgent.onEvent(mContext, "video_play_camera_list");
                        break;
                    case 1:
                        ClickAgent.onEvent(mContext, "video_play_recent_camera");
                        break;
                    case 2:
                        ClickAgent.onEvent(mContext, "video_play_faver_camera");
                        break;
                    default:
                        break;
                }
                RoboApp.getInstance().isShowPic = true;
                video_list_or_grid.setBackgroundResource(R.drawable.video_layout_list_bg);
                if (ivFold.getVisibility() != View.VISIBLE) {
                    tabPosition = position;
                } else if (tabPosition != position) {
                    tabPosition = position;
                }
            }

        });


        ivFold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        unFold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        store_name.setText(storeName);


        // The evaluation buttons are hidden without patrol authority, and setGuideView then skips
        // its evaluation step too.
        if (!Authority.hasPatrollAuthority()) {
            videoEvaluate_ll.setVisibility(View.GONE);
            evaluation.setVisibility(View.GONE);
        }

    }
    private void setInfoAndControl(int state) {
        // The info bar and the control bar always share one visibility.
        video_rlInfo.setVisibility(state);
        realplay_control_rl.setVisibility(state);
    }
    private void setPlusVisibility(final int visibility) {
        // Posted to the UI thread so callers on any thread can use it. Showing the overlay picks
        // the replay button when a device was played before (mCurDeviceSerial set), and the plus
        // panel otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                video_rlPlusRoot.setVisibility(visibility);
                if (visibility == View.VISIBLE) {
                    if (!TextUtils.isEmpty(mCurDeviceSerial)) {
                        video_llPlus.setVisibility(View.GONE);
                        video_rlPlay.setVisibility(View.VISIBLE);
                    } else {
                        video_llPlus.setVisibility(View.VISIBLE);
                        video_rlPlay.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
    private void setLoadingVisibility(final int visibility) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posted to the UI thread so callbacks from other threads can hide the spinner.
                mRealPlayLoadingRl.setVisibility(visibility);
            }
        });
    }
    private void setRealPlaySvLayout(int screenOrientation) {
        ViewGroup.LayoutParams rl;
        // Landscape hides the vertical PTZ popup, shows the overlay tools, hides the toolbar and
        // lets the play area fill the parent in fullscreen.
        if (Configuration.ORIENTATION_LANDSCAPE == screenOrientation) {
            if (ui_verticalPTZ!=null) {
                ui_verticalPTZ.HidePtzPopupWindow();
            }

            mRLFulDianzifangda.setVisibility(View.VISIBLE);
            mRLCamera.setVisibility(View.VISIBLE);
            mRLControl.setVisibility(View.VISIBLE);
            mRLRecord.setVisibility(View.VISIBLE);
            reaplay_rltFulTalk.setVisibility(View.VISIBLE);

            mToolbar.setVisibility(View.GONE);
            // The landscape patrol button appears only for a storePatroller.
            if(Authority.getAuthority(storeUserId)== Identity.storePatroller) {
                mRLXD.setVisibility(View.VISIBLE);
            }
            rl = realplay_play_rl.getLayoutParams();
            rl.height =RelativeLayout.LayoutParams.MATCH_PARENT ;
            rl.width = RelativeLayout.LayoutParams.MATCH_PARENT ;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

            video_play_portrait_bottom.setVisibility(View.GONE);
            landscape_overturn.setVisibility(View.VISIBLE);

        } else if (Configuration.ORIENTATION_PORTRAIT == screenOrientation) {
            // Portrait ends horizontal PTZ, hides the overlay tools and help, and sets the play
            // area to 200 dp. The bottom bar is shown unless the playback layout is active.
            if (ui_horizontalPTZ!=null) {
                ui_horizontalPTZ.exitFullSreenPTZ();
            }

            reaplay_rltFulTalk.setVisibility(View.GONE);
            mRLFulDianzifangda.setVisibility(View.GONE);
            video_ptz_help.setVisibility(View.GONE);
            mRLCamera.setVisibility(View.GONE);
            mRLControl.setVisibility(View.GONE);
            mRLRecord.setVisibility(View.GONE);
            mRLXD.setVisibility(View.GONE);

            mToolbar.setVisibility(View.VISIBLE);
            rl = realplay_play_rl.getLayoutParams();
            rl.height = Dip2PXUtil.dip2px(this,200);
            rl.width =RelativeLayout.LayoutParams.MATCH_PARENT ;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            if(isPlaybackLayout){
                video_play_portrait_bottom.setVisibility(View.GONE);
            }else {
                video_play_portrait_bottom.setVisibility(View.VISIBLE);
            }
            landscape_overturn.setVisibility(View.GONE);
        }
    }
    private void startRealPlayNew(){
        // The requested orientation is locked to the current one while play starts, and
        // playSuccess turns the sensor back on. The lists then mark mCurResourceId as playing.
        setPlusVisibility(View.GONE);
        if (newConfig != null) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }
        myEZPlayer.startRealPlay();
        //设置列表页面显示
        videoFragmentAdapter.setPlaying(mCurResourceId);
    }
    /**
     * 停止播放
     */
    private void stopRealPlay() {
        // mStatus drops to 2 even without a player. With a player, talk, zoom and recording are
        // ended too and the lists lose their playing mark.
        mStatus = 2;

        if (myEZPlayer!=null) {
            myEZPlayer.stopRealPlay();
            //真停止需要停止对讲
            if(isStartTalk){
                stopVoiceTalk();
            }
            //如果处于放大状态，则恢复原大小
            Log.i("87a0test", "stopRealPlay: isStartDianziFangda="+isStartDianziFangda+",time="+System.currentTimeMillis()+",thread="+Thread.currentThread().getName());
            if(isStartDianziFangda){
                video_fullsc_dianzifangda.setBackgroundResource(R.drawable.btn_tooldianzifangda);
                Drawable rightDrawable = getResources().getDrawable(R.drawable.btn_dianzifangda_nor);
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                DianzifangdaBtn_new.setCompoundDrawables(null, rightDrawable, null, null);
                isStartDianziFangda=false;
                mRealPlaySv.setOnTouchListener(null);
            }
            //停止录像
            if(myEZPlayer.bIsRecording) {
                myEZPlayer.stopRecord();
                if(recoedTimer!=null){
                    recoedTimer.cancel();
                }
                mRealPlayRecordLy.setVisibility(View.GONE);
            }
            videoFragmentAdapter.cancelPlaying();
        }

    }
    /**
     * 开始播放
     */
    private void onPlay(ObjResource objResource) {
        // Builds a fresh player for the camera. The old one is stopped and released, a new preset
        // view is made, and talk is reset. Then, after a 500 ms wait on the calling thread, the
        // player is created, and play starts in its success callback.
        if(objResource!=null) {
            if(myEZPlayer!=null){
                stopRealPlay();
                myEZPlayer.release();
            }
            playingResource=objResource;
            setLoadingVisibility(View.VISIBLE);
            ui_yuzhidian=new UI_yuzhidian(NewRealPlayActivity.this,parentView,objResource);

            isStartTalk = false;

            // The new player reports to callbackHandler, so play, stop and talk messages land
            // there.
            myEZPlayer =new MyEZPlayer(callbackHandler,RoboApp.getInstance());
            myEZPlayer.setSurfaceView(mRealPlaySv);
            myEZPlayer.initAudio(this.getApplication());
            //延迟播放
            SystemClock.sleep(500);
            myEZPlayer.creatNewPlayer(objResource.getDeviceSerial(), objResource.getChannelNo(), new OnCreatePlayerListen() {
                @Override
                public void onSuccess() {
                    resID=objResource.getResourceId();
                    resName=objResource.getResourceName();
                    mTxtRName.setText(objResource.getResourceName());
                    playingResource.setIsOnline(objResource.getIsOnline());

                    mCurDeviceSerial = objResource.getDeviceSerial();
                    mCurResourceId = objResource.getResourceId();
                    //IMP0.判断收藏状态，设置收藏状态
                    ivCollect.setImageResource(videoFragmentAdapter.isCollected(mCurResourceId)? R.drawable.video_collected_st: R.drawable.video_collect_st);
                    startRealPlayNew();
                    setInfoAndControl(View.VISIBLE);
                }

                @Override
                public void onGetVideoQuality(ArrayList<EZVideoQualityInfo> ezVideoQualityList, EZConstants.EZVideoLevel mCurrentQulity) {
                    // The quality list is reversed before the popup is built, so [a, b, c] is
                    // shown as [c, b, a].
                    ArrayList<EZVideoQualityInfo> temp = new ArrayList<EZVideoQualityInfo>();
                    for (int i = ezVideoQualityList.size() - 1; i >= 0; i--) {
                        temp.add(ezVideoQualityList.get(i));
                    }
                    ezVideoLevelPopWindows=new EZVideoLevelPopWindows(NewRealPlayActivity.this,temp,objResource.getDeviceSerial(),objResource.getChannelNo(),onSetVideoLevelCallBack);
                    ezVideoLevelPopWindows.setCurrentQulityMode(mCurrentQulity);
                    setVideoLevel();
                }

                @Override
                public void onError(int code, int msg,String content) {
                    // On -404, the first two errors each re-init the SDK and call onPlay again
                    // with playingResource. The third toasts sdk_init_error and resets errorCount
                    // without another retry. Any other error toasts its content.
                    if(code==-404){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                toastShort(getString(R.string.sdk_reinit));
                            }
                        });
                        log("-404");

                        errorCount++;
                        if(errorCount==3){
                            //重置重试次数
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    errorCount=0;
                                    toastShort(getString(R.string.sdk_init_error));
                                }
                            });
                        }else{
                            //重新initsdk
                            RoboApp.getInstance().initEZSDK(new OnEZSDKInitCallBack() {
                                @Override
                                public void onFinish() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            //重新请求播放
                                            onPlay(playingResource);
                                        }
                                    });
                                }

                                @Override
                                public void onFail() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            toastShort(getString(R.string.sdk_init_error));
                                        }
                                    });
                                }
                            });
                        }
                    }else{
                        toastShort(content);
                    }
                }
            });

        }
    }
//////////////////////////////////////////////////////////////////////////////////////////////播放流程封装(end)////////////
    private void startRecordViewChange(){
        // Hours are dropped: 3725 s gives 3725 % 3600 = 125, shown as "02:05". The local
        // recordTime shadows the field of the same name.
        int leftSecond=recordTime%3600;
        int minitue=leftSecond/60;
        int second=leftSecond%60;
        String  recordTime=String.format(Locale.CHINA,"%02d:%02d",minitue,second);
        mRealPlayRecordTv.setText(recordTime);
    }
    private void playSuccess(){
        //成功获得session
        mStatus = 3;
        //清除圈圈
        setLoadingVisibility(View.GONE);

        // The only place mStatus becomes 3. The lists mark the camera online, and sound is forced
        // on.
        videoFragmentAdapter.setOnline(sessionId,mCurResourceId);

        //开启声音
        isOpenSound=true;
        mIvSound.setBackgroundResource(R.drawable.ezopen_vertical_preview_sound_selector);
        myEZPlayer.openSound();
        // Turns the sensor back on after startRealPlayNew locked the orientation.
        screenOrientationHelper.enableSensorOrientation();
    }
    private void playFaild(int errorCode){
        HashMap<Integer,String> errorMsg=new HashMap<>();
        errorMsg.put(389995,"取流超时");
        errorMsg.put(400034,"取流超时");
        errorMsg.put(399997,"取流超时");
        errorMsg.put(381101,"视频socket错误");
        errorMsg.put(381102,"视频流接收错误");
        errorMsg.put(381103,"视频流发送错误");
        errorMsg.put(382101,"音频socket错误");
        errorMsg.put(382102,"音频流接收错误");
        errorMsg.put(382103,"音频流发送错误");

        errorMsg.put(400901,"设备不在线");
        errorMsg.put(395404,"设备不在线");
        errorMsg.put(395452,"设备连接预览流媒体服务器失败");

        // Known codes map to fixed texts; any other code gets a generic text with the code
        // appended. Play then stops and the bars and spinner are hidden.
        String errorStr = errorMsg.get(errorCode);
        if (StringUtil.isStrEmpty(errorStr)) {
            errorStr = "视频播放失败，未知错误，errorCode=" + errorCode;
        }
        toastShort(errorStr);
        stopRealPlay();
        setInfoAndControl(View.GONE);
        //清除圈圈
        setLoadingVisibility(View.GONE);
    }
    private void closeTalkViewChange(){
        // The landscape talk icon is reset in every case. Full duplex also resets the grid icon,
        // and half duplex hides the hold panel and turns the sensor back on.
        video_fullsc_talk.setBackgroundResource(R.drawable.video_fullsc_talk);
        if(null!=myEZPlayer && myEZPlayer.getIsSupportTalk()==EZConstants.EZTalkbackCapability.EZTalkbackFullDuplex){
            log("关闭 全双工");
            Drawable rightDrawable = getDrawble(R.drawable.video_duijiang_png);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            DuijiangBtn_new.setCompoundDrawables(null, rightDrawable, null, null);
        }else if(myEZPlayer!=null && myEZPlayer.getIsSupportTalk()==EZConstants.EZTalkbackCapability.EZTalkbackHalfDuplex){
            log("关闭 半双工");
            video_half_talk.setVisibility(View.GONE);
            screenOrientationHelper.enableSensorOrientation();
        }
    }
    private void openTalkViewChange(){
        // Dismisses the wait dialog, then shows the talk state: full duplex switches the grid
        // icon, and half duplex slides in the hold panel.
        if(mWaitDialog!=null){
            try {
                mWaitDialog.setWaitText(null);
                mWaitDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        video_fullsc_talk.setBackgroundResource(R.drawable.video_fullsc_talk2);
        if(null!=myEZPlayer && myEZPlayer.getIsSupportTalk()==EZConstants.EZTalkbackCapability.EZTalkbackFullDuplex){
            log("开启 全双工");
            Drawable rightDrawable = getDrawble(R.drawable.video_duijiang_png_fullduplex);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            DuijiangBtn_new.setCompoundDrawables(null, rightDrawable, null, null);
        }else if(myEZPlayer!=null && myEZPlayer.getIsSupportTalk()==EZConstants.EZTalkbackCapability.EZTalkbackHalfDuplex){
            log("开启 半双工");
            mShowAction.setDuration(500);
            video_half_talk.startAnimation(mShowAction);
            video_half_talk.setVisibility(View.VISIBLE);
        }
    }
    private void updateFlow() {
        // Runs only while the rate label is visible. The player gives a running total, so the
        // difference from the previous tick is the last second's amount, and a negative difference
        // shows as 0.
        if(myEZPlayer!=null && myEZPlayer.getEzPlayer()!=null && videoInfo_rate!=null && videoInfo_rate.getVisibility()==View.VISIBLE) {
            long netBit = myEZPlayer.getEzPlayer().getStreamFlow();
            {
                // For example, a previous total of 1048576 and a new one of 1150976 give 102400 /
                // 1024 = "100.00 k/s ". The total is above 1024 × 1024, so "1.10 Mb" is added.
                long net = netBit - mStreamFlow;
                if (net <= 0)
                    net = 0l;
                float fKBUnit = (float) (net) / 1024.0f;
                String descUnit = String.format("%.2f k/s ", fKBUnit);

                mStreamFlow = netBit;
                if (mStreamFlow > 1024 * 1024) {

                    float fMBnit = (float) (mStreamFlow) / (float) (1024 * 1024);
                    String unit = "Mb";
                    descUnit = descUnit + "  " + String.format("%.2f %s", fMBnit, unit);
                } else {
                    float fMBnit = (float) (mStreamFlow) / (float) (1024);
                    String unit = "Kb";
                    descUnit = descUnit + "  " + String.format("%.2f %s", fMBnit, unit);
                }

                videoInfo_rate.setText(descUnit);
            }
        }
    }
    /////////////////////////////////////////////////////////// 录像 (start)//////////////////
    private void videoRecord() {
        // Starts or stops live recording. Audio is initialised before each start, and file and
        // thumbnail paths come from LocalFileUtil using the device serial.
        if(mStatus != 3){
            toastShort(getString(R.string.video_real_not_start));
        }else{
            if(null!=myEZPlayer){
                if (myEZPlayer.bIsRecording){
                    myEZPlayer.stopRecord();
                }else{
                    myEZPlayer.initAudio(NewRealPlayActivity.this.getApplication());

                    String fileName=  LocalFileUtil.getFormatedFileName(playingResource.getDeviceSerial());
                    String filePath=LocalFileUtil.getRecordFileFullPath(fileName, true);
                    String thumnailPath=LocalFileUtil.getThumbnailsFileFullPath(fileName, true);
                    myEZPlayer.startRecord(filePath,thumnailPath,new OnRecordLsn() {
                        @Override
                        public void onStart() {
                            //开启计时
                            recordTime=0;
                            //开启录像并且改变字体图标
                            mRealPlayRecordTv.setText("00:00");
                            mRealPlayRecordLy.setVisibility(View.VISIBLE);
                            // A timer left from an earlier recording is cancelled before the new
                            // counter starts at 0.
                            if(recoedTimer!=null){
                                recoedTimer.cancel();
                            }
                            recoedTimer=new Timer();
                            recoedTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // The timer thread only counts; the label update is posted to
                                    // the UI thread.
                                    recordTime++;
                                    NewRealPlayActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            startRecordViewChange();
                                        }
                                    });

                                }
                            },0,1000);

                        }

                        @Override
                        public void onFinsh(String msg) {
                            //停止计时
                            if(recoedTimer!=null){
                                recoedTimer.cancel();
                            }
                            mRealPlayRecordLy.setVisibility(View.GONE);
                            toastShort(msg);
                        }

                        @Override
                        public void onError(String msg) {
                            // An error ends the recording in the same way as a finish: the timer
                            // stops, the label hides, and the message is toasted.
                            onFinsh(msg);
                        }
                    });
                }
            }
        }
    }
    /////////////////////////////////////////////////////////// 抓拍 (start)//////////////////
    private void capture() {
        if(mStatus != 3){
            toastShort(getString(R.string.video_real_not_start));

        }else{
            if(null!=myEZPlayer){
                // An empty serial is replaced by the literal 123456789 when naming the capture
                // files.
                String fileName=LocalFileUtil.getFormatedFileName(TextUtils.isEmpty(playingResource.getDeviceSerial())?"123456789":playingResource.getDeviceSerial());
                String path=LocalFileUtil.getCaptureFileFullPath(fileName,true);
                String thumnailPath=LocalFileUtil.getThumbnailsFileFullPath(fileName,true);
                myEZPlayer.capture(path,thumnailPath, new OnCaptureLsn() {
                    @Override
                    public void onSuccess(String msg) {
                        toastShort(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        toastShort(msg);
                    }
                });
            }
        }
    }
    private void tempPatrol() {
        // Captures the live frame, then opens RadomXunStoreActivity with both image paths, the
        // store id and the playing resource's name and id. It works only while live play runs and
        // only for a storePatroller.
        if (mStatus != 3) {
            toastShort(getString(R.string.video_real_not_start));
            return;
        }

        if (Authority.getAuthority(storeUserId) != Identity.storePatroller) {
            Toaster.showShort(mContext, getString(R.string.video_no_quanxian));
        } else {
            String fileName = LocalFileUtil.getFormatedFileName(playingResource.getDeviceSerial());
            final String path = LocalFileUtil.getCaptureFileFullPath(fileName, true);
            final String thumnailPath = LocalFileUtil.getThumbnailsFileFullPath(fileName,
                    true);
            myEZPlayer.capture(path, thumnailPath,
                    new OnCaptureLsn() {

                        @Override
                        public void onSuccess(String msg) {
                            _ObjCapturePath mobjCap = new _ObjCapturePath();
                            mobjCap.setOriPath(path);
                            mobjCap.setThuPath(thumnailPath);


                            Intent intent = new Intent(
                                    NewRealPlayActivity.this,
                                    RadomXunStoreActivity.class);


                            intent.putExtra("STORE_ID", mStoreID);
                            intent.putExtra("THU_PATH", mobjCap.getThuPath());
                            intent.putExtra("ORI_PATH", mobjCap.getOriPath());
                            intent.putExtra("RESOURCE_NAME", playingResource.getResourceName());
                            intent.putExtra("RESOURCE_ID", playingResource.getResourceId());

                            startActivityForResult(intent, 1001);
                        }

                        @Override
                        public void onError(String msg) {
                            toastShort(msg);
                        }
                    });
        }
    }
    private void talk() {
        if (mStatus != 3) {
            toastShort(getString(R.string.video_real_not_start));
            return;
        }

        // Full duplex toggles talk. Half duplex only starts it with the sensor off, and
        // talk_close_btn ends it.
        if (myEZPlayer != null && myEZPlayer.getIsSupportTalk() == null) {
            toastShort(getString(R.string.video_select_detail_error));
            return;
        } else if (myEZPlayer != null && myEZPlayer.getIsSupportTalk() == EZConstants.EZTalkbackCapability.EZTalkbackNoSupport) {
            toastShort(getString(R.string.video_not_support_talk));
            return;
        } else if (myEZPlayer != null && myEZPlayer.getIsSupportTalk() == EZConstants.EZTalkbackCapability.EZTalkbackFullDuplex) {
            if (isStartTalk == false) {
                startVoiceTalk();
            } else {
                stopVoiceTalk();
            }
        } else if (myEZPlayer != null && myEZPlayer.getIsSupportTalk() == EZConstants.EZTalkbackCapability.EZTalkbackHalfDuplex) {
            screenOrientationHelper.disableSensorOrientation();
            startVoiceTalk();
        }
    }
    private void startVoiceTalk() {
        // The wait text set here is what the talk-failure case compares to choose its toast.
        if (null != mWaitDialog) {
            mWaitDialog.setWaitText(getString(R.string.video_start_talking));
            mWaitDialog.show();
        }
        myEZPlayer.startVoiceTalk();
    }
    private void stopVoiceTalk() {
        // The talk icons are reset before the stop request is sent.
        closeTalkViewChange();

        if (null != mWaitDialog) {
            mWaitDialog.setWaitText(getString(R.string.video_close_talking));
            mWaitDialog.show();
        }
        myEZPlayer.stopVoiceTalk();
        // If no stop message arrives within 10 s, this timer clears the flag, dismisses the dialog
        // and toasts success anyway; the stop message cancels it. Each call creates a new timer.
        closeVoiceTalk = new Timer();
        closeVoiceTalk.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isStartTalk = false;
                        if (null != mWaitDialog) {
                            try {
                                mWaitDialog.setWaitText(null);
                                mWaitDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        toastShort(getString(R.string.video_talk_close_success));
                    }
                });
            }
        }, 10000);
    }
    @Subscriber(tag = "TAG_VIDEO_PLAY_RECENT")
    public void eventPlayRecently(VideoGridItem selectedItem) {
        // Picks from the three pages arrive on three tags. Each pick records the camera as recent
        // and then plays it.
        recentCameraPresenter.putRecentCamera(sessionId, selectedItem.resourceID, selectedItem.imgURL);
        onVideoGridItemClick(selectedItem);
    }
    @Subscriber(tag = "TAG_VIDEO_PLAY_DEVICE")
    public void eventPlayDevice(VideoGridItem selectedItem) {
        recentCameraPresenter.putRecentCamera(sessionId, selectedItem.resourceID, selectedItem.imgURL);
        onVideoGridItemClick(selectedItem);
    }
    @Subscriber(tag = "TAG_VIDEO_PLAY_MY_COLLECTION")
    public void eventPlayCollection(VideoGridItem selectedItem) {
        recentCameraPresenter.putRecentCamera(sessionId, selectedItem.resourceID, selectedItem.imgURL);
        onVideoGridItemClick(selectedItem);
    }
    private void onVideoGridItemClick(VideoGridItem selectedItem) {
        ClickAgent.onEvent(mContext, "video_play_select_camera");

        // The pick is resolved to the adapter's resource by id. An unknown id only toasts, and
        // talk icons are reset before switching cameras.
        ObjResource selectObjResource = videoFragmentAdapter.getObjResource(selectedItem.resourceID);

        if (selectObjResource != null) {
            if (isStartTalk) {
                closeTalkViewChange();
            }

            onPlay(selectObjResource);
        } else {
            toastShort(getString(R.string.video_deveice_not_exit));
        }
    }
    /**
     * 修改清晰度按钮文字
     */
    private void setVideoLevel() {
        // Maps the popup's current level to the button text. A level that matches none of the four
        // leaves the text as it was.
        if (null != ezVideoLevelPopWindows) {
            if (ezVideoLevelPopWindows.getCurrentQulityMode().getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET.getVideoLevel()) {
                mBtnQuality.setText(R.string.quality_flunet);
            } else if (ezVideoLevelPopWindows.getCurrentQulityMode().getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED.getVideoLevel()) {
                mBtnQuality.setText(R.string.quality_balanced);
            } else if (ezVideoLevelPopWindows.getCurrentQulityMode().getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_HD.getVideoLevel()) {
                mBtnQuality.setText(R.string.quality_hd);
            } else if (ezVideoLevelPopWindows.getCurrentQulityMode().getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_SUPERCLEAR.getVideoLevel()) {
                mBtnQuality.setText(R.string.quality_super);
            }
        }

    }
    /**
     * 刷新最近
     */
    @Subscriber(tag = "TAG_VIDEO_REFRESH_RECENTLY")
    public void eventRefreshRecently(Object any) {
        // A recent-list refresh fetches 50 per page, while onCreate fetches 100.
        recentCameraPresenter.getRecentCamera(sessionId, mStoreID, 1, 50);
    }
    /**
     * 刷新设备列表
     */
    @Subscriber(tag = "TAG_VIDEO_REFRESH_DEVICE_LIST")
    public void eventRefreshDeviceList(Object any) {
        mRTVideoPre.loadResVideo(1, 100, mStoreID, sessionId);
    }
    /**
     * 刷新我的收藏
     */
    @Subscriber(tag = "TAG_VIDEO_REFRESH_MY_COLLECTION")
    public void eventRefreshMyCollection(Object any) {
        mRTVideoPre.getCollectedCameras(sessionId, mStoreID, 1, 100);
    }
    @Override
    public void resetRes(List<ObjResource> resourceList) {
        // Every device list result replaces the first page.
        videoFragmentAdapter.refreshDeviceList(resourceList);

        // On mobile data a cost hint is shown and nothing plays by itself.
        if (NetworkUtils.isMobileData()) {
            ((TextView) findViewById(R.id.videoPatrol_tvHint)).setText(R.string.video_costs_money);
        } else if (playFirstOnlineDevice) {
            videoFragmentAdapter.playDeviceListFirstOnline();
        }

        // The first resource whose id equals needPlayId is played as if it had been picked from
        // the device page.
        if (isFisrt2Video && resourceList != null && resourceList.size() > 0) {
            for (ObjResource objResource : resourceList) {
                if (objResource.getResourceId().equals(needPlayId)) {
                    isFisrt2Video = false;
                    VideoGridItem mVideoGridItem = new VideoGridItem();
                    mVideoGridItem.name = objResource.getResourceName();
                    mVideoGridItem.imgURL = objResource.getPicUrl();
                    mVideoGridItem.resourceID = objResource.getResourceId();
                    mVideoGridItem.isOnline = objResource.getIsOnline() == 1 ? true : false;

                    eventPlayDevice(mVideoGridItem);
                    break;
                }
            }

        }
    }
    @Override
    public void resetResError(String msg) {
        // A failed device list leaves the first page empty.
        videoFragmentAdapter.refreshDeviceList(new ArrayList<ObjResource>());
        toastShort(msg);
    }
    @Override
    public void onCollectCameraSuccess(ObjResource objResource) {
        // 更新列表
        if (videoFragmentAdapter.videoFragmentMyCollection != null
                && videoFragmentAdapter.videoFragmentMyCollection.isVisible()) {
            EventBus.getDefault().post(new Object(), videoFragmentAdapter.videoFragmentMyCollection.getRefreshTag());
        }

        // 更新提示
        if (videoFragmentAdapter.isCollected(objResource.getResourceId())) {
            toastShort(getString(R.string.storeinfo_collect_cancle));
        } else {
            toastShort(getString(R.string.storeinfo_collect_success));
        }

        EventBus.getDefault().post(new Object(), "TAG_REFRESH_MYINFO_COLLECTION");
        isCollectting = false;
    }
    @Override
    public void onCollectCameraFail(BaseFailObj baseFailObj) {
        // Shows the error, restores the icon from the adapter's state and clears the busy flag.
        Toaster.showShort(NewRealPlayActivity.this, getString(R.string.video_collect_error) + ":" + baseFailObj.msg);

        // 更新收藏
        ivCollect.setImageResource(videoFragmentAdapter.isCollected(mCurResourceId) ? R.drawable.video_collected_st : R.drawable.video_collect_st);
        isCollectting = false;
    }
    @Override
    public void onGetColletedCameras(List<ObjResource> objResources) {
        videoFragmentAdapter.refreshMyCollection(objResources);
    }
    @Override
    public void getCollectCamerasFail(BaseFailObj baseFailObj) {
        // A failure toasts its message when present and empties the collection page.
        if (baseFailObj != null && baseFailObj.msg != null) {
            toastShort(baseFailObj.msg);
        }

        videoFragmentAdapter.refreshMyCollection(new ArrayList<ObjResource>());
    }
    @Override
    public void onGetRecentCamera(List<ObjResource> recentCameraList) {
        videoFragmentAdapter.refreshRecently(recentCameraList);
    }
    @Override
    public void onGetRecentCameraFail(String errCode, String msg) {
        videoFragmentAdapter.refreshRecently(new ArrayList<ObjResource>());
        toastShort(msg);
    }
    @Override
    public void onPutRecentCamera() {

    }
    @Override
    public void onPutRecentCameraFail(String errCode, String msg) {

    }
    @OnClick({R.id.scenario_change, R.id.check_day, R.id.video_ptz_bg, R.id.video_list_or_grid, R.id.video_capture, R.id.video_record, R.id.check_week, R.id.video_more_store, R.id.guide_img, R.id.video_go_to_playback, R.id.video_evaluate, R.id.video_talk_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scenario_change:
                // A second tap on the scene button closes the popup. Otherwise scene tabs are
                // fetched for mStoreID and shown when they arrive, and both outcomes hide the wait
                // view on the UI thread.
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {
                    showWait();
                    SceneTabReq sceneTabReq = new SceneTabReq();
                    sceneTabReq.setStoreId(mStoreID);
                    JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(sceneTabReq.toParams(), sceneTabReq, "100001");
                    AsyncHttpExecute.executeHttpPost(MyHttpURL.GET_SCENE_TAB, jsonObject.toString(), new GenericHandler<SceneTabRes>() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String content, final SceneTabRes res) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideWait();
                                    if (res != null && res.getData() != null) {

                                        dataBeans = res.getData();
                                        showPopup(dataBeans);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFail(int statusCode, Header[] headers, String content, Exception error) {
                            // The failure text prefers the response body, then the exception
                            // message. Nothing is shown when both are empty.
                            final String failMsg = !TextUtils.isEmpty(content) ? content : (error != null ? error.getMessage() : null);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideWait();
                                    if (!TextUtils.isEmpty(failMsg)) {
                                        toastShort(failMsg);
                                    }
                                }
                            });
                        }
                    });
                }
                break;
            case R.id.video_list_or_grid:
                // The list/grid flag lives in RoboApp and is shared. Only the current page
                // is updated here.
                if (RoboApp.getInstance().isShowPic) {
                    RoboApp.getInstance().isShowPic = false;
                    video_list_or_grid.setBackgroundResource(R.drawable.video_layout_grid_bg);
                    VideoFragment video = (VideoFragment) videoFragmentAdapter.getItem(viewPager.getCurrentItem());
                    video.setPicMode(RoboApp.getInstance().isShowPic);
                } else {
                    RoboApp.getInstance().isShowPic = true;
                    video_list_or_grid.setBackgroundResource(R.drawable.video_layout_list_bg);
                    VideoFragment video = (VideoFragment) videoFragmentAdapter.getItem(viewPager.getCurrentItem());
                    video.setPicMode(RoboApp.getInstance().isShowPic);
                }
                break;
            case R.id.check_day:
                // The day and week tabs request device and cloud lists through their refresh tags.
                EventBus.getDefault().post(new Object(), "TAG_PLAY_BACK_REFRESH_LOCAL");
                break;
            case R.id.check_week:
                EventBus.getDefault().post(new Object(), "TAG_PLAY_BACK_REFRESH_CLOUD");
                break;
            case R.id.video_more_store:
                // Opens the store list and closes this screen.
                Intent intent = new Intent(mContext, SelectStoreListAct.class);
                intent.putExtra("type", 0);
                mContext.startActivity(intent);
                this.finish();
                break;
            case R.id.guide_img:
                setGuideView();
                break;
            case R.id.video_go_to_playback:
                ClickAgent.onEvent(mContext, "video_replay_start");
                // Live tools are torn down before playback: recording, talk, live play, the preset
                // and PTZ views, the flow and record timers, and the mirror helper.
                if (myEZPlayer != null) {
                    if (myEZPlayer.bIsRecording) {
                        myEZPlayer.stopRecord();
                        if (recoedTimer != null) {
                            recoedTimer.cancel();
                        }
                        mRealPlayRecordLy.setVisibility(View.GONE);
                    }
                    if (isStartTalk) {
                        stopVoiceTalk();
                    }
                    myEZPlayer.stopRealPlay();
                    videoFragmentAdapter.cancelPlaying();
                }

                if (ui_yuzhidian != null) {
                    ui_yuzhidian.destory();
                }
                if (ui_horizontalPTZ != null) {
                    ui_horizontalPTZ.destory();
                }
                if (ui_verticalPTZ != null) {
                    ui_verticalPTZ.destory();
                }
                if (setFlowTimer != null) {
                    setFlowTimer.cancel();
                }
                if (recoedTimer != null) {
                    recoedTimer.cancel();
                }
                if (ezvizMirrorBiz != null) {
                    ezvizMirrorBiz.destory();
                }
                // Store mode needs a camera, and without one the layout stays live. A missing
                // player is created to report to EZhandler, and its success requests the list.
                // Otherwise today's bounds are set and the list is requested at once.
                if (!isMsg) {
                    if (playingResource == null) {
                        break;
                    }
                    if (myEZPlayer == null) {
                        myEZPlayer = new MyEZPlayer(EZhandler, RoboApp.getInstance());
                        myEZPlayer.setSurfaceView(mRealPlaySv);
                        myEZPlayer.creatNewPlayer(playingResource.getDeviceSerial(), playingResource.getChannelNo(), onCreatePlayerListen);
                    } else {
                        Calendar calendar = Calendar.getInstance();
                        pickCalendarstart.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
                        pickCalendarend.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 23, 59, 59);
                        EventBus.getDefault().post(new Object(), "TAG_PLAY_BACK_REFRESH_LOCAL");
                    }
                } else {
                    // Message mode takes the bounds from queryDate. The list comes from the player
                    // created in initPlayBackView.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(queryDate);
                    pickCalendarstart.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
                    pickCalendarend.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 23, 59, 59);
                }
                showOpenAnim();
                break;
            case R.id.video_evaluate:
                tempPatrol();
                break;
            case R.id.video_talk_back:
                talk();
                break;
            case R.id.video_ptz_bg:
                if (mStatus != 3) {
                    toastShort(getString(R.string.video_real_not_start));
                    return;
                }
                ui_verticalPTZ = new UI_VerticalPTZ(NewRealPlayActivity.this, parentView, playingResource);
                ui_verticalPTZ.showPtzPopupWindowNew();
                // Opening the vertical PTZ popup hides the portrait bottom bar.
                video_play_portrait_bottom.setVisibility(View.GONE);
                break;
            case R.id.video_capture:
                capture();
                break;
            case R.id.video_record:
                videoRecord();
                break;
            default:
                break;
        }
    }
    @OnClick(R.id.loading_play_btn)
    public void onPlayClicked(View v) {
        // Plays the file at index again from its start, after stopping any running playback.
        if (isPlayBacking) {
            isPlayBacking = false;
            myEZPlayer.stopBackPlay();
        }
        touch_progress_layout.setVisibility(View.VISIBLE);
        mRealPlaySv.setVisibility(View.VISIBLE);
        loading_play_btn.setVisibility(View.GONE);
        myEZPlayer.startBackPlay(index);
    }
    private void showPopup(List<SceneTabRes.DataBean> dataBeans) {
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.video_popup_window, null, true);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.scene_tab);
        // Tabs are laid out in rows that wrap.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW); //设置主轴排列方式
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        recyclerView.setLayoutManager(layoutManager);
        SceneTabsAdapter sceneTabsAdapter = new SceneTabsAdapter(this, dataBeans);
        sceneTabsAdapter.setOnClickItem(new SceneTabsAdapter.OnClickItem() {
            @Override
            public void getItem(SceneTabRes.DataBean item) {
                if (item != null) {
                    // The tab named with the literal 全部 clears the scene filter, and any other tab
                    // sets it to its scene id.
                    if ("全部".equals(item.getSceneName())) {
                        RoboApp.getInstance().sceneId = null;
                    } else {
                        RoboApp.getInstance().sceneId = item.getSceneId();
                    }
                    reFresh();
                }
            }
        });
        recyclerView.setAdapter(sceneTabsAdapter);
        //创建PopupWindow对象，其中：
        //第一个参数是用于PopupWindow中的View，第二个参数是PopupWindow的宽度，
        //第三个参数是PopupWindow的高度
        mPopupWindow = new MIUIPopup(contentView,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.showAsDropDown(scenario_change);
    }
    private void reFresh() {
        // Closes the popup and calls setUserVisibleHint(true) again on the current page after the
        // shared sceneId changed.
        mPopupWindow.dismiss();
        Fragment curFm = videoFragmentAdapter.getItem(viewPager.getCurrentItem());
        if (curFm != null) {
            curFm.setUserVisibleHint(true);
        }
    }
    /**
     * 隐藏竖屏底部栏，并以动画显示回放控制区域
     */
    private void showOpenAnim() {
        // isPlaybackLayout turns true only at the animation's end, so taps during the animation
        // still get live handling.
        video_play_portrait_bottom.setVisibility(View.GONE);
        realplay_control_rl.setVisibility(View.GONE);
        Animation animation_show = AnimationUtils.loadAnimation(this, R.anim.ptz_ctrl_center_show);
        animation_show.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                new_below_surface_playback_Rl_layout.setVisibility(View.VISIBLE);
                setLoadingVisibility(View.GONE);
                isPlaybackLayout = true;
                guide_img.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        new_below_surface_playback_Rl_layout.startAnimation(animation_show);
    }
    @Override
    public void onBackPressed() {
        // In landscape, back returns to portrait through the playback orientation helper instead
        // of leaving.
        if (getResources().getConfiguration().orientation !=
                Configuration.ORIENTATION_PORTRAIT) {
            mScreenOrientationHelper.portrait();
        } else {
            finish();
        }
    }
    //还原横竖屏视图
    private void onOrientationChanged() {
        setRemoteListSvLayout();
        // mOrientation holds a Configuration value, compared here with the ActivityInfo constant;
        // both portrait constants are 1.
        if (mOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            // 退出全屏时显示状态栏
            fullScreen(false);
        } else {
            fullScreen(true);
        }

    }
    private void setRemoteListSvLayout() {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;
        int height = metric.heightPixels;
        int screenWidth = width;
        // The surface takes the screen width, 200 dp high in portrait and the full screen height
        // otherwise, centred in its parent. For example, 1080 × 1920 in landscape gives 1080 ×
        // 1920.
        int svHeight = (mOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) ? Dip2PXUtil.dip2px(this, 200) : height;
        RelativeLayout.LayoutParams svLp = new RelativeLayout.LayoutParams(screenWidth, svHeight);
        svLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mRealPlaySv.setLayoutParams(svLp);
    }
    /**
     * 横竖屏处理
     *
     * @param enable 是否全屏
     */
    private void fullScreen(boolean enable) {
        // Fullscreen adds FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS, and leaving it clears both.
        if (enable) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }
    private void startPlayBackForTime(int index, long puaseTime) {
        EZDeviceRecordFile ezDeviceRecordFile = myEZPlayer.getRecordFile(index);
        // A puaseTime of 0 plays the file from its own start. Any other value plays a new record
        // file from the paused moment to the file's stop, and the listed file keeps its start.
        if (puaseTime != 0) {
            Calendar recoveryTime = Calendar.getInstance();
            recoveryTime.setTime(new Date(puaseTime));
            EZDeviceRecordFile dst = new EZDeviceRecordFile();
            dst.setStartTime(recoveryTime);
            dst.setStopTime(ezDeviceRecordFile.getStopTime());
            ezDeviceRecordFile = dst;
        }
        myEZPlayer.getEzPlayer().startPlayback(ezDeviceRecordFile);
    }
    private void getIntentData() {
        // Only message mode reads extras here, under its own keys such as storeId and resouceId.
        isMsg = getIntent().getBooleanExtra("IS_MSG", false);
        if (isMsg) {
            storeUserID = getIntent().getStringExtra("STORE_USER_ID");
            resourceName = getIntent().getStringExtra("ResourceName");
            if (StringUtil.isStrNotEmpty(resourceName)) {
                resName = getIntent().getStringExtra("ResourceName");
            }
            deviceSerial = getIntent().getStringExtra("deviceSerial");
            channelNo = getIntent().getIntExtra("channelNo", 1);
            P.I("deviceSerial:" + deviceSerial + "  channelNo:" + channelNo);
            queryDate = getIntent().getLongExtra("queryDate", 0);
            resourceId = getIntent().getStringExtra("resouceId");
            if (StringUtil.isStrNotEmpty(resourceId)) {
                resID = getIntent().getStringExtra("resouceId");
            }
            mStoreID = getIntent().getStringExtra("storeId");
            if (StringUtil.isStrNotEmpty(mStoreID)) {
                storeId = getIntent().getStringExtra("storeId");
                storeID = getIntent().getStringExtra("storeId");
            }
            if (StringUtil.isStrNotEmpty(storeUserID)) {
                storeUserId = getIntent().getStringExtra("STORE_USER_ID");
            }
            // Always false here, so the first list in message mode is searched for queryDate.
            hasPlayedMsgBackFile = !isMsg;
            sore_name = getIntent().getStringExtra("STORE_NAME");
            if (StringUtil.isStrNotEmpty(sore_name)) {
                storeName = getIntent().getStringExtra("STORE_NAME");
            }
            titleString = getIntent().getStringExtra("STORE_MESSAGE_TITLE");
            // The activity asks to finish when deviceSerial is missing. storeId is set only from a
            // non-empty extra, so an empty one also ends the activity.
            if (deviceSerial == null) {
                toastShort("deviceSerial不存在");
                finish();
            }
            if (storeId == null) {
                toastShort("storeId不存在");
                finish();
            }
        }
    }
    @Subscriber(tag = "TAG_PLAY_BACK_REFRESH_LOCAL")
    public void onRefreshLocalPlayback(Object obj) {
        // Lists device recordings for the day of queryDate, or today when it is 0, and restarts
        // index at 0. The ruler bounds come from pickCalendarstart and pickCalendarend, which the
        // callers set.
        Calendar[] calendars = null;
        if (queryDate != 0) {
            calendars = getQueryDate(new Date(queryDate));
        } else {
            calendars = getQueryDate(new Date());
        }
        index = 0;
        if (isMsg) {
            myEZPlayer.getPlayeBack(deviceSerial, channelNo, calendars[0], calendars[1], onGetPlayBackLocalLsn);
        } else {
            myEZPlayer.getPlayeBack(playingResource.getDeviceSerial(), playingResource.getChannelNo(), calendars[0], calendars[1], onGetPlayBackLocalLsn);
        }
    }
    @Subscriber(tag = "TAG_PLAY_BACK_REFRESH_CLOUD")
    public void onRefreshCloudPlayback(Object obj) {
        // Cloud version of onRefreshLocalPlayback, with the same day choice and the same index
        // reset.
        Calendar[] calendars = null;
        if (queryDate != 0) {
            calendars = getQueryDate(new Date(queryDate));
        } else {
            calendars = getQueryDate(new Date());
        }
        index = 0;
        if (isMsg) {
            myEZPlayer.getPlayeCloudBack(deviceSerial, channelNo, calendars[0], calendars[1], onGetPlayCloudBackLocalLsn);
        } else {

            myEZPlayer.getPlayeCloudBack(playingResource.getDeviceSerial(), playingResource.getChannelNo(), calendars[0], calendars[1], onGetPlayCloudBackLocalLsn);
        }

    }
    private void startUpdateTimer() {
        // Replaces any earlier timer. Each tick runs on the UI thread.
        if (updateTimer != null) {
            updateTimer.cancel();
        }
        updateTimer = new Timer();
        updateTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Ticks do nothing while there is no record file at the current index or
                        // the player has no OSD time yet, nor once onDestroy released the player.
                        if (myEZPlayer != null && myEZPlayer.getEzPlayer() != null && myEZPlayer.getRecordFile(index) != null) {
                            Calendar calendar = myEZPlayer.getEzPlayer().getOSDTime();
                            if (calendar != null) {
                                long time = calendar.getTimeInMillis();
                                long begin = myEZPlayer.getRecordFile(index).getStartTime().getTimeInMillis();
                                long end = myEZPlayer.getRecordFile(index).getStopTime().getTimeInMillis();
                                // Progress is the OSD offset per mille of the file. For example,
                                // 10:02:30 in a 10:00:00 to 10:10:00 file gives 150000 × 1000 /
                                // 600000 = 250, and the label shows 150 s.
                                double d1 = (double) ((time-begin)*1000) / (double) (end - begin);
                                int i1 = (int) d1;
                                progress_seekbar.setProgress(i1);
                                int i = (int) ((time-begin) / 1000);
                                String convToUIDuration = RemoteListUtil.convToUIDuration(i);
                                begin_time_tv.setText(convToUIDuration);
                            }
                        }
                    }
                });
            }
        }, 0, 1000);
    }
    private void playErrorViewChange() {
        // Resets the seekbar, hides the progress area and offers the play button again.
        progress_seekbar.setProgress(0);
        touch_progress_layout.setVisibility(View.GONE);
        loading_play_btn.setVisibility(View.VISIBLE);
    }
    @Subscriber(tag = "TAG_PLAY_BACK_PLAY_CLICK")
    public void onItemClick(Object obj) {
        // The event object must be an Integer, since the cast unboxes it. Any running playback is
        // stopped before the file at that index plays from its start.
        index = (int) obj;
        if (isPlayBacking) {
            isPlayBacking = false;
            myEZPlayer.stopBackPlay();
        }
        progress_seekbar.setProgress(0);
        touch_progress_layout.setVisibility(View.VISIBLE);
        mRealPlaySv.setVisibility(View.VISIBLE);
        loading_play_btn.setVisibility(View.GONE);
        resetStartEndTime(-1);
        myEZPlayer.startBackPlay(index);
    }
    private void resetStartEndTime(long time) {
        // A time of -1 shows zeros as the start. Any other value shows its offset into the file at
        // index. The end label always shows the file's length.
        if (myEZPlayer != null && myEZPlayer.getRecordFile(index) != null) {
            // The millisecond span is cast to int before the division by 1000, so it must stay
            // below about 24.8 days. For example, a 10:00:00 to 10:10:00 file gives 600 s.
            int i = (int) (myEZPlayer.getRecordFile(index).getStopTime().getTimeInMillis() - myEZPlayer.getRecordFile(index).getStartTime().getTimeInMillis()) / 1000;
            if (time == -1) {
                begin_time_tv.setText("00:00:00");
            } else {
                int i1 = (int) ((time - myEZPlayer.getRecordFile(index).getStartTime().getTimeInMillis()) / 1000);
                String convToUIDuration = RemoteListUtil.convToUIDuration(i1);
                begin_time_tv.setText(convToUIDuration);
            }
            String convToUIDuration = RemoteListUtil.convToUIDuration(i);
            end_time_tv.setText(convToUIDuration);
        }
    }
    // 通过Date获取当天的起止时间
    private Calendar[] getQueryDate(Date date) {
        // The day's bounds are 00:00:00 and 23:59:59. The milliseconds of the given date are kept
        // in both.
        Calendar startTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();
        startTime.setTime(date);
        endTime.setTime(date);
        startTime.set(Calendar.HOUR_OF_DAY, 0);
        startTime.set(Calendar.MINUTE, 0);
        startTime.set(Calendar.SECOND, 0);

        endTime.set(Calendar.HOUR_OF_DAY, 23);
        endTime.set(Calendar.MINUTE, 59);
        endTime.set(Calendar.SECOND, 59);
        return new Calendar[]{startTime, endTime};
    }
    private void animationUp() {
        // On first use, deltaY is the sum of four views' heights.
        isUp = true;
        onAnimationFinish = false;
        if (deltaY == 0) {
            int height1 = $(R.id.llMenu).getHeight();
            int height2 = $(R.id.fuck).getHeight();
            int height3 = $(R.id.info).getHeight();
            int height4 = $(R.id.fuck2).getHeight();
            deltaY = height1 + height2 + height3 + height4;
        }
        //保持原先上浮之后的高度
        ViewGroup.LayoutParams layoutParams = upRelative.getLayoutParams();
        // For example, a height of 800 and a deltaY of 300 give 1100. The view then moves up by
        // 300, so its visible bottom stays in place.
        layoutParams.height = upRelative.getHeight() + deltaY;
        upRelative.setLayoutParams(layoutParams);
        upRelative.requestLayout();

        ValueAnimator animator = ValueAnimator.ofFloat(upRelative.getTranslationY(), upRelative.getTranslationY() - deltaY);
        animator.setTarget(upRelative);
        animator.setDuration(500L).start();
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
    private void animationDown() {
        isUp = false;
        onAnimationFinish = false;

        // Moves upRelative back down by deltaY, then shrinks it by the same amount when the
        // animation ends.
        ValueAnimator animator = ValueAnimator.ofFloat(upRelative.getTranslationY(), upRelative.getTranslationY() + deltaY);
        animator.setTarget(upRelative);
        animator.setDuration(500L).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                upRelative.setTranslationY((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                //最终reset高度
                ViewGroup.LayoutParams layoutParams = upRelative.getLayoutParams();
                layoutParams.height = upRelative.getHeight() - deltaY;
                upRelative.setLayoutParams(layoutParams);
                upRelative.requestLayout();

                onAnimationFinish = true;
            }
        });
    }
    @OnClick(R.id.rlShortDescription)
    public void onRlShortDescriptionClick() {
        // Taps while an animation runs are ignored; otherwise the panel moves in the direction
        // opposite to isUp.
        if (onAnimationFinish) {
            if (isUp) {
                animationDown();
            } else {
                animationUp();
            }
        }
    }
    @OnClick(R.id.realplay_sv)
    public void onremotePlaybackWndSvClick() {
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
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            control_area.setVisibility(View.GONE);
                        }
                    });
                }
            }, 5000L);
        }
    }
    @OnClick({R.id.tvPlayPause, R.id.tvCapture, R.id.tvTempPatrol, R.id.tvClip})
    public void onPorViewClicked(View view) {
        // Text-button bar for playback. The image-button handler below covers the same four
        // actions.
        switch (view.getId()) {
            case R.id.tvPlayPause:
                //暂停继续播放功能调用
                ClickAgent.onEvent(mContext, "video_replay_function");
                onPausePlay();
                break;
            case R.id.tvCapture:
                //截图功能调用
                onCaptureClick();
                break;
            case R.id.tvTempPatrol:
                //临时巡检功能调用
                onScanShopBtn();
                break;
            case R.id.tvClip:
                //录像功能调用
                onRecordClick();
                break;
        }
    }
    @OnClick({R.id.remote_playback_pause_btn, R.id.remote_playback_sound_btn, R.id.remote_playback_capture_btn, R.id.remote_playback_scan_shop_btn,
            R.id.remote_playback_video_recording_btn, R.id.fullscreen_button_playback})
    public void onPlaybackViewClicked(View view) {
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
    private void onPausePlay() {
        // Pausing saves the OSD time, ends any recording and stops the stream, and isPlayBacking
        // stays true.
        if (!isPlayBacking) {
            toastShort(getString(R.string.video_back_not_start));
        } else if (myEZPlayer != null) {
            if (!isPause) {
                if (myEZPlayer.bIsRecording) {
                    myEZPlayer.stopRecord();
                }
                remotePlaybackPauseBtn.setBackgroundResource(R.drawable.remote_list_play_btn_selector);
                Drawable drawable = getDrawble(R.drawable.video_btn_play);
                tvPlayPause.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                Calendar calendar = myEZPlayer.getEzPlayer().getOSDTime();
                if (calendar != null) {
                    puaseTime = calendar.getTimeInMillis();
                }
                myEZPlayer.stopBackPlay();
                isPause = true;
            } else {
                // Resuming plays from puaseTime through timeRulerPlayBack, so it follows that
                // method's rules for where play starts.
                remotePlaybackPauseBtn.setBackgroundResource(R.drawable.ez_remote_list_pause_btn_selector);
                Drawable drawable = getDrawble(R.drawable.video_bt_pause);
                tvPlayPause.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                touch_progress_layout.setVisibility(View.VISIBLE);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(puaseTime);
                timeRulerPlayBack(calendar);
                isPause = false;
            }
        }
    }
    /**
     * Runs only while playback is running and not paused, and only for a storePatroller on
     * storeUserId. A successful capture opens RadomXunStoreActivity with both image paths and the
     * store and resource ids.
     */
    private void onScanShopBtn(){
        // Works only while playback runs unpaused, and only for a storePatroller. The capture is
        // named from deviceSerial, and the scan screen gets storeID, resID and resName.
        if(isPlayBacking && !isPause){
            if (Authority.getAuthority(storeUserId) != Identity.storePatroller) {
                Toaster.showShort(mContext, getString(R.string.video_no_quanxian) );
            } else {
                String fileName = LocalFileUtil.getFormatedFileName(deviceSerial);
                final String path = LocalFileUtil.getCaptureFileFullPath(fileName, true);
                final String thumnailPath = LocalFileUtil.getThumbnailsFileFullPath(fileName, true);
                myEZPlayer.capture(path, thumnailPath, new OnCaptureLsn() {
                    @Override
                    public void onSuccess(String msg) {
                        _ObjCapturePath mobjCap = new _ObjCapturePath();
                        mobjCap.setOriPath(path);
                        mobjCap.setThuPath(thumnailPath);

                        Intent intent = new Intent(NewRealPlayActivity.this, RadomXunStoreActivity.class);
                        intent.putExtra("STORE_ID",storeID);
                        intent.putExtra("THU_PATH", mobjCap.getThuPath());
                        intent.putExtra("ORI_PATH", mobjCap.getOriPath());
                        intent.putExtra("RESOURCE_ID",resID);
                        intent.putExtra("RESOURCE_NAME",resName);
                        startActivityForResult(intent, 1001);
                    }

                    @Override
                    public void onError(String msg) {
                        toastShort(msg);

                    }
                });

            }
        }else{
            toastShort(getString(R.string.video_back_not_start));
        }
    }
    /**声音按钮点击响应*/
    private void onSoundClick(){
        // The icon and flag follow the value returned by closeSound or openSound. For example, a
        // close that returns false leaves sound marked open.
        if (!isPlayBacking) {
            toastShort(getString(R.string.video_back_not_start));
            return;
        }
        if (myEZPlayer != null) {
            if (mIsAudioOpen) {
                if (myEZPlayer.closeSound()) {
                    remotePlaybackSoundBtn.setBackgroundResource(R.drawable.remote_list_soundoff_btn_selector);
                    mIsAudioOpen = false;
                } else {
                    remotePlaybackSoundBtn.setBackgroundResource(R.drawable.ezopen_vertical_preview_sound_selector);
                    mIsAudioOpen=true;
                }
            } else {
                if (myEZPlayer.openSound()) {
                    remotePlaybackSoundBtn.setBackgroundResource(R.drawable.ezopen_vertical_preview_sound_selector);
                    mIsAudioOpen=true;
                } else {
                    remotePlaybackSoundBtn.setBackgroundResource(R.drawable.remote_list_soundoff_btn_selector);
                    mIsAudioOpen=false;
                }
            }
        }
    }
    private void onCaptureClick(){
        // The files are named from deviceSerial, which only message mode sets. An empty serial
        // uses the literal 123456789 instead.
        if (!isPlayBacking || isPause) {// 未开始回放或已暂停时只提示
            toastShort(getString(R.string.video_back_not_start));
            return;
        }
        if (myEZPlayer != null) {
            String fileName = LocalFileUtil.getFormatedFileName(!TextUtils.isEmpty(deviceSerial)?deviceSerial:"123456789");
            final String path = LocalFileUtil.getCaptureFileFullPath(fileName, true);
            final String thumnailPath = LocalFileUtil.getThumbnailsFileFullPath(fileName, true);
            myEZPlayer.capture(path, thumnailPath, new OnCaptureLsn() {
                @Override
                public void onSuccess(String msg) {
                    toastShort(msg);
                }

                @Override
                public void onError(String msg) {
                    toastShort(msg);
                }
            });
        }
    }
    private void updateRecordTime(){
        remoteplaybackRecordIv.setVisibility(View.VISIBLE);
        remoteplaybackRecordLy.setVisibility(View.VISIBLE);
        remoteplaybackRecordTv.setVisibility(View.VISIBLE);
        // Hours are dropped, so 3725 s shows as "02:05". String.format here uses the default
        // locale.
        int leftSecond = recodTime % 3600;
        int minitue = leftSecond / 60;
        int second = leftSecond % 60;
        String recordTime = String.format("%02d:%02d", minitue, second);
        remoteplaybackRecordTv.setText(recordTime);
    }
    private void stopRecordViewChange(){
        // Hides the playback recording label and zeroes the counter.
        remoteplaybackRecordIv.setVisibility(View.GONE);
        remoteplaybackRecordLy.setVisibility(View.GONE);
        remoteplaybackRecordTv.setVisibility(View.GONE);
        recodTime = 0;
    }
    private void onRecordClick(){
        // Toggles playback recording, which works only while playback runs unpaused. The timer it
        // starts is the same recoedTimer that live recording uses.
        if (!isPlayBacking || isPause) {// 未开始回放或已暂停时只提示
            toastShort(getString(R.string.video_back_not_start));
            return;
        }
        if (myEZPlayer != null) {
            if (myEZPlayer.bIsRecording) {
                myEZPlayer.stopRecord();
            }else {

                myEZPlayer.initAudio(getApplication());

                String fileName = LocalFileUtil.getFormatedFileName(deviceSerial);
                final String filePath = LocalFileUtil.getRecordFileFullPath(fileName, true);
                final String thumnailPath = LocalFileUtil.getThumbnailsFileFullPath(fileName, true);
                myEZPlayer.startRecord(filePath, thumnailPath, new OnRecordLsn() {
                    @Override
                    public void onStart() {
                        recoedTimer = new Timer();
                        recoedTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                recodTime++;
                                NewRealPlayActivity.this.runOnUiThread(new Runnable() {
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
                        toastShort(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        if (recoedTimer != null) {
                            recoedTimer.cancel();
                        }
                        stopRecordViewChange();
                        toastShort(msg);
                    }
                });

            }
        }
    }
    /**回放日期*/
    @OnClick(R.id.tvDate)
    public void onTvDateClick() {
        goToCalendar();
    }
    /**时间选择*/
    private void goToCalendar() {
        Date dateFirst = null;
        // The date picker opens only when the device clock is not before 2012-01-01; otherwise
        // calendar_setting_error is toasted.
        try{
            dateFirst = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA).parse("2012-01-01");
        }catch (ParseException e){
            e.printStackTrace();
        }
        if(null != dateFirst && new Date().before(dateFirst)) {
            Toaster.showShort(this , R.string.calendar_setting_error);
        }else{
            showDatePicker();
        }
    }
    private void showDatePicker() {
        Calendar nowCalendar = Calendar.getInstance();
        // The picker opens on queryDate's day, or on today when queryDate is 0.
        if (queryDate == 0) {
            nowCalendar.setTimeInMillis(new Date().getTime());
        } else {
            nowCalendar.setTimeInMillis(queryDate);
        }

        final DatePickerDialog dpd = new DatePickerDialog(this, null, nowCalendar.get(Calendar.YEAR), nowCalendar
                .get(Calendar.MONTH), nowCalendar.get(Calendar.DAY_OF_MONTH));
        dpd.setCancelable(true);
        dpd.setTitle(R.string.select_date);
        dpd.setCanceledOnTouchOutside(true);
        dpd.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.certain), new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dg, int which) {

                DatePicker dp = dpd.getDatePicker();
                // Calendar.getInstance keeps the current time of day, so picking 5 March at 14:20
                // sets queryDate to 5 March 14:20.
                Calendar selectCalendar = Calendar.getInstance();
                if (dp != null) {
                    selectCalendar.set(Calendar.YEAR, dp.getYear());
                    selectCalendar.set(Calendar.MONTH, dp.getMonth());
                    selectCalendar.set(Calendar.DAY_OF_MONTH, dp.getDayOfMonth());
                    queryDate = selectCalendar.getTime().getTime();
                    if (myEZPlayer != null) {
                        myEZPlayer.stopBackPlay();
                    }
                    if (playBackFragmentAdatper != null) {
                        playBackFragmentAdatper.getLocalFragment().setRefreshing(false);
                    }
                    // The chosen day is then listed as a day tapped in the calendar is: it bounds
                    // the ruler, and the checked tab picks device or cloud recordings.
                    pickCalendarstart.set(dp.getYear(), dp.getMonth(), dp.getDayOfMonth(), 0, 0, 0);
                    pickCalendarend.set(dp.getYear(), dp.getMonth(), dp.getDayOfMonth(), 23, 59, 59);
                    if (check_day.isChecked()) {
                        onRefreshLocalPlayback(null);
                    } else {
                        onRefreshCloudPlayback(null);
                    }
                }
            }
        });
        dpd.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!isFinishing()) {
                    dialog.dismiss();
                }
            }
        });
        dpd.show();
    }
    /**回放底部按钮*/
    @OnClick({R.id.play,R.id.evaluation,R.id.capture_playback,R.id.clip_playback})
    public void onPlayBackBottomClick(View v) {
        // play stops any playback and animates back to the live layout; live play itself is not
        // restarted here.
        switch (v.getId()){
            case R.id.play://返回直播
                if(isPlayBacking){
                    isPlayBacking = false;
                    myEZPlayer.stopBackPlay();
                }
                showCloseAnim();
                break;
            case R.id.evaluation://扫一扫
                onScanShopBtn();
                break;
            case R.id.capture_playback://截屏
                onCaptureClick();
                break;
            case R.id.clip_playback://录屏
                onRecordClick();
                break;
        }
    }
    /**隐藏回放底部布局动画*/
    private void showCloseAnim() {
        // The day tab is checked again, so the next playback opens on device recordings.
        check_day.setChecked(true);
        Animation animation_hide = AnimationUtils.loadAnimation(NewRealPlayActivity.this, R.anim.ptz_ctrl_center_hide);
        animation_hide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                new_below_surface_playback_Rl_layout.setVisibility(View.INVISIBLE);
                video_play_portrait_bottom.setVisibility(View.VISIBLE);
                isPlaybackLayout = false;
                control_area.setVisibility(View.GONE);
                touch_progress_layout.setVisibility(View.GONE);
                loading_play_btn.setVisibility(View.GONE);
                guide_img.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        new_below_surface_playback_Rl_layout.startAnimation(animation_hide);
    }
    private void setGuideView(){
        // Builds four guide steps on the live tools and chains them by taps: 1 to 2, then 3 only
        // with patrol authority, then 4. guideView3 is built only with that authority, and step
        // 4's offset differs without it.
        View view_video_list_or_grid = LayoutInflater.from(this).inflate(R.layout.guide_up,null);
        TextView textView = (TextView) view_video_list_or_grid.findViewById(R.id.guide_tv);
        textView.setText(R.string.video_yindao_1);
        View view_playback = LayoutInflater.from(this).inflate(R.layout.guide_down,null);
        TextView textView2 = (TextView) view_playback.findViewById(R.id.guide_tv);
        textView2.setText(R.string.video_yindao_2);
        View view_capture = LayoutInflater.from(this).inflate(R.layout.guide_down,null);
        TextView textView3 = (TextView) view_capture.findViewById(R.id.guide_tv);
        textView3.setText(R.string.video_yindao_3);
        View view_ptz = LayoutInflater.from(this).inflate(R.layout.guide_down,null);
        TextView textView4 = (TextView) view_ptz.findViewById(R.id.guide_tv);
        textView4.setText(R.string.video_yindao_4);
        guideView1 = new GuideView.Builder(this)
                .setTargetView( video_list_or_grid)
                .setCustomGuideView(view_video_list_or_grid)
                .setDirction(GuideView.Direction.BOTTOM)
                .setBgColor(ContextCompat.getColor(this,R.color.shadow))
                .setOnclickListener(new GuideView.OnClickCallback() {
                    @Override
                    public void onClickedGuideView() {
                        guideView1.hide();
                        guideView2.show();
                    }
                })
                .setOffset(300,20)
                .build();
        guideView2 = new GuideView.Builder(this).setTargetView(videoGoToPlayback)
                .setCustomGuideView(view_playback)
                .setDirction(GuideView.Direction.TOP)
                .setBgColor(ContextCompat.getColor(this,R.color.shadow))
                .setOnclickListener(new GuideView.OnClickCallback() {
                    @Override
                    public void onClickedGuideView() {
                        guideView2.hide();
                        // Without patrol authority, step 3 is skipped and step 4 follows directly.
                        if (Authority.hasPatrollAuthority()) {
                            if(guideView3!=null){
                                guideView3.show();
                            }
                        } else {
                            guideView4.show();
                        }
                    }
                }).setOffset(-430,-20).build();

        if (Authority.hasPatrollAuthority()) {
            guideView3 = new GuideView.Builder(this).setTargetView(videoEvaluate)
                    .setCustomGuideView(view_capture)
                    .setDirction(GuideView.Direction.TOP)
                    .setBgColor(ContextCompat.getColor(this,R.color.shadow))
                    .setOnclickListener(new GuideView.OnClickCallback() {
                        @Override
                        public void onClickedGuideView() {
                            guideView3.hide();
                            guideView4.show();
                        }
                    }).setOffset(-260,-20).build();
        }
        if(Authority.hasPatrollAuthority()){
            guideView4 = new GuideView.Builder(this).setTargetView(videoPtzBg)
                    .setCustomGuideView(view_ptz)
                    .setDirction(GuideView.Direction.TOP)
                    .setBgColor(ContextCompat.getColor(this,R.color.shadow))
                    .setOnclickListener(new GuideView.OnClickCallback() {
                        @Override
                        public void onClickedGuideView() {
                            guideView4.hide();
                        }
                    }).setOffset(85,-20).build();
        }else{
            guideView4 = new GuideView.Builder(this).setTargetView(videoPtzBg)
                    .setCustomGuideView(view_ptz)
                    .setDirction(GuideView.Direction.TOP)
                    .setBgColor(ContextCompat.getColor(this,R.color.shadow))
                    .setOnclickListener(new GuideView.OnClickCallback() {
                        @Override
                        public void onClickedGuideView() {
                            guideView4.hide();
                        }
                    }).setOffset(0,-20).build();
        }

        guideView1.show();
    }
}

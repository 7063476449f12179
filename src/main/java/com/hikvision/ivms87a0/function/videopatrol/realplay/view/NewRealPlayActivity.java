package com.hikvision.ivms87a0.function.videopatrol.realplay.view;

import android.content.res.Configuration;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.videopatrol.playback.PlayBackFragmentAdatper;
import com.hikvision.ivms87a0.function.videopatrol.playback.ScreenOrientationHelper;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.ObjResource;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.SceneTabRes;
import com.hikvision.ivms87a0.function.videopatrol.realplay.biz.EzvizMirrorBiz;
import com.hikvision.ivms87a0.function.videopatrol.realplay.presenter.RTVideoPre;
import com.hikvision.ivms87a0.function.videopatrol.realplay.presenter.RecentCameraPresenter;
import com.hikvision.ivms87a0.widget.Dialog.WaitDialog;
import com.hikvision.ivms87a0.widget.MIUIPopup;
import com.hikvision.ivms87a0.widget.guideview.GuideView;
import com.hikvision.ivms87a0.widget.pagerslidingtabstrip.PagerSlidingTabStrip;
import com.hikvision.ivms87a0.widget.radiobutton.MyRadioButton;
import com.hikvision.ivms87a0.widget.timeRulerView.TimeRulerView;
import com.valtadex.ezplayerlib.player.MyEZPlayer;
import com.othershe.calendarview.CalendarView;
import com.videogo.exception.InnerException;
import com.videogo.exception.PlaySDKException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.util.Utils;
import com.videogo.widget.CheckTextButton;
import com.videogo.widget.CustomRect;
import com.videogo.widget.CustomTouchListener;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;

/**
 * Screen for live view and remote playback of a store's cameras. It acts as the view for both the
 * real-time video presenter and the recent-camera presenter. One surface and one set of overlays
 * serve both modes, switched by isPlaybackLayout.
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
    private List<SceneTabRes.DataBean> dataBeans;
    private String mStoreID = null;
    private String mCurDeviceSerial = null;
    private String mCurResourceId = null;
    private ObjResource playingResource = null;
    /**
     * Only the value 3 makes a successful quality change restart the stream. Any other value just
     * updates the quality button.
     */
    private int mStatus = 2;
    EzvizMirrorBiz ezvizMirrorBiz = null;
    EZOpenSDK mEZOpenSDK = null;
    WaitDialog mWaitDialog = null;
    RTVideoPre mRTVideoPre = null;
    boolean isFisrt2Video = false;
    String needPlayId = "";
    private Configuration newConfig;
    GuideView guideView1;
    GuideView guideView2;
    GuideView guideView3;
    GuideView guideView4;
    private long mStreamFlow;
    private ScreenOrientationHelper mScreenOrientationHelper;
    UI_FrameConfig ui_frameConfig;
    UI_HorizontalPTZ ui_horizontalPTZ;
    UI_VerticalPTZ ui_verticalPTZ;
    UI_yuzhidian ui_yuzhidian;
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
    Timer updateTimer;
    private Timer hideControlArea;
    Timer recoedTimer;
    private Timer setFlowTimer;
    Timer closeVoiceTalk;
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
     * Sound starts switched on.
     */
    private boolean isOpenSound = true;
    private boolean isCollectting = false;
    private boolean isPlaybackLayout;
    /**
     * May be null. The talk touch handler checks for that before use.
     */
    private MyEZPlayer myEZPlayer;
    @BindView(R.id.ivFold)
    ImageView ivFold;
    @BindView(R.id.upRelative)
    LinearLayout upRelative;
    @BindView(R.id.ivunFold)
    ImageView unFold;
    /**
     * Starts at -1 so that it matches no real tab index, which is never negative.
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
     * Press-and-hold talk on start_talk. Pressing down turns voice talk on and lifting turns it
     * off. Touches are ignored while there is no player.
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
            // Always returns true to consume the gesture. If it returned false for ACTION_DOWN,
            // the ACTION_UP that ends voice talk would not reach this listener.
            return true;
        }
    };
    /**
     * Zoom and drag on the video are allowed only while this is true.
     */
    boolean isStartDianziFangda = false;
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
                // Moves the player's display region from the old rect to the new one. SDK failures
                // are only printed, and the gesture carries on.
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

        // A tap toggles the info and control overlays. The playback branch below runs afterwards
        // and overrides that result.
        @Override
        public void onSingleClick() {

            // This unbraced if covers the whole if/else below. While the horizontal PTZ panel is
            // showing (stauts true), a tap leaves the overlays alone.
            if (ui_horizontalPTZ == null || !ui_horizontalPTZ.stauts)
                if (video_rlInfo.getVisibility() == View.VISIBLE || realplay_control_rl.getVisibility() == View.VISIBLE) {
                    setInfoAndControl(View.GONE);
                } else {
                    setInfoAndControl(View.VISIBLE);
                }
            // In the playback layout the live overlays are always forced hidden, and the tap
            // toggles control_area instead.
            if (isPlaybackLayout) {
                setInfoAndControl(View.GONE);

                // Only VISIBLE and GONE are toggled. An INVISIBLE control_area stays as it is.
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
    EZVideoLevelPopWindows.OnSetVideoLevelCallBack onSetVideoLevelCallBack = new EZVideoLevelPopWindows.OnSetVideoLevelCallBack() {
        @Override
        public void onSuccess() {
            // The level shown is refreshed before any restart, and the error path refreshes it
            // too, so the button follows the last reported result.
            setVideoLevel();
            // restart playback so the new video level takes effect
            if (mStatus == 3) {
                stopRealPlay();
                // The loading view is shown before the pause so that the gap between stop and
                // start is covered.
                setLoadingVisibility(View.VISIBLE);
                // Blocks the calling thread for 500 ms between stopping and starting the stream.
                SystemClock.sleep(500);
                startRealPlayNew();
            }
        }

        @Override
        public void onError(int errorCode) {
            // Refreshed even on failure, so the button shows the level that is really in effect.
            setVideoLevel();
            // 设置清晰度失败，提示错误码
            if (playingResource != null && playingResource.getDeviceType() != null &&
                    playingResource.getDeviceType().equals("10204") && playingResource.getChannelNo() == 1) {

            } else {
                // The toast is suppressed only for device type "10204" on channel 1. Every other
                // failure, including one with no playing resource or no device type, shows the
                // error code. The null checks keep the comparison from throwing.
                Utils.showToast(NewRealPlayActivity.this, R.string.realplay_set_vediomode_fail, errorCode);
            }
        }
    };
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
    public static final int MSG_PLAY_UI_UPDATE = 200;
    private int deltaY;
    @BindView(R.id.xundian)
    RelativeLayout xundian;
    private int panelHeight = 0;
    private static final long SCROLL_ANIMATION_DURATION = 500L;
    @BindView(R.id.llPanel)
    View panel;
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
     * Two separate instances, both set to the time the activity is created, so moving the start
     * does not move the end.
     */
    private Calendar pickCalendarstart = Calendar.getInstance();
    private Calendar pickCalendarend = Calendar.getInstance();
    private boolean playFirstOnlineDevice = false;
}

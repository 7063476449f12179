package com.hikvision.ivms87a0.function.videopatrol.realplay.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.hikvision.clickagent.ClickAgent;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.MyApplication;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.videopatrol.playback.ScreenOrientationHelper;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.ObjResource;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.SceneTabRes;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.util.Dip2PXUtil;
import com.hikvision.ivms87a0.util.StringUtil;
import com.hikvision.ivms87a0.widget.MIUIPopup;
import com.valtadex.ezplayerlib.player.MyEZPlayer;
import com.valtadex.ezplayerlib.util.RemoteListUtil;
import com.othershe.calendarview.CalendarView;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import org.simple.eventbus.Subscriber;

public class NewRealPlayActivity extends BaseAct implements
        IRTVideoView, IRecentCameraView {

    private String deviceSerial;// 设备序列号
    private int channelNo;// 通道号
    private String resID;
    private String storeID;
    private String storeName;
    private String mStoreID = null;

    private ObjResource playingResource = null;
    private MyEZPlayer myEZPlayer;// 萤石云控制器

    @BindView(R.id.calendar)
    CalendarView calendar;

    private List<SceneTabRes.DataBean> dataBeans;

    @BindView(R.id.info)
    RelativeLayout info;

    private boolean isPlaybackLayout;

    private MIUIPopup mPopupWindow;

    @BindView(R.id.realplay_sv)
    SurfaceView mRealPlaySv;

    private ScreenOrientationHelper mScreenOrientationHelper;

    @BindView(R.id.scenario_change)
    ImageButton scenario_change;

    private ViewPager viewPager;

    private int mOrientation = 1;

    @BindView(R.id.loading_play_btn)
    ImageView loading_play_btn;

    @BindView(R.id.new_below_surface_playback_Rl_layout)
    RelativeLayout new_below_surface_playback_Rl_layout;

    @OnClick(R.id.loading_play_btn)
    public void onPlayClicked(View v) {
        // The current playback is stopped before the file at index is started, so two streams
        // never run at once.
        if (isPlayBacking) {
            isPlayBacking = false;
            myEZPlayer.stopBackPlay();
        }
        touch_progress_layout.setVisibility(View.VISIBLE);
        mRealPlaySv.setVisibility(View.VISIBLE);
        loading_play_btn.setVisibility(View.GONE);
        myEZPlayer.startBackPlay(index);
    }

    @BindView(R.id.touch_progress_layout)
    LinearLayout touch_progress_layout;

    long puaseTime = 0;

    private void showPopup(List<SceneTabRes.DataBean> dataBeans) {
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.video_popup_window, null, true);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.scene_tab);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW); //设置主轴排列方式
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        recyclerView.setLayoutManager(layoutManager);
        SceneTabsAdapter sceneTabsAdapter = new SceneTabsAdapter(this, dataBeans);
        sceneTabsAdapter.setOnClickItem(new SceneTabsAdapter.OnClickItem() {
            @Override
            public void getItem(SceneTabRes.DataBean item) {
                if (item != null) {
                    // The "全部" tab sets the scene id to null; any other tab stores that tab's id.
                    if ("全部".equals(item.getSceneName())) {
                        MyApplication.getInstance().sceneId = null;
                    } else {
                        MyApplication.getInstance().sceneId = item.getSceneId();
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
        // The popup opens anchored below the scene switch button.
        mPopupWindow.showAsDropDown(scenario_change);
    }

    private void reFresh() {
        // This is reached only from a popup tab click, so mPopupWindow has been created by then.
        mPopupWindow.dismiss();
        Fragment curFm = videoFragmentAdapter.getItem(viewPager.getCurrentItem());
        if (curFm != null) {
            // Setting the visible hint again makes the current page react to the new scene id.
            curFm.setUserVisibleHint(true);
        }
    }

    private VideoFragmentAdapter videoFragmentAdapter;
    int index;

    /**
     * 隐藏竖屏底部栏，并以动画显示回放控制区域
     */
    private void showOpenAnim() {
        // The portrait bars are hidden as the animation starts. The playback area is shown and
        // isPlaybackLayout set only when it ends.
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
        // In landscape, back first returns to portrait, and only a back press in portrait closes
        // the screen.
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
        // In portrait the video is 200 dp high. In other orientations it fills the screen height,
        // and it always spans the full width.
        int svHeight = (mOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) ? Dip2PXUtil.dip2px(this, 200) : height;
        RelativeLayout.LayoutParams svLp = new RelativeLayout.LayoutParams(screenWidth, svHeight);
        svLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mRealPlaySv.setLayoutParams(svLp);
    }

    //暂停/恢复播放相关操作
    private boolean isPause = false;

    /**
     * 横竖屏处理
     *
     * @param enable 是否全屏
     */
    private void fullScreen(boolean enable) {
        if (enable) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // The fullscreen flag goes through the window attributes, and no-limits lets the video
            // extend under the system bars.
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            // Both flags are removed again so the status bar shows and the layout returns to its
            // normal bounds.
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    private void startPlayBackForTime(int index, long puaseTime) {
        EZDeviceRecordFile ezDeviceRecordFile = myEZPlayer.getRecordFile(index);
        // A puaseTime of 0 plays the file from its own start. Any other value moves the record
        // file's start time to the paused moment, so playback resumes there.
        if (puaseTime != 0) {
            Calendar recoveryTime = Calendar.getInstance();
            recoveryTime.setTime(new Date(puaseTime));
            ezDeviceRecordFile.setStartTime(recoveryTime);
        }
        myEZPlayer.getEzPlayer().startPlayback(ezDeviceRecordFile);
    }

    boolean isPlayBacking = false;

    /**
     * 获取传入参数
     */
    private String storeUserID = "";
    private String resourceName = "";
    private String storeUserId;
    private String resourceId = null;
    private String resName;
    private String storeId = null;
    private String sore_name = null;
    private String titleString = null;
    private boolean isMsg = false;
    private boolean hasPlayedMsgBackFile = true;
    private long queryDate = 0;
    private void getIntentData() {
        isMsg = getIntent().getBooleanExtra("IS_MSG", false);
        if (isMsg) {
            storeUserID = getIntent().getStringExtra("STORE_USER_ID");
            resourceName = getIntent().getStringExtra("ResourceName");
            // These fields are filled only when the extra is non-empty; otherwise they keep their
            // earlier values.
            if (StringUtil.isStrNotEmpty(resourceName)) {
                resName = getIntent().getStringExtra("ResourceName");
            }
            deviceSerial = getIntent().getStringExtra("deviceSerial");
            // The channel falls back to 1 when the extra is absent.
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
            // This always sets false here, because this branch runs only when isMsg is true.
            hasPlayedMsgBackFile = !isMsg;
            sore_name = getIntent().getStringExtra("STORE_NAME");
            if (StringUtil.isStrNotEmpty(sore_name)) {
                storeName = getIntent().getStringExtra("STORE_NAME");
            }
            titleString = getIntent().getStringExtra("STORE_MESSAGE_TITLE");
            // finish() does not end this method, so both checks run and both messages can show.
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
        Calendar[] calendars = null;
        // A queryDate of 0 means no date was passed in, so today's recordings are listed.
        if (queryDate != 0) {
            calendars = getQueryDate(new Date(queryDate));
        } else {
            calendars = getQueryDate(new Date());
        }
        // The index goes back to the first file, because the list that loads next replaces the old
        // one.
        index = 0;
        // In message mode the serial and channel come from the intent. Otherwise playingResource
        // must already be set.
        if (isMsg) {
            myEZPlayer.getPlayeBack(deviceSerial, channelNo, calendars[0], calendars[1], onGetPlayBackLocalLsn);
        } else {
            myEZPlayer.getPlayeBack(playingResource.getDeviceSerial(), playingResource.getChannelNo(), calendars[0], calendars[1], onGetPlayBackLocalLsn);
        }
    }

    @Subscriber(tag = "TAG_PLAY_BACK_REFRESH_CLOUD")
    public void onRefreshCloudPlayback(Object obj) {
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

    @BindView(R.id.begin_time_tv)
    TextView begin_time_tv;

    @BindView(R.id.end_time_tv)
    TextView end_time_tv;

    @BindView(R.id.progress_seekbar)
    SeekBar progress_seekbar;

    Timer updateTimer;

    /**
     * Any earlier ticker is cancelled first, so only one timer updates the progress bar. It fires
     * at once and then every 1000 ms.
     */
    private void startUpdateTimer() {
        if (updateTimer != null) {
            updateTimer.cancel();
        }
        updateTimer = new Timer();
        updateTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The Timer runs on its own thread, so the views are touched only inside
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Ticks do nothing while there is no record file at the current index or
                        // the player has no OSD time yet.
                        if (myEZPlayer != null && myEZPlayer.getRecordFile(index) != null) {
                            Calendar calendar = myEZPlayer.getEzPlayer().getOSDTime();
                            if (calendar != null) {
                                long time = calendar.getTimeInMillis();
                                long begin = myEZPlayer.getRecordFile(index).getStartTime().getTimeInMillis();
                                long end = myEZPlayer.getRecordFile(index).getStopTime().getTimeInMillis();
                                // Progress is kept in thousandths of the record file's length. For
                                // example, a file with begin 0 and end 600000 ms, played to 150000
                                // ms, gives 150000*1000/600000 = 250.
                                double d1 = (double) ((time-begin)*1000) / (double) (end - begin);
                                int i1 = (int) d1;
                                progress_seekbar.setProgress(i1);
                                // Elapsed time is measured in whole seconds from the file's own
                                // start, not from midnight, so it matches the 00:00:00 shown at
                                // the start of playback.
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
        progress_seekbar.setProgress(0);
        touch_progress_layout.setVisibility(View.GONE);
        loading_play_btn.setVisibility(View.VISIBLE);
    }

    @Subscriber(tag = "TAG_PLAY_BACK_PLAY_CLICK")
    public void onItemClick(Object obj) {
        // The event payload must be an Integer file index; any other type fails on this cast.
        index = (int) obj;
        if (isPlayBacking) {
            isPlayBacking = false;
            myEZPlayer.stopBackPlay();
        }
        progress_seekbar.setProgress(0);
        touch_progress_layout.setVisibility(View.VISIBLE);
        mRealPlaySv.setVisibility(View.VISIBLE);
        loading_play_btn.setVisibility(View.GONE);
        // The labels are reset for the newly chosen file before its playback starts.
        resetStartEndTime(-1);
        myEZPlayer.startBackPlay(index);
    }

    private void resetStartEndTime(long time) {
        if (myEZPlayer != null && myEZPlayer.getRecordFile(index) != null) {
            // The total length of the file is in seconds and always goes to the end label. For
            // example, a one-hour file spans 3600000 ms, which gives 3600.
            int i = (int) (myEZPlayer.getRecordFile(index).getStopTime().getTimeInMillis() - myEZPlayer.getRecordFile(index).getStartTime().getTimeInMillis()) / 1000;
            // -1 means playback starts at the file's beginning, so the start label is set to zero
            // instead of being computed from a time.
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

    @BindView(R.id.guide_img)
    ImageView guide_img;

    boolean isUp = false;
    boolean onAnimationFinish = true;

    private int deltaY;

    private void animationUp() {
        isUp = true;
        onAnimationFinish = false;
        // deltaY is summed from four view heights once and then cached. If it is computed before
        // layout, those heights are 0 and it stays 0.
        if (deltaY == 0) {
            int height1 = $(R.id.llMenu).getHeight();
            int height2 = $(R.id.fuck).getHeight();
            int height3 = $(R.id.info).getHeight();
            int height4 = $(R.id.fuck2).getHeight();
            deltaY = height1 + height2 + height3 + height4;
        }
        //保持原先上浮之后的高度
        ViewGroup.LayoutParams layoutParams = upRelative.getLayoutParams();
        // The container grows by deltaY before it slides up, so its lower edge stays covered while
        // it moves.
        layoutParams.height = upRelative.getHeight() + deltaY;
        upRelative.setLayoutParams(layoutParams);
        upRelative.requestLayout();

        // The animation runs from the current translation, so up and down moves stack on any
        // existing offset.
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
                // The height grown in animationUp is removed only after the slide down ends, so
                // the gap does not show during the move.
                layoutParams.height = upRelative.getHeight() - deltaY;
                upRelative.setLayoutParams(layoutParams);
                upRelative.requestLayout();

                onAnimationFinish = true;
            }
        });
    }

    @BindView(R.id.control_area)
    LinearLayout control_area;

    private Timer hideControlArea;

    @BindView(R.id.upRelative)
    LinearLayout upRelative;

    @OnClick(R.id.rlShortDescription_rl)
    public void onRlShortDescriptionClick() {
        // Taps during an animation are ignored. Two overlapping runs would apply deltaY twice to
        // both the height and the translation.
        if (onAnimationFinish) {
            if (isUp) {
                animationDown();
            } else {
                animationUp();
            }
        }
    }

    @OnClick(R.id.remotePlaybackWndSv)
    public void onremotePlaybackWndSvClick() {
        // A tap toggles the control area. Showing it starts a 5 s auto-hide timer.
        if (control_area.getVisibility() == View.VISIBLE) {
            control_area.setVisibility(View.GONE);
            if (hideControlArea != null) {
                hideControlArea.cancel();
                hideControlArea = null;
            }
        } else {
            control_area.setVisibility(View.VISIBLE);
            // The old hide timer is cancelled first, so an earlier tap cannot hide the area before
            // its new 5 s are up.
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

    @BindView(R.id.video_play_portrait_bottom)
    LinearLayout video_play_portrait_bottom;

    @BindView(R.id.realplay_control_rl)
    LinearLayout realplay_control_rl;

    @OnClick({R.id.tvPlayPause, R.id.tvCapture, R.id.tvTempPatrol, R.id.tvClip})
    public void onPorViewClicked(View view) {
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
            R.id.remote_playback_video_recording_btn, R.id.title_back_btn})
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

    @BindView(R.id.remote_playback_pause_btn)
    ImageButton remotePlaybackPauseBtn;
    @BindView(R.id.tvPlayPause)
    TextView tvPlayPause;

    private void onPausePlay() {
        if (!isPlayBacking) {
            toastShort(getString(R.string.video_back_not_start));
        } else if (myEZPlayer != null) {
            if (!isPause) {
                // A running clip recording is stopped before the stream is stopped.
                if (myEZPlayer.bIsRecording) {
                    myEZPlayer.stopRecord();
                }
                remotePlaybackPauseBtn.setBackgroundResource(R.drawable.remote_list_play_btn_selector);
                Drawable drawable = getDrawble(R.drawable.video_btn_play);
                tvPlayPause.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                // If no OSD time is available, puaseTime keeps its earlier value, and resume goes
                // back to that moment.
                Calendar calendar = myEZPlayer.getEzPlayer().getOSDTime();
                if (calendar != null) {
                    puaseTime = calendar.getTimeInMillis();
                }
                myEZPlayer.stopBackPlay();
                isPause = true;
            } else {
                remotePlaybackPauseBtn.setBackgroundResource(R.drawable.ez_remote_list_pause_btn_selector);
                Drawable drawable = getDrawble(R.drawable.video_bt_pause);
                tvPlayPause.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                touch_progress_layout.setVisibility(View.VISIBLE);
                // Resume rebuilds the position from puaseTime. It does not restart the file from
                // its beginning.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(puaseTime);
                timeRulerPlayBack(calendar);
                isPause = false;
            }
        }
    }


}

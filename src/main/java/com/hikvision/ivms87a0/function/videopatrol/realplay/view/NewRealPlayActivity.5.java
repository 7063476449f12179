package com.hikvision.ivms87a0.function.videopatrol.realplay.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Display;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.hikvision.clickagent.ClickAgent;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.MyApplication;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.videopatrol.playback.ScreenOrientationHelper;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.ObjResource;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.Spf_Video;
import com.hikvision.ivms87a0.function.videopatrol.realplay.biz.EzvizMirrorBiz;
import com.hikvision.ivms87a0.function.videopatrol.realplay.presenter.RTVideoPre;
import com.hikvision.ivms87a0.function.videopatrol.realplay.presenter.RecentCameraPresenter;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.util.Dip2PXUtil;
import com.hikvision.ivms87a0.widget.radiobutton.MyRadioButton;
import com.hikvision.ivms87a0.widget.timeRulerView.TimeRulerView;
import com.valtadex.ezplayerlib.player.MyEZPlayer;
import com.othershe.calendarview.CalendarView;
import com.othershe.calendarview.DateBean;
import com.othershe.calendarview.listener.OnMonthItemClickListener;
import com.othershe.calendarview.listener.OnPagerChangeListener;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.widget.CheckTextButton;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;

public class NewRealPlayActivity extends BaseAct implements IRTVideoView, IRecentCameraView {

    @BindView(R.id.video_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.video_go_to_playback)
    ImageButton videoGoToPlayback;

    @BindView(R.id.calendar)
    CalendarView calendar;
    @BindView(R.id.before_month)
    ImageView before_month;
    @BindView(R.id.next_month)
    ImageView next_month;
    @BindView(R.id.calendar_year_month)
    TextView calendar_year_month;
    @BindView(R.id.timeRulerView)
    TimeRulerView timeRulerView;
    @BindView(R.id.check_day)
    MyRadioButton check_day;

    @BindView(R.id.guide_img)
            ImageView guide_img;

    @BindView(R.id.system_calendarView)
    android.widget.CalendarView system_calendarView;



    @BindView(R.id.video_play_portrait_bottom)
    LinearLayout video_play_portrait_bottom;//竖屏 下坐标

    @BindView(R.id.loading_play_btn)
            ImageView loading_play_btn;

    @BindView(R.id.realplay_control_rl)
            LinearLayout realplay_control_rl;
    @BindView(R.id.realplay_play_rl)//预览区布局
            RelativeLayout realplay_play_rl;
    @BindView(R.id.realplay_sv)//视频播放的SurfaceView
            SurfaceView mRealPlaySv;

    @BindView(R.id.realplay_record_ly)//录像状态提示
            LinearLayout mRealPlayRecordLy;


    @BindView(R.id.DianzifangdaBtn_new)
    TextView DianzifangdaBtn_new;//电子放大
    @BindView(R.id.touch_progress_layout)
            LinearLayout touch_progress_layout;
    @BindView(R.id.remote_playback_sound_btn)
    ImageButton remotePlaybackSoundBtn;//远程回放声音按钮
    @BindView(R.id.progress_seekbar)//播放器控制seekbar
            SeekBar progress_seekbar;
    @BindView(R.id.control_area)
    LinearLayout control_area;


    private Configuration newConfig;
    private String storeUserId;
    private String storeName;
    private int channelNo;
    private String deviceSerial;
    private String storeID;


    private Timer hideControlArea;
    Timer updateTimer;

    private boolean isPlaybackLayout;
    int index;
    private ScreenOrientationHelper mScreenOrientationHelper;

    private VideoFragmentAdapter videoFragmentAdapter;

    private MyEZPlayer myEZPlayer;

    private RecentCameraPresenter recentCameraPresenter;

    private String mStoreID = null;
    private ObjResource playingResource = null;

    private int mStatus = 2;
    EzvizMirrorBiz ezvizMirrorBiz = null;
    RTVideoPre mRTVideoPre = null;
    boolean isFisrt2Video = false;
    String needPlayId = "";
    private Calendar pickCalendarstart = Calendar.getInstance();
    private Calendar pickCalendarend = Calendar.getInstance();

    private boolean playFirstOnlineDevice = false;

    private boolean isNeedRestart = false;
    private int panelHeight = 0;//布局高度
    private ScreenOrientationHelper screenOrientationHelper;

    UI_yuzhidian ui_yuzhidian;
    UI_HorizontalPTZ ui_horizontalPTZ;
    UI_VerticalPTZ ui_verticalPTZ;
    EZVideoLevelPopWindows ezVideoLevelPopWindows;

    private Timer setFlowTimer;

    boolean isStartDianziFangda = false;//是否启动电子放大

    private boolean isStartTalk = false;

    boolean isNeedRseumePlay = false;

    long puaseTime = 0;

    private int mOrientation = Configuration.ORIENTATION_PORTRAIT;
    @BindView(R.id.llPanel)
    View panel;
    @BindView(R.id.llGridParent)
    View llGridParent;
    private int deltaY;//滑动的距离
    boolean onAnimationFinish = true;//动画是否完成

    Timer recoedTimer;

    private boolean isPause = false;
    boolean isPlayBacking = false;


    private boolean mIsAudioOpen = true;


    private boolean isMsg = false;

    private long queryDate = 0L;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newConfig = getResources().getConfiguration();
        setContentView(R.layout.videopatrol_act);
        ButterKnife.bind(this);
        // getIntentData runs first because the isMsg check below depends on it.
        getIntentData();

        // Store extras are read only outside message mode.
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

        MyApplication.getInstance().sceneId = null;
        if (TextUtils.isEmpty(storeID)) {
            storeID = getIntent().getStringExtra("STORE_ID");
        }
        if (mStoreID == null) {
            toastShort("storeID不能为空");
            finish();
        }

        //初始化回放界面控件
        initPlayBackView();

        // The flag is cleared before the guide opens, so the guide shows only on the very first
        // play.
        if (Spf_Video.isFirstPlay(this)) {
            Spf_Video.setFirstPlay(this, false);
            guide_img.performClick();
        }

    }

    private void initPlayBackView() {
        CheckTextButton mFullscreenButton = (CheckTextButton)findViewById(R.id.fullscreen_button_playback);
        mScreenOrientationHelper = new ScreenOrientationHelper(this, mFullscreenButton);

        // Progress runs 0..1000, so each step is a thousandth of the clip. The bar stays disabled
        // until playback enables it.
        progress_seekbar.setMax(1000);
        progress_seekbar.setEnabled(false);
        progress_seekbar.setOnSeekBarChangeListener(onSeekBarChangeListener);

        if (myEZPlayer == null) {
            // The player is created here only in message mode. In any other case myEZPlayer is
            // still null at this point.
            if(isMsg) {
                myEZPlayer = new MyEZPlayer(EZhandler, MyApplication.getInstance());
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

                int year = date.getSolar()[0];
                // DateBean months are 1-based but Calendar months are 0-based. For example, March
                // arrives as 3 and is set as 2.
                int month = date.getSolar()[1] - 1;
                int day = date.getSolar()[2];

                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, day);

                // The picked day spans 00:00:00 to 23:59:59. Milliseconds keep whatever value the
                // Calendar already held.
                pickCalendarstart.set(year, month, day, 0, 0, 0);
                pickCalendarend.set(year, month, day, 23, 59, 59);


                Calendar[] calendars = getQueryDate(calendar.getTime());


                // A checked day button queries recordings on the device; otherwise cloud
                // recordings are queried.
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
            @Override
            public void onChooseTime(Calendar calendar) {
                P.I("日期:" + calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE));
                timeRulerPlayBack(calendar);
            }

            @Override
            public void onMoveTime(Calendar calendar) {
            }
        });

        // A queryDate of 0 means no date was given, and the calendar keeps today.
        if(isMsg){
            if(queryDate!=0) {
                system_calendarView.setDate(queryDate);
            }
        }

        system_calendarView.setOnDateChangeListener(new android.widget.CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull android.widget.CalendarView view, int year, int month, int dayOfMonth) {
                // The system CalendarView gives a 0-based month, so it is shown +1 in the log but
                // passed to Calendar.set as is.
                P.I("日期:" + year + "-" + (month + 1) + "-" + dayOfMonth);
                ClickAgent.onEvent(mContext, "video_replay_time");
                int day = dayOfMonth;
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, day);

                pickCalendarstart.set(year, month, day, 0, 0, 0);
                pickCalendarend.set(year, month, day, 23, 59, 59);


                Calendar[] calendars = getQueryDate(calendar.getTime());


                if (check_day.isChecked()) {

                    // In message mode the device comes from deviceSerial and channelNo, not from
                    // playingResource.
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
    private  void timeRulerPlayBack(Calendar calendar) {



        remotePlaybackSoundBtn.setBackgroundResource(R.drawable.ezopen_vertical_preview_sound_selector);
        // Sound is reset to on, with its icon, at every ruler pick. This happens even when the
        // list below is empty and nothing plays.
        mIsAudioOpen = true;

        if (check_day.isChecked()) {
            List<EZDeviceRecordFile> file_List = myEZPlayer.getRecordFileList();
            // A null or empty record list ends the pick with no change to playback.
            if (file_List == null || file_List.size() == 0) {
                return;
            }
            EZDeviceRecordFile dst_need = null;
            for (int i = 0; i < file_List.size(); i++) {

                // Linear search for the first file whose range holds the chosen instant, with both
                // ends inclusive. If no file matches, nothing plays and the current playback keeps
                // running.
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
                    // file's own start, since 11:59:55 would lie before it.
                    if (calendar.getTimeInMillis() - 10000 >= dst_need.getStartTime().getTimeInMillis())
                    {

                        Calendar temp = Calendar.getInstance();
                        temp.setTimeInMillis(calendar.getTimeInMillis() - 10000);
                        dst_need.setStartTime(temp);


                    }

                }




                // Any running playback is stopped and its flag cleared before a new file starts,
                // so two streams never run at once.
                if (isPlayBacking) {
                    isPlayBacking = false;
                    myEZPlayer.stopBackPlay();
                }

                progress_seekbar.setProgress(0);


                touch_progress_layout.setVisibility(View.VISIBLE);

                loading_play_btn.setVisibility(View.GONE);
                realplay_control_rl.setVisibility(View.GONE);


                control_area.setVisibility(View.VISIBLE);

                // Called right before startPlayback for every matched file, in both the device and
                // cloud branches.
                resetStartEndTime(-1);
                myEZPlayer.getEzPlayer().startPlayback(dst_need);
            }

        } else {
            List<EZCloudRecordFile> file_List = myEZPlayer.getCloudRecordFileList();
            if (file_List == null || file_List.size() == 0) {
                return;
            }
            EZCloudRecordFile dst_need = null;
            for (int i = 0; i < file_List.size(); i++) {

                if (file_List.get(i).getStartTime().getTimeInMillis() <= calendar.getTimeInMillis() && file_List.get(i).getStopTime().getTimeInMillis() >= calendar.getTimeInMillis()) {
                    dst_need = file_List.get(i);
                    // For cloud files the matched entry's start is overwritten with the chosen
                    // moment, so playback begins there and not at the file start. The entry in the
                    // list is changed itself, not a copy made here.
                    dst_need.setStartTime(calendar);
                    dst_need.setStopTime(file_List.get(i).getStopTime());
                    index = i;
                    break;


                }
            }

            if (dst_need != null) {

                // Same rule as for device files: stop the running playback before starting the new
                // one.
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
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        resetOrientation(mConfiguration);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Live play restarts only when onPause asked for it and a resource is still known.
        if (isNeedRestart&&playingResource!=null) {
            onPlay(playingResource);
        }
        if (isPlaybackLayout) {
            video_play_portrait_bottom.setVisibility(View.GONE);
        }


        // In message mode, unless a paused playback is being resumed, each resume switches to the
        // playback layout by simulating the button click.
        if(isMsg && isNeedRseumePlay == false){
            videoGoToPlayback.performClick();
            setPlusVisibility(View.GONE);



        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Live view in status 3 outside the playback layout is marked to restart in onResume.
        if (mStatus == 3 && !isPlaybackLayout) {
            isNeedRestart = true;

        }
        // Digital zoom is switched off on pause: the icon is reset and the touch handler on the
        // surface is removed.
        if (isStartDianziFangda) {
            Drawable rightDrawable = getResources().getDrawable(R.drawable.btn_dianzifangda_nor);
            rightDrawable.setBounds(0, 0,
                    rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            DianzifangdaBtn_new.setCompoundDrawables(null, rightDrawable, null, null);
            isStartDianziFangda = false;
            mRealPlaySv.setOnTouchListener(null);
        }


        // Recording is stopped and its timer cancelled before live play stops, and the record hint
        // is hidden.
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
        // Only a running, unpaused playback saves its on-screen time so it can be resumed. In
        // every other case the resume flag is cleared.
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
        // Playback is always stopped on pause. This must come after the OSD time is read above, or
        // there is no position left to save.
        if(myEZPlayer!=null) {
            myEZPlayer.stopBackPlay();
        }
    }

    @Override
    protected void onDestroy() {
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
        // Unregisters the receiver that onCreate registered, once per activity instance.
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
        // Kept so later code sees the newest configuration, not the one read in onCreate.
        this.newConfig = newConfig;
        if (ui_yuzhidian != null) {
            ui_yuzhidian.onChange(newConfig);
        }
        resetOrientation(newConfig);
        // mOrientation is set before onOrientationChanged runs.
        mOrientation = newConfig.orientation;
        onOrientationChanged();

    }

    private void resetOrientation(Configuration newConfig) {
        // Popups are dismissed before the surface is laid out for the new orientation.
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
        // Stays false for the 500 ms slide until onAnimationEnd sets it back.
        onAnimationFinish = false;
        //如果panelHeight为0
        if (panelHeight == 0) {
            panelHeight = panel.getHeight();
        }

        Display d = getWindowManager().getDefaultDisplay();
        int AllHeight = d.getHeight();
        // The panel fills what is left below the toolbar and the preview. For example, 1920 - 168
        // - 608 = 1144 px.
        int height = AllHeight - mToolbar.getHeight() - realplay_play_rl.getHeight();//设置panel高度
        if (deltaY == 0) {
            // The slide distance is the grid height plus a 10 dp gap.
            deltaY = llGridParent.getHeight() + Dip2PXUtil.dip2px(this, 10);
        }
        ViewGroup.LayoutParams layoutParams = panel.getLayoutParams();
        layoutParams.height = height;
        panel.setLayoutParams(layoutParams);
        panel.requestLayout();

        // The animation starts from the current translation, so repeated calls keep shifting the
        // panel up by deltaY each time.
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
            // The listener is added after start(), but it still gets the end call because the
            // animation finishes later.
            @Override
            public void onAnimationEnd(Animator animation) {
                onAnimationFinish = true;
            }
        });

    }

}

package com.hikvision.ivms87a0.function.videopatrol.realplay.view;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.MyApplication;
import com.hikvision.ivms87a0.application.OnEZSDKInitCallBack;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.base.LocalFileUtil;
import com.hikvision.ivms87a0.function.authority.Authority;
import com.hikvision.ivms87a0.function.authority.Identity;
import com.hikvision.ivms87a0.function.videopatrol.playback.ScreenOrientationHelper;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.ObjResource;
import com.hikvision.ivms87a0.util.Dip2PXUtil;
import com.hikvision.ivms87a0.util.StringUtil;
import com.hikvision.ivms87a0.widget.Dialog.WaitDialog;
import com.valtadex.ezplayerlib.callback.OnCaptureLsn;
import com.valtadex.ezplayerlib.callback.OnCreatePlayerListen;
import com.valtadex.ezplayerlib.callback.OnRecordLsn;
import com.valtadex.ezplayerlib.player.MyEZPlayer;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.bean.EZVideoQualityInfo;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 实时预览界面
 */
public class NewRealPlayActivity extends BaseAct implements IRTVideoView,IRecentCameraView {

    @BindView(R.id.video_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.realplay_play_rl)
    RelativeLayout realplay_play_rl;
    @BindView(R.id.realplay_sv)
    SurfaceView mRealPlaySv;
    //竖屏
    @BindView(R.id.video_play_portrait_bottom)
    LinearLayout video_play_portrait_bottom;

    //云台
    @BindView(R.id.video_ptz_help)
    View video_ptz_help;
    //半双工对讲
    @BindView(R.id.video_half_talk)
    View video_half_talk;

    private MyEZPlayer myEZPlayer;
    //拉幕
    @BindView(R.id.parentView)
    RelativeLayout parentView;
    @BindView(R.id.video_fullsc_dianzifangda)
    ImageView video_fullsc_dianzifangda;
    private boolean isPlaybackLayout;
    private Configuration newConfig;

    @BindView(R.id.reaplay_rltFulControl)
    RelativeLayout mRLControl;

    @BindView(R.id.reaplay_rltFulTalk)
    RelativeLayout reaplay_rltFulTalk;

    @BindView(R.id.DianzifangdaBtn_new)
    TextView DianzifangdaBtn_new;
    @BindView(R.id.reaplay_rltFulDianzifangda)
    RelativeLayout mRLFulDianzifangda;

    @BindView(R.id.video_fullsc_talk)
    ImageView video_fullsc_talk;//横屏对讲

    @BindView(R.id.reaplay_rltFulCamera)
    RelativeLayout mRLCamera;

    @BindView(R.id.reaplay_rltFulXD)
    RelativeLayout mRLXD;

    @BindView(R.id.reaplay_rltFulRecord)
    RelativeLayout mRLRecord;

    @BindView(R.id.landscape_overturn)
    RelativeLayout landscape_overturn;

    private VideoFragmentAdapter videoFragmentAdapter;

    //收藏
    @BindView(R.id.video_ibCollect)
    ImageView ivCollect;

    //字幕显示
    @BindView(R.id.videoInfo_tvName)
    TextView mTxtRName;

    @BindView(R.id.videoInfo_rate)
    TextView videoInfo_rate;

    @BindView(R.id.DuijiangBtn_new)
    TextView DuijiangBtn_new;

    @BindView(R.id.realplay_sound_btn)
    ImageView mIvSound;

    private String mCurDeviceSerial = null;//当前设备号

    private String mCurResourceId = null;//当前通道资源id
    private String resName;
    private String resID;

    //IMP1.封装的播放mode
    private ObjResource playingResource = null;
    private String storeUserId;

    //云台控制
    UI_yuzhidian ui_yuzhidian;
    UI_VerticalPTZ ui_verticalPTZ;
    UI_HorizontalPTZ ui_horizontalPTZ;

    private ScreenOrientationHelper screenOrientationHelper;

    //播放状态：=3正在播放(播放成功后进入),=2停止播放（失败）
    private int mStatus = 2;
    //控制声音开关
    private boolean isOpenSound=true;

    WaitDialog mWaitDialog = null;

    //录像按钮
    @BindView(R.id.video_record)
    ImageButton videoRecord;
    //录像
    @BindView(R.id.realplay_record_ly)
    LinearLayout mRealPlayRecordLy;
    @BindView(R.id.realplay_record_tv)
    TextView mRealPlayRecordTv;

    boolean isStartDianziFangda=false;
    private long mStreamFlow;
    Timer recoedTimer;
    int recordTime=0;

    /**
     * Switches the player area, the window flags and the control bars between landscape fullscreen
     * and the portrait layout. Orientations other than landscape and portrait change nothing.
     */
    private void setRealPlaySvLayout(int screenOrientation) {
        ViewGroup.LayoutParams rl;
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
            // The extra control under mRLXD is shown only to a store patroller. The portrait
            // branch hides it for everyone.
            if(Authority.getAuthority(storeUserId)== Identity.storePatroller) {
                mRLXD.setVisibility(View.VISIBLE);
            }
            // The existing layout params object is changed in place. In landscape the player fills
            // the screen; in portrait it is 200 dp high.
            rl = realplay_play_rl.getLayoutParams();
            rl.height =RelativeLayout.LayoutParams.MATCH_PARENT ;
            rl.width = RelativeLayout.LayoutParams.MATCH_PARENT ;
            // Each branch adds one fullscreen flag and clears the other, so the two flags are
            // never set together.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

            video_play_portrait_bottom.setVisibility(View.GONE);
            landscape_overturn.setVisibility(View.VISIBLE);

        } else if (Configuration.ORIENTATION_PORTRAIT == screenOrientation) {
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

            // In the playback layout the portrait bottom bar stays hidden.
            if(isPlaybackLayout){
                video_play_portrait_bottom.setVisibility(View.GONE);
            }else {
                video_play_portrait_bottom.setVisibility(View.VISIBLE);
            }
            landscape_overturn.setVisibility(View.GONE);
        }
    }
    private void startRealPlayNew(){
        setPlusVisibility(View.GONE);
        // The requested orientation is fixed to the last saved configuration while the stream
        // starts. playSuccess turns the sensor back on. When newConfig is null, the requested
        // orientation is left unchanged.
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
        // The status is set to stopped first, even when there is no player. From then on,
        // videoRecord and capture refuse to run.
        mStatus = 2;

        if (myEZPlayer!=null) {
            myEZPlayer.stopRealPlay();
            //真停止需要停止对讲
            if(isStartTalk){
                stopVoiceTalk();
            }
            //如果处于放大状态，则恢复原大小
            Log.i("87a0test", "stopRealPlay: isStartDianziFangda="+isStartDianziFangda+",time="+System.currentTimeMillis()+",thread="+Thread.currentThread().getName());
            // Leaving zoom mode restores the normal icons and removes the touch handler.
            // Otherwise, touches would keep zooming a surface that is no longer playing.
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

    EZVideoLevelPopWindows ezVideoLevelPopWindows;
    //SDK初始化失败的重试次数
    int errorCount = 0;
    /**
     * 开始播放
     */
    private void onPlay(ObjResource objResource) {
        if(objResource!=null) {
            // The previous player is stopped before the field is replaced. After that, talk, zoom,
            // recording and the list highlight no longer refer to the old stream.
            if(myEZPlayer!=null){
                stopRealPlay();
            }
            playingResource=objResource;
            setLoadingVisibility(View.VISIBLE);
            ui_yuzhidian=new UI_yuzhidian(NewRealPlayActivity.this,parentView,objResource);

            // The new player starts without talk. stopRealPlay has already ended any talk on the
            // old one.
            isStartTalk = false;

            myEZPlayer =new MyEZPlayer(callbackHandler,MyApplication.getInstance());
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
                    ArrayList<EZVideoQualityInfo> temp = new ArrayList<EZVideoQualityInfo>();
                    // The quality list is copied in reverse order before it is handed to the level
                    // popup. The SDK list itself is left as it is.
                    for (int i = ezVideoQualityList.size() - 1; i >= 0; i--) {
                        temp.add(ezVideoQualityList.get(i));
                    }
                    ezVideoLevelPopWindows=new EZVideoLevelPopWindows(NewRealPlayActivity.this,temp,objResource.getDeviceSerial(),objResource.getChannelNo(),onSetVideoLevelCallBack);
                    ezVideoLevelPopWindows.setCurrentQulityMode(mCurrentQulity);
                    setVideoLevel();
                }

                @Override
                public void onError(int code, int msg,String content) {
                    if(code==-404){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                toastShort(getString(R.string.sdk_reinit));
                            }
                        });
                        log("-404");

                        // The count only rises on -404 errors. On the third one the SDK is not
                        // re-initialised: an error is shown and the count goes back to 0. The
                        // first and second errors re-initialise the SDK and replay
                        // playingResource.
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
                            MyApplication.getInstance().initEZSDK(new OnEZSDKInitCallBack() {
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
    }//////////////////////////////////////////////////////////////////////////////////////////////播放流程封装(end)////////////
    private void startRecordViewChange(){
        // recordTime counts seconds from the record start. The modulo drops whole hours, so the
        // label wraps after 59:59. For example, 3725 seconds leaves 125, which shows as "02:05".
        // The local String declared below shadows the int field of the same name.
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

        // The list entry for the current resource is marked online once the session is obtained.
        videoFragmentAdapter.setOnline(sessionId,mCurResourceId);

        //开启声音
        isOpenSound=true;
        mIvSound.setBackgroundResource(R.drawable.ezopen_vertical_preview_sound_selector);
        // Sound is switched on again after every successful start, whatever the earlier setting
        // was.
        myEZPlayer.openSound();
        screenOrientationHelper.enableSensorOrientation();
    }
    private void playFaild(int errorCode){
        // Known stream error codes are mapped to messages, and several codes share the same text.
        // An unknown code falls back to a generic message that includes the code.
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

        String errorStr = errorMsg.get(errorCode);
        if (StringUtil.isStrEmpty(errorStr)) {
            errorStr = "视频播放失败，未知错误，errorCode=" + errorCode;
        }
        toastShort(errorStr);
        // Playback is stopped before the info and controls are hidden, so nothing stays visible
        // for a stream that is not playing.
        stopRealPlay();
        setInfoAndControl(View.GONE);
        //清除圈圈
        setLoadingVisibility(View.GONE);
    }

    /////////////////////////////////////////////////////////// 对讲 (start)//////////////////
    //半双工对讲面板的弹出动画
    TranslateAnimation mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
    private boolean isStartTalk=false;
    private void closeTalkViewChange(){
        video_fullsc_talk.setBackgroundResource(R.drawable.video_fullsc_talk);
        // Full duplex only changes the button icon. Half duplex hides the push-to-talk panel and
        // turns the sensor orientation back on.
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
        // A failure while closing the wait dialog is only logged, so the talk controls are still
        // switched on.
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
            // The panel slides up from one panel height below its place over 500 ms.
            mShowAction.setDuration(500);
            video_half_talk.startAnimation(mShowAction);
            video_half_talk.setVisibility(View.VISIBLE);
        }
    }
    private void updateFlow() {
        // Only runs with a live SDK player and a visible rate label. Otherwise the previous
        // reading is kept.
        if(myEZPlayer!=null && myEZPlayer.getEzPlayer()!=null && videoInfo_rate!=null && videoInfo_rate.getVisibility()==View.VISIBLE) {
            long netBit = myEZPlayer.getEzPlayer().getStreamFlow();
            {
                // The difference between this reading and the previous one. A counter that goes
                // backwards (for example after a new player is created) is clamped to 0 rather
                // than shown as a negative rate.
                long net = netBit - mStreamFlow;
                if (net <= 0)
                    net = 0l;
                float fKBUnit = (float) (net) / 1024.0f;
                String descUnit = String.format("%.2f k/s ", fKBUnit);

                // Store the reading so the next call measures only new traffic. The total shown
                // after it is the cumulative counter. For example, a previous reading of 2,097,152
                // and a new one of 2,150,400 give 53,248, shown as "52.00 k/s", and a total of
                // 2,150,400, shown as "2.05 Mb".
                mStreamFlow = netBit;
                // Totals above 1 MiB (1,048,576) are shown in Mb. Smaller totals are shown in Kb.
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
        // Recording needs a playing stream (status 3). When a player exists, the button toggles
        // between starting and stopping a recording.
        if(mStatus != 3){
            toastShort(getString(R.string.video_real_not_start));
        }else{
            if(null!=myEZPlayer){
                if (myEZPlayer.bIsRecording){
                    myEZPlayer.stopRecord();
                }else{
                    // Audio is set up again before each recording starts.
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
                            // Any earlier timer is cancelled so that only one timer updates
                            // recordTime.
                            if(recoedTimer!=null){
                                recoedTimer.cancel();
                            }
                            recoedTimer=new Timer();
                            // The first tick runs at once, so the label reads "00:01" right after
                            // start. After that it advances every 1000 ms.
                            recoedTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // The count is increased on the Timer thread and shown on the
                                    // UI thread.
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
                            // An error ends the recording through the same path as a normal
                            // finish.
                            onFinsh(msg);
                        }
                    });
                }
            }
        }
    }
    /////////////////////////////////////////////////////////// 抓拍 (start)//////////////////
    private void capture() {
        // Capturing also needs a playing stream (status 3).
        if(mStatus != 3){
            toastShort(getString(R.string.video_real_not_start));

        }else{
            if(null!=myEZPlayer){
                // A fixed name is used when the device serial is empty. The recording path above
                // uses the serial without this fallback.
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
}

package com.hikvision.ivms87a0.function.videopatrol.realplay.view;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.authority.Authority;
import com.hikvision.ivms87a0.function.authority.Identity;
import com.hikvision.ivms87a0.function.videopatrol.playback.ScreenOrientationHelper;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.ObjResource;
import com.hikvision.ivms87a0.function.videopatrol.realplay.biz.CoverPicTask;
import com.hikvision.ivms87a0.function.videopatrol.realplay.presenter.RTVideoPre;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.Dialog.WaitDialog;
import com.valtadex.ezplayerlib.player.MyEZPlayer;
import com.valtadex.ezplayerlib.util.ErrorCodeUtil;
import com.videogo.openapi.EZConstants;
import java.util.Timer;
import java.util.TimerTask;

public class NewRealPlayActivity extends BaseAct implements IRTVideoView, IRecentCameraView {

    @BindView(R.id.parentView) RelativeLayout parentView;
    @BindView(R.id.video_ibCollect) ImageView ivCollect;
    @BindView(R.id.reaplay_rltFulCamera) RelativeLayout mRLCamera;
    @BindView(R.id.reaplay_rltFulRecord) RelativeLayout mRLRecord;
    @BindView(R.id.reaplay_rltFulControl) RelativeLayout mRLControl;
    @BindView(R.id.reaplay_rltFulXD) RelativeLayout mRLXD;
    @BindView(R.id.reaplay_rltFulTalk) RelativeLayout reaplay_rltFulTalk;
    @BindView(R.id.landscape_overturn) RelativeLayout landscape_overturn;
    @BindView(R.id.reaplay_rltFulDianzifangda) RelativeLayout mRLFulDianzifangda;
    @BindView(R.id.realplay_frame_btn) ImageView realplay_frame_btn;


    @BindView(R.id.realplay_quality_btn) Button mBtnQuality;
    @BindView(R.id.realplay_sound_btn) ImageView mIvSound;
    @BindView(R.id.realplay_stop_btn) ImageView mIvStop;
    @BindView(R.id.loading_play_btn) ImageView loading_play_btn;
    @BindView(R.id.video_record) ImageButton videoRecord;
    @BindView(R.id.video_ptz_help) View video_ptz_help;
    @BindView(R.id.video_rlPlay) RelativeLayout video_rlPlay;
    @BindView(R.id.DianzifangdaBtn_new) TextView DianzifangdaBtn_new;
    @BindView(R.id.remote_playback_pause_btn) ImageButton remotePlaybackPauseBtn;
    @BindView(R.id.touch_progress_layout) LinearLayout touch_progress_layout;
    @BindView(R.id.progress_seekbar) SeekBar progress_seekbar;
    @BindView(R.id.tvPlayPause) TextView tvPlayPause;
    private MyEZPlayer myEZPlayer;
    private String storeUserId;
    private VideoFragmentAdapter videoFragmentAdapter;
    private ScreenOrientationHelper screenOrientationHelper;
    private ScreenOrientationHelper mScreenOrientationHelper;
    private Configuration newConfig;
    private String mStoreID = null;
    private String mCurResourceId = null;//当前播放的资源id
    private ObjResource playingResource = null;
    private int mStatus = 2;
    private boolean isOpenSound = true;// 是否打开了声音
    private boolean isCollectting = false;
    WaitDialog mWaitDialog = null;
    RTVideoPre mRTVideoPre = null;
    private int mOrientation = Configuration.ORIENTATION_PORTRAIT;
    private boolean isStopFinished = true;//停止远程录像回放回调标志
    private boolean isPause = false;//是否暂停
    EZVideoLevelPopWindows ezVideoLevelPopWindows;
    UI_VerticalPTZ ui_verticalPTZ;
    UI_HorizontalPTZ ui_horizontalPTZ;
    UI_FrameConfig ui_frameConfig;
    Timer closeVoiceTalk;
    private Timer setFlowTimer;
    private long mStreamFlow;
    boolean isPlayBacking = false;
    private Handler callbackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages can arrive after the activity starts finishing; dropping them here keeps
            // callbacks from touching views that are being torn down.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 102:
                    P.I("MSG_REALPLAY_PLAY_SUCCESS, waht=" + msg.what);
                    // A success message only sets things up when mStatus is not already 3, so a
                    // repeated success does not restart the flow timer or the cover picture task.
                    if (mStatus != 3) {
                        playSuccess();
                        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
                            magnify();
                        }

                        // Cancel any earlier flow timer before creating a new one, so only one
                        // timer ever posts message 200.
                        if (setFlowTimer != null) {
                            setFlowTimer.cancel();
                        }
                        mStreamFlow = 0;
                        setFlowTimer = new Timer();
                        // The timer runs on its own thread, so it only posts message 200 (first at
                        // once, then every 1000 ms) and updateFlow runs here on the handler's
                        // thread.
                        setFlowTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                callbackHandler.sendEmptyMessage(200);
                            }
                        }, 0, 1000);

                        // The cover picture is taken 2 * 1000 = 2000 ms after play success.
                        // playingResource is read when the task runs, not when it is posted, so a
                        // resource cleared in the meantime is skipped.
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
                case 103:
                    P.I("MSG_REALPLAY_PLAY_FAIL, waht=" + msg.what + ",errorCode=" + msg.arg1);
                    // On play failure the full screen PTZ, the flow timer and the frame config are
                    // all shut down before the failure view is shown.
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
                case 133:
                    P.I("MSG_REALPLAY_STOP_SUCCESS, waht=" + msg.what);
                    // A stop always clears the talk flag, as talk cannot outlive the stream.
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
                case 113:
                    P.I("MSG_REALPLAY_VOICETALK_SUCCESS, waht=" + msg.what);
                    isStartTalk = true;
                    toastShort(getString(R.string.video_start_talk));
                    //更新界面为通话图片
                    openTalkViewChange();
                    break;
                case 114:
                    P.I("MSG_REALPLAY_VOICETALK_FAIL, waht=" + msg.what + "  arg1：" + msg.arg1 + " arg2" + msg.arg2);
                    // This branch breaks early and skips the shared tail below, so it resets the
                    // talk flag and the sensor itself.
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
                        // For these three codes only the wait dialog is dismissed; the talk view
                        // is left as it is.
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
                            // The wait text decides which error toast is shown. Any exception from
                            // the dialog calls is caught and printed, so the talk state below is
                            // still reset.
                            try {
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
                    // The stop is only handled if talk was started, so a late or repeated stop
                    // message shows no second toast.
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
                    log("MSG_REMOTEPLAYBACK_PLAY_SUCCUSS");
                    // A playback success is handled only once the previous stop has been confirmed
                    // by message 221, which sets isStopFinished again. The field starts as true,
                    // so the first playback is handled.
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
                    log("what:" + msg.what + "  arg1:" + msg.arg1 + " arg2:" + msg.arg2);
                    playErrorViewChange();
                    progress_seekbar.setEnabled(false);
                    String txt = ErrorCodeUtil.getErrorDetail(msg.arg1);
                    toastShort(txt);
                    break;
                case 221://停止远程录像回放回调
                    log("MSG_REMOTEPLAYBACK_STOP_SUCCESS");
                    progress_seekbar.setEnabled(false);
                    isStopFinished = true;
                    break;
                case 201:
                    // When playback reaches its end, it is stopped and the seek bar is locked
                    // until the next play success.
                    if (myEZPlayer != null) {
                        myEZPlayer.stopBackPlay();
                    }
                    progress_seekbar.setEnabled(false);
                    loading_play_btn.setVisibility(View.VISIBLE);
                    log("MSG_REMOTEPLAYBACK_PLAY_FINISH");
                    break;
                case 200:
                    // Posted once a second by setFlowTimer.
                    updateFlow();
                    break;
            }
        }
    };

    /**
     * Type 1 is Animation.RELATIVE_TO_SELF, so the view slides up from one own height below into
     * its place.
     */
    TranslateAnimation mShowAction = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 1.0F, 1, 0.0F);
    private boolean isStartTalk = false;

    private View.OnClickListener onCtrolToolClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == mIvStop) {
                // A running recording is stopped before playback, so the recording is closed while
                // the stream is still open.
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
            } else if (v == ivCollect) {
                if (mStatus != 3) {
                    toastShort(getString(R.string.video_real_not_start));
                    return;
                }
                // This stops a second favourite request from being sent while one is pending.
                if (isCollectting) {
                    return;
                }

                boolean bIsCollect = videoFragmentAdapter.isCollected(mCurResourceId);
                // A null value asks to remove the favourite and "1" asks to add it.
                String sIsCollect = null;
                if (bIsCollect) {
                    sIsCollect = null;
                } else {
                    sIsCollect = "1";
                }
                isCollectting = true;
                mRTVideoPre.collectCamera(sessionId, mStoreID, playingResource, sIsCollect);
                // The icon switches to the opposite state at once, before the request returns.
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
                // Forwards to the other zoom button so both buttons share one handler.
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
                // Created once and reused, so its stauts flag keeps track of PTZ across clicks.
                if (ui_horizontalPTZ == null) {
                    ui_horizontalPTZ = new UI_HorizontalPTZ(NewRealPlayActivity.this, parentView, playingResource);
                }
                if (ui_horizontalPTZ.stauts) {
                    ui_horizontalPTZ.exitFullSreenPTZ();
                    Toast.makeText(NewRealPlayActivity.this, R.string.video_stop_ptz, Toast.LENGTH_SHORT).show();
                } else {
                    // While VideoTool.getStore returns false, the help overlay is shown instead of
                    // starting PTZ. bringToFront keeps it above the video.
                    if (!VideoTool.getStore(NewRealPlayActivity.this)) {
                        video_ptz_help.setVisibility(View.VISIBLE);
                        video_ptz_help.bringToFront();
                    } else {
                        Toast.makeText(NewRealPlayActivity.this, R.string.video_start_ptz, Toast.LENGTH_SHORT).show();
                        ui_horizontalPTZ.openFullSreenPTZ();
                    }
                }
            } else if (v == mRLXD) {
                // Only the storePatroller identity may start this patrol.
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
                // A null talk capability is checked first, so the comparisons below work on a
                // known value.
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
                    // Half duplex talk forces portrait and turns the orientation sensor off.
                    // Message 114 turns it back on when talk fails.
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

}

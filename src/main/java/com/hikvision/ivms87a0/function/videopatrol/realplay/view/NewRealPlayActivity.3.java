package com.hikvision.ivms87a0.function.videopatrol.realplay.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.MyApplication;
import com.hikvision.ivms87a0.application.OnEZSDKInitCallBack;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.videopatrol.playback.PlayBackFragmentAdatper;
import com.hikvision.ivms87a0.function.videopatrol.playback.ScreenOrientationHelper;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.ObjResource;
import com.valtadex.ezplayerlib.callback.OnCreatePlayerListen;
import com.valtadex.ezplayerlib.player.MyEZPlayer;
import com.valtadex.ezplayerlib.util.ErrorCodeUtil;
import com.valtadex.ezplayerlib.util.RemoteListUtil;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.openapi.bean.EZVideoQualityInfo;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import org.simple.eventbus.EventBus;

/**
 * Screen for live and recorded video playback. Taps on the video toggle the overlays, a
 * connectivity change stops live play, and the seek bar maps onto the current record file.
 */
public class NewRealPlayActivity extends BaseAct implements IRTVideoView, IRecentCameraView {
    private ObjResource playingResource = null;
    PlayBackFragmentAdatper playBackFragmentAdatper;

    // play state; 3 means real play is running
    private int mStatus = 2;

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // While horizontal PTZ is active, taps on the video are ignored so they do not toggle
            // the overlays.
            if (v == mRealPlaySv) {
                if (ui_horizontalPTZ!=null&&ui_horizontalPTZ.stauts) {
                    return;
                }
                if ((video_rlInfo.getVisibility() == View.VISIBLE) ||
                        (realplay_control_rl.getVisibility() == View.VISIBLE)) {
                    setInfoAndControl(View.GONE);
                } else  {
                    // In the playback layout the info and control bars stay hidden, and a tap
                    // toggles only the playback control area.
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
                onPlay(playingResource);
            }
        }
    };

    private BroadcastReceiver ReceiveNetCng = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any connectivity change stops live play, but only while mStatus is 3.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (mStatus == 3) {
                    // Recording is stopped before real play so the recording ends while the stream
                    // is still open.
                    if (myEZPlayer != null && myEZPlayer.bIsRecording) {
                        myEZPlayer.stopRecord();
                    }
                    stopRealPlay();
                    setInfoAndControl(View.GONE);

                    setLoadingVisibility(View.GONE);
                    // The plus view is shown again so the user can restart playback.
                    setPlusVisibility(View.VISIBLE);

                }
            }
        }
    };
    boolean isNeedRseumePlay = false;
    long puaseTime = 0;
    int index;

    @BindView(R.id.progress_seekbar)
    SeekBar progress_seekbar;
    @BindView(R.id.begin_time_tv)
    TextView begin_time_tv;
    @BindView(R.id.end_time_tv)
    TextView end_time_tv;

    private ScreenOrientationHelper mScreenOrientationHelper;
    private int mOrientation = Configuration.ORIENTATION_PORTRAIT;
    @BindView(R.id.remote_playback_pause_btn)
    ImageButton remotePlaybackPauseBtn;
    @BindView(R.id.control_area)
    LinearLayout control_area;
    @BindView(R.id.tvPlayPause)
    TextView tvPlayPause;

    int errorCount = 0;
    int recodTime = 0;
    UI_HorizontalPTZ ui_horizontalPTZ;
    
    @BindView(R.id.ivFold)
    ImageView ivFold;
    @BindView(R.id.realplay_control_rl)
    LinearLayout realplay_control_rl;
    @BindView(R.id.video_llPlus)
    LinearLayout video_llPlus;
    @BindView(R.id.loading_play_btn)
    ImageView loading_play_btn;
    @BindView(R.id.video_rlInfo)
    RelativeLayout video_rlInfo;
    @BindView(R.id.touch_progress_layout)
    LinearLayout touch_progress_layout;

    @BindView(R.id.video_rlPlay)
    RelativeLayout video_rlPlay;

    @BindView(R.id.realplay_sv)
    SurfaceView mRealPlaySv;
    boolean isUp = false;
    boolean onAnimationFinish = true;
    private boolean isStopFinished = true;
    private boolean isPause = false;
    boolean isPlayBacking = false;
    private MyEZPlayer myEZPlayer;
    private boolean isPlaybackLayout;
    private boolean mIsAudioOpen = true;
    private String storeUserID = "";
    private String resourceName = "";
    private String sore_name = null;
    private String titleString = null;
    private boolean isMsg = false;
    private boolean hasPlayedMsgBackFile = true;
    private long queryDate = 0;
    private String resourceId = null;
    private String storeId = null;

    /**
     * Handles playback messages from the player. Once the activity is finishing, every message is
     * dropped so no views are touched after teardown.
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
                    // isStopFinished makes sure only the first success after a stop sets up the UI
                    // and starts the update timer. Case 221 sets it back to true, so repeated
                    // success messages cannot start a second timer.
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
            // A -404 makes the app re-initialize the SDK. The third -404 in a row stops retrying,
            // shows an error and resets the count. The count is reset only there, so other errors
            // do not clear it.
            if (code == -404) {
                log("-404");
                errorCount++;
                if (errorCount == 3) {
                    // Toasts and view changes are posted to the UI thread because this callback
                    // may arrive on another thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            errorCount = 0;
                            toastShort(getString(R.string.sdk_init_error));
                        }
                    });
                } else {
                    MyApplication.getInstance().initEZSDK(new OnEZSDKInitCallBack() {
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
            // With no player or no file at index there is no length to scale against, so the label
            // is left unchanged.
            if(myEZPlayer == null || myEZPlayer.getRecordFile(index) == null) {
                return;
            }

            // At the very end the end-time text is copied instead of computed, so both labels
            // match exactly.
            if (progress == 1000) {
                begin_time_tv.setText(end_time_tv.getText().toString());
            } else {
                EZDeviceRecordFile ezDeviceRecordFile = myEZPlayer.getRecordFile(index);
                long beginTime = ezDeviceRecordFile.getStartTime().getTimeInMillis();
                long endTime = ezDeviceRecordFile.getStopTime().getTimeInMillis();
                long scales = endTime - beginTime;
                // progress is multiplied before dividing by 1000. The product is a long because
                // scales is a long.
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
            // Releasing at 1000 counts as the end of the file: playback stops and the play button
            // appears instead of a seek.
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
                // This is an absolute time, not an offset. For example, a start time plus 250 *
                // 600000 / 1000 gives start + 150000 ms.
                long time = beginTime + progress * scales / 1000;
                Calendar mDate = Calendar.getInstance();
                mDate.setTime(new Date(time));
                // The file's start time is overwritten with the chosen moment, so startPlayback
                // begins from there. Later progress values are scaled against this new start.
                ezDeviceRecordFile.setStartTime(mDate);

                remotePlaybackPauseBtn.setBackgroundResource(R.drawable.remote_list_play_btn_selector);
                Drawable top = getDrawble(R.drawable.video_btn_play);
                tvPlayPause.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);

                progress_seekbar.setProgress(progress);
                mRealPlaySv.setVisibility(View.VISIBLE);
                touch_progress_layout.setVisibility(View.VISIBLE);
                loading_play_btn.setVisibility(View.GONE);
                // The running playback is stopped before the new start is requested, so only one
                // stream plays at a time.
                myEZPlayer.stopBackPlay();//先停止
                myEZPlayer.getEzPlayer().startPlayback(ezDeviceRecordFile);
            }
        }
    };
}

package com.hikvision.ivms87a0.function.videopatrol.realplay.view;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.base.LocalFileUtil;
import com.hikvision.ivms87a0.function.authority.Authority;
import com.hikvision.ivms87a0.function.authority.Identity;
import com.hikvision.ivms87a0.function.videopatrol.playback.PlayBackFragmentAdatper;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean._ObjCapturePath;
import com.hikvision.ivms87a0.function.xundiankaopin.radomxunstore.RadomXunStoreActivity;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.guideview.GuideView;
import com.hikvision.ivms87a0.widget.radiobutton.MyRadioButton;
import com.valtadex.ezplayerlib.callback.OnCaptureLsn;
import com.valtadex.ezplayerlib.callback.OnRecordLsn;
import com.valtadex.ezplayerlib.player.MyEZPlayer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class NewRealPlayActivity extends BaseAct implements IRTVideoView, IRecentCameraView {
    private MyEZPlayer myEZPlayer;
    private String resID,resName;
    private String storeID;
    private boolean isPlaybackLayout;
    /**
     * Starts true. It is updated only from the result of closeSound and openSound.
     */
    private boolean mIsAudioOpen = true;
    private String storeUserID = "";
    /**
     * Epoch milliseconds of the picked playback date, where 0 means not chosen.
     */
    private long queryDate = 0;
    private String deviceSerial;
    GuideView guideView1,guideView2,guideView3,guideView4;
    @BindView(R.id.control_area)
    LinearLayout control_area;
    PlayBackFragmentAdatper playBackFragmentAdatper;
    @BindView(R.id.new_below_surface_playback_Rl_layout) RelativeLayout new_below_surface_playback_Rl_layout;//底部布局
    @BindView(R.id.video_list_or_grid) ImageButton video_list_or_grid;//切换按钮
    @BindView(R.id.video_go_to_playback) ImageButton videoGoToPlayback;//回放按钮
    @BindView(R.id.video_play_portrait_bottom) LinearLayout video_play_portrait_bottom;//竖屏底部布局
    @BindView(R.id.video_evaluate) ImageButton videoEvaluate;//扫一扫
    @BindView(R.id.video_ptz_bg) ImageButton videoPtzBg;
    @BindView(R.id.check_day) MyRadioButton check_day;//日期
    @BindView(R.id.touch_progress_layout) LinearLayout touch_progress_layout;//进度条
    @BindView(R.id.guide_img) ImageView guide_img;
    @BindView(R.id.loading_play_btn) ImageView loading_play_btn;

    /**
     * Runs only while playback is running and not paused, and only for a storePatroller on
     * storeUserID. A successful capture opens RadomXunStoreActivity with both image paths and the
     * store and resource ids.
     */
    private void onScanShopBtn(){
        if(isPlayBacking && !isPause){
            if (Authority.getAuthority(storeUserID) != Identity.storePatroller) {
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
                        // The result for request code 1001 comes back to onActivityResult.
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

    @BindView(R.id.remote_playback_sound_btn)
    ImageButton remotePlaybackSoundBtn;
    /**声音按钮点击响应*/
    private void onSoundClick(){
        if (!isPlayBacking) {
            toastShort(getString(R.string.video_back_not_start));
            return;
        }
        if (myEZPlayer != null) {
            // The flag and icon follow the result of the player call, not the tap. If closeSound
            // fails, sound stays marked open, and if openSound fails it stays marked closed.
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

    /**
     * Saves a snapshot and its thumbnail. Success and failure both just toast the player message.
     */
    private void onCaptureClick(){
        if (!isPlayBacking || isPause) {// 未开始回放或已暂停时只提示
            toastShort(getString(R.string.video_back_not_start));
            return;
        }
        if (myEZPlayer != null) {
            // When deviceSerial is empty, a fixed serial is used, so the file name is still built.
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

    /**录像计时器*/
    Timer              recoedTimer;
    int recodTime=0;
    private boolean  isPause = false;
    boolean isPlayBacking = false;
    @BindView(R.id.remoteplayback_record_tv) TextView remoteplaybackRecordTv;
    @BindView(R.id.remoteplayback_record_iv) ImageView remoteplaybackRecordIv;
    @BindView(R.id.remoteplayback_record_ly) LinearLayout remoteplaybackRecordLy;
    /**
     * Runs on the UI thread, posted from the record timer, and makes the record indicator visible
     * on each tick.
     */
    private void updateRecordTime(){
        remoteplaybackRecordIv.setVisibility(View.VISIBLE);
        remoteplaybackRecordLy.setVisibility(View.VISIBLE);
        remoteplaybackRecordTv.setVisibility(View.VISIBLE);
        // Only minutes and seconds are shown and the hour part is dropped, so the display wraps
        // every hour; for example, 3725 s gives leftSecond 125 and shows "02:05".
        int leftSecond = recodTime % 3600;
        int minitue = leftSecond / 60;
        int second = leftSecond % 60;
        String recordTime = String.format("%02d:%02d", minitue, second);
        remoteplaybackRecordTv.setText(recordTime);
    }

    /**
     * Resets the counter to 0 as well as hiding the indicator, so the next recording starts
     * counting from zero.
     */
    private void stopRecordViewChange(){
        remoteplaybackRecordIv.setVisibility(View.GONE);
        remoteplaybackRecordLy.setVisibility(View.GONE);
        remoteplaybackRecordTv.setVisibility(View.GONE);
        recodTime = 0;
    }

    /**
     * Toggles recording. A second tap while bIsRecording is set stops it, and the timer then ends
     * through onFinsh or onError.
     */
    private void onRecordClick(){
        if (!isPlayBacking || isPause) {// 未开始回放或已暂停时只提示
            toastShort(getString(R.string.video_back_not_start));
            return;
        }
        if (myEZPlayer != null) {
            if (myEZPlayer.bIsRecording) {
                myEZPlayer.stopRecord();
            }else {

                // Audio is initialised before each startRecord call.
                myEZPlayer.initAudio(getApplication());

                String fileName = LocalFileUtil.getFormatedFileName(deviceSerial);
                final String filePath = LocalFileUtil.getRecordFileFullPath(fileName, true);
                final String thumnailPath = LocalFileUtil.getThumbnailsFileFullPath(fileName, true);
                myEZPlayer.startRecord(filePath, thumnailPath, new OnRecordLsn() {
                    @Override
                    public void onStart() {
                        // A fresh Timer is created on every recording start, and onFinsh and
                        // onError cancel it. The counter is bumped on the timer thread, while the
                        // view update is posted to the UI thread.
                        recoedTimer = new Timer();
                        // Delay 0 with a 1000 ms period, so the first tick fires at once and shows
                        // 00:01.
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
    @OnClick(R.id.tv_date)
    public void onTvDateClick() {
        goToCalendar();
    }

    /**时间选择*/
    private void goToCalendar() {
        Date dateFirst = null;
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
        // 0 means no date has been picked yet, so the dialog starts on today.
        if (queryDate == 0) {
            nowCalendar.setTimeInMillis(new Date().getTime());
        } else {
            nowCalendar.setTimeInMillis(queryDate);
        }

        // No date-set listener is passed. The chosen date is read from the picker inside the
        // positive button handler instead.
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
                // Only year, month and day are set, so queryDate keeps the current time of day on
                // the chosen date.
                Calendar selectCalendar = Calendar.getInstance();
                if (dp != null) {
                    selectCalendar.set(Calendar.YEAR, dp.getYear());
                    selectCalendar.set(Calendar.MONTH, dp.getMonth());
                    selectCalendar.set(Calendar.DAY_OF_MONTH, dp.getDayOfMonth());
                    queryDate = selectCalendar.getTime().getTime();
                    // Any running playback is stopped whenever a new date is confirmed, before the
                    // list refresh state is cleared.
                    if (myEZPlayer != null) {
                        myEZPlayer.stopBackPlay();
                    }
                    playBackFragmentAdatper.getLocalFragment().setRefreshing(false);
                }
            }
        });
        dpd.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismissing is skipped when the activity is finishing, to avoid touching a dialog
                // whose window is going away.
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
        switch (v.getId()){
            case R.id.play://返回直播
                // The flag is cleared before stopBackPlay, and the layout is closed even when no
                // playback was running.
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

    /**
     * Builds a tap-through guide chain: 1 then 2, then 3 only with patrol authority, then 4.
     */
    private void setGuideView(){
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
        // The click callbacks read guideView2 to guideView4 when tapped, not when built. All four
        // only need to exist before guideView1.show() at the end.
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
                        if (Authority.hasPatrollAuthority()) {
                            // guideView3 is built only under patrol authority, so it can be null
                            // here. With authority but no guideView3, the chain stops at step 2.
                            if(guideView3!=null){
                                guideView3.show();
                            }
                        } else {
                            guideView4.show();
                        }
                    }
                }).setOffset(-430,-20).build();

        // hasPatrollAuthority() is called separately here and in guideView2's callback. Both must
        // agree for step 3 to be reached.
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
        // guideView4 is always built. Only the horizontal offset differs by authority, 85 versus
        // 0.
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

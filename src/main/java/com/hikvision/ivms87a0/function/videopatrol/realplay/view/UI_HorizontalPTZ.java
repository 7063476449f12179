/*
 * Drives a full-screen pan-tilt-zoom overlay over a live video surface for one ObjResource,
 * turning taps, presses and swipes into camera commands. The constructor binds the layout views
 * and prepares the SDK instance and a wait dialog; openFullSreenPTZ shows the overlay and attaches
 * touch listeners, and exitFullSreenPTZ hides it and resets toggle state. Buttons 1 to 3 toggle
 * one of three mutually exclusive panels through the internal OnPTZControlLsn, and button 4
 * requests a mirror through EzvizMirrorBiz. Press and release on four icons send start and stop
 * zoom or focus commands, and a swipe sends a two-second pan or tilt.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.GetApplicationKey;
import com.hikvision.ivms87a0.function.videopatrol.ptzc.PTZAction;
import com.hikvision.ivms87a0.function.videopatrol.ptzc.PTZCommand;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.ObjResource;
import com.hikvision.ivms87a0.function.videopatrol.realplay.biz.AsyncPTZCtrol;
import com.hikvision.ivms87a0.function.videopatrol.realplay.biz.EzvizMirrorBiz;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.Dialog.WaitDialog;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;

import java.util.Timer;
import java.util.TimerTask;

public class UI_HorizontalPTZ {
    /**
     * Every command reads the device serial and channel number from here; when it is null, both
     * touch listeners and the mirror action return without acting.
     */
    ObjResource playingResource = null;//正在播放的视频资源
    EZOpenSDK mEZOpenSDK = null;
    WaitDialog mWaitDialog = null;
    // 全屏云台控制是否开启
    public boolean stauts = false;
    /**
     * The first three layouts are shown one at a time by the OnPTZControlLsn toggles; the two edit
     * layouts are only hidden, in exitFullSreenPTZ.
     */
    @BindView(R.id.layout_bianbei)
    View layout_bianbei;
    @BindView(R.id.layout_bianjiao)
    View layout_bianjiao;
    @BindView(R.id.layout_yuzhidian)
    View layout_yuzhidian;
    @BindView(R.id.layout_yuzhidian_edit)
    View layout_yuzhidian_edit;
    @BindView(R.id.layout_yuzhidian_add_edit)
    View layout_yuzhidian_add_edit;
    // 控制栏
    @BindView(R.id.yuntai_fullscreen_1)
    ImageView yuntaiFullscreen1;
    @BindView(R.id.yuntai_fullscreen_2)
    ImageView yuntaiFullscreen2;
    @BindView(R.id.yuntai_fullscreen_3)
    ImageView yuntaiFullscreen3;
    @BindView(R.id.yuntai_fullscreen_4)
    ImageView yuntaiFullscreen4;
    @BindView(R.id.yuntaiView)
    LinearLayout yuntaiView;
    @BindView(R.id.exitPTZ)
    TextView exitPTZ;

    @BindView(R.id.video_yuntai_vertical)
    View yuntai_vertival;
    @BindView(R.id.realplay_ptz_direction_iv_bottom)
    ImageView realplay_ptz_direction_iv_bottom;
    @BindView(R.id.realplay_ptz_direction_iv_top)
    ImageView realplay_ptz_direction_iv_top;
    @BindView(R.id.realplay_ptz_direction_iv_left)
    ImageView realplay_ptz_direction_iv_left;
    @BindView(R.id.realplay_ptz_direction_iv_right)
    ImageView realplay_ptz_direction_iv_right;
    @BindView(R.id.iKnow)
    View iKnow;
    @BindView(R.id.video_ptz_help)
    View video_ptz_help;

    /**
     * onYuntaiClicked calls this listener directly. Each toggle below shows its own panel when
     * checked and always hides the other two, so at most one panel is visible.
     */
    private OnPTZControlLsn onPTZControlLsn = new OnPTZControlLsn() {
        @Override
        public void on_ptz_close_btnClicked() {
        }

        @Override
        public void on_bianbei_btnClicked(boolean isCheck) {
            if (isCheck) {
                // Raises the container above its siblings in the parent's drawing order before the
                // panel inside it is shown, so the panel draws on top.
                yuntai_vertival.bringToFront();
                layout_bianbei.setVisibility(View.VISIBLE);
            } else {
                layout_bianbei.setVisibility(View.GONE);
            }
            layout_bianjiao.setVisibility(View.GONE);
            layout_yuzhidian.setVisibility(View.GONE);
        }

        @Override
        public void on_bianjiao_btnClicked(boolean isCheck) {
            if (isCheck) {
                yuntai_vertival.bringToFront();
                layout_bianjiao.setVisibility(View.VISIBLE);
            } else {
                layout_bianjiao.setVisibility(View.GONE);
            }
            layout_bianbei.setVisibility(View.GONE);
            layout_yuzhidian.setVisibility(View.GONE);
        }

        @Override
        public void on_yuzhidian_btnClicked(boolean isCheck) {
            if (isCheck) {
                yuntai_vertival.bringToFront();
                layout_yuzhidian.setVisibility(View.VISIBLE);

            } else {
                layout_yuzhidian.setVisibility(View.GONE);
            }
            layout_bianbei.setVisibility(View.GONE);
            layout_bianjiao.setVisibility(View.GONE);
        }

        // isCheck is not read; each call starts a new mirror request for the current device and
        // channel and replaces ezvizMirrorBiz, which destory later releases.
        @Override
        public void on_jingxiang_btnClicked(boolean isCheck) {
            if (playingResource == null || playingResource == null) {
                return;
            }
            // The dialog was made non-cancelable in the constructor, so it stays up until one of
            // the callbacks below dismisses it.
            if (mWaitDialog != null) {
                mWaitDialog.setWaitText("");
                mWaitDialog.show();
            }
            ezvizMirrorBiz = new EzvizMirrorBiz();
            ezvizMirrorBiz.ezvizMirror(playingResource.getDeviceSerial(), playingResource.getChannelNo(), new EzvizMirrorBiz.Callback() {
                @Override
                public void onSuccecc() {
                    if (mWaitDialog != null) {
                        // Any exception from dismissing is logged and swallowed, so the callback
                        // always completes.
                        try {
                            mWaitDialog.setWaitText(null);
                            mWaitDialog.dismiss();
                        } catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onError() {
                    if (mWaitDialog != null) {
                        try {
                            mWaitDialog.setWaitText(null);
                            mWaitDialog.dismiss();
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    // On failure the user also sees the video_not_support_fanzhuan message, after
                    // the dialog is closed.
                    Toaster.showShort(context, context.getString(R.string.video_not_support_fanzhuan));
                }
            });
        }
    };
    /**
     * Attached to beijian, beijia, jiaojian and jiaojia in openFullSreenPTZ. A press sends a start
     * command and a lift or cancel sends the matching stop, so the lens moves only while the
     * finger is down. beijian maps to shrink, beijia to enlarge, jiaojian to near focus and
     * jiaojia to far focus; 3 is passed to AsyncPTZCtrol unchanged.
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent motionevent) {
            // Returning false without a resource leaves the touch unhandled by this view.
            if (playingResource == null) {
                return false;
            }
            switch (motionevent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    switch (view.getId()) {
                        case R.id.beijian:
                            new AsyncPTZCtrol().start(playingResource.getDeviceSerial(), playingResource.getChannelNo(), PTZCommand.PTZCommandShrink, PTZAction.PTZActionStart, 3);
                            break;
                        case R.id.beijia:
                            new AsyncPTZCtrol().start(playingResource.getDeviceSerial(), playingResource.getChannelNo(), PTZCommand.PTZCommandEnlarge, PTZAction.PTZActionStart, 3);
                            break;
                        case R.id.jiaojian:
                            new AsyncPTZCtrol().start(playingResource.getDeviceSerial(), playingResource.getChannelNo(), PTZCommand.PTZCommandNearFocus, PTZAction.PTZActionStart, 3);
                            break;
                        case R.id.jiaojia:
                            new AsyncPTZCtrol().start(playingResource.getDeviceSerial(), playingResource.getChannelNo(), PTZCommand.PTZCommandFarFocus, PTZAction.PTZActionStart, 3);
                            break;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                // CANCEL is grouped with UP so a gesture taken over by a parent still sends the
                // stop.
                case MotionEvent.ACTION_CANCEL:
                    switch (view.getId()) {
                        case R.id.beijian:
                            new AsyncPTZCtrol().start(playingResource.getDeviceSerial(), playingResource.getChannelNo(), PTZCommand.PTZCommandShrink, PTZAction.PTZActionStop, 3);
                            break;
                        case R.id.beijia:
                            new AsyncPTZCtrol().start(playingResource.getDeviceSerial(), playingResource.getChannelNo(), PTZCommand.PTZCommandEnlarge, PTZAction.PTZActionStop, 3);
                            break;
                        case R.id.jiaojian:
                            new AsyncPTZCtrol().start(playingResource.getDeviceSerial(), playingResource.getChannelNo(), PTZCommand.PTZCommandNearFocus, PTZAction.PTZActionStop, 3);
                            break;
                        case R.id.jiaojia:
                            new AsyncPTZCtrol().start(playingResource.getDeviceSerial(), playingResource.getChannelNo(), PTZCommand.PTZCommandFarFocus, PTZAction.PTZActionStop, 3);
                            break;
                    }
                    break;
            }
            // Consuming every event, MOVE included, keeps the view receiving the gesture until the
            // UP that sends the stop.
            return true;
        }
    };
    /**
     * Toggle state for buttons 1 to 3; at most one is true, and exitFullSreenPTZ resets all three.
     */
    boolean isBei = false;
    boolean isJiao = false;
    boolean isYu = false;

    /**
     * Turning a button on clears the other two flags, gives it the selected icon and resets the
     * others; turning it off resets all three icons. The flag flips before the listener call, so
     * the listener gets the new state. Example: with isBei true, tapping button 2 sets isBei false
     * and isJiao true, then on_bianjiao_btnClicked(true) shows layout_bianjiao and hides
     * layout_bianbei.
     */
    @OnClick({R.id.yuntai_fullscreen_1, R.id.yuntai_fullscreen_2, R.id.yuntai_fullscreen_3, R.id.yuntai_fullscreen_4})
    public void onYuntaiClicked(View view) {
        switch (view.getId()) {
            case R.id.yuntai_fullscreen_1:
                if (!isBei) {
                    isJiao = false;
                    isYu = false;
                    yuntaiFullscreen1.setImageDrawable(ContextCompat.getDrawable(GetApplicationKey.getApplication(), R.drawable.ptz_btn_zoom2_sel));
                    yuntaiFullscreen2.setImageDrawable(ContextCompat.getDrawable(GetApplicationKey.getApplication(), R.drawable.ptz_btn_focus_on2_nor));
                    yuntaiFullscreen3.setImageDrawable(ContextCompat.getDrawable(GetApplicationKey.getApplication(), R.drawable.ptz_btn_presetpoint2_nor));
                } else {
                    yuntaiFullscreen1.setImageDrawable(ContextCompat.getDrawable(GetApplicationKey.getApplication(), R.drawable.ptz_btn_zoom2_nor));
                    yuntaiFullscreen2.setImageDrawable(ContextCompat.getDrawable(GetApplicationKey.getApplication(), R.drawable.ptz_btn_focus_on2_nor));
                    yuntaiFullscreen3.setImageDrawable(ContextCompat.getDrawable(GetApplicationKey.getApplication(), R.drawable.ptz_btn_presetpoint2_nor));
                }
                isBei = !isBei;
                onPTZControlLsn.on_bianbei_btnClicked(isBei);
                break;
            case R.id.yuntai_fullscreen_2:
                if (!isJiao) {
                    isBei = false;
                    isYu = false;
                    yuntaiFullscreen1.setImageDrawable(ContextCompat.getDrawable(GetApplicationKey.getApplication(), R.drawable.ptz_btn_zoom2_nor));
                    yuntaiFullscreen2.setImageDrawable(ContextCompat.getDrawable(GetApplicationKey.getApplication(), R.drawable.ptz_btn_focus_on2_sel));
                    yuntaiFullscreen3.setImageDrawable(ContextCompat.getDrawable(GetApplicationKey.getApplication(), R.drawable.ptz_btn_presetpoint2_nor));
                } else {
                    yuntaiFullscreen1.setImageDrawable(ContextCompat.getDrawable(GetApplicationKey.getApplication(), R.drawable.ptz_btn_zoom2_nor));
                    yuntaiFullscreen2.setImageDrawable(ContextCompat.getDrawable(GetApplicationKey.getApplication(), R.drawable.ptz_btn_focus_on2_nor));
                    yuntaiFullscreen3.setImageDrawable(ContextCompat.getDrawable(GetApplicationKey.getApplication(), R.drawable.ptz_btn_presetpoint2_nor));
                }
                isJiao = !isJiao;
                onPTZControlLsn.on_bianjiao_btnClicked(isJiao);
                break;
            case R.id.yuntai_fullscreen_3:
                if (!isYu) {
                    isBei = false;
                    isJiao = false;
                    yuntaiFullscreen1.setImageDrawable(ContextCompat.getDrawable(GetApplicationKey.getApplication(), R.drawable.ptz_btn_zoom2_nor));
                    yuntaiFullscreen2.setImageDrawable(ContextCompat.getDrawable(GetApplicationKey.getApplication(), R.drawable.ptz_btn_focus_on2_nor));
                    yuntaiFullscreen3.setImageDrawable(ContextCompat.getDrawable(GetApplicationKey.getApplication(), R.drawable.ptz_btn_presetpoint2_high));
                } else {
                    yuntaiFullscreen1.setImageDrawable(ContextCompat.getDrawable(GetApplicationKey.getApplication(), R.drawable.ptz_btn_zoom2_nor));
                    yuntaiFullscreen2.setImageDrawable(ContextCompat.getDrawable(GetApplicationKey.getApplication(), R.drawable.ptz_btn_focus_on2_nor));
                    yuntaiFullscreen3.setImageDrawable(ContextCompat.getDrawable(GetApplicationKey.getApplication(), R.drawable.ptz_btn_presetpoint2_nor));
                }
                isYu = !isYu;
                onPTZControlLsn.on_yuzhidian_btnClicked(isYu);
                break;
            // Button 4 keeps no toggle state; every tap requests a mirror.
            case R.id.yuntai_fullscreen_4:
                onPTZControlLsn.on_jingxiang_btnClicked(true);
                break;
            default:
                break;
        }
    }

    @BindView(R.id.video_rlInfo)
    RelativeLayout video_rlInfo;
    @BindView(R.id.realplay_control_rl)
    LinearLayout realplay_control_rl;

    /**
     * size receives a View visibility constant such as View.GONE and applies it to both the info
     * bar and the control row.
     */
    private void setInfoAndControl(int size) {
        video_rlInfo.setVisibility(size);
        realplay_control_rl.setVisibility(size);
    }

    @BindView(R.id.beijian)
    ImageView beijian;
    @BindView(R.id.beijia)
    ImageView beijia;
    @BindView(R.id.jiaojian)
    ImageView jiaojian;
    @BindView(R.id.jiaojia)
    ImageView jiaojia;
    @BindView(R.id.yuzhi_bianji)
    View yuzhi_bianji;
    @BindView(R.id.yuzhi_add)
    View yuzhi_add;
    EzvizMirrorBiz ezvizMirrorBiz;
    Context context;

    public UI_HorizontalPTZ(Context contet, View view, ObjResource playingResource) {
        ButterKnife.bind(this, view);
        this.playingResource = playingResource;
        context = contet;
        handler = new Handler();
        if (mEZOpenSDK == null) {
            mEZOpenSDK = EZOpenSDK.getInstance();
        }
        mWaitDialog = new WaitDialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        mWaitDialog.setCancelable(false);
    }

    /**
     * Sets stauts so swipes are acted on, shows the exit control and PTZ containers, and hides the
     * info and control bars. It then attaches the press and swipe listeners. Before the first call
     * these icons carry no touch listener, so touching them sends nothing.
     */
    public void openFullSreenPTZ() {
        stauts = true;
        exitPTZ.setVisibility(View.VISIBLE);
        yuntaiView.setVisibility(View.VISIBLE);
        yuntai_vertival.setVisibility(View.VISIBLE);
        setInfoAndControl(View.GONE);
        yuntaiView.bringToFront();
        beijian.setOnTouchListener(mOnTouchListener);
        beijia.setOnTouchListener(mOnTouchListener);
        jiaojian.setOnTouchListener(mOnTouchListener);
        jiaojia.setOnTouchListener(mOnTouchListener);
        video_ptz_jiaobiao_p.setVisibility(View.VISIBLE);
        video_ptz_jiaobiao_p.setOnTouchListener(onTouchListener);
    }

    @OnClick(R.id.exitPTZ)
    public void on_ptz_exit_btnClicked() {
        exitFullSreenPTZ();
    }

    @OnClick(R.id.iKnow)
    public void iKnowOnclick() {
        VideoTool.setStore(context,true);
        video_ptz_help.setVisibility(View.GONE);
        openFullSreenPTZ();
        Toast.makeText(context,context.getString(R.string.video_start_ptz),Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.video_ptz_help)
    public void video_ptz_helpOnclick() {
    }

    /**
     * Clears stauts and the three toggle flags, hides every panel and container, restores the
     * default icons and hides the direction arrows. The touch listeners stay attached; the swipe
     * listener ignores lifts while stauts is false.
     */
    public void exitFullSreenPTZ() {
        stauts = false;
        isBei = false;
        isJiao = false;
        isYu = false;
        yuntaiView.setVisibility(View.GONE);
        layout_bianbei.setVisibility(View.GONE);
        layout_bianjiao.setVisibility(View.GONE);
        layout_yuzhidian.setVisibility(View.GONE);
        layout_yuzhidian_edit.setVisibility(View.GONE);
        layout_yuzhidian_add_edit.setVisibility(View.GONE);
        video_ptz_help.setVisibility(View.GONE);
        exitPTZ.setVisibility(View.GONE);
        yuntai_vertival.setVisibility(View.GONE);
        yuntaiFullscreen1.setImageDrawable(ContextCompat.getDrawable(GetApplicationKey.getApplication(), R.drawable.ptz_btn_zoom2_nor));
        yuntaiFullscreen2.setImageDrawable(ContextCompat.getDrawable(GetApplicationKey.getApplication(), R.drawable.ptz_btn_focus_on2_nor));
        yuntaiFullscreen3.setImageDrawable(ContextCompat.getDrawable(GetApplicationKey.getApplication(), R.drawable.ptz_btn_presetpoint2_nor));
        video_ptz_jiaobiao_p.setVisibility(View.GONE);
        setJiaobiaoVissable();
    }

    @BindView(R.id.realplay_sv)
    SurfaceView realplay_sv;

    /**
     * Callbacks for the overlay buttons; the class supplies its own implementation in
     * onPTZControlLsn, where on_ptz_close_btnClicked does nothing.
     */
    public interface OnPTZControlLsn {
        void on_ptz_close_btnClicked();

        void on_bianbei_btnClicked(boolean isCheck);

        void on_bianjiao_btnClicked(boolean isCheck);

        void on_yuzhidian_btnClicked(boolean isCheck);

        void on_jingxiang_btnClicked(boolean isMirror);
    }

    @BindView(R.id.video_ptz_jiaobiao_p)
    RelativeLayout video_ptz_jiaobiao_p;
    /**
     * Records the finger-down point and, on lift, compares it with the lift point. A move of more
     * than 50 pixels picks a direction, vertical before horizontal. Example: down at (100, 300),
     * up at (120, 200) gives y1 - y2 = 100 > 50, so direction 0 (up) is sent; a diagonal past 50
     * on both axes always resolves vertically.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        float x1 = 0;
        float x2 = 0;
        float y1 = 0;
        float y2 = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (playingResource == null) {
                return false;
            }
            // 获取手指按下的坐标
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                x1 = event.getX();
                y1 = event.getY();
            }
            // 获取手指放开时的坐标
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Outside full-screen mode the lift is consumed but no command is sent; the down
                // point above is still recorded.
                if (!stauts) {
                    return true;
                }
                x2 = event.getX();
                y2 = event.getY();
                if (y1 - y2 > 50) {
                    fullScreenPTZ(playingResource.getDeviceSerial(), playingResource.getChannelNo(), 0);
                } else if (y2 - y1 > 50) {
                    fullScreenPTZ(playingResource.getDeviceSerial(), playingResource.getChannelNo(), 1);
                } else if (x1 - x2 > 50) {
                    fullScreenPTZ(playingResource.getDeviceSerial(), playingResource.getChannelNo(), 2);
                } else if (x2 - x1 > 50) {
                    fullScreenPTZ(playingResource.getDeviceSerial(), playingResource.getChannelNo(), 3);
                }
            }
            return true;
        }
    };

    /**
     * Daemon timer, so it does not keep the process alive; all delayed stop tasks run one after
     * another on its single background thread.
     */
    private Timer cloudControlTimer = new Timer(true);//简单定时器
    Handler handler;

    /**
     * 云台控制
     *
     * @param direction 方向
     */
    private void fullScreenPTZ(final String mCurDeviceSerial, final int channelNo, int direction) {
        // Hides any arrow left from an earlier swipe so only the new direction shows.
        setJiaobiaoVissable();
        final AnimationDrawable anim;
        final EZConstants.EZPTZCommand command;
        // Directions 0 to 3 map to up, down, left and right; any other value falls back to up.
        // Each case restarts the frame animation on its arrow and picks the SDK command.
        switch (direction) {
            case 0:
                realplay_ptz_direction_iv_top.setBackgroundResource(R.drawable.oriention_top);
                // The cast requires the oriention_* background to be an AnimationDrawable; any
                // other drawable type throws ClassCastException here.
                anim = (AnimationDrawable) realplay_ptz_direction_iv_top.getBackground();
                anim.start();
                realplay_ptz_direction_iv_top.setVisibility(View.VISIBLE);
                command = EZConstants.EZPTZCommand.EZPTZCommandUp;
                break;
            case 1:
                realplay_ptz_direction_iv_bottom.setBackgroundResource(R.drawable.oriention_down);
                anim = (AnimationDrawable) realplay_ptz_direction_iv_bottom.getBackground();
                anim.start();
                realplay_ptz_direction_iv_bottom.setVisibility(View.VISIBLE);
                command = EZConstants.EZPTZCommand.EZPTZCommandDown;
                break;
            case 2:
                realplay_ptz_direction_iv_left.setBackgroundResource(R.drawable.oriention_left);
                anim = (AnimationDrawable) realplay_ptz_direction_iv_left.getBackground();
                anim.start();
                realplay_ptz_direction_iv_left.setVisibility(View.VISIBLE);
                command = EZConstants.EZPTZCommand.EZPTZCommandLeft;
                break;
            case 3:
                realplay_ptz_direction_iv_right.setBackgroundResource(R.drawable.oriention_right);
                anim = (AnimationDrawable) realplay_ptz_direction_iv_right.getBackground();
                anim.start();
                realplay_ptz_direction_iv_right.setVisibility(View.VISIBLE);
                command = EZConstants.EZPTZCommand.EZPTZCommandRight;
                break;
            default:
                realplay_ptz_direction_iv_top.setBackgroundResource(R.drawable.oriention_top);
                anim = (AnimationDrawable) realplay_ptz_direction_iv_top.getBackground();
                anim.start();
                realplay_ptz_direction_iv_top.setVisibility(View.VISIBLE);
                command = EZConstants.EZPTZCommand.EZPTZCommandUp;
                break;
        }

        //启动转动。
        new Thread(new Runnable() {
            @Override
            public void run() {
                // START is sent from a new thread rather than the caller's; a failure is only
                // logged, with no message to the user.
                try {
                    mEZOpenSDK.controlPTZ(mCurDeviceSerial, channelNo, command, EZConstants.EZPTZAction.EZPTZActionSTART, 1);
                } catch (BaseException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        // Two seconds later the timer sends STOP with the same command, so each swipe moves the
        // camera for about 2000 ms. STOP also runs on a further thread, and its failure is toasted
        // on the UI thread. Rapid swipes each schedule their own stop.
        cloudControlTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                //停止转动。
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mEZOpenSDK.controlPTZ(mCurDeviceSerial, channelNo, command, EZConstants.EZPTZAction.EZPTZActionSTOP, 1);
                        } catch (BaseException e) {
                            e.printStackTrace();
                            final String msg = e.getMessage();
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toaster.showShort(context, msg);
                                }
                            });
                        }
                    }
                }).start();
                anim.stop();
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setJiaobiaoVissable();
                    }
                });
            }
        }, 2000);
    }

    /**
     * Hides all four direction arrows; called before each swipe command, after each stop and on
     * exit.
     */
    private void setJiaobiaoVissable() {
        realplay_ptz_direction_iv_top.setVisibility(View.GONE);
        realplay_ptz_direction_iv_bottom.setVisibility(View.GONE);
        realplay_ptz_direction_iv_left.setVisibility(View.GONE);
        realplay_ptz_direction_iv_right.setVisibility(View.GONE);
    }

    /**
     * Releases only the most recent mirror request and does nothing when none was made.
     */
    public void destory() {
        if (ezvizMirrorBiz != null) {
            ezvizMirrorBiz.destory();
        }
    }

}

/*
 * Drives a PTZ control panel over live video. The constructor binds the views.
 * showPtzPopupWindowNew slides the panel in and attaches the direction wheel and the four hold
 * buttons. HidePtzPopupWindow, together with exitPtz, hides the panel and resets its state. Three
 * mode buttons keep at most one of isBei, isJiao and isYu set and report each change to
 * onPTZControlLsn, which shows the matching sub-layout; a fifth button asks EzvizMirrorBiz to
 * mirror the device while a wait dialog is shown. Wheel moves and releases reach
 * EZOpenSDK.controlPTZ on one shared worker thread, which shares currentType and hadStop with the
 * UI thread and posts arrow icon changes back through handler.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.hikvision.ivms87a0.widget.PTZDemo.OnDirectionLsn;
import com.hikvision.ivms87a0.widget.PTZDemo.OnWheelTouchListener;
import com.hikvision.ivms87a0.widget.PTZDemo.PTZView;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UI_VerticalPTZ {
    /**
     * Filled in by the binder when the constructor calls ButterKnife.bind. Every bound field is
     * null again after an unbind.
     */
    @BindView(R.id.ptz_close_btn)
    ImageButton ptzCloseBtn;
    @BindView(R.id.bianbei_btn)
    ImageView bianbeiBtn;
    @BindView(R.id.bianjiao_btn)
    ImageView bianjiaoBtn;
    @BindView(R.id.yuzhidian_btn)
    ImageView yuzhidianBtn;
    @BindView(R.id.jingxiang_btn)
    ImageView jingxiangBtn;

    /**
     * Hold buttons. mOnTouchListener maps them to the Shrink, Enlarge, NearFocus and FarFocus
     * commands respectively.
     */
    @BindView(R.id.beijian)
    ImageView beijian;
    @BindView(R.id.beijia)
    ImageView beijia;
    @BindView(R.id.jiaojian)
    ImageView jiaojian;
    @BindView(R.id.jiaojia)
    ImageView jiaojia;

    @BindView(R.id.ptzdemo)
    PTZView ptzdemo;

    @BindView(R.id.video_play_portrait_bottom)
    LinearLayout video_play_portrait_bottom;

    /**
     * One arrow icon per direction. It is shown while the device moves that way and hidden on
     * release or when another direction takes over.
     */
    @BindView(R.id.realplay_ptz_direction_iv_bottom)
    ImageView realplay_ptz_direction_iv_bottom;
    @BindView(R.id.realplay_ptz_direction_iv_top)
    ImageView realplay_ptz_direction_iv_top;
    @BindView(R.id.realplay_ptz_direction_iv_left)
    ImageView realplay_ptz_direction_iv_left;
    @BindView(R.id.realplay_ptz_direction_iv_right)
    ImageView realplay_ptz_direction_iv_right;


    /**
     * The callbacks in onPTZControlLsn keep at most one of layout_bianbei, layout_bianjiao and
     * layout_yuzhidian visible at a time.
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

    @BindView(R.id.video_ptz_control_new)
    View video_ptz_control_new;
    @BindView(R.id.video_yuntai_vertical)
    View yuntai_vertival;



    Context context;
    /**
     * Supplies the device serial and channel for every request. When it is null, every move, stop,
     * hold and mirror request returns without doing anything.
     */
    ObjResource playingResource = null;
    /**
     * Fetched once in the constructor and then used from the worker thread for every move and stop
     * call.
     */
    EZOpenSDK mEZOpenSDK = null;
    /**
     * Created in the constructor, so it posts to the looper of the thread that builds the panel.
     * Worker tasks change views only through it.
     */
    Handler handler;
    WaitDialog mWaitDialog = null;
    /**
     * Replaced on every mirror tap and kept only so that destory can release the latest one.
     */
    EzvizMirrorBiz ezvizMirrorBiz;

    /**
     * Slides the view vertically from one of its own heights below its place (Y from 1.0 to 0.0 of
     * its size) up to its place, with X unchanged. For example, a 400 px tall panel starts 400 px
     * lower.
     */
    TranslateAnimation mShowAction = new TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
            TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f);



    /**
     * Binding must come first, because every other member relies on the bound fields. The wait
     * dialog is made non-cancelable so Back cannot close it while a mirror request is outstanding.
     */
    public UI_VerticalPTZ(Context context, View contentView, ObjResource playingResource) {
        ButterKnife.bind(this, contentView);
        this.playingResource = playingResource;
        this.context = context;
        handler = new Handler();
        if (mEZOpenSDK == null) {
            mEZOpenSDK = EZOpenSDK.getInstance();
        }
        mWaitDialog = new WaitDialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        mWaitDialog.setCancelable(false);

    }

    public void showPtzPopupWindowNew(){
        // The duration is set again on the shared animation on every show: 500 ms.
        mShowAction.setDuration(500);
        video_ptz_control_new.startAnimation(mShowAction);
        video_ptz_control_new.setVisibility(View.VISIBLE);
        ptzdemo.reGetWH();
        ptzdemo.setEnableDistance(60);
        ptzdemo.setOnWheelTouchListener(onWheelTouchListener);
        ptzdemo.setOnDirectionLsn(onDirectionLsn);
        yuntai_vertival.setVisibility(View.VISIBLE);
        // The empty listener makes the panel clickable, so taps on blank parts of it are consumed
        // instead of reaching the views beneath.
        video_ptz_control_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        isOpen = true;
        // One listener serves all four hold buttons and tells them apart by view id.
        beijian.setOnTouchListener(mOnTouchListener);
        beijia.setOnTouchListener(mOnTouchListener);
        jiaojian.setOnTouchListener(mOnTouchListener);
        jiaojia.setOnTouchListener(mOnTouchListener);
    }

    /**
     * Goes to onPTZControlLsn, which hides the arrows, the soft keyboard and the panel, then shows
     * the bottom bar again.
     */
    @OnClick(R.id.ptz_close_btn)
    public void on_ptz_close_btnClicked(){
        if(onPTZControlLsn!=null){
            onPTZControlLsn.on_ptz_close_btnClicked();
        }
    }

    /**
     * Toggles isBei. Turning it on also clears isJiao and isYu and resets their icons, which keeps
     * the modes exclusive; turning it off changes only its own icon. Example: isBei false and a
     * tap sets isBei true, sends true, and the callback shows layout_bianbei while hiding the
     * other two layouts.
     */
    @OnClick(R.id.bianbei_btn)
    public void on_bianbei_btnClicked(){
        Drawable left = null;
        if(isBei){
            isBei =!isBei;
            left = ContextCompat.getDrawable(GetApplicationKey.getApplication(), R.drawable.ptz_btn_zoom_nor);
        }else{
            isBei =!isBei;
            left = ContextCompat.getDrawable(GetApplicationKey.getApplication(), R.drawable.ptz_btn_zoom_sel);
            bianjiaoBtn.setImageDrawable(ContextCompat.getDrawable(GetApplicationKey.getApplication(),R.drawable.ptz_btn_focus_on_nor));
            yuzhidianBtn.setImageDrawable(ContextCompat.getDrawable(GetApplicationKey.getApplication(),R.drawable.ptz_btn_presetpoint_nor));
            isJiao = false;
            isYu = false;
        }
        bianbeiBtn.setImageDrawable(left);
        if(onPTZControlLsn!=null){
            onPTZControlLsn.on_bianbei_btnClicked(isBei);
        }

    }

    /**
     * Same toggle as on_bianbei_btnClicked, but for isJiao: turning it on clears isBei and isYu
     * and resets their icons.
     */
    @OnClick(R.id.bianjiao_btn)
    public void on_bianjiao_btnClicked(){
        Drawable left = null;
        if(isJiao){
            isJiao =!isJiao;
            left = ContextCompat.getDrawable(GetApplicationKey.getApplication(), R.drawable.ptz_btn_focus_on_nor);
        }else{
            isJiao =!isJiao;
            left = ContextCompat.getDrawable(GetApplicationKey.getApplication(), R.drawable.ptz_btn_focus_on_sel);
            bianbeiBtn.setImageDrawable(ContextCompat.getDrawable(GetApplicationKey.getApplication(),R.drawable.ptz_btn_zoom_nor));
            yuzhidianBtn.setImageDrawable(ContextCompat.getDrawable(GetApplicationKey.getApplication(),R.drawable.ptz_btn_presetpoint_nor));
            isBei = false;
            isYu = false;
        }
        bianjiaoBtn.setImageDrawable(left);
        if(onPTZControlLsn!=null){
            onPTZControlLsn.on_bianjiao_btnClicked(isJiao);
        }

    }

    /**
     * Same toggle for isYu. Turning it on clears isJiao and isBei; turning it off also hides the
     * soft keyboard attached to this button's window.
     */
    @OnClick(R.id.yuzhidian_btn)
    public void on_yuzhidian_btnClicked(){
        Drawable left = null;
        if(isYu){
            isYu =!isYu;

            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(yuzhidianBtn.getWindowToken(),0);
            left = ContextCompat.getDrawable(GetApplicationKey.getApplication(), R.drawable.ptz_btn_presetpoint_nor);
        }else{
            isYu =!isYu;
            left  = ContextCompat.getDrawable(GetApplicationKey.getApplication(), R.drawable.ptz_btn_presetpoint_sel);
            bianbeiBtn.setImageDrawable(ContextCompat.getDrawable(GetApplicationKey.getApplication(),R.drawable.ptz_btn_zoom_nor));
            bianjiaoBtn.setImageDrawable(ContextCompat.getDrawable(GetApplicationKey.getApplication(),R.drawable.ptz_btn_focus_on_nor));
            isJiao = false;
            isBei = false;
        }
        yuzhidianBtn.setImageDrawable(left);
        if(onPTZControlLsn!=null){
            onPTZControlLsn.on_yuzhidian_btnClicked(isYu);
        }
    }

    /**
     * Not a toggle: it always sets the overturn_one icon and sends true. Only exitPtz puts the
     * other icon back.
     */
    @OnClick(R.id.jingxiang_btn)
    public void on_jingxiang_btnClicked(){
        Drawable left = null;
        left = ContextCompat.getDrawable(GetApplicationKey.getApplication(), R.drawable.ptz_btn_overturn_one);
        jingxiangBtn.setImageDrawable(left);

        if(onPTZControlLsn!=null){
            onPTZControlLsn.on_jingxiang_btnClicked(true);
        }
    }


    /**
     * Resets zoom, focus and preset flags and all four mode icons and marks the panel closed.
     */
    public void  exitPtz(){
        isOpen = false;

        isBei = false;
        isJiao = false;
        isYu = false;

        bianbeiBtn.setImageDrawable(ContextCompat.getDrawable(GetApplicationKey.getApplication(),R.drawable.ptz_btn_zoom_nor));
        bianjiaoBtn.setImageDrawable(ContextCompat.getDrawable(GetApplicationKey.getApplication(),R.drawable.ptz_btn_focus_on_nor));
        yuzhidianBtn.setImageDrawable(ContextCompat.getDrawable(GetApplicationKey.getApplication(),R.drawable.ptz_btn_presetpoint_nor));

        jingxiangBtn.setImageDrawable(ContextCompat.getDrawable(GetApplicationKey.getApplication(), R.drawable.ptz_btn_overturn_nor2));

    }
    /**
     * Resets state through exitPtz, then hides the wheel area, every sub-layout and the panel
     * itself, with no hide animation. Restoring video_play_portrait_bottom is left to the close
     * callback.
     */
    public void  HidePtzPopupWindow(){
        exitPtz();

        yuntai_vertival.setVisibility(View.GONE);
        layout_bianbei.setVisibility(View.GONE);
        layout_bianjiao.setVisibility(View.GONE);
        layout_yuzhidian.setVisibility(View.GONE);
        layout_yuzhidian_edit.setVisibility(View.GONE);
        layout_yuzhidian_add_edit.setVisibility(View.GONE);

        video_ptz_control_new.setVisibility(View.GONE);
    }


    public boolean  isOpen = false;
    /**
     * At most one of these three is true at a time; the mode click handlers and exitPtz are the
     * only places that write them.
     */
    boolean isBei = false;
    boolean isJiao = false;
    boolean isYu = false;


    public interface OnPTZControlLsn {
        //关闭
        void on_ptz_close_btnClicked();
        //变倍
        void on_bianbei_btnClicked(boolean isCheck);
        //变焦
        void on_bianjiao_btnClicked(boolean isCheck);
        //预置点
        void on_yuzhidian_btnClicked(boolean isCheck);
        //镜像
        void  on_jingxiang_btnClicked(boolean isCheck);

    }
    /**
     * The only implementation in use: the field is private and never reassigned, so every click
     * handler's null check passes and reaches these bodies.
     */
    private OnPTZControlLsn onPTZControlLsn = new OnPTZControlLsn() {
        @Override
        public void on_ptz_close_btnClicked() {

            // Hidden directly on the UI thread, because an arrow may still be showing from a
            // direction that was never released.
            realplay_ptz_direction_iv_bottom.setVisibility(View.GONE);
            realplay_ptz_direction_iv_top.setVisibility(View.GONE);
            realplay_ptz_direction_iv_left.setVisibility(View.GONE);
            realplay_ptz_direction_iv_right.setVisibility(View.GONE);
            InputMethodManager imm = (InputMethodManager) UI_VerticalPTZ.this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(yuzhidianBtn.getWindowToken(),0);

            HidePtzPopupWindow();
            video_play_portrait_bottom.setVisibility(View.VISIBLE);
        }



        @Override
        public void on_bianbei_btnClicked(boolean isCheck) {
            // Shows or hides layout_bianbei by the new flag and always hides the other two,
            // matching the flag exclusivity in the click handlers.
            if(isCheck){
                layout_bianbei.setVisibility(View.VISIBLE);
            }else{
                layout_bianbei.setVisibility(View.GONE);
            }
            layout_bianjiao.setVisibility(View.GONE);
            layout_yuzhidian.setVisibility(View.GONE);
        }

        @Override
        public void on_bianjiao_btnClicked(boolean isCheck) {
            if(isCheck){
                layout_bianjiao.setVisibility(View.VISIBLE);
            }else{
                layout_bianjiao.setVisibility(View.GONE);
            }
            layout_bianbei.setVisibility(View.GONE);
            layout_yuzhidian.setVisibility(View.GONE);

        }

        @Override
        public void on_yuzhidian_btnClicked(boolean isCheck) {
            // Unchecking also hides the edit and add-edit layouts, which the other two modes leave
            // as they are.
            if(isCheck){
                layout_yuzhidian.setVisibility(View.VISIBLE);
            }else{
                layout_yuzhidian.setVisibility(View.GONE);
                layout_yuzhidian_edit.setVisibility(View.GONE);
                layout_yuzhidian_add_edit.setVisibility(View.GONE);
            }
            layout_bianbei.setVisibility(View.GONE);
            layout_bianjiao.setVisibility(View.GONE);

        }

        @Override
        public void on_jingxiang_btnClicked(boolean isCheck) {
            if(playingResource != null) {
                if (mWaitDialog != null) {
                    // The text is set before show so the dialog opens with an empty label.
                    mWaitDialog.setWaitText("");
                    mWaitDialog.show();
                }
                ezvizMirrorBiz = new EzvizMirrorBiz();
                // Both outcomes dismiss the dialog inside a try block, so a failing dismiss is
                // only printed. An error additionally shows a toast.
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

                        Toaster.showShort(context, context.getString(R.string.video_not_support_fanzhuan));
                    }
                });
            }
        }
    };


    /**
     * Hold-to-move for zoom and focus: ACTION_DOWN sends a start and ACTION_UP or ACTION_CANCEL
     * sends a stop, with the same command at speed 3. Other actions send nothing.
     */
    private View.OnTouchListener mOnTouchListener = new  View.OnTouchListener(){

        public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
        {
            switch (paramMotionEvent.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    switch (paramView.getId())
                    {
                        case R.id.beijian:
                            // Each request builds a fresh AsyncPTZCtrol. Start and stop both use
                            // speed 3.
                            if(playingResource != null) {
                                new AsyncPTZCtrol().start(playingResource.getDeviceSerial(), playingResource.getChannelNo(), PTZCommand.PTZCommandShrink, PTZAction.PTZActionStart, 3);
                            }
                            break;
                        case R.id.beijia:
                            if(playingResource != null) {
                                new AsyncPTZCtrol().start(playingResource.getDeviceSerial(), playingResource.getChannelNo(), PTZCommand.PTZCommandEnlarge, PTZAction.PTZActionStart, 3);
                            }
                            break;
                        case R.id.jiaojian:
                            if(playingResource != null) {
                                new AsyncPTZCtrol().start(playingResource.getDeviceSerial(), playingResource.getChannelNo(), PTZCommand.PTZCommandNearFocus, PTZAction.PTZActionStart, 3);
                            }
                            break;
                        case R.id.jiaojia:
                            if(playingResource != null) {
                                new AsyncPTZCtrol().start(playingResource.getDeviceSerial(), playingResource.getChannelNo(), PTZCommand.PTZCommandFarFocus, PTZAction.PTZActionStart, 3);
                            }
                            break;
                    }
                    break;
                // CANCEL shares the stop path, so a gesture taken over by a parent view still
                // stops the motion.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    switch (paramView.getId())
                    {
                        case R.id.beijian:
                            if(playingResource != null) {
                                new AsyncPTZCtrol().start(playingResource.getDeviceSerial(), playingResource.getChannelNo(), PTZCommand.PTZCommandShrink, PTZAction.PTZActionStop, 3);
                            }
                            break;
                        case R.id.beijia:
                            if(playingResource != null) {
                                new AsyncPTZCtrol().start(playingResource.getDeviceSerial(), playingResource.getChannelNo(), PTZCommand.PTZCommandEnlarge, PTZAction.PTZActionStop, 3);
                            }
                            break;
                        case R.id.jiaojian:
                            if(playingResource != null) {
                                new AsyncPTZCtrol().start(playingResource.getDeviceSerial(), playingResource.getChannelNo(), PTZCommand.PTZCommandNearFocus, PTZAction.PTZActionStop, 3);
                            }
                            break;
                        case R.id.jiaojia:
                            if(playingResource != null) {
                                new AsyncPTZCtrol().start(playingResource.getDeviceSerial(), playingResource.getChannelNo(), PTZCommand.PTZCommandFarFocus, PTZAction.PTZActionStop, 3);
                            }
                            break;
                    }
                    break;
            }

            // Returning true for every event, DOWN included, keeps this view receiving the rest of
            // the gesture. If DOWN returned false, no UP would arrive and the stop would never be
            // sent.
            return true;
        }
    };

    /**
     * onEnableDistance does nothing; only release acts, by stopping whichever direction is
     * current.
     */
    OnWheelTouchListener onWheelTouchListener = new OnWheelTouchListener() {
        @Override
        public void onEnableDistance(MotionEvent ev) {

        }

        @Override
        public void onRelease() {
            sendControlPTZCommandStop();
        }
    };
    /**
     * False while a worker task is inside a start or stop. The direction callbacks drop new starts
     * while it is false. Example: moving from top to left while the top start is still in the SDK
     * call drops that left; a later left callback after the call returns is accepted.
     */
    private volatile boolean hadStop = true;
    /**
     * Runs start and stop requests one at a time, in the order they are sent. Shared by every
     * panel, so a panel built per tap adds no thread and destory leaves it running.
     */
    private static final ExecutorService ptzExecutor = Executors.newSingleThreadExecutor();
    /**
     * Each direction ignores repeats of the direction already current, so a held direction sends a
     * single start. The literals 0, 1, 3 and 2 match TOP, LEFT, BOTTOM and RIGHT.
     */
    OnDirectionLsn onDirectionLsn = new OnDirectionLsn() {
        @Override
        public void top() {
            if(currentType == 0){
                return;
            }
            if(!hadStop){
                return;
            }
            controlPTZNew(0, EZConstants.EZPTZAction.EZPTZActionSTART);
        }

        @Override
        public void left() {
            if(currentType == 1){
                return;
            }
            if(!hadStop){
                return;
            }
            controlPTZNew(1, EZConstants.EZPTZAction.EZPTZActionSTART);
        }

        @Override
        public void bottom() {
            if(currentType == 3){
                return;
            }
            if(!hadStop){
                return;
            }
            controlPTZNew(3, EZConstants.EZPTZAction.EZPTZActionSTART);
        }

        @Override
        public void right() {
            if(currentType == 2){
                return;
            }
            if(!hadStop){
                return;
            }
            controlPTZNew(2, EZConstants.EZPTZAction.EZPTZActionSTART);
        }
    };

    /**
     * Direction codes shared by currentType and every switch below. A value of -1 in currentType
     * means nothing is moving.
     */
    private static final int TOP = 0;
    private static final int LEFT = 1;
    private static final int RIGHT = 2;
    private static final int BOTTOM = 3;
    /**
     * Written on the worker thread and read on both threads. It is volatile so the UI callbacks
     * see the latest value.
     */
    volatile int currentType = -1;

    /**
     * Maps the id to a movement command, with unknown ids falling back to up, and sends it at
     * speed 1.
     */
    private void controlPTZNew(final int id,
                               EZConstants.EZPTZAction ezptzAction) {
        EZConstants.EZPTZCommand ezptzCommand = null;
        switch (id) {
            case TOP:
                ezptzCommand = EZConstants.EZPTZCommand.EZPTZCommandUp;
                break;
            case LEFT:
                ezptzCommand = EZConstants.EZPTZCommand.EZPTZCommandLeft;
                break;
            case RIGHT:
                ezptzCommand = EZConstants.EZPTZCommand.EZPTZCommandRight;
                break;
            case BOTTOM:
                ezptzCommand = EZConstants.EZPTZCommand.EZPTZCommandDown;
                break;
            default:
                ezptzCommand = EZConstants.EZPTZCommand.EZPTZCommandUp;
                break;
        }
        sendControlPTZCommandNew(id, ezptzCommand, ezptzAction, 1);
    }
    /**
     * Starts movement in the given direction on the PTZ worker thread, in order with stop
     * requests. The SDK calls run there, and arrow
     * visibility changes are posted back through handler.
     */
    private void sendControlPTZCommandNew(final int id,
                                final EZConstants.EZPTZCommand ezptzCommand,
                                final EZConstants.EZPTZAction ezptzAction,
                                final int speed) {
        if (playingResource == null) {
            return;
        }
        ptzExecutor.execute(new Runnable() {
            @Override
            public void run() {
                hadStop = false;
                // a different direction is still moving: stop it before starting the new one
                if(id != currentType && currentType != -1){
                    ImageView tempStop = null;
                    EZConstants.EZPTZCommand ezptzCommandlast = null;
                    switch (currentType) {
                        case TOP:
                            tempStop = realplay_ptz_direction_iv_top;
                            ezptzCommandlast = EZConstants.EZPTZCommand.EZPTZCommandUp;
                            break;
                        case LEFT:
                            tempStop =  realplay_ptz_direction_iv_left;
                            ezptzCommandlast = EZConstants.EZPTZCommand.EZPTZCommandLeft;
                            break;
                        case RIGHT:
                            tempStop = realplay_ptz_direction_iv_right;
                            ezptzCommandlast = EZConstants.EZPTZCommand.EZPTZCommandRight;
                            break;
                        case BOTTOM:
                            tempStop = realplay_ptz_direction_iv_bottom;
                            ezptzCommandlast = EZConstants.EZPTZCommand.EZPTZCommandDown;
                            break;
                        default:
                            tempStop = realplay_ptz_direction_iv_top;
                            ezptzCommandlast = EZConstants.EZPTZCommand.EZPTZCommandUp;
                            break;
                    }

                    try {
                        mEZOpenSDK.controlPTZ(playingResource.getDeviceSerial(), playingResource.getChannelNo(),
                                ezptzCommandlast , EZConstants.EZPTZAction.EZPTZActionSTOP, speed);
                    } catch (BaseException e1) {
                        e1.printStackTrace();
                    }finally {
                        // Copied to a final local for the posted runnable. The post sits in
                        // finally, so the old arrow hides even when its stop call fails.
                        final ImageView img = tempStop;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                img.setVisibility(View.GONE);
                            }
                        });

                    }
                }
                // Set before posting, but the runnable reads the field only when it runs, so a
                // later change to currentType decides which arrow appears.
                currentType = id;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        switch (currentType) {
                            case TOP:
                                realplay_ptz_direction_iv_top.setVisibility(View.VISIBLE);
                                break;
                            case LEFT:
                                realplay_ptz_direction_iv_left.setVisibility(View.VISIBLE);
                                break;
                            case RIGHT:
                                realplay_ptz_direction_iv_right.setVisibility(View.VISIBLE);
                                break;
                            case BOTTOM:
                                realplay_ptz_direction_iv_bottom.setVisibility(View.VISIBLE);
                                break;
                            default:
                                break;
                        }
                    }
                });

                // A failing start is only printed. hadStop is restored in finally either way, so
                // later directions are not blocked.
                try {
                    mEZOpenSDK.controlPTZ(playingResource.getDeviceSerial(), playingResource.getChannelNo(),
                            ezptzCommand, ezptzAction, speed);
                } catch (BaseException e1) {
                    e1.printStackTrace();
                }finally {
                    hadStop  = true;
                }
            }
        });
    }





    /**
     * Hides every arrow at once on the UI thread. Then, on the worker, it sends STOP at speed 1
     * for currentType's command and resets currentType to -1. The executor is single-threaded, so
     * this runs after any queued start and stops the direction that start set. Example: a top
     * start is queued, then release comes; the stop task sees currentType 0 and sends an Up STOP.
     */
    private void sendControlPTZCommandStop(){

        if (playingResource == null) {
            return;
        }
        realplay_ptz_direction_iv_top.setVisibility(View.GONE);
        realplay_ptz_direction_iv_bottom.setVisibility(View.GONE);
        realplay_ptz_direction_iv_left.setVisibility(View.GONE);
        realplay_ptz_direction_iv_right.setVisibility(View.GONE);
        ptzExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    hadStop = false;

                    EZConstants.EZPTZCommand ezptzCommandlast = null;
                    switch (currentType) {
                        case TOP:
                            ezptzCommandlast = EZConstants.EZPTZCommand.EZPTZCommandUp;
                            break;
                        case LEFT:
                            ezptzCommandlast = EZConstants.EZPTZCommand.EZPTZCommandLeft;
                            break;
                        case RIGHT:
                            ezptzCommandlast = EZConstants.EZPTZCommand.EZPTZCommandRight;
                            break;
                        case BOTTOM:
                            ezptzCommandlast = EZConstants.EZPTZCommand.EZPTZCommandDown;
                            break;
                        default:
                            ezptzCommandlast = EZConstants.EZPTZCommand.EZPTZCommandUp;
                            break;
                    }
                    mEZOpenSDK.controlPTZ(playingResource.getDeviceSerial(), playingResource.getChannelNo(),
                            ezptzCommandlast , EZConstants.EZPTZAction.EZPTZActionSTOP, 1);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            realplay_ptz_direction_iv_top.setVisibility(View.GONE);
                            realplay_ptz_direction_iv_bottom.setVisibility(View.GONE);
                            realplay_ptz_direction_iv_left.setVisibility(View.GONE);
                            realplay_ptz_direction_iv_right.setVisibility(View.GONE);

                        }
                    });

                    currentType = -1;
                    hadStop = true;


                } catch (final BaseException e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toaster.showShort(context, e.getMessage());
                            realplay_ptz_direction_iv_top.setVisibility(View.GONE);
                            realplay_ptz_direction_iv_bottom.setVisibility(View.GONE);
                            realplay_ptz_direction_iv_left.setVisibility(View.GONE);
                            realplay_ptz_direction_iv_right.setVisibility(View.GONE);
                        }
                    });
                    currentType = -1;
                    hadStop = true;
                }
            }
        });
    }



    /**
     * Releases only the latest mirror helper. Any ongoing movement and the shared worker are left
     * untouched.
     */
    public void destory() {

        if(ezvizMirrorBiz!=null){
            ezvizMirrorBiz.destory();
        }

    }
}

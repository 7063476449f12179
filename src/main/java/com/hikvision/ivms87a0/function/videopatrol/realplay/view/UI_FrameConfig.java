/*
 * Runs a panel view that shows a channel's brightness, contrast and saturation levels and lets the
 * user change one at a time through a shared SeekBar. The constructor binds the views and requests
 * the current levels for the playing resource through FrameConfigBiz; its callback stores the
 * result in frameConfigResObj. Each of the three buttons sets selected and loads the matching
 * level into the bar, dragging writes the new value back into frameConfigResObj, and releasing
 * sends all three levels to FrameConfigBiz behind a wait dialog. startFrameConfig and
 * stopFrameConfig toggle the panel's visibility, and destory releases the business object.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.FrameConfigReqObj;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.FrameGetConfigResObj;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.ObjResource;
import com.hikvision.ivms87a0.function.videopatrol.realplay.biz.FrameConfigBiz;
import com.hikvision.ivms87a0.widget.Dialog.WaitDialog;
import com.videogo.openapi.EZOpenSDK;

public class UI_FrameConfig {
    /**
     * May be null; then no levels are fetched and no changes are sent.
     */
    ObjResource playingResource = null;

    @BindView(R.id.video_frame_config)
    View video_frame_config;

    @BindView(R.id.frame_seek_progress)
    TextView frame_seek_progress;

    @BindView(R.id.seek)
    SeekBar seek;

    /**
     * 取消画面设置
     */
    @OnClick(R.id.frame_back)
    public void on_frame_back_btnClicked() {
        // Hides the panel and clears the selection, so the next time the panel is opened no level
        // is chosen.
        stopFrameConfig();
    }

    @BindView(R.id.frame_back)
    TextView frameBack;

    /**
     * 亮度
     */
    @OnClick(R.id.frame_liangdu)
    public void on_frame_liangdu_btnClicked() {
        // initTextColor resets all three buttons to their white icons and hides the bar; only a
        // newly selected button is then highlighted. Clicking the already selected button sets
        // selected to 0, which leaves every button reset and the bar hidden.
        initTextColor();
        if (selected != 1) {
            selected = 1;

            // Before the fetch succeeds, or after it fails, the bar shows 0; with no data the
            // change listener leaves the percent label untouched.
            if (null != frameConfigResObj && null != frameConfigResObj.getData()) {
                // selected is already 1 here, so the change listener fired by setProgress writes
                // the same value back into brightnessLevel and not into another level.
                seek.setProgress(frameConfigResObj.getData().getBrightnessLevel());
            } else {
                seek.setProgress(0);
            }


            frameLiangdu.setTextColor(context.getResources().getColor(R.color.white));
            // setCompoundDrawables draws using the drawable's own bounds, so they are set first;
            // without them the icon would have zero size.
            Drawable liangduDrawable = context.getResources().getDrawable(R.drawable.ic_32_liangdu_h);
            liangduDrawable.setBounds(0, 0, liangduDrawable.getMinimumWidth(), liangduDrawable.getMinimumHeight());
            frameLiangdu.setCompoundDrawables(liangduDrawable, null, null, null);
            frameLiangdu.setTextColor(context.getResources().getColor(R.color.mColor_orange));


            setSeekViss(true);
        } else {
            selected = 0;
        }
    }

    /**
     * 对比度
     */
    @OnClick(R.id.frame_duibi)
    public void on_frame_duibi_btnClicked() {
        initTextColor();
        // Same toggle as the liangdu button, with selected value 2 mapped to contrastLevel in the
        // seek listener.
        if (selected != 2) {
            selected = 2;
            if (null != frameConfigResObj && null != frameConfigResObj.getData()) {
                seek.setProgress(frameConfigResObj.getData().getContrastLevel());
            } else {
                seek.setProgress(0);
            }

            frameDuibi.setTextColor(context.getResources().getColor(R.color.white));
            Drawable duibiDrawable = context.getResources().getDrawable(R.drawable.ic_32_duibidu_h);
            duibiDrawable.setBounds(0, 0, duibiDrawable.getMinimumWidth(), duibiDrawable.getMinimumHeight());
            frameDuibi.setCompoundDrawables(duibiDrawable, null, null, null);

            frameDuibi.setTextColor(context.getResources().getColor(R.color.mColor_orange));
            setSeekViss(true);
        } else {
            selected = 0;
        }
    }


    /**
     * 饱合度
     */
    @OnClick(R.id.frame_baohe)
    public void on_frame_baohe_btnClicked() {
        initTextColor();
        if (selected != 3) {
            // Value 3 maps to saturationLevel in the seek listener.
            selected = 3;

            if (null != frameConfigResObj && null != frameConfigResObj.getData()) {
                seek.setProgress(frameConfigResObj.getData().getSaturationLevel());
            }else{
                seek.setProgress(0);
            }


            frameBaohe.setTextColor(context.getResources().getColor(R.color.white));
            Drawable baoheDrawable = context.getResources().getDrawable(R.drawable.ic_32_baohedu_h);
            baoheDrawable.setBounds(0, 0, baoheDrawable.getMinimumWidth(), baoheDrawable.getMinimumHeight());
            frameBaohe.setCompoundDrawables(baoheDrawable, null, null, null);

            frameBaohe.setTextColor(context.getResources().getColor(R.color.mColor_orange));
            setSeekViss(true);
        } else {
            selected = 0;
        }

    }

    @BindView(R.id.frame_liangdu)
    TextView frameLiangdu;


    @BindView(R.id.frame_duibi)
    TextView frameDuibi;

    @BindView(R.id.frame_baohe)
    TextView frameBaohe;


    EZOpenSDK mEZOpenSDK = null;

    Context context;

    WaitDialog mWaitDialog = null;

    /**
     * 业务类
     */
    FrameConfigBiz frameConfigBiz = null;

    /**
     * 获取 配置数据
     */
    FrameGetConfigResObj frameConfigResObj = null;

    Handler handler;

    public UI_FrameConfig(final Context contet, View view, ObjResource playingResour){
        ButterKnife.bind(this,view);
        this.playingResource = playingResour;
        this.context = contet;

        handler = new Handler();


        if (mEZOpenSDK == null) {
            mEZOpenSDK = EZOpenSDK.getInstance();// 开放平台SDK单例模式
        }

        // Not cancelable, so the user cannot close it while a save is pending; onSuccess or
        // onError dismisses it.
        mWaitDialog = new WaitDialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        mWaitDialog.setCancelable(false);

        // The listener is attached before frameConfigBiz is created, but it only uses
        // frameConfigBiz on touch release, after the constructor has finished.
        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Without fetched data a drag moves only the bar; the label and the stored levels
                // stay as they were.
                if(null != frameConfigResObj && null != frameConfigResObj.getData() ){

                    // The progress value is shown as a percent, e.g. progress 40 shows "40%".
                    frame_seek_progress.setText(progress+"%");

                    // With selected at 0, only the label changes.
                    if(selected == 1){
                        frameConfigResObj.getData().setBrightnessLevel(progress);
                    }else if(selected == 2){
                        frameConfigResObj.getData().setContrastLevel(progress);
                    }else if(selected == 3){
                        frameConfigResObj.getData().setSaturationLevel(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // One request goes out per release, not per progress step, and it carries all
                // three stored levels, so changing one level resubmits the other two unchanged.
                if(playingResource != null && null != frameConfigResObj && null != frameConfigResObj.getData()){

                    mWaitDialog.show();

                    FrameConfigReqObj frameConfigReqObj = new FrameConfigReqObj();
                    frameConfigReqObj.setChannelId(playingResource.getResourceId());

                    frameConfigReqObj.setBrightnessLevel(frameConfigResObj.getData().getBrightnessLevel());
                    frameConfigReqObj.setContrastLevel(frameConfigResObj.getData().getContrastLevel());
                    frameConfigReqObj.setSaturationLevel(frameConfigResObj.getData().getSaturationLevel());

                    frameConfigBiz.changeImageChannelParm(frameConfigReqObj);
                }
            }
        });


        // The same callback serves the initial fetch and every save: a FrameGetConfigResObj result
        // replaces the stored levels, and any other result is taken as a successful save.
        frameConfigBiz = new FrameConfigBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object object) {
                // This also runs after the initial fetch, when the dialog was never shown.
                mWaitDialog.dismiss();

                if(object instanceof FrameGetConfigResObj){
                    frameConfigResObj = (FrameGetConfigResObj) object;
                }else{
                    Toast.makeText(context,contet.getString(R.string.msg_save_sueccess),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String code, String msg) {

                mWaitDialog.dismiss();

                // On failure only the message is shown; levels already written by the seek
                // listener are not rolled back.
                Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();

            }
        });

        // The fetch starts at once, so the panel can be opened before the response arrives.
        if(playingResource != null){
            frameConfigBiz.imageChannelParm(playingResource.getResourceId());
        }
    }

    /**
     * 开始
     */
    public void startFrameConfig(){
        // Shows the panel with every button reset and the bar hidden; selected is not cleared
        // here, only in stopFrameConfig.
        initTextColor();
        video_frame_config.setVisibility(View.VISIBLE);

    }

    /**
     * 结束
     */
    public void stopFrameConfig(){
        initTextColor();
        selected = 0;
        video_frame_config.setVisibility(View.GONE);
    }

    /**
     * Only frameConfigBiz is released here; the views and their listeners stay bound.
     */
    public void destory(){
        if(frameConfigBiz != null){
            frameConfigBiz.destory();
        }
    }

    /**
     * 0 未选, 1 亮度, 2 对比度, 3 饱和度
     */
    int selected = 0;

    /**
     * 初始化画面亮度实质等颜色
     */
    private void initTextColor(){

        // Because every button click runs this first, the bar is hidden on each click and shown
        // again only for a new selection.
        setSeekViss(false);

        frameLiangdu.setTextColor(context.getResources().getColor(R.color.white));
        Drawable liangduDrawable = context.getResources().getDrawable(R.drawable.ic_white_32_liangdu);
        liangduDrawable.setBounds(0, 0, liangduDrawable.getMinimumWidth(), liangduDrawable.getMinimumHeight());
        frameLiangdu.setCompoundDrawables(liangduDrawable, null, null, null);

        frameDuibi.setTextColor(context.getResources().getColor(R.color.white));
        Drawable duibiDrawable = context.getResources().getDrawable(R.drawable.ic_white_32_duibidu);
        duibiDrawable.setBounds(0, 0, duibiDrawable.getMinimumWidth(), duibiDrawable.getMinimumHeight());
        frameDuibi.setCompoundDrawables(duibiDrawable, null, null, null);

        frameBaohe.setTextColor(context.getResources().getColor(R.color.white));
        Drawable baoheDrawable = context.getResources().getDrawable(R.drawable.ic_white_32_baohedu);
        baoheDrawable.setBounds(0, 0, baoheDrawable.getMinimumWidth(), baoheDrawable.getMinimumHeight());
        frameBaohe.setCompoundDrawables(baoheDrawable, null, null, null);
    }

    /**
     * 设置进度条
     * @param visibile
     */
    private void setSeekViss(boolean visibile){
        // The bar and its percent label always share the same visibility.
        if(visibile){
            seek.setVisibility(View.VISIBLE);
            frame_seek_progress.setVisibility(View.VISIBLE);
        }else{
            seek.setVisibility(View.GONE);
            frame_seek_progress.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.frame_parent)
    public void on_frame_parent_btnClicked(){
      //这个方法只是为了父布局 点击时不让点击事件 穿过 自己消耗掉
    }
}

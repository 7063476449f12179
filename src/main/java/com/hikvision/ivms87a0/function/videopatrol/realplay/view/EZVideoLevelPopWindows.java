/*
 * Shows a small popup of up to four video quality choices above an anchor view and applies the
 * chosen level to one device channel through EZOpenSDK. showQualityPop fills one row per
 * EZVideoQualityInfo, the shared click listener maps the tapped row back to its list index, and
 * setQualityMode closes the popup, checks the network, shows a blocking wait dialog and calls
 * setVideoLevel on a new thread. The result comes back on the UI thread, closes the dialog and
 * reaches OnSetVideoLevelCallBack. mCurrentQulityMode links these steps: it decides whether a tap
 * is a no-op and changes only when the SDK call succeeds.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.util.Dip2PXUtil;
import com.hikvision.ivms87a0.widget.Dialog.WaitDialog;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZVideoQualityInfo;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频清晰度选择弹窗
 */
public class EZVideoLevelPopWindows {

    /**
     * Must be an Activity: it is cast for the layout inflater and for runOnUiThread.
     */
    Context context;
    int ChannelNo;
    String DeviceSerial;
    Handler handler;
    PopupWindow mQualityPopupWindow;
    /**
     * Row i of the popup shows entry i; a null list leaves every row hidden.
     */
    ArrayList<EZVideoQualityInfo> ezVideoQualityInfos;
    /**
     * Starts as BALANCED until setCurrentQulityMode or a successful set changes it; on each tap
     * its integer level is compared with the tapped entry's.
     */
    EZConstants.EZVideoLevel mCurrentQulityMode = EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED;
    OnSetVideoLevelCallBack onSetVideoLevelCallBack;

    /**
     * Called on the UI thread after the wait dialog closes; onError receives the SDK exception's
     * error code.
     */
    public interface OnSetVideoLevelCallBack{
        void onSuccess();
        void onError(int error);
    }

    public EZVideoLevelPopWindows(Context context,ArrayList<EZVideoQualityInfo> ezVideoQualityInfos, String DeviceSerial, int ChannelNo,
                                  OnSetVideoLevelCallBack onSetVideoLevelCallBack){
        this.context = context;
        this.ChannelNo = ChannelNo;
        this.DeviceSerial = DeviceSerial;
        this.ezVideoQualityInfos = ezVideoQualityInfos;
        this.onSetVideoLevelCallBack = onSetVideoLevelCallBack;
        this.handler = new Handler();
    }


    public ArrayList<EZVideoQualityInfo> getEzVideoQualityInfos() {
        return ezVideoQualityInfos;
    }

    public void setEzVideoQualityInfos(ArrayList<EZVideoQualityInfo> ezVideoQualityInfos) {
        this.ezVideoQualityInfos = ezVideoQualityInfos;
    }

    public EZConstants.EZVideoLevel getCurrentQulityMode() {
        return mCurrentQulityMode;
    }

    public void setCurrentQulityMode(EZConstants.EZVideoLevel mCurrentQulityMode) {
        this.mCurrentQulityMode = mCurrentQulityMode;
    }

    /**
     * 画质选择pop
     */
    public void showQualityPop(View v) {
        //如果pop已经在显示，则先隐藏改pop
        if (mQualityPopupWindow != null && mQualityPopupWindow.isShowing()) {
            // An open popup is closed before a new one is built, so two windows are never shown at
            // once.
            mQualityPopupWindow.dismiss();
            mQualityPopupWindow = null;
        }

        View popView = ((Activity) context).getLayoutInflater().inflate(R.layout.video_quality_pop, null);
        TextView tv1 = (TextView) popView.findViewById(R.id.quality_tv1);
        TextView tv2 = (TextView) popView.findViewById(R.id.quality_tv2);
        TextView tv3 = (TextView) popView.findViewById(R.id.quality_tv3);
        TextView tv4 = (TextView) popView.findViewById(R.id.quality_tv4);

        // All four rows start hidden and only rows with a matching entry are shown, so a hidden
        // row can never be tapped.
        tv1.setVisibility(View.GONE);
        tv2.setVisibility(View.GONE);
        tv3.setVisibility(View.GONE);
        tv4.setVisibility(View.GONE);

        int h = 0;
        List<TextView> tvList = new ArrayList<TextView>();
        tvList.add(tv1);
        tvList.add(tv2);
        tvList.add(tv3);
        tvList.add(tv4);
        // h is n rows of 35dp plus n-1 gaps of 1dp, e.g. three entries give 3*35dp + 2*1dp = 107dp
        // in pixels; an empty list yields -1dp and a null list leaves h at 0.
        if (ezVideoQualityInfos!=null) {
            // tvList holds four rows, so this loop needs the list to have at most four entries; a
            // fifth would index past tvList.
            for (int i = 0 ; i< ezVideoQualityInfos.size();i++) {
                TextView textViewTemp= tvList.get(i);
                textViewTemp.setText(ezVideoQualityInfos.get(i).getVideoQualityName());
                textViewTemp.setVisibility(View.VISIBLE);
            }
            //设置pop高度
            h = Dip2PXUtil.dip2px(context, 35) * ezVideoQualityInfos.size() + (ezVideoQualityInfos.size() - 1) *  Dip2PXUtil.dip2px(context, 1);
        }

        tv1.setOnClickListener(popClickListener);
        tv2.setOnClickListener(popClickListener);
        tv3.setOnClickListener(popClickListener);
        tv4.setOnClickListener(popClickListener);

        //设置pop宽度
        mQualityPopupWindow = new PopupWindow(popView,  Dip2PXUtil.dip2px(context, 60), android.view.WindowManager.LayoutParams.WRAP_CONTENT, true);
        mQualityPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Measured sizes are read, so the anchor must already have been laid out; before that both
        // are 0.
        int rX = v.getMeasuredWidth();
        int rY = v.getMeasuredHeight();
        //设置x位置
        int xOff = (rX-Dip2PXUtil.dip2px(context, 60))/2;
        // showAsDropDown puts the popup's top at the anchor's bottom, so moving up by the anchor
        // height plus the popup height h places it directly above the anchor.
        int yOff = -h-rY;
        //在参考视图上方显示
        mQualityPopupWindow.showAsDropDown(v, xOff, yOff);
    }

    /**
     * 处理popWindow显示内容的点击事件
     */
    private View.OnClickListener popClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each row id maps to a fixed list index, tv1 to 0 through tv4 to 3, and a row is
            // visible only when that index exists.
            if (v.getId() == R.id.quality_tv1) {
                if(ezVideoQualityInfos!=null&&ezVideoQualityInfos.get(0)!=null){
                    // Tapping the level already in use just closes the popup, with no network
                    // check or SDK call.
                    if(mCurrentQulityMode.getVideoLevel() == ezVideoQualityInfos.get(0).getVideoLevel()){
                        dismiss();
                    }else{
                        setQualityMode(ezVideoQualityInfos.get(0).getVideoLevel());
                    }
                }
            } else if (v.getId() == R.id.quality_tv2) {
                if(ezVideoQualityInfos!=null&&ezVideoQualityInfos.get(1)!=null) {
                    if (mCurrentQulityMode.getVideoLevel() == ezVideoQualityInfos.get(1).getVideoLevel()) {
                        dismiss();
                    } else {
                        setQualityMode(ezVideoQualityInfos.get(1).getVideoLevel());
                    }
                }
            } else if (v.getId() == R.id.quality_tv3) {
                if(ezVideoQualityInfos!=null&&ezVideoQualityInfos.get(2)!=null) {
                    if (mCurrentQulityMode.getVideoLevel() == ezVideoQualityInfos.get(2).getVideoLevel()) {
                        dismiss();
                    } else {
                        setQualityMode(ezVideoQualityInfos.get(2).getVideoLevel());
                    }
                }
            } else if (v.getId() == R.id.quality_tv4) {
                if(ezVideoQualityInfos!=null&&ezVideoQualityInfos.get(3)!=null) {
                    if (mCurrentQulityMode.getVideoLevel() == ezVideoQualityInfos.get(3).getVideoLevel()) {
                        dismiss();
                    } else {
                        setQualityMode(ezVideoQualityInfos.get(3).getVideoLevel());
                    }
                }
            }
        }
    };

    /**
     * 设置清晰度
     */
    private void setQualityMode(final int leval) {
        // The popup closes first, so it is gone even when the network check below returns early.
        dismiss();
        //要设置的目标清晰度
        final EZConstants.EZVideoLevel mode = int2EZVideoLevel(leval);
        // 判断是否有网络连接
        if (!ConnectionDetector.isNetworkAvailable(context)) {
            // Without a connection only a toast is shown; no wait dialog or thread is started.
            Utils.showToast(context, context.getString(R.string.no_net));
            return;
        }else{
            final WaitDialog mWaitDialog = new WaitDialog(context, android.R.style.Theme_Translucent_NoTitleBar);
            // Not cancelable, so the dialog stays up until the thread posts a result back.
            mWaitDialog.setCancelable(false);
            mWaitDialog.setWaitText(context.getString(R.string.setting_video_level));
            mWaitDialog.show();

            // setVideoLevel runs on a new thread so the UI thread is not held by the SDK call.
            Thread thr = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        EZOpenSDK mEZOpenSDK = EZOpenSDK.getInstance();

                        mEZOpenSDK.setVideoLevel(DeviceSerial, ChannelNo, mode.getVideoLevel());
                        // Set only after setVideoLevel returns without throwing; this write
                        // happens on the worker thread and is read later on the UI thread.
                        mCurrentQulityMode = mode;
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mWaitDialog != null)
                                    mWaitDialog.dismiss();
                                if(onSetVideoLevelCallBack!=null)
                                    onSetVideoLevelCallBack.onSuccess();

                            }
                        });



                    } catch (final BaseException e) {
                        // On failure the tracked level stays at the level held before the attempt.
                        e.printStackTrace();

                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mWaitDialog != null)
                                    mWaitDialog.dismiss();
                                if(onSetVideoLevelCallBack!=null)
                                    onSetVideoLevelCallBack.onError(e.getErrorCode());

                            }
                        });

                    }
                }
            });
            thr.start();
        }
    }

    /**
     * Only a showing popup is closed and forgotten; a null or hidden one is left as is, so a
     * second call does nothing.
     */
    public void dismiss(){
        if (mQualityPopupWindow != null && mQualityPopupWindow.isShowing()) {
            mQualityPopupWindow.dismiss();
            mQualityPopupWindow = null;
        }
    }

    /**
     * Values 0 to 3 map in order to FLUNET, BALANCED, HD and SUPERCLEAR, and anything else, e.g.
     * 7, falls back to BALANCED; the SDK then receives mode.getVideoLevel(), so an unknown level
     * is sent as BALANCED's.
     */
    private EZConstants.EZVideoLevel int2EZVideoLevel(int mode) {
        return mode == 0 ? EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET :
                mode == 1 ? EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED :
                        mode == 2 ? EZConstants.EZVideoLevel.VIDEO_LEVEL_HD :
                                mode == 3 ? EZConstants.EZVideoLevel.VIDEO_LEVEL_SUPERCLEAR :
                                        EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED;
    }
}

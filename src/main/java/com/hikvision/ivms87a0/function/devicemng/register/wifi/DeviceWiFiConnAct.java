/*
 * Runs the device's Wi-Fi setup and then registers the device, showing progress and a retry
 * button. onCreate reads the network and device extras and calls startWifiConn. That starts a
 * looping animation and a 60-second timeout, then sends the credentials through EZOpenSDK's Wi-Fi
 * configuration. When the SDK reports the device as registered on the platform, AsyncAddDevice
 * adds it; success posts two event-bus tags and closes the screen. If the timeout fires first,
 * configuration stops and the retry button appears. A retry skips Wi-Fi configuration if it has
 * already finished.
 */
package com.hikvision.ivms87a0.function.devicemng.register.wifi;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.devicemng.register.add.AsyncAddDevice;
import com.hikvision.ivms87a0.function.devicemng.register.add.IOnAddDeviceLsn;
import com.hikvision.ivms87a0.function.devicemng.type.bean.ObjDeviceType;
import com.hikvision.ivms87a0.function.devicemng.type.view.IDeviceTypeView;
import com.hikvision.ivms87a0.log.P;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZOpenSDKListener;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;

public class DeviceWiFiConnAct extends BaseAct implements IDeviceTypeView {

    private AnimationDrawable animWaiting;

    private String mWIFIName = null;
    private String mWIFIPwd = null;
    private String mSerialNo;
    private String mStoreId;
    private String mValidateCode;
    private String partnerId;
    private String clientId;
    private String deveiceMode;

    /**
     * Timeout for one attempt. It is replaced on each start and cancelled on success or destroy.
     */
    private Timer mTimer = null;
    /**
     * True while an attempt runs. It blocks a second start and lets the timeout act only once;
     * only the timeout task sets it back to false.
     */
    private boolean isConnectioning = false;
    /**
     * Set once the SDK reports the device on the platform, so a retry goes straight to the add
     * request.
     */
    private boolean isConfigFinish = false;

    @BindView(R.id.wifiConn_tb)
    Toolbar wifiConnTb;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.adding)
    ImageView adding;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.wifiConfig_BtnNext)
    Button wifiConfigBtnNext;

    private AsyncAddDevice asyncAdd = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_wificonnection_act);
        ButterKnife.bind(this);
        // 设置标题栏
        setCustomToolbar4Black(wifiConnTb);
        mWIFIName = getIntent().getStringExtra("WIFI_NAME");
        mWIFIPwd = getIntent().getStringExtra("WIFI_PWD");
        mSerialNo = getIntent().getStringExtra("SERIAL_NO");

        mStoreId=getIntent().getStringExtra("STORE_ID");
        mValidateCode=getIntent().getStringExtra("VERIFY_CODE");
        partnerId=getIntent().getStringExtra("PARTNER_ID");
        clientId=getIntent().getStringExtra("CLIENT_ID");
        deveiceMode=getIntent().getStringExtra("DEVICE_MODE");
        asyncAdd = new AsyncAddDevice();
        asyncAdd.setLsn(iOnAddDeviceLsn);
        startWifiConn();
    }

    @Override
    protected void onDestroy() {
        adding.destroyDrawingCache();
        // Configuration is stopped and the timer cancelled here, so neither the SDK nor the
        // timeout task keeps working after the screen is gone.
        EZOpenSDK.getInstance().stopConfigWiFi();
        if(mTimer != null){
            mTimer.cancel();
            mTimer = null;
        }
        if(animWaiting!=null){
            animWaiting.stop();
        }
        super.onDestroy();
    }

    private void startWifiConn(){
        if(!isConnectioning) {
            isConnectioning = true;
            text.setText(R.string.wifi_connecting);
            wifiConfigBtnNext.setVisibility(View.GONE);
            // The cast below requires wifi_config_anim to be an animation drawable.
            adding.setImageDrawable(getResources().getDrawable(R.drawable.wifi_config_anim));
            animWaiting=(AnimationDrawable) adding.getDrawable();
            // The animation loops until the timeout or onDestroy stops it.
            animWaiting.setOneShot(false);
            animWaiting.start();

            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            mTimer = new Timer();
            // 60000 ms is 60 seconds. The task runs on the Timer's own thread, which is why its UI
            // changes go through runOnUiThread.
            mTimer.schedule(new mTimerTask(), 60000);

            if (isConfigFinish) {
                asyncAdd.start(sessionId, mStoreId, mSerialNo, mValidateCode, partnerId, clientId, deveiceMode);
            } else {
            // Any earlier configuration run is stopped before a new one starts, for example on a
            // retry after a timeout.
            EZOpenSDK.getInstance().stopConfigWiFi();
            EZOpenSDK.getInstance().startConfigWifi(this, mSerialNo, mWIFIName, mWIFIPwd, new EZOpenSDKListener.EZStartConfigWifiCallback() {
                @Override
                public void onStartConfigWifiCallback(String s, EZConstants.EZWifiConfigStatus ezWifiConfigStatus) {
                    log("ezWifiConfigStatus:"+ezWifiConfigStatus.getStatus());

                    // Other statuses are only logged; only the platform-registered status starts
                    // the add request.
                    if (ezWifiConfigStatus == EZConstants.EZWifiConfigStatus.DEVICE_PLATFORM_REGISTED) {
                        isConfigFinish = true;
                        asyncAdd.start(sessionId, mStoreId, mSerialNo, mValidateCode, partnerId, clientId, deveiceMode);
                    }
                }
            });}
        }
    }

    /**
     * None of the IDeviceTypeView callbacks are used by this screen, so they are left empty.
     */
    @Override
    public void refreshSuccess(List<ObjDeviceType> datas) {

    }

    @Override
    public void refreshFail(String code, String msg) {

    }

    @Override
    public void syncSuccess(List<ObjDeviceType> datas) {

    }

    @Override
    public void syncFail(String code, String msg) {

    }

    @Override
    public void ResRefreshComplete() {

    }

    /**
     * Fires 60 s after an attempt starts unless it is cancelled, and switches the screen to the
     * error state.
     */
    private class mTimerTask extends TimerTask {

        @Override
        public void run() {
            // The flag is cleared before the UI work is posted, so the retry button shown next can
            // start a fresh attempt.
            if(isConnectioning){
                P.I("wifi 链接超时");
                isConnectioning = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EZOpenSDK.getInstance().stopConfigWiFi();
                        wifiConfigBtnNext.setVisibility(View.VISIBLE);
                        text.setText(R.string.wifi_error);
                        // This replaces the animation drawable on adding; a retry sets
                        // wifi_config_anim again.
                        adding.setImageDrawable(getResources().getDrawable(R.drawable.pic_load_shibai));
                        if(animWaiting!=null){
                            animWaiting.stop();
                        }
                    }
                });
            }
        }

    }

    /**
     * Listener for the add request. On success it cancels the timeout and posts
     * TAG_DEVICE_WIFI_ADD, which closes DeviceWiFiConfigAct. It then posts the device id under
     * TAG_DEVICE_WIFI_ADD_Success and closes this screen.
     */
    private IOnAddDeviceLsn iOnAddDeviceLsn= new IOnAddDeviceLsn(){

        @Override
        public void onSuccess(String deviceId, String deviceType) {
            log("成功");
            // Cancelled first so the timeout cannot show the error state after a success.
            if(mTimer != null){
                mTimer.cancel();
                mTimer = null;
            }
            EventBus.getDefault().post(new Object(), "TAG_DEVICE_WIFI_ADD");
            EventBus.getDefault().post(deviceId, "TAG_DEVICE_WIFI_ADD_Success");
            finish();
        }

        @Override
        public void onFail(String code, String msg, String detail) {
            // A failure is only logged, so the screen keeps waiting until the 60-second timeout
            // shows the retry button.
            log("失败");
        }
    };

    @OnClick(R.id.wifiConfig_BtnNext)
    public void onViewClicked() {
        startWifiConn();
    }
}

/*
 * Shows one alarm detector's name with an on/off switch, and sends the switch state to the server
 * through DevcieResPre as soon as the user flips it. onCreate reads the gateway serial, detector
 * serial, name and current state from the launching Intent, then sets the switch without
 * animation. The presenter answers through the IDeviceResView callbacks, but only setSuccess and
 * setFail act here. On success an EventBus event tagged TAG_STORE_BAOJINGLIANDONG is posted so
 * that a subscribed list reloads. On failure the switch is set back to previousChecked.
 */
package com.hikvision.ivms87a0.function.devicemng.register.relevance;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.devicemng.list.bean.ObjDetector;
import com.hikvision.ivms87a0.function.devicemng.reslist.bean.ObjDeviceResource;
import com.hikvision.ivms87a0.function.devicemng.reslist.bean.ObjDeviceRes;
import com.hikvision.ivms87a0.function.devicemng.reslist.pre.DevcieResPre;
import com.hikvision.ivms87a0.function.devicemng.reslist.view.IDeviceResView;
import com.hikvision.ivms87a0.widget.switchbtn.SwitchButton;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 报警设备-开关
 *
 */
public class BaoJingSheZhiAct extends BaseAct implements IDeviceResView {
    private DevcieResPre devcieResPre;
    private Toolbar mToolbar = null;
    private TextView name;
    private SwitchButton switchBtn;
    private String enable;
    private String devSerial;
    private String deviceName;
    private String detectorSerial ;
    /**
     * Holds the state to restore if the last request fails. It is always set to the opposite of
     * the value just requested, so setFail undoes the user's toggle.
     */
    private boolean previousChecked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bao_jing_she_zhi_act);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setCustomToolbar(mToolbar);
        mToolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.white_back_st));
        name = (TextView) findViewById(R.id.name);
        switchBtn = (SwitchButton) findViewById(R.id.switchBtn);
        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked sends 1 and unchecked sends 0 for the same gateway serial and
                // detectorSerial. For example, switching on stores false in previousChecked, so a
                // failed request flips the switch back off.
                if (isChecked) {
                    devcieResPre.setTanCeOn (sessionId, devSerial, detectorSerial, 1);
                    previousChecked = false;
                } else {
                    devcieResPre.setTanCeOn(sessionId, devSerial, detectorSerial, 0);
                    previousChecked = true;
                }
            }
        });
        enable = getIntent().getStringExtra("enable");
        devSerial = getIntent().getStringExtra("DEVICE_SERIAL");
        detectorSerial = getIntent().getStringExtra("detectorSerial");
        deviceName = getIntent().getStringExtra("DEVICE_NAME");
        name.setText(deviceName);
        // Only the exact string "1" turns the switch on; any other value leaves it off. If the
        // "enable" extra is absent, enable is null and this call throws NullPointerException.
        if (enable.equals("1")) {
            switchBtn.setChecked(true, false); // false代表没有加载动画
        } else {
            switchBtn.setChecked(false, false);
        }
        // The presenter is built after the initial setChecked calls. The listener dereferences
        // devcieResPre, so it has to exist before the user can touch the switch.
        devcieResPre = new DevcieResPre(this);

    }

    /**
     * Releases the presenter before the activity is destroyed; the null check covers the case
     * where onCreate stopped before building it.
     */
    @Override
    protected void onDestroy() {
        if (devcieResPre != null) {
            devcieResPre.destroy();
        }
        super.onDestroy();
    }


    /**
     * This screen only issues switch requests, so the list and rename callbacks of IDeviceResView
     * have nothing to do here.
     */
    @Override
    public void resetResList(List<ObjDeviceResource> objDevices, List<ObjDetector> result2) {

    }

    @Override
    public void getResListFail(String code, String msg) {

    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public void renameSuccess(String resId, String newName) {

    }

    @Override
    public void renameFail(String code, String msg) {

    }

    @Override
    public void setSuccess() {
        toastShort(getString(R.string.device_set_success));
        // The tag matches BaoJingWangGuanList.refresh, which reloads the detector list so that its
        // enable values reflect the change. The posted Object carries no data.
        EventBus.getDefault().post(new Object(), "TAG_STORE_BAOJINGLIANDONG");
    }

    @Override
    public void setFail(String msg) {
        toastShort(msg);
        // Passing false skips the animation, the same way the initial state is set in onCreate.
        switchBtn.setChecked(previousChecked, false);
    }

    @Override
    public void getDeviceResListSuccess(List<ObjDeviceRes> list) {

    }

    @Override
    public void getDeviceResListFail(String code, String msg) {

    }
}

/*
 * First step of a device's Wi-Fi setup: it shows the name of the Wi-Fi network the phone is on and
 * asks for its password. The serial number, store id, verify code, partner id, client id and
 * device mode arrive in the launching intent. When Next is tapped, they are passed on unchanged to
 * CheckWifiAddAct, together with the network name and the trimmed password. The screen closes when
 * the TAG_DEVICE_WIFI_ADD event is posted on the event bus, which DeviceWiFiConnAct does after a
 * device has been added.
 */
package com.hikvision.ivms87a0.function.devicemng.register.wifi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.devicemng.register.supportdevicelist.CheckWifiAddAct;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.wifi.configuration.BaseUtil;

import org.simple.eventbus.Subscriber;

/**
 * 设备 wifi 配置页面.
 * <p/>
 */
public class DeviceWiFiConfigAct extends BaseAct{

    private Toolbar mToolbar = null;

    private TextView mTxtWifiName = null;
    private EditText mEtPwd = null;

    private Button btnNext = null;

    /**
     * The SSID text reported when the network name cannot be read; that case is shown as a blank
     * name.
     */
    String NONE = "<unknown ssid>";

    /**
     * These intent extras are read once in onCreate and forwarded as they are, so any absent extra
     * is forwarded as null.
     */
    private String mSerialNo;
    private String mStoreId;
    private String mValidateCode;
    private String partnerId;
    private String clientId;
    private String deveiceMode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_wificonfig_act);
        mSerialNo = getIntent().getStringExtra("SERIAL_NO");

        mStoreId=getIntent().getStringExtra("STORE_ID");
        mValidateCode=getIntent().getStringExtra("VERIFY_CODE");
        partnerId=getIntent().getStringExtra("PARTNER_ID");
        clientId=getIntent().getStringExtra("CLIENT_ID");
        deveiceMode=getIntent().getStringExtra("DEVICE_MODE");
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView(){
        this.mToolbar = (Toolbar) findViewById(R.id.wifiConfig_tb);
        setCustomToolbar(mToolbar, R.drawable.ic_48_back_b);
        this.mTxtWifiName = (TextView) findViewById(R.id.wifiConfig_tvName);
        String wifiName = BaseUtil.getWifiSSID(this);
        // When the name cannot be read, the label stays blank, and Next still sends that blank
        // name on.
        if(wifiName.equals(NONE)){
            mTxtWifiName.setText("");
        }else{
            mTxtWifiName.setText(wifiName);
        }
        this.mEtPwd = (EditText) findViewById(R.id.wifiConfig_etPwd);
        this.btnNext = (Button) findViewById(R.id.wifiConfig_BtnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNextClick();
            }
        });

    }

    /**
     * 下一步.
     */
    private void onNextClick(){
        // Only emptiness is checked. For example, a password of three spaces passes this test and
        // is then sent as an empty string after trim.
        if(TextUtils.isEmpty(mEtPwd.getText())){
            Toaster.showShort(DeviceWiFiConfigAct.this, getString(R.string.device_need_pw));
        }else{
            // The name is read back from the label, so it is whatever initView put there at
            // creation, not a fresh lookup.
            String strName = mTxtWifiName.getText().toString();
            String strPwd = mEtPwd.getText().toString().trim();
            Intent intent = new Intent();
            intent.setClass(DeviceWiFiConfigAct.this, CheckWifiAddAct.class);
            intent.putExtra("WIFI_NAME", strName);
            intent.putExtra("WIFI_PWD", strPwd);
            intent.putExtra("SERIAL_NO", mSerialNo);
            intent.putExtra("STORE_ID",mStoreId);
            intent.putExtra("VERIFY_CODE",mValidateCode);
            intent.putExtra("PARTNER_ID",partnerId);
            intent.putExtra("CLIENT_ID",clientId);
            intent.putExtra("DEVICE_MODE",deveiceMode);
            startActivity(intent);
        }
    }

    /**
     * Runs when an event with this tag is posted while the activity is registered with the event
     * bus; the payload is ignored.
     */
    @Subscriber(tag="TAG_DEVICE_WIFI_ADD")
    public void addSuccess(Object data){
        finish();
    }
}

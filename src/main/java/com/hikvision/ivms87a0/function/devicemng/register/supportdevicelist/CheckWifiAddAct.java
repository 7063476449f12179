/*
 * Lets the user pick the next step for adding a device. onCreate copies eight intent extras into
 * fields, and the L1 and L2 handlers forward all eight under the same keys to DeviceWiFiConnAct or
 * QDCodeActivity. Views and click handlers are bound by the generated CheckWifiAddAct$$ViewBinder.
 * An EventBus event tagged TAG_DEVICE_WIFI_ADD closes the screen.
 */
package com.hikvision.ivms87a0.function.devicemng.register.supportdevicelist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.devicemng.register.qdcode.QDCodeActivity;
import com.hikvision.ivms87a0.function.devicemng.register.wifi.DeviceWiFiConnAct;

import org.simple.eventbus.Subscriber;

public class CheckWifiAddAct extends BaseAct {

    @BindView(R.id.finish_act)
    ImageView finishAct;
    @BindView(R.id.wifiConfig_tb)
    Toolbar wifiConfigTb;

    /**
     * Set once in onCreate; a missing extra stays null and is passed on as null.
     */
    String wifiName;
    String wifiPwd;
    String mSerialNo;
    String mStoreId;
    String mValidateCode;
    String partnerId;
    String clientId;
    String deveiceMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wifiName = getIntent().getStringExtra("WIFI_NAME");
        wifiPwd = getIntent().getStringExtra("WIFI_PWD");
        mSerialNo = getIntent().getStringExtra("SERIAL_NO");
        mStoreId = getIntent().getStringExtra("STORE_ID");
        mValidateCode = getIntent().getStringExtra("VERIFY_CODE");
        partnerId = getIntent().getStringExtra("PARTNER_ID");
        clientId = getIntent().getStringExtra("CLIENT_ID");
        deveiceMode = getIntent().getStringExtra("DEVICE_MODE");
        // The layout must be set before ButterKnife.bind, because bind finds the views in it;
        // wifiConfigTb is null until bind returns.
        setContentView(R.layout.check_wifi_add_act);
        ButterKnife.bind(this);
        setCustomToolbar(wifiConfigTb, 0);

    }


    @OnClick(R.id.finish_act)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.L1)
    public void onL1Clicked() {
        // The keys match those read in onCreate, so the next screen receives exactly the values
        // this one got.
        Intent intent = new Intent(this,DeviceWiFiConnAct.class);
        intent.putExtra("WIFI_NAME",wifiName );
        intent.putExtra("WIFI_PWD",wifiPwd );
        intent.putExtra("SERIAL_NO",mSerialNo);
        intent.putExtra("STORE_ID", mStoreId);
        intent.putExtra("VERIFY_CODE", mValidateCode);
        intent.putExtra("PARTNER_ID",partnerId );
        intent.putExtra("CLIENT_ID", clientId);
        intent.putExtra("DEVICE_MODE", deveiceMode);

        startActivity(intent);
    }

    @OnClick(R.id.L2)
    public void onL2Clicked() {
        Intent i = new Intent(this, QDCodeActivity.class);
        i.putExtra("WIFI_NAME",wifiName );
        i.putExtra("WIFI_PWD",wifiPwd );
        i.putExtra("SERIAL_NO",mSerialNo);
        i.putExtra("STORE_ID", mStoreId);
        i.putExtra("VERIFY_CODE", mValidateCode);
        i.putExtra("PARTNER_ID",partnerId );
        i.putExtra("CLIENT_ID", clientId);
        i.putExtra("DEVICE_MODE", deveiceMode);
        startActivity(i);
    }

    /**
     * Opens the supported-device list without passing any extras.
     */
    @OnClick(R.id.supportText)
    public void onSupportTextClicked() {
        startActivity(new Intent(this, SupportDeviceListActivity.class));
    }

    /**
     * Runs when an event with this tag is posted while this activity is registered with EventBus;
     * the payload is ignored.
     */
    @Subscriber(tag = "TAG_DEVICE_WIFI_ADD")
    public void addSuccess(Object object){
        finish();
    }
}

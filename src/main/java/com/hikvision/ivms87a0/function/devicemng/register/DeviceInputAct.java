/*
 * Manual-entry screen for adding a device: it reads store, partner, client and type IDs from the
 * launching intent and lets the user type a serial number and verify code. On commit it checks
 * that both are non-empty and pass RegExpUtil.isOnlyEngAndNum, then opens AddDeviceInfoAct with
 * both values, the IDs and WIFI_CONNECTION set to true. Two event-bus tags close the screen.
 */
package com.hikvision.ivms87a0.function.devicemng.register;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.devicemng.register.add.AddDeviceInfoAct;
import com.hikvision.ivms87a0.util.RegExpUtil;
import com.hikvision.ivms87a0.util.Toaster;

import org.simple.eventbus.Subscriber;

public class DeviceInputAct extends BaseAct {

    private Toolbar mToolbar = null;
    private TextView textView;
    private EditText mEtSerial = null;
    private EditText mEtVc = null;
    private String mStoreID = null;
    private String partnerId;
    private String clientId;
    private String deviceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_input_act);
        // Absent extras stay null and are forwarded unchanged on commit, so a caller that omits
        // TYPE_ID (as the scan screen's manual-entry link does) passes a null TYPE_ID on to
        // AddDeviceInfoAct.
        mStoreID = getIntent().getStringExtra("STORE_ID");
        partnerId = getIntent().getStringExtra("PARTNER_ID");
        clientId = getIntent().getStringExtra("CLIENT_ID");
        deviceType=getIntent().getStringExtra("TYPE_ID");
        initView();
    }

    /**
     * Posting either tag finishes this screen and does nothing else.
     */
    @Subscriber(tag = "TAG_BACK_TO_STORE")
    public void eventBusBackToStore(Object o) {
        finish();
    }

    @Subscriber(tag = "TAG_ADD_MORE")
    public void eventBusAddMore(Object o) {
        finish();
    }

    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.input_tb);
        setCustomToolbar4Black(mToolbar);
        textView = (TextView) findViewById(R.id.commit);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are read at click time, so finding mEtSerial and mEtVc after this
                // listener is set is fine; input is trimmed, so an entry of only spaces counts as
                // empty.
                String strVc = mEtVc.getText().toString().trim();
                String strSerial = mEtSerial.getText().toString().trim();

                if ((!TextUtils.isEmpty(strSerial)) && (!TextUtils.isEmpty(strVc))) {
                    // The verify code is checked before the serial, and either one failing shows
                    // the same only_eng_num message.
                    if (RegExpUtil.isOnlyEngAndNum(strVc)) {
                        if (RegExpUtil.isOnlyEngAndNum(strSerial)) {
                            Intent intent = new Intent();
                            intent.setClass(DeviceInputAct.this, AddDeviceInfoAct.class);
                            intent.putExtra("SERIAL_NO", strSerial);
                            intent.putExtra("VERIFY_CODE", strVc);
                            intent.putExtra("TYPE_ID", deviceType);
                            // Manual entry always sends WIFI_CONNECTION as true, and this screen
                            // stays open behind AddDeviceInfoAct.
                            intent.putExtra("WIFI_CONNECTION", true);
                            intent.putExtra("STORE_ID", mStoreID);
                            intent.putExtra("PARTNER_ID", partnerId);
                            intent.putExtra("CLIENT_ID", clientId);
                            startActivity(intent);
                        } else {
                            Toaster.showShort(DeviceInputAct.this, getString(R.string.only_eng_num));
                        }
                    } else {
                        Toaster.showShort(DeviceInputAct.this, getString(R.string.only_eng_num));
                    }
                } else {
                    //序列号和校验码格式不正确
                    Toaster.showShort(DeviceInputAct.this, getString(R.string.device_xuliehao_verify));
                }
            }
        });
        mEtSerial = (EditText) findViewById(R.id.input_etSerial);
        mEtVc = (EditText) findViewById(R.id.input_etVC);
    }
}

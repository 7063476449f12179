/*
 * First screen of the Wi-Fi setup guide. It reads six string extras from the launching intent,
 * shows its layout with the bound toolbar, and on the next button sends the same six values, under
 * the same keys, to ReStartDeviceAct. When this activity receives an event tagged
 * TAG_DEVICE_WIFI_ADD from the event bus, it finishes.
 */
package com.hikvision.ivms87a0.function.devicemng.register.wifi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;

import org.simple.eventbus.Subscriber;

public class GuideConfigWifiAct extends BaseAct {

	private String mSerialNo = null;
	private String mValidateCode = null;
	private String mStoreId = null;
	@BindView(R.id.wifiConfig_tb)
	Toolbar wifiConfigTb;
	private String partnerId;
	private String clientId;
	private String deveiceMode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any extra missing from the intent is stored as null and passed on as null to the next
		// screen.
		mSerialNo = getIntent().getStringExtra("SERIAL_NO");
		mValidateCode = getIntent().getStringExtra("VERIFY_CODE");
		mStoreId = getIntent().getStringExtra("STORE_ID");
		partnerId = getIntent().getStringExtra("PARTNER_ID");
		clientId = getIntent().getStringExtra("CLIENT_ID");
		deveiceMode = getIntent().getStringExtra("DEVICE_MODE");
		setContentView(R.layout.guide_config_wifi_act);

		// Binding must come after setContentView, because the views are looked up in the layout
		// just set; wifiConfigTb stays null before this line.
		ButterKnife.bind(this);
		setCustomToolbar4Black(wifiConfigTb);

		findViewById(R.id.wifiConfig_BtnNext).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent it = new Intent();
						it.setClass(GuideConfigWifiAct.this,
								ReStartDeviceAct.class);
						it.putExtra("SERIAL_NO", mSerialNo);
						it.putExtra("STORE_ID", mStoreId);
						it.putExtra("VERIFY_CODE", mValidateCode);
						it.putExtra("PARTNER_ID", partnerId);
						it.putExtra("CLIENT_ID", clientId);
						it.putExtra("DEVICE_MODE", deveiceMode);
						startActivity(it);
					}
				});
	}
	
	@Subscriber(tag = "TAG_DEVICE_WIFI_ADD")
	public void addSuccess(Object mDeviceInfo) {
		// 添加成功,关闭Activity
		finish();
	}
}

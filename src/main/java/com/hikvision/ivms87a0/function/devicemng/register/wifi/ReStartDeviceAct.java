/*
 * Second screen of the Wi-Fi setup guide, with two steps on one button. The first tap swaps the
 * image, the message text and the button label. Later taps pass the six intent extras received
 * from the previous screen on to DeviceWiFiConfigAct. Like the previous screen, it finishes when
 * an event tagged TAG_DEVICE_WIFI_ADD is delivered to it.
 */
package com.hikvision.ivms87a0.function.devicemng.register.wifi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;

import org.simple.eventbus.Subscriber;

public class ReStartDeviceAct extends BaseAct {

	private String mSerialNo = null;
	private String mValidateCode = null;

	private String mStoreId = null;
	private String partnerId;
	private String clientId;
	private String deveiceMode;
	@BindView(R.id.image)
	ImageView image;
	@BindView(R.id.text)
	TextView text;
	@BindView(R.id.wifiConfig_BtnNext)
	Button wifiConfigBtnNext;
	@BindView(R.id.wifiConfig_tb)
	Toolbar wifiConfigTb;
	/**
	 * Tap counter for the next button; only 0 versus non-zero matters. Trace: first tap finds 0,
	 * sets it to 1 and swaps the views; second tap finds 1 and opens DeviceWiFiConfigAct. The
	 * counter is not reset in this code, so every later tap opens it again.
	 */
	int count = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSerialNo = getIntent().getStringExtra("SERIAL_NO");
		mValidateCode = getIntent().getStringExtra("VERIFY_CODE");
		mStoreId = getIntent().getStringExtra("STORE_ID");
		partnerId = getIntent().getStringExtra("PARTNER_ID");
		clientId = getIntent().getStringExtra("CLIENT_ID");
		deveiceMode = getIntent().getStringExtra("DEVICE_MODE");
		setContentView(R.layout.guide_restart_device_act);

		// Must follow setContentView; the click handler uses image, text and wifiConfigBtnNext,
		// which are only set by this call.
		ButterKnife.bind(this);
		setCustomToolbar4Black(wifiConfigTb);
		findViewById(R.id.wifiConfig_BtnNext).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						if (count == 0) {
							count ++;
							image.setImageDrawable(getResources().getDrawable(R.drawable.img_zsd));
							text.setText(R.string.wifi_start_ing);
							wifiConfigBtnNext.setText(R.string.wifi_start_end);
						} else {
							Intent it = new Intent();
							it.setClass(ReStartDeviceAct.this,
									DeviceWiFiConfigAct.class);
							it.putExtra("SERIAL_NO", mSerialNo);
							it.putExtra("STORE_ID", mStoreId);
							it.putExtra("VERIFY_CODE", mValidateCode);
							it.putExtra("PARTNER_ID", partnerId);
							it.putExtra("CLIENT_ID", clientId);
							it.putExtra("DEVICE_MODE", deveiceMode);
							startActivity(it);
		                     
						}


					}
				});

	}
	@Subscriber(tag = "TAG_DEVICE_WIFI_ADD")
	public void addSuccess(Object mDeviceInfo) {
		// 添加成功,关闭Activity
		finish();
	}

}

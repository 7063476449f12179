/*
 * Shows a QR code holding the Wi-Fi name and password passed in the Intent, for a device to scan,
 * and registers that device when the user taps finish. onCreate reads the extras, renders the code
 * into qdImage and shows a hint dialog until the user has acknowledged it once. finish_btn hands
 * the serial, store, validate code and the other extras to the presenter and shows a wait
 * indicator. The presenter then calls addSuccess or addError, and both hide that indicator.
 */
package com.hikvision.ivms87a0.function.devicemng.register.qdcode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.util.Dip2PXUtil;
import com.hikvision.ivms87a0.util.ZXingUtils;
import com.hikvision.ivms87a0.widget.dialogplus.DialogPlus;
import com.hikvision.ivms87a0.widget.dialogplus.OnClickListener;
import com.hikvision.ivms87a0.widget.dialogplus.ViewHolder;
import com.hikvision.ivms87a0.mvp.MVPBaseActivity;

import java.io.ByteArrayOutputStream;

import org.simple.eventbus.EventBus;

public class QDCodeActivity extends MVPBaseActivity<QDCodeContract.View, QDCodePresenter>
        implements QDCodeContract.View {


    @BindView(R.id.qd_image)
    ImageView qdImage;
    @BindView(R.id.wifiConfig_tb)
    Toolbar wifiConfigTb;

    DialogPlus dialog;
    String wifiName;
    String wifiPwd;
    private String mSerialNo;
    private String mStoreId;
    private String mValidateCode;
    private String partnerId;
    private String clientId;
    private String deveiceMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra stays null; for the name or password this becomes the text null inside
        // the QR content.
        wifiName = getIntent().getStringExtra("WIFI_NAME");
        wifiPwd = getIntent().getStringExtra("WIFI_PWD");
        mSerialNo = getIntent().getStringExtra("SERIAL_NO");
        mStoreId = getIntent().getStringExtra("STORE_ID");
        mValidateCode = getIntent().getStringExtra("VERIFY_CODE");

        partnerId = getIntent().getStringExtra("PARTNER_ID");
        clientId = getIntent().getStringExtra("CLIENT_ID");
        deveiceMode = getIntent().getStringExtra("DEVICE_MODE");
        setContentView(R.layout.qdcode_act);

        ButterKnife.bind(this);
        setCustomToolbar(wifiConfigTb, 0);
        // QR code carrying the Wi-Fi name and password for the device to scan
        String content = wifiName + "\r\n" + wifiPwd;
        // Example: name Home and password 12345678 encode as Home, CR LF, 12345678. The bitmap is
        // 270 dp square converted to pixels, PNG-compressed to bytes and loaded by Glide; a null
        // bitmap is only logged.
        Bitmap bitmap = ZXingUtils.createQRImage(content, Dip2PXUtil.dip2px(this, 270), Dip2PXUtil.dip2px(this, 270));
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] bytes = baos.toByteArray();

            Glide.with(this).load(bytes).into(qdImage);
        } else {
            log("地址不合法");
        }

        // The dialog appears on each visit until its iknow button stores true through QDWifiTool.
        if (!QDWifiTool.getIsShow(this)) {
            showDialog();
        }

    }

    @OnClick(R.id.finish_act)
    public void onFinishActClicked() {
        finish();
    }

    @OnClick(R.id.back_btn)
    public void onBackBtnClicked() {
        finish();
    }

    @OnClick(R.id.finish_btn)
    public void onFinishBtnClicked() {
        mPresenter.addDevice(sessionId, mStoreId, mSerialNo, mValidateCode, partnerId, clientId, deveiceMode);
        showWait();
    }

    private void showDialog() {
        // An earlier dialog is dismissed first, so repeated calls leave only one open.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        ViewHolder holder;
        holder = new ViewHolder(R.layout.qd_add_device_dialog);
        // setCancelable(false) keeps the dialog open until the iknow click dismisses it.
        dialog = DialogPlus.newDialog(mContext)
                .setContentHolder(holder)
                .setCancelable(false)
                .setContentWidth(Dip2PXUtil.dip2px(this, 270))
                .setGravity(Gravity.CENTER)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.iknow:
                                QDWifiTool.setIsShow(QDCodeActivity.this, true);
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create();
        dialog.show();
    }

    @Override
    public void addSuccess(String deviceId, String deviceType) {
        hideWait();
        // Two events are posted before finishing: one with an empty Object under
        // TAG_DEVICE_WIFI_ADD, and the new deviceId under TAG_DEVICE_WIFI_ADD_Success, for
        // whichever subscribers use those tags.
        EventBus.getDefault().post(new Object(), "TAG_DEVICE_WIFI_ADD");
        EventBus.getDefault().post(deviceId, "TAG_DEVICE_WIFI_ADD_Success");
        finish();
    }

    @Override
    public void addError(String msg) {
        // The message is not displayed; the user stays on this screen and can tap finish again.
        hideWait();
    }
}

/*
 * QR-code scan screen for adding a device, built on CaptureActivity: decodeSuccess splits the
 * decoded text on line breaks into a skipped first line, a serial, a verify code and a device
 * type, and isValidate accepts only a nine-character serial. A valid scan opens AddDeviceInfoAct
 * and closes this screen, or, when the intent's type extra is nonzero, opens WangGuanRTanCeAct
 * with a model name cut from the type. A bad serial shows a toast and re-runs onPause and
 * onResume. The crop view is squared once after layout, a button toggles the flashlight, and a
 * link opens DeviceInputAct.
 */
package com.hikvision.ivms87a0.function.devicemng.register;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.activity.CaptureActivity;
import com.hikvision.clickagent.ClickAgent;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.devicemng.register.add.AddDeviceInfoAct;
import com.hikvision.ivms87a0.function.devicemng.register.relevance.WangGuanRTanCeAct;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.util.Toaster;

import org.simple.eventbus.Subscriber;

/**
 * 设备二维码扫描处理类
 */
public class DeviceQrcodeScanAct extends CaptureActivity {

    private static final String TAG = "lmly";
    /**
     * A decoded serial must be exactly this many characters, or isValidate rejects the scan.
     */
    private static final int SERIAL_NO_LENGTH = 9;

    private String partnerId;
    private String clientId;

    /**
     * Set once onGLL has squared the crop view, so later onResume calls stop adding the listener.
     */
    private boolean isOnGlobalLayoutCalled = false;

    private String mSerialNo = null;
    private String mSerialVerifyCode = null;

    private String deviceType = "";

    private Toolbar mToolbar = null;

    private String mStoreID = null;

    private String deviceName;
    private String deviceSer;
    /**
     * Taken from the launching intent's type extra: 0 sends a valid scan to AddDeviceInfoAct, and
     * any other value sends it to WangGuanRTanCeAct.
     */
    private int type=0;
    private String picUrl;
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.device_qrcode_scan_act);
        mStoreID = getIntent().getStringExtra("STORE_ID");
        partnerId = getIntent().getStringExtra("PARTNER_ID");
        clientId = getIntent().getStringExtra("CLIENT_ID");
        deviceName=getIntent().getStringExtra("DEVICE_NAME");
        deviceSer=getIntent().getStringExtra("DEVICE_SERIAL");
        type=getIntent().getIntExtra("type",0);
        picUrl=getIntent().getStringExtra("DEVICE_PIC");
        initView();
        // Turns off the inherited isSupportBarCode flag for this screen; onDestroy sets it back to
        // true.
        isSupportBarCode = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is added on each resume until the first layout pass has run; the onResume
        // call in handleLocalValidateSerialNoFail also passes through here.
        if (!isOnGlobalLayoutCalled) {
            scanCropView.getViewTreeObserver().addOnGlobalLayoutListener(onGLL);
        }
        // Resets the flash icon to off on every resume, including the direct onResume call after a
        // bad scan.
        btnFlashLight.setImageResource(R.drawable.ic_72_light_close);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        scanCropView.getViewTreeObserver().removeGlobalOnLayoutListener(onGLL);
        isSupportBarCode = true;
    }

    /**
     * Either tag only finishes this screen.
     */
    @Subscriber(tag = "TAG_BACK_TO_WANGGUAN_LIST")
    public void eventBusBackToWangguanList(Object o) {
        finish();
    }

    @Subscriber(tag = "TAG_BACK_TO_STORE")
    public void eventBusBackToStore(Object o) {
        finish();
    }

    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.scan_tb);
        setCustomToolbar(mToolbar, R.drawable.white_back_st);

        // The manual-entry link forwards store, partner and client IDs but no TYPE_ID, and leaves
        // this scanner open beneath DeviceInputAct.
        handleAdd = (TextView) findViewById(R.id.handleAdd);
        handleAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickAgent.onEvent(mContext, "device_add_hand_input");
                Intent intent = new Intent();
                intent.putExtra("STORE_ID", mStoreID);
                intent.putExtra("PARTNER_ID", partnerId);
                intent.putExtra("CLIENT_ID", clientId);
                intent.setClass(DeviceQrcodeScanAct.this, DeviceInputAct.class);
                startActivity(intent);
            }
        });

        // These fill inherited view fields; onResume, onGLL and onDestroy read scanCropView, so
        // initView must run in onCreate before any of them.
        scanSurfaceView = (SurfaceView) findViewById(R.id.capture_preview);
        scanContainer = (View) findViewById(R.id.capture_container);
        scanCropView = (View) findViewById(R.id.capture_crop_view);
        btnFlashLight = (ImageView) findViewById(R.id.btn_flash_light);
        btnFlashLight.setOnClickListener(onClickListener);
    }

    @Override
    public void decodeSuccess(String codeResult) {
        // Trims the text and removes every U+FFFD replacement character before it is split into
        // lines.
        String resultString = codeResult.trim().replace("\uFFFD", "");
        if (resultString != null) {
            // The expected layout is a dropped first line, then serial, verify code and device
            // type, e.g. "H\n123456789\nAB12CD\nM1/X" gives serial 123456789, verify code AB12CD
            // and type M1/X.
            mSerialNo = "";
            mSerialVerifyCode = "";
            deviceType = "";
            // Separators are tried in this order and the first one found wins, so a two-character
            // pair is consumed whole before a lone \r or \n is tried.
            String strLineSign[] = {"\n\r", "\r\n", "\r", "\n"};
            String stringOrigin = resultString;

            int firstPosition = -1;
            int firstSignLength = 1;
            for (String string : strLineSign) {
                if (-1 == firstPosition) {
                    firstPosition = resultString.indexOf(string);
                    // A separator within the last two characters is ignored at this step only: in
                    // "123456789\nX" (length 11) the break at index 9 exceeds 8, nothing is
                    // dropped, and the serial step below still splits there, giving serial
                    // 123456789 and verify code X.
                    if (firstPosition > stringOrigin.length() - 3) {
                        firstPosition = -1;
                    }
                    if (-1 != firstPosition) {
                        firstSignLength = string.length();
                    }
                }
            }
            if (-1 != firstPosition) {
                resultString = TextUtils.substring(resultString, firstPosition + firstSignLength, resultString.length());
            }

            int secondPosition = -1;
            for (String string : strLineSign) {
                if (-1 == secondPosition) {
                    secondPosition = resultString.indexOf(string);
                    if (-1 != secondPosition) {
                        // The serial is the text up to the next separator, and firstSignLength now
                        // holds this separator's length for skipping it below.
                        mSerialNo = TextUtils.substring(resultString, 0, secondPosition);
                        firstSignLength = string.length();
                    }
                }
            }
            if (null != mSerialNo) {
                if (-1 != secondPosition) {
                    if ((secondPosition + firstSignLength) <= resultString.length()) {
                        resultString = TextUtils.substring(resultString, secondPosition + firstSignLength, resultString.length());
                    }
                }
            }

            int thirdPosition = -1;
            for (String string : strLineSign) {
                if (-1 == thirdPosition) {
                    thirdPosition = resultString.indexOf(string);
                    if (-1 != thirdPosition) {
                        // The verify code is the text up to the next separator.
                        mSerialVerifyCode = TextUtils.substring(resultString, 0, thirdPosition);
                    }
                }
            }

            // With no third separator the whole remainder is the verify code and the type becomes
            // null, e.g. "H\n123456789\nAB12CD" gives verify code AB12CD and no type.
            if (-1 == thirdPosition) {
                mSerialVerifyCode = resultString;
                deviceType = null;
            } else {
                if (null != mSerialNo) {
                    if ((thirdPosition + firstSignLength) <= resultString.length()) {
                        resultString = TextUtils.substring(resultString, thirdPosition + firstSignLength, resultString.length());
                    }
                }

                if (null != resultString && resultString.length() > 0) {
                    deviceType = resultString;
                }
            }

            // With no second separator the remainder is both serial and verify code: a one-line
            // scan "123456789" yields serial 123456789, verify code 123456789 and a null type.
            if (-1 == secondPosition) {
                mSerialNo = resultString;
            }

            if (null == mSerialNo) {
                mSerialNo = stringOrigin;
            }
            P.I("resultString" + resultString);
            P.I("mSerialNo = " + mSerialNo + ",mSerialVeryCodeStr = " + mSerialVerifyCode + ",deviceType = " + deviceType);
            isValidate();
        }
    }

    /**
     * 本地校验序列号逻辑
     */
    private void isValidate() {
        // Only the serial's length is checked; the verify code and type are passed on as parsed.
        if (mSerialNo != null && mSerialNo.length() == SERIAL_NO_LENGTH) {
            // The model is the type's text before the first whitespace, then before the first
            // slash: "M1/X rev2" gives M1, and a null type gives the empty string.
            if(type!=0){
                Intent intent=new Intent(this, WangGuanRTanCeAct.class);
                String[] tokens=(deviceType==null?"":deviceType).split("\\s");
                String firstToken="";
                if(tokens!=null&&tokens.length>0){
                    firstToken=tokens[0];
                }else{
                    firstToken=deviceType;
                }

                tokens=firstToken.split("/");
                String model="";
                if(tokens!=null&&tokens.length>0){
                    model=tokens[0];
                }else{
                    model=firstToken;
                }
                intent.putExtra("name1",model);
                intent.putExtra("name2",deviceName);
                intent.putExtra("pic2",picUrl);
                intent.putExtra("DEVICE_SERIAL",deviceSer);
                intent.putExtra("detectorSerial",mSerialNo);
                intent.putExtra("DEVICE_MODE",model);
                intent.putExtra("VERIFY_CODE",mSerialVerifyCode);
                // Unlike the AddDeviceInfoAct branch, this one does not finish the scanner.
                startActivity(intent);
            }else {
                Intent intent = new Intent();
                intent.setClass(this, AddDeviceInfoAct.class);
                intent.putExtra("SERIAL_NO", mSerialNo);
                intent.putExtra("TYPE_ID", deviceType);
                intent.putExtra("VERIFY_CODE", mSerialVerifyCode);
                intent.putExtra("STORE_ID", mStoreID);
                intent.putExtra("PARTNER_ID", partnerId);
                intent.putExtra("CLIENT_ID", clientId);
                startActivity(intent);
                finish();
            }
        } else {
            handleLocalValidateSerialNoFail();
        }
    }

    /**
     * 本地校验序列号失败
     */
    private void handleLocalValidateSerialNoFail() {
        // Calling onPause then onResume directly reruns the inherited pause and resume steps plus
        // this class's onResume, which resets the flash icon; the activity's real lifecycle state
        // does not change.
        Toaster.showShort(this, R.string.serial_number_error);
        onPause();
        onResume();
    }

    /**
     * For crop camera display area
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGLL = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            // The body runs once: the crop view gets its laid-out width as its height, so a 600 px
            // wide view becomes 600 x 600. The cast needs the crop view's parent to be a
            // LinearLayout.
            if (isOnGlobalLayoutCalled == false) {
                int width = scanCropView.getWidth();
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) scanCropView.getLayoutParams();
                lp.width = width;
                lp.height = width;
                scanCropView.setLayoutParams(lp);
                isOnGlobalLayoutCalled = true;
            }
        }
    };

    private ImageView btnFlashLight;
    private TextView handleAdd;


    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Only the flash button is handled; nothing happens when there is no camera or its
            // flash mode is null.
            switch (v.getId()) {
                case R.id.btn_flash_light:
                    ClickAgent.onEvent(mContext, "device_add_light");
                    Camera camera = getCameraManager().getCamera();
                    if (camera != null) {
                        String flashMode = camera.getParameters().getFlashMode();
                        if (flashMode != null) {
                            // The icon follows the camera manager's result: it shows on only when
                            // turnLightOn returns true and off only when turnLightOff returns
                            // true, so a failed toggle leaves the old icon.
                            if (flashMode.equals(Camera.Parameters.FLASH_MODE_OFF)) {
                                boolean tag = getCameraManager().turnLightOn();
                                if (!tag) {
                                    btnFlashLight.setImageResource(R.drawable.ic_72_light_close);
                                } else {
                                    btnFlashLight.setImageResource(R.drawable.ic_72_light_open);
                                }
                            } else {
                                boolean tag = getCameraManager().turnLightOff();
                                if (tag) {
                                    btnFlashLight.setImageResource(R.drawable.ic_72_light_close);
                                } else {
                                    btnFlashLight.setImageResource(R.drawable.ic_72_light_open);
                                }
                            }
                        }
                    }
                    break;
            }
        }
    };

}

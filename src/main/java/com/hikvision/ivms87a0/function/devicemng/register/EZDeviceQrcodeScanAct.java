/*
 * Scans a device QR code, splits the decoded text into serial number, verify code and device type,
 * and opens AddDeviceInfoAct when the serial is nine characters long. The superclass drives the
 * camera and calls decodeSuccess. That feeds handleDecode, which fills the three shared fields and
 * then calls isValidate. isValidate either forwards them, with the store, partner and client ids
 * from the starting intent, or shows an error and restarts the scan UI. A one-shot layout listener
 * makes the crop frame square, a click listener toggles the torch, and the menu offers manual
 * entry through DeviceInputAct with the same ids.
 */
package com.hikvision.ivms87a0.function.devicemng.register;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.zxing.activity.CaptureActivity;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.devicemng.register.add.AddDeviceInfoAct;
import com.hikvision.ivms87a0.log.Logger;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.util.Toaster;

import org.simple.eventbus.Subscriber;

/***
 * 编码方式注册，扫描二维码或条形码界面
 * 
 * 
 */
public class EZDeviceQrcodeScanAct extends CaptureActivity {
    /** 类标识 */
    private static final String TAG = EZDeviceQrcodeScanAct.class
            .getSimpleName();
    /** 序列号长度 */
    private static final int SERIAL_NO_LENGTH = 9;
    // 标识“scanCropView”布局文件的OnGlobalLayoutListener回调函数是否调用，调用过一次后置为true，只在初始创建时调用一次
    private boolean isOnGlobalLayoutCalled = false;
    // 闪光灯按钮
    private ImageView btnFlashLight;
    /**
     * Filled by handleDecode and reset to empty strings at the start of every non-null decode, so
     * values from an earlier scan are not reused.
     */
    private String mSerialNo = null;// 序列号
    private String mSerialVerifyCode = null;// 安全码
    /**
     * Stays empty when the code holds only a serial and verify code; it is sent as TYPE_ID either
     * way.
     */
    private String deviceType = "";// 设备型号
    private Toolbar mToolbar = null;
    /**
     * The store, partner and client ids are read from the launching intent and only passed on to
     * the next screen.
     */
    private String mStoreID = null;
    private String partnerId;
    private String clientId;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // 设置扫描界面布局文件
        setContentView(R.layout.ez_device_qrcode_scan_act);
        mStoreID = getIntent().getStringExtra("STORE_ID");
        partnerId = getIntent().getStringExtra("PARTNER_ID");
        clientId = getIntent().getStringExtra("CLIENT_ID");
        // initView must run here, before onResume, which uses the scanCropView and btnFlashLight
        // it assigns; barcode support is then switched off until onDestroy restores it.
        initView();
        //关闭条码扫码方式
        isSupportBarCode = false;
        
    }

    /** {@inheritDoc} */
    @Override
    protected void onResume() {
        super.onResume();
        // 保证“scanCropView”布局文件的回调函数只在初始创建时调用一次
        if (!isOnGlobalLayoutCalled) {
            // Only added while the flag is still false, so once the crop frame has been made
            // square, later resumes skip this.
            scanCropView.getViewTreeObserver().addOnGlobalLayoutListener(onGLL);
        }
        // 初始化闪光灯图标为关闭图标
        btnFlashLight.setImageResource(R.drawable.flashlight_closed);
        startScanLineAnimation();
    }

    /** {@inheritDoc} */
    @Override
    protected void onPause() {
        super.onPause();
    }

    /** {@inheritDoc} */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the layout listener even though it may have run long ago; until then the flag
        // keeps it from resizing again.
        scanCropView.getViewTreeObserver().removeGlobalOnLayoutListener(onGLL);
        // Restores the barcode support turned off in onCreate.
        isSupportBarCode = true;
    }

    /***
     * 回到序列号入口界面
     * 
     * @param object 参数
     */
    @Subscriber(tag = "TAG_BACK_TO_STORE")
    public void eventBusBackToStore(Object object) {
        // Closes this scanner when an event tagged TAG_BACK_TO_STORE is delivered to it.
        finish();
    }

    /** {@inheritDoc} */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_input, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /** {@inheritDoc} */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            finish();
            break;
        case R.id.menu_input:
            // Opens manual serial entry with the same three ids; this scanner stays open
            // underneath.
            Intent intent = new Intent();
            intent.putExtra("STORE_ID", mStoreID);
            intent.putExtra("PARTNER_ID", partnerId);
            intent.putExtra("CLIENT_ID", clientId);
            intent.setClass(this, DeviceInputAct.class);
            startActivity(intent);
            break;
        default:
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    /** 初始化View */
    private void initView() {
        // 加载Toolbar控件
        mToolbar = (Toolbar) findViewById(R.id.scan_tb);
        setCustomToolbar(mToolbar);
        mToolbar.setNavigationIcon(ContextCompat.getDrawable(this,
                R.drawable.white_back_st));
        // 获取扫描界面预览控件
        scanSurfaceView = (SurfaceView) findViewById(R.id.capture_preview);
        // 获取扫描界面容器控件
        scanContainer = findViewById(R.id.capture_container);
        // 获取扫描控件
        scanCropView = (RelativeLayout) findViewById(R.id.capture_crop_view);
        // 获取扫描线控件
        scanLine = (ImageView) findViewById(R.id.capture_scan_line);
        // 获取闪光灯开关按钮
        btnFlashLight = (ImageView) findViewById(R.id.btn_flash_light);
        // 给闪光灯开关按钮设置点击事件监听器
        btnFlashLight.setOnClickListener(onClickListener);
    }

    /** 闪光灯开关事件回调函数 */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The icon defaults to the lit torch. It switches to the closed one only when the
            // torch ends up off: turning on failed, or turning off succeeded. A failed turn-off
            // keeps the lit icon.
            int flashLightResId = R.drawable.flashlight;
            switch (v.getId()) {
            // 点击了闪光灯开关按钮
            case R.id.btn_flash_light:
                Camera camera = getCameraManager().getCamera();
                // With no camera, or no flash mode reported, the click does nothing and the icon
                // stays as it was.
                if (camera == null) {
                    Logger.i(TAG, "camera is null");
                    break;
                }
                String strFlashMode = camera.getParameters().getFlashMode();
                if (strFlashMode == null) {
                    Logger.i(TAG, "strFlashMode is null");
                    break;
                }
                boolean result = false;
                if (strFlashMode.equals(Camera.Parameters.FLASH_MODE_OFF)) {// 如果闪光灯没有开启
                    // 打开闪光灯
                    result = getCameraManager().turnLightOn();
                    if (!result) {// 打开闪光灯失败
                        flashLightResId = R.drawable.flashlight_closed;
                    }
                } else {// 如果闪光灯已开启
                    // 关闭闪光灯
                    result = getCameraManager().turnLightOff();
                    if (result) {// 关闭闪光灯成功
                        flashLightResId = R.drawable.flashlight_closed;
                    }
                }
                btnFlashLight.setImageResource(flashLightResId);
                break;
            default:
                break;
            }
        }
    };

    /** 布局文件回调函数 */
    private ViewTreeObserver.OnGlobalLayoutListener onGLL = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            if (!isOnGlobalLayoutCalled) {// 如果回调函数还没有调用过，则调用并设置高宽一致
                int width = scanCropView.getWidth();
                // Sets the height to the current width so the crop frame is square; for example, a
                // width of 720 px gives 720 x 720. The cast requires the frame's parent to be a
                // LinearLayout.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) scanCropView
                        .getLayoutParams();
                lp.width = width;
                lp.height = width;
                scanCropView.setLayoutParams(lp);
                Logger.i(TAG, "onGlobalLayout:lp.height=" + lp.height
                        + ", lp.width=" + lp.width);
                // Later layout passes return at once, since the listener stays registered until
                // onDestroy.
                isOnGlobalLayoutCalled = true;
            }
        }
    };
    @Override
    public void decodeSuccess(String codeResult) {
        // Logs the raw text; handleDecode then parses it and routes to the next screen or to the
        // error path.
        Logger.i(TAG, "codeResult -> " + codeResult);
        //正常情况下，将返回格式为:
        /* You have scanned:
          序列号（9个字符）\n安全码（6个字符）\n摄像机的型号（若包含在二维码内有值，否则无值）*/
        //扫码失败情况下，将返回格式为:
        /*Garbledecode, Please解码错误，请再试一次扫码 注:该一行字符换行，两行不同颜色的汉字*/
        handleDecode(codeResult); //校验扫码结果中是否包含合法设备序列号 
    }

    /** 处理解码结果
     * @param resultString String*/
     private void handleDecode(String resultString) {
         // A null result is dropped without a toast, and the scanner is not restarted.
         if (resultString == null){
             Logger.i(TAG, "handleDecode-> resultString is null");
             return;
         }
         //清空变量
         mSerialNo = "";
         mSerialVerifyCode = "";
         deviceType = "";
         // Worked example: "H\nABCDEFGHI\n123456\nT1" loses "H" in step one, gives serial
         // "ABCDEFGHI", code "123456" and type "T1", and passes the nine-character check.
         Logger.i(TAG, "resultString="+resultString);
         String stringOrigin = resultString;//保存最原始的字符串
         //第一步处理n和r换行符，是有第一行说明文字时，将说明文字删掉，只保留剩下的字符串
         String[] newlineCharacterSet = {"\n\r", "\r\n", "\r", "\n"};
         //描述：换行符
         int a = -1;//n、r换行符的位置
         int firstLength = 1;//换行符的长度   
         // Break types are tried in list order, and the first type found wins, not the earliest
         // break. In "H\nS\r\nV" the "\r\n" at index 3 is used, not the "\n" at index 1, leaving
         // "V".
         for(String string : newlineCharacterSet){
             if(a == -1){
                 a = resultString.indexOf(string);
                 // A break in the last two positions is ignored. For example, "ABCDEFGHI\n" has
                 // length 10, and its break at 9 exceeds 7, so the whole text goes on to step two.
                 if(a > stringOrigin.length() - 3){
                      a = -1;//判断是否为误判
                  }
                 if(a != -1){                    
                     firstLength = string.length();
                 }
             }
         }
         if(a != -1){
             // Drops everything up to and including that break, i.e. the whole first line,
             // whatever it holds.
             resultString =TextUtils.substring(resultString, a+firstLength, resultString.length());
         }
         //第二步，处理序列号,获取处理后的字符串第一行为序列号
         int b = -1;//n、r换行符的位置
         for(String string : newlineCharacterSet){
             if(b == -1){
                 b = resultString.indexOf(string);
                 if(b != -1){
                     // The text before the break is the serial, and firstLength now holds the
                     // length of this break.
                     mSerialNo = TextUtils.substring(resultString, 0, b);
                     firstLength = string.length();
                 }
             }
         }
         if(mSerialNo != null && b != -1 && (b + firstLength) <= resultString.length()){//有一个为null，则错误
             // Cuts the serial line off so the verify code starts the remaining text.
             resultString =TextUtils.substring(resultString, b+firstLength, resultString.length());
         }
         //第三步，获取安全码
         int c = -1;//n、r换行符的位置
         for(String string : newlineCharacterSet){
             if(c == -1){
                 c = resultString.indexOf(string);
                 if(c != -1){
                     // The verify code is the next line; the cut below still uses firstLength from
                     // the serial break, since this loop does not update it.
                     mSerialVerifyCode = TextUtils.substring(resultString, 0, c);
                 }
             }
         }
         if(mSerialNo != null && c != -1 && (c + firstLength) <= resultString.length()){
             resultString =TextUtils.substring(resultString, c+firstLength, resultString.length());
         }
         //第四步，获取设备型号
         if(c != -1 && resultString != null && resultString.length() > 0){
             // All three lines were found, so what remains after the code line is the device type.
             deviceType = resultString;
         } else if(c == -1 && b != -1){
             // Only a serial and code: with no break after the code, the remainder is the code.
             // For example, "X\nABCDEFGHI\n123456" gives code "123456".
             mSerialVerifyCode = resultString;
         }
         
         
         //如果没有找到序列号后的换行符，则将剩余解码结果赋给序列号
         if(b == -1){
             // With no break after the serial, the whole remainder becomes the serial.
             mSerialNo = resultString;
         }
         
         //如果序列号仍然为null，则序列号为原始字符串
         if(mSerialNo == null){
             mSerialNo = stringOrigin;
         }
         P.I("resultString" + resultString);
         // 安全码不写入日志
         Logger.i(TAG, "mSerialNoStr = " + mSerialNo + ",mSerialVeryCodeStr = " + "***" + ",deviceType = " + deviceType);
         P.I("mSerialNo = " + mSerialNo + ",mSerialVeryCodeStr = " + "***" + ",deviceType = " + deviceType);
         // Every non-null decode ends here, even when no break was found and the serial is just
         // the leftover text.
         isValidate();
     }

    /** 判断扫码得到的序列号是否为合法的设备序列号 */
    private void isValidate() {
        //不符合格式，即不合法的序列号
        if (mSerialNo == null ||
                mSerialNo.length()!=SERIAL_NO_LENGTH) {
            // Rejects anything but exactly nine characters, such as the 10-character "ABCDEFGHIJ"
            // or an empty serial.
            handleLocalValidateSerialNoFail();
            return;
        }
        //符合格式，跳转到添加设备信息界面
        Intent  mIntent = new Intent();
        // Passes the parsed values and the three ids onward, then finishes, so going back does not
        // return to the scanner.
        mIntent.setClass(this, AddDeviceInfoAct.class);
        mIntent.putExtra("SERIAL_NO", mSerialNo);
        mIntent.putExtra("TYPE_ID", deviceType);
        mIntent.putExtra("VERIFY_CODE", mSerialVerifyCode);
        mIntent.putExtra("STORE_ID", mStoreID);
        mIntent.putExtra("PARTNER_ID", partnerId);
        mIntent.putExtra("CLIENT_ID", clientId);
        startActivity(mIntent);
        finish();
    }

    /**
     * 处理本地序列号校验失败
     * */
    private void handleLocalValidateSerialNoFail () {
        Toaster.showShort(this, R.string.serial_number_error);
        // Runs this class's pause and resume handling directly, and the superclass's with it, so
        // the flash icon resets and the scan line animation restarts for another try.
        onPause();
        onResume();
    }
}

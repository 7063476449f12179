/*
 * Screen that shows a scanned device and registers it to a store. The serial number, verify code,
 * store, partner, client and type text arrive as intent extras, and the type text decides the
 * model name and which product picture is loaded. Tapping commit shows the progress dialog and
 * starts AsyncAddDevice. Its listener either refreshes the device through DeviceTypePre or reports
 * failure with retry and Wi-Fi setup buttons. Success ends in a dialog that goes back to the store
 * or on to scan another device, and the device list is told to update through EventBus.
 */
package com.hikvision.ivms87a0.function.devicemng.register.add;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hikvision.clickagent.ClickAgent;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.config.Spf_Config;
import com.hikvision.ivms87a0.function.devicemng.list.bean.AddDeviceResObj;
import com.hikvision.ivms87a0.function.devicemng.list.bean.ObjDetector;
import com.hikvision.ivms87a0.function.devicemng.list.bean.ObjDevice;
import com.hikvision.ivms87a0.function.devicemng.reslist.bean.ObjDeviceResource;
import com.hikvision.ivms87a0.function.devicemng.list.bean.RelationDeviceReqObj;
import com.hikvision.ivms87a0.function.devicemng.list.pre.DeviceListPre;
import com.hikvision.ivms87a0.function.devicemng.list.view.IDeviceListView;
import com.hikvision.ivms87a0.function.devicemng.register.DeviceQrcodeScanAct;
import com.hikvision.ivms87a0.function.devicemng.register.relevance.TanCeQiGuanLianAct;
import com.hikvision.ivms87a0.function.devicemng.register.wifi.GuideConfigWifiAct;
import com.hikvision.ivms87a0.function.devicemng.type.bean.ObjDeviceType;
import com.hikvision.ivms87a0.function.devicemng.type.pre.DeviceTypePre;
import com.hikvision.ivms87a0.function.devicemng.type.view.IDeviceTypeView;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.Dialog.UploadProgressDialog;
import com.hikvision.ivms87a0.widget.dialogplus.DialogPlus;
import com.hikvision.wifi.configuration.BaseUtil;

import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements both view interfaces so it can receive DeviceTypePre refresh results and
 * DeviceListPre picture results. Only the refresh, picture and type-sync callbacks are wired to
 * presenters created here, so most IDeviceListView methods have empty bodies.
 */
public class AddDeviceInfoAct extends BaseAct implements IDeviceTypeView, IDeviceListView {

    private Toolbar mToolbar = null;

    // 提交按钮
    private TextView commit = null;

    // 设备图标
    private ImageView mIvDeviceImg = null;
    // 设备名称
    private TextView mTxtDeviceName = null;
    // 设备序列号
    private TextView mTxtSerial = null;
    //提示信息
    private TextView isConect = null;
    // 重新提交及 wifi 配置按钮区域
    private RelativeLayout buttonRelativeLayout = null;
    // 从上页面传递过来的各种数据
    private String mSerialNo = null;
    /**
     * Raw type text from the TYPE_ID extra; onCreate cuts the model name out of it.
     */
    private String mTypeID = null;
    private String mValidateCode = null;
    private String mStoreId = null;
    private String partnerId;
    private String clientId;
    /**
     * Starts as the DEVICE_MODE extra but is replaced by the parsed model name whenever TYPE_ID is
     * present. It is then sent with every add request and handed on to the Wi-Fi and relation
     * screens.
     */
    private String deveiceMode;

    // 添加设备
    private AsyncAddDevice asyncAdd = null;
    // 错误信息
    private HashMap<String, String> mErrorMsg = null;
    //需要wifi配置
    private HashMap<String, String> mNeedWifiConfig = null;
    // 添加设备进度条
    private ProgressDialog mPD = null;

    /**
     * Created lazily in showDialog and reused, so a second success shows the same dialog instance.
     */
    private UploadProgressDialog uploadDialog = null;

    // 刷新设备
    private DeviceTypePre mPre;

    // wifi
    private AsyncProbedeviceInfo asyncProbedeviceInfo;

    /**
     * Only created when TYPE_ID is present, which is why onDestroy checks it for null.
     */
    private DeviceListPre deviceListPre;

    private Button reCommit;
    private Button wifi;
    /**
     * Kept as a field so the content click handler can dismiss the dialog that contains it.
     */
    private DialogPlus dialogPlusBuilder;
    /**
     * wifi 请求设备信息返回
     */
    private AsyncProbedeviceInfo.OnLsn onLsn = new AsyncProbedeviceInfo.OnLsn() {
        // Retries the add request with the same stored fields without showing the progress dialog
        // itself.
        @Override
        public void Success() {
            asyncAdd.start(sessionId, mStoreId, mSerialNo, mValidateCode, partnerId, clientId, deveiceMode);
        }

        @Override
        public void Error() {
            // Switched to the UI thread before touching views, because this callback may arrive
            // off the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mPD != null && mPD.isShowing()) {
                        mPD.dismiss();
                    }
                    buttonRelativeLayout.setVisibility(View.VISIBLE);
                    isConect.setVisibility(View.VISIBLE);
                    isConect.setText(R.string.camera_not_online);
                }
            });
        }
    };
    /**
     * Text Android returns as the SSID when no network name is available; it is treated as "not on
     * Wi-Fi".
     */
    String NONE = "<unknown ssid>";
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener serves both failure-area buttons, and the clicked view is compared by
            // identity. Retry reuses exactly the data from the first attempt.
            if (v == reCommit) {
                mPD.show();
                asyncAdd.start(sessionId, mStoreId, mSerialNo, mValidateCode, partnerId, clientId, deveiceMode);
            } else if (v == wifi) {
                ClickAgent.onEvent(mContext, "device_wifi_config");
                String wifiName  = BaseUtil.getWifiSSID(AddDeviceInfoAct.this);
                // A null SSID does not match and falls through to the dialog, so only the explicit
                // unknown value blocks Wi-Fi setup.
                if(wifiName != null && wifiName.equals(NONE)){
                    toastShort(getString(R.string.wifi_config_no_wifi));
                }else {
                    com.hikvision.ivms87a0.widget.dialogplus.ViewHolder holder = new com.hikvision.ivms87a0.widget.dialogplus.ViewHolder(R.layout.add_device_info_dialog);
                    dialogPlusBuilder = DialogPlus.newDialog(AddDeviceInfoAct.this)
                            .setContentHolder(holder)
                            .setCancelable(true)
                            .setGravity(Gravity.CENTER)
                            .setOnClickListener(new com.hikvision.ivms87a0.widget.dialogplus.OnClickListener() {
                                @Override
                                public void onClick(DialogPlus dialog, View view) {
                                    switch (view.getId()) {
                                        // Despite the id name, this view in the dialog layout
                                        // starts the Wi-Fi guide, passing the same six values the
                                        // add request uses.
                                        case R.id.deviceedit_tvDelete:

                                            Intent intent = new Intent();
                                            intent.setClass(AddDeviceInfoAct.this, GuideConfigWifiAct.class);
                                            intent.putExtra("SERIAL_NO", mSerialNo);
                                            intent.putExtra("STORE_ID", mStoreId);
                                            intent.putExtra("VERIFY_CODE", mValidateCode);
                                            intent.putExtra("PARTNER_ID", partnerId);
                                            intent.putExtra("CLIENT_ID", clientId);
                                            intent.putExtra("DEVICE_MODE", deveiceMode);
                                            startActivity(intent);
                                            // Dismissed after startActivity so the dialog is not
                                            // left over this screen when the user returns.
                                            dialogPlusBuilder.dismiss();
                                            break;
                                    }
                                }

                            })
                            .create();
                    dialogPlusBuilder.show();
                }
            }
        }
    };
    /**
     * 添加设备动作的事件监听
     */
    private IOnAddDeviceLsn onAddDeviceLsn = new IOnAddDeviceLsn() {
        @Override
        public void onSuccess(String deviceID, String deviceType) {
            P.I("添加成功!>>" + deviceID);
            // This one device type skips the state refresh and goes straight to the success path.
            // Every other type waits for refreshDeviceType to end in refreshSuccess or refreshFail
            // before the progress dialog is closed.
            if (!TextUtils.isEmpty(deviceType) && deviceType.equals("10241")) {
                if (mPD != null && mPD.isShowing()) {
                    mPD.dismiss();
                }
                // Tells other screens the device list changed; the payload is an empty Object and
                // only the tag matters.
                EventBus.getDefault().post(new Object(), "TAG_UPDATE_DEVICE_LIST");
                showDialog();
            } else {
                // 加入成功后刷新设备状态
                mPre.refreshDeviceType(Spf_Config.getSessionID(mContext), deviceID, Integer.parseInt("1"),
                        Integer.parseInt("200"));
            }
        }

        @Override
        public void onFail(String code, String msg, String detail) {
            // code must be non-null here, since it is compared with equals before any other check.
            P.I("NewDeviceInfoAct.onFail, code=" + code + ",msg=" + msg + ",detail=" + detail);
            if (mPD != null && mPD.isShowing()) {
                mPD.dismiss();
            }
            // This failure code does not show an error. It opens the relation screen with store,
            // serial, mode and verify code and closes this screen.
            if (code.equals("2200010")) {
                Intent intent = new Intent(AddDeviceInfoAct.this, TanCeQiGuanLianAct.class);
                intent.putExtra("STORE_ID", mStoreId);
                intent.putExtra("DEVICE_SERIAL", mSerialNo);
                intent.putExtra("DEVICE_MODE", deveiceMode);
                intent.putExtra("VERIFY_CODE", mValidateCode);
                startActivity(intent);
                finish();
            } else {
                // Any other failure reveals the retry and Wi-Fi area and shows the server message
                // both inline and as a toast.
                buttonRelativeLayout.setVisibility(View.VISIBLE);
                isConect.setVisibility(View.VISIBLE);
                isConect.setText(msg);
                Toaster.showShort(mContext, msg);
            }
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-entry with WIFI_CONNECTION true means Wi-Fi setup linked the device, so the progress
        // dialog is shown again while the TAG_DEVICE_WIFI_ADD_Success event is awaited.
        boolean isConnWifi = intent.getBooleanExtra("WIFI_CONNECTION", false);
        if (isConnWifi && mPD != null) {
            if (!mPD.isShowing()) {
                mPD.show();
            }
        }
    }

    /**
     * @see BaseAct#onCreate(Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_info_act);
        // All later network calls read these fields; none of them is checked for null here.
        mSerialNo = getIntent().getStringExtra("SERIAL_NO");
        mValidateCode = getIntent().getStringExtra("VERIFY_CODE");
        mTypeID = getIntent().getStringExtra("TYPE_ID");
        mStoreId = getIntent().getStringExtra("STORE_ID");
        partnerId = getIntent().getStringExtra("PARTNER_ID");
        clientId = getIntent().getStringExtra("CLIENT_ID");
        deveiceMode = getIntent().getStringExtra("DEVICE_MODE");
        // Created before initView so refresh callbacks have a presenter as soon as the screen can
        // send requests.
        mPre = new DeviceTypePre(this);
        initView();
        initData();
        // Model name is the text before the first whitespace, then before the first slash. For
        // example "AB-12/C 3" splits to "AB-12/C", then to "AB-12". That name is shown and becomes
        // deveiceMode.
        if (mTypeID != null) {
            String[] tokens = mTypeID.split("\\s");
            String firstToken;
            if (tokens != null && tokens.length > 0) {
                firstToken = tokens[0];
            } else {
                firstToken = mTypeID;
            }
            tokens = firstToken.split("/");
            if (tokens != null && tokens.length > 0) {
                mTxtDeviceName.setText(tokens[0]);
                deveiceMode = tokens[0];
            } else {
                mTxtDeviceName.setText(firstToken);
                deveiceMode = firstToken;
            }
            deviceListPre = new DeviceListPre(this);
            // Result arrives in getDevicePocSuccess, which loads the picture into the device
            // image.
            deviceListPre.getDevicePoc(sessionId, deveiceMode);
        }
        // Created after initView, but the commit listener only reads asyncAdd at click time, so
        // the order is safe for taps after onCreate.
        asyncAdd = new AsyncAddDevice();
        asyncAdd.setLsn(onAddDeviceLsn);
        asyncProbedeviceInfo = new AsyncProbedeviceInfo(onLsn);
    }

    /**
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        // Stops the add task so its listener does not touch this destroyed screen.
        if (asyncAdd != null) {
            asyncAdd.stop();
        }
        if (onLsn != null) {
            asyncProbedeviceInfo.destory();
        }
        if (deviceListPre != null) {
            deviceListPre.onDestory();
        }
        super.onDestroy();
    }

    private void initView() {
        // Shared progress dialog for every add and refresh path; it cannot be dismissed by
        // touching outside it.
        mPD = new ProgressDialog(this);
        mPD.setCanceledOnTouchOutside(false);
        mPD.setMessage(getString(R.string.device_adding));

        commit = (TextView) findViewById(R.id.commit);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPD.show();
                asyncAdd.start(sessionId, mStoreId, mSerialNo, mValidateCode, partnerId, clientId, deveiceMode);
            }
        });
        buttonRelativeLayout = (RelativeLayout) findViewById(R.id.buttonRelativeLayout);
        // Retry and Wi-Fi buttons stay hidden until an add attempt fails. INVISIBLE keeps their
        // space in the layout.
        buttonRelativeLayout.setVisibility(View.INVISIBLE);
        reCommit = (Button) findViewById(R.id.reCommit);
        reCommit.setOnClickListener(onClickListener);
        wifi = (Button) findViewById(R.id.wifi);
        wifi.setOnClickListener(onClickListener);
        isConect = (TextView) findViewById(R.id.isConect);

        mToolbar = (Toolbar) findViewById(R.id.deviceInfo_tb);
        setCustomToolbar4Black(mToolbar);
        mIvDeviceImg = (ImageView) findViewById(R.id.deviceInfo_iv);
        mTxtDeviceName = (TextView) findViewById(R.id.deviceInfo_tvName);
        mTxtSerial = (TextView) findViewById(R.id.deviceInfo_tvSerial);
    }

    /**
     * The serial label is built from a string resource followed by the raw serial, so a missing
     * extra shows as "null".
     */
    private void initData() {
        mTxtSerial.setText(getString(R.string.device_xuliehao_2) + mSerialNo);
        // 需要wifi配置异常码
        mNeedWifiConfig = new HashMap<String, String>();
        mNeedWifiConfig.put("01", "设备不存在");
        mNeedWifiConfig.put("02", "设备不在线");
        mNeedWifiConfig.put("03", "设备异常");

        mErrorMsg = new HashMap<String, String>();
        mErrorMsg.put("04", "设备序列号不正确");
        mErrorMsg.put("05", "设备已被自己添加");
        mErrorMsg.put("06", "设备已被别人添加");
        mErrorMsg.put("07", "设备验证码错误");
        mErrorMsg.put("08", "设备不支持");
        mErrorMsg.put("09", "设备已存在");
    }

    @Subscriber(
            tag = "TAG_DEVICE_WIFI_ADD_Success"
    )
    public void addSuccess(Object o) {
        if (mPD != null) {
            if (!mPD.isShowing()) {
                mPD.show();
            }
        }
        // Cast assumes the event payload is a String device id; any other type throws
        // ClassCastException.
        String deviceId = (String) o;
        isConect.setVisibility(View.INVISIBLE);
        buttonRelativeLayout.setVisibility(View.INVISIBLE);
        mPre.refreshDeviceType(Spf_Config.getSessionID(mContext), deviceId, Integer.parseInt("1"), Integer.parseInt("200"));
    }

    private void showDialog() {

        // Success text is set only once, when the dialog is first built.
        if (uploadDialog == null) {
            uploadDialog = new UploadProgressDialog(mContext);
            uploadDialog.setCenterTextOnSuccess(getString(R.string.device_add_success));
        }
        uploadDialog.show();
        // The left button returns to the store list and the right button opens the QR scanner
        // again for the same store, partner and client. Both paths finish this screen.
        uploadDialog.showSuccess(getString(R.string.device_back_list), getString(R.string.device_go_on), new UploadProgressDialog.OnFinishActionPerformer() {
            @Override
            public void performLeftClick() {
                EventBus.getDefault().post(new Object(), "TAG_BACK_TO_STORE");
                uploadDialog.dismiss();
                finish();
            }

            @Override
            public void performRightClick() {
                EventBus.getDefault().post(new Object(), "TAG_ADD_MORE");
                uploadDialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("STORE_ID", mStoreId);
                intent.putExtra("PARTNER_ID", partnerId);
                intent.putExtra("CLIENT_ID", clientId);
                intent.setClass(AddDeviceInfoAct.this, DeviceQrcodeScanAct.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void refreshSuccess(List<ObjDeviceType> datas) {
        if (mPD != null && mPD.isShowing()) {
            mPD.dismiss();
        }
        EventBus.getDefault().post(new Object(), "TAG_UPDATE_DEVICE_LIST");
        showDialog();
    }

    @Override
    public void refreshFail(String code, String msg) {
        // The list update is still posted because the add itself succeeded before the refresh
        // failed. No success dialog is shown, so the user stays on this screen.
        EventBus.getDefault().post(new Object(), "TAG_UPDATE_DEVICE_LIST");
        if (mPD != null && mPD.isShowing()) {
            mPD.dismiss();
        }

        // This one code gets a long toast and all others a short one; code must be non-null.
        if (code.equals("220612")) {
            toastLong(msg);
        } else {
            toastShort(msg);
        }
    }

    @Override
    public void syncSuccess(List<ObjDeviceType> datas) {

    }

    @Override
    public void syncFail(String code, String msg) {

    }

    @Override
    public void reset(List<ObjDevice> datas) {

    }

    @Override
    public void getResource(List<ObjDeviceResource> datas, List<ObjDetector> detectors) {

    }

    @Override
    public void ResRefreshComplete() {

    }

    @Override
    public void delSuccess(String deviceID) {

    }

    @Override
    public void delFail(String code, String msg) {

    }

    @Override
    public void updateSuccess(String deviceID, String newDevName) {

    }

    @Override
    public void updateFail(String code, String msg) {

    }

    @Override
    public void relevanceDeviceSuccess(RelationDeviceReqObj relationDeviceReqObj) {

    }

    @Override
    public void relevanceDeviceFail(String code, String msg) {

    }

    @Override
    public void addDeviceSuccess(AddDeviceResObj addDeviceResObj) {

    }

    @Override
    public void addDeviceFail(String code, String msg) {

    }

    @Override
    public void getDevicePocSuccess(String picUrl) {
        // Placeholder shows until the product picture loads. Both the memory and disk caches are
        // used, so repeat visits for the same model skip the download.
        Glide.with(mContext).load(picUrl).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(
                R.drawable.ez_devicepic_png).into(mIvDeviceImg);
    }

    @Override
    public void getDevicePocFail(String code, String msg) {

    }
}

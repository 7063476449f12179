/*
 * Lets the user link or unlink one detector, identified by the store id, serial, model and verify
 * code from the Intent, to the store's devices. onCreate requests the device list once through
 * DevcieResPre, and resetResList puts it into a TanCeQiGuanLianAdapter of type 0, which shows each
 * row's link state. A row tap sends a relevanceDevice request whose operation is the opposite of
 * that row's current state. A successful reply flips the row's isAssociate flag locally instead of
 * reloading. A wait dialog covers the time between request and callback, and onDestroy releases
 * both presenters.
 */
package com.hikvision.ivms87a0.function.devicemng.register.relevance;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.devicemng.list.bean.AddDeviceResObj;
import com.hikvision.ivms87a0.function.devicemng.list.bean.ObjDetector;
import com.hikvision.ivms87a0.function.devicemng.list.bean.ObjDevice;
import com.hikvision.ivms87a0.function.devicemng.reslist.bean.ObjDeviceResource;
import com.hikvision.ivms87a0.function.devicemng.list.bean.RelationDeviceReqObj;
import com.hikvision.ivms87a0.function.devicemng.list.pre.DeviceListPre;
import com.hikvision.ivms87a0.function.devicemng.list.view.IDeviceListView;
import com.hikvision.ivms87a0.function.devicemng.reslist.bean.ObjDeviceRes;
import com.hikvision.ivms87a0.function.devicemng.reslist.pre.DevcieResPre;
import com.hikvision.ivms87a0.function.devicemng.reslist.view.IDeviceResView;
import com.hikvision.ivms87a0.widget.Dialog.WaitDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 手动关联的界面(移入移除在此)
 */
public class TanCeQiGuanLianAct extends BaseAct implements IDeviceResView, IDeviceListView {

    private String storeId = null;//店铺id
    private String deviceSerial = null;//当前探测器的序列号
    private String deveiceMode = null;//当前探测器的型号
    /**
     * Verify code from the VERIFY_CODE extra. It is sent as detectorCode with each link or unlink
     * request.
     */
    private String mValidateCode = null;

    private Toolbar mToolbar = null;

    private DevcieResPre devcieResPre;

    private ListView list;

    private TanCeQiGuanLianAdapter tanCeQiGuanLianAdapter;

    private DeviceListPre deviceListPre;
    private TextView mode;
    private WaitDialog mWaitDialog = null;

    //列表的点击事件
    //是否关联都是按照返回的状态,如果已经选择,则取消
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (tanCeQiGuanLianAdapter.getData() != null && tanCeQiGuanLianAdapter.getData().get(position) != null) {
                if (mWaitDialog != null && !mWaitDialog.isShowing()) {
                    mWaitDialog.show();
                }
                ObjDeviceResource objDeviceResource = tanCeQiGuanLianAdapter.getData().get(position);
                RelationDeviceReqObj relationDeviceReqObj = new RelationDeviceReqObj();
                // The operation is the inverse of the row's current state. A row marked "true"
                // sends 0 (unlink), and any other value sends 1 (link). relevanceDeviceSuccess
                // applies the same mapping in reverse.
                relationDeviceReqObj.operation = objDeviceResource.getIsAssociate().equals("true") ? 0 : 1;
                // Type 1 with device and detector serials, whereas NVRList sends type 0 with NVR
                // and camera ids.
                relationDeviceReqObj.relevanceType = 1;
                relationDeviceReqObj.devSerial = objDeviceResource.getDeviceSyscode();
                relationDeviceReqObj.detectorSerial = deviceSerial;
                relationDeviceReqObj.detectorModel = deveiceMode;
                relationDeviceReqObj.detectorCode = mValidateCode;
                // The reply arrives in relevanceDeviceSuccess or relevanceDeviceFail.
                deviceListPre.relevanceDevice(sessionId, relationDeviceReqObj);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tan_ce_qi_guanlian_act);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setCustomToolbar(mToolbar);
        mToolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.white_back_st));

        {
            storeId = getIntent().getStringExtra("STORE_ID");
            deviceSerial = getIntent().getStringExtra("DEVICE_SERIAL");
            deveiceMode = getIntent().getStringExtra("DEVICE_MODE");
            mValidateCode = getIntent().getStringExtra("VERIFY_CODE");
            mode = (TextView) findViewById(R.id.mode);
            // Shows the detector model taken from the DEVICE_MODE extra.
            mode.setText(deveiceMode);
            list = (ListView) findViewById(R.id.list);
            list.setOnItemClickListener(onItemClickListener);
            // Not cancelable by outside touch, so it stays until a relevance callback dismisses
            // it.
            mWaitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            mWaitDialog.setCanceledOnTouchOutside(false);

        }
        {
            // Type 0 keeps the adapter's link icon and text visible. Type 1 would hide them.
            tanCeQiGuanLianAdapter = new TanCeQiGuanLianAdapter(this, 0);
            list.setDivider(null);
            list.setAdapter(tanCeQiGuanLianAdapter);
            devcieResPre = new DevcieResPre(this);
            // The list is requested only here, not on resume, with "5", the detector serial, a
            // null device id, 1 and 100 as arguments.
            devcieResPre.getResList(sessionId, storeId, "5", deviceSerial, null, 1, 100);
            // Created in the same onCreate pass as the list request, so it exists before any row
            // can be tapped.
            deviceListPre = new DeviceListPre(this);
        }

    }

    @Override
    protected void onDestroy() {
        // Both presenters are null-checked and released before the base class is destroyed.
        if (devcieResPre != null) {
            devcieResPre.destroy();
        }
        if (deviceListPre != null) {
            deviceListPre.onDestory();
        }
        super.onDestroy();
    }

    @Override
    public void resetResList(List<ObjDeviceResource> objDevices, List<ObjDetector> detectors) {
        // Unlike NVRList, the list is stored without a null check.
        tanCeQiGuanLianAdapter.setDeviceObjList(objDevices);
        tanCeQiGuanLianAdapter.notifyDataSetChanged();
    }

    @Override
    public void getResListFail(String code, String msg) {
        // On failure an empty list replaces the data so that no stale rows remain, then the server
        // message is toasted.
        tanCeQiGuanLianAdapter.setDeviceObjList(new ArrayList<ObjDeviceResource>());
        tanCeQiGuanLianAdapter.notifyDataSetChanged();
        toastShort(msg);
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

    }

    @Override
    public void setFail(String msg) {

    }

    @Override
    public void getDeviceResListSuccess(List<ObjDeviceRes> list) {

    }

    @Override
    public void getDeviceResListFail(String code, String msg) {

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

    /**
     * Updates only the row whose serial equals the request's devSerial, stopping at the first
     * match. Operation 1 marks it "true" and anything else "false", so it mirrors the choice made
     * when the row was tapped.
     */
    @Override
    public void relevanceDeviceSuccess(RelationDeviceReqObj relationDeviceReqObj) {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
        List<ObjDeviceResource> objDeviceResources = tanCeQiGuanLianAdapter.getData();
        for (ObjDeviceResource objDeviceResource : objDeviceResources) {
            if (objDeviceResource.getDeviceSyscode().equals(relationDeviceReqObj.devSerial)) {
                if (relationDeviceReqObj.operation == 1) {
                    objDeviceResource.setIsAssociate("true");
                } else {
                    objDeviceResource.setIsAssociate("false");
                }
                break;
            }
        }
        tanCeQiGuanLianAdapter.notifyDataSetChanged();
    }

    @Override
    public void relevanceDeviceFail(String code, String msg) {
        // On failure the row keeps its previous state. Only the message is shown and the wait
        // dialog closed.
        toastShort(msg);
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }

    @Override
    public void addDeviceSuccess(AddDeviceResObj addDeviceResObj) {

    }

    @Override
    public void addDeviceFail(String code, String msg) {

    }

    @Override
    public void getDevicePocSuccess(String picUrl) {

    }

    @Override
    public void getDevicePocFail(String code, String msg) {

    }
}

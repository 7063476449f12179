/*
 * Lists resources that can be linked to or unlinked from the device named in the launching intent,
 * and toggles one row per tap. onCreate reads the intent extras and builds the adapter, presenters
 * and wait dialog. onResume then fetches the list, so it reloads each time the screen returns to
 * the foreground. A tap sends a RelationDeviceReqObj through DeviceListPre, unlinking a row whose
 * isRelate is "true" and linking any other. On success the matching row's isRelate is flipped in
 * the adapter's own list and redrawn without a refetch; on failure only a toast appears.
 */
package com.hikvision.ivms87a0.function.devicemng.register.relevance;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.hikvision.ivms87a0.R;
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

import java.util.List;

public class GuanLianCameraList extends BaseDeviceListAct implements IDeviceResView, IDeviceListView {


    private GuanLianCameraAdapter guanLianCameraAdapter;
    /**
     * Set from the intent in onCreate; DeviceId, StoreId and DeviceSyscode go into every list
     * request, and DeviceId also becomes nvrDevId in each link request.
     */
    private String DeviceId = null;
    private String StoreId = null;
    private String DeviceSyscode = null;
    private String DeviceName = null;
    private DevcieResPre mPre = null;
    private WaitDialog mWaitDialog = null;
    private DeviceListPre deviceListPre;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText(R.string.device_guanlian_camera);
        small_title.setText(R.string.device_please_guanlian_camera);
        addDevice.setVisibility(View.GONE);
        DeviceId = getIntent().getStringExtra("DEVICE_ID");
        StoreId = getIntent().getStringExtra("STORE_ID");
        DeviceSyscode = getIntent().getStringExtra("DEVICE_SERIAL");
        DeviceName = getIntent().getStringExtra("DEVICE_NAME");
        deviceListPre = new DeviceListPre(this);

        // Type 0 keeps the link or unlink action visible in every row.
        guanLianCameraAdapter = new GuanLianCameraAdapter(this,0);
        listView.setDivider(null);
        listView.setAdapter(guanLianCameraAdapter);
        listView.setOnItemClickListener(onItemClickListener);
        mPre = new DevcieResPre(this);
        mWaitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        // Outside taps cannot dismiss the dialog, so it stays until a relevance callback dismisses
        // it.
        mWaitDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the first one after onCreate, so mPre must already
        // exist; it passes the fixed arguments "4", 1 and 100, and results land in resetResList or
        // getResListFail.
        mPre.getResList(sessionId, StoreId,"4",DeviceSyscode, DeviceId,1,100);
        super.onResume();
    }

    @Override
    public void resetResList(List<ObjDeviceResource> objDevices, List<ObjDetector> detectors) {
        // A null list is skipped and the previous rows stay, because the adapter calls size() on
        // whatever it holds.
        if (objDevices != null) {
            guanLianCameraAdapter.setDeviceObjList(objDevices);
            guanLianCameraAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void getResListFail(String code, String msg) {
        // Emptying the rows keeps taps from reaching entries from an earlier fetch.
        guanLianCameraAdapter.clear();
        guanLianCameraAdapter.notifyDataSetChanged();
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

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Any dialog still showing is dismissed before the new request shows it again.
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
            ObjDeviceResource objDevice = (ObjDeviceResource) guanLianCameraAdapter.getData().get(position);
            if (objDevice != null) {
                if (mWaitDialog != null && !mWaitDialog.isShowing()) {
                    mWaitDialog.show();
                }
                RelationDeviceReqObj relationDeviceReqObj = new RelationDeviceReqObj();
                // Worked case: a row whose isRelate is "true" sends operation 0 (unlink), and
                // "false" or any other value sends 1 (link).
                if (objDevice.getIsRelate().equals("true")) {
                    relationDeviceReqObj.operation = 0;
                } else {
                    relationDeviceReqObj.operation = 1;
                }
                // relevanceType 0 pairs this screen's device, sent as nvrDevId, with the tapped
                // row's id and serial.
                relationDeviceReqObj.relevanceType=0;
                relationDeviceReqObj.nvrDevId = DeviceId;
                relationDeviceReqObj.ipcDevId = objDevice.getDeviceId();
                relationDeviceReqObj.ipcDevSerial = objDevice.getDeviceSyscode();
                deviceListPre.relevanceDevice(sessionId,relationDeviceReqObj);
            }
        }
    };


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

    @Override
    public void relevanceDeviceSuccess(RelationDeviceReqObj relationDeviceReqObj) {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
        // The toast follows the operation carried by the returned request: 1 reports a link and
        // any other value an unlink.
        if (relationDeviceReqObj.operation == 1) {
            toastShort(getString(R.string.device_guanlian_success));
        } else {
            toastShort(getString(R.string.device_cancel_guanlian_success));
        }
        // This is the adapter's own list, so editing rows here changes what the adapter draws.
        List<ObjDeviceResource> objDetectors = guanLianCameraAdapter.getData();
        if (objDetectors != null) {
            for (ObjDeviceResource detector : objDetectors) {
                // Rows are matched on ipcDevId, which the click handler took from the row's
                // getDeviceId; the loop stops at the first match.
                if (detector.getDeviceId().equals(relationDeviceReqObj.ipcDevId)){
                    // Trace: tapping a row with isRelate "true" sent operation 0, so the row
                    // becomes "false" and getView then shows the link action.
                    if (relationDeviceReqObj.operation == 1) {
                        detector.setIsRelate("true");
                    }else {
                        detector.setIsRelate("false");
                    }
                    break;
                }
            }
        }
        // Redraws after the local edit; nothing is refetched until the next onResume.
        guanLianCameraAdapter.notifyDataSetChanged();
    }

    @Override
    public void relevanceDeviceFail(String code, String msg) {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
        // The row keeps its isRelate value, so a retry sends the same operation.
        toastShort(msg);
    }
}

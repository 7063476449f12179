/*
 * Lets the user pick one row from a fetched resource list and link it, as the responder, to the
 * device passed in by the launching intent. onCreate reads the intent extras, attaches a
 * GaoJingAdapter to the list and asks DevcieResPre for the rows once. resetResList or
 * getResListFail then fills or empties the adapter. A tap builds a RelationDeviceReqObj and sends
 * it through DeviceListPre while a wait dialog shows. relevanceDeviceSuccess posts a tagged
 * EventBus event, toasts and closes the screen, while relevanceDeviceFail only toasts, so another
 * row can be tried.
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

import org.simple.eventbus.EventBus;

public class GaoJingLianDongList  extends BaseDeviceListAct implements IDeviceResView , IDeviceListView {

    /**
     * Sends the link request built in the click handler; its results come back through
     * relevanceDeviceSuccess and relevanceDeviceFail.
     */
    private DeviceListPre deviceListPre;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText(R.string.device_guanlian_gaojing);
        small_title.setText(R.string.device_choose_guangao);
        addDevice.setVisibility(View.GONE);
        DeviceId = getIntent().getStringExtra("DEVICE_ID");
        StoreId = getIntent().getStringExtra("STORE_ID");
        DeviceSyscode = getIntent().getStringExtra("DEVICE_SERIAL");
        DeviceName = getIntent().getStringExtra("DEVICE_NAME");
        detectorSerial = getIntent().getStringExtra("detectorSerial");
        listView .setDivider(null);
        gaoJingAdapter = new GaoJingAdapter(this);
        listView.setAdapter(gaoJingAdapter);
        listView.setOnItemClickListener(onItemClickListener);

        // Outside taps cannot dismiss this dialog, so it stays up until one of the relevance
        // callbacks dismisses it.
        mWaitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        mWaitDialog.setCanceledOnTouchOutside(false);
        deviceListPre = new DeviceListPre(this);
        mPre = new DevcieResPre(this);
        // Requested only once here, with the fixed arguments "2", 1 and 100, and answered through
        // resetResList or getResListFail; unlike GuanLianCameraList, which refetches in onResume,
        // returning to this screen does not reload it.
        mPre.getResList(sessionId, StoreId, "2", DeviceSyscode, DeviceId, 1, 100);
    }

    private DevcieResPre mPre = null;
    private WaitDialog mWaitDialog = null;

    @Override
    public void resetResList(List<ObjDeviceResource> objDevices, List<ObjDetector> detectors) {
        // The detectors argument is ignored, so only resources become rows.
        gaoJingAdapter.setDeviceObjList(objDevices);
        gaoJingAdapter.notifyDataSetChanged();
    }

    @Override
    public void relevanceDeviceSuccess(RelationDeviceReqObj relationDeviceReqObj) {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
        // Posts a plain Object under a tag; this event bus delivers it to subscribers registered
        // for that tag, so the object itself carries no data.
        EventBus.getDefault().post(new Object(),"TAG_STORE_BAOJINGLIANDONG");
        toastShort(getString(R.string.device_guanlian_success));
        // Closes the picker once a link succeeds.
        finish();
    }

    @Override
    public void relevanceDeviceFail(String code, String msg) {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
        // The screen stays open with the dialog gone, so the user can retry or tap another row.
        toastShort(msg);
    }


    @Override
    public void getResListFail(String code, String msg) {
        // Emptying the rows on failure keeps later taps from indexing data from an earlier fetch.
        gaoJingAdapter.clear();
        gaoJingAdapter.notifyDataSetChanged();
        toastShort(msg);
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
    public void refreshComplete() {

    }

    @Override
    public void addDeviceSuccess(AddDeviceResObj addDeviceResObj) {

    }

    @Override
    public void addDeviceFail(String code, String msg) {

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
    public void getDeviceResListSuccess(List<ObjDeviceRes> list) {

    }

    @Override
    public void getDeviceResListFail(String code, String msg) {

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
    public void getDevicePocSuccess(String picUrl) {

    }

    @Override
    public void getDevicePocFail(String code, String msg) {

    }


    private GaoJingAdapter gaoJingAdapter;
    private String DeviceId = null;
    private String StoreId = null;
    private String DeviceSyscode = null;
    private String DeviceName = null;
    private String detectorSerial = null;

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // position indexes the adapter's data directly, and the cast expects the
            // ObjDeviceResource rows that resetResList supplies.
            ObjDeviceResource objDeviceResource = (ObjDeviceResource) gaoJingAdapter.getData().get(position);
            RelationDeviceReqObj relationDeviceReqObj = new RelationDeviceReqObj();
            // operation 1 asks for a link; this screen never sends 0, the unlink value
            // GuanLianCameraList uses for rows already related, and it uses relevanceType 2 with
            // serial fields where that screen sends 0 with device ids.
            relationDeviceReqObj.operation = 1;
            relationDeviceReqObj.relevanceType=2;
            relationDeviceReqObj.detectorSerial = detectorSerial;   // 报警主机序列号

            relationDeviceReqObj.devSerial =  DeviceSyscode;    // 状态联动发起者序列号（报警主机）
            relationDeviceReqObj.ipcSerial = objDeviceResource.getDeviceSyscode(); // 状态联动响应序列号（广告机）

            // The request goes out before the dialog shows, and the guard below avoids showing it
            // twice.
            deviceListPre.relevanceDevice(sessionId, relationDeviceReqObj);
            if (mWaitDialog != null && !mWaitDialog.isShowing()) {
                mWaitDialog.show();
            }
        }
    };

}

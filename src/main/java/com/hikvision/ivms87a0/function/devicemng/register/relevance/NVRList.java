/*
 * Shows the cameras linked to one NVR and lets the user unlink or rename them through a long-press
 * menu. onCreate reads the NVR's id, store id, serial and name from the Intent, and each onResume
 * asks DevcieResPre for the linked resource list, which arrives in resetResList and fills
 * GuanLianCameraAdapter. A long-press records curPosition and opens a menu whose actions read the
 * adapter item at that index. Unlinking goes through DeviceListPre.relevanceDevice and renaming
 * through DeviceListPre.updateDevice. Their callbacks dismiss the shared wait dialog and then
 * either reload the list or edit the matching row in place.
 */
package com.hikvision.ivms87a0.function.devicemng.register.relevance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.devicemng.list.bean.AddDeviceResObj;
import com.hikvision.ivms87a0.function.devicemng.list.bean.ObjDetector;
import com.hikvision.ivms87a0.function.devicemng.list.bean.ObjDevice;
import com.hikvision.ivms87a0.function.devicemng.reslist.bean.ObjDeviceResource;
import com.hikvision.ivms87a0.function.devicemng.list.bean.RelationDeviceReqObj;
import com.hikvision.ivms87a0.function.devicemng.list.pre.DeviceListPre;
import com.hikvision.ivms87a0.function.devicemng.list.view.DialogRename;
import com.hikvision.ivms87a0.function.devicemng.list.view.IDeviceListView;
import com.hikvision.ivms87a0.function.devicemng.reslist.bean.ObjDeviceRes;
import com.hikvision.ivms87a0.function.devicemng.reslist.pre.DevcieResPre;
import com.hikvision.ivms87a0.function.devicemng.reslist.view.IDeviceResView;
import com.hikvision.ivms87a0.widget.Dialog.WaitDialog;
import com.hikvision.ivms87a0.widget.dialogplus.DialogPlus;
import com.hikvision.ivms87a0.widget.dialogplus.ViewHolder;

import java.util.List;

/**
 * NVR号页面(针对给定NVR列表展示)
 */
public class NVRList extends BaseDeviceListAct implements IDeviceResView, IDeviceListView {

    /**
     * Id of the NVR this screen lists. It is sent as nvrDevId when unlinking and forwarded to
     * GuanLianCameraList.
     */
    private String DeviceId = null;//nvr的id
    private String StoreId = null;
    /**
     * NVR serial, passed to getResList on every reload and forwarded to GuanLianCameraList.
     */
    private String DeviceSyscode = null;//nvr的序列号
    private String DeviceName = null;
    /**
     * Loads the linked-resource list. Its results come back through resetResList and
     * getResListFail.
     */
    private DevcieResPre mPre = null;
    /**
     * Sends the unlink and rename requests. Results come back through relevanceDeviceSuccess/Fail
     * and updateSuccess/Fail.
     */
    private DeviceListPre deviceListPre;
    private DialogPlus mDPEdit = null;
    private DialogRename mDialogRename = null;

    private GuanLianCameraAdapter guanLianCameraAdapter;
    private WaitDialog mWaitDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        title.setText(DeviceName);
        // The title ends up as the fixed text NVR, replacing the text set on the previous line.
        title.setText("NVR");
        small_title.setText(R.string.stringValue87);
        // These four extras are read once. Every later request and the Intent to
        // GuanLianCameraList reuse them.
        DeviceId = getIntent().getStringExtra("DEVICE_ID");
        StoreId = getIntent().getStringExtra("STORE_ID");
        DeviceSyscode = getIntent().getStringExtra("DEVICE_SERIAL");
        DeviceName = getIntent().getStringExtra("DEVICE_NAME");


        {
            addDevice.setOnClickListener(onClickListener);
            mPre = new DevcieResPre(this);
            deviceListPre = new DeviceListPre(this);
            guanLianCameraAdapter = new GuanLianCameraAdapter(this, 1);
            listView.setAdapter(guanLianCameraAdapter);
            listView.setDivider(null);
            listView.setOnItemLongClickListener(onItemLongClickListener);


            // The wait dialog is shown before each unlink or rename request and dismissed in the
            // matching success or failure callback. Disabling cancel on outside touch keeps it up
            // until a callback arrives.
            mWaitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            mWaitDialog.setCanceledOnTouchOutside(false);
        }

    }

    @Override
    protected void onResume() {
        // The list is reloaded each time the screen returns to the front, so links made in
        // GuanLianCameraList appear on return. The literal arguments "1", 1 and 100 are passed
        // unchanged.
        mPre.getResList(sessionId, StoreId, "1", DeviceSyscode, DeviceId, 1, 100);
        super.onResume();
    }

    /**
     * The add button opens GuanLianCameraList for the same NVR, passing on all four extras read in
     * onCreate.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            {
                Intent intent = new Intent();
                intent.setClass(NVRList.this, GuanLianCameraList.class);
                intent.putExtra("DEVICE_ID", DeviceId);
                intent.putExtra("STORE_ID", StoreId);
                intent.putExtra("DEVICE_NAME", DeviceName);
                intent.putExtra("DEVICE_SERIAL", DeviceSyscode);
                startActivity(intent);

            }
        }
    };

    /**
     * Remembers the pressed row in curPosition before building the menu, because the menu actions
     * run later and look the item up by that index. Returning true consumes the press, so no item
     * click follows it.
     */
    private AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            curPosition = position;
            ViewHolder mViewHolder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.dialog_for_deviceedit, null));
            TextView deleteTextView = (TextView) mViewHolder.getInflatedView().findViewById(R.id.deviceedit_tvDelete);
            // Relabels the menu's delete entry with the unlink text, because here it removes the
            // link rather than the device.
            deleteTextView.setText(R.string.device_cancel_guanlian_2);
            mDPEdit = DialogPlus.newDialog(NVRList.this)
                    .setContentHolder(mViewHolder)
                    .setCancelable(true)
                    .setGravity(Gravity.CENTER)
                    .setOnClickListener(new com.hikvision.ivms87a0.widget.dialogplus.OnClickListener() {
                        @Override
                        public void onClick(com.hikvision.ivms87a0.widget.dialogplus.DialogPlus dialog, View view) {
                            // Only the delete and rename entries react. Taps on any other view in
                            // the dialog fall through the switch.
                            switch (view.getId()) {
                                case R.id.deviceedit_tvDelete:
                                    deleteDevcie();
                                    break;
                                case R.id.deviceedit_tvRename:
                                    rename();
                                    break;

                            }
                        }
                    })
                    .create();
            mDPEdit.show();

            return true;
        }
    };

    /**
     * Index into the adapter's data, set by the last long-press. deleteDevcie, rename and onOK
     * each call get(curPosition) when they run, so they use whatever item sits at that index at
     * that moment.
     */
    private int curPosition = 0;

    /**
     * Closes the menu first, then builds an unlink request from this NVR's id and the chosen
     * camera's id and serial, with relevanceType and operation both 0. The wait dialog is shown
     * only when an item was found.
     */
    private void deleteDevcie() {
        if (mDPEdit != null && mDPEdit.isShowing()) {
            mDPEdit.dismiss();
        }

        // List.get throws IndexOutOfBoundsException if the data has shrunk below curPosition since
        // the long-press.
        ObjDeviceResource objDevice = guanLianCameraAdapter.getData().get(curPosition);
        if (objDevice != null) {
            if (mWaitDialog != null && !mWaitDialog.isShowing()) {
                mWaitDialog.show();
            }
            RelationDeviceReqObj relationDeviceReqObj = new RelationDeviceReqObj();
            relationDeviceReqObj.relevanceType = 0;
            relationDeviceReqObj.operation = 0;
            relationDeviceReqObj.nvrDevId = DeviceId;
            relationDeviceReqObj.ipcDevId = objDevice.getDeviceId();
            relationDeviceReqObj.ipcDevSerial = objDevice.getDeviceSyscode();
            // The server's answer arrives in relevanceDeviceSuccess or relevanceDeviceFail.
            deviceListPre.relevanceDevice(sessionId, relationDeviceReqObj);
        }

    }

    /**
     * Opens a rename dialog pre-filled with the chosen camera's current name and brings up the
     * keyboard. The entered name is handled in onRenameLsn.onOK.
     */
    private void rename() {
        if (mDPEdit != null && mDPEdit.isShowing()) {
            mDPEdit.dismiss();
        }

        ObjDeviceResource objDevice = guanLianCameraAdapter.getData().get(curPosition);


        if (objDevice != null) {
            // Any earlier rename dialog is dismissed and dropped, so at most one is open.
            if (mDialogRename != null) {
                mDialogRename.dismiss();
                mDialogRename = null;
            }
            mDialogRename = new DialogRename(this, objDevice.getDeviceName());
            mDialogRename.setLsn(onRenameLsn);
            mDialogRename.show();
            // The soft-input mode is set after show() on the dialog's window. The keyboard toggle
            // below asks it to appear straight away.
            mDialogRename.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * onOK shows the wait dialog and sends the new name with the store id and the camera's serial
     * and id. The reply arrives in updateSuccess or updateFail. Cancelling does nothing.
     */
    private DialogRename.IOnRenameLsn onRenameLsn = new DialogRename.IOnRenameLsn() {
        @Override
        public void onOK(String newName) {
            if (mWaitDialog != null && !mWaitDialog.isShowing()) {
                mWaitDialog.show();
            }

            ObjDeviceResource objDevice = guanLianCameraAdapter.getData().get(curPosition);
            if (objDevice != null) {
                deviceListPre.updateDevice(
                        sessionId,
                        StoreId,
                        objDevice.getDeviceSyscode(),
                        objDevice.getDeviceId(), newName);
            }
        }

        @Override
        public void onCancel() {

        }
    };

    @Override
    protected void onDestroy() {
        mPre.destroy();
        super.onDestroy();
    }

    /**
     * A null list leaves the current rows as they are. A non-null one replaces the adapter's data,
     * and the adapter keeps that list reference.
     */
    @Override
    public void resetResList(List<ObjDeviceResource> objDevices, List<ObjDetector> detectors) {
        if (objDevices != null) {
            guanLianCameraAdapter.setDeviceObjList(objDevices);
            guanLianCameraAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getResListFail(String code, String msg) {
        // On failure the list is emptied so that rows from an earlier load are not shown, then the
        // server message is toasted.
        guanLianCameraAdapter.clear();
        guanLianCameraAdapter.notifyDataSetChanged();
        toastShort(msg);
    }

    @Override
    public void refreshComplete() {

    }

    /**
     * Finds the row by serial (resId compared with getDeviceSyscode) and renames only the first
     * match in place, then redraws.
     */
    @Override
    public void renameSuccess(String resId, String newName) {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
        List<ObjDeviceResource> objDetectors = guanLianCameraAdapter.getData();
        if (objDetectors != null) {
            for (ObjDeviceResource detector : objDetectors) {
                if (detector.getDeviceSyscode().equals(resId)) {
                    detector.setDeviceName(newName);
                    break;
                }
            }
        }
        guanLianCameraAdapter.notifyDataSetChanged();
    }

    @Override
    public void renameFail(String code, String msg) {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
        toastShort(msg);
    }

    /**
     * This callback and the others left empty below belong to the two implemented view interfaces,
     * and this screen takes no action on them.
     */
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

    /**
     * Reply to the updateDevice call made in onOK. The row is matched by device id, unlike
     * renameSuccess, and only the first match is renamed.
     */
    @Override
    public void updateSuccess(String deviceID, String newDevName) {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
        List<ObjDeviceResource> objDetectors = guanLianCameraAdapter.getData();
        if (objDetectors != null) {
            for (ObjDeviceResource detector : objDetectors) {
                if (detector.getDeviceId().equals(deviceID)) {
                    detector.setDeviceName(newDevName);
                    break;
                }
            }
        }
        guanLianCameraAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateFail(String code, String msg) {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
        toastShort(msg);
    }

    /**
     * After a successful unlink the whole list is fetched again rather than edited locally. The
     * immediate notifyDataSetChanged redraws the current data, and the fresh list arrives later in
     * resetResList.
     */
    @Override
    public void relevanceDeviceSuccess(RelationDeviceReqObj relationDeviceReqObj) {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
        mPre.getResList(sessionId, StoreId, "1", DeviceSyscode, DeviceId, 1, 100);
        guanLianCameraAdapter.notifyDataSetChanged();
    }

    @Override
    public void relevanceDeviceFail(String code, String msg) {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
        toastShort(msg);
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

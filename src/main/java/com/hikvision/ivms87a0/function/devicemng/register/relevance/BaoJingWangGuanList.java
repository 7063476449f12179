/*
 * Lists the alarm detectors attached to one gateway and lets the user add, open, rename, unlink,
 * or link or unlink them to a camera. The gateway's identifiers come from the launching Intent.
 * DevcieResPre loads the detectors on every onResume and on the TAG_STORE_BAOJINGLIANDONG event,
 * and it also renames them. DeviceListPre sends the relevanceDevice requests. A long press records
 * curPosition and opens a DialogPlus menu whose actions all read that shared index. Both
 * presenters report back through the IDeviceResView and IDeviceListView callbacks, which update
 * the adapter and close mWaitDialog.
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
import com.hikvision.ivms87a0.function.devicemng.register.DeviceQrcodeScanAct;
import com.hikvision.ivms87a0.function.devicemng.reslist.bean.ObjDeviceRes;
import com.hikvision.ivms87a0.function.devicemng.reslist.pre.DevcieResPre;
import com.hikvision.ivms87a0.function.devicemng.reslist.view.IDeviceResView;
import com.hikvision.ivms87a0.widget.Dialog.WaitDialog;
import com.hikvision.ivms87a0.widget.dialogplus.DialogPlus;
import com.hikvision.ivms87a0.widget.dialogplus.OnClickListener;
import com.hikvision.ivms87a0.widget.dialogplus.ViewHolder;

import java.util.Iterator;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Inherits the toolbar, titles, add button and ListView from BaseDeviceListAct. onCreate here uses
 * those views directly, so the base onCreate must run first.
 */
public class BaoJingWangGuanList extends BaseDeviceListAct implements IDeviceResView, IDeviceListView {
    /**
     * Gateway values are copied from the Intent extras in onCreate. DeviceSyscode holds the
     * DEVICE_SERIAL extra and is sent as the gateway serial in every request below.
     */
    private String DeviceId = null;
    private String StoreId = null;
    private String DeviceSyscode = null;
    private String DeviceName = null;
    private String picUrl = null;
    /**
     * Loads and renames detectors. It is created in onCreate and released in onDestroy.
     */
    private DevcieResPre mPre = null;
    private DialogPlus mDPEdit = null;
    private DialogRename mDialogRename = null;
    private WaitDialog mWaitDialog = null;
    /**
     * Sends relevanceDevice requests, whose results arrive in relevanceDeviceSuccess or
     * relevanceDeviceFail.
     */
    private DeviceListPre deviceListPre;
    private TanCeQiListAdapter baseDeviceListAdapter;

    @Subscriber(tag = "TAG_BACK_TO_STORE")
    public void eventBusBackToStore(Object object) {
        // Closes this screen whenever an EventBus event tagged TAG_BACK_TO_STORE is posted.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume also runs right after onCreate. This load therefore fills the list on first
        // display, and again after returning from the scan, switch or linking screens.
        if (mPre != null) {
            // refresh and relevanceDeviceSuccess use the same fixed arguments, so all three loads
            // request the same detector list for this store and gateway.
            mPre.getResList(sessionId, StoreId, "3", DeviceSyscode, DeviceId, 1, 100);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText(R.string.device_baojingwangguan);
        small_title.setText(R.string.device_guanlian);
        // The base layout's add button is shown here and opens the QR scan screen through
        // onClickListener.
        addDevice.setVisibility(View.VISIBLE);
        addDevice.setOnClickListener(onClickListener);
        DeviceId = getIntent().getStringExtra("DEVICE_ID");
        StoreId = getIntent().getStringExtra("STORE_ID");
        DeviceSyscode = getIntent().getStringExtra("DEVICE_SERIAL");
        DeviceName = getIntent().getStringExtra("DEVICE_NAME");
        picUrl = getIntent().getStringExtra("DEVICE_PIC");

        mPre = new DevcieResPre(BaoJingWangGuanList.this);
        deviceListPre = new DeviceListPre(BaoJingWangGuanList.this);
        // Rows are ObjDetector items; every listener below casts getData().get(position) to that
        // type.
        baseDeviceListAdapter = new TanCeQiListAdapter(BaoJingWangGuanList.this);
        listView.setAdapter(baseDeviceListAdapter);
        listView.setDivider(null);
        listView.setOnItemLongClickListener(onItemLongClickListener);
        listView.setOnItemClickListener(onItemClickListener);
        // Translucent wait dialog shown while rename or unlink requests run. Touching outside it
        // does not dismiss it.
        mWaitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        mWaitDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Starts DeviceQrcodeScanAct with type 1 and the gateway's picture, serial and name, so a
     * scanned device is tied to this gateway.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.putExtra("type", 1);
            intent.putExtra("DEVICE_PIC", picUrl);
            intent.putExtra("DEVICE_SERIAL", DeviceSyscode);
            intent.putExtra("DEVICE_NAME", DeviceName);
            intent.setClass(BaoJingWangGuanList.this, DeviceQrcodeScanAct.class);
            startActivity(intent);
        }
    };
    /**
     * Index of the row last long-pressed. deleteDevcie, rename, liandong and the rename callback
     * all read it after the menu closes.
     */
    private int curPosition = 0;
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ObjDetector objDevice = (ObjDetector) baseDeviceListAdapter.getData().get(position);

            // Only detectors whose getControl() is 1 open the switch screen; other taps do
            // nothing. BaoJingSheZhiAct receives the gateway serial as DEVICE_SERIAL and the
            // detector type name as DEVICE_NAME.
            if (objDevice != null && objDevice.getControl() == 1) {
                Intent intent = new Intent(BaoJingWangGuanList.this, BaoJingSheZhiAct.class);
                // Concatenating with "" turns the value into text, so 1 becomes "1", the form
                // BaoJingSheZhiAct compares against.
                intent.putExtra("enable", objDevice.getOuterEnable() + "");
                intent.putExtra("DEVICE_SERIAL", DeviceSyscode);
                intent.putExtra("detectorSerial", objDevice.getDetectorSerial());
                intent.putExtra("DEVICE_NAME", objDevice.getDetectorTypeName());
                startActivity(intent);
            }
        }
    };

    private AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            curPosition = position;
            ObjDetector objDevice = (ObjDetector) baseDeviceListAdapter.getData().get(curPosition);
            ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).
                    inflate(R.layout.dialog_for_deviceedit_new, null));

            TextView textView = (TextView) holder.getInflatedView().findViewById(R.id.deviceedit_tvliandong);

            // The third menu entry's label depends on whether the detector already has a linked
            // camera. With getCcDeviceDTO present it offers to cancel the link; otherwise it
            // offers to create one, matching the two branches of liandong.
            if (objDevice.getCcDeviceDTO() != null) {
                textView.setText(R.string.device_cancel_liandong);
            } else {
                textView.setText(R.string.device_gaojingliandong);
            }
            // One click handler serves all menu entries and dispatches by view id. The dialog is
            // rebuilt on every long press.
            mDPEdit = DialogPlus.newDialog(BaoJingWangGuanList.this).setContentHolder(holder).setCancelable(true).setGravity(Gravity.CENTER).
                    setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            switch (view.getId()) {
                                case R.id.deviceedit_tvDelete:
                                    deleteDevcie();
                                    break;
                                case R.id.deviceedit_tvRename:
                                    rename();
                                    break;
                                case R.id.deviceedit_tvliandong:
                                    liandong();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }).create();
            mDPEdit.show();
            // Returning true consumes the long press, so the item click listener does not also
            // fire.
            return true;
        }
    };


    /**
     * Handles the third menu entry. If a camera is linked, it sends an immediate relevanceDevice
     * request with relevanceType 2 carrying the detector, gateway and camera serials. If not, it
     * opens GaoJingLianDongList for this detector. Unlike deleteDevcie, this path shows no wait
     * dialog.
     */
    private void liandong() {
        if (mDPEdit != null && mDPEdit.isShowing()) {
            mDPEdit.dismiss();
        }
        ObjDetector objDevice = (ObjDetector) baseDeviceListAdapter.getData().get(curPosition);

        if (objDevice != null) {
            if (objDevice.getCcDeviceDTO() != null) {
                RelationDeviceReqObj relationDeviceReqObj = new RelationDeviceReqObj();
                relationDeviceReqObj.operation = 0;
                relationDeviceReqObj.relevanceType = 2;
                relationDeviceReqObj.detectorSerial = objDevice.getDetectorSerial();//告警设备序列号
                relationDeviceReqObj.devSerial = DeviceSyscode;//网关设备序列号
                relationDeviceReqObj.ipcSerial = objDevice.getCcDeviceDTO().getDeviceSyscode();//摄像头序列号
                deviceListPre.relevanceDevice(sessionId, relationDeviceReqObj);
            } else {
                Intent intent = new Intent(BaoJingWangGuanList.this, GaoJingLianDongList.class);
                intent.putExtra("DEVICE_ID", DeviceId);
                intent.putExtra("STORE_ID", StoreId);
                intent.putExtra("DEVICE_NAME", DeviceName);
                intent.putExtra("DEVICE_SERIAL", DeviceSyscode);
                intent.putExtra("detectorSerial", objDevice.getDetectorSerial());
                startActivity(intent);
            }

        }
    }

    /**
     * 平台刷新
     *
     * @param object
     */
    @Subscriber(tag = "TAG_STORE_BAOJINGLIANDONG")
    public void refresh(Object object) {
        // Posted by BaoJingSheZhiAct.setSuccess after a switch change; reloads with the same
        // arguments as onResume.
        mPre.getResList(sessionId, StoreId, "3", DeviceSyscode, DeviceId, 1, 100);
    }

    /**
     * Unlinks the long-pressed detector from the gateway with relevanceType 1.
     * relevanceDeviceSuccess later removes the matching row locally instead of reloading the list.
     */
    private void deleteDevcie() {
        if (mDPEdit != null && mDPEdit.isShowing()) {
            mDPEdit.dismiss();
        }
        ObjDetector objDevice = (ObjDetector) baseDeviceListAdapter.getData().get(curPosition);
        if (objDevice != null) {
            // The isShowing check avoids calling show on a dialog that is already visible.
            if (mWaitDialog != null && !mWaitDialog.isShowing()) {
                mWaitDialog.show();
            }
            RelationDeviceReqObj relationDeviceReqObj = new RelationDeviceReqObj();
            relationDeviceReqObj.operation = 0;
            relationDeviceReqObj.relevanceType = 1;
            relationDeviceReqObj.devSerial = DeviceSyscode;
            relationDeviceReqObj.detectorSerial = objDevice.getDetectorSerial();
            deviceListPre.relevanceDevice(sessionId, relationDeviceReqObj);
        }
    }

    /**
     * Opens a rename dialog prefilled with the detector's current location text and raises the
     * soft keyboard.
     */
    private void rename() {
        if (mDPEdit != null && mDPEdit.isShowing()) {
            mDPEdit.dismiss();
        }

        ObjDetector objDevice = (ObjDetector) baseDeviceListAdapter.getData().get(curPosition);

        if (objDevice != null) {
            if (mDialogRename != null) {//如果dialog未销毁，先销毁在加载
                mDialogRename.dismiss();
                mDialogRename = null;
            }
            mDialogRename = new DialogRename(this, objDevice.getLocation());
            mDialogRename.setLsn(onRenameLsn);
            mDialogRename.show();
            // Both the window flag and the toggleSoftInput call are used to bring up the keyboard
            // when the dialog opens.
            mDialogRename.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE); // 弹出软键盘
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private DialogRename.IOnRenameLsn onRenameLsn = new DialogRename.IOnRenameLsn() {
        @Override
        public void onOK(String name) {
            if (mWaitDialog != null && !mWaitDialog.isShowing()) {
                mWaitDialog.show();
            }
            ObjDetector objDevice = (ObjDetector) baseDeviceListAdapter.getData().get(curPosition);

            // Passes 1, the gateway and detector serials, and null for the two other ids.
            // renameSuccess matches the returned resId against getDetectorSerial, so the row is
            // found by serial rather than by curPosition.
            if (objDevice != null)
                mPre.rename(sessionId, 1, null, null, DeviceSyscode, objDevice.getDetectorSerial(), name);
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * Both presenters are released before the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (deviceListPre != null) deviceListPre.onDestory();
        if (mPre != null) {
            mPre.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void resetResList(List<ObjDeviceResource> objDevices, List<ObjDetector> result2) {
        // Only the detector list result2 is shown and objDevices is ignored. A null result2 leaves
        // the current rows unchanged.
        if (result2 != null) {
            baseDeviceListAdapter.setDeviceObjList(result2);
            baseDeviceListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getResListFail(String code, String msg) {
        // A failed load shows the server message and then empties the list, so no stale rows stay
        // on screen.
        toastShort(msg);
        baseDeviceListAdapter.clear();
        baseDeviceListAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public void renameSuccess(String resId, String newName) {
        if (mWaitDialog != null && mWaitDialog.isShowing())
            mWaitDialog.dismiss();
        List<ObjDetector> list = baseDeviceListAdapter.getData();

        if (list != null) {
            for (ObjDetector obj : list) {
                // Stops at the first detector with a matching serial and updates only its location
                // text in place. The notify call after the loop redraws the rows.
                if (obj.getDetectorSerial().equals(resId)) {
                    obj.setLocation(newName);
                    break;
                }
            }
        }
        baseDeviceListAdapter.notifyDataSetChanged();
    }

    /**
     * Only closes the wait dialog and shows the message; the row keeps its old name.
     */
    @Override
    public void renameFail(String code, String msg) {
        if (mWaitDialog != null && mWaitDialog.isShowing())
            mWaitDialog.dismiss();
        toastShort(msg);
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

    /**
     * The IDeviceListView callbacks for listing, deleting, updating and adding devices are not
     * used by this screen and stay empty.
     */
    @Override
    public void reset(List<ObjDevice> datas) {

    }

    @Override
    public void getResource(List<ObjDeviceResource> result1, List<ObjDetector> result2) {
    }

    @Override
    public void ResRefreshComplete() {// 刷新结束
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
     * Handles both kinds of relevanceDevice request, choosing by the relevanceType echoed back in
     * the request object.
     */
    @Override
    public void relevanceDeviceSuccess(RelationDeviceReqObj relationDeviceReqObj) {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
        if (relationDeviceReqObj.relevanceType == 1) {
            List<ObjDetector> mListDevice = baseDeviceListAdapter.getData();
            if (mListDevice != null) {
                for (ObjDetector objDevice : mListDevice) {
                    if (objDevice.getDetectorSerial().equals(relationDeviceReqObj.detectorSerial)) {
                        // The removal inside the for-each loop is followed at once by break.
                        // Continuing to iterate after remove would throw
                        // ConcurrentModificationException on a standard list.
                        mListDevice.remove(objDevice);
                        break;
                    }
                }
            }
        } else if (relationDeviceReqObj.relevanceType == 2) {
            // For relevanceType 2 the list is reloaded from the server, so each row's linked
            // camera comes from fresh data.
            mPre.getResList(sessionId, StoreId, "3", DeviceSyscode, DeviceId, 1, 100);
        }
        baseDeviceListAdapter.notifyDataSetChanged();
    }

    @Override
    public void relevanceDeviceFail(String code, String msg) {
        // The same cancel-failure text is shown for both relevanceType 1 and 2 requests. The
        // server's code and msg are not displayed.
        toastShort(getString(R.string.device_cancel_error));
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

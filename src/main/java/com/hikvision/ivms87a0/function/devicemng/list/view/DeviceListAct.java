/*
 * Shows the devices of one store, whose ID arrives as the STORE_ID intent extra, in a
 * pull-to-refresh list, and lets the user open, rename, delete or add devices. DeviceListPre does
 * the requests and reports back through the IDeviceListView callbacks (reset, ResRefreshComplete,
 * delSuccess, delFail, updateSuccess, updateFail), which refresh DeviceListAdapter or show the
 * outcome. A long press stores the device ID in mCurDeviceID, and the delete, delete-retry and
 * rename paths later look the device up again by that ID. Adding a device needs the partner list
 * from PartnerPre, and a partner chosen afterwards arrives as an event-bus message that opens the
 * QR scan screen.
 */
package com.hikvision.ivms87a0.function.devicemng.list.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.IFirstAutoLoadListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.config.Spf_Config;
import com.hikvision.ivms87a0.function.devicemng.list.bean.AddDeviceResObj;
import com.hikvision.ivms87a0.function.devicemng.list.bean.ObjDetector;
import com.hikvision.ivms87a0.function.devicemng.list.bean.ObjDevice;
import com.hikvision.ivms87a0.function.devicemng.reslist.bean.ObjDeviceResource;
import com.hikvision.ivms87a0.function.devicemng.list.bean.RelationDeviceReqObj;
import com.hikvision.ivms87a0.function.devicemng.list.pre.DeviceListPre;
import com.hikvision.ivms87a0.function.devicemng.register.DeviceQrcodeScanAct;
import com.hikvision.ivms87a0.function.devicemng.register.relevance.BaoJingWangGuanList;
import com.hikvision.ivms87a0.function.devicemng.register.relevance.NVRList;
import com.hikvision.ivms87a0.function.devicemng.type.view.DeviceTypeNewAct;
import com.hikvision.ivms87a0.function.feedback.bean.Partner;
import com.hikvision.ivms87a0.function.feedback.pre.PartnerPre;
import com.hikvision.ivms87a0.function.feedback.view.IPartnerView;
import com.hikvision.ivms87a0.function.feedback.view.PartnerChooseDialog;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.Dialog.WaitDialog;
import com.hikvision.ivms87a0.widget.dialogplus.DialogPlus;
import com.hikvision.ivms87a0.widget.dialogplus.OnClickListener;
import com.hikvision.ivms87a0.widget.dialogplus.ViewHolder;

import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 设备列表界面
 */

public class DeviceListAct extends BaseAct implements IDeviceListView,IPartnerView {

    private Toolbar mToolbar = null;
    private PullToRefreshListView mLV = null;
    private DeviceListAdapter mAdapter = null;
    private ImageView addDevice = null;
    private DeviceListPre mPre = null;
    /**
     * Store whose devices are listed; it is passed to each screen opened from here and to the list
     * and rename requests.
     */
    private String mStoreID = null;
    /**
     * Rebuilt on every delete failure with code 2200555; its retry button calls deleteDevcie
     * again.
     */
    private DialogPlus mDPDeleteFail = null; //删除失败提示
    private DialogRename mDialogRename = null;
    private WaitDialog mWaitDialog = null;//等待框
    private Handler handler = new Handler();//UI线程
    private PartnerPre partnerPre;
    private PartnerChooseDialog partnerChooseDialog;
    /**
     * Set when the partner fetch fails, so the next tap on the add item fetches again before the
     * chooser is shown.
     */
    private boolean partnerListFailed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_list_act);
        mStoreID = getIntent().getStringExtra("STORE_ID");
        P.I("mStoreID="+mStoreID);
        initView();
        // The presenters are created after initView, and the partner list is requested at once so
        // the chooser usually has data before the add item is tapped.
        mPre = new DeviceListPre(this);
        partnerPre = new PartnerPre(this);
        partnerPre.getPartnerList();
    }

    @Override
    protected void onDestroy() {
        // Drops the delayed delete-failure runnable posted in delFail, so it cannot touch dialogs
        // after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        mPre.onDestory();
        if (partnerPre != null) {
            partnerPre.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            case android.R.id.home: this.finish();break;
            case R.id.menu_deviceAdd:
                // A failed earlier fetch is retried here, but the dialog is shown right away and
                // only gets its data when onGetPartnerSuccess runs.
                if (partnerListFailed) {
                    partnerListFailed = false;
                    partnerPre.getPartnerList();
                }
                partnerChooseDialog.show();
            // The add case falls through to this empty default, so both cases end at the super
            // call.
            default:break;
        }
        return super.onOptionsItemSelected(item);
    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The list reports positions one higher than the adapter index, so tapping the first
            // device (position 1) reads adapter item 0.
            ObjDevice device = (ObjDevice)mAdapter.getItem(position-1);
            //类型为10241的设备点击不跳转
            if(!device.getDeviceType().equals("10241")) {
                // Type 10231 opens BaoJingWangGuanList and also passes the device picture; 10232
                // opens NVRList without it; every other type opens DeviceTypeNewAct, the only
                // target that also gets DEVICE_TYPE.
                if (device.getDeviceType().equals("10231")) {//报警网关
                    Intent intent = new Intent();
                    intent.setClass(DeviceListAct.this, BaoJingWangGuanList.class);
                    intent.putExtra("DEVICE_ID",device.getDeviceId());
                    //上个界面出传过来的storeId
                    intent.putExtra("STORE_ID",mStoreID);
                    intent.putExtra("DEVICE_NAME",device.getDeviceName());
                    intent.putExtra("DEVICE_PIC",device.getImageUrl());
                    intent.putExtra("DEVICE_SERIAL",device.getDeviceSyscode());
                    startActivity(intent);
                } else if (device.getDeviceType().equals("10232")) {//NVR设备类型
                    Intent intent = new Intent();
                    intent.setClass(DeviceListAct.this, NVRList.class);
                    intent.putExtra("DEVICE_ID", device.getDeviceId());
                    //上个界面出传过来的storeId
                    intent.putExtra("STORE_ID", mStoreID);
                    intent.putExtra("DEVICE_NAME", device.getDeviceName());
                    intent.putExtra("DEVICE_SERIAL", device.getDeviceSyscode());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(DeviceListAct.this, DeviceTypeNewAct.class);
                    intent.putExtra("DEVICE_TYPE", device.getDeviceType());
                    intent.putExtra("DEVICE_SERIAL", device.getDeviceSyscode());
                    intent.putExtra("DEVICE_ID", device.getDeviceId());
                    intent.putExtra("DEVICE_NAME", device.getDeviceName());
                    intent.putExtra("STORE_ID", mStoreID);
                    startActivity(intent);
                }
            }
        }
    };
    /**
     * Edit menu of the last long-pressed row; deleteDevcie and rename close it before acting.
     */
    private DialogPlus mDPEdit;
    /**
     * ID of the long-pressed device; delete, rename and the delete retry all resolve their device
     * through it, so a long press on another row retargets them.
     */
    private String mCurDeviceID = null;
    private AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // Same one-row offset as in the item click listener.
            ObjDevice obj = (ObjDevice)mAdapter.getItem(position-1);
            mCurDeviceID = obj.getDeviceId();

            ViewHolder holder = new ViewHolder(R.layout.dialog_for_deviceedit);
            // A new menu dialog is built on each long press, and its entries are told apart by the
            // clicked view's ID.
            mDPEdit = DialogPlus.newDialog(DeviceListAct.this)
                    .setContentHolder(holder)
                    .setCancelable(true)
                    .setGravity(Gravity.CENTER)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            switch (view.getId()){
                                case R.id.deviceedit_tvDelete:{
                                    deleteDevcie();
                                    break;
                                }
                                case R.id.deviceedit_tvRename:{
                                    rename();
                                    break;
                                }
                            }
                        }
                    })
                    .create();
            mDPEdit.show();
            // Returning true consumes the long press, so the ordinary item click does not also
            // open a detail screen.
            return true;
        }
    };

    /**
     * 删除设备
     */
    private void deleteDevcie() {
        if (mDPEdit != null && mDPEdit.isShowing()){
            mDPEdit.dismiss();
        }
        //删除失败点击重试时关闭提示框
        if(mDPDeleteFail != null && mDPDeleteFail.isShowing()){
            mDPDeleteFail.dismiss();
        }
        // The device is looked up again by ID instead of being kept as an object, so if a reload
        // has dropped it no request is sent and no wait dialog appears.
        ObjDevice objDevice = mAdapter.getItemByID(mCurDeviceID);
        if(objDevice != null){
            if (mWaitDialog != null && !mWaitDialog.isShowing()){
                mWaitDialog.show();
            }
            // The answer comes back through delSuccess or delFail, both of which close the wait
            // dialog.
            mPre.delDevice(Spf_Config.getSessionID(DeviceListAct.this),objDevice.getDeviceSyscode(),objDevice.getDeviceId());

        }
    }

    //重命名
    private DialogRename.IOnRenameLsn onRenameLsn = new DialogRename.IOnRenameLsn() {
        @Override
        public void onOK(String newName) {

            // Runs only after DialogRename has validated the entry and trimmed it; the answer
            // comes back through updateSuccess or updateFail.
            ObjDevice device = mAdapter.getItemByID(mCurDeviceID);
            if (device!=null){
                if (mWaitDialog!=null && !mWaitDialog.isShowing()){
                    mWaitDialog.show();
                }
                mPre.updateDevice(Spf_Config.getSessionID(DeviceListAct.this),mStoreID,device.getDeviceSyscode(),device.getDeviceId(),newName);
            }
        }

        @Override
        public void onCancel() {

        }
    };
    private void rename() {

        if (mDPEdit != null && mDPEdit.isShowing()){
            mDPEdit.dismiss();
        }
        ObjDevice device = mAdapter.getItemByID(mCurDeviceID);
        if (device != null){

            // An earlier rename dialog is dismissed and dropped so only one is ever open.
            if (mDialogRename!=null){
                mDialogRename.dismiss();
                mDialogRename = null;
            }

            // Prefilled with the current name, which the dialog also compares against to detect an
            // unchanged entry.
            mDialogRename = new DialogRename(this, device.getDeviceName());
            mDialogRename.setLsn(onRenameLsn);
            mDialogRename.show();

            //自动弹出键盘
            mDialogRename.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Together with SOFT_INPUT_STATE_VISIBLE this brings the keyboard up without the user
            // tapping the field.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    private PullToRefreshBase.OnRefreshListener<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {

            P.I("onRefresh");
            // Reloads the whole list for the store; the new rows are applied in reset, and the
            // pull-to-refresh spinner is stopped in ResRefreshComplete.
            mPre.getDeviceList(sessionId,mStoreID,1,20);

        }
    };

    private void initView(){
        mToolbar = (Toolbar)findViewById(R.id.devicelist_tb);
        setCustomToolbar(mToolbar);
        mToolbar.setNavigationIcon(ContextCompat.getDrawable(this,R.drawable.white_back_st));

        addDevice = (ImageView)findViewById(R.id.addDevice);
        addDevice.setOnClickListener(onClickListener);

        mAdapter = new DeviceListAdapter(this);
        mLV= (PullToRefreshListView)findViewById(R.id.devicelist_prl1);
        mLV.setAdapter(mAdapter);
        mLV.setOnItemClickListener(onItemClickListener);
        mLV.setOnItemLongClickListener(onItemLongClickListener);
        mLV.setOnRefreshListener(onRefreshListener);

        // On the list's first automatic load the refreshing state is entered, which runs
        // onRefreshListener.
        mLV.setFirstAutoLoadListener(new IFirstAutoLoadListener() {
            @Override
            public void onFirstAutoLoad() {
                mLV.setRefreshing();
            }
        });

        // Translucent full-screen theme; since outside touches do not close it, it stays up until
        // a callback dismisses it.
        mWaitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        mWaitDialog.setCanceledOnTouchOutside(false);
        // The chooser is created empty and only filled in onGetPartnerSuccess.
        partnerChooseDialog = new PartnerChooseDialog(this);
    }

    @Override
    protected void onResume() {
        // Reloads each time the screen comes back, so changes made in the screens opened from here
        // show up in the list.
        mLV.setRefreshing();
        super.onResume();
    }

    /*接口回调*/
    @Override
    public void reset(List<ObjDevice> datas) {
        // Replaces the adapter's rows with the received list, then redraws.
        mAdapter.reset(datas);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getResource(List<ObjDeviceResource> datas,List<ObjDetector> result2) {

    }

    @Override
    public void ResRefreshComplete() {
        mLV.onRefreshComplete();
    }

    @Override
    public void delSuccess(String deviceID) {
        if(mWaitDialog.isShowing()){
            mWaitDialog.dismiss();
        }
        // Removal is by ID, so a device already gone from the list is ignored.
        mAdapter.remove(deviceID);
        mAdapter.notifyDataSetChanged();
        Toaster.showShort(this,getString(R.string.video_preset_delete_success));
    }

    @Override
    public void delFail(final String code,final String msg) {

        // Handled after a 1000 ms delay on the UI thread; onDestroy cancels it if the activity
        // closes first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mWaitDialog.isShowing()){
                    mWaitDialog.dismiss();
                }
                // Only code 2200555 gets the retry dialog with the server message; any other code
                // shows msg as a short toast.
                if(code.equals("2200555")){
                    //显示错误dialog
                    ViewHolder holder = new ViewHolder(LayoutInflater.from(DeviceListAct.this).inflate(R.layout.delete_device_error,null));
                    TextView textView = (TextView)holder.getInflatedView().findViewById(R.id.msg);
                    textView.setText(msg);
                    // Close an earlier error dialog before the field is replaced, or it could no
                    // longer be dismissed through mDPDeleteFail.
                    if (mDPDeleteFail != null && mDPDeleteFail.isShowing()){
                        mDPDeleteFail.dismiss();
                    }
                    mDPDeleteFail = DialogPlus.newDialog(DeviceListAct.this)
                            .setContentHolder(holder)
                            .setCancelable(true)
                            .setGravity(Gravity.CENTER)
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(DialogPlus dialog, View view) {
                                    switch (view.getId()){
                                        case R.id.cancle:{
                                            //关闭窗口
                                            mDPDeleteFail.dismiss();
                                            break;
                                        }
                                        case R.id.commit:{
                                            //重新删除
                                            deleteDevcie();
                                            break;
                                        }
                                    }
                                }
                            })
                            .create();
                    mDPDeleteFail.show();
                }else {
                    Toaster.showShort(DeviceListAct.this, msg);
                }
            }
        },1000);

    }

    @Override
    public void updateSuccess(String deviceID,String newDevName) {
        if(mWaitDialog.isShowing()){
            mWaitDialog.dismiss();
        }

        // Renames the row in place by ID instead of reloading the whole list.
        mAdapter.updateName(deviceID,newDevName);
        mAdapter.notifyDataSetChanged();
        Toaster.showShort(this,getString(R.string.device_update_success));
    }

    @Override
    public void updateFail(String code, String msg) {
        if(mWaitDialog.isShowing()){
            mWaitDialog.dismiss();
        }
        Toaster.showShort(this,msg);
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

    }

    @Override
    public void getDevicePocFail(String code, String msg) {

    }

    @Override
    public void onGetPartnerSuccess(List<Partner> partners) {
        // Fills the chooser created in initView; a later successful retry replaces the data.
        partnerChooseDialog.setData(partners);
    }

    @Override
    public void onGetPartnerFail(BaseFailObj baseFailObj) {
        Toaster.showShort(this,getString(R.string.device_get_service_error));
        // The fetch is tried again the next time the add menu item is tapped.
        partnerListFailed = true;
    }

    /**
     * Receives a Partner posted on the event bus with tag PARTNER; a null partner opens nothing.
     */
    @Subscriber(tag = "PARTNER")
    public void onChoosePartner(Partner partner){
        if(partner!=null){
            // The scan screen gets the store plus the chosen partner's partner and client IDs.
            Intent intent = new Intent();
            intent.setClass(DeviceListAct.this, DeviceQrcodeScanAct.class);
            intent.putExtra("STORE_ID", mStoreID);
            intent.putExtra("PARTNER_ID", partner.getPartnerId());
            intent.putExtra("CLIENT_ID", partner.getClientId());
            startActivity(intent);
        }
    }

//    更新列表
    @Subscriber(tag = "TAG_UPDATE_DEVICE_LIST")
    public void eventBusUpdateDeviceList(Object o){
        P.I("eventBus>>收到消息");
        mPre.getDeviceList(sessionId,mStoreID,1,20);
    }

}

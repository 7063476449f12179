/*
 * Shows the devices of one store in a pull-to-refresh list and lets the user rename or delete a
 * device or start adding one. The store id arrives as the "STORE_ID" intent extra. Each refresh,
 * whether on resume or after a successful rename or delete, asks DeviceListPre for page 1 with 20
 * devices. The result comes back through reset, which fills the shared datas list and the adapter.
 * Rename and delete run through dialogs opened from a row, and each shows a wait indicator that
 * the matching success or failure callback hides. Adding a device first needs a partner from
 * PartnerPre, and the chosen partner opens the QR-code scan screen.
 */
package com.hikvision.ivms87a0.function.devicemng.list.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.devicemng.list.bean.AddDeviceResObj;
import com.hikvision.ivms87a0.function.devicemng.list.bean.ObjDetector;
import com.hikvision.ivms87a0.function.devicemng.list.bean.ObjDevice;
import com.hikvision.ivms87a0.function.devicemng.reslist.bean.ObjDeviceResource;
import com.hikvision.ivms87a0.function.devicemng.list.bean.RelationDeviceReqObj;
import com.hikvision.ivms87a0.function.devicemng.list.pre.DeviceListPre;
import com.hikvision.ivms87a0.function.devicemng.register.DeviceQrcodeScanAct;
import com.hikvision.ivms87a0.function.feedback.bean.Partner;
import com.hikvision.ivms87a0.function.feedback.pre.PartnerPre;
import com.hikvision.ivms87a0.function.feedback.view.IPartnerView;
import com.hikvision.ivms87a0.function.feedback.view.PartnerChooseDialog;
import com.hikvision.ivms87a0.function.store.storedetail.adapter.DeviceManagerAdapter;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.util.Toaster;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * @Description: 门店下的设备列表界面
 */
public class NewDeviceListAct extends BaseAct implements IDeviceListView,IPartnerView {

    @BindView(R.id.devicelist_tb)
    Toolbar devicelistTb;
    @BindView(R.id.addDevice)
    ImageView addDevice;
    @BindView(R.id.device_list)
    RecyclerView deviceList;
    @BindView(R.id.device_list_refresh_layout)
    SmartRefreshLayout deviceListRefreshLayout;
    /**
     * The store whose devices are listed; it is passed to the list and rename requests and
     * forwarded to the scan screen.
     */
    private String storeID;
    private DeviceListPre deviceListPre;
    /**
     * The backing list shared with deviceManagerAdapter; after the first load, reset clears and
     * refills this same instance so the adapter keeps seeing it.
     */
    List<ObjDevice> datas;
    private DeviceManagerAdapter deviceManagerAdapter;
    /**
     * The dialogs are kept as fields so the nested listeners can dismiss the dialog that invoked
     * them.
     */
    DeviceDialog deviceDialog;
    DialogRename dialogRename;

    // 当有多个供货商时选择供货商
    private PartnerChooseDialog partnerChooseDialog;
    private PartnerPre partnerPre;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_device_list);
        // Binding has to come before initView, which uses the bound toolbar, refresh layout, list
        // and button.
        ButterKnife.bind(this);
        initData();
        initView();

        // The presenters are built after initView; that works because the refresh listener only
        // reads deviceListPre when it fires, and onResume triggers it only after onCreate has
        // finished.
        deviceListPre = new DeviceListPre(this);
        partnerPre = new PartnerPre(this);
        // Requests the partners early so the add button usually has them; the result arrives in
        // onGetPartnerSuccess or onGetPartnerFail.
        partnerPre.getPartnerList();
    }

    private void initView() {

        setCustomToolbar(devicelistTb);
        devicelistTb.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_48_back_b));
        // Every request asks only for page 1 with 20 devices, so load-more is turned off.
        deviceListRefreshLayout.setEnableLoadMore(false);
        deviceListRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                deviceListPre.getDeviceList(sessionId, storeID, 1, 20);
            }
        });

        partnerChooseDialog = new PartnerChooseDialog(this);
        addDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With exactly one partner the picker is skipped and the scan screen opens
                // directly. If no partners have been loaded, the list is requested again and the
                // dialog is still shown. Otherwise the dialog is shown so the user can choose.
                if (partnerChooseDialog.getPartners() != null && partnerChooseDialog.getPartners().size() == 1) {
                    onChoosePartner(partnerChooseDialog.getPartners().get(0));
                } else {
                    if (partnerChooseDialog.getPartners() == null) {
                        partnerPre.getPartnerList();
                    }
                    partnerChooseDialog.show();
                }

            }
        });
    }

    private void initData() {
        storeID = getIntent().getStringExtra("STORE_ID");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list each time the screen comes back to the front, for example after the
        // scan screen closes, by firing the refresh listener, which calls getDeviceList.
        deviceListRefreshLayout.autoRefresh();
    }

    @Override
    public void reset(List<ObjDevice> mDatas) {
        // The spinner stops even when the result is null, and a null result leaves the current
        // list unchanged.
        deviceListRefreshLayout.finishRefresh();
        if (null == mDatas) {
            return;
        }

        // The list is cleared and then refilled so the adapter keeps the same instance; only the
        // first non-null result is taken as the list object itself.
        if (null != datas && datas.size() > 0) {
            datas.clear();
        }
        if (null == datas) {
            datas = mDatas;
        } else {
            datas.addAll(mDatas);
        }
        // The adapter, row menu, layout manager and divider are set up once, on the first load;
        // later loads only notify the adapter.
        if (null == deviceManagerAdapter) {
            deviceManagerAdapter = new DeviceManagerAdapter(this, datas, storeID);
            deviceManagerAdapter.setOnRenameLsn(new DeviceManagerAdapter.OnRenameLsn() {
                @Override
                public void rename(final ObjDevice objDevice) {
                    // Tapping a row action opens a menu dialog for that device, and both its
                    // rename and delete branches use the captured objDevice rather than their data
                    // argument.
                    deviceDialog = new DeviceDialog(NewDeviceListAct.this, objDevice);
                    deviceDialog.setOnClickLsn(new DeviceDialog.OnClickLsn() {
                        @Override
                        public void rename(ObjDevice data) {
                            deviceDialog.dismiss();
                            dialogRename = new DialogRename(NewDeviceListAct.this, objDevice.getDeviceName());
                            dialogRename.setLsn(new DialogRename.IOnRenameLsn() {
                                @Override
                                public void onOK(String newName) {
                                    dialogRename.dismiss();
                                    // The wait indicator stays up until updateSuccess or
                                    // updateFail hides it.
                                    showWait();
                                    deviceListPre.updateDevice(sessionId, storeID, objDevice.getDeviceSyscode(), objDevice.getDeviceId(), newName);
                                }

                                @Override
                                public void onCancel() {
                                    dialogRename.dismiss();
                                }
                            });
                            dialogRename.show();
                        }

                        @Override
                        public void delete(ObjDevice data) {
                            deviceDialog.dismiss();
                            showWait();
                            // Deleting a device needs its syscode and id but not the store id.
                            deviceListPre.delDevice(sessionId, objDevice.getDeviceSyscode(), objDevice.getDeviceId());
                        }
                    });
                    deviceDialog.show();
                }
            });
            deviceList.setLayoutManager(new LinearLayoutManager(this));
            DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.inset_divider));
            deviceList.addItemDecoration(itemDecoration);
            deviceList.setAdapter(deviceManagerAdapter);
            deviceList.setNestedScrollingEnabled(false);
        } else {
            deviceManagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getResource(List<ObjDeviceResource> deviceResourceObjs, List<ObjDetector> detectorObjs) {

    }

    @Override
    public void ResRefreshComplete() {
        hideWait();
    }

    @Override
    public void delSuccess(String deviceId) {
        hideWait();
        // A successful delete, like a successful rename, reloads the whole list from the server
        // instead of changing datas locally.
        deviceListRefreshLayout.autoRefresh();
    }

    @Override
    public void delFail(String errorCode, String errorMsg) {
        hideWait();
        // This toast puts the message before the code, while updateFail puts the code first.
        toastShort(errorMsg + ":" + errorCode);
    }

    @Override
    public void updateSuccess(String deviceId, String deviceName) {
        hideWait();
        deviceListRefreshLayout.autoRefresh();
    }

    @Override
    public void updateFail(String errorCode, String errorMsg) {
        hideWait();
        Toaster.showShort(this, errorCode + ":" + errorMsg);
    }

    @Override
    public void relevanceDeviceSuccess(RelationDeviceReqObj relationDeviceReqObj) {

    }

    @Override
    public void relevanceDeviceFail(String errorCode, String errorMsg) {

    }

    @Override
    public void addDeviceSuccess(AddDeviceResObj addDeviceResObj) {

    }

    @Override
    public void addDeviceFail(String errorCode, String errorMsg) {

    }

    @Override
    public void getDevicePocSuccess(String pictureUrl) {

    }

    @Override
    public void getDevicePocFail(String errorCode, String errorMsg) {

    }

    @Override
    public void onGetPartnerSuccess(List<Partner> partners) {
        // The partners are kept in the dialog, and the add button reads them from there to decide
        // between scanning right away and showing the picker.
        partnerChooseDialog.setData(partners);
    }

    @Override
    public void onGetPartnerFail(BaseFailObj failObj) {
        Toaster.showShort(this, this.getString(R.string.device_get_service_error));
        // Each failure shows a toast. The list is requested again when the add button is tapped.
    }

    /**
     * Any event-bus post tagged "TAG_UPDATE_DEVICE_LIST" reloads the list directly, without the
     * refresh animation, using the same page 1 of 20 request.
     */
    @Subscriber(tag = "TAG_UPDATE_DEVICE_LIST")
    public void eventBusUpdateDeviceList(Object o) {
        P.I("eventBus>>收到消息");
        deviceListPre.getDeviceList(sessionId, storeID, 1, 20);
    }

    /**
     * Called by the add button when there is exactly one partner, and by event-bus posts tagged
     * "PARTNER"; a null partner does nothing.
     */
    @Subscriber(tag = "PARTNER")
    public void onChoosePartner(Partner partner) {
        if (partner != null) {
            // The scan screen gets the store id plus the chosen partner's id and client id as
            // extras.
            Intent intent = new Intent();
            intent.setClass(this, DeviceQrcodeScanAct.class);
            intent.putExtra("STORE_ID", storeID);
            intent.putExtra("PARTNER_ID", partner.getPartnerId());
            intent.putExtra("CLIENT_ID", partner.getClientId());
            startActivity(intent);
        }
    }
}
